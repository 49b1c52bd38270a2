/*
 * Wraps an ICE agent for media streams and converts between its candidates and session
 * descriptors. The constructor sets the agent's role, nomination option and configured local
 * candidates. allocatePorts or allocateAll then create streams, each with two UDP components on a
 * port pair from a class-wide counter. getStreamDescriptor and resolveStreams export local
 * credentials and candidates, applyRemoteSession imports remote ones, and startChecks starts the
 * agent's checks.
 */
package unnamed;

import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.ice4j.Transport;
import org.ice4j.TransportAddress;

/**
 * Allocates ports as necessary.
 *
 * 
 */
public class StreamManager
{
	// Port Allocation
	static SecureRandom random;
	
	/**
	 * The generator is created once per class load; if SHA1PRNG is unavailable, class
	 * initialisation fails with an unchecked exception.
	 */
	static
	{
		try
		{
			random = SecureRandom.getInstance("SHA1PRNG");
		}
		catch (NoSuchAlgorithmException ex)
		{
			throw new RuntimeException();
		}
	}
	
	/**
	 * The start port is shared by all instances and lies from 5000 to below 9000; for example, a
	 * draw of 0.25 gives 6000. Textual order makes the static block above set random first.
	 */
	static int port = 5000 + (int) (4000f * random.nextFloat());
	private int counter = 0;
	
	/**
	 * the ICE Agent:
	 */
	private final IceAgent agent;
	
	/**
	 * Creates the ICE agent and registers the configured local addresses.
	 */
	public StreamManager(boolean controlling, StreamConfig config)
	{
		this.agent = new IceAgent();

		this.agent.setControlling(controlling);
		this.agent.addOption(IceOption.NOMINATE_FIRST_HOST_OR_REFLEXIVE_VALID);

		if (config.addresses != null)
		{
			for (TransportAddress addy : config.addresses)
			{
				this.agent.addLocalCandidate(new LocalCandidateWrapper(addy));
			}
		}
	}
	/**
	 * toIceState looks the session state up by its string form, so that string must name an
	 * IceState or valueOf throws.
	 */
	private IceState toIceState(SessionState state)
	{
		return IceState.valueOf(state.toString());
	}

	private SessionState toSessionState(IceState state)
	{
		return SessionState.fromString(state.toString());
	}
	/**
	 * Returns an even port and advances the shared counter by two, wrapping to 5000 at 9000. For
	 * example, 6001 is rounded to 6002, which is returned, and the counter becomes 6004.
	 */
	private static int nextPort()
	{
		// only use even ports
		if ((port & 1) == 1)
			port++;
		
		// recycle ports every 4000.
		if (port >= 9000)
			port = 5000;
		
		// Wrapping is checked both before and after the step so the counter stays below 9000; for
		// example, 8998 is returned and the counter resets to 5000.
		int p = port;
		
		// skip the RTCP port
		port += 2;
		
		// recycle ports every 4000.
		if (port >= 9000)
			port = 5000;
		
		
		return p;
	}
	private synchronized String nextTransactionId()
	{
		return String.valueOf(++counter);
	}
	
	/**
	 * Returns the agent's ufrag and password plus one descriptor per candidate of each component
	 * of the named stream, or null if no such stream exists. Any exception prints its trace and
	 * ends the process.
	 */
	public StreamDescriptor getStreamDescriptor(String componentName)
	{
		StreamDescriptor result = new StreamDescriptor();
		result.setLocalUfrag(agent.getLocalUfrag());
		result.setLocalPassword(agent.getLocalPassword());

		try
		{
			StreamHandle strs = agent.getStream(componentName);
			if (strs == null)
				return null;
			
			for (MediaStreamComponent c : strs.getComponents())
			{
				for (CandidateRecord record : c.getCandidates())
				{
					CandidateDescriptor cd = new CandidateDescriptor();
					
					cd.setComponentId(c.getComponentId());
					cd.setFoundation(record.getFoundation());
					
					cd.setGeneration(agent.getGeneration());
					cd.setId(nextTransactionId());
					cd.setPreference(0);
					
					TransportAddress ta = record.getTransportAddress();
					cd.setHost(ta.getHostAddress());
					cd.setAddressPort(ta.getPort());
					cd.setPriority(record.getPriority());
					cd.setType(record.getType().toString());
					if (record.getRelatedAddress() != null)
					{
						cd.setRelatedHost(record.getRelatedAddress().getHostAddress());
						cd.setRelatedPort(record.getRelatedAddress().getPort());
					}
					cd.setState(toIceState(record.getSessionState()));
					result.addCandidate(cd);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.exit(0);
		}
		return result;
	}
	public IceAgent getAgent()
	{
		return agent;
	}
	
	public void addChangeListener(PropertyChangeListener listener)
	{
		agent.addChangeListener(listener);
	}
	
	public void allocateAll(Collection mediaStreamNames) throws IOException
	{
		Iterator it = mediaStreamNames.iterator();
		while(it.hasNext())
			allocatePorts((String) it.next());
	}
	
	/**
	 * Attaches the agent's descriptor to each local stream info. A name with no stream throws
	 * IllegalArgumentException, after earlier entries have already been updated.
	 */
	public void resolveStreams(List mediaStreams)
	{
		for (MediaStreamInfo lstr : (List<MediaStreamInfo>) mediaStreams)
		{
			String localStreamName = lstr.getStreamName();
			
			StreamDescriptor mediaStream = getStreamDescriptor(localStreamName);
			
			if (mediaStream == null)
			{
				throw new IllegalArgumentException("No Stream found for " + localStreamName);
			}
			
			lstr.setStreamDescriptor(mediaStream);
		}
	}
	
	/**
	 * Imports remote credentials and candidates only for streams the agent already has, skipping
	 * the rest. Any exception prints its trace and ends the process.
	 */
	public void applyRemoteSession(RemoteSession remoteSession)
	{
		try
		{
			for (MediaStreamInfo rStream : remoteSession.getMediaStreams())
			{
				String streamName = rStream.getStreamName();
				StreamHandle str = agent.getStream(streamName);
				if (str == null)
					continue;
				
				// first there is ufrag and password:
				for (StreamDescriptor sd : rStream.getDescriptors(StreamDescriptor.class))
				{
					System.out.println("\t" + sd);
					if (sd.getUfrag() != null)
						str.setRemoteUfrag(sd.getUfrag());
					
					if (sd.getPassword() != null)
						str.setRemotePassword(sd.getPassword());
					
					// now for each remote candidate
					List listSd = sd.getDescriptors(CandidateDescriptor.class);
					if (listSd == null || listSd.size() == 0)
						continue;
					
					// sort the remote descriptors
					Collections.sort(listSd);
					Iterator candIt = listSd.iterator();
					while (candIt.hasNext())
					{
						CandidateDescriptor cd = (CandidateDescriptor) candIt.next();
						// A candidate is dropped if its generation differs from the agent's, its
						// host does not resolve, its transport is missing or unparseable, or its
						// component is unknown.
						if (cd.getGeneration() != agent.getGeneration())
							continue;
						
						InetAddress address;
						try
						{
							address = InetAddress.getByName(cd.getHost());
						}
						catch (UnknownHostException ex)
						{
							continue;
						}
						
						if (cd.getTransport() == null)
							continue;
						Transport transport;
						try
						{
							transport = Transport.parse(cd.getTransport().toLowerCase());
						}
						catch (IllegalArgumentException ex)
						{
							continue;
						}
						
						TransportAddress related;
						if (cd.getRelatedHost() == null || cd.getRelatedPort() == -1)
							related = null;
						else
							related = new TransportAddress(cd.getRelatedHost(), cd.getRelatedPort(), transport);
						
						MediaStreamComponent component = str.getComponent(cd.getComponentName());
						if (component == null)
							continue;
						
						CandidatePair relatedCp = null;
						if (related != null)
							relatedCp = component.findPair(related);
						
						TransportAddress remoteAd = new TransportAddress(address, cd.getPort(), transport);
						component.addPair(new CandidatePair(remoteAd, component, toSessionState(cd.getState()), cd.getPriority(), cd.getType(), relatedCp));
					}
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.exit(0);
		}
	}
	
	public List getStreams()
	{
		return agent.getStreamList();
	}

	/**
	 * Takes one even port base and adds UDP components on it and on the next odd port. For
	 * example, base 6000 gives calls with 6000, 6000, 6100 and with 6001, 6001, 6101.
	 */
	public void allocatePorts(String componentName) throws IOException
	{
		// two UDP components on consecutive ports
		StreamHandle sh = agent.createStream(componentName);
		int portBase = nextPort();
		agent.addComponent(sh, Transport.UDP, portBase, portBase, portBase + 100);
		agent.addComponent(sh, Transport.UDP, portBase+1, portBase+1, portBase + 101);
	}
	
	public void startChecks()
	{
		agent.startChecks();
	}
	
	public void destroy()
	{
		agent.free();
	}	
}
