package unnamed;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.IQTypeFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * Registered by JingleSupport: on each new connection, every Jingle request (an IQ set, read by
 * JingleIQProvider) is acknowledged with an IQ result, as Jingle asks of the receiver.
 */
public class JingleConnectionListener implements ConnectionCreationListener {

    public void connectionCreated(Connection connection) {
        connection.addPacketListener(new AckListener(connection),
                new AndFilter(new PacketTypeFilter(JingleIQ.class), new IQTypeFilter(IQ.Type.SET)));
    }

    /** Answers a Jingle request on its connection. */
    static class AckListener implements PacketListener {
        private final Connection connection;

        AckListener(Connection connection) {
            this.connection = connection;
        }

        public void processPacket(Packet packet) {
            connection.sendPacket(IQ.createResultIQ((IQ) packet));
        }
    }
}
