/*
 * Stand-in for a web browser's applet host (no browser here runs applets): a frame that holds the
 * applet, whose code base is the classpath root. It runs init() and start(), and stop() and
 * destroy() when its frame closes. Run it with the applet's class name, then its width and height
 * as the page would give them (600 by 400 when left out).
 */
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;

public class AppletHost implements AppletStub {
  public static void main(String[] args) throws ReflectiveOperationException {
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    show(applet, args.length > 2 ? new Dimension(Integer.parseInt(args[1]), Integer.parseInt(args[2])) : new Dimension(600, 400));
  }

  /** Puts the applet, of the given size, in a new frame, starts it and shows the frame. */
  public static JFrame show(Applet applet, Dimension size) {
    JFrame frame = new JFrame(applet.getClass().getSimpleName());
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        applet.stop();
        applet.destroy();
      }
    });
    applet.setStub(new AppletHost());
    applet.setPreferredSize(size);
    frame.add(applet);
    applet.init();
    applet.start();
    frame.pack();
    frame.setVisible(true);
    return frame;
  }

  public boolean isActive() { return true; }

  public URL getDocumentBase() { return getCodeBase(); }

  public URL getCodeBase() { return AppletHost.class.getClassLoader().getResource(""); }

  public String getParameter(String name) { return null; }

  public AppletContext getAppletContext() { return null; }

  public void appletResize(int width, int height) {}
}
