/*
 * Stand-in for the simulation runtime's two-state button element (no registry serves the runtime):
 * a JButton that shows the "On" text and image while its variable is true, and a click runs
 * actionOn, or the "Off" ones and actionOff while it is false.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlTwoStateButton extends ControlElement {
  private final JButton button = new JButton();
  private boolean on;

  public ControlTwoStateButton() { button.addActionListener(event -> act(on ? "actionOn" : "actionOff")); }

  public Object getObject() { return button; }

  protected void apply(String property, Object value) {
    if (property.equals("variable")) {
      // Each update hands the state again: only a change reloads the text and image.
      if (on == isTrue(value)) {
        return;
      }
      on = isTrue(value);
    } else if (!property.matches("(text|image)(On|Off)")) {
      super.apply(property, value);
      return;
    }
    String state = on ? "On" : "Off";
    button.setText(properties.get("text" + state));
    button.setIcon(icon(properties.get("image" + state)));
  }
}
