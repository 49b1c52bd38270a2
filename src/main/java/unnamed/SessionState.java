package unnamed;

/**
 * The state of an ICE session on the agent's side; the constants are those of ice4j's
 * IceProcessingState and of IceState (StreamManager converts by name).
 */
public enum SessionState
{
	WAITING, RUNNING, COMPLETED, FAILED, TERMINATED;

	/**
	 * Takes a constant name in any case; null if there is none.
	 */
	public static SessionState fromString(String name)
	{
		for (SessionState state : values())
		{
			if (state.name().equalsIgnoreCase(name))
				return state;
		}
		return null;
	}
}
