/*
 * Applet entry point that builds the collision model inside a browser or launcher page. Before
 * init runs, a static block turns off four optional tool flags. init then registers resource
 * search paths and three description pages, builds the model, caches its simulation and view, and
 * starts the Moodle setup. Reset, initialize and stop are passed on to the model or its
 * simulation.
 */
package users.dav.wc.mech_newton_law.HardDiskCollision_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class HardDiskCollisionApplet extends LauncherApplet {
  
  static {
    // A static block runs once when the class loads, so these flags are already set before init
    // creates the model.
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadVideoTool = false;
    OSPRuntime.loadDataTool = false;
    OSPRuntime.loadExportTool = false;
  }

  public void  init() {
    super.init();
    ResourceLoader.addAppletSearchPath("/users/dav/wc/mech_newton_law/");
    ResourceLoader.addSearchPath(getCodeBase() + "users/dav/wc/mech_newton_law/");
    ResourceLoader.addSearchPath("users/dav/wc/mech_newton_law/");
    // These pages are registered before the model is built, and the simulation's constructor adds
    // description pages with the same three titles.
    HardDiskCollision._addHtmlPageInfo("Hard Disk Collision", "_default_", "Hard Disk Collision", 
    											"/users/dav/wc/mech_newton_law/HardDiskCollision/collision.html");
    HardDiskCollision._addHtmlPageInfo("Collision Model", "_default_", "Collision Model", 
    											"/users/dav/wc/mech_newton_law/HardDiskCollision/collision_model.html");
    HardDiskCollision._addHtmlPageInfo("Collision Activities", "_default_", "Collision Activities", 
    											"/users/dav/wc/mech_newton_law/HardDiskCollision/collision_activ.html");
    // With a parent frame, the model gets the window name "particleFrame" and that frame;
    // otherwise both are null.
    if(getParentFrame()!=null) {
      _model = new HardDiskCollision("particleFrame", getParentFrame(), getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view       = _model._getView();
    } else{
      _model = new HardDiskCollision(null, null, getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view       = _model._getView();
    }
    // This runs last because it goes through _simulation, which is assigned in either branch
    // above.
    _simulation.initMoodle();
  }

  /**
   * The cast is needed because _model is typed as the library's base model class.
   */
  public void _reset() {
    ((HardDiskCollision) _model)._reset();
  };

  public void _initialize() {
    ((HardDiskCollision) _model)._initialize();
  };

  /**
   * Leaving the page ends the run through the simulation's onExit.
   */
  public void stop() {
    _model._getSimulation().onExit();
  }
  
}
