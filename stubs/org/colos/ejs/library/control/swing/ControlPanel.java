// Stand-in for the EJS runtime's ControlPanel: a panel of the view.
package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  public Object getObject() { return panel; }

  protected void apply(String name, String value) {
    if (name.equals("layout")) panel.setLayout(layout(value));
    if (name.startsWith("border")) {
      int[] margin = numbers(properties.get("border"));
      Border border = BorderFactory.createEmptyBorder(margin[0], margin[1], margin[2], margin[3]);
      if ("LOWERED_ETCHED".equals(properties.get("borderType")))
        border = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), border);
      panel.setBorder(border);
    }
  }
}
