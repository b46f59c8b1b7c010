// Stand-in for the EJS runtime's ControlTwoStateButton: while its variable is true it shows imageOn and runs
// actionOn, else imageOff and actionOff.
package org.colos.ejs.library.control.swing;

public class ControlTwoStateButton extends ControlButton {
  private String state() { return Boolean.TRUE.equals(value("variable")) ? "On" : "Off"; }

  protected String actionName() { return "action" + state(); }

  protected void update() {
    String image = properties.get("image" + state());
    if (!image.equals(properties.get("image"))) setProperty("image", image);
  }
}
