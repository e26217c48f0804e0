/*
 * Shows video frames from a VideoPlayback on an OpenGL surface and reports horizontal flings as
 * previous or next swipes. play replaces any current playback with a new one built from a
 * VideoBuffer, an AudioPlayer and a frame range. The playback calls onFrameUpdate with each
 * bitmap, which is queued in mBitmapPool and triggers a render. The renderer hands older queued
 * bitmaps back through reuse, uploads the newest to one texture and draws it over the whole
 * viewport. onMeasure keeps the view at the ratio given to setRatio unless both sides are fixed.
 */
package com.velbeno.drabelia.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.velbeno.drabelia.media.buffer.VideoBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BufferPlayerView extends SafeGLSurfaceView implements VideoPlayback.FrameUpdateListener {
  private VideoPlayback mVideoPlayback;

  private int mFrameIndex;
  /**
   * Width divided by height, used by onMeasure; 1 gives a square view.
   */
  private float mRatio = 1f;
  private boolean mAudioEnabled = true;

  private RenderDrawFrameCallback mRenderDrawFrameCallback;
  private VideoPlayback.FrameUpdateListener mFrameUpdateListener;

  private PlayerRenderer mRenderer = new PlayerRenderer();
  /**
   * Filled by onFrameUpdate and drained on the GL thread; the head is the oldest frame and the
   * tail the newest.
   */
  final BlockingQueue<Bitmap> mBitmapPool = new LinkedBlockingQueue<Bitmap>();

  public BufferPlayerView(Context context) {
    super(context);
    initialize();
  }

  public BufferPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  private void initialize() {
    mGestureDetector = new GestureDetector(getContext(), new SwipeGestureListener());
    setRenderer(mRenderer);
    // The renderer draws only when requestRender is called, which onFrameUpdate does for each new
    // bitmap.
    setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
  }

  public void setFrameUpdateListener(VideoPlayback.FrameUpdateListener listener) {
    mFrameUpdateListener = listener;
  }

  public void setRenderDrawFrameCallback(RenderDrawFrameCallback callback) {
    mRenderDrawFrameCallback = callback;
  }

  public void setRatio(float ratio) {
    mRatio = ratio;
  }

  public void rewind() {
    if (mVideoPlayback != null) {
      mVideoPlayback.rewind();
    }
  }

  public boolean isPlaying() {
    return mVideoPlayback != null;
  }

  public void play(VideoBuffer buffer, AudioPlayer player, int first, int last) {
    // Closing the previous playback and clearing the queue keeps its frames from being drawn
    // during the new one.
    stop();
    mVideoPlayback = new VideoPlayback(this, buffer, player, first, last);
    mVideoPlayback.setAudioEnabled(mAudioEnabled);
    mVideoPlayback.play();
  }

  public void stop() {
    if (mVideoPlayback != null) {
      mVideoPlayback.close();
      mVideoPlayback = null;
    }

    mBitmapPool.clear();
  }

  public void pause() {
    if (mVideoPlayback != null) {
      mVideoPlayback.pause();
    }
  }

  public boolean resume() {
    if (mVideoPlayback != null) {
      mVideoPlayback.resume();
      return true;
    }

    return false;
  }

  public int getFrameIndex() {
    return mFrameIndex;
  }

  public void setAudioEnabled(boolean enabled) {
    mAudioEnabled = enabled;
    if (mVideoPlayback != null) {
      mVideoPlayback.setAudioEnabled(enabled);
    }
  }

  /**
   * When a side is not fixed, it is derived from mRatio with rounding, shrinking whichever side
   * exceeds the ratio. Example: ratio 1.5, width exactly 300 and height at most 500 give height
   * (int)(300 / 1.5 + 0.5) = 200; neither fixed at 400 by 400 gives 400 > 600 false, so height
   * becomes 267.
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

    int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
    int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    if (heightSpecMode != MeasureSpec.EXACTLY || widthSpecMode != MeasureSpec.EXACTLY) {
      if (heightSpecMode == MeasureSpec.EXACTLY) {
        width = (int)(height * mRatio + 0.5f);
      } else if (widthSpecMode == MeasureSpec.EXACTLY) {
        height = (int)(width / mRatio + 0.5f);
      } else {
        if (width > height * mRatio) {
          width = (int)(height * mRatio + 0.5f);
        } else {
          height = (int)(width / mRatio + 0.5f);
        }
      }
    }

    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  @Override
  public void onFrameUpdate(int frameIndex, Bitmap bitmap) {
    mFrameIndex = frameIndex;
    if (bitmap != null) {
      mBitmapPool.add(bitmap);
      requestRender();
    }

    if (mFrameUpdateListener != null) {
      mFrameUpdateListener.onFrameUpdate(frameIndex, bitmap);
    }
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      stop();
    } finally {
      super.finalize();
    }
  }

  private class PlayerRenderer implements GLSurfaceView.Renderer {
    private int[] mTextures;
    /**
     * Corners in triangle-strip order: top-left, top-right, bottom-left, bottom-right, spanning
     * the whole clip space.
     */
    private final float VERTEX_COORDINATES[] = {
        -1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f,
        -1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.0f };
    /**
     * Texture origin (0,0) sits at the top-left vertex, so the bitmap's first row is drawn at the
     * top and the image appears upright.
     */
    private final float TEXTURE_COORDINATES[] = {
        0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f };
    /**
     * GL reads client arrays from direct buffers in native byte order, four bytes per float;
     * rewind sets the read position back to the start.
     */
    private final Buffer TEXCOORD_BUFFER = ByteBuffer.allocateDirect(TEXTURE_COORDINATES.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().put(TEXTURE_COORDINATES).rewind();
    private final Buffer VERTEX_BUFFER = ByteBuffer.allocateDirect(VERTEX_COORDINATES.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().put(VERTEX_COORDINATES).rewind();

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
      // Recreated on each surface creation, since a new GL context does not keep earlier textures.
      mTextures = new int[1];
      gl.glEnable(GL10.GL_TEXTURE_2D);
      gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
      gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

      gl.glGenTextures(1, mTextures, 0);
      gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextures[0]);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
      gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
      gl.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
      if (mRenderDrawFrameCallback != null) {
        mRenderDrawFrameCallback.onDrawFrame(gl);
      }

      gl.glActiveTexture(GL10.GL_TEXTURE0);
      gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextures[0]);
      // Hand all but the newest bitmap back to the playback for reuse
      while (mBitmapPool.size() > 1) {
        VideoPlayback playback = mVideoPlayback;
        if (playback != null) {
          playback.reuse(mBitmapPool.poll());
        }
      }

      try {
        // element leaves the newest bitmap queued, so it is uploaded again on every draw until a
        // newer one arrives; an empty queue throws, and the texture keeps its earlier image.
        Bitmap bitmap = mBitmapPool.element();
        if (bitmap != null) {
          GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        }
      } catch (NoSuchElementException e) {
        // Ignore
      }

      gl.glVertexPointer(3, GL10.GL_FLOAT, 0, VERTEX_BUFFER);
      gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEXCOORD_BUFFER);
      gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
      gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
      gl.glActiveTexture(GL10.GL_TEXTURE0);
    }
  }

  public interface RenderDrawFrameCallback {
    void onDrawFrame(GL10 gl);
  }

  private GestureDetector mGestureDetector;
  private OnSwipeListener mOnSwipeListener;

  /**
   * Always returning true keeps the view receiving the rest of each gesture, which the detector
   * needs to report flings.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    mGestureDetector.onTouchEvent(event);
    return true;
  }

  public void setOnSwipeListener(OnSwipeListener listener) {
    mOnSwipeListener = listener;
  }

  public static interface OnSwipeListener {
    void onSwipePrevious();
    void onSwipeNext();
  }

  private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * 60 density-independent pixels converted to pixels and rounded; at density 2 that is 120.
     */
    private final int SWIPE_MIN_DISTANCE =
        (int)(60 * getContext().getResources().getDisplayMetrics().density + 0.5f);
    private final int SWIPE_THRESHOLD_VELOCITY = 200;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
        float velocityY) {
      if (mOnSwipeListener == null) {
        return false;
      }

      // A fling moving left far and fast enough means next, and one moving right means previous;
      // vertical motion is not checked.
      if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE &&
          Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
        mOnSwipeListener.onSwipeNext();
      } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE &&
          Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
        mOnSwipeListener.onSwipePrevious();
      }
      return true;
    }
  }
}
