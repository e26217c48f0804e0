/*
 * Callback with a single method, onDone, that takes no arguments and returns nothing.
 */
package com.kwai.sun.hisense.ui.mine.works;

public interface WorkCallback {

  void onDone();
}
