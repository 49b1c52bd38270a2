package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The ICE description of one stream: the sender's ufrag and password and its candidates.
 */
public class StreamDescriptor
{
	private String ufrag;
	private String password;
	private final List<CandidateDescriptor> candidates = new ArrayList<CandidateDescriptor>();

	public void setLocalUfrag(String ufrag)
	{
		this.ufrag = ufrag;
	}

	public void setLocalPassword(String password)
	{
		this.password = password;
	}

	public String getUfrag()
	{
		return ufrag;
	}

	public String getPassword()
	{
		return password;
	}

	public void addCandidate(CandidateDescriptor candidate)
	{
		candidates.add(candidate);
	}

	/**
	 * The child descriptors of that class, in the order added (a new list).
	 */
	public <T> List<T> getDescriptors(Class<T> type)
	{
		List<T> result = new ArrayList<T>();
		for (Object d : candidates)
		{
			if (type.isInstance(d))
				result.add(type.cast(d));
		}
		return result;
	}

	@Override
	public String toString()
	{
		return "ufrag=" + ufrag + " pwd=" + password + " candidates=" + candidates;
	}
}
