/*
 * Accessor contract for storing and reading an X axis and a Y axis.
 */
package chart;

import com.kwai.camerasdk.leafchart.bean.Axis;

/**
 * @Title: AxisHolder
 * <p>
 * 坐标轴的持有和访问
 */
public interface AxisHolder {
  void setAxisX(Axis axisX);

  void setAxisY(Axis axisY);

  Axis getAxisX();

  Axis getAxisY();
}
