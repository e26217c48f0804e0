/*
 * Declares one no-argument refresh() method for implementers to provide.
 */
package com.kwai.sun.hisense.ui.mine.works;

public interface Refreshable {
  void refresh();
}
