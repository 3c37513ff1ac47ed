/*
 * Computes and animates a free Gaussian wave packet in closed form, plotting the position-space
 * wave function at time t beside a fixed momentum-space Gaussian. The framework calls reset to
 * allocate the arrays and set defaults, step to advance t and widen the plotted x range, and
 * update to refill both curves from the current t, a, beta and scale. The model shares its public
 * fields with the simulation and view built in the constructor. The button, checkbox, slider and
 * field handlers change those fields only while the simulation loop is disabled.
 */
package users.davidson.wochristian.qm.FreeParticleWavePacket_1;

import java.util.HashSet;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class FreeParticleWavePacket
      extends AbstractModel {
// -------------------------------------------------------------
// Global variables
// -------------------------------------------------------------


    public FreeParticleWavePacketSimulation _simulation = null;
    public FreeParticleWavePacketView _view = null;
    public FreeParticleWavePacket _model = this;

    public static String _getEjsModel() {
      return "users/davidson/wochristian/qm/FreeParticleWavePacket.xml";
    }

    public static String _getModelDirectory() {
      return "users/davidson/wochristian/qm/";
    }

    /**
     * Builds a new set on every call, holding the description page and its image.
     */
    public static Set<String> _getEjsResources() {
      Set<String> result = new HashSet<String>();
      result.add("users/davidson/wochristian/qm/FreeParticleWavePacket/FreeParticleWavePacket.html");
      result.add("users/davidson/wochristian/qm/FreeParticleWavePacket/FreeParticlePacket.gif");
      return result;
    }

// -------------------------------------------------------------
// Main Entry Point
// -------------------------------------------------------------

    /**
     * Main method.
     * Launches the model as a standalone application
     */
    public static void main(String[] args) {
      String look = null;
      boolean decoration = true;
      if(args!=null) {
        // The token after -_lookAndFeel is consumed as its value by pre-incrementing i, so the
        // loop does not read it again as a flag.
        for(int i=0; i<args.length; i++) {
          if(args[i].equals("-_lookAndFeel")) {
            look = args[++i];
          } else if(args[i].equals("-_decorateWindows")) {
            decoration = true;
          } else if(args[i].equals("-_doNotDecorateWindows")) {
            decoration = false;
          }
        }
      }
      // The decoration flag is applied only together with a look and feel; on its own it has no
      // effect.
      if(look!=null) {
        OSPRuntime.setLookAndFeel(decoration,look);
      }
      ResourceLoader.addSearchPath("users/davidson/wochristian/qm/");
      // Both paths set the same library path; underOSPeJS only records whether the osp_ejs system
      // property was present.
      boolean underOSPeJS = false;
      try {
        if(System.getProperty("osp_ejs")!=null) {
          Simulation.setPathToLibrary("C:/ejs/EJS_4.1/bin/");
          underOSPeJS = true;
        }
      } catch (Exception exc) { }
      if(!underOSPeJS) {
        Simulation.setPathToLibrary( "C:/ejs/EJS_4.1/bin/");
      }
      new FreeParticleWavePacket(args);
    }

// -------------------------------------------------------------
// Constructors
// -------------------------------------------------------------

    public FreeParticleWavePacket() { this(null,null,null,null,null,false); }

    public FreeParticleWavePacket(String[] args) { this(null,null,null,null,args,true); }

    public FreeParticleWavePacket(String view,
                                  java.awt.Frame aParentFrame, java.net.URL aCodeBase,
                                  org.colos.ejs.library.LauncherApplet anApplet,
                                  String[] args,
                                  boolean initAutomatically) {
    __theArguments = args;
    __theApplet = anApplet;
 // ---- Set the preferred format to use '.' as the decimal separator
    java.text.NumberFormat specialNumberFormat = java.text.NumberFormat.getInstance();
    if(specialNumberFormat instanceof java.text.DecimalFormat) {
      java.text.DecimalFormatSymbols symbols = ((java.text.DecimalFormat) specialNumberFormat).getDecimalFormatSymbols();
      symbols.setDecimalSeparator('.');
      ((java.text.DecimalFormat) specialNumberFormat).setDecimalFormatSymbols(symbols);
    }
    // The simulation constructor itself assigns _simulation and _view on this model and calls its
    // reset before returning; processArguments then runs on the fully built simulation.
    _simulation = new FreeParticleWavePacketSimulation(this,view,aParentFrame,aCodeBase,initAutomatically);
    _view = (FreeParticleWavePacketView) _simulation.getView();
    _simulation.processArguments(args);
  }

  public View getView() { return _view; }
  public Simulation getSimulation() { return _simulation; }

  /**
   * Resets the initial conditions through the external object.
   */
  public void _resetSolvers() { _external.resetIC(); }

  /** Initialization command for external apps (empty for this model)
   */
  public String _externalInitCommand(String string) {
    return "";
  }

  /** Methods to set and get values for an external app (nothing to exchange for this model)
   */
  public synchronized void _externalSetValues(boolean forReading, org.colos.ejs.library.external.ExternalApp app) {
  }

  public synchronized void _externalGetValues(boolean forReading, org.colos.ejs.library.external.ExternalApp app) {
  }

// -------------------------------------------------------------
// Variable Declarations
// -------------------------------------------------------------

  public int displayMode = 2;
  /**
   * Arrays are sized from n only in reset, and the constraint loops count by x.length, so a change
   * to n takes effect at the next reset.
   */
  public int n = 500;
  public double xmin = -10.0;
  public double xmax = 10.0;
  /**
   * Half-width of the plotted x interval; it only grows through scaleAxis and returns to xmax in
   * changePacketWidth and reset.
   */
  public double scale = xmax;
  public double[] x;
  public double[] rePsi;
  public double[] imPsi;
  public double[] p;
  public double[] rePhi;
  public double[] imPhi;
  public double t = 0.0;
  public double dt = 0.1;
  public double ymin = -1.0;
  public double ymax = 1.0;
  public boolean centered = false;
  public double m = 1.0;
  public double hbar = 1.0;
  public double sigma = 1.0;
  /**
   * With sigma = 1 these give a = 0.5 and beta = 2*hbar*a/m = 1; reset and changePacketWidth
   * recompute both.
   */
  public double a = 1.0/(2*sigma*sigma);
  public double beta = 2*hbar*a/m;






// -------------------------------------------------------------
// Custom Code
// -------------------------------------------------------------

  /** Evolution step */
  public void _evolution1() {
    // Time advances before the rescale, so scaleAxis sizes the range for the new t.
    t += dt;
    scaleAxis();
  }

  /** Constraint loop 1: position space wave function */
  public void _constraints1() {
    double xdat = -scale;
    // The grid spans [-scale, scale] with n points; for scale = 10 and n = 500, h = 20/499 ≈
    // 0.040.
    double h = 2*scale/(n-1);
    double fact = Math.pow(2*a/Math.PI,0.25);
    int N = x.length;
    for(int i = 0; i < N; i++) {
      x[i] = xdat;
      // Psi has magnitude fact*exp(-x^2*coefT)/(1+beta^2 t^2)^(1/4), a global phase of -atan(beta
      // t)/2 and an x-dependent phase of coefT*beta*t*x^2; at t = 0 both phases vanish and Psi is
      // the real Gaussian fact*exp(-a x^2).
      double coefT = a/(1 + beta*beta*t*t);
      double A = fact*Math.exp(-xdat*xdat*coefT);
      double phase = -Math.atan2(beta*t,1)/2;
      double re = A*Math.cos(phase)/Math.pow((1 + beta*beta*t*t),0.25);
      double im = A*Math.sin(phase)/Math.pow((1 + beta*beta*t*t),0.25);
      phase = coefT*beta*t*xdat*xdat;
      double cosphase = Math.cos(phase);
      double sinphase = Math.sin(phase);
      // Multiplies (re + i im) by (cos + i sin) to apply the x-dependent phase.
      rePsi[i] = re*cosphase-im*sinphase;
      imPsi[i] = re*sinphase + im*cosphase;
      xdat += h;
    }
  }

  /** Constraint loop 2: momentum space wave function */
  public void _constraints2() {
    // The momentum grid uses the fixed [xmin, xmax] range, not scale, so it does not widen as time
    // passes.
    double pdat = xmin;
    double h = (xmax-xmin)/(n-1);
    double fact = Math.pow(2/Math.PI/a,0.25);
    int N = x.length;
    for(int i=0; i<N; i++) {
      p[i] = pdat;
      // Phi is the real Gaussian fact*exp(-p^2/a) with no dependence on t; with a = 0.5, fact =
      // (4/pi)^0.25 ≈ 1.06.
      rePhi[i] = fact*Math.exp(-pdat*pdat/a);
      imPhi[i]=0.0;
      pdat += h;
    }
  }

  public void changePacketWidth() {
    t=0;
    // The clamp caps a at 1/(2*0.05^2) = 200 and beta at 400, and keeps a zero width from dividing
    // by zero.
    sigma = Math.max(0.05,sigma);
    a = 1/(2*sigma*sigma);
    beta = 2*hbar*a/m;
	// Restarting t and scale first means scaleAxis sizes the range for the new packet's initial
	// shape.
	scale = xmax;
	scaleAxis();
  }

  public void scaleAxis() {
    double scl = scale;
    double fact = Math.pow(2*a/Math.PI,0.25);
    double coefT = a/(1 + beta*beta*t*t);
    double value = fact*Math.exp(-scl*scl*coefT);
    // Grows scl by 0.5% per pass until the amplitude fact*exp(-scl^2*coefT) falls to 0.01,
    // computing value before each increment, so scl stops one step past that point. With sigma = 1
    // and t = 10, coefT = 0.5/101 and the loop ends near scl ≈ 29.6. At t = 0 and scale = 10 the
    // value is already tiny, so the loop never runs.
    while (value>0.01) {
      value = fact*Math.exp(-scl*scl*coefT);
      scl*=1.005;
    }
    // Keeps the range at least ±xmax.
    scl = Math.max(scl,xmax);
    scale = scl;
  }

  public String _method_for_wavefunctionPlottingPanel_BRmessage() {
  	// Shows the current time to two decimals, for example t=1.50.
  	return("t="+_format(t,"0.00"));
  }
   public void _method_for_startStopButton_actionOn() {
      // Each control handler runs between disableLoop and enableLoop, so model fields change while
      // the simulation loop is held off.
      _simulation.disableLoop();
      _play();
      _simulation.enableLoop();
  }
   public void _method_for_startStopButton_actionOff() {
      _simulation.disableLoop();
      _pause();
      _simulation.enableLoop();
  }
   public void _method_for_stepButton_action() {
      _simulation.disableLoop();
      _step();
      _simulation.enableLoop();
  }
   public void _method_for_resetButton_action() {
      _simulation.disableLoop();
      _reset();
      _simulation.enableLoop();
  }
    /**
     * Checked gives displayMode 2 with the y axis starting at 0; unchecked gives displayMode 1,
     * centered, with the y axis symmetric about zero.
     */
    public void _method_for_colorCheckBox_actionon() {
    _simulation.disableLoop();
    displayMode = 2;
    centered = false;
    ymin = 0;
    _simulation.enableLoop();
    }
   public void _method_for_colorCheckBox_actionoff() {
      _simulation.disableLoop();
      displayMode = 1;
      centered = true;
      ymin = -ymax;
      _simulation.enableLoop();
  }
   public boolean _method_for_aSlider_enabled() {
     // The width slider is enabled only while paused, so the width never changes while time runs.
     return  _isPaused();
  }
   public void _method_for_aSlider_dragaction() {
      _simulation.disableLoop();
      // The slider and the text field both go through changePacketWidth, which also sets t back to
      // zero.
      changePacketWidth();
      _simulation.enableLoop();
  }
   public void _method_for_aField_action() {
      _simulation.disableLoop();
      changePacketWidth();
      _simulation.enableLoop();
  }
  
/** Resets the data */
  public synchronized void reset() {
    // variables
    displayMode = 2;
    n = 500;
    xmin = -10.0;
    xmax = 10.0;
    scale = xmax;
    // All six arrays are reallocated with the same length n, which the constraint loops rely on
    // through x.length.
    x = new double[n];
    {
      for(int i = 0; i < n; i++) x[i] = 0.0;
    }
    rePsi = new double[n];
    {
      for(int i = 0; i < n; i++) rePsi[i] = 0.0;
    }
    imPsi = new double[n];
    {
      for(int i = 0; i < n; i++) imPsi[i] = 0.0;
    }
    p = new double[n];
    {
      for(int i = 0; i < n; i++) p[i] = 0.0;
    }
    rePhi = new double[n];
    {
      for(int i = 0; i < n; i++) rePhi[i] = 0.0;
    }
    imPhi = new double[n];
    {
      for(int i = 0; i < n; i++) imPhi[i] = 0.0;
    }
    t = 0.0;
    dt = 0.1;
    ymin = -1.0;
    ymax = 1.0;
    centered = false;
    m = 1.0;
    hbar = 1.0;
    sigma = 1.0;
    // a and beta are recomputed from the restored sigma, hbar and m.
    a = 1/(2*sigma*sigma);
    beta = 2*hbar*a/m;
  }

/**
 * Initializes the data
 */
  public synchronized void initialize() {
    _resetSolvers();
  }

/**
 * Evolves the system.
 */
  public synchronized void step() {
    _evolution1();
  }

/**
 * Updates the values of the attached objects.
 */
  public synchronized void update() {
    // The position loop fills x and Psi, then the momentum loop fills p and Phi; step changes only
    // t and scale, and these loops turn those values into the plotted curves.
    _constraints1();
    _constraints2();
  }

// Releases the large data sets
 public void _freeMemory() {
	  // Until reset allocates the arrays again, update would index null arrays.
	  x = null;
	  rePsi = null;
	  imPsi = null;
	  p = null;
	  rePhi = null;
	  imPhi = null;
	  System.gc();
 }

}
