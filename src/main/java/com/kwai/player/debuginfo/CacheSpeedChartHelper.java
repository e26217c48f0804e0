/*
 * Plots speed samples as a growing line on a chart whose two axes widen as data arrives. Each
 * appendSpeed call first stretches the time axis if the next sample would end past it, then raises
 * the speed axis if the sample exceeds it. Each widening multiplies every stored value by old/new,
 * so earlier samples keep their real time and speed. Stored values are fractions of the current
 * axis lengths, and the whole list goes back to the chart after each append. Time positions are
 * the sample count times the current interval, so calling setReportIntervalMs after samples exist
 * moves where later samples land.
 */
package com.kwai.player.debuginfo;

import android.content.res.Resources;
import android.graphics.Color;

import com.beiing.leafchart.LeafLineChart;
import com.beiing.leafchart.a.a_2;
import com.beiing.leafchart.a.b_2;
import com.beiing.leafchart.a.d;
import com.beiing.leafchart.a.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.danmaku.ijk.media.player.R;

public class CacheSpeedChartHelper {

    private final LeafLineChart mCacheSpeedChart;
    private static final int HALF_MIN_SECONDS = 30; // half minute
    private static final int X_AXIS_TIME_LEVEL_CNT = 5; // 横轴分5级
    private static final float X_AXIS_INIT_TIME_LENGTH_SEC = 2; // 横轴初始2秒
    private static final int Y_AXIS_SPEED_LEVEL_CNT = 5; // 纵轴分5级
    private static final int Y_AXIS_INIT_MAX_SPEED_KB = 100; // 纵轴初始速度100KB，再根据卡顿速率情况升级
    private static final int Y_AXIS_MAX_SPEED_KB_LEVEL_MAX_MAX = 1024 * 20; // 纵轴最大速度20M
    private static final int LINE_WIDTH_DP = 1; // 线宽
    private static final int POINT_RADIUS_DP = 0; // 点半径
    private final Resources mResources;
    private float mXAxisMaxTimeLengthSec = X_AXIS_INIT_TIME_LENGTH_SEC;
    private long mReportIntervalMs = DefaultViewHolder.DEFAULT_REPORT_INTERVAL_MS;
    /**
     * Starts at 100, which is not in Y_AXIS_MAX_LEVELS, so the first raise jumps to 256 or higher;
     * the value never shrinks.
     */
    private int mYAxisMaxSpeedKB = Y_AXIS_INIT_MAX_SPEED_KB;
    /**
     * Each entry gets a time fraction through c and a speed fraction through d; both axis checks
     * rewrite these entries in place.
     */
    private List<e> mPointValues = new ArrayList<>();
    private int mCurMaxSpeedSampleKB = 0;
    /**
     * Sum of mReportIntervalMs over all appended samples; it decides when the time axis widens.
     */
    private long mTotalRecordTimeLengthMs;

    public CacheSpeedChartHelper(Resources resources, LeafLineChart cacheSpeedChart) {
        mResources = resources;
        mCacheSpeedChart = cacheSpeedChart;
        init();
    }

    private void init() {
        mCacheSpeedChart.a(getAxisX());
        mCacheSpeedChart.b(getAxisY());
    }

    private a_2 getAxisX() {
        // With the initial 2 s the step is 0.4 s, and the inclusive loop gives six labels, 0.0 to
        // 2.0, one per boundary of the five levels.
        float everyLevelInterval = mXAxisMaxTimeLengthSec / X_AXIS_TIME_LEVEL_CNT;
        List<b_2> axisXValues = new ArrayList<>();
        for (int i = 0; i <= X_AXIS_TIME_LEVEL_CNT; i++) {
            b_2 b1 = new b_2();
            b1.a(String.format(Locale.US, "%3.1f秒", everyLevelInterval * i));
            axisXValues.add(b1);
        }

        a_2 axisX = new a_2(axisXValues);
        axisX.b(mResources.getColor(R.color.text_orange)).a(mResources.getColor(R.color.text_white)).b(false);

        return axisX;
    }

    private a_2 getAxisY() {
        List<b_2> axisYValues = new ArrayList<>();
        for (int i = 0; i <= Y_AXIS_SPEED_LEVEL_CNT; i++) {
            b_2 b1 = new b_2();

            // Multiplying before the integer division keeps labels exact at the ends: at 256 they
            // read 0, 51, 102, 153, 204, 256.
            b1.a(mYAxisMaxSpeedKB * i / Y_AXIS_SPEED_LEVEL_CNT + " kbps");
            axisYValues.add(b1);
        }

        a_2 axisY = new a_2(axisYValues);
        axisY.b(mResources.getColor(R.color.text_orange)).a(mResources.getColor(R.color.text_white)).b(false).a(true);
        return axisY;
    }

    public void setReportIntervalMs(long reportIntervalMs) {
        mReportIntervalMs = reportIntervalMs;
    }

    private List<d> toLineList(List<e> pv) {
        // The shared mPointValues list itself is passed in, so values rescaled later by the axis
        // checks are the ones handed over here.
        d line = new d(pv);

        line.e(Color.parseColor("#33B5E5")).a((float) LINE_WIDTH_DP).c(Color.YELLOW).b(true).d(POINT_RADIUS_DP).c(true)
                .b(Color.parseColor("#33B5E5")).a(true).a(Color.parseColor("#33B5E5"));

        List<d> ld = new ArrayList<>();
        ld.clear();
        ld.add(line);
        return ld;
    }

    public void appendSpeed(int sampleWindowSpeedKb) {
        // Axes are adjusted before the new value is computed, so it is scaled against the updated
        // maxima.
        checkNeedRefreshXAxis();
        checkNeedRefreshYAxis(sampleWindowSpeedKb);

        int pointCount = mPointValues.size();
        e point = new e();

        // pointCount is the new sample's index: at 300 ms, index 4 sits at 1.2 s, which is 0.6 on
        // a 2 s axis.
        point.c(pointCount * 1.0f * mReportIntervalMs / 1000f * 1.0f / mXAxisMaxTimeLengthSec);
        // A 50 KB sample gives 0.5 on the 100 KB axis.
        point.d(sampleWindowSpeedKb * 1.0f / mYAxisMaxSpeedKB);
        mPointValues.add(point);
        // Added after the point is stored, so the next call's axis check includes this sample's
        // time.
        mTotalRecordTimeLengthMs += mReportIntervalMs;

        mCacheSpeedChart.a(toLineList(mPointValues));
        mCacheSpeedChart.h();
    }

    private void checkNeedRefreshYAxis(int sampleWindowSpeedKb) {
        if (mCurMaxSpeedSampleKB < sampleWindowSpeedKb) {
            mCurMaxSpeedSampleKB = sampleWindowSpeedKb;
        }

        int oldMaxSpeed = mYAxisMaxSpeedKB;
        // Only a sample above the current top raises the axis; nothing lowers it.
        if (mYAxisMaxSpeedKB < sampleWindowSpeedKb) {
            int level = 0;
            int[] levels = Y_AXIS_MAX_LEVELS;
            for (int yLevel : levels) {
                // Takes the first level not below the sample: 300 gives 512, and 256 gives 256.
                if (sampleWindowSpeedKb <= yLevel) {
                    level = yLevel;
                    break;
                }
            }
            // A sample above 20480 matches no level, so level stays 0 and the axis is set to the
            // 20480 ceiling.
            mYAxisMaxSpeedKB = level == 0 ? Y_AXIS_MAX_SPEED_KB_LEVEL_MAX_MAX : level;

            // 升到新级别，旧的点纵坐标也要随之缩小
            if (oldMaxSpeed < mYAxisMaxSpeedKB) {
                // Reached only when the top really grows; at the ceiling a larger sample leaves it
                // equal, so there is no rescale or rebuild.
                for (e point : mPointValues) {
                    // 0.5 on a 100 KB axis becomes 0.5 * 100 / 256, about 0.195, which is still 50
                    // KB.
                    point.d(point.d() * oldMaxSpeed / mYAxisMaxSpeedKB);
                }

                mCacheSpeedChart.b(getAxisY());
            }
        }
    }

    /**
     * Must stay ascending, because the loop above stops at the first level that fits.
     */
    private static final int[] Y_AXIS_MAX_LEVELS = {256, 512, 1024, 2048, 5120, 10240, 20480};

    private void checkNeedRefreshXAxis() {
        // True when the sample about to be added would end past the axis: at 300 ms and 2 s, the
        // seventh call sees 1800 + 300 > 2000 and widens to 4 s.
        if (mTotalRecordTimeLengthMs + mReportIntervalMs > mXAxisMaxTimeLengthSec * 1000) {
            float oldMaxTimeSeconds = mXAxisMaxTimeLengthSec;
            // The axis length runs 2, 4, 8, 16 by doubling, then 26 and 36 by tens, then grows by
            // 30 s per step.
            if (mXAxisMaxTimeLengthSec < 15) {
                mXAxisMaxTimeLengthSec *= 2;
            } else if (mXAxisMaxTimeLengthSec < 30) {
                mXAxisMaxTimeLengthSec += 10;
            } else {
                mXAxisMaxTimeLengthSec += HALF_MIN_SECONDS;
            }

            // 已录制时长远超横轴时，继续按半分钟扩展横轴
            while (mXAxisMaxTimeLengthSec + HALF_MIN_SECONDS < mTotalRecordTimeLengthMs / 1000) {
                // Catches up in 30 s steps while whole recorded seconds, from long division, still
                // exceed the axis by more than 30.
                mXAxisMaxTimeLengthSec += HALF_MIN_SECONDS;
            }

            // 升到新级别，旧的点横坐标也要随之缩小
            for (e point : mPointValues) {
                // Same old/new ratio as the speed axis: 0.6 on a 2 s axis becomes 0.3 on a 4 s
                // axis.
                point.c(point.c() * oldMaxTimeSeconds / mXAxisMaxTimeLengthSec);
            }

            mCacheSpeedChart.a(getAxisX());
        }
    }

}
