/*
 * Binds the model to its view and sets up the EJS run loop. The constructor records whether it
 * runs under EJS, links the model and view in both directions, fixes the frame rate and steps per
 * frame, resets with autoplay off, and registers the description page. getWindowsList and
 * getMainWindow name the two frames, and setViewLocale sets the localised titles, images and
 * labels of the view elements.
 */
package users.davidson.wochristian.qm.FreeParticleWavePacket_1;

import java.util.ArrayList;

import org.colos.ejs.library.Simulation;

/**
 * A class to control the simulation framework.
 */
class FreeParticleWavePacketSimulation
       extends Simulation {

  public FreeParticleWavePacketSimulation(FreeParticleWavePacket _model,
                                          String _view,
                                          java.awt.Frame aParentFrame, java.net.URL aCodeBase,
                                          boolean initAutomatically) {
      try {
        // If reading the osp_ejs property throws, for example a SecurityException, the simulation
        // falls back to not running under EJS.
        setUnderEjs("true".equals(System.getProperty("osp_ejs")));
      } catch (Exception exc) {
        setUnderEjs(false);
      }
      setCodebase(aCodeBase);
      setModel(_model);
      // The model's _simulation and _view fields are assigned here, inside construction, so they
      // are set before reset runs below.
      _model._simulation = this;
 // ---- Create the view ----
      _model._view = new FreeParticleWavePacketView(this,_view,aParentFrame);
      setView(_model._view);
 // Set Default values for control variables
      // At 20 frames per second with one step per frame and dt = 0.1, t advances 2 time units per
      // second.
      setFPS(20);
      setStepsPerDisplay(1);
      // Both branches leave autoplay off and call reset; only their order differs.
      if(initAutomatically) {
        setAutoplay(false);
        reset();
      } else {
    	  reset();
    	  setAutoplay(false);
      }
      addDescriptionPage("Free Particle Wave Packet","users/davidson/wochristian/qm/FreeParticleWavePacket/FreeParticleWavePacket.html",875,438);
  }

  /**
   * Lists the two frame names; the first, wavefunctionFrame, is also the main window and the one
   * the applet captures.
   */
  public ArrayList getWindowsList() {
    ArrayList windowsList = new ArrayList();
    windowsList.add("wavefunctionFrame");
    windowsList.add("momentumFrame");
    return windowsList;
  }

  public String getMainWindow() { return "wavefunctionFrame"; }

  protected void setViewLocale() {
  // Each property is looked up by its View.element.property key through translateString, which
  // falls back to the literal second argument; for example, the wavefunctionFrame size defaults to
  // 563,376.
  getView().getElement("wavefunctionFrame")
  .setProperty("title",translateString("View.wavefunctionFrame.title","Position Space"))
  .setProperty("size",translateString("View.wavefunctionFrame.size","563,376"));
  	getView().getElement("wavefunctionPlottingPanel")
  	.setProperty("title",translateString("View.wavefunctionPlottingPanel.title","Position Space Wave Function"))
  	.setProperty("titleY",translateString("View.wavefunctionPlottingPanel.titleY","|$\\Psi$|"));
  	// Elements without localisable properties are only fetched here.
  	getView().getElement("psiDataset");
  getView().getElement("controlPanel");
  getView().getElement("buttonPanel");
  getView().getElement("startStopButton")
  .setProperty("textOn",translateString("View.startStopButton.textOn",""))
  .setProperty("imageOn",translateString("View.startStopButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
  .setProperty("textOff",translateString("View.startStopButton.textOff",""))
  .setProperty("imageOff",translateString("View.startStopButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
  getView().getElement("stepButton")
  .setProperty("image",translateString("View.stepButton.image","/org/opensourcephysics/resources/controls/images/step.gif"));
  getView().getElement("resetButton")
  .setProperty("image",translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
  getView().getElement("colorCheckBox")
  .setProperty("text",translateString("View.colorCheckBox.text","phase as color"));
  getView().getElement("sliderPanel");
  getView().getElement("aSlider")
  .setProperty("tooltip",translateString("View.aSlider.tooltip","Initial Width = "));
  getView().getElement("aField")
  .setProperty("format",translateString("View.aField.format","0.000"))
  .setProperty("size",translateString("View.aField.size","55,24"));
  getView().getElement("aLabel")
  .setProperty("text",translateString("View.aLabel.text","Initial width ="))
  .setProperty("tooltip",translateString("View.aLabel.tooltip","packet width"));
  	getView().getElement("momentumFrame")
  	.setProperty("title",translateString("View.momentumFrame.title","Momentum Space"))
  	.setProperty("size",translateString("View.momentumFrame.size","563,312"));
  	getView().getElement("momentumPlottingPanel")
  	.setProperty("title",translateString("View.momentumPlottingPanel.title","Momentum Space Wave Function"))
  	.setProperty("titleY",translateString("View.momentumPlottingPanel.titleY","|$\\Phi$|"));
  	getView().getElement("phiDataset");
      // The superclass locale step runs after every element property above has been set.
      super.setViewLocale();
  }

}
