/*
 * Gives a chart read and write access to its X and Y Axis objects.
 */
package com.kwai.camerasdk.leafchart.support;

import com.kwai.camerasdk.leafchart.bean.Axis;

public interface Chart {
  Axis getAxisX();

  void setAxisX(Axis axis);

  Axis getAxisY();

  void setAxisY(Axis axis);
}
