/*
 * Lets a phone act as a remote mouse for a host named in a text box. Connect opens a socket to
 * that host on port 7700 and switches to the shared About canvas in its "Control" mode. From
 * there, key handling in the canvas calls sendCommand, which writes each command string to the
 * connection's data output stream. The streams and connection live in fields that are replaced on
 * each Connect and closed in destroyApp.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class WirelessControl extends MIDlet implements CommandListener {

  public Display display;
  public TextBox tbMain;
  private Form frmMain;
  private Command cmExit,cmConnect,cmAbout,cmBack;
  public String strIP;
  private String connectionString;
  private InputStream is;
  private OutputStream os;
  private DataInputStream dis;
  private DataOutputStream dos;
  private StreamConnection sc = null;
  /**
   * A single canvas serves both the About screen and the control screen; its strCanvas field
   * decides which one paint draws, so it must be set before each repaint.
   */
  private About canvas;


  public WirelessControl() {
    display = Display.getDisplay(this);
	  tbMain = new TextBox("Server IP", "127.0.0.1", 50, TextField.ANY);
    cmConnect = new Command("Connect", Command.SCREEN, 1);
    cmAbout = new Command("About",Command.SCREEN, 1);
    cmBack = new Command("Back", Command.BACK, 1);
    cmExit = new Command("Exit", Command.EXIT, 1);
    tbMain.addCommand(cmConnect);
    tbMain.addCommand(cmAbout);
    tbMain.addCommand(cmExit);
    canvas = new About(this);
    tbMain.setCommandListener(this);
    frmMain = new Form("Wireless Control");
	frmMain.addCommand(cmBack);
	frmMain.setCommandListener(this);
  }

  public void startApp() {
    display.setCurrent(tbMain);
  }

  public void pauseApp() {
  }

  /**
   * Closes the input stream, the connection and the output stream, in that order; any exception is
   * swallowed so exiting still proceeds.
   */
  public void destroyApp(boolean unconditional) {
    try {
      if(dis!=null) dis.close();
      if(sc!=null) sc.close();
      if(dos!=null) dos.close();
    } catch(Exception e) {}
  }

  public void commandAction(Command command, Displayable displayable) {
    if (command == cmExit) {
	    destroyApp(false);
  	  notifyDestroyed();
    } else if (command == cmAbout) {
      canvas.strCanvas = "About";
      display.setCurrent(canvas);
      canvas.repaint();
    } else if(command == cmConnect) {
      try {
	      strIP = tbMain.getString();
        // The text box contents are used verbatim as the host, so any text the user typed ends up
        // in the URL.
        connectionString = "socket://"+strIP+":7700";
        // Closing the old streams and connection first means a repeated Connect replaces the
        // earlier session instead of leaving it open.
        if(dis!=null) dis.close();
        if(sc!=null) sc.close();
        if(dos!=null) dos.close();
        try {
          sc = (StreamConnection)Connector.open(connectionString);
        } catch(Exception e) {
          // An alert shows the error for 3 seconds over the text box, which keeps the typed address.
          Alert alError = new Alert("Wireless Control", "No connected! Retry later.", null,
              AlertType.ERROR);
          alError.setTimeout(3000);
          display.setCurrent(alError, tbMain);
          return;
        }
        dis = sc.openDataInputStream();
        dos = sc.openDataOutputStream();
        display.setCurrent(canvas);
	      canvas.strCanvas="Control";
        canvas.repaint();
      } catch (Exception ex) {
	      System.err.println("Errore: "+ex.toString());
      }
    } else if(command == cmBack) {
      display.setCurrent(tbMain);
    }
  }

  public void sendCommand(String s) {
    try {
      // writeUTF sends a two-byte length followed by modified UTF-8, and flush pushes each command
      // out at once; write failures are silently dropped.
      dos.writeUTF(s);
      dos.flush();
    } catch(Exception e) {}
  }
}
