package unnamed;

/**
 * The ICE state a candidate descriptor carries; the constants are those of SessionState.
 */
public enum IceState
{
	WAITING, RUNNING, COMPLETED, FAILED, TERMINATED
}
