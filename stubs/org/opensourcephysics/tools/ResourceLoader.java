// Stand-in for the Open Source Physics ResourceLoader: the program loads its resources from the class path, so the
// search paths are not kept.
package org.opensourcephysics.tools;

public class ResourceLoader {
  public static void addAppletSearchPath(String path) {}

  public static void addSearchPath(String path) {}
}
