/*
 * Checks the MIDlet's first screen and what its commands lead to. Before each test the shared host
 * is started once and the address box is made current again, because an earlier test may have left
 * the canvas or an alert showing. Tests that need a server open their own listener on port 7700
 * and close it with the link, so the failed-connect test relies on none remaining.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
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
    // Ink above zero shows only that something was painted, not what.
    assertTrue(Host.ink() > 0);
    Host.command("Back");
    assertSame(Host.midlet.tbMain, Host.await(TextBox.class));
  }

  @Test
  public void connectShowsControlPad() throws Exception {
    try (ServerSocket server = new ServerSocket(7700); Socket phone = Host.connect(server)) {
      assertEquals("Control", Host.await(About.class).strCanvas);
      assertTrue(Host.ink() > 0);
    }
  }

  @Test
  public void failedConnectShowsErrorThenGivesAddressBack() throws Exception {
    // Nothing listens on 7700 here.
    Host.command("Connect");
    assertEquals("No connected! Retry later.", Host.await(Alert.class).getString());
    assertSame(Host.midlet.tbMain, Host.await(TextBox.class));
    // The address typed before the failure is kept for a retry.
    assertEquals("127.0.0.1", Host.midlet.tbMain.getString());
  }

  @Test
  public void secondConnectReplacesFirstLink() throws Exception {
    try (ServerSocket server = new ServerSocket(7700); Socket first = Host.connect(server)) {
      Host.await(About.class);
      Host.command("Back");
      Host.await(TextBox.class);
      // The same listener accepts the second dial.
      try (Socket second = Host.connect(server)) {
        // Reading -1 shows the phone closed the first link when it connected again. The key press
        // must then arrive on the second link.
        assertEquals(-1, first.getInputStream().read());
        Host.await(About.class);
        Host.display.keyPressed(Canvas.KEY_NUM5);
        Host.display.keyReleased(Canvas.KEY_NUM5);
        assertEquals(" #S# ", new DataInputStream(second.getInputStream()).readUTF());
      }
    }
  }
}
