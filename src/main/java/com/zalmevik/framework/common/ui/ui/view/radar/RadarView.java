/*
 * Draws a radar chart: a polygon grid with spokes, a label and value at each vertex, and a filled
 * data polygon revealed by a clockwise sweep. setData fixes the vertex count and sector angle, and
 * buildFrames precomputes one clipped polygon Path per animation step. start posts frameTask on
 * the main-thread handler, which advances currentStep every 30 ms until the last frame, and onDraw
 * paints the frame at currentStep. The grid and spokes are cached and rebuilt lazily in drawGrid
 * whenever gridPath is set to null, and each reset site also clears raindrops. All geometry uses
 * the view center as origin because onDraw translates the canvas first.
 */
package com.zalmevik.framework.common.ui.ui.view.radar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;

import display.ScreenUtils;
import app.font2.FontManager;
import app.radar.RadarData;

import java.util.ArrayList;
import java.util.List;

public class RadarView extends View {

  /**
   * With DEFAULT_ANIM_DURATION of 1100 ms, buildFrames makes 1100 / 30 = 36 sweep frames plus one
   * full frame.
   */
  public static final int FRAME_INTERVAL = 30; // 每帧间隔ms
  public static final int DEFAULT_ANIM_DURATION = 1100;

  /**
   * Set only through setData, which requires at least three entries; pointCount and sectorAngle
   * are derived from its size.
   */
  public List<RadarData> data;
  public float radius;
  public int width;
  public int height;
  public int circleNum = 3;
  public int raindropNum = 4;
  public int animDuration = DEFAULT_ANIM_DURATION;
  public Paint fillPaint;
  public Paint basePaint;
  /**
   * Stays true after the sweep finishes, so start does nothing again until stop has been called.
   */
  public boolean running = false;
  public int currentStep;
  public float sweepAngle;
  public float angleStep; // 每帧扇形角度递增
  public Paint sweepPaint;
  public int pointCount = 0;
  /**
   * Spokes from the center to each outer grid vertex; filled only while drawGrid rebuilds
   * gridPath.
   */
  public List<Path> raindrops = new ArrayList<>();
  public Path gridPath;
  public Paint valuePaint;
  /**
   * Divisor for each entry's percent: a percent of 50 with maxValue 100 puts that vertex at half
   * the radius.
   */
  public double maxValue = 100;
  /**
   * Degrees in Android arc convention, clockwise from the positive x axis, so -18 starts the sweep
   * 18 degrees above the 3 o'clock direction.
   */
  public float startAngle = -18f;
  /**
   * Radians between neighbouring vertices; zero until setData runs, which makes buildFrames return
   * early.
   */
  public double sectorAngle;
  public Handler handler = new Handler(Looper.getMainLooper());
  /**
   * When not empty, holds frameCount clipped polygons followed by the complete polygon, so the
   * last index shows the whole shape.
   */
  public List<Path> frames = new ArrayList<>();

  public int gridColor;
  public int lineColor;
  public int textColor;
  public int textSize;
  public Paint gridPaint;
  public Paint linePaint;
  public Paint textPaint;
  public int num;
  public int startColor = Color.parseColor("#F1DB7B");
  public int endColor = Color.parseColor("#F2C548");
  public boolean showPraise = false;
  public int gridStrokeWidth;
  public int lineStrokeWidth;
  public int layerColor;

  /**
   * No attributes are read here, so the draw paints are created at once from the field defaults
   * instead of in onFinishInflate.
   */
  public RadarView(Context context) {
    super(context);
    initBasePaints();
    initDrawPaints();
  }

  /**
   * The draw paints are created later in onFinishInflate, after initAttributes has filled in the
   * colors and sizes they use.
   */
  public RadarView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
    initBasePaints();
  }

  public RadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
    initBasePaints();
  }

  /**
   * Asks for 200 dp each way unless the parent dictates an exact size.
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int size = dp2px(getContext(), 200f);
    setMeasuredDimension(measureWidth(widthMeasureSpec, size),
        measureHeight(heightMeasureSpec, size));
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    this.width = w;
    this.height = h;
    // Integer division happens before the scale: a 400 by 300 view gives 300 / 2 = 150, times 0.6
    // = 90 px, leaving room outside the outer ring for labels.
    radius = (float) ((Math.min(width, height) / 2) * 0.6);
    // A new size invalidates every cached path: grid and spokes are rebuilt at the next draw,
    // sweep frames right now with the new radius.
    gridPath = null;
    raindrops.clear();
    buildFrames();
  }

  public final void initBasePaints() {
    fillPaint = new Paint();
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setAntiAlias(true);

    basePaint = new Paint();
    basePaint.setAntiAlias(true);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    initDrawPaints();
  }

  public final void initAttributes(Context context, AttributeSet attrs) {
    if (attrs != null) {
      TypedArray a =
          context.obtainStyledAttributes(attrs, R.styleable.RadarView);
      // A count below 1 falls back to 3; the other attributes fall back to app resource values
      // when absent in XML.
      circleNum = a.getInt(R.styleable.RadarView_radarCircleNum, circleNum);
      if (circleNum < 1) {
        circleNum = 3;
      }
      raindropNum = a.getInt(R.styleable.RadarView_raindropNum, raindropNum);

      gridColor = a.getColor(R.styleable.RadarView_radarGridColor,
          context.getResources().getColor(R.color.radarGridColor));

      num = a.getInteger(R.styleable.RadarView_num,
          context.getResources().getInteger(R.integer.num));

      gridStrokeWidth = a.getDimensionPixelSize(R.styleable.RadarView_radarGridStrokeWidth,
          (int) context.getResources().getDimension(R.dimen.radarGridWidth));

      lineColor = a.getColor(R.styleable.RadarView_radarLineColor, context.getResources().getColor(R.color.radarLineColor));

      lineStrokeWidth = a.getDimensionPixelSize(R.styleable.RadarView_radarLineStrokeWidth,
          (int) context.getResources().getDimension(R.dimen.radarLineStrokeWidth));

      layerColor = a.getColor(R.styleable.RadarView_layerColor,
          context.getResources().getColor(R.color.layerColor));

      textColor = a.getColor(R.styleable.RadarView_android_textColor,
          context.getResources().getColor(R.color.radarTextColor));

      textSize =
          a.getDimensionPixelSize(R.styleable.RadarView_android_textSize,
              (int) context.getResources().getDimension(R.dimen.radarTextSize));

      a.recycle();
    }
  }


  public final void initDrawPaints() {
    gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    gridPaint.setStyle(Paint.Style.STROKE);
    gridPaint.setColor(gridColor);
    gridPaint.setStrokeWidth(gridStrokeWidth);

    linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setColor(lineColor);
    linePaint.setStrokeWidth(lineStrokeWidth);

    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setColor(textColor);
    textPaint.setTextSize(textSize);

    valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    valuePaint.setStyle(Paint.Style.FILL);
    valuePaint.setColor(Color.WHITE);
    valuePaint.setTextSize(textSize);
    valuePaint.setTypeface(FontManager.getOswaldBold());

    sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The gradient shader set below replaces this paint's color, though the color's alpha still
    // applies.
    sweepPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    sweepPaint.setColor(layerColor);
    updateSweepShader();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Every stored Path is built around (0, 0) and relies on this translation to the view center.
    canvas.translate(width / 2f, height / 2f);
    drawGrid(canvas);
    drawTextInfo(canvas);
    for (Path path : raindrops) {
      canvas.drawPath(path, linePaint);
    }
    // frames is empty until a size and data both exist, and currentStep may point past a shorter
    // list after data changes, so the index is range-checked.
    if (currentStep < frames.size() && currentStep >= 0) {
      canvas.drawPath(frames.get(currentStep), sweepPaint);
    }
  }

  public final int measureHeight(int measureSpec, int size) {
    int result = size;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);
    // EXACTLY takes the parent's size; AT_MOST caps the wanted size plus padding, UNSPECIFIED gets
    // it in full. At density 2, 200 dp is 400 px, plus 20 px padding is 420, which an AT_MOST
    // limit of 300 cuts to 300.
    if (specMode != MeasureSpec.EXACTLY) {
      int padding = getPaddingTop() + getPaddingBottom();
      result = size + padding;
      if (specMode == MeasureSpec.AT_MOST) {
        result = Math.min(result, specSize);
      }
    } else {
      result = specSize;
    }
    return Math.max(result, getSuggestedMinimumHeight());
  }

  public final int measureWidth(int measureSpec, int size) {
    int result = size;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);

    if (specMode != MeasureSpec.EXACTLY) {
      int padding = getPaddingLeft() + getPaddingRight();
      result = size + padding;
      if (specMode == MeasureSpec.AT_MOST) {
        result = Math.min(result, specSize);
      }
    } else {
      result = specSize;
    }
    return Math.max(result, getSuggestedMinimumWidth());
  }

  public final void setAnimDuration(int duration) {
    // Zero or negative durations are ignored, keeping the previous duration and frames.
    if (duration <= 0) {
      return;
    }
    // For 1100 ms this gives 360 / 36.67, about 9.8 degrees per frame for sweepAngle, while
    // buildFrames uses the integer count 36 and 10 degrees.
    this.animDuration = duration;
    // 计算每帧扇形角度递增
    angleStep = 360f / (animDuration / (float) FRAME_INTERVAL);
    buildFrames();
  }

  public void setNum(int num) {
    this.num = num;
    // Only the grid shape depends on num, so the sweep frames stay as they are.
    gridPath = null;
    raindrops.clear();
    invalidate();
  }

  public void setRadarStartColor(int startColor) {
    this.startColor = startColor;
    // No invalidate is issued, so the new gradient appears at the next redraw.
    updateSweepShader();
  }

  public void setRadarEndColor(int endColor) {
    this.endColor = endColor;
    updateSweepShader();
  }

  public void setShowPraise(boolean showPraise) {
    this.showPraise = showPraise;
  }

  public final void postFrame(long delay) {
    // Every frame callback goes through this one handler, which lets stop cancel them together.
    handler.postDelayed(frameTask, delay);
  }

  public Runnable frameTask = new Runnable() {
    @Override
    public void run() {
      // Once the full-polygon frame is reached the task stops reposting itself, ending the
      // animation.
      if (currentStep >= frames.size() - 1) {
        return;
      }
      // 更新扇形角度
      invalidate();
      // invalidate only schedules a redraw, so the draw that follows already sees the incremented
      // step.
      currentStep++;
      sweepAngle += angleStep;
      if (sweepAngle > 360) {
        sweepAngle = 360;
      }
      postFrame(FRAME_INTERVAL);
    }
  };

  /**
   * 设置雷达图数据及最大值，并重建扫描帧
   */
  public void setData(List<RadarData> data, double maxValue) {
    // Fewer than three points cannot form a polygon, so this throws before any state changes.
    if (data == null || data.size() < 3) {
      throw new RuntimeException("The number of data can not be less than 3");
    }
    this.data = data;
    this.maxValue = maxValue;
    pointCount = data.size();
    sectorAngle = 2 * Math.PI / pointCount;
    // buildFrames reads the new pointCount and sectorAngle, so it must run after they are set.
    buildFrames();
    gridPath = null;
    raindrops.clear();
    invalidate();
  }

  public List<RadarData> getData() {
    return this.data;
  }

  public void start() {
    if (!running) {
      running = true;
      // setAnimDuration then rebuilds frames for the current data and size before the first task
      // runs.
      sweepAngle = 0;
      currentStep = 0;
      setAnimDuration(animDuration);
      handler.post(frameTask);
    }
  }

  public void stop() {
    if (running) {
      running = false;
      if (handler != null) {
        // Null removes every pending callback on this handler, including the next frameTask;
        // currentStep is kept, so the view keeps its current frame.
        handler.removeCallbacksAndMessages(null);
      }
    }
  }

  /**
   * 构建每帧扫描的多边形Path
   */
  public final void buildFrames() {
    // With no size, no data or a duration under one frame the list stays empty and onDraw draws no
    // sweep.
    frames.clear();
    if (radius == 0 || sectorAngle == 0 || data == null || data.isEmpty()) {
      return;
    }
    float stepAngle = 0f;
    int frameCount = animDuration / FRAME_INTERVAL;
    if (frameCount == 0) {
      return;
    }
    // For 1100 ms, 36 frames at 10 degrees cover wedges of 0, 10, ..., 350 degrees, and the full
    // polygon becomes the 37th frame; frame 0's zero-degree wedge intersects to an empty shape.
    float currentAngleStep = 360f / frameCount;
    for (int i = 0; i < frameCount; i++) {
      // 生成完整多边形路径
      Path fullPolygon = buildPolygonPath();
      // 仅保留已扫描区域
      Path wedge = buildWedgePath(stepAngle);
      if (stepAngle != 360f) {
        fullPolygon.op(wedge, Path.Op.INTERSECT);
      }
      stepAngle += currentAngleStep;
      frames.add(fullPolygon);
    }
    // 最后一帧
    frames.add(buildPolygonPath());
  }

  /**
   * 绘制多边形网格
   */
  public final void drawGrid(Canvas canvas) {
    // raindrops is filled in this same pass, so it and gridPath must always be reset together or
    // spokes would be added twice.
    if (gridPath == null) {
      gridPath = new Path();
      // num - 1 evenly spaced rings: radius 90 with num 4 gives rings at 30, 60 and 90; num below
      // 2 draws no rings and no spokes.
      float gridRadius = radius / (float) (num - 1);
      for (int i = 1; i < num; i++) {
        float distance = i * gridRadius;
        for (int j = 0; j < pointCount; j++) {
          // sin for x and cos for y put angle 0 straight down with angles rising counterclockwise
          // on screen; the half-sector offset puts 5 points at 36, 108, 180, 252 and 324 degrees,
          // so the third points straight up.
          float x = (float) (distance * Math.sin(sectorAngle / 2 + j * sectorAngle));
          float y = (float) (distance * Math.cos(sectorAngle / 2 + j * sectorAngle));
          if (j == 0) {
            gridPath.moveTo(x, y);
          } else {
            gridPath.lineTo(x, y);
          }
          addRaindrop(canvas, i, x, y);
        }
        gridPath.close();
      }
    }
    canvas.drawPath(gridPath, gridPaint);
  }

  public final void addRaindrop(Canvas canvas, int i, float x, float y) {
    // Only outermost-ring vertices get a spoke, one per data point; the canvas is not drawn to.
    if (i == num - 1) {
      // 记录从中心到最外层顶点的线条
      Path raindrop = new Path();
      raindrop.moveTo(0, 0);
      raindrop.lineTo(x, y);
      raindrops.add(raindrop);
    }
  }

  /**
   * 绘制文字信息
   */
  public final void drawTextInfo(Canvas canvas) {
    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
    float textHeight = fontMetrics.descent - fontMetrics.ascent;
    // Labels sit on a circle 20 dp outside the outer ring, pushed out a further half text height.
    float r = radius + ScreenUtils.dpToPx(20f);

    for (int i = 0; i < pointCount; i++) {
      float x = (float) ((r + textHeight / 2) * Math.sin(sectorAngle / 2 + i * sectorAngle));
      float y = (float) ((r + textHeight / 2) * Math.cos(sectorAngle / 2 + i * sectorAngle));
      // pointCount stays 0 before setData, so no labels are drawn until data exists.
      String title = data.get(i).getTitle();
      canvas.drawText(title, x - textPaint.measureText(title) / 2, y, textPaint);

      // The percent is truncated for display, so 95.7 shows as 95, while the praise test compares
      // the untruncated value.
      String content = String.valueOf((int) data.get(i).getPercent());
      // The value's x uses the title's width measured with the value paint, shifted 6 dp right.
      float createWidth = x - valuePaint.measureText(title) / 2 + ScreenUtils.dpToPx(6f);
      // The 6 dp shift is taken back here, and the color is set on every pass so the highlight
      // never carries over to later labels.
      if (data.get(i).getPercent() >= 90 && showPraise) {
        content = content + "👍";
        valuePaint.setColor(Color.parseColor("#FFE42C"));
        createWidth = createWidth - ScreenUtils.dpToPx(6f);
      } else {
        valuePaint.setColor(Color.WHITE);
      }
      // Values are drawn 20 dp below the title baseline.
      canvas.drawText(content, createWidth, y + ScreenUtils.dpToPx(20f), valuePaint);
    }
  }

  /**
   * 构建完整多边形Path
   */
  public final Path buildPolygonPath() {
    Path polygon = new Path();
    for (int i = 0; i < pointCount; i++) {
      // Vertices use the grid's angles, so the data shape lines up with the spokes.
      double rate = (double) data.get(i).getPercent() / maxValue;
      float x = (float) (radius * Math.sin(sectorAngle / 2 + i * sectorAngle) * rate);
      float y = (float) (radius * Math.cos(sectorAngle / 2 + i * sectorAngle) * rate);
      if (i == 0) {
        polygon.moveTo(x, y);
      } else {
        polygon.lineTo(x, y);
      }
    }
    polygon.close();
    return polygon;
  }

  /**
   * 构建扇形Path
   */
  public final Path buildWedgePath(float step) {
    Path wedge = new Path();
    wedge.moveTo(0, 0);
    // The straight edge ends on the circle at startAngle: π / (180 / 18) is 18 degrees in radians,
    // and the negated sine puts the point above the x axis to match arcTo's -18. With startAngle 0
    // the division yields infinity, the angle becomes 0 and the point lands at (radius, 0).
    wedge.lineTo((float) (radius * Math.cos(Math.PI / (180 / Math.abs(startAngle)))),
        (float) -(radius * Math.sin(Math.PI / (180 / Math.abs(startAngle)))));
    // 顺时针绘制扇形
    wedge.arcTo(new RectF(-radius, -radius, radius, radius), startAngle, step);
    wedge.close();
    return wedge;
  }

  public final void updateSweepShader() {
    SweepGradient shader = new SweepGradient(0, 0, new int[]{startColor, endColor},
        new float[]{0f, 1f});
    Matrix matrix = new Matrix();
    // Rotating by startAngle + 360, 342 degrees by default, equals a -18 degree turn and aligns
    // the gradient's start with the wedge's starting edge.
    matrix.preRotate(startAngle + 360, 0, 0);
    shader.setLocalMatrix(matrix);
    sweepPaint.setShader(shader);
  }

  public static int dp2px(Context context, float px) {
    // The argument is a dp value; the result is truncated, so 200 dp at density 1.5 gives 300 px.
    return (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, px, context.getResources().getDisplayMetrics());
  }
}
