/*
 * Runs work on the main thread, either at once or on the next display frame through a
 * Choreographer, with a main-thread Handler post as the fallback. init stores the Choreographer in
 * a static field, and isUseChoreographer combines that field with a cached preload switch to
 * choose the path.
 */
package app.util3;

import android.view.Choreographer;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.zalnedex.ZalnedexManager;
import zalnedex.log.ZalnedexLog;

public class ChoreographerManager {

  public static final String TAG = "ChoreographerManager";
  public static volatile Choreographer choreographer;
  public static volatile Boolean switchEnabled;

  public static Choreographer getChoreographer() {
    return choreographer;
  }

  public static Choreographer setChoreographer(Choreographer choreographer2) {
    choreographer = choreographer2;
    return choreographer2;
  }

  /**
   * On the main thread, the runnable runs synchronously before this method returns, without
   * waiting for a frame. From other threads it is posted.
   */
  public static void runOnFrame(final FrameRunnable frameRunnable) {
    if (PatchProxy.applyVoidOneRefs(frameRunnable, null, ChoreographerManager.class, "3")) {
      return;
    }
    if (frameRunnable == null) {
      return;
    }
    final Runnable runnable = frameRunnable.getRunnable();
    if (runnable == null) {
      return;
    }
    if (MainThreadHandler.isMainThread()) {
      runnable.run();
    } else {
      postOnFrame(frameRunnable);
    }
  }

  public static void init() {
    if (PatchProxy.applyVoid(null, null, ChoreographerManager.class, "1")) {
      return;
    }

    // 避免重复初始化
    if (choreographer != null) {
      return;
    }

    // 这里保证了在主线程里应用Choreographer.getInstance()方法
    MainThreadHandler.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }

        // Repeated init calls can queue several of these runnables, and this check keeps the first
        // Choreographer stored.
        if (ChoreographerManager.getChoreographer() == null) {
          ChoreographerManager.setChoreographer(Choreographer.getInstance());
        }
      }
    });
  }

  public static void postOnFrame(FrameRunnable frameRunnable) {
    if (PatchProxy.applyVoidOneRefs(frameRunnable, null, ChoreographerManager.class, "2")) {
      return;
    }
    if (frameRunnable == null) {
      return;
    }
    final Runnable chRunnable = frameRunnable.getRunnable();
    if (chRunnable == null) {
      return;
    }
    // init may store the Choreographer only later. Until then isUseChoreographer is false, so this
    // call falls back to MainThreadHandler.post, and the error is logged on every such call.
    if (choreographer == null) {
      init();
      ZalnedexLog.error("Component", TAG, "ChoreographerManager not init", null);
    }
    if (isUseChoreographer()) {
      // The FrameRunnable itself is the frame callback, while the fallback posts only its inner
      // runnable; both paths run the same Runnable.
      choreographer.postFrameCallback(frameRunnable);
    } else {
      MainThreadHandler.post(chRunnable);
    }
  }

  public static boolean isUseChoreographer() {
    Object proxySupport = PatchProxy.apply(null, null, ChoreographerManager.class, "5");
    if (proxySupport != PatchProxyResult.class) {
      return (Boolean) proxySupport;
    }

    // The switch is read once preload params exist, and defaults to true when the key is absent.
    // Until then it stays null, the result is false, and the lookup is tried again on the next
    // call.
    if (switchEnabled == null
        && ZalnedexManager.getInstance().getPreloadParams() != null) {
      switchEnabled = ZalnedexManager.getInstance().getPreloadParams()
          .getBoolean("isTKUseChoreographer", true);
      ZalnedexLog.info("Component", TAG, "get kSwitch isTKUseChoreographer "
          + switchEnabled);
    }
    return switchEnabled != null && switchEnabled == true && choreographer != null;
  }

  public static class FrameRunnable implements Choreographer.FrameCallback {

    public final Runnable runnable;

    public FrameRunnable(Runnable runnable) {
      this.runnable = runnable;
    }

    public Runnable getRunnable() {
      return this.runnable;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
      if (PatchProxy.isSupport(FrameRunnable.class) && PatchProxy.applyVoidOneRefs(
          Long.valueOf(frameTimeNanos), this,
          FrameRunnable.class, "1")) {
        return;
      }
      Runnable runnable = this.runnable;
      if (runnable != null) {
        runnable.run();
      }
    }
  }
}
