// Stand-in for the Open Source Physics TraceSet: a set of traces drawn on a DrawingPanel2D.
package org.opensourcephysics.displayejs;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public interface TraceSet extends DrawingPanel2D.Drawable {}
