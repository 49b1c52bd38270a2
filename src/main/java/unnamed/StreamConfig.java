package unnamed;

import java.util.List;

import org.ice4j.TransportAddress;

/**
 * Settings for a StreamManager.
 */
public class StreamConfig
{
	/**
	 * The local addresses to bind candidates on; null for none.
	 */
	public List<TransportAddress> addresses;
}
