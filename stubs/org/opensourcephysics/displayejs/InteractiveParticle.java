// Stand-in for the Open Source Physics InteractiveParticle: one particle drawn on a DrawingPanel2D.
package org.opensourcephysics.displayejs;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public interface InteractiveParticle extends DrawingPanel2D.Drawable {}
