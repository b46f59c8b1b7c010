/*
 * Simulation that links the collision model to its view and sets how it runs. The constructor sets
 * the EJS flag from a system property, attaches the codebase and model, and then builds the view.
 * It captures the applet window, sets 10 frames per second and the model's steps per display, then
 * resets with autoplay off. It adds three description pages and picks a locale. The simulation has
 * a single window, "particleFrame". setViewLocale reapplies the view's fixed texts and images.
 * initMoodle opens a Moodle connection only when six applet parameters are all present.
 */
package users.dav.wc.mech_newton_law.HardDiskCollision_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

class HardDiskCollisionSimulation extends Simulation {

	/**
	 * This is kept as the concrete view type so setViewLocale can look up elements by name.
	 */
	private HardDiskCollisionView mMainView;

	public HardDiskCollisionSimulation(HardDiskCollision _model, String _view, Frame _mainFrame, URL _codebase,
			boolean _showView) {

		videoUtil = new VideoUtil();
		// System.getProperty can throw SecurityException under a security manager; any exception
		// is treated as not running under EJS.
		try {
			setUnderEjs("true".equals(System.getProperty("osp_ejs")));
		} catch (Exception exc) {
			setUnderEjs(false);
		}

		this.setCodebase(_codebase);
		// This must come before the view is built, because the view's constructor reads getModel()
		// and casts it to HardDiskCollision.
		this.setModel(_model);

		_model._simulation = this;

		// The view's constructor also assigns _model._view to itself, so both references point to
		// the same object.
		this.mMainView = _model._view = new HardDiskCollisionView(this, _view, _mainFrame);

		this.setView(_model._view);

		// Capture window
		if (_model._isApplet())
			_model._getApplet().captureWindow(_model, "particleFrame");

		this.setFPS(10);

		this.setStepsPerDisplay(_model._getPreferredStepsPerDisplay());

		// Both branches reset with autoplay turned off; only the order of the two calls differs.
		if (_showView) {
			this.setAutoplay(false);
			this.reset();
		} else {
			this.reset();
			this.setAutoplay(false);
		}

		// Locale stuff and add the description
		this.addDescriptionPage("Hard Disk Collision", 679, 297, true);
		this.addDescriptionPage("Collision Model", 679, 297, true);
		this.addDescriptionPage("Collision Activities", 679, 297, true);
		this.recreateDescriptionPanel();

		// A "locale" applet parameter takes priority; without one, the current locale item is
		// applied again.
		if ((_model._getApplet() != null) && (_model._getApplet().getParameter("locale") != null))
			this.setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")), false);
		else
			this.setLocaleItem(this.getLocaleItem(), false);

	}

	@Override
	public List<String> getWindowsList() {

		List<String> list = new ArrayList<>();
		list.add("particleFrame");
		return list;

	}

	@Override
	public String getMainWindow() {
		return "particleFrame";
	}

	/**
	 * This sets the frame title and size, the button tooltips and images, and the label texts,
	 * then hands over to the superclass.
	 */
	protected void setViewLocale() {

		mMainView.getConfigurableElement("particleFrame").setProperty("title", "Hard Disk Collision");
		mMainView.getConfigurableElement("particleFrame").setProperty("size", "367,363");
		mMainView.getConfigurableElement("drawingPanel");
		mMainView.getConfigurableElement("particles");
		mMainView.getConfigurableElement("particlePaths");
		mMainView.getConfigurableElement("cm");
		mMainView.getConfigurableElement("controlPanel");
		mMainView.getConfigurableElement("buttonPanel");
		mMainView.getConfigurableElement("startStop").setProperty("tooltip", "Start and stop the simulation.");
		mMainView.getConfigurableElement("startStop")
				.setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif");
		mMainView.getConfigurableElement("startStop")
				.setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
		mMainView.getConfigurableElement("step")
				.setProperty("image", "/org/opensourcephysics/resources/controls/images/step.gif");
		mMainView.getConfigurableElement("step").setProperty("tooltip", "Advance the simulation.");
		mMainView.getConfigurableElement("reset")
				.setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif");
		mMainView.getConfigurableElement("reset").setProperty("tooltip", "Reset the simulation.");
		mMainView.getConfigurableElement("impactParameterLabel").setProperty("text", "   b = ");
		mMainView.getConfigurableElement("impactParameterField");
		mMainView.getConfigurableElement("timeLabel").setProperty("text", "   t = ");
		mMainView.getConfigurableElement("timeField");

		super.setViewLocale();

	}

	@Override
	public LauncherApplet initMoodle() {
		// The applet is returned in every case; the moodle field is set only if the applet is
		// non-null and all six parameters exist.
		LauncherApplet app = super.initMoodle();
		if(app != null && app.getParameter("moodle_upload_file") != null &&
		app.getParameter("ejsapp_id") != null &&	
		app.getParameter("user_id") != null &&
		app.getParameter("context_id") != null &&
		app.getParameter("language") != null &&
		app.getParameter("username") != null) {
			moodle = new MoodleConnection(app, this);
		}
		return app;
	}

}
