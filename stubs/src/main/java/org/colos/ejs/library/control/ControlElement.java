/*
 * Stand-in for the simulation runtime's view element (no registry serves the runtime): a Swing or
 * plotting object set up through named properties. A property whose value names a variable of the
 * view, or calls a method between % signs, is bound: it follows that value at each update.
 */
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.Window;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

import org.opensourcephysics.tools.ResourceLoader;

public abstract class ControlElement {
  /** Properties whose value is always text, even when it names a variable. */
  private static final Set<String> TEXTS = Set.of("title", "titleX", "titleY", "text", "textOn", "textOff", "tooltip");

  protected EjsControl control;
  protected String name;
  protected final Map<String, String> properties = new HashMap<>();

  /** The Swing or plotting object that this element sets up. */
  public abstract Object getObject();

  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    apply(property, valueOf(property, value));
    return this;
  }

  private boolean isBound(String property, String value) {
    return value.matches("%.*%") || !TEXTS.contains(property) && control.variables.containsKey(value);
  }

  private Object valueOf(String property, String value) {
    if (!isBound(property, value)) {
      return value;
    }
    return value.startsWith("%") ? control.call(value.substring(1, value.length() - 1)) : control.variables.get(value);
  }

  void refresh() {
    properties.forEach((property, value) -> {
      if (isBound(property, value)) {
        apply(property, valueOf(property, value));
      }
    });
  }

  /** Sets a property on the object; a subclass handles its own and hands the rest on. */
  protected void apply(String property, Object value) {
    String text = String.valueOf(value);
    Component component = getObject() instanceof Component ? (Component) getObject() : null;
    switch (property) {
      case "parent" -> control.getElement(text).add(this);
      case "layout" -> container().setLayout(layout(text));
      case "size" -> {
        if (component instanceof Window) {
          component.setSize(pair(text));
        } else {
          component.setPreferredSize(pair(text));
        }
      }
      case "location" -> component.setLocation(pair(text).width, pair(text).height);
      case "background" -> {
        try {
          component.setBackground((Color) Color.class.getField(text).get(null));
        } catch (ReflectiveOperationException unknownColor) {}
      }
      case "enabled" -> component.setEnabled(isTrue(value));
      case "tooltip" -> ((JComponent) component).setToolTipText(text);
      case "borderType" -> ((JComponent) component).setBorder(BorderFactory.createEtchedBorder(
          text.startsWith("RAISED") ? EtchedBorder.RAISED : EtchedBorder.LOWERED));
      default -> {}
    }
  }

  /** A window may show unless an applet captures it, or it waits for a reset that has not come. */
  protected boolean mayShow() {
    return !name.equals(control.replacedWindow) && (control.reset || !isTrue(properties.get("waitForReset")));
  }

  /** The container that the children's objects go into. */
  protected Container container() { return (Container) getObject(); }

  /** Adds a child's object, in the place that its "position" names. */
  protected void add(ControlElement child) {
    String position = child.properties.get("position");
    container().add((Component) child.getObject(),
        position == null ? null : Character.toUpperCase(position.charAt(0)) + position.substring(1));
  }

  /** The user changed the element's variable: the model gets it, then the action runs. */
  protected void edit(Object value, String action) {
    String variable = properties.get("variable");
    control.setValue(variable, value);
    if (control.listeners.containsKey(variable)) {
      control.call(control.listeners.get(variable));
    }
    act(action);
  }

  /** Runs the action that the property names, if any, then the second action. */
  protected void act(String action) {
    run(action);
    run("_ejs_SecondAction_");
  }

  /** Runs the action that the property names, if any. */
  protected void run(String action) {
    if (properties.containsKey(action)) {
      control.call(properties.get(action));
    }
  }

  protected static boolean isTrue(Object value) { return Boolean.parseBoolean(String.valueOf(value)); }

  protected static double number(Object value) { return Double.parseDouble(String.valueOf(value)); }

  protected static Icon icon(String path) {
    URL url = path == null ? null : ResourceLoader.getResource(path);
    return url == null ? null : new ImageIcon(url);
  }

  /** Two numbers, such as "563,376". */
  private static Dimension pair(String text) {
    String[] numbers = text.split(",");
    return new Dimension(Integer.parseInt(numbers[0].trim()), Integer.parseInt(numbers[1].trim()));
  }

  /** "border", "BORDER:hgap,vgap" or "flow:alignment,hgap,vgap". */
  private static LayoutManager layout(String text) {
    String[] parts = text.toLowerCase().split("[:,]");
    int n = parts.length;
    int hgap = n > 2 ? Integer.parseInt(parts[n - 2]) : 0;
    int vgap = n > 2 ? Integer.parseInt(parts[n - 1]) : 0;
    if (parts[0].equals("flow")) {
      return new FlowLayout(List.of("left", "center", "right").indexOf(parts[1]), hgap, vgap);
    }
    return new BorderLayout(hgap, vgap);
  }
}
