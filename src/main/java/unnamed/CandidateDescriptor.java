package unnamed;

/**
 * One candidate as it is described to or by the peer. Sorted by priority, highest first, so a
 * host candidate comes before the reflexive and relayed ones whose related address it is.
 */
public class CandidateDescriptor implements Comparable<CandidateDescriptor>
{
	private int componentId;
	private String foundation;
	private int generation;
	private String id;
	private int preference;
	private String host;
	private int port;
	private long priority;
	private String type;
	private String relatedHost;
	/** -1: no related address. */
	private int relatedPort = -1;
	private IceState state;
	/** Candidates are UDP only. */
	private final String transport = "udp";

	public void setComponentId(int componentId)
	{
		this.componentId = componentId;
	}

	/**
	 * The name of the component as StreamHandle.getComponent takes it: "RTP" for 1, "RTCP"
	 * for 2, else the number.
	 */
	public String getComponentName()
	{
		if (componentId == 1)
			return "RTP";
		if (componentId == 2)
			return "RTCP";
		return String.valueOf(componentId);
	}

	public void setFoundation(String foundation)
	{
		this.foundation = foundation;
	}

	public int getGeneration()
	{
		return generation;
	}

	public void setGeneration(int generation)
	{
		this.generation = generation;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setPreference(int preference)
	{
		this.preference = preference;
	}

	public String getHost()
	{
		return host;
	}

	public void setHost(String host)
	{
		this.host = host;
	}

	public int getPort()
	{
		return port;
	}

	public void setAddressPort(int port)
	{
		this.port = port;
	}

	public long getPriority()
	{
		return priority;
	}

	public void setPriority(long priority)
	{
		this.priority = priority;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getRelatedHost()
	{
		return relatedHost;
	}

	public void setRelatedHost(String relatedHost)
	{
		this.relatedHost = relatedHost;
	}

	public int getRelatedPort()
	{
		return relatedPort;
	}

	public void setRelatedPort(int relatedPort)
	{
		this.relatedPort = relatedPort;
	}

	public IceState getState()
	{
		return state;
	}

	public void setState(IceState state)
	{
		this.state = state;
	}

	public String getTransport()
	{
		return transport;
	}

	public int compareTo(CandidateDescriptor other)
	{
		if (priority == other.priority)
			return 0;
		return priority > other.priority ? -1 : 1;
	}

	@Override
	public String toString()
	{
		return "candidate id=" + id + " component=" + componentId + " foundation=" + foundation
				+ " generation=" + generation + " " + transport + " " + host + ":" + port
				+ " priority=" + priority + " preference=" + preference + " type=" + type
				+ (relatedHost == null ? "" : " rel=" + relatedHost + ":" + relatedPort)
				+ " state=" + state;
	}
}
