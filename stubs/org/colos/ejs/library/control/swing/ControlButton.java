// Stand-in for the EJS runtime's ControlButton: a button that runs its action.
package org.colos.ejs.library.control.swing;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  protected final JButton button = new JButton();

  public ControlButton() { button.addActionListener(e -> act(properties.get(actionName()))); }

  public Object getObject() { return button; }

  protected String actionName() { return "action"; }

  /**
   * Only tooltip and image are applied; EJS's button also applies text.
   */
  protected void apply(String name, String value) {
    if (name.equals("tooltip")) button.setToolTipText(value);
    if (name.equals("image")) button.setIcon(new ImageIcon(ControlButton.class.getResource(value)));
  }
}
