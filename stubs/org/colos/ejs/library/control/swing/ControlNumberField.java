// Stand-in for the EJS runtime's ControlNumberField: a field that shows its variable; Enter with a number sets the
// variable and runs the action, other text changes nothing.
package org.colos.ejs.library.control.swing;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlNumberField extends ControlElement {
  private final JTextField field = new JTextField(5);
  private Object shown;

  public ControlNumberField() {
    field.addActionListener(e -> {
      Double number;
      try {
        number = Double.valueOf(field.getText());
      } catch (NumberFormatException exc) {
        shown = null;
        update();
        return;
      }
      change(properties.get("variable"), number);
      act(properties.get("action"));
    });
  }

  public Object getObject() { return field; }

  protected void apply(String name, String value) {
    if (name.equals("editable")) field.setEditable(Boolean.parseBoolean(value));
  }

  /** The text is replaced only when the value changed, so that typing is not overwritten while the run goes on. */
  protected void update() {
    Object value = value("variable");
    if (!value.equals(shown)) field.setText(String.valueOf(Math.round(number(shown = value, 0) * 1000) / 1000.0));
  }
}
