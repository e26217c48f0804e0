/*
 * Renders an input bitmap through a native effect processor and draws the result on this view's GL
 * surface. The processor is created at the first surface size change, and runnables queued with
 * postToRenderThread are drained from the renderer callbacks once it exists. Each frame first
 * renders the input texture at image size, then clears the default framebuffer to transparent at
 * view size and draws the processor's output there. Nothing is drawn until an input image has been
 * uploaded.
 */
package com.kwai.FaceMagic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.util.AttributeSet;

import com.kwai.FaceMagic.nativePort.FMEffectRenderProcessor;

import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.wysaid.view.GLTextureView;

public class FMEffectRenderBaseView extends GLTextureView implements GLTextureView.Renderer {

    /**
     * Null until onSurfaceChanged creates it, so most public methods silently do nothing before
     * then.
     */
    private FMEffectRenderProcessor processor;
    /**
     * Handle returned by the last setEffectWithKey call; stays 0 until an effect is set.
     */
    private long effectHandle = 0;
    /**
     * 0 means no input texture, which makes onDrawFrame skip the whole frame.
     */
    private int inputTexture = 0;
    private int imageWidth = 0;
    private int imageHeight = 0;
    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * Guarded by its own monitor, because postToRenderThread may be called from any thread while
     * the renderer drains the queue.
     */
    private final Queue<Runnable> pendingTasks =
            new LinkedList<>();

    public FMEffectRenderBaseView(Context context) {
        super(context);
        configureView();
    }

    public FMEffectRenderBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureView();
    }

    /**
     * Runs the queue in FIFO order while holding the lock. The loop stops if processor is null, so
     * queued runnables wait until the processor exists. Because the lock is reentrant, a runnable
     * that posts another one has it run in the same drain.
     */
    private void runPendingTasks()
    {
        synchronized ( pendingTasks )
        {
            while (!pendingTasks.isEmpty() && processor != null )
            {
                pendingTasks.poll().run();
            }
        }
    }

    /**
     * Only enqueues. The runnable runs at the next surface change, or at the next frame once an
     * input texture is set.
     */
    public void postToRenderThread(final Runnable runnable)
    {
        synchronized ( pendingTasks )
        {
            pendingTasks.add(runnable);
        }
    }

    /**
     * Requests an ES 2.0 context with 8-bit RGBA and no depth or stencil buffer. The alpha channel
     * together with setOpaque(false) lets the transparent clear in onDrawFrame show whatever is
     * behind the view.
     */
    private void configureView() {
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setRenderer(this);
        // continuous rendering
        setRenderMode(1);

        setOpaque(false);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        // The processor is built only once, with the first surface size. Later size changes only
        // update the view viewport.
        if (processor == null) {
            processor = FMEffectRenderProcessor.initWithSize(width, height);
        }

        runPendingTasks();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // While either check fails, pending runnables are not drained and the surface is not
        // cleared.
        if (processor != null && inputTexture != 0) {
            runPendingTasks();

            // The processor renders at the image resolution, so the viewport must match the image
            // before render().
            GLES20.glViewport(0, 0, imageWidth, imageHeight);
            processor.render(inputTexture);

            // Resets state for drawing to the screen: the view-size viewport, the default
            // framebuffer, and depth and blend turned off.
            GLES20.glViewport(0, 0, viewWidth, viewHeight);
            GLES20.glDisable(GL10.GL_DEPTH_TEST);
            GLES20.glDisable(GL10.GL_BLEND);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            processor.renderOutputTexture();
        }
    }

    public void setBuildInPath(String path) {
        // Ignored before the processor exists, or when the path is null or empty.
        if (processor != null && path != null && !path.isEmpty()) {
            processor.setBuiltinDataPath(path);
        }
    }

    /**
     * Deletes any previous input texture, uploads a vertically flipped copy of the bitmap, and
     * resizes the processor to the bitmap size. It calls GL and the processor directly, so it
     * needs a current GL context and an existing processor, as runnables given to
     * postToRenderThread have.
     */
    public void setInputImage(final Bitmap bitmap) {
        if (inputTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{inputTexture}, 0);
        }

        // Flip the y axis
        Matrix flip = new Matrix();
        flip.postScale(1f, -1f);
        Bitmap flipBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flip, true);

        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();

        inputTexture = org.wysaid.c.b.a(flipBitmap);
        // The flipped copy is only needed for the upload, so it is recycled straight away; the
        // caller's bitmap is left alone.
        flipBitmap.recycle();
        processor.resize(imageWidth, imageHeight);
    }

    public void setEffectWithKey(final String key) {
        if(processor != null) {
            // No-op before the processor exists; the returned handle is what getRenderingEffect
            // reports.
            this.effectHandle = processor.setEffectWithKey(key);
        }
    }

    public Bitmap getProcessedBitmap() {
        if (processor != null) {
            // Reads the result texture at the input image size, not the view size; this also needs
            // the GL context.
            Bitmap bitmap = org.wysaid.c.b.a(processor.getResultTexture(), imageWidth, imageHeight);
            return bitmap;
        } else {
            return null;
        }
    }

    public long getRenderingEffect() {
        return this.effectHandle;
    }

    /**
     * Plain width/height pair holding a snapshot of the image size.
     */
    public class RenderSize {
        public RenderSize(int w, int h) {
            width = w;
            height = h;
        }
        public int width;
        public int height;
    }

    public RenderSize getRenderSize() {
        return new RenderSize(imageWidth, imageHeight);
    }

}
