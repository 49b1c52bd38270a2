package unnamed;

/**
 * Base of the stored entities: the row id the database assigns.
 */
public class BaseEntity {
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
