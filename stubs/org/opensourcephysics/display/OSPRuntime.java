// Stand-in for the Open Source Physics runtime flags: plain fields.
package org.opensourcephysics.display;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true, loadVideoTool = true, loadDataTool = true, loadExportTool = true;
}
