package unnamed;

/**
 * Enumeration for the connection state.
 */
public enum ConnectionState
{
	/**
	 * Ordinals follow declaration order; reordering changes ordinal() and compareTo().
	 */
	NEW, 
	NEGOTIATING_TRANSPORT, 
	OPEN, 
	CLOSED; 
}
