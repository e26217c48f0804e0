/*
 * Callback told whether a chart currently has a selection.
 */
package com.kwai.camerasdk.leafchart.support;

public interface OnChartSelectedListener {
  void onChartSelected(boolean hasSelected);
}
