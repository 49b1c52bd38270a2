package unnamed;

import java.io.IOException;
import java.net.BindException;
import java.net.SocketException;

import org.ice4j.Transport;
import org.ice4j.TransportAddress;
import org.ice4j.ice.Component;
import org.ice4j.ice.HostCandidate;
import org.ice4j.socket.IceUdpSocketWrapper;
import org.ice4j.socket.MultiplexingDatagramSocket;

/**
 * A configured local address. IceAgent binds a UDP socket on it for each component it creates
 * and adds that as an ice4j host candidate; the port of the address is not used.
 */
public class LocalCandidateWrapper
{
	private final TransportAddress address;

	public LocalCandidateWrapper(TransportAddress address)
	{
		this.address = address;
	}

	/**
	 * Binds preferredPort if free, else the first free port from minPort to maxPort.
	 */
	void bind(Component component, int preferredPort, int minPort, int maxPort) throws IOException
	{
		MultiplexingDatagramSocket socket = open(preferredPort);
		for (int port = minPort; socket == null && port <= maxPort; port++)
		{
			if (port != preferredPort)
				socket = open(port);
		}
		if (socket == null)
			throw new BindException("No free port on " + address.getHostAddress() + " in " + minPort + "-" + maxPort);

		HostCandidate candidate = new HostCandidate(new IceUdpSocketWrapper(socket), component, Transport.UDP);
		component.addLocalCandidate(candidate);
		// connectivity checks reach the agent through its STUN stack
		candidate.getStunStack().addSocket(candidate.getStunSocket(null));
	}

	private MultiplexingDatagramSocket open(int port)
	{
		try
		{
			return new MultiplexingDatagramSocket(port, address.getAddress());
		}
		catch (SocketException ex)
		{
			return null;
		}
	}
}
