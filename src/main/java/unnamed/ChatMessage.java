/*
 * Plain holder for one chat line: sender id, text, group id, time string, an int type and an extra
 * string, read by ChatMessageAdapter to pick a row layout and fill it.
 */
package unnamed;

public class ChatMessage {
	
	private int senderId;
	private String content;
	private int groupId;
	private String time;
	/**
	 * ChatMessageAdapter treats type 1 specially, showing the extra value in the count area
	 * instead of the time.
	 */
	private int type;
	private String extra;
	public int getSenderId() {
		return senderId;
	}
	public void setSenderId(int senderId) {
		this.senderId = senderId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return content;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getExtra() {
		return extra;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	public String getTime() {
		return time;
	}
	public int getType() {
		return type;
	}

}
