/*
 * Draws a running cache-speed line chart whose points are stored normalized: x as a fraction of
 * the current time axis length and y as a fraction of the current speed ceiling. Each appendSpeed
 * first lets checkNeedRefreshXAxis and checkNeedRefreshYAxis widen their axis, rescaling every
 * stored point by old over new. It then adds the new point and pushes the whole list to the chart
 * as one styled line. The axes only grow: time goes 2, 4, 8, 16, 26, 36, 66 seconds, and speed
 * jumps to the first level in Y_AXIS_MAX_LEVELS that covers the new sample.
 */
package com.kwai.video.kwaiplayer_debug_tools.helper;

import android.content.res.Resources;
import android.graphics.Color;

import com.kwai.camerasdk.leafchart.LeafLineChart;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.kwai.camerasdk.leafchart.bean.AxisValue;
import com.kwai.camerasdk.leafchart.bean.Line;
import com.kwai.camerasdk.leafchart.bean.PointValue;
import com.kwai.camerasdk.leafchart.bean.Axis;

/**
 * 用于显示缓存速度信息的 chart。
 *
 * 目前最多显示 20M 以内的网速，默认上限为 100k。
 */
public class CacheSpeedChartHelper {
    // 总共显示的 x 轴分级数，以5级为例：
    // X_AXIS_INIT_TIME_LENGTH_SEC = 2 时，第一次最大是 2 秒的刻度，刻度依次为[0,0.4,0.8,1.2,1.6,2.0]秒
    // 之后，时间刻度小于 15 秒时翻倍，小于 30 秒时增加 10 秒
    // 然后每次增加 30 秒
    public final static int X_AXIS_TIME_LEVEL_CNT = 5;
    public final static float X_AXIS_INIT_TIME_LENGTH_SEC = 2.0f;

    public final static int HALF_MIN_SECONDS = 30;

    /**
     * Current length of the time axis in seconds. Stored point x values are relative to it.
     */
    public float mXAxisMaxTimeLengthSec = X_AXIS_INIT_TIME_LENGTH_SEC;

    // 总共显示的 y 轴分级数，以5级为例：
    // 初始上限为默认的 100 时，刻度依次为[0,20,40,60,80,100]kbps
    // 然后随着网速会自适应到 256k 至 20M 等级别
    public final static int Y_AXIS_SPEED_LEVEL_CNT = 5;
    public final static int Y_AXIS_INIT_MAX_SPEED_KB = 100; // 初始 100 kbps
    public final static int Y_AXIS_MAX_SPEED_KB_LEVEL_MAX_MAX = 20 * 1024; // 最高会到 20M
    /**
     * Scanned in ascending order by checkNeedRefreshYAxis. The last entry equals the cap, so a
     * sample above 20480 KB/s leaves the axis at that cap.
     */
    public final static int[] Y_AXIS_MAX_LEVELS = {256, 512, 1024, 2048,
            5 * 1024, 10 * 1024, Y_AXIS_MAX_SPEED_KB_LEVEL_MAX_MAX};

    public final static int DEFAULT_REPORT_INTERVAL_MS = 500;
    /**
     * Spacing between samples. appendSpeed places point n at n times this value, and the time
     * total and the axis-growth test both use it.
     */
    public long mReportIntervalMs = DEFAULT_REPORT_INTERVAL_MS;

    public int mYAxisMaxSpeedKB = Y_AXIS_INIT_MAX_SPEED_KB;

    // 当前一共被记录的最大速度，
    public int mCurMaxSpeedSampleKB = 0;

    public final Resources mResources;
    public final LeafLineChart mCacheSpeedChart;

    public static final int LINE_WIDTH_DP = 1;
    public static final int POINT_RADIUS_DP = 0;

    /**
     * Normalized points, with both coordinates as chart fractions. They are changed in place
     * whenever an axis grows.
     */
    public List<PointValue> mPointValues = new ArrayList<>();

    /**
     * Sum of mReportIntervalMs over all appended samples.
     */
    public long mTotalRecordTimeLengthMs;

    public CacheSpeedChartHelper(Resources resources, LeafLineChart lineChart) {
        mResources = resources;
        mCacheSpeedChart = lineChart;

        init();
    }

    public void setReportIntervalMs(long reportIntervalMs) {
        // Only later appends use the new value. Points already stored keep their normalized
        // positions.
        mReportIntervalMs = reportIntervalMs;
    }

    public void appendSpeed(int speedKBytePerS)
    {
        // When PatchProxy reports that it handled the call, the method returns without touching
        // the points or the chart.
        if (PatchProxy.isSupport(CacheSpeedChartHelper.class)
                && PatchProxy.applyVoidOneRefs(speedKBytePerS, this, CacheSpeedChartHelper.class, "5")) {
            return;
        }
        // Both axes are widened before the new point is built, so the point is normalized against
        // the final ranges and earlier points have already been rescaled to match.
        checkNeedRefreshXAxis();
        checkNeedRefreshYAxis(speedKBytePerS);

        int curEventCnt = mPointValues.size();
        // Example: with three points stored, a 500 ms interval and a 2 s axis, x = 3 * 0.5 / 2 =
        // 0.75.
        final float curEventTimeSec = (curEventCnt * 1.0f * mReportIntervalMs / 1000) * 1.0f / mXAxisMaxTimeLengthSec;

        PointValue point = new PointValue();
        point.setX(curEventTimeSec);
        // A 50 KB/s sample on the initial 100 kbps axis gives y = 0.5. Samples above the 20480 cap
        // give y above 1.
        point.setY(speedKBytePerS * 1.0f / mYAxisMaxSpeedKB);

        mPointValues.add(point);

        mTotalRecordTimeLengthMs += mReportIntervalMs;

        mCacheSpeedChart.setChartData(toLineList(mPointValues));
        mCacheSpeedChart.show();
    }

    public final void checkNeedRefreshXAxis() {
        if (PatchProxy.applyVoid(null, this, CacheSpeedChartHelper.class, "7")) {
            return;
        }
        final float timeLengthSec = mXAxisMaxTimeLengthSec;
        // With 500 ms samples on the 2 s axis, the first four appends pass this test. The fifth
        // sees 2000 + 500 > 2000, and the axis grows to 4 s.
        if (mTotalRecordTimeLengthMs + mReportIntervalMs <= timeLengthSec * 1000) {
            return;
        }

        if (mXAxisMaxTimeLengthSec < 15.0f) {
            mXAxisMaxTimeLengthSec *= 2.0f;
        }
        else if (mXAxisMaxTimeLengthSec < 30.0f) {
            mXAxisMaxTimeLengthSec += 10.0f;
        }
        else {
            mXAxisMaxTimeLengthSec += 30.0f;
        }

        // Catch-up step: adds 30 s while the axis is still more than 30 s behind the recorded
        // total. The total is compared in whole seconds because of the long division.
        for(; mXAxisMaxTimeLengthSec + HALF_MIN_SECONDS < mTotalRecordTimeLengthMs/1000; )
        {
            mXAxisMaxTimeLengthSec += HALF_MIN_SECONDS;
        }

        for (PointValue e : mPointValues)
        {
            // Rescales by old over new length so each point keeps its time: 0.75 on a 2 s axis
            // becomes 0.375 on a 4 s axis.
            e.setX(e.getX() * timeLengthSec / mXAxisMaxTimeLengthSec);
        }

        mCacheSpeedChart.setAxisX(getAxisX());
    }

    public final void checkNeedRefreshYAxis(int newSpeedKBytes) {
        if (PatchProxy.isSupport(CacheSpeedChartHelper.class)
                && PatchProxy.applyVoidOneRefs(newSpeedKBytes, this, CacheSpeedChartHelper.class, "6")) {
            return;
        }
        // Records the highest sample seen, even when the axis does not change.
        if (mCurMaxSpeedSampleKB < newSpeedKBytes) {
            mCurMaxSpeedSampleKB = newSpeedKBytes;
        }

        if (mYAxisMaxSpeedKB >= newSpeedKBytes) {
            return;
        }

        int oldYAxisMax = mYAxisMaxSpeedKB;

        int newYAxisMax = 0;
        // Picks the smallest level at or above the sample, so 300 KB/s gives 512.
        for (int s : Y_AXIS_MAX_LEVELS) {
            if (s >= newSpeedKBytes) {
               newYAxisMax = s;
               break;
            }
        }

        // No level fits only when the sample is above the last level, and the axis then stays at
        // 20480.
        if (newYAxisMax == 0) {
            newYAxisMax = Y_AXIS_MAX_SPEED_KB_LEVEL_MAX_MAX;
        }

        mYAxisMaxSpeedKB = newYAxisMax;

        // Points are rescaled only when the ceiling really grows. A point at 0.5 of 100 becomes
        // 0.5 * 100 / 512, about 0.098 of 512.
        if (oldYAxisMax < mYAxisMaxSpeedKB) {
            for (PointValue e : mPointValues) {
                e.setY(e.getY() * oldYAxisMax / mYAxisMaxSpeedKB);
            }
            mCacheSpeedChart.setAxisY(getAxisY());
        }
    }

    public final Axis getAxisX() {
        Object result = PatchProxy.apply(null, this, CacheSpeedChartHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (Axis) result;
        }
        // Six labels from 0 to the axis length in five equal steps, so a 2 s axis shows 0.0, 0.4
        // and so on up to 2.0 seconds.
        final float timeStep = mXAxisMaxTimeLengthSec / X_AXIS_TIME_LEVEL_CNT;

        List<AxisValue> list = new java.util.ArrayList<>();

        for (int i = 0; i <= X_AXIS_TIME_LEVEL_CNT; i++) {
            AxisValue holder = new AxisValue();
            holder.setLabel(String.format(Locale.US, "%3.1f秒", timeStep * i));
            list.add(holder);
        }
        Axis axisX = new Axis(list);
        axisX.setAxisColor(mResources.getColor(R.color.text_orange))
                .setTextColor(mResources.getColor(R.color.kp_text_white))
                .setHasLines(false);

        return axisX;
    }

    public final Axis getAxisY() {
        Object result = PatchProxy.apply(null, this, CacheSpeedChartHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return (Axis) result;
        }
        List<AxisValue> list = new java.util.ArrayList<>();
        for (int i = 0; i <= Y_AXIS_SPEED_LEVEL_CNT; ++i) {
            AxisValue holder = new AxisValue();
            // Integer division truncates the labels, so a 512 ceiling gives 0, 102, 204, 307, 409
            // and 512 kbps.
            holder.setLabel(mYAxisMaxSpeedKB * i / Y_AXIS_SPEED_LEVEL_CNT + " kbps");
            list.add(holder);
        }
        Axis axisY = new Axis(list);
        axisY.setAxisColor(mResources.getColor(R.color.text_orange))
                .setTextColor(mResources.getColor(R.color.kp_text_white))
                .setHasLines(false)
                .setShowText(true);

        return axisY;
    }

    @SuppressWarnings("unchecked")
    public final List<Line> toLineList(List<PointValue> cacheProgressChartPoints) {
        Object result = PatchProxy.applyOneRefs(cacheProgressChartPoints, this, CacheSpeedChartHelper.class, "4");
        if (result != PatchProxyResult.class) {
            return (List<Line>) result;
        }
        // All points form one cubic, filled line, and the chart receives a list holding just that
        // line.
        Line line = new Line(cacheProgressChartPoints);

        line.setLineColor(Color.parseColor("#33B5E5")).setLineWidth(LINE_WIDTH_DP).setPointColor(0xFFFFFF00)
                .setCubic(true).setPointRadius(POINT_RADIUS_DP).setFill(true).setFillColor(Color.parseColor("#33B5E5"))
                .setHasLabels(true).setLabelColor(Color.parseColor("#33B5E5"));
        List<Line> list = new ArrayList<>();
        list.clear();
        list.add(line);
        return list;
    }

    public final void init() {
        if (PatchProxy.applyVoid(null, this, CacheSpeedChartHelper.class, "1")) {
            return;
        }
        // Sets the starting ranges of 0 to 2 s and 0 to 100 kbps. Later ranges are pushed by the
        // two refresh methods.
        mCacheSpeedChart.setAxisX(getAxisX());
        mCacheSpeedChart.setAxisY(getAxisY());
    }
}
