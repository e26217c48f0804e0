/*
 * Shows an effect from FMEffectHandler on a TextureView through its own GL render loop.
 * onSurfaceChanged picks a render size, creates the effect handler and the texture drawer once,
 * and fits a display rectangle into the surface according to the scale type. onDrawFrame then runs
 * any pending task, advances the effect clock, renders the effect, and draws its result texture
 * into that rectangle over a transparent clear. Touches arrive on the UI thread and are normalized
 * there against the display rectangle. They are then queued to the GL thread for the handler, and
 * the volatile size and scale fields are shared between those two threads.
 */
package com.kwai.FaceMagic.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.kwai.FaceMagic.nativePort.FMEffectConfig;
import com.kwai.FaceMagic.nativePort.FMEffectHandler;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.wysaid.common.TextureDrawer;
import org.wysaid.myUtils.LogUtil;
import org.wysaid.view.GLTextureView;

public class FMPlayTextureView extends GLTextureView implements GLTextureView.Renderer {
    public static final String TAG = "FMTextureView";

    /**
     * Caps for the render size chosen when no input size is set; 1440x2560 keeps the 9:16 ratio of
     * TARGET_ASPECT_RATIO.
     */
    public static final int MAX_RENDER_WIDTH = 1440;
    public static final int MAX_RENDER_HEIGHT = 2560;
    public static final float TARGET_ASPECT_RATIO = 9.f / 16.f;

    // 输入大小
    public volatile int renderWidth = 0;
    public volatile int renderHeight = 0;
    // 显示区域大小
    public volatile int surfaceWidth = 0;
    public volatile int surfaceHeight = 0;

    // 输入宽高比和surfaceSize一起计算对输入图像进行缩放
    public volatile ScaleType scaleType = ScaleType.FIT_XY;
    /**
     * Set once the effect handler and drawer exist; until then setScaleType only records the type.
     */
    public volatile boolean initialized = false;
    /**
     * Guards pendingTask, which onDrawFrame takes out and clears under this lock before running
     * it.
     */
    public final Object lock = new Object();
    public Runnable pendingTask = null;

    public FMEffectConfig effectConfig;
    public FMEffectHandler effectHandler;
    /**
     * Effect clock in milliseconds, advanced only by frames drawn while autoUpdate is true;
     * lastFrameMillis holds the uptime of the previous such frame and is 0 until the first one.
     */
    public long elapsedMillis = 0;
    public long lastFrameMillis = 0;
    public boolean autoUpdate = true;

    public Listener listener = null;

    public TextureDrawer textureDrawer;

    /**
     * Starts empty because both render sizes are still 0 here; updateDisplayRect fills it, and the
     * object also serves as the lock between that method and toNormalizedPoint.
     */
    public Rect displayRect = new Rect(0, 0, renderWidth, renderHeight);


    public enum ScaleType {
        FIT_XY,
        FIT_CENTER,
        CENTER_CROP,
    }

    public static class EffectInfo {
        public String name;
        public String path;

        public EffectInfo(String path) {
            this.path = path;
        }
    }

    public interface Listener {
        int ERROR_UNKNOWN = 0;
        int ERROR_CANNOT_LOAD_EFFECT = 1;
        int ERROR_CANNOT_PARSE_EFFECT = 2;
        int ERROR_WRONG_PARAMS = 3;

        void onCreate(EffectInfo effect);
        void onPrepared(EffectInfo effect, FMEffectHandler effectHandler);
        void onError(int errorCode, String msg);
    }

    public FMPlayTextureView(Context context) {
        super(context);

        initView();
    }

    public FMPlayTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        super.setEGLContextClientVersion(2);
        // RGBA at 8 bits each with no depth or stencil buffer; the alpha channel together with
        // setOpaque(false) lets the transparent clear in onDrawFrame show what lies behind the
        // view.
        super.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        super.setRenderer(this);
        // continuous rendering
        super.setRenderMode(1);
        super.setOpaque(false);

        effectConfig = new FMEffectConfig();
    }

    /**
     * Before the surface size is known, the type is only stored and onSurfaceChanged applies it
     * later; afterwards the rectangle is recomputed on the GL thread, where onDrawFrame also reads
     * it.
     */
    public void setScaleType(final ScaleType scaleType) {
        if (!initialized || surfaceWidth <= 0 || surfaceHeight <= 0) {
            this.scaleType = scaleType;
            return;
        }

        queueEvent(new Runnable() {
            @Override
            public void run() {
                updateDisplayRect(scaleType);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public FMEffectHandler getEffectHandler() {
        return this.effectHandler;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        surfaceWidth = width;
        surfaceHeight = height;

        // Only used when no render size was set, and it keeps 9:16 inside the cap. Example: a
        // 1080x2400 surface (ratio 0.45, narrower than 0.5625) gives renderHeight = min(2400,
        // 2560) = 2400 and renderWidth = 1350. A 1440x1440 surface gives renderWidth 1440 and
        // renderHeight 2560.
        if (renderWidth == 0 || renderHeight == 0) {
            // 还没有外部输入texture, 使用Surface的大小
            if ((float) width / height > TARGET_ASPECT_RATIO) {
                renderWidth = Math.min(width, MAX_RENDER_WIDTH);
                // 最大分辨率2K分辨率
                renderHeight = (int) (renderWidth / TARGET_ASPECT_RATIO);
            } else {
                // 最大分辨率2K分辨率
                renderHeight = Math.min(height, MAX_RENDER_HEIGHT);
                renderWidth = (int) (renderHeight * TARGET_ASPECT_RATIO);
            }
        }

        // Handler and drawer are built once with the first render size; later surface changes only
        // update the display rectangle, not the handler's size.
        if (!initialized) {
            effectConfig.resize(renderWidth, renderHeight);
            effectHandler = FMEffectHandler.create(effectConfig);
            effectHandler.setHostTextureView(this);

            textureDrawer = TextureDrawer.create();

            initialized = true;
        }

        updateDisplayRect(scaleType);
    }

    @Override
    public void onDrawFrame(GL10 gl) {

        // The unlocked check skips the lock on most frames; the locked recheck and clear make each
        // task run once, and the task runs outside the lock.
        if (pendingTask != null) {
            Runnable task;
            synchronized (lock) {
                if (pendingTask != null) {
                    task = pendingTask;
                    pendingTask = null;
                } else {
                    task = null;
                }
            }

            if (task != null) {
                task.run();
            }
        }

        // Drawing is skipped until onSurfaceChanged has created both objects.
        if (effectHandler == null || textureDrawer == null) {
            LogUtil.e(TAG, "render failed, mEffectHandler == null");
            return;
        }

        // render to fbo
        if (autoUpdate) {
            long frameMillis = SystemClock.uptimeMillis();
            // The first updated frame has no predecessor, so it advances the clock by 0; after
            // that, each frame adds the uptime since the previous updated frame.
            long elapsedInterval = lastFrameMillis > 0 ? frameMillis - lastFrameMillis : 0;
            elapsedMillis += elapsedInterval;

            effectHandler.update(elapsedMillis, elapsedInterval);

            lastFrameMillis = frameMillis;
        }

        if (effectHandler.isValid()) {
            effectHandler.render(0, 0xffffffff);
        }

        // render to screen
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        if (effectHandler.isValid()) {
            // Limits drawing to the display rectangle; under CENTER_CROP the rectangle extends
            // past the surface and GL clips the overflow.
            GLES20.glViewport(displayRect.left, displayRect.top, displayRect.width(), displayRect.height());

            GLES20.glEnable(GLES20.GL_BLEND);
            // Premultiplied-alpha blending of the result texture over the cleared surface.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            textureDrawer.drawTexture(effectHandler.getResultTexture());

            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }

    /**
     * Computes the part of the surface that the render image fills, then tells the handler where
     * the surface sits relative to that rectangle. Example: with a 1080x2400 surface and a
     * 1350x2400 render, FIT_CENTER gives (0,240,1080,2160), a letterbox. CENTER_CROP gives a width
     * of 1350, so the rectangle is (-135,0,1215,2400).
     */
    public final void updateDisplayRect(ScaleType scaleType) {
        this.scaleType = scaleType;

        float renderAspectRatio = (float) renderWidth / (float) renderHeight;
        synchronized (displayRect) {
        switch (this.scaleType) {
            case FIT_XY:
                displayRect.set(0, 0, surfaceWidth, surfaceHeight);

                break;
            case FIT_CENTER: {
                int width = (int) Math.min(surfaceWidth, surfaceHeight * renderAspectRatio);
                int height = (int) Math.min(surfaceHeight, surfaceWidth / renderAspectRatio);
                int left = (surfaceWidth - width) / 2;
                int top = (surfaceHeight - height) / 2;
                displayRect.set(left, top, width + left, height + top);
            }
            break;
            case CENTER_CROP: {
                int width = (int) Math.max(surfaceWidth, surfaceHeight * renderAspectRatio);
                int height = (int) Math.max(surfaceHeight, surfaceWidth / renderAspectRatio);
                int left = (surfaceWidth - width) / 2;
                int top = (surfaceHeight - height) / 2;
                displayRect.set(left, top, width + left, height + top);
            }
            break;
        }
        }

        // The arguments are the surface origin and size in units of the display rectangle. For the
        // CENTER_CROP example they are 135/1350 = 0.1, 0, 1080/1350 = 0.8 and 1. For FIT_CENTER
        // they are 0, -240/1920 = -0.125, 1 and 2400/1920 = 1.25.
        if (effectHandler != null) {
            effectHandler.setDisplayArea(-displayRect.left / (float) displayRect.width(),
                    -displayRect.top / (float) displayRect.height(),
                    surfaceWidth / (float) displayRect.width(),
                    surfaceHeight / (float) displayRect.height());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // Pointer positions are truncated to whole pixels before they are normalized, and any
        // event that has pointers is consumed.
        int n = event.getPointerCount();
        if (n <= 0) {
            return false;
        }

        List<Point> points = new ArrayList<>(n);
        for (int i = 0; i < n; ++i) {
            points.add(new Point((int) event.getX(i), (int) event.getY(i)));
        }

        dispatchTouch(event.getAction(), points);

        return true;
    }

    /**
     * Normalizes the points on the calling thread, then queues one handler call per event on the
     * GL thread with a flat x,y array. ACTION_DOWN begins a touch, ACTION_MOVE moves it, and UP
     * and CANCEL both end it. Any other action value, including the pointer-down and pointer-up
     * codes, is dropped.
     */
    public void dispatchTouch(int touchAction, List<Point> pointList) {
        if (pointList == null || pointList.isEmpty()) {
            return;
        }

        int count = pointList.size();
        // Interleaved as x0,y0,x1,y1, so count pointers give 2*count floats; the runnables capture
        // this final array.
        final float[] points = new float[count * 2];
        for (int i = 0; i < count; ++i) {
            PointF p = toNormalizedPoint(pointList.get(i));
            points[i * 2] = p.x;
            points[i * 2 + 1] = p.y;
        }

        Runnable queueTask = null;

        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:
                queueTask = new Runnable() {
                    @Override
                    public void run() {
                        if (effectHandler != null) {
                            effectHandler.onTouchBegin(points, count);
                        }
                    }
                };
                break;
            case MotionEvent.ACTION_MOVE:
                queueTask = new Runnable() {
                    @Override
                    public void run() {
                        if (effectHandler != null) {
                            effectHandler.onTouchMove(points, count);
                        }
                    }
                };
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                queueTask = new Runnable() {
                    @Override
                    public void run() {
                        if (effectHandler != null) {
                            effectHandler.onTouchEnd(points, count);
                        }
                    }
                };
                break;
            default:
                break;
        }

        if (queueTask != null) {
            queueEvent(queueTask);
        }
    }

    /**
     * Maps a view pixel into the display rectangle's own 0..1 range, so points outside the
     * rectangle fall outside 0..1. Example: (540,1200) in the rectangle (0,240,1080,2160) gives
     * (0.5, 0.5). An empty rectangle, as before the first surface change, yields (0,0).
     */
    public PointF toNormalizedPoint(Point point) {
        synchronized (displayRect) {
            if (displayRect.isEmpty()) {
                return new PointF(0.0f, 0.0f);
            }

            return new PointF(
                    (float) (point.x - displayRect.left) / (float) displayRect.width(),
                    (float) (point.y - displayRect.top) / (float) displayRect.height()
            );
        }
    }
}
