/*
 * Stand-in for the simulation runtime's link to an external application (no registry serves the
 * runtime). No external application exists here: resetting it only runs the model's hooks.
 */
package org.colos.ejs.library.external;

import org.colos.ejs.library.AbstractModel;

public class ExternalApp {
  private final AbstractModel model;

  public ExternalApp(AbstractModel model) { this.model = model; }

  /** Resets the initial conditions: the model's initialization command, then its values. */
  public void resetIC() {
    model._externalInitCommand("");
    model._externalSetValues(false, this);
  }
}
