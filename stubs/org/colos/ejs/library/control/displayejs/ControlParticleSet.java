// Stand-in for the EJS runtime's ControlParticleSet: one disk per entry of the x and y variables, sizex by sizey
// in world units; an enabled set can be dragged with the mouse.
package org.colos.ejs.library.control.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlParticleSet extends ControlElement implements ElementSet {
  public Object getObject() { return this; }

  private int count() { return value("x") instanceof double[] ? ((double[]) value("x")).length : 1; }

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    for (int i = 0; i < count(); i++) {
      double x = number(value("x"), i), y = number(value("y"), i), w = number(value("sizex"), i) / 2, h = number(value("sizey"), i) / 2;
      double left = panel.xToPixel(x - w), top = panel.yToPixel(y + h), right = panel.xToPixel(x + w), bottom = panel.yToPixel(y - h);
      Ellipse2D disk = new Ellipse2D.Double(left, top, right - left, bottom - top);
      if (!"null".equals(properties.get("color"))) {
        g.setColor(Color.RED);
        g.fill(disk);
      }
      g.setColor(Color.BLACK);
      g.draw(disk);
      if ("WHEEL".equals(properties.get("style"))) {
        g.draw(new Line2D.Double(left, (top + bottom) / 2, right, (top + bottom) / 2));
        g.draw(new Line2D.Double((left + right) / 2, top, (left + right) / 2, bottom));
      }
    }
  }

  /** The entry that the world point falls on, if the set is enabled; else -1. */
  public int hit(double x, double y) {
    if (!"true".equals(properties.get("enabled"))) return -1;
    for (int i = count() - 1; i >= 0; i--)
      if (Math.abs(x - number(value("x"), i)) <= number(value("sizex"), i) / 2
          && Math.abs(y - number(value("y"), i)) <= number(value("sizey"), i) / 2) return i;
    return -1;
  }

  /** Keeps the model from moving the entries while they are dragged. */
  public void grab() {
    ((View) control).blockVariable(properties.get("x"));
    ((View) control).blockVariable(properties.get("y"));
  }

  public void drag(int index, double x, double y) {
    change(properties.get("x"), moved(value("x"), index, x));
    change(properties.get("y"), moved(value("y"), index, y));
    act(null);
  }

  /** The view's own copy of an array is changed in place; setValue copies it again. */
  private static Object moved(Object value, int index, double to) {
    if (!(value instanceof double[])) return to;
    ((double[]) value)[index] = to;
    return value;
  }
}
