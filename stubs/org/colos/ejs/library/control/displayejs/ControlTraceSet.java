// Stand-in for the EJS runtime's ControlTraceSet: elementnumber paths that each take the point of their entry of x
// and y when the view updates, keeping at most maxpoints, connected.
package org.colos.ejs.library.control.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.TraceSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlTraceSet extends ControlElement implements TraceSet {
  private final List<LinkedList<Point2D>> paths = new ArrayList<>();

  public Object getObject() { return this; }

  /** The number of points a path holds. */
  public int size(int path) { return paths.get(path).size(); }

  protected void update() {
    for (int i = 0; i < Integer.parseInt(properties.get("elementnumber")); i++) {
      if (paths.size() <= i) paths.add(new LinkedList<>());
      Point2D point = new Point2D.Double(number(value("x"), i), number(value("y"), i));
      if (!point.equals(paths.get(i).peekLast())) paths.get(i).add(point);
      if (paths.get(i).size() > Integer.parseInt(properties.get("maxpoints"))) paths.get(i).removeFirst();
    }
  }

  protected void initialize() { paths.clear(); }

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    g.setColor(Color.BLUE);
    for (List<Point2D> points : paths) {
      Path2D line = new Path2D.Double();
      for (Point2D p : points) {
        double x = panel.xToPixel(p.getX()), y = panel.yToPixel(p.getY());
        if (line.getCurrentPoint() == null) line.moveTo(x, y);
        else line.lineTo(x, y);
      }
      g.draw(line);
    }
  }
}
