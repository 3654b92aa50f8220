// Stand-in for the desktop server, which is another program and not in this repo: it only prints
// each command the phone sends on port 7700 (writeUTF framing) and moves no real mouse.
// Start it with: java stubs/DesktopServer.java

import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class DesktopServer {

  public static void main(String[] args) throws IOException {
    try (ServerSocket server = new ServerSocket(7700)) {
      while (true) {
        // One phone at a time; when it disconnects, wait for the next connection.
        try (Socket phone = server.accept();
            DataInputStream in = new DataInputStream(phone.getInputStream())) {
          while (true) {
            System.out.println(in.readUTF());
          }
        } catch (IOException e) {
        }
      }
    }
  }
}
