/*
 * Stand-in for the Open Source Physics runtime settings (no registry serves them): the Swing look
 * and feel.
 */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  /**
   * Sets the look and feel named by its name ("Metal", "Nimbus", ...) or its class; decorated
   * windows get their borders and titles from it.
   */
  public static void setLookAndFeel(boolean decorated, String name) {
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) {
        className = info.getClassName();
      }
    }
    try {
      UIManager.setLookAndFeel(className);
      JFrame.setDefaultLookAndFeelDecorated(decorated);
      JDialog.setDefaultLookAndFeelDecorated(decorated);
    } catch (Exception unknown) {
      System.err.println("Look and feel not found: " + name);
    }
  }
}
