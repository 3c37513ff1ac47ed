/*
 * Stand-in for the simulation runtime's model base class (no registry serves the runtime): the
 * model's calls into its simulation, and the hooks the simulation runs on the model.
 */
package org.colos.ejs.library;

import java.awt.Window;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.colos.ejs.library.external.ExternalApp;

public abstract class AbstractModel {
  public String[] __theArguments;
  public LauncherApplet __theApplet;
  protected final ExternalApp _external = new ExternalApp(this);

  public abstract View getView();
  public abstract Simulation getSimulation();
  public abstract void reset();
  public abstract void initialize();
  public abstract void step();
  public abstract void update();
  public abstract void _freeMemory();
  public abstract String _externalInitCommand(String command);
  public abstract void _externalSetValues(boolean forReading, ExternalApp app);

  /** Formats a number with '.' as the decimal separator, whatever the locale. */
  public String _format(double value, String pattern) {
    return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
  }

  public void _play() { getSimulation().play(); }
  public void _pause() { getSimulation().pause(); }
  public void _step() { getSimulation().step(); }
  public void _reset() { getSimulation().reset(); }
  public void _initialize() { getSimulation().initialize(); }
  public boolean _isPaused() { return getSimulation().isPaused(); }

  /** Stops the loop, frees the model's memory and disposes the windows. It never ends the program. */
  public void _onExit() {
    Simulation simulation = getSimulation();
    simulation.disableLoop();
    try {
      simulation.pause();
      _freeMemory();
    } finally {
      simulation.enableLoop();
    }
    for (Object name : simulation.getWindowsList()) {
      ((Window) getView().getElement((String) name).getObject()).dispose();
    }
  }
}
