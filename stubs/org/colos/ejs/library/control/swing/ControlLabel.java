// Stand-in for the EJS runtime's ControlLabel: a text label.
package org.colos.ejs.library.control.swing;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
  private final JLabel label = new JLabel();

  public Object getObject() { return label; }

  protected void apply(String name, String value) {
    if (name.equals("text")) label.setText(value);
    // Non-RIGHT alignments give LEFT here; EJS also honours CENTER.
    if (name.equals("alignment"))
      label.setHorizontalAlignment(value.equals("RIGHT") ? SwingConstants.RIGHT : SwingConstants.LEFT);
  }
}
