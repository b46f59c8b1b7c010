// Stand-in for the EJS runtime's connection to a Moodle server, which is not rebuilt: it connects to nothing.
package org.colos.ejs.library;

public class MoodleConnection {
  public MoodleConnection(LauncherApplet applet, Simulation simulation) {}
}
