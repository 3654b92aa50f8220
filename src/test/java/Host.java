/*
 * Runs the MIDlet in MicroEmulator's headless host on a background thread and gives tests static
 * access to it and its display. start must come first, since every other method reads midlet or
 * display. Calling it again does nothing, so each test class may call it. Screens change on the
 * host's event thread, so await polls and home waits on callSerially until a change has taken
 * effect. command and connect act as soft-key presses, and ink renders the current screen to show
 * whether anything was drawn.
 */
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the MIDlet once in MicroEmulator's headless host and drives it as the phone's soft keys
 * and keypad do.
 */
final class Host {

  static WirelessControl midlet;
  static DisplayAccess display;

  static synchronized void start() throws InterruptedException {
    // Only the first call launches the host, so all test classes share one MIDlet.
    if (midlet != null) return;
    new Thread(() -> Headless.main(
        new String[] {"--rms", "memory", "--appclassloader", "system", "WirelessControl"})).start();
    // Polls every 50 ms for at most 300 tries, about 15 seconds.
    for (int i = 0; i < 300 && !(MIDletBridge.getCurrentMIDlet() instanceof WirelessControl); i++) {
      Thread.sleep(50);
    }
    midlet = (WirelessControl) MIDletBridge.getCurrentMIDlet();
    display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    await(TextBox.class);
  }

  /** Waits until the current screen is of the given type, and returns it. */
  static <T> T await(Class<T> type) throws InterruptedException {
    // Polls at most 100 times, about 5 seconds. On timeout the cast throws ClassCastException for
    // a screen of another type, or returns null if nothing is shown.
    for (int i = 0; i < 100 && !type.isInstance(display.getCurrent()); i++) {
      Thread.sleep(50);
    }
    return type.cast(display.getCurrent());
  }

  /** Shows the text box, as the canvas's Back does, once the host's event thread has done so. */
  static void home() throws InterruptedException {
    midlet.display.setCurrent(midlet.tbMain);
    CountDownLatch shown = new CountDownLatch(1);
    // callSerially runs the countdown after the events already queued, so the setCurrent has been
    // applied by the time the latch opens. await returns after at most 5 seconds either way.
    midlet.display.callSerially(shown::countDown);
    shown.await(5, TimeUnit.SECONDS);
  }

  /** Presses Connect with the given server listening, and returns the phone's accepted link. */
  static Socket connect(ServerSocket server) throws IOException {
    // Makes accept throw after 5 seconds instead of hanging if Connect never dials.
    server.setSoTimeout(5000);
    command("Connect");
    Socket phone = server.accept();
    phone.setSoTimeout(5000);
    return phone;
  }

  /** Presses the current screen's soft key with this label. */
  static void command(String label) {
    Displayable current = display.getCurrent();
    // Labels must match exactly, and the first match in the current screen's command list is
    // fired.
    for (Object ui : display.getCurrentUI().getCommandsUI()) {
      Command command = ((CommandUI) ui).getCommand();
      if (command.getLabel().equals(label)) {
        display.commandAction(command, current);
        return;
      }
    }
    throw new AssertionError("no " + label + " command on " + current);
  }

  /** Paints the current screen on a white image and counts the pixels that are not white. */
  static int ink() {
    Displayable current = display.getCurrent();
    Image image = Image.createImage(current.getWidth(), current.getHeight());
    display.paint(image.getGraphics());
    int[] rgb = new int[image.getWidth() * image.getHeight()];
    image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
    int ink = 0;
    for (int pixel : rgb) {
      // Alpha is masked off so only the colour is compared.
      if ((pixel & 0xFFFFFF) != 0xFFFFFF) ink++;
    }
    return ink;
  }
}
