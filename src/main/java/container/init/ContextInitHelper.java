/*
 * Starts a JavaScript context for the container this helper holds, either synchronously through
 * initContext or asynchronously through initAsyncContext, and reports the result to an
 * InitCallback. initContextWithWait sits in front of the async path: if the engine is not yet
 * initialized, it first waits through the container, bounded by a time limit, and then continues
 * into initAsyncContext. Both paths update the container's PerfRecord, may open and close profiler
 * sections, and share the static PerfRecord.pendingReset flag. Rx subscriptions created along the
 * way are collected in one lazily created CompositeDisposable, which dispose() cancels.
 */
package container.init;

import android.app.Activity;
import android.view.ViewGroup;

import bundle.api.BuildConfig2;
import bundle.api.GardaTro;
import callback.InitCallback;
import com.kuaishou.tachikoma.api.TachikomaApi;
import com.kuaishou.tachikoma.api.container.TKContainer;
import com.kuaishou.tachikoma.api.container.api.ITKInitListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import zalnedex.log.ZalnedexLog;
import observer.AsyncInitObserver;
import app.v8.perf.PerfRecord;
import app.profiler.ProfilerManager;
import app.diagnostic.ExceptionReporter2;
import app.util8.ThreadUtils2;

/**
 * Context 初始化
 */
public class ContextInitHelper {

  /**
   * Stays null until getDisposables() first registers a wait or async init subscription, which is
   * why dispose() checks for null.
   */
  public CompositeDisposable disposables;
  public final TKContainer container;

  public ContextInitHelper(TKContainer container) {
    this.container = container;
  }

  /**
   * A non-positive waitTKInitTime or an already initialized engine skips the wait; for example, a
   * waitTKInitTime of 0 goes straight to initAsyncContext. Otherwise the async init runs only from
   * onTKInitSuccess, and a failed wait passes the listener's error code to onFailed without
   * attempting init.
   */
  public void initContextWithWait(long waitTKInitTime, String bundleId, ViewGroup rootContainer,
                                  InitCallback initCallback) {
    final String bizId = container.getBizId();
    final String containerId = container.getContainerId();

    if (waitTKInitTime <= 0 || TachikomaApi.getInstance().isInitialized()) {
      initAsyncContext(bundleId, rootContainer, initCallback);
      return;
    }
    // markWaitEnd is called in both listener callbacks, so the wait interval is closed whether the
    // engine comes up or not.
    final PerfRecord waitRecord = container.getWaitPerfRecord();
    if (waitRecord != null) {
      waitRecord.markWaitStart();
    }

    final Disposable disposable = container
        .waitTKInit(waitTKInitTime, new ITKInitListener() {
          @Override
          public void onTKInitSuccess() {
            if (waitRecord != null) {
              waitRecord.markWaitEnd();
            }
            callInitAsync(ContextInitHelper.this, bundleId, rootContainer, initCallback);

          }

          @Override
          public void onTKInitFailed(int errCode, Throwable throwable) {
            ZalnedexLog.error(
                "Container",
                bizId,
                "asyncInitContext fail: " + containerId + ", waitTKInitTime: " + waitTKInitTime,
                throwable);
            if (waitRecord != null) {
              waitRecord.markWaitEnd();
            }
            if (initCallback != null) {
              initCallback.onFailed(errCode, throwable);
            }
          }
        });
    // The handle is kept so that dispose() can cancel a wait that is still pending; a null return
    // is not registered.
    if (disposable != null) {
      getDisposables().add(disposable);
    }
  }

  /**
   * The field is not cleared, so getDisposables() keeps returning this composite, and RxJava
   * disposes anything added to an already disposed CompositeDisposable immediately.
   */
  public void dispose() {
    if (disposables != null) {
      disposables.dispose();
    }
  }

  public static void callInitAsync(ContextInitHelper helper, String bundleId, ViewGroup group,
                                   InitCallback initCallback) {
    helper.initAsyncContext(bundleId, group, initCallback);
  }

  /**
   * Success from the async subscription is dropped once the container is destroyed, so no runtime
   * is handed out for a torn-down container.
   */
  private void notifySuccess(InitCallback initCallback, GardaTro runtime) throws Exception {
    if (container.isDestroyed()) {
      return;
    }
    if (initCallback != null) {
      initCallback.onSuccess(runtime);
    }
  }

  /**
   * Reports an async subscription error with code 2003, the same code the sync failure path and
   * the observer failure path use.
   */
  public static void notifyInitFailure(InitCallback initCallback, Throwable ex) throws Exception {
    if (initCallback != null) {
      initCallback.onFailed(2003, ex);
    }
  }

  /**
   * 同步初始化 Context
   *
   * @param rootContainer 需要加载到的 Container 容器，可空
   * @param initCallback  初始化回调
   */
  public void initContext(ViewGroup rootContainer, InitCallback initCallback) {
    String containerId = container.getContainerId();
    // 校验引擎是否初始化
    if (!TachikomaApi.getInstance().isInitialized()) {
      // The engine check comes before any perf or profiler bookkeeping, so this early failure
      // leaves PerfRecord untouched; the code is 2001 in Midas mode and 2000 otherwise.
      int errCode =
          container.isMidasMode() ? 2001 : 2000;
      Throwable throwable = new Throwable("v8 has not init success");
      if (initCallback != null) {
        initCallback.onFailed(errCode, throwable);
      }
      return;
    }
    final String bundleId = container.getBundleId();
    String pageName = container.getPageName();
    final PerfRecord perfRecord = container.getPerfRecord();
    final boolean preload = container.isPreload();
    final Activity activity = container.getActivity();
    if (BuildConfig2.profilerEnabled) {
      ZalnedexLog.debug("Container", bundleId, "initContext");
      ProfilerManager.getInstance().createPendingSection(containerId, pageName, "initContext");
    }
    // setSync(true) marks this record as synchronous; markInitEnd and the init cost are written
    // only when a runtime comes back.
    if (perfRecord != null) {
      perfRecord.markInitStart();
      perfRecord.setPreload(preload);
      perfRecord.setSync(true);
    }
    GardaTro runtime = null;
    Throwable ex = null;
    // Any Throwable from the engine is caught and reported, so the failure reaches the callback
    // instead of propagating; a null runtime without an exception also counts as failure below.
    try {
      // 初始化 JS 环境和 View 容器
      if (rootContainer == null) {
        runtime = TachikomaApi.getInstance().initContext(activity, preload, containerId);
      } else {
        runtime =
            TachikomaApi.getInstance().initContextInContainer(
                activity, preload,
                containerId, rootContainer
            );
      }
    } catch (Throwable throwable) {
      ex = throwable;
      ExceptionReporter2.reportError(-1, containerId, ex, "ContextInitHelper initContext error");
    }
    final boolean success = (runtime != null);

    if (success) {
      if (perfRecord != null) {
        perfRecord.markInitEnd();
        perfRecord.setInitCost(runtime.getInitCost());
        perfRecord.setSuccess(true);
        // The record copies the global pendingReset flag before it is cleared further down, so
        // only the first successful init after the flag is set is marked with it.
        perfRecord.setPendingReset(PerfRecord.pendingReset);
      }
      if (initCallback != null) {
        initCallback.onSuccess(runtime);
      }
    } else {
      // Ensures that onFailed always receives a non-null Throwable, even when the engine returned
      // null without throwing.
      if (ex == null) {
        ex = new Throwable(
            "context init fail"
        );
      }
      ZalnedexLog.error("Container", container.getBizId(),
          "initContext fail: " + containerId,
          ex
      );
      if (initCallback != null) {
        initCallback.onFailed(2003, ex);
      }
    }
    // The flag is cleared only after a success, so a failed init leaves it set for the next
    // attempt.
    if (PerfRecord.pendingReset && success) {
      PerfRecord.pendingReset = false;
    }
    // Closes the section on both success and failure; the early return above never opened one.
    if (BuildConfig2.profilerEnabled) {
      ProfilerManager.getInstance().endPendingSection(containerId, pageName, "initContext");
    }
  }

  public final void initAsyncContext(final String bundleId, final ViewGroup rootContainer,
                                     final InitCallback initCallback) {
    if (!TachikomaApi.getInstance().isInitialized()) {
      if (initCallback != null) {
        initCallback.onFailed(
            container.isMidasMode() ? 2001 : 2000,
            new Throwable("v8 has not init success")
        );
      }
      return;
    }
    final String bizId = container.getBizId();
    // 使用容器自身的 bundle id
    final String currentBundleId = container.getBundleId();
    final String containerId = container.getContainerId();
    final String pageName = container.getPageName();
    final PerfRecord perfRecord = container.getPerfRecord();
    final boolean preload = container.isPreload();
    final Activity activity = container.getActivity();
    if (BuildConfig2.profilerEnabled) {
      ProfilerManager.getInstance().createPendingSection(
          containerId, pageName, "asyncInitContext");
    }

    // markInitEnd for this record is written from onFinished, and only when a non-null result
    // arrives.
    if (perfRecord != null) {
      perfRecord.markInitStart();
      perfRecord.setPreload(preload);
      perfRecord.setSync(false);
    }

    // Two routes reach the caller: the observer's onFinished delivers onAsyncFinished, and the
    // subscription below delivers onSuccess or onFailed. Both success routes return early when the
    // container is destroyed.
    final Disposable disposable = TachikomaApi.getInstance().initContextAsync(
        currentBundleId, activity, preload,
        containerId, rootContainer, new AsyncInitObserver() {
          // 初始化失败
          private void notifyFailure(InitCallback initCallback) {
            if (initCallback != null) {
              initCallback.onFailed(
                  2003,
                  new Throwable("context async init failed")
              );
            }
          }

          @Override
          public void onFinished(final GardaTro gardaTro) {
            if (container.isDestroyed()) {
              return;
            }

            ZalnedexLog.info("Container", bizId, "asyncInit, onFinished: " + containerId);
            // A null result is a failure with code 2003, reported through ThreadUtils2.post rather
            // than inline.
            if (gardaTro == null) {
              ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                  notifyFailure(initCallback);
                }
              });
              return;
            }
            if (perfRecord != null) {
              perfRecord.markInitEnd();
              perfRecord.setInitCost(gardaTro.getInitCost());
              perfRecord.setSuccess(true);
              perfRecord.setPendingReset(PerfRecord.pendingReset);
            }
            // No success test is needed here, because a null result has already returned above.
            if (PerfRecord.pendingReset) {
              PerfRecord.pendingReset = false;
            }
            if (BuildConfig2.profilerEnabled) {
              ProfilerManager.getInstance().endPendingSection(
                  containerId, pageName, "asyncInitContext");
            }
            if (initCallback != null) {
              initCallback.onAsyncFinished(gardaTro);
            }
          }

        }
    )
        .subscribe(
            new Consumer<GardaTro>() {
              @Override
              public void accept(GardaTro gardaTro) throws Exception {
                notifySuccess(initCallback, gardaTro);
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                notifyInitFailure(initCallback, throwable);
              }
            }
        );
    // Registered so that dispose() can cancel an init that is still in flight.
    getDisposables().add(disposable);
  }

  /**
   * Creates the composite on first use and returns the same instance afterwards, including after
   * dispose().
   */
  public final
  CompositeDisposable getDisposables() {
    if (disposables == null) {
      disposables = new CompositeDisposable();
    }
    return disposables;
  }
}
