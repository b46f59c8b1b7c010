// Stand-in for the EJS runtime's ControlDrawingPanel: a DrawingPanel2D whose enabled particles can be dragged with
// the mouse.
package org.colos.ejs.library.control.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.displayejs.ControlParticleSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();
  private ControlParticleSet dragged;
  private int index;

  public ControlDrawingPanel() {
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        dragged = null;
        for (DrawingPanel2D.Drawable drawable : panel.drawables) {
          if (!(drawable instanceof ControlParticleSet)) continue;
          int hit = ((ControlParticleSet) drawable).hit(panel.pixelToX(e.getX()), panel.pixelToY(e.getY()));
          if (hit >= 0) { dragged = (ControlParticleSet) drawable; index = hit; }
        }
        if (dragged != null) dragged.grab();
      }

      public void mouseDragged(MouseEvent e) {
        if (dragged != null) dragged.drag(index, panel.pixelToX(e.getX()), panel.pixelToY(e.getY()));
      }
    };
    panel.addMouseListener(mouse);
    panel.addMouseMotionListener(mouse);
  }

  public Object getObject() { return panel; }

  /**
   * Only the axis limits and square are applied here; EJS's drawing panel also takes properties
   * such as autoscaleX.
   */
  protected void apply(String name, String value) {
    switch (name) {
      case "minimumX": panel.minimumX = Double.parseDouble(value); break;
      case "maximumX": panel.maximumX = Double.parseDouble(value); break;
      case "minimumY": panel.minimumY = Double.parseDouble(value); break;
      case "maximumY": panel.maximumY = Double.parseDouble(value); break;
      case "square": panel.square = Boolean.parseBoolean(value);
    }
    panel.repaint();
  }

  protected void add(ControlElement child) { panel.drawables.add((DrawingPanel2D.Drawable) child); }

  protected void update() { panel.repaint(); }
}
