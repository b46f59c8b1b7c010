// Stand-in for the EJS runtime's LauncherApplet: the applet that runs a simulation in a page, showing the
// simulation's main window inside itself.
package org.colos.ejs.library;

import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.EjsControl;

public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** The frame that holds the applet, or null. */
  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  /** Shows the content of the view's window inside the applet, which keeps that window hidden. */
  public void captureWindow(Model model, String windowName) {
    JFrame window = (JFrame) ((EjsControl) model._getView()).getElement(windowName).getObject();
    window.setVisible(false);
    setContentPane(window.getContentPane());
    validate();
  }
}
