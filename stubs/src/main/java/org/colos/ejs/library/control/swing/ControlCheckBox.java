/*
 * Stand-in for the simulation runtime's check box element (no registry serves the runtime): a
 * JCheckBox whose click runs actionon when it becomes selected and actionoff when it does not.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() { box.addActionListener(event -> act(box.isSelected() ? "actionon" : "actionoff")); }

  public Object getObject() { return box; }

  protected void apply(String property, Object value) {
    switch (property) {
      case "selected" -> box.setSelected(isTrue(value));
      case "text" -> box.setText(String.valueOf(value));
      default -> super.apply(property, value);
    }
  }
}
