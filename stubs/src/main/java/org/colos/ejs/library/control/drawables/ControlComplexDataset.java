/*
 * Stand-in for the simulation runtime's complex dataset element (no registry serves the runtime): a
 * ComplexDataset drawn in its parent plotting panel.
 */
package org.colos.ejs.library.control.drawables;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.display.ComplexDataset;

public class ControlComplexDataset extends ControlElement {
  private final ComplexDataset dataset = new ComplexDataset();

  public Object getObject() { return dataset; }

  protected void apply(String property, Object value) {
    switch (property) {
      case "x" -> dataset.setX((double[]) value);
      case "real" -> dataset.setReal((double[]) value);
      case "imag" -> dataset.setImaginary((double[]) value);
      case "centered" -> dataset.setCentered(isTrue(value));
      case "markershape" -> dataset.setMarkerShape((int) number(value));
      default -> super.apply(property, value);
    }
  }
}
