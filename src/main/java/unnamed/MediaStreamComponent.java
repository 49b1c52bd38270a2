package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ice4j.TransportAddress;
import org.ice4j.ice.Component;
import org.ice4j.ice.LocalCandidate;
import org.ice4j.ice.RemoteCandidate;

/**
 * A component of a stream: hands on to ice4j's Component. Its candidates are the local ones;
 * its pairs are the remote candidates (CandidatePair).
 */
public class MediaStreamComponent
{
	final Component component;

	MediaStreamComponent(Component component)
	{
		this.component = component;
	}

	public int getComponentId()
	{
		return component.getComponentID();
	}

	public List<CandidateRecord> getCandidates()
	{
		List<CandidateRecord> result = new ArrayList<CandidateRecord>();
		for (LocalCandidate candidate : component.getLocalCandidates())
			result.add(new CandidateRecord(candidate));
		return result;
	}

	/**
	 * Returns the remote candidate added with addPair at that address, or null.
	 */
	public CandidatePair findPair(TransportAddress address)
	{
		RemoteCandidate candidate = component.findRemoteCandidate(address);
		return candidate instanceof CandidatePair ? (CandidatePair) candidate : null;
	}

	public void addPair(CandidatePair pair)
	{
		component.addRemoteCandidate(pair);
	}
}
