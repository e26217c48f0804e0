/*
 * Single-method callback for ending a works refresh.
 */
package com.kwai.sun.hisense.ui.mine.works;

public interface WorksRefreshListener {

  void stopRefresh();
}
