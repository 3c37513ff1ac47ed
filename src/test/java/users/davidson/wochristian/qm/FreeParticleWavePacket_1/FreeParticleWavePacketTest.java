/*
 * Drives the wave packet program through its Swing view as a user would: it starts main with
 * arguments, clicks buttons, types into the width field, moves the slider, opens the plot's popup
 * menu and hosts the applet. Most tests build a model directly and run the Swing work on the event
 * thread through onEdt, which waits until the work is done before the assertions read the model.
 * Helpers find showing windows by title and components by type, read the position plot's first
 * subtitle as the time message, and take the peak of a dataset's first series. Every window is
 * disposed after each test, so later window lookups see only the new test's windows.
 */
package users.davidson.wochristian.qm.FreeParticleWavePacket_1;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import host.AppletHost;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.xy.XYDataset;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;

/** What a user does with the program, run through the view that the program builds. */
class FreeParticleWavePacketTest {

  @AfterEach
  void closeWindows() throws Exception {
    onEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
  }

  @Test
  void mainOpensBothWindowsAtTimeZero() throws Exception {
    // The pair "-sigma 2" sets the model variable sigma when sigma is a view variable holding a
    // Double, and the width field then shows it as "2.000".
    FreeParticleWavePacket.main(new String[] {"-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows", "-sigma", "2"});
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    Window position = window("Position Space");
    assertEquals(new Rectangle(4, 0, 563, 376), position.getBounds());
    JFreeChart chart = find(position, PlottingPanel2D.class).getChart();
    assertEquals("Position Space Wave Function", chart.getTitle().getText());
    assertEquals("|\u03a8|", chart.getXYPlot().getRangeAxis().getLabel());
    assertEquals("t=0.00", ((TextTitle) chart.getSubtitle(0)).getText());
    // maximum samples only the plotted points, so peaks are compared within 1e-3. The momentum
    // peak (4/π)^¼ is √2 times the position peak (1/π)^¼.
    assertEquals(Math.pow(1 / Math.PI, 0.25), maximum(chart.getXYPlot().getDataset(0)), 1e-3);
    assertEquals("2.000", find(position, JTextField.class).getText());
    Window momentum = window("Momentum Space");
    assertEquals(new Rectangle(4, 392, 563, 312), momentum.getBounds());
    chart = find(momentum, PlottingPanel2D.class).getChart();
    assertEquals("|\u03a6|", chart.getXYPlot().getRangeAxis().getLabel());
    assertEquals(Math.pow(4 / Math.PI, 0.25), maximum(chart.getXYPlot().getDataset(0)), 1e-3);
  }

  @Test
  void closingPositionSpaceEndsTheModel() throws Exception {
    FreeParticleWavePacket model = new FreeParticleWavePacket(new String[0]);
    JFrame frame = (JFrame) model._view.wavefunctionFrame;
    onEdt(() -> {
      model._view.getElement("wavefunctionFrame").setProperty("exit", "false");
      model._play();
      // The close is sent in the same event-thread task, right after _play, so the timer is
      // running when the window closes. The checks below expect the close to pause the simulation,
      // set x to null and dispose both frames.
      frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    });
    assertTrue(model._isPaused());
    assertNull(model.x);
    assertFalse(frame.isDisplayable());
    assertFalse(model._view.momentumFrame.isDisplayable());
  }

  @Test
  void everyNamedResourceShips() {
    // The message passed to the assertion is the resource name, so a failure names the resource
    // that did not resolve.
    for (String resource : FreeParticleWavePacket._getEjsResources()) {
      assertNotNull(getClass().getClassLoader().getResource(resource), resource);
    }
  }

  @Test
  void startStopButtonPlaysAndPauses() throws Exception {
    FreeParticleWavePacket model = new FreeParticleWavePacket(new String[0]);
    FreeParticleWavePacketView view = model._view;
    assertTrue(view.startStopButton.getIcon().toString().endsWith("play.gif"));
    onEdt(view.startStopButton::doClick);
    // The Swing timer fires every 50 ms unless setFPS changes the delay, so half a second lets
    // several steps run before the checks.
    Thread.sleep(500);
    onEdt(() -> {
      assertTrue(model._simulation.isPlaying());
      assertTrue(view.startStopButton.getIcon().toString().endsWith("pause.gif"));
      assertFalse(view.aSlider.isEnabled());
      assertFalse(view.aField.isEditable());
      // This second click is in the same task as the checks, so the checks see the playing state
      // before the click pauses it.
      view.startStopButton.doClick();
    });
    double t = model.t;
    assertTrue(t > 0, "t = " + t);
    // If t is unchanged after another 200 ms, the timer has really stopped and is not just between
    // ticks.
    Thread.sleep(200);
    assertEquals(t, model.t);
    assertTrue(view.startStopButton.getIcon().toString().endsWith("play.gif"));
    assertTrue(view.aSlider.isEnabled());
    assertEquals("t=" + model._format(t, "0.00"), message(view));
  }

  @Test
  void stepButtonAdvancesOneStep() throws Exception {
    FreeParticleWavePacket model = new FreeParticleWavePacket(new String[0]);
    onEdt(model._view.stepButton::doClick);
    // One click runs a single simulation step and then updates the view, so t goes from 0 to 0.1
    // and the subtitle shows it with the pattern "0.00".
    assertEquals(0.1, model.t, 1e-12);
    assertEquals("t=0.10", message(model._view));
    assertTrue(model._isPaused());
  }

  @Test
  void evolutionKeepsThePacketNormalisedAndWidensTheAxis() throws Exception {
    FreeParticleWavePacket model = new FreeParticleWavePacket(new String[0]);
    onEdt(() -> {
      for (int i = 0; i < 50; i++) {
        // _step goes through Simulation.step, which runs model.step stepsPerDisplay times and then
        // updates the model and the view.
        model._step();
      }
    });
    assertTrue(model.scale > model.xmax, "scale = " + model.scale);
    assertEquals(model.scale, model._view.wavefunctionPlottingPanel.getChart().getXYPlot().getDomainAxis().getUpperBound(), 0.1);
    // The norm is a Riemann sum of |ψ|² times a spacing h taken from the first two grid points, so
    // the grid must be uniform. After 50 steps it should still be 1 within 1e-3.
    double h = model.x[1] - model.x[0], norm = 0;
    for (int i = 0; i < model.n; i++) {
      norm += (model.rePsi[i] * model.rePsi[i] + model.imPsi[i] * model.imPsi[i]) * h;
    }
    assertEquals(1, norm, 1e-3);
  }

  @Test
  void resetButtonRestoresTheStart() throws Exception {
    FreeParticleWavePacket model = new FreeParticleWavePacket(new String[0]);
    FreeParticleWavePacketView view = model._view;
    // Step, colour toggle, typed width and play all run before reset in one task. The reset must
    // then pause the simulation and restore t=0, sigma=1, displayMode 2, the ticked box and the
    // field text "1.000".
    onEdt(() -> {
      view.stepButton.doClick();
      view.colorCheckBox.doClick();
      type(view, "3");
      view.startStopButton.doClick();
      view.resetButton.doClick();
    });
    assertTrue(model._isPaused());
    assertEquals(0, model.t);
    assertEquals(1, model.sigma);
    assertEquals(2, model.displayMode);
    assertTrue(view.colorCheckBox.isSelected());
    assertEquals("1.000", view.aField.getText());
    assertEquals("t=0.00", message(view));
  }

  @Test
  void phaseAsColorBoxSwitchesTheDisplay() throws Exception {
    FreeParticleWavePacket model = new FreeParticleWavePacket(new String[0]);
    FreeParticleWavePacketView view = model._view;
    XYPlot plot = view.wavefunctionPlottingPanel.getChart().getXYPlot();
    // Ticking the box gives displayMode 1, with two series and a range starting at -ymax.
    // Unticking gives mode 2, with one series and a range starting at 0.
    onEdt(view.colorCheckBox::doClick);
    assertEquals(1, model.displayMode);
    assertEquals(2, view.psiDataset.getSeriesCount());
    assertEquals(-model.ymax, plot.getRangeAxis().getLowerBound());
    onEdt(view.colorCheckBox::doClick);
    assertEquals(2, model.displayMode);
    assertEquals(1, view.psiDataset.getSeriesCount());
    assertEquals(0, plot.getRangeAxis().getLowerBound());
  }

  @Test
  void sliderSetsTheInitialWidth() throws Exception {
    FreeParticleWavePacket model = new FreeParticleWavePacket(new String[0]);
    FreeParticleWavePacketView view = model._view;
    double narrowPeak = maximum(view.phiDataset);
    onEdt(() -> {
      view.stepButton.doClick();
      view.aSlider.setValue(500);
    });
    // The slider maps 0..1000 linearly onto 0.05..10: 0.05 + 500·9.95/1000 = 5.025, which the
    // field shows as "5.025". The earlier step shows that a width change also returns t to 0.
    assertEquals(0.05 + 500 * 9.95 / 1000, model.sigma, 1e-9);
    assertEquals(0, model.t);
    assertEquals(1 / (2 * model.sigma * model.sigma), model.a, 1e-12);
    assertEquals("5.025", view.aField.getText());
    assertTrue(maximum(view.phiDataset) > narrowPeak);
  }

  @Test
  void fieldSetsTheInitialWidthAndClampsIt() throws Exception {
    FreeParticleWavePacket model = new FreeParticleWavePacket(new String[0]);
    FreeParticleWavePacketView view = model._view;
    onEdt(() -> type(view, "2"));
    assertEquals(2, model.sigma);
    // The inverse mapping gives (2 − 0.05)·1000/9.95 ≈ 195.98, so the slider sits at 196.
    assertEquals(196, view.aSlider.getValue());
    // A width of 0.01 is below the slider's lowest value, so sigma is held at 0.05 and the field
    // is rewritten as "0.050".
    onEdt(() -> type(view, "0.01"));
    assertEquals(0.05, model.sigma);
    assertEquals("0.050", view.aField.getText());
  }

  @Test
  void fieldRefusesTextThatIsNotANumber() throws Exception {
    FreeParticleWavePacket model = new FreeParticleWavePacket(new String[0]);
    FreeParticleWavePacketView view = model._view;
    onEdt(() -> {
      // The step first makes t 0.1, so an unchanged t shows that the bad text reset nothing.
      view.stepButton.doClick();
      type(view, "wide");
    });
    assertEquals(1, model.sigma);
    assertEquals(0.1, model.t, 1e-12);
    assertEquals("wide", view.aField.getText());
    assertEquals(Color.RED, view.aField.getForeground());
  }

  @Test
  void plotMenuOpensTheDescriptionPage() throws Exception {
    FreeParticleWavePacket model = new FreeParticleWavePacket(new String[0]);
    PlottingPanel2D panel = model._view.momentumPlottingPanel;
    onEdt(() -> {
      // A press flagged as a popup trigger reaches the listener that addElementsMenuEntries puts
      // on each plot, and that listener shows the description-pages menu.
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 20, 20, 1, true, MouseEvent.BUTTON3));
      // The open popup is the first entry of the menu selection path, and its first item is the
      // first page that was added.
      JMenuItem entry = (JMenuItem) ((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]).getComponent(0);
      assertEquals("Free Particle Wave Packet", entry.getText());
      entry.doClick();
    });
    Window page = window("Free Particle Wave Packet");
    assertEquals(new Dimension(875, 438), page.getSize());
    JEditorPane pane = find(page, JEditorPane.class);
    // setPage may load the page in the background, so this polls for up to 50 × 100 ms, or 5 s,
    // for any text.
    for (int wait = 0; wait < 50 && pane.getDocument().getLength() == 0; wait++) {
      Thread.sleep(100);
    }
    assertTrue(pane.getDocument().getText(0, pane.getDocument().getLength()).contains("spreads as time goes on"));
  }

  @Test
  void appletCapturesPositionSpace() throws Exception {
    FreeParticleWavePacketApplet applet = new FreeParticleWavePacketApplet();
    // The host frame's content is 563 by 376, the size that the position window has in main.
    JFrame host = AppletHost.show(applet, new Dimension(563, 376));
    FreeParticleWavePacket model = (FreeParticleWavePacket) applet._model;
    assertSame(model._view.wavefunctionPlottingPanel, find(applet, PlottingPanel2D.class));
    assertSame(applet._getMainComponent(), model._view.wavefunctionPlottingPanel.getParent());
    assertFalse(model._view.wavefunctionFrame.isDisplayable());
    assertTrue(model._view.momentumFrame.isShowing());
    // AppletHost's close listener calls stop and then destroy. The test expects this to free the
    // model and dispose the momentum window.
    onEdt(() -> host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING)));
    assertNull(model.x);
    assertFalse(model._view.momentumFrame.isDisplayable());
  }

  static void type(FreeParticleWavePacketView view, String text) {
    // postActionEvent fires the field's action listeners just as pressing Enter would, so the
    // typed text is read immediately.
    view.aField.setText(text);
    view.aField.postActionEvent();
  }

  static String message(FreeParticleWavePacketView view) {
    return ((TextTitle) view.wavefunctionPlottingPanel.getChart().getSubtitle(0)).getText();
  }

  /**
   * invokeAndWait blocks until the action ends. An assertion error thrown inside comes back
   * wrapped in InvocationTargetException, so the test still fails.
   */
  static void onEdt(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }

  /**
   * Only showing windows are searched. A window that is not a Dialog is cast to Frame, and get()
   * throws when no title matches.
   */
  static Window window(String title) {
    return Arrays.stream(Window.getWindows()).filter(w -> w.isShowing()
        && title.equals(w instanceof Dialog ? ((Dialog) w).getTitle() : ((Frame) w).getTitle())).findFirst().get();
  }

  /**
   * The search is depth-first in component order and checks the component itself before its
   * children. It returns the first match, or null when there is none.
   */
  static <T> T find(Component component, Class<T> type) {
    if (type.isInstance(component)) {
      return type.cast(component);
    }
    for (Component child : component instanceof Container ? ((Container) component).getComponents() : new Component[0]) {
      T found = find(child, type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  static double maximum(XYDataset dataset) {
    // The peak starts at 0, which suits magnitudes that are never negative. Only series 0 is read.
    double maximum = 0;
    for (int i = 0; i < dataset.getItemCount(0); i++) {
      maximum = Math.max(maximum, dataset.getYValue(0, i));
    }
    return maximum;
  }
}
