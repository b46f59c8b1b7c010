// Stand-in for the Open Source Physics DrawingPanel2D: a panel that shows the world box from minimumX to maximumY,
// with the same scale on both axes when square, and draws its drawables.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class DrawingPanel2D extends JPanel {
  public interface Drawable {
    void draw(DrawingPanel2D panel, Graphics2D g);
  }

  public final List<Drawable> drawables = new ArrayList<>();
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  public boolean square;

  public DrawingPanel2D() { setBackground(Color.WHITE); }

  /** Pixels a world unit along x, or along y. */
  private double scale(boolean alongX) {
    double x = getWidth() / (maximumX - minimumX), y = getHeight() / (maximumY - minimumY);
    return square ? Math.min(x, y) : alongX ? x : y;
  }

  public double xToPixel(double x) { return getWidth() / 2.0 + (x - (minimumX + maximumX) / 2) * scale(true); }

  public double yToPixel(double y) { return getHeight() / 2.0 - (y - (minimumY + maximumY) / 2) * scale(false); }

  public double pixelToX(int pixel) { return (minimumX + maximumX) / 2 + (pixel - getWidth() / 2.0) / scale(true); }

  public double pixelToY(int pixel) { return (minimumY + maximumY) / 2 - (pixel - getHeight() / 2.0) / scale(false); }

  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(Color.LIGHT_GRAY);
    g.draw(new Rectangle2D.Double(xToPixel(minimumX), yToPixel(maximumY), xToPixel(maximumX) - xToPixel(minimumX),
        yToPixel(minimumY) - yToPixel(maximumY)));
    for (Drawable drawable : drawables) drawable.draw(this, g);
  }
}
