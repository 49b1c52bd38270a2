package unnamed;

import java.util.List;

/**
 * The peer's side of a session: its media streams.
 */
public class RemoteSession
{
	private final List<MediaStreamInfo> mediaStreams;

	public RemoteSession(List<MediaStreamInfo> mediaStreams)
	{
		this.mediaStreams = mediaStreams;
	}

	public List<MediaStreamInfo> getMediaStreams()
	{
		return mediaStreams;
	}
}
