// Stand-in for the Open Source Physics ElementSet: a set of particles drawn on a DrawingPanel2D.
package org.opensourcephysics.displayejs;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public interface ElementSet extends DrawingPanel2D.Drawable {}
