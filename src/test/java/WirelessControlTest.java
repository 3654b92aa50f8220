import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;

/** The server address box, its About and Connect commands, and the link to the server. */
public class WirelessControlTest {

  @Before
  public void showTextBox() throws Exception {
    Host.start();
    Host.home();
  }

  @Test
  public void startsOnServerIpBox() throws Exception {
    TextBox box = Host.await(TextBox.class);
    assertSame(Host.midlet.tbMain, box);
    assertEquals("Server IP", box.getTitle());
    assertEquals("127.0.0.1", box.getString());
  }

  @Test
  public void aboutDrawsCreditsAndBackReturns() throws Exception {
    Host.command("About");
    assertEquals("About", Host.await(About.class).strCanvas);
    assertTrue(Host.ink() > 0);
    Host.command("Back");
    assertSame(Host.midlet.tbMain, Host.await(TextBox.class));
  }

  @Test
  public void connectShowsControlPad() throws Exception {
    try (ServerSocket server = new ServerSocket(7700)) {
      server.setSoTimeout(5000);
      Host.command("Connect");
      try (Socket phone = server.accept()) {
        assertEquals("Control", Host.await(About.class).strCanvas);
        assertTrue(Host.ink() > 0);
      }
    }
  }
}
