/*
 * Used as an error-resume function: on an upstream error it either re-emits the error or waits for
 * connectivity. If the required link is already up (Wi-Fi when wifiOnly is set, any network
 * otherwise), the error passes on unchanged. Otherwise it completes after the first acceptable
 * NetworkObserver event. With a timeout of 3000, no acceptable event within 3000 ms becomes
 * NoNetworkException(wifiOnly), and a timeout of zero or less waits indefinitely.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.infrastructure

import android.content.Context
import com.velbeno.utility.utils.NetworkUtils
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class NetworkResumeFunction<T: Any, R>(
  private val wifiOnly: Boolean,
  private val context: Context,
  private val timeout: Long,
) : Function<Throwable, Observable<NetworkType>> {
  override fun apply(t: Throwable): Observable<NetworkType> {
    return resumeOnNoNetwork(t)
  }

  private fun resumeOnNoNetwork(throwable: Throwable): Observable<NetworkType> {
    val noNetworkCase = if (wifiOnly) {
      NetworkUtils.isWifiConnected(context)
    } else {
      NetworkUtils.isNetworkConnected(context)
    }
    return if (noNetworkCase) {
      Observable.error(throwable)
    } else {
      NetworkObserver.observeNetworkType()
        .filter {
          // Without wifiOnly, the emitted type is ignored and live connectivity is queried again.
          return@filter if (!wifiOnly){
            NetworkUtils.isNetworkConnected(context)
          } else {
            it == NetworkType.NETWORK_WIFI
          }
        }.take(1).run {
          if (timeout > 0) {
            timeout(timeout, TimeUnit.MILLISECONDS)
              .onExceptionResumeNext(
                ObservableFactory.createObservable<NetworkType> {
                  it.onError(NoNetworkException(wifiOnly))
                }
              )
          } else {
            this
          }
        }
    }
  }

}
