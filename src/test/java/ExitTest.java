/*
 * Presses Exit while a listener holds the phone's link, then checks that the server reads end of
 * stream and that the host keeps no context for the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit closes the link to the server and ends the MIDlet; AllTests runs it last. */
public class ExitTest {

  @Test
  public void exitClosesLinkAndEndsMidlet() throws Exception {
    Host.start();
    Host.home();
    try (ServerSocket server = new ServerSocket(7700); Socket phone = Host.connect(server)) {
      Host.home();
      Host.command("Exit");
      assertEquals(-1, phone.getInputStream().read());
      assertNull(MIDletBridge.getMIDletContext(Host.midlet));
    }
  }
}
