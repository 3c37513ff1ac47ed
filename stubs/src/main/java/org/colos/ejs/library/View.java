/*
 * Stand-in for the simulation runtime's View interface (no registry serves the runtime): what the
 * simulation and the applet call on a view.
 */
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  /** Copies every view variable into the model. */
  void read();

  /** Copies one view variable into the model. */
  void read(String variable);

  /** Copies the model into the view's variables. */
  void propagateValues();

  void reset();

  void update();

  void initialize();

  ControlElement getElement(String name);
}
