/*
 * Stand-in for the simulation runtime's slider element (no registry serves the runtime): a JSlider
 * over a double variable from "minimum" to "maximum". Moving it writes the variable and runs the
 * drag action.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private static final int TICKS = 1000;
  private final JSlider slider = new JSlider(0, TICKS, 0);
  private double value, minimum = 0, maximum = 1;
  private boolean showing;

  public ControlSlider() {
    slider.addChangeListener(event -> {
      if (!showing) {
        edit(minimum + slider.getValue() * (maximum - minimum) / TICKS, "dragaction");
      }
    });
  }

  public Object getObject() { return slider; }

  protected void apply(String property, Object value) {
    switch (property) {
      case "variable" -> this.value = number(value);
      case "minimum" -> minimum = number(value);
      case "maximum" -> maximum = number(value);
      default -> {
        super.apply(property, value);
        return;
      }
    }
    showing = true;
    slider.setValue((int) Math.round((this.value - minimum) / (maximum - minimum) * TICKS));
    showing = false;
  }
}
