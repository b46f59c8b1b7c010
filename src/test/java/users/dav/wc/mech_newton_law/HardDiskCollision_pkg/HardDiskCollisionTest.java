/*
 * Drives HardDiskCollision through its view's Swing controls, and through direct _stepModel calls,
 * checking the window, play, pause, step, reset, the impact-parameter field, the collision rule,
 * dragging, the description pages and the applet path. Each test builds a fresh model in start,
 * and close disposes every frame afterwards, so tests share only static state such as the
 * registered page info. Swing actions go through onEdt, so they finish on the event thread before
 * any assertion reads the model. The class's own main is run in a child JVM to check that closing
 * the window ends the program.
 */
package users.dav.wc.mech_newton_law.HardDiskCollision_pkg;

import static org.junit.Assert.*;

import java.applet.AppletStub;
import java.awt.*;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.swing.*;

import org.colos.ejs.library.control.displayejs.ControlTraceSet;
import org.junit.*;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class HardDiskCollisionTest {
  private HardDiskCollision model;
  private HardDiskCollisionView view;

  /** main registers the description pages */
  @BeforeClass public static void startOnce() throws Exception {
    // main stores the three page infos in Model's static map, where every later model finds them.
    HardDiskCollision.main(new String[0]);
    // Disposes the window main opened, so only each test's own model remains.
    new HardDiskCollisionTest().close();
  }

  @Before public void start() {
    // Null codebase and applet with showView true make the model open its own window, not run
    // inside an applet.
    model = new HardDiskCollision("particleFrame", null, null, null, new String[0], true);
    view = model._view;
  }

  @After public void close() throws Exception {
    onEdt(() -> { for (Frame frame : Frame.getFrames()) frame.dispose(); });
  }

  private static void onEdt(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }

  private static void type(JTextField field, String text) throws Exception {
    // postActionEvent fires the field's action listeners as Enter would.
    onEdt(() -> { field.setText(text); field.postActionEvent(); });
  }

  /**
   * Points held by the first path of the trace set.
   */
  private int points() { return ((ControlTraceSet) view.particlePaths).size(0); }

  /**
   * Strips the resource path so only the icon's file name is compared.
   */
  private String icon() { return ((ImageIcon) view.startStop.getIcon()).getDescription().replaceAll(".*/", ""); }

  @Test public void startShowsTheWindow() throws Exception {
    JFrame frame = (JFrame) view.particleFrame;
    DrawingPanel2D panel = view.drawingPanel;
    BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
    // Paints into an offscreen image so single pixel colours can be checked.
    onEdt(() -> panel.paint(image.getGraphics()));
    assertTrue(frame.isShowing());
    assertEquals("Hard Disk Collision", frame.getTitle());
    assertEquals(new Dimension(367, 363), frame.getSize());
    // World width 2 must span as many pixels across as up, so disks draw round.
    assertEquals(panel.xToPixel(1) - panel.xToPixel(-1), panel.yToPixel(-1) - panel.yToPixel(1), 1e-9);
    // (0.05, 0) lies inside disk 1, radius 0.1 at the origin, so it is filled red; 0.13 lies
    // outside both disks.
    assertEquals(Color.RED.getRGB(), image.getRGB((int) panel.xToPixel(0.05), (int) panel.yToPixel(0)));
    assertEquals(Color.WHITE.getRGB(), image.getRGB((int) panel.xToPixel(0.13), (int) panel.yToPixel(0)));
    assertEquals("play.gif", icon());
    assertEquals("0.1", view.impactParameterField.getText());
    assertTrue(view.impactParameterField.isEditable());
    assertEquals("0.0", view.timeField.getText());
    assertFalse(view.timeField.isEditable());
  }

  @Test public void playRunsAndPauseStops() throws Exception {
    onEdt(view.startStop::doClick);
    // The sleep lets the timer run some display steps.
    Thread.sleep(400);
    assertEquals("pause.gif", icon());
    onEdt(view.startStop::doClick);
    // After pause, t is read once and must not change over the next 300 ms.
    double t = model.t;
    Thread.sleep(300);
    assertTrue(t > 0);
    assertEquals(t, model.t, 0);
    assertEquals("play.gif", icon());
    assertTrue(points() > 1);
    assertEquals((model.x[0] + model.x[1]) / 2, model.xCM, 1e-12);
  }

  @Test public void stepAdvancesOneDisplayStep() throws Exception {
    onEdt(view.step::doClick);
    // With dt 0.01, t of 0.05 means five model steps per click; disk 0 at speed 1 goes from -0.8
    // to -0.75.
    assertEquals(0.05, model.t, 1e-12);
    assertEquals(-0.75, model.x[0], 1e-12);
    assertEquals("0.05", view.timeField.getText());
  }

  @Test public void resetRestoresTheStart() throws Exception {
    type(view.impactParameterField, "0.15");
    // One event-thread task, so reset must pause the timer that startStop just started.
    onEdt(() -> { view.step.doClick(); view.startStop.doClick(); view.reset.doClick(); });
    assertEquals(0, model.t, 0);
    assertEquals(0.1, model.impact_parameter, 0);
    assertEquals(0.1, model.y[0], 0);
    // initialize clears the trace and the following update adds one point.
    assertEquals(1, points());
    assertTrue(model._simulation.isPaused());
  }

  @Test public void impactParameterFieldReinitializes() throws Exception {
    onEdt(view.step::doClick);
    // The field's action reruns _initializeModel with the new b, so y[0] follows and t returns to
    // 0, while _resetModel is not run.
    type(view.impactParameterField, "0.15");
    assertEquals(0.15, model.impact_parameter, 0);
    assertEquals(0.15, model.y[0], 0);
    assertEquals(-0.8, model.x[0], 0);
    assertEquals(0, model.t, 0);
    assertEquals(1, points());
    // Text that is not a number leaves the variable alone, and the field shows the last value
    // again.
    type(view.impactParameterField, "abc");
    assertEquals(0.15, model.impact_parameter, 0);
    assertEquals("0.15", view.impactParameterField.getText());
  }

  private void shoot(String b) throws Exception {
    type(view.impactParameterField, b);
    // 200 steps of 0.01 is 2 time units, well past contact, which for b 0 comes at t 0.6; the view
    // is not updated here.
    for (int i = 0; i < 200; i++) model._stepModel();
  }

  @Test public void collisionRule() throws Exception {
    shoot("0");
    // Head-on, disk 0 stops where the centres touch, -0.2; bisection finds that instant only to
    // TOLERANCE.
    assertEquals(-0.2, model.x[0], 1e-4);
    assertArrayEquals(new double[] { 0, 1 }, model.vx, 1e-12);
    shoot("0.1");
    // Equal masses, elastic: the outgoing velocities are perpendicular and momentum (1, 0) is
    // kept.
    assertEquals(0, model.vx[0] * model.vx[1] + model.vy[0] * model.vy[1], 1e-12);
    assertEquals(1, model.vx[0] + model.vx[1], 1e-12);
    assertEquals(0, model.vy[0] + model.vy[1], 1e-12);
    shoot("0.2");
    // At b 0.2 the centres never come closer than one diameter, so velocities are exactly
    // unchanged.
    assertArrayEquals(new double[] { 1, 0 }, model.vx, 0);
    // Overlapping disks that move apart do not collide.
    model.x = new double[] { -0.05, 0.05 };
    model.vx = new double[] { -1, 1 };
    // Distance 0.1 is below the diameter, but relative position times relative velocity is 0.1
    // times 2, positive, so the disks are separating.
    model._stepModel();
    assertArrayEquals(new double[] { -1, 1 }, model.vx, 0);
  }

  /** Starts the program as main does, then closes its window as a user would. */
  public static void main(String[] args) throws Exception {
    HardDiskCollision.main(args);
    onEdt(() -> {
      for (Frame frame : Frame.getFrames())
        if (frame.getTitle().equals("Hard Disk Collision")) frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    });
  }

  @Test public void closingTheWindowEndsTheProgram() throws Exception {
    // Same JVM and class path; inheritIO shows the child's output in this test's.
    Process program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
        HardDiskCollisionTest.class.getName()).inheritIO().start();
    boolean ended = program.waitFor(30, TimeUnit.SECONDS);
    // The child is killed whether or not it ended, so a hung one does not outlive the test.
    program.destroyForcibly();
    assertTrue(ended);
    assertEquals(0, program.exitValue());
  }

  private static void mouse(Component panel, int id, int x, int y) {
    // Button 1 with click count 1, dispatched straight to the panel without the system queue.
    panel.dispatchEvent(new MouseEvent(panel, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
  }

  @Test public void draggingADiskMovesItInTheModel() throws Exception {
    DrawingPanel2D panel = view.drawingPanel;
    double[] to = new double[2];
    onEdt(() -> {
      // The pixel of the origin, where disk 1 rests.
      int x = (int) panel.xToPixel(0), y = (int) panel.yToPixel(0);
      mouse(panel, MouseEvent.MOUSE_PRESSED, x, y);
      // 40 pixels right and 30 up, since pixel y grows downwards.
      mouse(panel, MouseEvent.MOUSE_DRAGGED, x + 40, y - 30);
      to[0] = panel.pixelToX(x + 40);
      to[1] = panel.pixelToY(y - 30);
    });
    // The drag is read back into the model's x[1] and y[1].
    assertArrayEquals(to, new double[] { model.x[1], model.y[1] }, 1e-12);
    assertEquals((model.y[0] + model.y[1]) / 2, model.yCM, 1e-12);
    onEdt(view.step::doClick);
    // Disk 1 is at rest, so a step leaves it where it was dropped.
    assertEquals(to[0], model.x[1], 1e-12);
  }

  @Test public void descriptionShowsThePages() throws Exception {
    // get() fails the test if no Description frame is showing.
    JFrame description = (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && f.getTitle().equals("Description")).findFirst().get();
    JTabbedPane tabs = (JTabbedPane) description.getContentPane().getComponent(0);
    assertEquals(3, tabs.getTabCount());
    assertEquals("Collision Model", tabs.getTitleAt(1));
    // Tab 1 holds collision_model.html, whose text mentions bisection.
    assertTrue(((JEditorPane) ((JScrollPane) tabs.getComponentAt(1)).getViewport().getView()).getText().contains("bisection"));
  }

  private static HardDiskCollisionApplet applet(JFrame host, String... parameters) throws Exception {
    Map<String, String> map = new HashMap<>();
    for (String parameter : parameters) map.put(parameter.split("=")[0], parameter.split("=")[1]);
    URL codeBase = HardDiskCollisionApplet.class.getProtectionDomain().getCodeSource().getLocation();
    HardDiskCollisionApplet applet = new HardDiskCollisionApplet();
    // The stub answers getParameter from the map and every other call with the code base.
    applet.setStub((AppletStub) Proxy.newProxyInstance(AppletStub.class.getClassLoader(), new Class<?>[] { AppletStub.class },
        (proxy, method, args) -> method.getName().equals("getParameter") ? map.get(args[0]) : codeBase));
    // Without a host the applet has no frame ancestor, so getParentFrame returns null.
    if (host != null) host.add(applet);
    onEdt(applet::init);
    return applet;
  }

  @Test public void appletRunsTheSimulationInsideItselfUntilStopped() throws Exception {
    JFrame host = new JFrame();
    HardDiskCollisionApplet applet = applet(host);
    HardDiskCollision model = (HardDiskCollision) applet._model;
    assertSame(host, applet.getParentFrame());
    // captureWindow moved the window's content, with the drawing panel, into the applet.
    assertTrue(SwingUtilities.isDescendingFrom(model._view.drawingPanel, applet));
    assertFalse(model._view.particleFrame.isShowing());
    // stop must pause the run and dispose the simulation's windows.
    onEdt(() -> { model._view.step.doClick(); applet._reset(); model._view.startStop.doClick(); applet.stop(); });
    assertEquals(0, model.t, 0);
    assertTrue(model._simulation.isPaused());
    assertFalse(model._view.particleFrame.isDisplayable());
    assertNull(applet(null).getParentFrame());
  }

  @Test public void appletParameters() throws Exception {
    // With all six Moodle parameters a connection is made; without the sixth, username, none is.
    String[] moodle = { "moodle_upload_file=f", "ejsapp_id=1", "user_id=2", "context_id=3", "language=en", "username=u" };
    assertNotNull(applet(null, moodle)._simulation.moodle);
    assertNull(applet(null, Arrays.copyOf(moodle, 5))._simulation.moodle);
    assertEquals("es", applet(null, "locale=es")._simulation.getLocaleItem().getKeyword());
    assertEquals("_default_", applet(null)._simulation.getLocaleItem().getKeyword());
  }
}
