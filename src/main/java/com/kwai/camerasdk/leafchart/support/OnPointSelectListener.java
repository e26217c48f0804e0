/*
 * Callback receiving an int and two strings for a selected point.
 */
package com.kwai.camerasdk.leafchart.support;

public interface OnPointSelectListener {
  void onPointSelect(int whichChart, String label, String frame);
}
