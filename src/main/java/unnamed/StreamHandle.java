package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.ice4j.ice.Component;
import org.ice4j.ice.IceMediaStream;

/**
 * A media stream of an IceAgent: hands on to ice4j's IceMediaStream.
 */
public class StreamHandle
{
	final IceMediaStream stream;

	StreamHandle(IceMediaStream stream)
	{
		this.stream = stream;
	}

	public List<MediaStreamComponent> getComponents()
	{
		List<MediaStreamComponent> result = new ArrayList<MediaStreamComponent>();
		for (Component component : stream.getComponents())
			result.add(new MediaStreamComponent(component));
		return result;
	}

	/**
	 * Components are named as ice4j names them: "RTP" for 1, "RTCP" for 2, else the number.
	 * Case is ignored. Returns null if there is none of that name.
	 */
	public MediaStreamComponent getComponent(String name)
	{
		for (Component component : stream.getComponents())
		{
			if (component.getName().equalsIgnoreCase(name))
				return new MediaStreamComponent(component);
		}
		return null;
	}

	public void setRemoteUfrag(String ufrag)
	{
		stream.setRemoteUfrag(ufrag);
	}

	public void setRemotePassword(String password)
	{
		stream.setRemotePassword(password);
	}
}
