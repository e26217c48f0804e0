/*
 * Draws a live line chart of per-interval samples, either frames per second or per-frame
 * processing time. The x value of each point is its elapsed time divided by the current x-axis
 * span, and the y value is the sample divided by the y-axis maximum. The constructor picks the y
 * maximum and builds both axes. appendFps first lets checkNeedRefreshXAxis widen the span and
 * rescale the existing points, then appends the new point and pushes one styled line to the chart.
 * Once the accumulated time passes 300000 ms, the points reset to a single shared empty point.
 * clear does the same reset but keeps the accumulated time and the span.
 */
package com.kwai.camerasdk.debugtools;

import android.content.res.Resources;
import android.graphics.Color;

import com.kwai.camerasdk.leafchart.LeafLineChart;
import com.kwai.camerasdk.leafchart.bean.Axis;
import com.kwai.camerasdk.leafchart.bean.AxisValue;
import com.kwai.camerasdk.leafchart.bean.Line;
import com.kwai.camerasdk.leafchart.bean.PointValue;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Description 实时展示折线图
 * x坐标为记录时长
 * y坐标为 FPS 或单帧处理耗时
 */
public class CacheFpsChartHelper {
  // 默认上报间隔时间为500ms
  public static final int DEFAULT_REPORT_INTERVAL_MS = 500;
  // 半分钟（秒）
  public static final int HALF_MIN_SECONDS = 30;

  public static final float X_AXIS_INIT_TIME_LENGTH_SEC = 2F;

  public static final int X_AXIS_TIME_LEVEL_CNT = 5;

  public static final int Y_AXIS_INIT_MAX_FPS = 30;
  public static final int Y_AXIS_INIT_MAX_TIME = 33;

  public static final int Y_AXIS_FPS_LEVEL_CNT = 5;

  public static final int POINT_RADIUS_DP = 0;
  public static final int LINE_WIDTH_DP = 1;

  public final LeafLineChart mCacheFpsChart;
  public final Resources mResources;
  /**
   * The x-axis span in seconds. It only grows: once for each time the next sample would fall past
   * its end.
   */
  public float mXAxisMaxTimeLengthSec = X_AXIS_INIT_TIME_LENGTH_SEC;
  /**
   * Despite the name, this holds 33 (ms) when the chart type is PROCESS_TIME.
   */
  public int mYAxisMaxFPS = Y_AXIS_INIT_MAX_FPS;
  /**
   * Grows by one report interval per appended sample, whatever the real time between calls.
   */
  public long mTotalRecordTimeLengthMs;
  public List<PointValue> mPointValues = new ArrayList<>();
  /**
   * One shared instance is reinserted after each reset, so later resets and rescales act on the
   * same object.
   */
  public PointValue emptyPointValue = new PointValue();
  public long mReportIntervalMs = DEFAULT_REPORT_INTERVAL_MS;

  public ChartType mChartType;
  public enum ChartType {
    FPS,
    PROCESS_TIME,
  }

  public CacheFpsChartHelper(Resources resources, LeafLineChart leafLineChart, ChartType chartType) {
    this.mResources = resources;
    this.mCacheFpsChart = leafLineChart;
    this.mChartType = chartType;
    if(this.mChartType == ChartType.PROCESS_TIME){
      mYAxisMaxFPS = Y_AXIS_INIT_MAX_TIME;
    }
    init();
  }

  public final void init() {
    if (PatchProxy.applyVoid(null, this, CacheFpsChartHelper.class, "1")) {
      return;
    }
    mCacheFpsChart.setAxisX(getAxisX());
    mCacheFpsChart.setAxisY(getAxisY());
  }

  public final Axis getAxisX() {
    Object result = PatchProxy.apply(null, this, CacheFpsChartHelper.class, "2");
    if (result != PatchProxyResult.class) {
      return (Axis) result;
    }
    // Six labels are produced (levels 0 through 5). With the initial 2 s span each step is 0.4,
    // giving labels from "0.0秒" to "2.0秒".
    float timePerLevel = mXAxisMaxTimeLengthSec / X_AXIS_TIME_LEVEL_CNT;
    List<AxisValue> values = new ArrayList<>();
    AxisValue v;
    for(int i = 0;i <= X_AXIS_TIME_LEVEL_CNT;i++) {
      v = new AxisValue();
      v.setLabel(String.format(Locale.US, "%3.1f秒", i * timePerLevel));
      values.add(v);
    }
    Axis axis = new Axis(values);
    axis.setAxisColor(mResources.getColor(R.color.text_orange))
        .setTextColor(mResources.getColor(R.color.text_white))
        .setHasLines(false);
    return axis;
  }

  public final Axis getAxisY() {
    Object result = PatchProxy.apply(null, this, CacheFpsChartHelper.class, "3");
    if (result != PatchProxyResult.class) {
      return (Axis) result;
    }
    List<AxisValue> axisValues = new ArrayList<>();
    AxisValue v;
    for(int i = 0;i <= Y_AXIS_FPS_LEVEL_CNT;i++) {
      v = new AxisValue();
      if (mChartType == ChartType.FPS){  // FPS
        // This is integer division. For 30 fps the labels are 0, 6, 12, 18, 24, 30; for the 33 ms
        // maximum they are 0, 6, 13, 19, 26, 33.
        v.setLabel((mYAxisMaxFPS * i / Y_AXIS_FPS_LEVEL_CNT +" fps"));
      }  else if(mChartType == ChartType.PROCESS_TIME) { // ms
        v.setLabel((mYAxisMaxFPS * i / Y_AXIS_FPS_LEVEL_CNT +" ms"));
      }
      axisValues.add(v);
    }
    Axis axis = new Axis(axisValues);
    axis.setAxisColor(mResources.getColor(R.color.text_orange))
        .setTextColor(mResources.getColor(R.color.text_white))
        .setHasLines(false)
        .setShowText(true);
    return axis;
  }

  public void appendFps(float fps){
    if (PatchProxy.isSupport(CacheFpsChartHelper.class) && PatchProxy.applyVoidOneRefs(fps, this, CacheFpsChartHelper.class, "4")) {
      return;
    }
    // The span must be widened before x is computed, so the new point is scaled against the span
    // that will be drawn.
    checkNeedRefreshXAxis();
    // x comes from the list position, not from recorded time. Index 3 at 500 ms is 1.5 s, which
    // gives 0.75 on a 2 s span. After a reset the empty point holds index 0, so new points start
    // at index 1.
    int pointIndex = mPointValues.size();
    PointValue point = new PointValue();
    float scaleX = 1.0F * (pointIndex * mReportIntervalMs) / 1000F;
    scaleX = 1.0F * scaleX / mXAxisMaxTimeLengthSec;
    point.setX(scaleX);
    // A sample of 24 fps against a maximum of 30 gives y = 0.8.
    point.setY(1.0F * fps / mYAxisMaxFPS);
    mPointValues.add(point);

    mTotalRecordTimeLengthMs += mReportIntervalMs;

    // 记录超过 5 分钟后清空重新开始
    if (mTotalRecordTimeLengthMs > HALF_MIN_SECONDS * 10000) {
      mPointValues.clear();
      mPointValues.add(emptyPointValue);
      mTotalRecordTimeLengthMs = 0;
    }
    mCacheFpsChart.setChartData(toLineList(mPointValues));
    mCacheFpsChart.show();
  }

  public final void checkNeedRefreshXAxis() {
    if (PatchProxy.applyVoid(null, this, CacheFpsChartHelper.class, "5")) {
      return;
    }
    float lastMaxTimeLengthSec = mXAxisMaxTimeLengthSec;
    // This triggers when the next sample would pass the span's end. With a 2 s span and 500 ms
    // steps, the fifth sample (total 2000 + 500 > 2000) grows the span to 4 s.
    if (mTotalRecordTimeLengthMs + mReportIntervalMs > (mXAxisMaxTimeLengthSec * 1000)) { // 超过最大时间，重刷坐标
      // 2 -> 4 -> 8 -> 16 -> 26 -> 36...
      if (mXAxisMaxTimeLengthSec < HALF_MIN_SECONDS / 2) {
        mXAxisMaxTimeLengthSec *= 2;
      } else {
        if (mXAxisMaxTimeLengthSec < HALF_MIN_SECONDS) {
          mXAxisMaxTimeLengthSec += HALF_MIN_SECONDS / 3;
        } else {
          mXAxisMaxTimeLengthSec += HALF_MIN_SECONDS;
        }
      }
      // Catches up when the total recorded seconds (a truncating long division) are more than 30 s
      // beyond the span.
      while (mXAxisMaxTimeLengthSec + HALF_MIN_SECONDS < mTotalRecordTimeLengthMs / 1000) {
        mXAxisMaxTimeLengthSec += HALF_MIN_SECONDS;
      }
      // 按新的最大时长重新缩放已有点的 x 坐标
      float captureGraphWidthRatio = 0F;
      for (PointValue point : mPointValues) {
        captureGraphWidthRatio = (float) point.getX();
        // Scaling by old/new keeps each point at the same absolute time. A point at 0.75 on a 2 s
        // span becomes 0.375 on a 4 s span.
        point.setX(captureGraphWidthRatio * (lastMaxTimeLengthSec / mXAxisMaxTimeLengthSec));
      }
      mCacheFpsChart.setAxisX(getAxisX());
    }
  }

  public void clear() {
    if (PatchProxy.applyVoid(null, this, CacheFpsChartHelper.class, "7")) {
      return;
    }
    // Leaves mTotalRecordTimeLengthMs and the x span as they are, so later points continue on the
    // widened axis.
    if (mPointValues != null) {
      mPointValues.clear();
      mPointValues.add(emptyPointValue);
      mCacheFpsChart.setChartData(toLineList(mPointValues));
      mCacheFpsChart.show();
    }
  }

  /**
   * Wraps the given list in one filled cubic line, with zero-radius points and labels, inside a
   * one-element list. A patched PatchProxy result replaces that list.
   */
  public final List<Line> toLineList(List<PointValue> pointValues) {
    Line line = null;
    Object result = PatchProxy.applyOneRefs(pointValues, this, CacheFpsChartHelper.class, "6");
    if (result != PatchProxyResult.class) {
      return (List) result;
    }
    line = new Line(pointValues);
    line.setLineColor(Color.parseColor("#33B5E5"))
      .setLineWidth(LINE_WIDTH_DP)
      .setPointColor(Color.YELLOW)
      .setCubic(true)
      .setPointRadius(POINT_RADIUS_DP)
      .setFill(true)
      .setFillColor(Color.parseColor("#33B5E5"))
      .setHasLabels(true)
      .setLabelColor(Color.parseColor("#33B5E5"));
    List<Line> lines = new ArrayList<>();
    lines.clear();
    lines.add(line);
    return lines;
  }


}
