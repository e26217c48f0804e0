/*
 * Builds an offscreen EGL pbuffer surface with its own context, which shares objects with the
 * context current on the calling thread. create captures that current context and passes it to the
 * constructor. The constructor initialises the default display, picks an RGBA8888 config, and
 * creates the context and then the surface. makeCurrent binds this surface for drawing. destroy
 * tears it all down and leaves no context current, so callers bracket it with GLStateManager
 * push/pop.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class PixelBufferContext {
    EGL10 egl;
    EGLConfig[] configs;
    GLSurfaceView.Renderer renderer = null;
    EGLContext context;
    EGLDisplay display;
    EGLSurface surface;
    EGLConfig config;
    GL10 gl;
    int width, height;

    public PixelBufferContext(EGLContext eglContext, int width, int height) {
        this.width = width;
        this.height = height;
        // The pbuffer is exactly width by height pixels.
        int[] surfaceAttribs = {EGL10.EGL_WIDTH, this.width, EGL10.EGL_HEIGHT, this.height, EGL10.EGL_NONE};
        int[] contextAttribs = {0x3098, 2, EGL10.EGL_NONE};
        int[] version = new int[2];
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // Each failure below logs and returns early. Later fields, including gl, stay null, and
        // the object is still returned to the caller.
        if (display == EGL10.EGL_NO_DISPLAY) {
            Log.e("PixelBuffer", "eglGetDisplay() returned error " + egl.eglGetError());
            return;
        }
        // 初始化
        egl.eglInitialize(display, version);
        Log.d("PixelBuffer", "eglInitialize major: " + version[0] + " minor: " + version[1]);
        // 选择配置
        config = this.chooseConfig();
        // 创建上下文
        context = egl.eglCreateContext(display, config, eglContext, contextAttribs);

        if (context == EGL10.EGL_NO_CONTEXT) {
            Log.e("PixelBuffer", "eglCreateContext Failed!");
            return;
        }
        // 取到surface
        surface = egl.eglCreatePbufferSurface(this.display, this.config, surfaceAttribs);
        if (surface == EGL10.EGL_NO_SURFACE) {
            Log.e("PixelBuffer", "无法创建surface!");
            return;
        }
        gl = (GL10) context.getGL();
    }

    /**
     * Requires a current EGL context on the calling thread. Without one it throws instead of
     * building an unshared context.
     */
    public static PixelBufferContext create(int width, int height) {
        EGLContext eglContext = ((EGL10) EGLContext.getEGL()).eglGetCurrentContext();
        if (eglContext == EGL10.EGL_NO_CONTEXT) {
            throw new RuntimeException("无法获取上下文！");
        }
        return new PixelBufferContext(eglContext, width, height);
    }

    /**
     * Asks for 8 bits per colour channel including alpha, with no depth or stencil buffer.
     */
    private EGLConfig chooseConfig() {
        int[] attribList = {EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_NONE};

        int[] numConfig = new int[1];
        // The first call passes a null array only to learn how many configs match. The second call
        // fills an array of that size.
        egl.eglChooseConfig(display, attribList, null, 0, numConfig);
        int configSize = numConfig[0];
        configs = new EGLConfig[configSize];
        egl.eglChooseConfig(display, attribList, configs, configSize, numConfig);
        // If nothing matches, configSize is 0 and this index throws
        // ArrayIndexOutOfBoundsException.
        return configs[0];
    }

    /**
     * Binds this pbuffer as both draw and read surface on the calling thread. On failure it logs
     * the EGL error and returns false.
     */
    public boolean makeCurrent() {
        if (!egl.eglMakeCurrent(this.display, this.surface, this.surface, this.context)) {
            Log.e("PixelBuffer", "eglMakeCurrent failed:" + egl.eglGetError());
            return false;
        }
        return true;
    }

    public void destroy() {
        // The return value is ignored, so teardown continues even if binding fails.
        makeCurrent();

        if(renderer!=null) {
            // Gives a renderer, if one is set, a last draw on this surface before it disappears.
            renderer.onDrawFrame(gl);
        }
        // Unbinds before destroying, so the surface and context are not current when deleted. It
        // also leaves the thread with no context.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
        // Resets the handles so later code can see that the resources are gone.
        display = EGL10.EGL_NO_DISPLAY;
        surface = EGL10.EGL_NO_SURFACE;
        context = EGL10.EGL_NO_CONTEXT;
    }
}
