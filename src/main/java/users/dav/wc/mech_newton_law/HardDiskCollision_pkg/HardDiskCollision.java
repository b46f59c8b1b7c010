package users.dav.wc.mech_newton_law.HardDiskCollision_pkg;

import java.awt.Frame;
import java.net.URL;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;

/**
 * Two hard disks of equal mass and diameter on a plane. Disk 0 is shot with velocity (1, 0) from (-0.8, b) at
 * disk 1, which rests at the origin; b is the impact parameter. The collision is elastic.
 */
public class HardDiskCollision extends Model {
  public HardDiskCollisionSimulation _simulation;
  public HardDiskCollisionView _view;

  public double[] x = new double[2], y = new double[2], vx = new double[2], vy = new double[2];
  public double t, dt, TOLERANCE, diameter, impact_parameter, xCM, yCM;

  public static void main(String[] _args) {
    _addHtmlPageInfo("Hard Disk Collision", "_default_", "Hard Disk Collision", "/users/dav/wc/mech_newton_law/HardDiskCollision/collision.html");
    _addHtmlPageInfo("Collision Model", "_default_", "Collision Model", "/users/dav/wc/mech_newton_law/HardDiskCollision/collision_model.html");
    _addHtmlPageInfo("Collision Activities", "_default_", "Collision Activities", "/users/dav/wc/mech_newton_law/HardDiskCollision/collision_activ.html");
    new HardDiskCollision("particleFrame", null, null, null, _args, true);
  }

  public HardDiskCollision(String _view, Frame _frame, URL _codebase, LauncherApplet _applet, String[] _args, boolean _showView) {
    super(_applet);
    new HardDiskCollisionSimulation(this, _view, _frame, _codebase, _showView);
  }

  public Simulation _getSimulation() { return _simulation; }

  public View _getView() { return _view; }

  public int _getPreferredStepsPerDisplay() { return 5; }

  public void _reset() { _simulation.reset(); }

  public void _initialize() { _simulation.initialize(); }

  public void _resetModel() {
    dt = 0.01;
    TOLERANCE = 1e-5;
    diameter = 0.2;
    impact_parameter = 0.1;
  }

  public void _initializeModel() {
    t = 0;
    x[0] = -0.8; y[0] = impact_parameter; vx[0] = 1; vy[0] = 0;
    x[1] = 0; y[1] = 0; vx[1] = 0; vy[1] = 0;
  }

  /**
   * The disks move in straight lines. When they would overlap at the end of the step while approaching, the
   * contact instant within the step is found by bisection to within TOLERANCE, the velocity components along
   * the line of centres are exchanged there (an elastic collision of equal masses), and the rest of the step is
   * completed.
   */
  public void _stepModel() {
    double[] x0 = x.clone(), y0 = y.clone();
    move(x0, y0, dt);
    if (distance() < diameter && (x[1] - x[0]) * (vx[1] - vx[0]) + (y[1] - y[0]) * (vy[1] - vy[0]) < 0) {
      double before = 0, after = dt;
      while (after - before > TOLERANCE) {
        double middle = (before + after) / 2;
        move(x0, y0, middle);
        if (distance() < diameter) after = middle;
        else before = middle;
      }
      move(x0, y0, before);
      double nx = (x[1] - x[0]) / distance(), ny = (y[1] - y[0]) / distance();
      double exchanged = (vx[1] - vx[0]) * nx + (vy[1] - vy[0]) * ny;
      vx[0] += exchanged * nx; vy[0] += exchanged * ny;
      vx[1] -= exchanged * nx; vy[1] -= exchanged * ny;
      move(x.clone(), y.clone(), dt - before);
    }
    t += dt;
  }

  private void move(double[] x0, double[] y0, double time) {
    for (int i = 0; i < 2; i++) {
      x[i] = x0[i] + vx[i] * time;
      y[i] = y0[i] + vy[i] * time;
    }
  }

  private double distance() { return Math.hypot(x[1] - x[0], y[1] - y[0]); }

  public void _fixedRelations() {
    xCM = (x[0] + x[1]) / 2;
    yCM = (y[0] + y[1]) / 2;
  }

  public void _method_for_startStop_actionOn() { _simulation.play(); }

  public void _method_for_startStop_actionOff() { _simulation.pause(); }

  public void _method_for_step_action() { _simulation.step(); }

  public void _method_for_reset_action() { _reset(); }

  public void _method_for_impactParameterField_action() { _initialize(); }
}
