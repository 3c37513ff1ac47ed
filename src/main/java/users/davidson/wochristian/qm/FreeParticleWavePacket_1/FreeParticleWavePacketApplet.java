/*
 * Runs the model inside an applet. init registers resource search paths and the library location
 * relative to the applet's code base, builds the model with automatic initialization, and hands
 * the main component to the simulation. When a parent frame exists, the wavefunctionFrame window
 * is captured as that component; otherwise mainComponent stays null. reset, initialize and stop
 * forward to the model.
 */
package users.davidson.wochristian.qm.FreeParticleWavePacket_1;

import java.awt.Component;
import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * A LauncherApplet subclass.
 */
 
public class FreeParticleWavePacketApplet extends LauncherApplet {
  private Component mainComponent = null;


  /**
   * Initializes the applet.
   */

// -------------------------------------------------------------
// Applet init
// -------------------------------------------------------------

   public void init() {
	 super.init();
     ResourceLoader.addSearchPath(getCodeBase()+"users/davidson/wochristian/qm/");
     ResourceLoader.addSearchPath("users/davidson/wochristian/qm/");
     Simulation.setPathToLibrary(getCodeBase()+"_library"); // for an applet
	 if(getParentFrame()!=null && getParentFrame() instanceof Frame) {
    	 	_model = new FreeParticleWavePacket("wavefunctionFrame",getParentFrame(),getCodeBase(),this,null,true);
    	 	_simulation = _model.getSimulation();
    	 	_view = _model.getView();
      	mainComponent = captureWindow(_model.getView(),"wavefunctionFrame");
    	 } else {
      	_model = new FreeParticleWavePacket(null,null,getCodeBase(),this,null,true);
      	_simulation = _model.getSimulation();
      	_view =_model.getView();
    	 }
    	 // The parent component is set before initEmersion, and it may be null when no parent
    	 // frame was found.
    	 _simulation.setParentComponent(mainComponent);
    	 _simulation.initEmersion();
   }

   public Component _getMainComponent() { return mainComponent; }

   public void _reset() { ((FreeParticleWavePacket)_model)._reset(); }

   public void _initialize() { ((FreeParticleWavePacket)_model)._initialize(); }

   public void stop() { ((FreeParticleWavePacket)_model)._onExit(); }

}
