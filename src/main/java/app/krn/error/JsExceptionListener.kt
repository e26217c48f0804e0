/*
 * Turns JavaScript errors dispatched over the React bridge into a JavascriptException and stores a
 * KrnErrorEvent under "krn_page_error" in DataStore. dispatchException resolves the KrnContext for
 * the ReactContext and builds the exception from the message and extra JSON.
 * reportJavascriptException then logs it, formats the message and attaches the context's
 * engine-sharing and page-load state.
 */
package app.krn.error

import com.facebook.react.bridge.ReactContext
import com.facebook.react.common.JavascriptException
import com.krn.react.exception.KrnExceptionListener
import com.kwai.robust.PatchProxy
import errorformat.ThrowableFormatter
import datastore.DataStore
import app.upload.model.KrnErrorEvent
import app.krn2.KrnLogger
import app.krn.context.KrnContext
import app.krn.context.KrnContextHolder

class JsExceptionListener : KrnExceptionListener {

  override fun dispatchException(
    context: ReactContext?, isFatal: Boolean,
    message: String?, extraDataJson: String?
  ) {
    // The body is skipped only when isSupport and applyVoidFourRefs both return true.
    if (PatchProxy.isSupport(JsExceptionListener::class.java) &&
        PatchProxy.applyVoidFourRefs(
            context,
            isFatal,
            message,
            extraDataJson,
            this,
            JsExceptionListener::class.java,
            "1"
        )
    ) {
      return
    }
    val krnContext: KrnContext? = KrnContextHolder.findContext(context)
    val exception: JavascriptException = JavascriptException(message).setExtraDataAsJson(extraDataJson)
    reportJavascriptException(krnContext, exception)
  }

  fun reportJavascriptException(krnContext: KrnContext?, exception: JavascriptException) {
    if (PatchProxy.applyVoidTwoRefs(krnContext, exception, this, JsExceptionListener::class.java, "2")) {
      return
    }
    KrnLogger.error("JavascriptException has reported !", exception)
    val errorMessage = ThrowableFormatter.formatMessage(exception.localizedMessage)

    // A missing context or activity is logged as not destroyed; this value is only logged and does
    // not change what is stored.
    val destroyed = krnContext?.getActivity()?.isDestroyed ?: false
    KrnLogger.warn("krn page destroy status:$destroyed, krnContext:$krnContext")
    DataStore.put(
      "krn_page_error",
      KrnErrorEvent(krnContext, errorMessage).also {
        // Without a context, canShareEngine falls back to false while pageLoadCompleted2 stays
        // null, so the stored event still shows that no context was found.
        it.canShareEngine = krnContext?.canShareEngine() ?: false
        it.pageLoadCompleted2 = krnContext?.isPageLoadCompleted2()
      }
    )
  }
}
