package unnamed;

import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ice4j.Transport;
import org.ice4j.ice.Agent;
import org.ice4j.ice.Component;
import org.ice4j.ice.IceMediaStream;

/**
 * The ICE agent of a StreamManager: hands on to ice4j's Agent. Local candidates come only from
 * the addresses given to addLocalCandidate (ice4j's own host harvester is off), so an agent
 * given none has no local candidates.
 */
public class IceAgent
{
	private final Agent agent = new Agent();
	private final List<LocalCandidateWrapper> localCandidates = new ArrayList<LocalCandidateWrapper>();

	public IceAgent()
	{
		agent.setUseHostHarvester(false);
	}

	public void setControlling(boolean controlling)
	{
		agent.setControlling(controlling);
	}

	public void addOption(IceOption option)
	{
		agent.setNominationStrategy(option.getStrategy());
	}

	/**
	 * Every component created after this call gets a candidate on this address.
	 */
	public void addLocalCandidate(LocalCandidateWrapper candidate)
	{
		localCandidates.add(candidate);
	}

	public String getLocalUfrag()
	{
		return agent.getLocalUfrag();
	}

	public String getLocalPassword()
	{
		return agent.getLocalPassword();
	}

	public int getGeneration()
	{
		return agent.getGeneration();
	}

	/**
	 * Returns null if there is no stream of that name.
	 */
	public StreamHandle getStream(String name)
	{
		IceMediaStream stream = agent.getStream(name);
		return stream == null ? null : new StreamHandle(stream);
	}

	public List<StreamHandle> getStreamList()
	{
		List<StreamHandle> result = new ArrayList<StreamHandle>();
		for (IceMediaStream stream : agent.getStreams())
			result.add(new StreamHandle(stream));
		return result;
	}

	public StreamHandle createStream(String name)
	{
		return new StreamHandle(agent.createMediaStream(name));
	}

	/**
	 * Adds the next component to the stream and binds it (UDP) on each local address, trying
	 * preferredPort first and then minPort to maxPort.
	 */
	public void addComponent(StreamHandle stream, Transport transport, int preferredPort, int minPort, int maxPort) throws IOException
	{
		Component component = agent.createComponent(stream.stream, transport, preferredPort, minPort, maxPort);
		for (LocalCandidateWrapper candidate : localCandidates)
			candidate.bind(component, preferredPort, minPort, maxPort);
	}

	/**
	 * The listener hears the agent's state changes (ice4j's IceProcessingState).
	 */
	public void addChangeListener(PropertyChangeListener listener)
	{
		agent.addStateChangeListener(listener);
	}

	public void startChecks()
	{
		agent.startConnectivityEstablishment();
	}

	public void free()
	{
		agent.free();
	}
}
