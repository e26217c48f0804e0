/*
 * Adapts the generic response callback to API-specific hooks. Each final override forwards to an
 * onApi method, and failures are converted from Leia errors to Azeroth errors first.
 */
package app.apicallback

import app.response.ApiResponse

import com.kwai.middleware.azeroth.net.response.AzerothApiError
import com.kwai.middleware.leia.response.LeiaApiError
import io.reactivex.disposables.Disposable
import response.ResponseCallback

abstract class ApiCallback<T> : ResponseCallback<T, ApiResponse<T>>() {
  abstract fun onApiFail(error: AzerothApiError)
  open fun onApiStart(d: Disposable) { }
  open fun onApiFinish() { }
  abstract fun onApiSuccess(t: T)

  final override fun onFail(error: LeiaApiError) { onApiFail(AzerothApiError.fromLeiaApiError(error)) }
  final override fun onSuccess(data: T) { onApiSuccess(data) }
  final override fun onSubscribe(d: Disposable) {
    // The parent's subscription handling runs before onApiStart, so subclasses see the disposable
    // only after the base class has received it.
    super.onSubscribe(d)
    onApiStart(d)
  }
  final override fun onFinish() { onApiFinish() }
}
