// Stand-in for the EJS runtime's View: what a view implements.
package org.colos.ejs.library;

public interface View {
  void read();

  void read(String variable);

  void propagateValues();

  void blockVariable(String variable);

  void reset();

  void initialize();

  void update();
}
