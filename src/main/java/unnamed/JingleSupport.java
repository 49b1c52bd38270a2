package unnamed;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * Jingle support. To enable Jingle support, you only need to invoke the 
 * register method of this class.
 *
 */
public class JingleSupport {
    
    private static boolean initialized = false;

    /**
     *  Register Jingle features so XMPPConnections support Jingle
     */
    public static final synchronized void register() {
        // The flag, under the class lock, registers the provider and listener only once, however
        // often or concurrently register is called.
        if (!initialized) {
    		initialized = true;
    		
    		// register Jingle provider
    		ProviderManager.getInstance().addIQProvider("jingle",
    				"urn:xmpp:jingle:1",
    				new JingleIQProvider());
    		// register connection creation listener
    		Connection.addConnectionCreationListener(new JingleConnectionListener());
		}
    }
    
}
