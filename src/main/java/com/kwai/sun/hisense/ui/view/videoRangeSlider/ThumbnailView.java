/*
 * Draws a horizontal strip of video frames from a FrameAdapter, trimmed from the left and right by
 * drag calls. leftStartXPosition counts the pixels cut from the left, startBitmapIndex is the
 * frame that cut falls in, and width is the strip's current visible width. onDraw lays frames left
 * to right, each frameWidth wide, starting at startBitmapIndex. It crops the first frame by the
 * offset inside it and the last frame at width. The drag methods change these fields and request
 * layout; onMeasure reports width and height, and onSizeChanged writes the laid-out size back.
 */
package com.kwai.sun.hisense.ui.view.videoRangeSlider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;
import app.util6.AppContextHolder;

public class ThumbnailView extends View {
  public Paint paint;

  public ThumbnailView.FrameAdapter frameAdapter;

  /**
   * The visible strip width in pixels; onDraw stops placing frames once it reaches this width, and
   * onMeasure reports it as the measured width.
   */
  public int width;
  public int frameWidth;
  public int height;
  /**
   * Pixels trimmed off the start of the strip; its remainder modulo frameWidth is the crop inside
   * the first drawn frame.
   */
  public int leftStartXPosition;
  public int startBitmapIndex;
  public String tag = "ThumbnailView@" + hashCode() + "@jdoe@test";
  public int scrollOffset;

  public ThumbnailView(Context context, int width, int frameWidth, int height) {
    super(context);
    this.width = width;
    this.frameWidth = frameWidth;
    this.height = height;
    this.init();
  }

  /**
   * This constructor runs init(), so frameWidth and height fall back to their defaults. setLeftDrag
   * divides by frameWidth.
   */
  public ThumbnailView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.init();
  }

  public final void init() {
    if (PatchProxy.applyVoid(null, this, ThumbnailView.class, "1")) {
      return;
    }
    this.paint = new Paint();
    this.paint.setStyle(Paint.Style.FILL);
    this.paint.setAntiAlias(true);
    // A zero size, which is what the attribute-set constructor leaves, falls back to 44dp for both
    // the frame width and the height.
    if (this.frameWidth == 0) {
      this.frameWidth = ScreenUtils.dpToPx(44.0F);
    }

    if (this.height == 0) {
      this.height = ScreenUtils.dpToPx(44.0F);
    }
    this.startBitmapIndex = this.leftStartXPosition / this.frameWidth;
    new StringBuilder().append(" 22 mLeftStartXPosition=").append(this.leftStartXPosition)
        .append(" mStartBitmapIndex=").append(this.startBitmapIndex);
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (PatchProxy.applyVoidOneRefs(canvas, this, ThumbnailView.class, "4")) {
      return;
    }
    super.onDraw(canvas);
    // The background is painted first, so it stays visible wherever no frame gets drawn, including
    // when there is no adapter.
    canvas.drawColor(getResources().getColor(R.color.color_B3CAC1FF));
    if (this.frameAdapter == null) {
      return;
    }
    if (AppContextHolder.isDebuggable()) {
      new StringBuilder().append(" onDraw.... size=").append(this.frameAdapter.getCount());
    }

    int lastLeftPosition = 0;

    for (int i = 0; i < this.frameAdapter.getCount(); ++i) {
      if (AppContextHolder.isDebuggable()) {
        new StringBuilder().append("  lastLeftPosition: ").append(lastLeftPosition);
        new StringBuilder().append(" lastLeftPosition=").append(lastLeftPosition).append(" i=").append(i)
            .append(" mWidth=").append(this.width);
      }

      // lastLeftPosition is the x where the next frame starts; once it reaches width the strip is
      // full and later frames are not fetched.
      if (lastLeftPosition >= this.width) {
        break;
      }

      // Frames before startBitmapIndex are skipped without moving lastLeftPosition, so the first
      // drawn frame starts at x = 0.
      if (i >= this.startBitmapIndex) {
        Bitmap bitmap = this.frameAdapter.getFrame(i);
        // A missing or recycled frame ends the whole draw pass, leaving the frames already drawn
        // and the background after them.
        if (bitmap == null || bitmap.isRecycled()) {
          new StringBuilder().append(" i=").append(i).append(" bitmap error (bitmap==null)=")
              .append(bitmap == null);
          return;
        }

        // Crop the frame vertically to the view height, centered.
        int top = (bitmap.getHeight() - this.height) / 2;
        int bottom = (bitmap.getHeight() - this.height) / 2 + this.height;
        Rect srcRect;
        Rect destRect;
        if (i == this.startBitmapIndex) {
          // The first visible frame is clipped by the left drag offset.
          if (i != this.frameAdapter.getCount() - 1) {
            // For example, with frameWidth 132 and leftStartXPosition 200, startBitmapIndex is 1
            // and the crop offset is 68. Source x runs from 68 to 132, drawn at 0 to 64.
            srcRect = new Rect(this.leftStartXPosition % this.frameWidth, top, this.frameWidth, bottom);
            destRect = new Rect(lastLeftPosition, 0, lastLeftPosition + this.frameWidth - this.leftStartXPosition % this.frameWidth, this.height);
            canvas.drawBitmap(bitmap, srcRect, destRect, this.paint);
            lastLeftPosition = destRect.right;
            if (AppContextHolder.isDebuggable()) {
              new StringBuilder().append("i: ").append(i).append(" from: ").append(destRect.left).append(" to: ").append(destRect.right).append(" action 1");
              new StringBuilder().append("lastLeftPosition: ").append(lastLeftPosition);
            }
          } else {
            // When the start frame is also the last one, the source span is clipped to both the
            // frame and the view width and drawn at its own size.
            srcRect = new Rect(this.leftStartXPosition % this.frameWidth, top, Math.min(this.frameWidth, this.leftStartXPosition % this.frameWidth + this.width - lastLeftPosition), bottom);
            destRect = new Rect(lastLeftPosition, 0, lastLeftPosition + srcRect.width(), this.height);
            canvas.drawBitmap(bitmap, srcRect, destRect, this.paint);
            lastLeftPosition = destRect.right;
            if (AppContextHolder.isDebuggable()) {
              new StringBuilder().append("i: ").append(i).append(" from: ").append(destRect.left).append(" to: ").append(destRect.right).append(" action 4");
              new StringBuilder().append("lastLeftPosition: ").append(lastLeftPosition);
            }
          }
        } else if (lastLeftPosition + this.frameWidth > this.width) {
          srcRect = new Rect(0, top, this.width - lastLeftPosition, bottom);
          destRect = new Rect(lastLeftPosition, 0, this.width, this.height);
          canvas.drawBitmap(bitmap, srcRect, destRect, this.paint);
          lastLeftPosition = destRect.right;
          if (AppContextHolder.isDebuggable()) {
            new StringBuilder().append("i: ").append(i).append(" from: ").append(destRect.left).append(" to: ").append(destRect.right).append(" action 2");
            new StringBuilder().append("lastLeftPosition: ").append(lastLeftPosition);
          }
        } else {
          // A whole frame fits, so it is copied at full frameWidth.
          srcRect = new Rect(0, top, this.frameWidth, bottom);
          destRect = new Rect(lastLeftPosition, 0, lastLeftPosition + this.frameWidth, this.height);
          canvas.drawBitmap(bitmap, srcRect, destRect, this.paint);
          lastLeftPosition = destRect.right;
          if (AppContextHolder.isDebuggable()) {
            new StringBuilder().append("i: ").append(i).append(" from: ").append(destRect.left).append(" to: ").append(destRect.right).append(" action 3");
            new StringBuilder().append("lastLeftPosition: ").append(lastLeftPosition);
          }
        }
      }
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.isSupport(ThumbnailView.class) && PatchProxy.applyVoidTwoRefs(Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec), this, ThumbnailView.class, "2")) {
      return;
    }
    // The measure specs are ignored; the view always asks for exactly its own width and height
    // fields, which is how the drag methods resize it.
    this.setMeasuredDimension(this.width, this.height);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (PatchProxy.isSupport(ThumbnailView.class) && PatchProxy.applyVoidFourRefs(w, h, oldw, oldh, this, ThumbnailView.class, "3")) {
      return;
    }
    super.onSizeChanged(w, h, oldw, oldh);
    // Stores the size actually given by layout, so onDraw fills that width even if the parent did
    // not grant the requested one.
    this.width = w;
    this.height = h;
  }

  public void setFrameAdapter(ThumbnailView.FrameAdapter frameAdapter) {
    this.frameAdapter = frameAdapter;
  }

  public void setLeftDrag(float deltaX) {
    // The body runs only when PatchProxy does not take the call, which has the same effect as the
    // early-return guards in the other methods.
    if (!PatchProxy.isSupport(ThumbnailView.class) || !PatchProxy.applyVoidOneRefs(Float.valueOf(deltaX), this, ThumbnailView.class, "5")) {
      // A positive deltaX trims the left edge. For example, with a start of 0 and deltaX 50.7, the
      // cast gives 50, the index is 50 / 132 = 0 and width shrinks by 50, so the right edge stays
      // put.
      this.leftStartXPosition += (int)deltaX;
      this.startBitmapIndex = this.leftStartXPosition / this.frameWidth;
      this.width -= (int)deltaX;
      this.requestLayout();
      this.invalidate();
      if (AppContextHolder.isDebuggable()) {
        new StringBuilder().append("setLeftDrag deltaX").append(deltaX).append(" requestLayout mLeftStartXPosition=").append(this.leftStartXPosition).append(" mStartBitmapIndex=").append(this.startBitmapIndex);
      }
    }
  }

  public void setRightDrag(float deltaX) {
    if (PatchProxy.isSupport(ThumbnailView.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(deltaX), this, ThumbnailView.class, "6")) {
      return;
    }
    // A positive deltaX widens the strip on the right; the left trim and start index are
    // unchanged.
    this.width += (int)deltaX;
    this.requestLayout();
    this.invalidate();
    if (AppContextHolder.isDebuggable()) {
      new StringBuilder().append(" setRightDrag deltaX=").append(deltaX).append(" requestLayout");
    }
  }

  /**
   * Supplies frames by index from 0 to getCount() - 1; onDraw asks for each index from
   * startBitmapIndex until the strip is full.
   */
  public interface FrameAdapter {
    int getCount();

    Bitmap getFrame(int index);
  }

}
