/*
 * Stand-in for the simulation runtime's Simulation class (no registry serves the runtime): it holds
 * the model and its view, runs the model's loop on a Swing timer, resets it, reads the program's
 * arguments and keeps the description pages that the windows' menu opens.
 */
package org.colos.ejs.library;

import java.awt.Component;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.colos.ejs.library.control.EjsControl;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  private static String pathToLibrary;
  private boolean underEjs;
  private URL codebase;
  private AbstractModel model;
  private View view;
  private int stepsPerDisplay = 1;
  private boolean autoplay;
  private Component parentComponent;
  private final ReentrantLock loopLock = new ReentrantLock();
  private final Timer timer = new Timer(50, event -> loopStep());
  private final Map<String, Page> pages = new LinkedHashMap<>();

  private record Page(String path, int width, int height) {}

  /** Where the runtime's own files are, for the program or for an applet. */
  public static void setPathToLibrary(String path) { pathToLibrary = path; }

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }

  public void setCodebase(URL codebase) { this.codebase = codebase; }

  public void setModel(AbstractModel model) { this.model = model; }

  public AbstractModel getModel() { return model; }

  /** Sets the view, then lets the subclass set the view's texts for the locale. */
  public void setView(View view) {
    this.view = view;
    setViewLocale();
  }

  public View getView() { return view; }

  /** No translations ship: every text keeps the default that the view gives. */
  protected void setViewLocale() {}

  public String translateString(String key, String defaultValue) { return defaultValue; }

  /** The names of the view's windows: the ones the simulation shows and closes. */
  public ArrayList getWindowsList() { return new ArrayList(); }

  public void setFPS(int fps) {
    timer.setDelay(1000 / fps);
    timer.setInitialDelay(1000 / fps);
  }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !isPlaying(); }

  /** Keeps the loop from stepping until enableLoop. */
  public void disableLoop() { loopLock.lock(); }

  public void enableLoop() { loopLock.unlock(); }

  void play() { timer.start(); }

  void pause() { timer.stop(); }

  void step() {
    for (int i = 0; i < stepsPerDisplay; i++) {
      model.step();
    }
    update();
  }

  private void loopStep() {
    disableLoop();
    try {
      step();
    } finally {
      enableLoop();
    }
  }

  /** The model computes its output, then the view shows it. */
  public void update() {
    model.update();
    view.update();
  }

  public void initialize() {
    model.initialize();
    update();
  }

  public void reset() {
    pause();
    model.reset();
    model.initialize();
    view.reset();
    update();
    if (autoplay) {
      play();
    }
  }

  /** Each pair "-name value" whose name is a variable of the view sets that variable in the model. */
  public void processArguments(String[] args) {
    if (args == null) {
      return;
    }
    EjsControl control = (EjsControl) view;
    for (int i = 0; i + 1 < args.length; i++) {
      String name = args[i].startsWith("-") ? args[i].substring(1) : null;
      Object old = name == null ? null : control.getValue(name).getObject();
      try {
        Object value = old instanceof Integer ? Integer.valueOf(args[i + 1]) : old instanceof Double ? Double.valueOf(args[i + 1])
            : old instanceof Boolean ? Boolean.valueOf(args[i + 1]) : null;
        if (value != null) {
          control.setValue(name, value);
          view.read(name);
          i++;
        }
      } catch (NumberFormatException notANumber) {}
    }
    update();
  }

  public void setParentComponent(Component component) { parentComponent = component; }

  /** The applet's last step: the windows that it did not capture come up. */
  public void initEmersion() {
    for (Object name : getWindowsList()) {
      view.getElement((String) name).setProperty("visible", "true");
    }
  }

  public void addDescriptionPage(String title, String path, int width, int height) {
    pages.put(title, new Page(path, width, height));
  }

  /** A menu with one entry for each description page; choosing one shows that page. */
  public JPopupMenu getDescriptionPagesMenu() {
    JPopupMenu menu = new JPopupMenu();
    pages.forEach((title, page) -> menu.add(title).addActionListener(event -> showPage(title, page)));
    return menu;
  }

  private void showPage(String title, Page page) {
    JDialog dialog = new JDialog(parentComponent == null ? null : SwingUtilities.getWindowAncestor(parentComponent), title);
    JEditorPane pane = new JEditorPane();
    pane.setEditable(false);
    try {
      pane.setPage(ResourceLoader.getResource(page.path()));
    } catch (IOException notFound) {
      pane.setText("Page not found: " + page.path());
    }
    dialog.add(new JScrollPane(pane));
    dialog.setSize(page.width(), page.height());
    dialog.setLocationRelativeTo(parentComponent);
    dialog.setVisible(true);
  }
}
