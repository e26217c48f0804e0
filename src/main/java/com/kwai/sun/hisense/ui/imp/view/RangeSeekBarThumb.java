/*
 * Models one draggable handle of ImportMusicRangeSeekBar: its position as a track fraction, a
 * bitmap of the thumb drawable, and a time label drawn above it. The constructor reads the label
 * and thumb sizes from the host's resources, and the host uses them in initView to place the
 * track. layout fixes the thumb's rectangle for position 0 and records the track width. draw and
 * hitTest both shift that rectangle right by trackOffsetWidth times position. The host reads and
 * writes the protected fields directly.
 */
package com.kwai.sun.hisense.ui.imp.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.kwai.hisense.R;
import app.font2.FontManager;
import image.ImageCompressor;

import java.util.Objects;

public class RangeSeekBarThumb {

  protected int textWidth;
  protected int textHeight;
  protected int textMargin;
  protected int thumbWidth;
  protected int thumbHeight;
  protected float position;
  protected int thumbLeft;
  protected int thumbRight;
  protected int thumbTop;
  protected int thumbBottom;

  private int trackOffsetWidth;
  private Bitmap thumbBitmap;
  private Rect textBounds = new Rect();
  private Paint textPaint = new Paint();
  private ImportMusicRangeSeekBar host;

  public RangeSeekBarThumb(ImportMusicRangeSeekBar host) {
    this.host = host;
    initText();
    initThumb();
  }

  private Context getHostContext() {
    return host.getContext();
  }

  private Resources getHostResources() {
    return getHostContext() != null ? getHostContext().getResources() : null;
  }

  private void initText() {
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setAntiAlias(true);
    textPaint.setTypeface(FontManager.getOswaldRegularFor(getHostContext()));
    // requireNonNull fails fast here if the host has no resources, before any size is read.
    textPaint.setTextSize(Objects.requireNonNull(getHostResources()).getDimensionPixelSize(R.dimen.fontsize_12px));
    textPaint.setColor(getHostResources().getColor(R.color.import_music_range_seek_bar_indicator));
    // The label size comes from the five-character sample, so a longer formatted time can be wider
    // than the space the host reserved.
    textPaint.getTextBounds("00:00", 0, 5, textBounds);
    textWidth = textBounds.width();
    textHeight = textBounds.height();
    textMargin = getHostResources().getDimensionPixelSize(R.dimen.import_music_seek_bar_text_thumb_margin);
  }

  private void initThumb() {
    thumbWidth = Objects.requireNonNull(getHostResources()).getDimensionPixelSize(R.dimen.import_music_seek_bar_thumb_width);
    thumbHeight = getHostResources().getDimensionPixelSize(R.dimen.import_music_seek_bar_thumb_height);
    thumbBitmap = ImageCompressor.drawableToBitmap(thumbWidth, thumbHeight,
        getHostResources().getDrawable(R.drawable.icon_import_music_seek_bar_thumb));
  }

  protected void layout(int left, int top, int trackOffsetWidth) {
    // The bitmap is rebuilt on every layout, so a size change reloads the thumb drawable.
    initThumb();

    // The rectangle is centered on (left, top), which the host passes as the track's start and
    // middle line, the spot for position 0.
    thumbLeft = left - thumbWidth / 2;
    thumbRight = left + thumbWidth / 2;
    thumbTop = top - thumbHeight / 2;
    thumbBottom = top + thumbHeight / 2;
    this.trackOffsetWidth = trackOffsetWidth;
  }

  protected void draw(Canvas canvas) {
    // For example, a track width of 900 at position 0.5 shifts the thumb by 450 pixels before the
    // move to thumbLeft. Label and bitmap are then drawn relative to the thumb's left edge.
    int x = (int) (trackOffsetWidth * position);
    canvas.save();
    canvas.translate(x, 0);

    canvas.translate(thumbLeft, 0);
    drawLabel(canvas, host.formatTime(position));
    drawThumb(canvas);

    canvas.restore();
  }

  private void drawLabel(Canvas canvas, String text) {
    // The label is centered over the thumb, with its baseline textMargin above the thumb's top.
    // For example, text 60 and thumb 40 give x -10, so the label spans -10 to 50 around the
    // thumb's center at 20.
    canvas.drawText(text, -(textWidth - thumbWidth) / 2, thumbTop - textMargin, textPaint);
  }

  private void drawThumb(Canvas canvas) {
    if (thumbBitmap != null) {
      canvas.drawBitmap(thumbBitmap, 0, thumbTop, null);
    }
  }

  protected boolean hitTest(float x, float y) {
    int offset = (int) (trackOffsetWidth * position);
    // Only x is shifted by the position, since thumbs move horizontally; the bounds are exclusive,
    // so a touch exactly on an edge misses.
    return x > thumbLeft + offset && x < thumbRight + offset && y > thumbTop && y < thumbBottom;
  }

  protected void setPosition(float position) {
    // Clamps drag results to the range 0 to 1 before storing.
    if (position < 0) {
      position = 0;
    } else if (position > 1.0f) {
      position = 1.0f;
    }
    this.position = position;
  }
}
