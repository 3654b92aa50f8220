/*
 * Checks that keypad presses on the control canvas each send one UTF-framed command to a listener
 * on port 7700. The class setup runs once: it starts the shared host, shows the text box, presses
 * Connect and keeps the accepted socket and the canvas in static fields. Both tests therefore read
 * one stream in order, so every expected command must be read exactly once or later assertions
 * shift.
 */
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Canvas;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The remote-control pad: each key sends its command to the server. */
public class AboutTest {

  private static ServerSocket server;
  private static Socket phone;
  private static DataInputStream commands;
  private static About pad;

  @BeforeClass
  public static void connect() throws Exception {
    Host.start();
    Host.home();
    server = new ServerSocket(7700);
    phone = Host.connect(server);
    commands = new DataInputStream(phone.getInputStream());
    pad = Host.await(About.class);
  }

  @AfterClass
  public static void disconnect() throws Exception {
    phone.close();
    server.close();
  }

  private static String press(int keyCode) throws Exception {
    Host.display.keyPressed(keyCode);
    Host.display.keyReleased(keyCode);
    // Keys reach the canvas on the host's event thread; the command comes after the view is set.
    String command = commands.readUTF();
    assertEquals("Key", pad.strCanvas);
    assertEquals(keyCode, pad.key);
    return command;
  }

  @Test
  public void keysSendTheirCommands() throws Exception {
    assertEquals(" #C#-15%-15&", press(Canvas.KEY_NUM1));
    assertEquals(" #C#15%0&", press(Canvas.KEY_NUM6));
    assertEquals(" #S# ", press(Canvas.KEY_NUM5));
    assertEquals(" #S# ", press(Canvas.KEY_STAR));
    assertEquals(" #D# ", press(Canvas.KEY_POUND));
    assertEquals(" #D# ", press(Canvas.KEY_NUM0));
    // Arrow and fire keys have device-specific codes, so they are looked up through getKeyCode.
    assertEquals(" #C#-15%0&", press(pad.getKeyCode(Canvas.LEFT)));
    assertEquals(" #S# ", press(pad.getKeyCode(Canvas.FIRE)));
  }

  @Test
  public void heldKeyDoublesStepUntilReleased() throws Exception {
    Host.display.keyPressed(Canvas.KEY_NUM1);
    assertEquals(" #C#-15%-15&", commands.readUTF());
    // Each repeat doubles the step, so 15 becomes 30.
    Host.display.keyRepeated(Canvas.KEY_NUM1);
    assertEquals(" #C#-30%-30&", commands.readUTF());
    // However long the key is held, the step stops at 960 pixels.
    String command = null;
    // After 30 the doublings go 60, 120, 240, 480 and 960, then hold at the cap, so forty repeats
    // end on the capped step.
    for (int i = 0; i < 40; i++) {
      Host.display.keyRepeated(Canvas.KEY_NUM1);
      command = commands.readUTF();
    }
    assertEquals(" #C#-960%-960&", command);
    // The press above stays held until this release, which resets the step so a fresh press starts
    // again at 15.
    Host.display.keyReleased(Canvas.KEY_NUM1);
    assertEquals(" #C#-15%-15&", press(Canvas.KEY_NUM1));
  }
}
