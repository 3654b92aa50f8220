import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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
}
