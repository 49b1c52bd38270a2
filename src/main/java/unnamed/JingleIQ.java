package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * A Jingle request (<jingle xmlns="urn:xmpp:jingle:1">), as JingleIQProvider reads it: the
 * action, sid, initiator and responder, and its contents.
 */
public class JingleIQ extends IQ {

    public static final String ELEMENT = "jingle";
    public static final String NAMESPACE = "urn:xmpp:jingle:1";

    private String action;
    private String sid;
    private String initiator;
    private String responder;
    private final List<Content> contents = new ArrayList<Content>();

    /**
     * One <content/>: its attributes, and the XML of its children (description, transport)
     * as read.
     */
    public static class Content {
        private final String creator;
        private final String name;
        private final String senders;
        private final String childXML;

        public Content(String creator, String name, String senders, String childXML) {
            this.creator = creator;
            this.name = name;
            this.senders = senders;
            this.childXML = childXML;
        }

        public String toXML() {
            StringBuilder buf = new StringBuilder("<content");
            JingleIQ.attribute(buf, "creator", creator);
            JingleIQ.attribute(buf, "name", name);
            JingleIQ.attribute(buf, "senders", senders);
            buf.append('>').append(childXML).append("</content>");
            return buf.toString();
        }
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getInitiator() {
        return initiator;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public String getResponder() {
        return responder;
    }

    public void setResponder(String responder) {
        this.responder = responder;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void addContent(Content content) {
        contents.add(content);
    }

    @Override
    public String getChildElementXML() {
        StringBuilder buf = new StringBuilder();
        buf.append('<').append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append('"');
        attribute(buf, "action", action);
        attribute(buf, "initiator", initiator);
        attribute(buf, "responder", responder);
        attribute(buf, "sid", sid);
        buf.append('>');
        for (Content content : contents) {
            buf.append(content.toXML());
        }
        buf.append("</").append(ELEMENT).append('>');
        return buf.toString();
    }

    /** Appends name="value", escaped; nothing for a null value. */
    static void attribute(StringBuilder buf, String name, String value) {
        if (value != null) {
            buf.append(' ').append(name).append("=\"").append(StringUtils.escapeForXML(value)).append('"');
        }
    }
}
