package debug;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.annotation.VisibleForTesting;

import com.facebook.drawee.debug.listener.ImageLoadingTimeListener;

import java.util.HashMap;
import java.util.Locale;

import javax.annotation.Nullable;

import scaling.ScalingUtils;

public class ImageDebugDrawable extends Drawable implements ImageLoadingTimeListener {
  public static final String NONE_TEXT = "none";

  public static final int COLOR_BACKGROUND_SEMI = 0x66000000;
  public static final int COLOR_WHITE = 0xffffffff;
  public static final int COLOR_ORANGE = 0xffff9800;
  @VisibleForTesting public static final int COLOR_RED = 0xffff0000;
  @VisibleForTesting public static final int COLOR_YELLOW = 0xffffff00;
  @VisibleForTesting public static final int COLOR_GREEN = 0xff00ff00;
  public static final int COLOR_CENTERED_TEXT = 0xffed6e13;

  public static final int DEFAULT_LINE_COUNT = 2;
  public static final int DEFAULT_BLOCK_HEIGHT = 40;
  public static final int DEFAULT_TEXT_SIZE = 18;
  public static final int PADDING = 10;
  public static final int STROKE_WIDTH = 1;
  public static final int MARGIN = 10;
  public static final float SIZE_TOLERANCE_RATIO = 0.1f;
  public static final float HALF_RATIO = 0.5f;

  public static final int DEBUG_MAX_WIDTH = 6;
  public static final int DEBUG_MAX_HEIGHT = 8;

  public final Paint paint;
  public final Matrix matrix;
  public final Rect tempRect;
  public final RectF tempRectF;

  public int backgroundColor;
  public int startX;
  public int startY;
  public int cursorX;
  public int cursorY;
  public int lineHeight;
  public int gravity; // Gravity.BOTTOM stacks the rows upwards from the bottom edge

  public int requestedWidth;
  public int requestedHeight;
  public int sourceIndex;
  public long imageLoadTime;
  @Nullable public String imageSource;
  @Nullable public String subText;
  public String mainText;
  @Nullable public String debugText;

  public int decodedWidth;
  public int decodedHeight;

  public int level;

  @Nullable public String sourceLabel;

  @Nullable public ScalingUtils.ScaleType scaleTransform;

  public ImageDebugDrawable() {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    matrix = new Matrix();
    tempRect = new Rect();
    tempRectF = new RectF();
    backgroundColor = 0;
    gravity = Gravity.BOTTOM;

    reset();
  }

  @Override
  public void draw(Canvas canvas) {
    // Background
    final Rect bounds = getBounds();
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(backgroundColor);
    canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);

    // Text paint
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(0.0f);
    paint.setColor(COLOR_WHITE);

    // Table
    cursorX = startX;
    cursorY = startY;

    // Not enough space for the table: draw only the main text, centered
    if (bounds.width() < 100 || bounds.height() < 100) {
      if (subText != null) {
        String mainAndSubText = format("", mainText, subText);
        drawCenteredText(canvas, mainAndSubText, COLOR_CENTERED_TEXT);
      } else {
        drawCenteredText(canvas, mainText, COLOR_CENTERED_TEXT);
      }
      paint.setTextSize(DEFAULT_TEXT_SIZE);
      return;
    }

    if (debugText != null) {
      drawRow(canvas, "", format("", debugText));
    }

    drawRow(canvas, "", format("", bounds.width(), bounds.height()));
    computeColor(requestedWidth, requestedHeight, scaleTransform);
    drawRow(canvas, "", format("", requestedWidth, requestedHeight));
    if (sourceLabel != null) {
      drawRow(canvas, "", sourceLabel);
    }
    if (imageSource != null) {
      String imageSource = this.imageSource;
      if (imageSource == "memory_bitmap" || imageSource == "memory_bitmap_shortcut") {
        imageSource = "memory_decoded";
      }
      drawRow(canvas, "", imageSource);
    }

    if (imageLoadTime >= 0) {
      drawRow(canvas, "", format("", imageLoadTime));
    }

    // Main text
    if (subText != null) {
      String mainAndSubText = format("", mainText, subText);
      drawRow(canvas, "", mainAndSubText);
    } else {
      drawRow(canvas, "", mainText);
    }

    paint.setTextSize(Math.min(25, 25 * bounds.height() / 300));
  }

  public static String format(String string, @Nullable Object... args) {
    if (args != null) {
      return String.format(Locale.US, string, args);
    }
    return string;
  }

  public final void drawRow(Canvas canvas, String label, String value) {
    drawRowWithColor(canvas, label, value, COLOR_WHITE);
  }

  public final void drawRowWithColor(Canvas canvas, String label, String value, int valueColor) {
    final String paddedLabel = label + "";
    final float labelWidth = paint.measureText(paddedLabel);
    paint.measureText(value);

    // background
    paint.setColor(COLOR_BACKGROUND_SEMI);
    canvas.drawRect(
        cursorX + 0,
        cursorY + STROKE_WIDTH,
        getBounds().width(),
        cursorY + lineHeight + STROKE_WIDTH,
        paint);

    // labels
    paint.setColor(COLOR_WHITE);
    canvas.drawText(paddedLabel, cursorX, cursorY, paint);
    // column
    paint.setColor(valueColor);
    canvas.drawText(value, cursorX + labelWidth, cursorY, paint);
    cursorY += lineHeight;
  }

  public final void drawCenteredText(Canvas canvas, String text, int color) {
    paint.setTextAlign(Paint.Align.CENTER);
    Rect textBounds = new Rect();
    paint.getTextBounds(text, 0, text.length(), textBounds);
    Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
    paint.setTypeface(typeface);
    float x = canvas.getWidth() / 2f;
    float y = (canvas.getHeight() / 2f) - ((paint.descent() + paint.ascent()) / 2f);

    paint.setColor(0x33000000);
    canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);

    paint.setColor(color);
    canvas.drawText(text, x, y, paint);
  }

  @VisibleForTesting
  public int computeColor(int width, int height, @Nullable ScalingUtils.ScaleType scaleType) {
    int wImage = getBounds().width();
    int hImage = getBounds().height();
    // We can't get dimensions reliably before onLayout.

    if (wImage <= 0 || hImage <= 0 || width <= 0 || height <= 0) {
      return COLOR_RED;
    }

    if (scaleType != null) {
      // Scale dimensions.
      tempRect.top = 0;
      tempRect.left = 0;
      tempRect.right = wImage;
      tempRect.bottom = hImage;
      matrix.reset();
      scaleType.getTransform(matrix, tempRect, width, height, 0, 0);
      tempRectF.top = 0;
      tempRectF.left = 0;
      tempRectF.right = width;
      tempRectF.bottom = height;
      matrix.mapRect(tempRectF);
      int wScaled = (int) tempRectF.width();
      int hScaled = (int) tempRectF.height();
      wImage = Math.min(wImage, wScaled);
      hImage = Math.min(hImage, hScaled);
    }

    int wDelta = Math.abs(width - wImage);
    int hDelta = Math.abs(height - hImage);

    if (wDelta < SIZE_TOLERANCE_RATIO * wImage && hDelta < SIZE_TOLERANCE_RATIO * hImage) {
      // Green = Good!
      return COLOR_GREEN;
    } else if (wDelta < HALF_RATIO * wImage && hDelta < HALF_RATIO * hImage) {
      // Yellow, so close ...
      return COLOR_YELLOW;
    } else {
      // Red, bad! Fat empty areas!
      return COLOR_RED;
    }
  }

  @Override
  public void setAlpha(int alpha) {}

  @Override
  public void setColorFilter(ColorFilter cf) {}

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  public final void updateTextLayout(Rect bounds, int wDebugMax, int hDebugMax) {
    final int text_size =
        bounds.width() >= 100
                && bounds.height() >= 100
            ? Math.min(25, 25 * bounds.height() / 300)
            : DEFAULT_TEXT_SIZE;
    paint.setTextSize(text_size);
    lineHeight = text_size + 1;
    if (gravity == Gravity.BOTTOM) {
      lineHeight = -lineHeight;
    }

    startX = bounds.left + PADDING;
    startY = gravity == Gravity.BOTTOM ? bounds.bottom - PADDING : bounds.top + PADDING + PADDING;
  }

  public void reset() {
    requestedWidth = -1;
    requestedHeight = -1;
    level = -1;
    extraInfo = new HashMap<>();
    decodedWidth = -1;
    decodedHeight = -1;
    sourceLabel = null;
    setMainText(null);
    imageLoadTime = -1;
    imageSource = null;
    debugText = null;
    sourceIndex = -1;
    invalidateSelf();
  }

  public HashMap<String, String> extraInfo = new HashMap<>();

  public void setDebugText(String text) {
    debugText = text;
    invalidateSelf();
  }

  public void setMainText(@Nullable String mainText) {
    this.mainText = mainText != null ? mainText : NONE_TEXT;
    invalidateSelf();
  }

  public void setRequestedSize(int width, int height) {
    requestedWidth = width;
    requestedHeight = height;
    invalidateSelf();
  }

  public void setSourceLabel(@Nullable String sourceLabel) {
    this.sourceLabel = sourceLabel;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void setImageSource(String imageSource, int sourceIndex) {
    this.imageSource = imageSource;
    this.sourceIndex = sourceIndex;
    invalidateSelf();
  }

  public void setScaleTransform(ScalingUtils.ScaleType scaleTransform) {
    this.scaleTransform = scaleTransform;
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);

    updateTextLayout(bounds, DEBUG_MAX_WIDTH, DEBUG_MAX_HEIGHT);
  }

  @Override
  public void onFinalImageSet(long loadTime) {
    imageLoadTime = loadTime;
    invalidateSelf();
  }
}
