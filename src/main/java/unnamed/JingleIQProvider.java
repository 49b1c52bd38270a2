package unnamed;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads <jingle xmlns="urn:xmpp:jingle:1"> into a JingleIQ. Registered by JingleSupport.
 * Elements other than <content/> (e.g. <reason/>) are skipped.
 */
public class JingleIQProvider implements IQProvider {

    /**
     * The parser stands on the <jingle> start tag; it is left on its end tag.
     */
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        JingleIQ iq = new JingleIQ();
        iq.setAction(parser.getAttributeValue("", "action"));
        iq.setSid(parser.getAttributeValue("", "sid"));
        iq.setInitiator(parser.getAttributeValue("", "initiator"));
        iq.setResponder(parser.getAttributeValue("", "responder"));

        int depth = parser.getDepth();
        int event = parser.next();
        while (!(event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (event == XmlPullParser.START_TAG) {
                if ("content".equals(parser.getName())) {
                    iq.addContent(parseContent(parser));
                } else {
                    skip(parser);
                }
            }
            event = parser.next();
        }
        return iq;
    }

    /** Reads one <content/>; the parser is left on its end tag. */
    private JingleIQ.Content parseContent(XmlPullParser parser) throws Exception {
        String creator = parser.getAttributeValue("", "creator");
        String name = parser.getAttributeValue("", "name");
        String senders = parser.getAttributeValue("", "senders");
        StringBuilder children = new StringBuilder();
        int depth = parser.getDepth();
        int event = parser.next();
        while (!(event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (event == XmlPullParser.START_TAG) {
                copyElement(parser, children, JingleIQ.NAMESPACE);
            }
            event = parser.next();
        }
        return new JingleIQ.Content(creator, name, senders, children.toString());
    }

    /**
     * Writes the element the parser stands on, with its children and text, as XML; the
     * parser is left on its end tag. An xmlns is written where the namespace changes.
     */
    private void copyElement(XmlPullParser parser, StringBuilder buf, String parentNamespace) throws Exception {
        String namespace = parser.getNamespace();
        buf.append('<').append(parser.getName());
        if (namespace != null && namespace.length() > 0 && !namespace.equals(parentNamespace)) {
            buf.append(" xmlns=\"").append(StringUtils.escapeForXML(namespace)).append('"');
        }
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            JingleIQ.attribute(buf, parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        buf.append('>');
        int depth = parser.getDepth();
        int event = parser.next();
        while (!(event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (event == XmlPullParser.START_TAG) {
                copyElement(parser, buf, namespace);
            } else if (event == XmlPullParser.TEXT) {
                buf.append(StringUtils.escapeForXML(parser.getText()));
            }
            event = parser.next();
        }
        buf.append("</").append(parser.getName()).append('>');
    }

    /** Moves past the element the parser stands on, leaving it on its end tag. */
    private void skip(XmlPullParser parser) throws Exception {
        int depth = parser.getDepth();
        int event = parser.next();
        while (!(event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            event = parser.next();
        }
    }
}
