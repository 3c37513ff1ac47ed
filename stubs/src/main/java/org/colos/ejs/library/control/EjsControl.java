/*
 * Stand-in for the simulation runtime's view base class (no registry serves the runtime): it holds
 * the view's variables and its elements, keeps each element's bound properties in step with the
 * variables, and runs the actions that the elements name.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class EjsControl implements View {
  /** A call such as {@code _model.step()}, {@code updateAfterModelAction()} or {@code apply("x")}. */
  private static final Pattern CALL = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"(\\w*)\")?\\)");

  /** A variable's value, as getValue hands it out. */
  public interface Value {
    Object getObject();
  }

  private final Simulation simulation;
  /** The window that an applet captures: it never shows on its own. */
  final String replacedWindow;
  final Map<String, Object> variables = new HashMap<>();
  final Map<String, String> listeners = new HashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private boolean updateSimulation = true;
  boolean reset;

  public EjsControl(Simulation simulation, String replacedWindow, Frame parentFrame) {
    this.simulation = simulation;
    this.replacedWindow = replacedWindow;
  }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  /** Fills the view's variables from the model. */
  public void initialize() { propagateValues(); }

  /** With false, the elements' actions update the view alone, not the simulation. */
  public void setUpdateSimulation(boolean updateSimulation) { this.updateSimulation = updateSimulation; }

  /** Resources are also looked for under the user's code base. */
  public void setUserCodebase(URL codebase) { ResourceLoader.addSearchPath(codebase.toString()); }

  /** Copies the model into the variables, then refreshes every element from its bindings. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) {
      element.refresh();
    }
  }

  /** A right-click on a plot opens the menu of the simulation's description pages. */
  public void addElementsMenuEntries() {
    for (ControlElement element : elements.values()) {
      if (element.getObject() instanceof PlottingPanel2D) {
        ((Component) element.getObject()).addMouseListener(new MouseAdapter() {
          public void mousePressed(MouseEvent event) { mouseReleased(event); }

          public void mouseReleased(MouseEvent event) {
            if (event.isPopupTrigger()) {
              simulation.getDescriptionPagesMenu().show(event.getComponent(), event.getX(), event.getY());
            }
          }
        });
      }
    }
  }

  /** Sets the method that runs when an element changes the variable. */
  public void addListener(String variable, String method) { listeners.put(variable, method); }

  public void setValue(String variable, Object value) { variables.put(variable, value); }

  public int getInt(String variable) { return ((Number) variables.get(variable)).intValue(); }

  public double getDouble(String variable) { return ((Number) variables.get(variable)).doubleValue(); }

  public boolean getBoolean(String variable) { return (Boolean) variables.get(variable); }

  public Value getValue(String variable) { return () -> variables.get(variable); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    element.name = name;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  /** The simulation is ready: the windows that waited for it come up. */
  public void reset() {
    reset = true;
    for (ControlElement element : elements.values()) {
      String visible = element.properties.get("visible");
      if (visible != null) {
        element.setProperty("visible", visible);
      }
    }
  }

  /** Hands the variable's value to the model. */
  public void apply(String variable) { read(variable); }

  public void updateAfterModelAction() {
    if (updateSimulation) {
      simulation.update();
    } else {
      update();
    }
  }

  /** Runs a call that an element names, on a target of addTarget or on this control. */
  Object call(String action) {
    Matcher matcher = CALL.matcher(action);
    if (!matcher.matches()) {
      throw new IllegalArgumentException("Not a call: " + action);
    }
    Object target = matcher.group(1) == null ? this : targets.get(matcher.group(1));
    String argument = matcher.group(3);
    try {
      Method method = argument == null ? target.getClass().getMethod(matcher.group(2))
          : target.getClass().getMethod(matcher.group(2), String.class);
      return argument == null ? method.invoke(target) : method.invoke(target, argument);
    } catch (InvocationTargetException failure) {
      throw failure.getCause() instanceof RuntimeException ? (RuntimeException) failure.getCause()
          : new RuntimeException(failure.getCause());
    } catch (ReflectiveOperationException failure) {
      throw new IllegalArgumentException("No such call: " + action, failure);
    }
  }
}
