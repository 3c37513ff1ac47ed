/*
 * Stand-in for the simulation runtime's number field element (no registry serves the runtime): a
 * JTextField that shows its variable in its format. A number typed with Enter writes the variable
 * and runs the action; other text is refused and shown in red.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlParsedNumberField extends ControlElement {
  private final JTextField field = new JTextField();
  private final Color foreground = field.getForeground();
  private DecimalFormat format = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));
  private double value;

  public ControlParsedNumberField() {
    field.addActionListener(event -> {
      double typed;
      if (!field.isEditable()) {
        return;
      }
      try {
        typed = Double.parseDouble(field.getText().trim());
      } catch (NumberFormatException notANumber) {
        field.setForeground(Color.RED);
        return;
      }
      edit(typed, "action");
    });
  }

  public Object getObject() { return field; }

  protected void apply(String property, Object value) {
    switch (property) {
      case "variable" -> this.value = number(value);
      case "format" -> format = new DecimalFormat(String.valueOf(value), DecimalFormatSymbols.getInstance(Locale.US));
      case "editable" -> {
        field.setEditable(isTrue(value));
        return;
      }
      default -> {
        super.apply(property, value);
        return;
      }
    }
    field.setForeground(foreground);
    field.setText(format.format(this.value));
  }
}
