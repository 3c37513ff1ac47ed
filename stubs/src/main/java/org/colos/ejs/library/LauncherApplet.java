/*
 * Stand-in for the simulation runtime's applet base class (no registry serves the runtime): it finds
 * the frame that holds the applet and moves a window's content into the applet.
 */
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  /** Nothing to prepare before the subclass builds its model. */
  public void init() {}

  /** The frame that holds the applet, or null when it is not inside one. */
  public Frame getParentFrame() {
    Container container = getParent();
    while (container != null && !(container instanceof Frame)) {
      container = container.getParent();
    }
    return (Frame) container;
  }

  /** Moves the content of the view's window into the applet, and returns it. */
  public Component captureWindow(View view, String name) {
    JFrame frame = (JFrame) view.getElement(name).getObject();
    Container content = frame.getContentPane();
    frame.setContentPane(new JPanel());
    getContentPane().add(content);
    validate();
    return content;
  }
}
