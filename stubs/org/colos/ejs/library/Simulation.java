// Stand-in for the EJS runtime's Simulation: it runs the model at a number of frames a second, each frame some
// model steps and one view update, and shows the description pages.
package org.colos.ejs.library;

import java.awt.Window;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.Timer;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

public abstract class Simulation {
  public VideoUtil videoUtil;
  public MoodleConnection moodle;
  private Model model;
  private View view;
  private int stepsPerDisplay = 1;
  private boolean autoplay;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private final Timer timer = new Timer(100, e -> step());
  private final List<String> pages = new ArrayList<>();
  private boolean showDescription;
  private JFrame description;
  private final JTabbedPane descriptionTabs = new JTabbedPane();

  public void setUnderEjs(boolean underEjs) {}

  public void setCodebase(URL codebase) {}

  public void setModel(Model model) { this.model = model; }

  public Model getModel() { return model; }

  public void setView(View view) { this.view = view; }

  public void setFPS(int fps) { timer.setDelay(1000 / fps); }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  public boolean isPlaying() { return timer.isRunning(); }

  public boolean isPaused() { return !timer.isRunning(); }

  public void play() { timer.start(); }

  public void pause() { timer.stop(); }

  /** Pauses, sets the model's variables to their initial values and initializes. */
  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    initialize();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    model._fixedRelations();
    view.initialize();
    view.update();
  }

  public void step() {
    for (int i = 0; i < stepsPerDisplay; i++) {
      model._stepModel();
      model._fixedRelations();
    }
    view.update();
  }

  /** Run after each action of the view: the model's fixed relations hold again, and the view shows them. */
  public void updateAfterModelAction() {
    model._fixedRelations();
    view.update();
  }

  public void addDescriptionPage(String name, int width, int height, boolean visible) {
    pages.add(name);
    showDescription |= visible;
    if (description == null) description = new JFrame("Description");
    description.setSize(width, height);
  }

  /** One tab a page, with the html registered for the current locale, else for the default one. */
  public void recreateDescriptionPanel() {
    descriptionTabs.removeAll();
    for (String page : pages) {
      String[] info = Model.htmlPages.getOrDefault(page + "/" + localeItem.getKeyword(), Model.htmlPages.get(page + "/_default_"));
      JEditorPane html = new JEditorPane("text/html", read(info[1]));
      html.setEditable(false);
      descriptionTabs.addTab(info[0], new JScrollPane(html));
    }
    description.add(descriptionTabs);
    description.setLocation(380, 11);
    description.setVisible(showDescription);
  }

  private static String read(String path) {
    try {
      return new String(Simulation.class.getResourceAsStream(path).readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException exc) {
      return exc.toString();
    }
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  /** Makes the locale the current one and applies the view's strings and description pages for it. */
  public void setLocaleItem(LocaleItem item, boolean flag) {
    boolean changed = item != localeItem;
    localeItem = item;
    setViewLocale();
    if (changed) java.awt.EventQueue.invokeLater(this::recreateDescriptionPanel);
  }

  protected void setViewLocale() {}

  public abstract List<String> getWindowsList();

  public abstract String getMainWindow();

  public LauncherApplet initMoodle() { return model._getApplet(); }

  /** Stops the run and closes the simulation's windows. */
  public void onExit() {
    pause();
    for (String window : getWindowsList()) ((Window) ((EjsControl) view).getElement(window).getObject()).dispose();
  }
}
