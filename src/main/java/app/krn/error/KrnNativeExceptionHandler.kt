/*
 * Handles native-module exceptions for one KrnReactInstance. handleException marks the instance
 * ERROR and may queue a bundle check for syntax errors. It then looks up the KrnContext of each
 * element from the manager's T() by root tag, so that the page can be retried, unmounted or shown
 * an error view. Last, it stores an event for anything that is not a JavascriptException.
 * handleCaughtException stores events only when its experiment flag is on. The nested Runnables
 * carry the follow-up work onto ThreadUtils2, the main scheduler or the io scheduler.
 */
package app.krn.error

import com.facebook.jni.CppException
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.CatalystInstanceImpl
import com.facebook.react.bridge.NativeModuleCallExceptionHandler
import com.facebook.react.common.JavascriptException
import com.facebook.react.devsupport.JSException
import com.kuaishou.krn.delegate.KrnDelegate
import com.kuaishou.krn.experiment.isAutoRetryWhenLoadExceptionEnabled
import com.kuaishou.krn.experiment.isReportCaughtExceptionEnabled
import com.kuaishou.krn.instance.KrnReactInstance
import com.kuaishou.krn.instance.KrnReactInstanceState
import com.kuaishou.krn.utils.Weak
import com.kuaishou.krn.widget.react.KrnReactRootView
import com.kwai.async.KwaiSchedulers
import com.kwai.kop.Kop
import com.kwai.robust.PatchProxy
import app.util8.ThreadUtils2
import reactroot.ReactRootViewLike
import io.reactivex.schedulers.Schedulers
import errorformat.ThrowableFormatter
import krnbundle.KrnBundleResolver
import datastore.DataStore
import app.upload.model.KrnErrorEvent
import app.krn2.KrnLogger
import app.krn.context.KrnContext
import app.krn.context.KrnContextHolder

class KrnNativeExceptionHandler(krnReactInstance: KrnReactInstance) :
        NativeModuleCallExceptionHandler {

  /**
   * Read through the Weak delegate and typed nullable, so every use below is null-checked and a
   * step that finds no instance does nothing.
   */
  private var mKrnReactInstance: KrnReactInstance? by Weak<KrnReactInstance?>()

  init {
    mKrnReactInstance = krnReactInstance
  }

  override fun handleException(exception: Exception) {
    if (PatchProxy.applyVoidOneRefs(exception, this, KrnNativeExceptionHandler::class.java, "3")) {
      return
    }

    // The state is set before any reporting step runs, so the instance is already marked ERROR
    // even if a later step throws.
    mKrnReactInstance?.let { it.state = KrnReactInstanceState.ERROR }

    reportSyntaxError(mKrnReactInstance, exception)

    mKrnReactInstance?.reactInstanceManager?.T()?.forEach {
      reportRootViewError(it, exception)
    }
    val krnContext = KrnContextHolder.findContext(mKrnReactInstance?.reactInstanceManager?.U())
    KrnLogger.error("Native exception has reported. $krnContext", exception)
    // JavascriptException instances are logged but not stored under "krn_native_exception"; every
    // other exception is stored with the fully formatted throwable.
    if (exception !is JavascriptException) {
      DataStore.put("krn_native_exception", KrnErrorEvent(krnContext, ThrowableFormatter.format(exception)))
    }
  }

  /**
   * 根据 rootTag 找到对应的 KrnContext，按实验开关卸载重试或展示错误页
   */
  private fun reportRootViewError(rootView: ReactRootViewLike, exception: Exception) {
    if (PatchProxy.applyVoidTwoRefs(rootView, exception, this, KrnNativeExceptionHandler::class.java, "4")) {
      return
    }
    // Root views with no KrnContext registered for their tag are skipped without any log or error
    // view.
    val krnContext = KrnContextHolder.getContextByTag(rootView.rootViewTag)
    if (krnContext != null) {
      KrnLogger.warn(
        "An exception occurred in ReactInstanceManager：" +
                "${mKrnReactInstance?.reactInstanceManager?.hashCode()}.The value associated with rootTag is ${rootView.rootViewTag} and the value of KrnContext is $krnContext")

      // With the flag on, an unmount is posted when the catalyst instance reports a native error,
      // and a PageLoadErrorTask is posted for a JavascriptException; one exception can post both.
      // With the flag off, the listener is told at once and the error view is scheduled on the
      // main scheduler.
      if (isAutoRetryWhenLoadExceptionEnabled()) {
        // The safe cast yields false for null or any other catalyst type, so no unmount is posted
        // in those cases.
        val runningApp =
          (mKrnReactInstance?.reactInstanceManager?.U()?.getCatalystInstance() as? CatalystInstanceImpl)
                  ?.hasNativeError() == true
        if (runningApp) {
          ThreadUtils2.post(UnmountReactAppTask(krnContext, rootView))
        }

        // Other exception types get no retry or error view on this branch.
        if (exception is JavascriptException) {
          ThreadUtils2.post(PageLoadErrorTask(krnContext, exception))
        }

      } else {
        // The listener is called on the current thread, before the error view is scheduled.
        krnContext.requestListener?.onJSPageError(System.currentTimeMillis(), exception)
        // 显示兜底错误页
        KwaiSchedulers.MAIN.scheduleDirect(DelegateErrorTask(krnContext, exception))
      }
    }
  }

  override fun handleCaughtException(throwable: Throwable) {
    if (PatchProxy.applyVoidOneRefs(throwable, this, KrnNativeExceptionHandler::class.java, "5")) {
      return
    }
    // While the flag is off, caught exceptions are dropped without a log.
    if (isReportCaughtExceptionEnabled()) {
      KrnLogger.error("KRN 已捕获异常已经主动上报!", throwable)
      DataStore.put(
        "krn_native_exception",
        KrnErrorEvent(KrnContextHolder.findContext(
                        mKrnReactInstance?.reactInstanceManager?.U()
                      ), ThrowableFormatter.format(throwable))
      )
    }
  }

  private fun reportSyntaxError(reactInstance: KrnReactInstance?, exception: Exception) {
    if (PatchProxy.applyVoidTwoRefs(reactInstance, exception, this, KrnNativeExceptionHandler::class.java, "6")) {
      return
    }
    // A missing instance, a type other than JSException or CppException, or a null message ends
    // the check. For example, "SyntaxError: Unexpected token" schedules one SyntaxErrorTask, while
    // a TypeError message schedules none.
    if (reactInstance == null) return
    if (exception is JSException || exception is CppException) {
      val message = exception.message ?: return
      if (message.contains("SyntaxError:")) {
        Schedulers.io().scheduleDirect(
          SyntaxErrorTask(
            reactInstance
          )
        )
      }
    }
  }

  /**
   * The two casts are tried separately: a view matching both gets T() called and its delegate
   * reset, and a view matching neither is left alone.
   */
  private class UnmountReactAppTask(private val krnContext: KrnContext, private val rootView: ReactRootViewLike) : Runnable {
    override fun run() {
      if (PatchProxy.applyVoid(null, this, UnmountReactAppTask::class.java, "1")) {
        return
      }
      KrnLogger.info("unmount react application and reset, $krnContext")
      (rootView as? ReactRootView)?.T()
      (rootView as? KrnReactRootView)?.krnDelegate?.reset()
    }
  }

  private class PageLoadErrorTask(
    private val krnContext: KrnContext, private val exception: Exception
  ) : Runnable {
    override fun run() {
      if (PatchProxy.applyVoid(null, this, PageLoadErrorTask::class.java, "1")) {
        return
      }
      // The page is retried instead of reporting only while it has not finished loading and the
      // delegate's getRetryCount() is 0. A loaded page, a missing delegate or a nonzero count
      // falls through to notifying the listener and showing the error view.
      if (!krnContext.isPageLoadCompleted2()) {
        KrnLogger.info("page load is not completed, $krnContext")
        val krnDelegate: KrnDelegate? = krnContext.getActivity()?.krnDelegate
        if (krnDelegate != null && krnDelegate.getRetryCount() == 0) {
          KrnLogger.info("auto retry when load exception")
          krnDelegate.retry()
          return
        }
      }
      krnContext.requestListener?.onJSPageError(System.currentTimeMillis(), exception)
      val krnDelegate: KrnDelegate? = krnContext.getActivity()?.krnDelegate
      if (krnDelegate != null) {
        // 显示兜底错误页
        krnDelegate.showErrorView(exception)
      }
    }
  }

  private class DelegateErrorTask(
    private val krnContext: KrnContext, private val exception: Exception
  ) : Runnable {
    /**
     * This path does not call the listener, because reportRootViewError already did so before
     * scheduling this task.
     */
    override fun run() {
      if (PatchProxy.applyVoid(null, this, DelegateErrorTask::class.java, "1")) {
        return
      }
      val krnDelegate: KrnDelegate? = krnContext.getActivity()?.krnDelegate
      if (krnDelegate != null) {
        // 显示兜底错误页
        krnDelegate.showErrorView(exception)
      }
    }
  }


  private class SyntaxErrorTask(private val reactInstance: KrnReactInstance) : java.lang.Runnable {
    override fun run() {
      if (PatchProxy.applyVoid(null, this, SyntaxErrorTask::class.java, "1")) {
        return
      }
      KrnLogger.warn("SyntaxError issue happened, ${reactInstance.getBundleMeta()}")
      // Both sources are passed to Kop.checkBundle with "rt". Either one may be null and is then
      // skipped, so the check runs zero, one or two times.
      reactInstance.getKopBundle()?.let {
        Kop.checkBundle("rt", it)
      }
      reactInstance.getBundleMeta()?.let {
        Kop.checkBundle("rt", KrnBundleResolver.toBundleRecord(it))
      }
    }
  }
}
