// Stand-in for the EJS runtime's ControlElement: a view element configured by properties, each a constant or the
// name of a view variable that the element follows.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import org.colos.ejs.library.View;

public abstract class ControlElement {
  protected EjsControl control;
  protected final Map<String, String> properties = new HashMap<>();

  public abstract Object getObject();

  public ControlElement setProperty(String name, String value) {
    properties.put(name, value);
    if (name.equals("parent")) control.getElement(value).add(this);
    else apply(name, value);
    return this;
  }

  /** Applies a property that was set. */
  protected void apply(String name, String value) {}

  /** Shows the values of the variables the element follows. */
  protected void update() {}

  protected void initialize() {}

  /** Puts a child element, at its position, into this container. */
  protected void add(ControlElement child) {
    Object object = getObject();
    Container container = object instanceof JFrame ? ((JFrame) object).getContentPane() : (Container) object;
    String position = child.properties.get("position");
    container.add((Component) child.getObject(),
        position == null ? null : Character.toUpperCase(position.charAt(0)) + position.substring(1));
    container.validate();
  }

  /** The value of the property: the variable's value where it names one, else the constant. */
  protected Object value(String property) {
    String value = properties.get(property);
    return control.values.containsKey(value) ? control.values.get(value) : value;
  }

  protected static double number(Object value, int index) {
    if (value instanceof double[]) return ((double[]) value)[index];
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble((String) value);
  }

  protected static int[] numbers(String value) {
    return Arrays.stream(value.split(",")).mapToInt(s -> Integer.parseInt(s.trim())).toArray();
  }

  protected static LayoutManager layout(String value) {
    String[] parts = value.split("[:,]");
    if (parts[0].equals("border")) return new BorderLayout(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    return new FlowLayout(FlowLayout.CENTER, Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
  }

  /** A user change of a variable: the view reads it back into the model if it listens to it. */
  protected void change(String variable, Object value) {
    control.setValue(variable, value);
    if (control.listeners.contains(variable)) ((View) control).read(variable);
  }

  /** Runs the action, then the element's second action, which updates the simulation after it. */
  protected void act(String action) {
    invoke(action);
    invoke(properties.get("_ejs_SecondAction_"));
  }

  /** Calls a method written as "target.method()", or "method()" of the simulation. */
  private void invoke(String method) {
    if (method == null) return;
    int dot = method.indexOf('.');
    Object target = dot < 0 ? control.simulation : control.targets.get(method.substring(0, dot));
    try {
      target.getClass().getMethod(method.substring(dot + 1, method.indexOf('('))).invoke(target);
    } catch (ReflectiveOperationException exc) {
      throw new RuntimeException(method, exc);
    }
  }
}
