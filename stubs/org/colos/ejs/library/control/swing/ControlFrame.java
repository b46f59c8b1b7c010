// Stand-in for the EJS runtime's ControlFrame: a window of the view.
package org.colos.ejs.library.control.swing;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.ControlElement;

public class ControlFrame extends ControlElement {
  private final JFrame frame = new JFrame();

  public Object getObject() { return frame; }

  protected void apply(String name, String value) {
    switch (name) {
      case "title": frame.setTitle(value); break;
      case "size": frame.setSize(numbers(value)[0], numbers(value)[1]); break;
      case "location": frame.setLocation(numbers(value)[0], numbers(value)[1]); break;
      case "layout": frame.getContentPane().setLayout(layout(value)); break;
      case "exit": frame.setDefaultCloseOperation(Boolean.parseBoolean(value) ? JFrame.EXIT_ON_CLOSE : JFrame.HIDE_ON_CLOSE); break;
      // A window whose content an applet has captured stays hidden.
      case "visible": frame.setVisible(Boolean.parseBoolean(value) && SwingUtilities.isDescendingFrom(frame.getContentPane(), frame));
    }
  }
}
