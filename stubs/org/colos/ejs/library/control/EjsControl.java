// Stand-in for the EJS runtime's EjsControl: it holds the view's named elements and the values of the view's
// variables, which the elements show and the user changes.
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;

public class EjsControl {
  final Simulation simulation;
  final Map<String, Object> targets = new HashMap<>();
  final Map<String, Object> values = new HashMap<>();
  final Set<String> listeners = new HashSet<>();
  final Map<String, ControlElement> elements = new LinkedHashMap<>();

  public EjsControl(Simulation simulation, String name, Frame frame) { this.simulation = simulation; }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public void setUpdateSimulation(boolean update) {}

  public void setUserCodebase(URL codebase) {}

  public void addElementsMenuEntries() {}

  public void addListener(String variable) { listeners.add(variable); }

  public Value getValue(String variable) { return new Value(values.get(variable)); }

  public double getDouble(String variable) { return ((Number) values.get(variable)).doubleValue(); }

  /** Arrays are copied, so the view keeps what it was shown until the next update. */
  public void setValue(String variable, Object value) {
    values.put(variable, value instanceof double[] ? ((double[]) value).clone() : value);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public ControlElement getConfigurableElement(String name) { return elements.get(name); }

  /** Feeds the model's values to the view and shows them. */
  public void update() {
    ((View) this).propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  public void initialize() {
    for (ControlElement element : elements.values()) element.initialize();
  }

  public void reset() {}

  public static class Value {
    private final Object object;

    Value(Object object) { this.object = object; }

    public Object getObject() { return object; }
  }
}
