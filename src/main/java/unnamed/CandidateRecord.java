package unnamed;

import org.ice4j.TransportAddress;
import org.ice4j.ice.CandidateType;
import org.ice4j.ice.LocalCandidate;

/**
 * A local candidate of a component: hands on to ice4j's LocalCandidate.
 */
public class CandidateRecord
{
	private final LocalCandidate candidate;

	CandidateRecord(LocalCandidate candidate)
	{
		this.candidate = candidate;
	}

	public String getFoundation()
	{
		return candidate.getFoundation();
	}

	public TransportAddress getTransportAddress()
	{
		return candidate.getTransportAddress();
	}

	public long getPriority()
	{
		return candidate.getPriority();
	}

	public CandidateType getType()
	{
		return candidate.getType();
	}

	/**
	 * Null for a host candidate.
	 */
	public TransportAddress getRelatedAddress()
	{
		return candidate.getRelatedAddress();
	}

	/**
	 * The state of the agent the candidate belongs to.
	 */
	public SessionState getSessionState()
	{
		return SessionState.valueOf(candidate.getParentComponent().getParentStream().getParentAgent().getState().name());
	}
}
