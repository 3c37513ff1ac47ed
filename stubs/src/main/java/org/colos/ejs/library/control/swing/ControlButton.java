/*
 * Stand-in for the simulation runtime's button element (no registry serves the runtime): a JButton
 * whose click runs its action.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  private final JButton button = new JButton();

  public ControlButton() { button.addActionListener(event -> act("action")); }

  public Object getObject() { return button; }

  protected void apply(String property, Object value) {
    if (property.equals("image")) {
      button.setIcon(icon(String.valueOf(value)));
    } else {
      super.apply(property, value);
    }
  }
}
