package com.kwai.camerasdk.leafchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.camerasdk.leafchart.bean.Axis;
import com.kwai.camerasdk.leafchart.bean.AxisValue;
import com.kwai.camerasdk.leafchart.bean.Line;
import com.kwai.camerasdk.leafchart.bean.PointValue;
import com.kwai.camerasdk.leafchart.support.Chart;
import com.kwai.camerasdk.leafchart.support.LeafUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart: the y axis labels down the left, the x axis labels along the bottom, and each
 * line drawn through its points, whose x and y are fractions of the plot's width and height.
 * Nothing is drawn until show() is called after the data is set.
 */
public class LeafLineChart extends View implements Chart {
    private static final float LABEL_TEXT_SP = 9;
    private static final float AXIS_MARGIN_DP = 28;

    private Axis axisX;
    private Axis axisY;
    private List<Line> lines = new ArrayList<>();
    private boolean shown;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LeafLineChart(Context context) {
        this(context, null);
    }

    public LeafLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(LeafUtil.sp2px(context, LABEL_TEXT_SP));
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public Axis getAxisX() {
        return axisX;
    }

    @Override
    public void setAxisX(Axis axis) {
        axisX = axis;
    }

    @Override
    public Axis getAxisY() {
        return axisY;
    }

    @Override
    public void setAxisY(Axis axis) {
        axisY = axis;
    }

    public void setChartData(List<Line> lines) {
        this.lines = lines == null ? new ArrayList<>() : lines;
    }

    public List<Line> getChartData() {
        return lines;
    }

    /** Draws the axes and lines as they are now set. */
    public void show() {
        shown = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown) {
            return;
        }
        float margin = LeafUtil.dp2px(getContext(), AXIS_MARGIN_DP);
        float left = margin;
        float bottom = getHeight() - margin / 2;
        float plotWidth = getWidth() - left - margin / 2;
        float plotHeight = bottom - margin / 2;
        if (plotWidth <= 0 || plotHeight <= 0) {
            return;
        }
        drawAxisX(canvas, left, bottom, plotWidth, plotHeight);
        drawAxisY(canvas, left, bottom, plotWidth, plotHeight);
        for (Line line : lines) {
            drawLine(canvas, line, left, bottom, plotWidth, plotHeight);
        }
    }

    private void drawAxisX(Canvas canvas, float left, float bottom, float width, float height) {
        if (axisX == null) {
            return;
        }
        axisPaint.setColor(axisX.getAxisColor());
        canvas.drawLine(left, bottom, left + width, bottom, axisPaint);
        List<AxisValue> values = axisX.getValues();
        int steps = Math.max(1, values.size() - 1);
        textPaint.setColor(axisX.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < values.size(); i++) {
            float x = left + width * i / steps;
            if (axisX.isHasLines()) {
                canvas.drawLine(x, bottom, x, bottom - height, axisPaint);
            }
            if (axisX.isShowText()) {
                canvas.drawText(values.get(i).getLabel(), x, bottom + textPaint.getTextSize(), textPaint);
            }
        }
    }

    private void drawAxisY(Canvas canvas, float left, float bottom, float width, float height) {
        if (axisY == null) {
            return;
        }
        axisPaint.setColor(axisY.getAxisColor());
        canvas.drawLine(left, bottom, left, bottom - height, axisPaint);
        List<AxisValue> values = axisY.getValues();
        int steps = Math.max(1, values.size() - 1);
        textPaint.setColor(axisY.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < values.size(); i++) {
            float y = bottom - height * i / steps;
            if (axisY.isHasLines()) {
                canvas.drawLine(left, y, left + width, y, axisPaint);
            }
            if (axisY.isShowText()) {
                canvas.drawText(values.get(i).getLabel(), left - 4, y, textPaint);
            }
        }
    }

    private void drawLine(Canvas canvas, Line line, float left, float bottom, float width, float height) {
        List<PointValue> points = line.getValues();
        if (points == null || points.isEmpty()) {
            return;
        }
        Path path = new Path();
        float prevX = 0;
        float prevY = 0;
        for (int i = 0; i < points.size(); i++) {
            float x = left + width * points.get(i).getX();
            float y = bottom - height * points.get(i).getY();
            if (i == 0) {
                path.moveTo(x, y);
            } else if (line.isCubic()) {
                float midX = (prevX + x) / 2;
                path.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        if (line.isFill()) {
            Path area = new Path(path);
            area.lineTo(prevX, bottom);
            area.lineTo(left + width * points.get(0).getX(), bottom);
            area.close();
            fillPaint.setColor(line.getFillColor());
            fillPaint.setAlpha(64);
            canvas.drawPath(area, fillPaint);
        }
        linePaint.setColor(line.getLineColor());
        linePaint.setStrokeWidth(LeafUtil.dp2px(getContext(), line.getLineWidth()));
        canvas.drawPath(path, linePaint);
        float radius = LeafUtil.dp2px(getContext(), line.getPointRadius());
        if (radius > 0) {
            pointPaint.setColor(line.getPointColor());
            for (PointValue point : points) {
                canvas.drawCircle(left + width * point.getX(), bottom - height * point.getY(), radius, pointPaint);
            }
        }
    }
}
