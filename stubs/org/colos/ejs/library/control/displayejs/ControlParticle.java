// Stand-in for the EJS runtime's ControlParticle: a single marker, drawn as a plain circle when its color is
// "null", with a cross when its style is WHEEL.
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveParticle;

public class ControlParticle extends ControlParticleSet implements InteractiveParticle {}
