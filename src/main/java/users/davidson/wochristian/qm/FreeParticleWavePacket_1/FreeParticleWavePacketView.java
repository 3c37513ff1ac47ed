/*
 * Builds an EJS view for a free-particle wave packet, with a position-space frame and a
 * momentum-space frame. Each frame plots a complex dataset taken from the model's arrays, and the
 * position frame also holds playback buttons, a phase-colour check box and width controls bound to
 * sigma. The constructor resets the model and builds the Swing elements on the event dispatch
 * thread, then registers a listener for each model variable. After that, propagateValues copies
 * model fields into the view's named variables, and read(String) copies one named variable back
 * into the model. The same variable name strings tie together the listeners, read, propagateValues
 * and the property bindings in createControl, so renaming a model field means changing all of
 * them.
 */
package users.davidson.wochristian.qm.FreeParticleWavePacket_1;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawables.ControlComplexDataset;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlParsedNumberField;
import org.colos.ejs.library.control.swing.ControlPlottingPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.display.ComplexDataset;
import org.opensourcephysics.drawing.drawing2d.PlottingPanel2D;

/**
 * Keeps one public reference to each built Swing or plotting object so other code can reach the
 * components directly, while the EjsControl base class tracks the same objects by element name.
 */
class FreeParticleWavePacketView extends EjsControl implements View {
  /**
   * Owning simulation, used for play and pause state and for translated strings.
   */
  private FreeParticleWavePacketSimulation _simulation = null;
  /**
   * Model whose public fields this view reads and writes by name. It is taken from the simulation
   * in the constructor.
   */
  private FreeParticleWavePacket           _model = null;
  /**
   * These references stay null until createControl runs, and each is set from the getObject()
   * result of its element.
   */
  public Component wavefunctionFrame;
  public PlottingPanel2D wavefunctionPlottingPanel;
  public ComplexDataset psiDataset;
  public JPanel controlPanel;
  public JPanel buttonPanel;
  public JButton startStopButton;
  public JButton stepButton;
  public JButton resetButton;
  public JCheckBox colorCheckBox;
  public JPanel sliderPanel;
  public JSlider aSlider;
  public JTextField aField;
  public JLabel aLabel;
  public Component momentumFrame;
  public PlottingPanel2D momentumPlottingPanel;
  public ComplexDataset phiDataset;

  /**
   * Construction order matters: model targets and a model reset come first, then controls are
   * built and refreshed, and listeners come last.
   */
  public FreeParticleWavePacketView(final FreeParticleWavePacketSimulation _simulation, final String _replaceString, final Frame _frame) {
    super(_simulation, _replaceString, _frame);
    this._simulation = _simulation;
    // The cast assumes getModel() returns a FreeParticleWavePacket; any other model type throws
    // ClassCastException here.
    _model = (FreeParticleWavePacket) _simulation.getModel();
    // Registering both targets under these names is what lets action strings such as
    // "_model._method_for_stepButton_action()" resolve to real objects.
    addTarget("_simulation", this._simulation);
    addTarget("_model", _model);

    // The model is reset before the first update(), so the first values pushed into the view are
    // the reset values rather than the field defaults.
    _model.reset();

    // initialize() runs before any elements exist, so only the base-class state is prepared at
    // this point.
    this.initialize();
    // Simulation updates stay off while the view is half built, and they are switched back on only
    // after the elements exist and have been refreshed.
    setUpdateSimulation(false);
    try {
      // When the jnlp.codebase property is unset, System.getProperty returns null and the URL
      // constructor throws; the empty catch below leaves the codebase unchanged in that case.
      this.setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    }
    catch (final Exception ignored) {}
    // Pushes model values into the variable table before any element is created.
    this.update();
    // Swing components must be created on the event dispatch thread: they are built directly if
    // already on it, and otherwise invokeAndWait blocks this thread until createControl finishes.
    if (SwingUtilities.isEventDispatchThread()) {
      createControl();
    } else {
      try {
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            createControl();
          }
        });
      }
      catch (final InvocationTargetException | InterruptedException exc) {}
    }
    // Adds menu entries for the elements, so it must come after createControl has added them.
    this.addElementsMenuEntries();
    // A second update gives the newly created elements the current model values.
    this.update();
    // From here on, changes from the view may drive the simulation again.
    this.setUpdateSimulation(true);
    // Add explicit listeners for public read/write variables
    addListener("displayMode", "apply(\"displayMode\")");
    // Each name must match a case in read(String) and a setValue in propagateValues; a name
    // missing from read would apply without changing the model.
    addListener("n", "apply(\"n\")");
    addListener("xmin", "apply(\"xmin\")");
    addListener("xmax", "apply(\"xmax\")");
    addListener("scale", "apply(\"scale\")");
    addListener("x", "apply(\"x\")");
    addListener("rePsi", "apply(\"rePsi\")");
    addListener("imPsi", "apply(\"imPsi\")");
    addListener("p", "apply(\"p\")");
    addListener("rePhi", "apply(\"rePhi\")");
    addListener("imPhi", "apply(\"imPhi\")");
    addListener("t", "apply(\"t\")");
    addListener("dt", "apply(\"dt\")");
    addListener("ymin", "apply(\"ymin\")");
    addListener("ymax", "apply(\"ymax\")");
    addListener("centered", "apply(\"centered\")");
    addListener("m", "apply(\"m\")");
    addListener("hbar", "apply(\"hbar\")");
    addListener("sigma", "apply(\"sigma\")");
    addListener("a", "apply(\"a\")");
    addListener("beta", "apply(\"beta\")");
  }

  /**
   * The no-argument read copies nothing; model fields change only through the named form below.
   */
  public void read() {}

  /**
   * Each if is tested on its own, and since every name is distinct, at most one branch matches. A
   * name not listed leaves the model unchanged.
   */
  public void read(final String _vName) {
    if ("displayMode".equals(_vName)) {
      // Integer and double variables are fetched with the typed getters and assigned straight to
      // the model field.
      _model.displayMode = getInt("displayMode");
    }
    if ("n".equals(_vName)) {
      _model.n = getInt("n");
    }
    if ("xmin".equals(_vName)) {
      _model.xmin = getDouble("xmin");
    }
    if ("xmax".equals(_vName)) {
      _model.xmax = getDouble("xmax");
    }
    if ("scale".equals(_vName)) {
      _model.scale = getDouble("scale");
    }
    // The array branches copy element by element into the model's existing array, never replacing
    // it, up to the shorter of the two lengths. For example, a 300-element view array into a
    // 256-element x copies 256 values, while a 100-element one copies 100 and leaves x[100..255]
    // as they were.
    if ("x".equals(_vName)) {
      // The cast assumes the stored object is a double[]; another type throws ClassCastException.
      double _array[] = (double[]) getValue("x").getObject();
      int i_siz = _array.length;
      if (i_siz > _model.x.length) {
        i_siz = _model.x.length;
      }
      for (int i = 0; i < i_siz; i++) {
        _model.x[i] = _array[i];
      }

    }
    // Same bounded copy for the real part of Psi.
    if ("rePsi".equals(_vName)) {
      double _array[] = (double[]) getValue("rePsi").getObject();
      int i_siz = _array.length;
      if (i_siz > _model.rePsi.length) {
        i_siz = _model.rePsi.length;
      }
      for (int i = 0; i < i_siz; i++) {
        _model.rePsi[i] = _array[i];
      }

    }
    // Same bounded copy for the imaginary part of Psi.
    if ("imPsi".equals(_vName)) {
      double _array[] = (double[]) getValue("imPsi").getObject();
      int i_siz = _array.length;
      if (i_siz > _model.imPsi.length) {
        i_siz = _model.imPsi.length;
      }
      for (int i = 0; i < i_siz; i++) {
        _model.imPsi[i] = _array[i];
      }

    }
    // Same bounded copy for the momentum grid.
    if ("p".equals(_vName)) {
      double _array[] = (double[]) getValue("p").getObject();
      int i_siz = _array.length;
      if (i_siz > _model.p.length) {
        i_siz = _model.p.length;
      }
      for (int i = 0; i < i_siz; i++) {
        _model.p[i] = _array[i];
      }

    }
    // Same bounded copy for the real part of Phi.
    if ("rePhi".equals(_vName)) {
      double _array[] = (double[]) getValue("rePhi").getObject();
      int i_siz = _array.length;
      if (i_siz > _model.rePhi.length) {
        i_siz = _model.rePhi.length;
      }
      for (int i = 0; i < i_siz; i++) {
        _model.rePhi[i] = _array[i];
      }

    }
    // Same bounded copy for the imaginary part of Phi.
    if ("imPhi".equals(_vName)) {
      double _array[] = (double[]) getValue("imPhi").getObject();
      int i_siz = _array.length;
      if (i_siz > _model.imPhi.length) {
        i_siz = _model.imPhi.length;
      }
      for (int i = 0; i < i_siz; i++) {
        _model.imPhi[i] = _array[i];
      }

    }
    // The remaining branches copy scalars, with centered read as a boolean and the rest as
    // doubles.
    if ("t".equals(_vName)) {
      _model.t = getDouble("t");
    }
    if ("dt".equals(_vName)) {
      _model.dt = getDouble("dt");
    }
    if ("ymin".equals(_vName)) {
      _model.ymin = getDouble("ymin");
    }
    if ("ymax".equals(_vName)) {
      _model.ymax = getDouble("ymax");
    }
    if ("centered".equals(_vName)) {
      _model.centered = getBoolean("centered");
    }
    if ("m".equals(_vName)) {
      _model.m = getDouble("m");
    }
    if ("hbar".equals(_vName)) {
      _model.hbar = getDouble("hbar");
    }
    if ("sigma".equals(_vName)) {
      _model.sigma = getDouble("sigma");
    }
    if ("a".equals(_vName)) {
      _model.a = getDouble("a");
    }
    if ("beta".equals(_vName)) {
      _model.beta = getDouble("beta");
    }
  }

  /**
   * Pushes the full model state into the view's variable table, the reverse of read(String), which
   * the elements then draw from.
   */
  public void propagateValues() {
    // These two flags come from the simulation, not the model. _isPaused chooses the face of the
    // two-state button and decides whether aField can be edited.
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());
    setValue("displayMode", _model.displayMode);
    setValue("n", _model.n);
    setValue("xmin", _model.xmin);
    setValue("xmax", _model.xmax);
    setValue("scale", _model.scale);
    // Arrays are passed as references, so the datasets bound to x, rePsi and the others see the
    // model's current contents.
    setValue("x", _model.x);
    setValue("rePsi", _model.rePsi);
    setValue("imPsi", _model.imPsi);
    setValue("p", _model.p);
    setValue("rePhi", _model.rePhi);
    setValue("imPhi", _model.imPhi);
    setValue("t", _model.t);
    setValue("dt", _model.dt);
    setValue("ymin", _model.ymin);
    setValue("ymax", _model.ymax);
    setValue("centered", _model.centered);
    setValue("m", _model.m);
    setValue("hbar", _model.hbar);
    setValue("sigma", _model.sigma);
    setValue("a", _model.a);
    setValue("beta", _model.beta);
  }

  /**
   * Each element is added under a name, and its "parent" property names an element added earlier
   * in this method. Plain values such as "x", "rePsi", "ymin" or "sigma" are model variable names
   * bound through the view, while the BRmessage and aSlider enabled values are taken from model
   * methods. The position frame puts the plot in its centre, the buttons and check box in the
   * south panel, and the width controls in the north panel. The momentum frame sits lower at
   * location 4,392. Both datasets share the centered and displayMode variables, so one change
   * affects both plots.
   */
  private void createControl() {
    // An extra frame is added first under its own name, apart from the visible layout.
    ControlFrame hiddenFrame = (ControlFrame) this.addElement(new ControlFrame(), "_TOP_SECRET_");
    // It is given the same waitForReset setting as the two visible frames.
    hiddenFrame.setProperty("waitForReset", "true");
    // It is never made visible, so it does not appear on screen.
    hiddenFrame.setProperty("visible", "false");
    // Its background and size have no effect while it stays hidden.
    hiddenFrame.setProperty("background", "green");
    // The later elements follow; the slider and the number field both bind to sigma, the slider
    // between 0.05 and 10.
    hiddenFrame.setProperty("size", "100,100");
    // Simulation root frame
    wavefunctionFrame = (Component)this.addElement(new ControlFrame(), "wavefunctionFrame").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("exit", "true").setProperty("onExit", "_model._onExit()").setProperty("waitForReset", "true").setProperty("title", _simulation.translateString("View.wavefunctionFrame.title", "Position Space")).setProperty("layout", "BORDER:4,0").setProperty("visible", "true").setProperty("location", "4,0").setProperty("size", _simulation.translateString("View.wavefunctionFrame.size", "563,376")).getObject();
    // Panel containing the displays
    wavefunctionPlottingPanel = (PlottingPanel2D)this.addElement(new ControlPlottingPanel(), "wavefunctionPlottingPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "wavefunctionFrame").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("minimumY", "ymin").setProperty("maximumY", "ymax").setProperty("title", _simulation.translateString("View.wavefunctionPlottingPanel.title", "Position Space Wave Function")).setProperty("titleX", _simulation.translateString("View.wavefunctionPlottingPanel.titleX", "x")).setProperty("titleY", _simulation.translateString("View.wavefunctionPlottingPanel.titleY", "|$\\Psi$|")).setProperty("BRmessage", "%_model._method_for_wavefunctionPlottingPanel_BRmessage()%").getObject();
    // Display of Psi(x,t)
    psiDataset = (ComplexDataset)this.addElement(new ControlComplexDataset(), "psiDataset").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "wavefunctionPlottingPanel").setProperty("x", "x").setProperty("real", "rePsi").setProperty("imag", "imPsi").setProperty("centered", "centered").setProperty("markershape", "displayMode").getObject();
    // The control panel for the simulation
    controlPanel = (JPanel)this.addElement(new ControlPanel(), "controlPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "south").setProperty("parent", "wavefunctionFrame").setProperty("layout", "BORDER:4,0").setProperty("borderType", "LOWERED_ETCHED").getObject();
    // The panel holding the start/stop, step and reset buttons
    buttonPanel = (JPanel)this.addElement(new ControlPanel(), "buttonPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "controlPanel").setProperty("layout", "flow:center,0,0").getObject();
    // Button used to start and stop the simulation
    startStopButton = (JButton)this.addElement(new ControlTwoStateButton(), "startStopButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "buttonPanel").setProperty("variable", "_isPaused").setProperty("textOn", _simulation.translateString("View.startStopButton.textOn", "")).setProperty("imageOn", _simulation.translateString("View.startStopButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("actionOn", "_model._method_for_startStopButton_actionOn()").setProperty("textOff", _simulation.translateString("View.startStopButton.textOff", "")).setProperty("imageOff", _simulation.translateString("View.startStopButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif")).setProperty("actionOff", "_model._method_for_startStopButton_actionOff()").getObject();
    // Button used to step the simulation
    stepButton = (JButton)this.addElement(new ControlButton(), "stepButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "buttonPanel").setProperty("image", _simulation.translateString("View.stepButton.image", "/org/opensourcephysics/resources/controls/images/step.gif")).setProperty("action", "_model._method_for_stepButton_action()").getObject();
    // Button used to reset the simulation
    resetButton = (JButton)this.addElement(new ControlButton(), "resetButton").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "buttonPanel").setProperty("image", _simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif")).setProperty("action", "_model._method_for_resetButton_action()").getObject();
    // Check box used to show the phase as color
    colorCheckBox = (JCheckBox)this.addElement(new ControlCheckBox(), "colorCheckBox").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "controlPanel").setProperty("selected", "true").setProperty("text", _simulation.translateString("View.colorCheckBox.text", "phase as color")).setProperty("actionon", "_model._method_for_colorCheckBox_actionon()").setProperty("actionoff", "_model._method_for_colorCheckBox_actionoff()").getObject();
    // The panel containing the controls for the initial width
    sliderPanel = (JPanel)this.addElement(new ControlPanel(), "sliderPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "north").setProperty("parent", "wavefunctionFrame").setProperty("layout", "BORDER:4,0").setProperty("borderType", "LOWERED_ETCHED").getObject();
    // Slider used to adjust the initial width of the packet
    aSlider = (JSlider)this.addElement(new ControlSlider(), "aSlider").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "sliderPanel").setProperty("variable", "sigma").setProperty("minimum", "0.05").setProperty("maximum", "10").setProperty("enabled", "%_model._method_for_aSlider_enabled()%").setProperty("dragaction", "_model._method_for_aSlider_dragaction()").setProperty("tooltip", _simulation.translateString("View.aSlider.tooltip", "Initial Width = ")).getObject();
    // Text box to enter the width directly
    aField = (JTextField)this.addElement(new ControlParsedNumberField(), "aField").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "east").setProperty("parent", "sliderPanel").setProperty("variable", "sigma").setProperty("format", _simulation.translateString("View.aField.format", "0.000")).setProperty("editable", "_isPaused").setProperty("action", "_model._method_for_aField_action()").setProperty("size", _simulation.translateString("View.aField.size", "55,24")).getObject();
    // Label for the slider
    aLabel = (JLabel)this.addElement(new ControlLabel(), "aLabel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "west").setProperty("parent", "sliderPanel").setProperty("text", _simulation.translateString("View.aLabel.text", "Initial width =")).setProperty("tooltip", _simulation.translateString("View.aLabel.tooltip", "packet width")).getObject();
    // Frame for Phi
    momentumFrame = (Component)this.addElement(new ControlFrame(), "momentumFrame").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("waitForReset", "true").setProperty("title", _simulation.translateString("View.momentumFrame.title", "Momentum Space")).setProperty("layout", "border").setProperty("visible", "true").setProperty("location", "4,392").setProperty("size", _simulation.translateString("View.momentumFrame.size", "563,312")).getObject();
    // Panel containing the displays for Phi
    momentumPlottingPanel = (PlottingPanel2D)this.addElement(new ControlPlottingPanel(), "momentumPlottingPanel").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("position", "center").setProperty("parent", "momentumFrame").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("minimumY", "ymin").setProperty("maximumY", "ymax").setProperty("title", _simulation.translateString("View.momentumPlottingPanel.title", "Momentum Space Wave Function")).setProperty("titleX", _simulation.translateString("View.momentumPlottingPanel.titleX", "p")).setProperty("titleY", _simulation.translateString("View.momentumPlottingPanel.titleY", "|$\\Phi$|")).getObject();
    // Display of Phi(p,t)
    phiDataset = (ComplexDataset)this.addElement(new ControlComplexDataset(), "phiDataset").setProperty("_ejs_SecondAction_", "updateAfterModelAction()").setProperty("parent", "momentumPlottingPanel").setProperty("x", "p").setProperty("real", "rePhi").setProperty("imag", "imPhi").setProperty("centered", "centered").setProperty("markershape", "displayMode").getObject();
  }

  /**
   * Puts back the fixed properties given in createControl, with titles, images, texts, slider
   * range and field format translated again, before the base class resets. Bound properties such
   * as variables and actions are not set again here.
   */
  public void reset() {
    // Also makes the position frame visible again if it had been hidden.
    getElement("wavefunctionFrame").setProperty("title", _simulation.translateString("View.wavefunctionFrame.title", "Position Space")).setProperty("visible", "true");
    getElement("wavefunctionPlottingPanel").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("title", _simulation.translateString("View.wavefunctionPlottingPanel.title", "Position Space Wave Function")).setProperty("titleY", _simulation.translateString("View.wavefunctionPlottingPanel.titleY", "|$\\Psi$|"));
    // Lines with only a getElement call look up the element and set nothing.
    getElement("psiDataset");
    getElement("controlPanel").setProperty("borderType", "LOWERED_ETCHED");
    getElement("buttonPanel");
    getElement("startStopButton").setProperty("textOn", _simulation.translateString("View.startStopButton.textOn", "")).setProperty("imageOn", _simulation.translateString("View.startStopButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("textOff", _simulation.translateString("View.startStopButton.textOff", "")).setProperty("imageOff", _simulation.translateString("View.startStopButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"));
    getElement("stepButton").setProperty("image", _simulation.translateString("View.stepButton.image", "/org/opensourcephysics/resources/controls/images/step.gif"));
    getElement("resetButton").setProperty("image", _simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif"));
    // Restores the check box to its selected state and re-translates its text.
    getElement("colorCheckBox").setProperty("selected", "true").setProperty("text", _simulation.translateString("View.colorCheckBox.text", "phase as color"));
    getElement("sliderPanel").setProperty("borderType", "LOWERED_ETCHED");
    // Restores the slider range to 0.05 through 10 and its tooltip.
    getElement("aSlider").setProperty("minimum", "0.05").setProperty("maximum", "10").setProperty("tooltip", _simulation.translateString("View.aSlider.tooltip", "Initial Width = "));
    getElement("aField").setProperty("format", _simulation.translateString("View.aField.format", "0.000")).setProperty("size", _simulation.translateString("View.aField.size", "55,24"));
    getElement("aLabel").setProperty("text", _simulation.translateString("View.aLabel.text", "Initial width =")).setProperty("tooltip", _simulation.translateString("View.aLabel.tooltip", "packet width"));
    // Makes the momentum frame visible again with its translated title.
    getElement("momentumFrame").setProperty("title", _simulation.translateString("View.momentumFrame.title", "Momentum Space")).setProperty("visible", "true");
    getElement("momentumPlottingPanel").setProperty("autoscaleX", "true").setProperty("autoscaleY", "true").setProperty("title", _simulation.translateString("View.momentumPlottingPanel.title", "Momentum Space Wave Function")).setProperty("titleY", _simulation.translateString("View.momentumPlottingPanel.titleY", "|$\\Phi$|"));
    getElement("phiDataset");
    // The base-class reset runs last, after every element has its default properties again.
    super.reset();
  }

} // end of FreeParticleWavePacketView class
