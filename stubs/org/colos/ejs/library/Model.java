// Stand-in for the EJS runtime's Model: the base of a simulation's model.
package org.colos.ejs.library;

import java.util.HashMap;
import java.util.Map;

public abstract class Model {
  /** Title and resource path of each description page, by page name and locale keyword. */
  static final Map<String, String[]> htmlPages = new HashMap<>();
  private final LauncherApplet applet;

  protected Model(LauncherApplet applet) { this.applet = applet; }

  public static void _addHtmlPageInfo(String page, String locale, String title, String path) {
    htmlPages.put(page + "/" + locale, new String[] { title, path });
  }

  public boolean _isApplet() { return applet != null; }

  public LauncherApplet _getApplet() { return applet; }

  public abstract Simulation _getSimulation();

  public abstract View _getView();

  /** Sets the variables to their initial values. */
  public abstract void _resetModel();

  public abstract void _initializeModel();

  public abstract void _stepModel();

  /** Recomputes the relations that hold at all times. */
  public abstract void _fixedRelations();
}
