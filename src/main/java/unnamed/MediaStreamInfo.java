package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A named media stream of a session with its descriptors (a StreamDescriptor for ICE).
 */
public class MediaStreamInfo
{
	private final String streamName;
	private final List<Object> descriptors = new ArrayList<Object>();

	public MediaStreamInfo(String streamName)
	{
		this.streamName = streamName;
	}

	public String getStreamName()
	{
		return streamName;
	}

	/**
	 * Replaces the stream's StreamDescriptor.
	 */
	public void setStreamDescriptor(StreamDescriptor descriptor)
	{
		for (int i = descriptors.size() - 1; i >= 0; i--)
		{
			if (descriptors.get(i) instanceof StreamDescriptor)
				descriptors.remove(i);
		}
		descriptors.add(descriptor);
	}

	/**
	 * The descriptors of that class (a new list).
	 */
	public <T> List<T> getDescriptors(Class<T> type)
	{
		List<T> result = new ArrayList<T>();
		for (Object d : descriptors)
		{
			if (type.isInstance(d))
				result.add(type.cast(d));
		}
		return result;
	}
}
