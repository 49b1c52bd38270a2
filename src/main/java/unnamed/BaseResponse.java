package unnamed;

import java.io.Serializable;

/**
 * The reply envelope every request parses into: result (1 ok, 0 error) and the server's
 * description. Each subclass declares its own details.
 */
public class BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private int result;
	private String description;

	public int getResult() {
		return result;
	}

	public String getDescription() {
		return description;
	}
}
