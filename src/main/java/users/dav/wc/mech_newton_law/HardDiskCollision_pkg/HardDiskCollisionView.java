/*
 * View that connects the model's variables to the Swing and OSP display elements through named
 * control values. The constructor links the simulation and model and resets the model. It builds
 * every element on the event dispatch thread, then adds listeners for eleven variables.
 * propagateValues pushes model fields into the control, while read(name) copies an edited control
 * value back into the model. blockVariable clears a per-variable flag so propagateValues stops
 * pushing that variable until read or reset sets the flag again.
 */
package users.dav.wc.mech_newton_law.HardDiskCollision_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlParticleSet;
import org.colos.ejs.library.control.displayejs.ControlTraceSet;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlNumberField;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.TraceSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

class HardDiskCollisionView extends EjsControl implements View {
  private HardDiskCollisionSimulation _simulation = null;
  private HardDiskCollision _model = null;

  /**
   * These fields hold the objects that createControl creates, and they are null until it has run.
   */
  public  Component   particleFrame;
  public  DrawingPanel2D   drawingPanel;
  public  ElementSet   particles;
  public  TraceSet   particlePaths;
  public  InteractiveParticle   cm;
  public  JPanel   controlPanel;
  public  JPanel   buttonPanel;
  public  JButton   startStop;
  public  JButton   step;
  public  JButton   reset;
  public  JLabel   impactParameterLabel;
  public  JTextField   impactParameterField;
  public  JLabel   timeLabel;
  public  JTextField   timeField;

  /**
   * There is one flag for each listened variable; true lets propagateValues overwrite the control
   * value with the model's value.
   */
  private boolean __x_canBeChanged__ = true, __y_canBeChanged__ = true, __vx_canBeChanged__ = true, __vy_canBeChanged__ = true;
  private boolean __t_canBeChanged__ = true, __dt_canBeChanged__ = true, __TOLERANCE_canBeChanged__ = true, __diameter_canBeChanged__ = true;
  private boolean __impact_parameter_canBeChanged__ = true, __xCM_canBeChanged__ = true, __yCM_canBeChanged__ = true;

  public HardDiskCollisionView(HardDiskCollisionSimulation _simulation, String _name, Frame _frame) {
    super(_simulation, _name, _frame);
    this._simulation = _simulation;
    // The simulation must already hold the model, because it is fetched and cast here.
    this._model = (HardDiskCollision) _simulation.getModel();
    this._model._view = this;
    // The names "_simulation" and "_model" are the ones that element action strings use, such as
    // "_model._method_for_step_action()".
    this.addTarget("_simulation",_simulation);
    this.addTarget("_model",_model);

    // The model is reset before initialize and the first update, so its fields hold their starting
    // values.
    _model._resetModel();

    // Initialize 
    initialize();

    // Add element and create
    setUpdateSimulation(false);
    // If jnlp.codebase is not set, new URL(null) throws MalformedURLException; it is ignored and
    // the user codebase stays unchanged.
    try {
    	setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
    } catch(Exception exc) {
    }

    // The first update runs before any element exists; the second runs after creation, so the new
    // elements receive current values.
    update();
    // Swing components are built on the event dispatch thread. invokeAndWait blocks until they
    // exist, so addElementsMenuEntries sees them; exceptions are only printed.
    if(SwingUtilities.isEventDispatchThread())
      createControl();
    else
      try {
        SwingUtilities.invokeAndWait(new Runnable(){
          public void run() { createControl(); }
        });
      } catch(InvocationTargetException exc) {exc.printStackTrace(); } catch(InterruptedException exc) {exc.printStackTrace(); }
    addElementsMenuEntries();
    update();
    setUpdateSimulation(true);

    // Add Listeners to all input variables
    addListener("x"); addListener("y"); addListener("vx"); addListener("vy");
    addListener("t"); addListener("dt"); addListener("TOLERANCE"); addListener("diameter");
    addListener("impact_parameter"); addListener("xCM"); addListener("yCM");
  }

  /**
   * The no-argument read does nothing; only named reads move data into the model.
   */
  public void read() { };
  public void read(final String _name) {
    if("x".equals(_name)) {
      // Only the shorter length is copied: a control array of 3 into a model array of 2 copies 2
      // values, and a shorter control array leaves the later model entries unchanged.
      final double _array[] = (double[])getValue("x").getObject();
      int size = _array.length;
      if(size>_model.x.length) size = _model.x.length;
      for(int i=0; i<size; i++) { _model.x[i] = _array[i]; }
      // After a read, the flag is set to true so later propagation resumes for this variable.
      __x_canBeChanged__ = true;
    }
    if("y".equals(_name)) {
      final double _array[] = (double[])getValue("y").getObject();
      int size = _array.length;
      if(size>_model.y.length) size = _model.y.length;
      for(int i=0; i<size; i++) { _model.y[i] = _array[i]; }
      __y_canBeChanged__ = true;
    }
    if("vx".equals(_name)) {
      final double _array[] = (double[])getValue("vx").getObject();
      int size = _array.length;
      if(size>_model.vx.length) size = _model.vx.length;
      for(int i=0; i<size; i++) { _model.vx[i] = _array[i]; }
      __vx_canBeChanged__ = true;
    }
    if("vy".equals(_name)) {
      final double _array[] = (double[])getValue("vy").getObject();
      int size = _array.length;
      if(size>_model.vy.length) size = _model.vy.length;
      for(int i=0; i<size; i++) { _model.vy[i] = _array[i]; }
      __vy_canBeChanged__ = true;
    }
    // Scalar variables are read with getDouble and assigned directly to the model field.
    if("t".equals(_name)) { _model.t   = getDouble("t"); __t_canBeChanged__ = true;}
    if("dt".equals(_name)) { _model.dt   = getDouble("dt"); __dt_canBeChanged__ = true;}
    if("TOLERANCE".equals(_name)) { _model.TOLERANCE   = getDouble("TOLERANCE"); __TOLERANCE_canBeChanged__ = true;}
    if("diameter".equals(_name)) { _model.diameter   = getDouble("diameter"); __diameter_canBeChanged__ = true;}
    if("impact_parameter".equals(_name)) { _model.impact_parameter   = getDouble("impact_parameter"); __impact_parameter_canBeChanged__ = true;}
    if("xCM".equals(_name)) { _model.xCM   = getDouble("xCM"); __xCM_canBeChanged__ = true;}
    if("yCM".equals(_name)) { _model.yCM   = getDouble("yCM"); __yCM_canBeChanged__ = true;}
  }

  /**
   * _isPlaying and _isPaused are always pushed, because the startStop button is bound to
   * _isPaused.
   */
  public void propagateValues() {
    setValue("_isPlaying", _simulation.isPlaying());
    setValue("_isPaused", _simulation.isPaused());

    if(__x_canBeChanged__) { setValue("x", _model.x); }
    if(__y_canBeChanged__) { setValue("y", _model.y); }
    if(__vx_canBeChanged__) { setValue("vx", _model.vx); }
    if(__vy_canBeChanged__) { setValue("vy", _model.vy); }
    if(__t_canBeChanged__) { setValue("t",_model.t); }
    if(__dt_canBeChanged__) { setValue("dt",_model.dt); }
    if(__TOLERANCE_canBeChanged__) { setValue("TOLERANCE",_model.TOLERANCE); }
    if(__diameter_canBeChanged__) { setValue("diameter",_model.diameter); }
    if(__impact_parameter_canBeChanged__) { setValue("impact_parameter",_model.impact_parameter); }
    if(__xCM_canBeChanged__) { setValue("xCM",_model.xCM); }
    if(__yCM_canBeChanged__) { setValue("yCM",_model.yCM); }
  }

  /**
   * Names that match none of the eleven are ignored, and each call clears at most one flag.
   */
  public void blockVariable(final String _variable) {
    if("x".equals(_variable)) __x_canBeChanged__ = false;
    if("y".equals(_variable)) __y_canBeChanged__ = false;
    if("vx".equals(_variable)) __vx_canBeChanged__ = false;
    if("vy".equals(_variable)) __vy_canBeChanged__ = false;
    if("t".equals(_variable)) __t_canBeChanged__ = false;
    if("dt".equals(_variable)) __dt_canBeChanged__ = false;
    if("TOLERANCE".equals(_variable)) __TOLERANCE_canBeChanged__ = false;
    if("diameter".equals(_variable)) __diameter_canBeChanged__ = false;
    if("impact_parameter".equals(_variable)) __impact_parameter_canBeChanged__ = false;
    if("xCM".equals(_variable)) __xCM_canBeChanged__ = false;
    if("yCM".equals(_variable)) __yCM_canBeChanged__ = false;
  }

  /**
   * Builds the element tree; every element names as its parent an element added earlier in this
   * method, and most are given updateAfterModelAction() as a second action.
   */
  private void createControl() {
    // This is a hidden 100 by 100 frame named "_TOP_SECRET_", with no children.
    addElement(new ControlFrame(),"_TOP_SECRET_").setProperty("waitForReset","true").setProperty("visible","false").setProperty("background","green").setProperty("size","100,100");
    // The main window uses a border layout; the drawing panel goes in its centre and the control
    // panel in its south.
    particleFrame = (Component)addElement(new ControlFrame(),"particleFrame").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("exit","true").setProperty("waitForReset","true").setProperty("title","Hard Disk Collision").setProperty("layout","border:0,0").setProperty("visible","true").setProperty("location","4,11").setProperty("size","367,363").getObject();
    // Autoscaling is off, so both axes stay fixed from -1 to 1, with square scaling.
    drawingPanel = (DrawingPanel2D)addElement(new ControlDrawingPanel(),"drawingPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","center").setProperty("parent","particleFrame").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("minimumX","-1").setProperty("maximumX","1").setProperty("minimumY","-1").setProperty("maximumY","1").setProperty("square","true").getObject();
    // A particle set bound to the model arrays x and y, with width and height both taken from
    // diameter.
    particles = (ElementSet)addElement(new ControlParticleSet(),"particles").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel").setProperty("x","x").setProperty("y","y").setProperty("sizex","diameter").setProperty("sizey","diameter").setProperty("enabled","true").getObject();
    // The trace set has two traces that follow x and y, each keeping at most 200 connected points.
    particlePaths = (TraceSet)addElement(new ControlTraceSet(),"particlePaths").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel").setProperty("elementnumber","2").setProperty("x","x").setProperty("y","y").setProperty("maxpoints","200").setProperty("connected","true").getObject();
    // A marker 0.06 across, drawn in WHEEL style at the centre of mass (xCM, yCM).
    cm = (InteractiveParticle)addElement(new ControlParticle(),"cm").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","drawingPanel").setProperty("x","xCM").setProperty("y","yCM").setProperty("sizex","0.06").setProperty("sizey","0.06").setProperty("enabled","true").setProperty("style","WHEEL").setProperty("color","null").getObject();
    controlPanel = (JPanel)addElement(new ControlPanel(),"controlPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("position","south").setProperty("parent","particleFrame").setProperty("layout","flow:center,0,0").setProperty("border","8,2,2,2").setProperty("borderType","LOWERED_ETCHED").getObject();
    buttonPanel = (JPanel)addElement(new ControlPanel(),"buttonPanel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","controlPanel").setProperty("layout","flow:center,0,0").getObject();
    // Bound to _isPaused: the two states show the play or pause image and call the model's
    // actionOn or actionOff method.
    startStop = (JButton)addElement(new ControlTwoStateButton(),"startStop").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonPanel").setProperty("variable","_isPaused").setProperty("tooltip","Start and stop the simulation.").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("actionOn","_model._method_for_startStop_actionOn()").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif").setProperty("actionOff","_model._method_for_startStop_actionOff()").getObject();
    step = (JButton)addElement(new ControlButton(),"step").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonPanel").setProperty("image","/org/opensourcephysics/resources/controls/images/step.gif").setProperty("action","_model._method_for_step_action()").setProperty("tooltip","Advance the simulation.").getObject();
    reset = (JButton)addElement(new ControlButton(),"reset").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","buttonPanel").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("action","_model._method_for_reset_action()").setProperty("tooltip","Reset the simulation.").getObject();
    impactParameterLabel = (JLabel)addElement(new ControlLabel(),"impactParameterLabel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","controlPanel").setProperty("text","   b = ").getObject();
    // Edits write to impact_parameter and then call the model's field action.
    impactParameterField = (JTextField)addElement(new ControlNumberField(),"impactParameterField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","controlPanel").setProperty("variable","impact_parameter").setProperty("action","_model._method_for_impactParameterField_action()").getObject();
    timeLabel = (JLabel)addElement(new ControlLabel(),"timeLabel").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","controlPanel").setProperty("text","   t = ").setProperty("alignment","RIGHT").getObject();
    // This field shows t and is not editable, so it is never a source of input.
    timeField = (JTextField)addElement(new ControlNumberField(),"timeField").setProperty("_ejs_SecondAction_","updateAfterModelAction()").setProperty("parent","controlPanel").setProperty("variable","t").setProperty("editable","false").getObject();
  }

  /**
   * Reapplies the fixed element properties set in createControl, leaving variable bindings alone.
   * It then unblocks every variable before the superclass reset.
   */
  public void reset() {
    getElement("particleFrame").setProperty("title","Hard Disk Collision").setProperty("visible","true");
    getElement("drawingPanel").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("minimumX","-1").setProperty("maximumX","1").setProperty("minimumY","-1").setProperty("maximumY","1").setProperty("square","true");
    getElement("particles").setProperty("enabled","true");
    getElement("particlePaths").setProperty("elementnumber","2").setProperty("maxpoints","200").setProperty("connected","true");
    getElement("cm").setProperty("sizex","0.06").setProperty("sizey","0.06").setProperty("enabled","true").setProperty("style","WHEEL").setProperty("color","null");
    getElement("controlPanel").setProperty("border","8,2,2,2").setProperty("borderType","LOWERED_ETCHED");
    getElement("buttonPanel");
    getElement("startStop").setProperty("tooltip","Start and stop the simulation.").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    getElement("step").setProperty("image","/org/opensourcephysics/resources/controls/images/step.gif").setProperty("tooltip","Advance the simulation.");
    getElement("reset").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("tooltip","Reset the simulation.");
    getElement("impactParameterLabel").setProperty("text","   b = ");
    getElement("impactParameterField");
    getElement("timeLabel").setProperty("text","   t = ").setProperty("alignment","RIGHT");
    getElement("timeField").setProperty("editable","false");
    __x_canBeChanged__ = true; __y_canBeChanged__ = true; __vx_canBeChanged__ = true; __vy_canBeChanged__ = true; __t_canBeChanged__ = true; __dt_canBeChanged__ = true; __TOLERANCE_canBeChanged__ = true; __diameter_canBeChanged__ = true; __impact_parameter_canBeChanged__ = true; __xCM_canBeChanged__ = true; __yCM_canBeChanged__ = true;
    super.reset();
  }

}
