/*
 * Supplies RxJava schedulers for background work and for the Android main thread. Background work
 * runs on the AsyncTaskManager short-task thread pool. Each method first lets PatchProxy return a
 * replacement scheduler.
 */
package app.schedulers;

import com.kwai.chat.components.clogic.async.AsyncTaskManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThreadSchedulers {

  public static Scheduler ioScheduler() {
    // PatchProxy.apply returns the PatchProxyResult class itself when no patch handles the call,
    // so any other value is used as the result.
    Object patch_result = PatchProxy.apply(null, null, ThreadSchedulers.class, "1");
    if (patch_result != PatchProxyResult.class) {
      return (Scheduler) patch_result;
    }
    return Schedulers.from(AsyncTaskManager.getShortTimeConsumingThreadPoolExecutor());
  }

  public static Scheduler mainScheduler() {
    Object patch_result = PatchProxy.apply(null, null, ThreadSchedulers.class, "3");
    if (patch_result != PatchProxyResult.class) {
      return (Scheduler) patch_result;
    }
    return AndroidSchedulers.mainThread();
  }

}
