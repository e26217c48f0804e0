package com.kwai.camerasdk.debugtools;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.kwai.camerasdk.leafchart.LeafLineChart;
import com.kwai.camerasdk.leafchart.bean.AxisValue;
import com.kwai.camerasdk.leafchart.bean.PointValue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug panel's FPS chart: one point a report, and a time axis that grows as recording goes on. */
@RunWith(RobolectricTestRunner.class)
public class CacheFpsChartHelperTest {

    @Test
    public void timeAxisDoublesWhenTheNextReportWouldPassItAndEarlierPointsMoveLeft() {
        Application app = RuntimeEnvironment.getApplication();
        LeafLineChart chart = new LeafLineChart(app);
        CacheFpsChartHelper helper = new CacheFpsChartHelper(app.getResources(), chart,
                CacheFpsChartHelper.ChartType.FPS);
        List<AxisValue> initialX = chart.getAxisX().getValues();
        assertEquals("2.0秒", initialX.get(initialX.size() - 1).getLabel());
        assertEquals("30 fps", chart.getAxisY().getValues().get(5).getLabel());

        // Reports come every 500 ms: the fifth would pass the 2 s axis, so the axis becomes 4 s.
        for (int i = 0; i < 5; i++) {
            helper.appendFps(15);
        }
        List<AxisValue> grownX = chart.getAxisX().getValues();
        assertEquals("4.0秒", grownX.get(grownX.size() - 1).getLabel());
        List<PointValue> points = chart.getChartData().get(0).getValues();
        assertEquals(5, points.size());
        assertEquals(0.375f, points.get(3).getX(), 1e-6f);
        assertEquals(0.5f, points.get(4).getX(), 1e-6f);
        assertEquals(0.5f, points.get(4).getY(), 1e-6f);
    }
}
