package unnamed;

import org.ice4j.TransportAddress;
import org.ice4j.ice.CandidateType;
import org.ice4j.ice.RemoteCandidate;

/**
 * A remote candidate as a peer described it (ice4j's RemoteCandidate), with the peer's state.
 * The peer's foundation is not passed in, so it is left null.
 */
public class CandidatePair extends RemoteCandidate
{
	private final SessionState state;

	/**
	 * type: a candidate type as ice4j writes it ("host", "srflx", "prflx", "relay").
	 */
	public CandidatePair(TransportAddress address, MediaStreamComponent component, SessionState state, long priority, String type, CandidatePair related)
	{
		super(address, component.component, CandidateType.parse(type), null, priority, related);
		this.state = state;
	}

	@Override
	public String toString()
	{
		return super.toString() + " (" + state + ")";
	}
}
