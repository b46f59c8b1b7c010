// Hosts HardDiskCollisionApplet as a page would: in a window, with the build's classes as its code base and the
// name=value arguments as its parameters; closing the window stops it.
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import users.dav.wc.mech_newton_law.HardDiskCollision_pkg.HardDiskCollisionApplet;

public class AppletHost {
  public static void main(String[] args) {
    Map<String, String> parameters = new HashMap<>();
    for (String arg : args) parameters.put(arg.split("=", 2)[0], arg.split("=", 2)[1]);
    HardDiskCollisionApplet applet = new HardDiskCollisionApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return getCodeBase(); }
      public URL getCodeBase() { return HardDiskCollisionApplet.class.getProtectionDomain().getCodeSource().getLocation(); }
      public String getParameter(String name) { return parameters.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) {}
    });
    JFrame frame = new JFrame("Applet");
    frame.add(applet);
    frame.setSize(367, 363);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { applet.stop(); }
    });
    applet.init();
    applet.start();
    frame.setVisible(true);
  }
}
