/*
 * Stand-in for the simulation runtime's frame element (no registry serves the runtime): a JFrame.
 * One that waits for reset shows only once the simulation is ready; the window an applet captures
 * never shows. Closing it runs its onExit action, and ends the program when "exit" is true.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.colos.ejs.library.control.ControlElement;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();

  public ControlFrame() {
    frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        run("onExit");
        if (isTrue(properties.get("exit"))) {
          System.exit(0);
        }
      }
    });
  }

  public Object getObject() { return frame; }

  protected Container container() { return frame.getContentPane(); }

  protected void apply(String property, Object value) {
    switch (property) {
      case "title" -> frame.setTitle(String.valueOf(value));
      case "visible" -> frame.setVisible(isTrue(value) && mayShow());
      default -> super.apply(property, value);
    }
  }
}
