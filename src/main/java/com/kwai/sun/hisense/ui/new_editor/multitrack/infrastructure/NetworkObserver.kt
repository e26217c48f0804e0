/*
 * Reports the device's connection type by registering a connectivity broadcast receiver on the
 * application context. listen registers the receiver and returns a Cancellable2 that unregisters
 * it. observeNetworkType wraps listen in an Observable: it forwards every mapped type to the
 * emitter and cancels the registration when the subscription is disposed. Errors from registering
 * and unregistering are swallowed, so a failed registration simply produces no events.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.infrastructure

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.velbeno.utility.utils.NetworkUtils
import xy.NetworkUtil
import com.kwai.module.component.common.utils.GlobalData
import io.reactivex.Observable

object NetworkObserver {

  private class NetworkReceiver(private val block: (NetworkType) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
      val action: String? = intent!!.action
      if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
        // Wi-Fi is checked first. Only without Wi-Fi is general connectivity checked, and then the
        // mobile generation string, where any unrecognised string becomes NETWORK_UNKNOWN.
        val type = if (NetworkUtils.isWifiConnected(context)) {
          NetworkType.NETWORK_WIFI
        } else {
          null
        } ?: if (!NetworkUtils.isNetworkConnected(context)) {
          NetworkType.NETWORK_NO
        } else {
          when (NetworkUtil.getNetworkType(context)) {
            "2g" -> NetworkType.NETWORK_2G
            "3g" -> NetworkType.NETWORK_3G
            "4g" -> NetworkType.NETWORK_4G
            "5g" -> NetworkType.NETWORK_5G
            else -> NetworkType.NETWORK_UNKNOWN
          }
        }
        block(type)
      }
    }

  }

  fun observeNetworkType(): Observable<NetworkType> {
    // This is set inside the subscribe block, so dispose cancels the receiver that the
    // subscription registered.
    var cancellable: Cancellable2? = null
    return ObservableFactory.createObservable<NetworkType> { emitter ->
      cancellable = listen {
        emitter.onNext(it)
      }
    }.doOnDispose { cancellable?.cancel() }
  }

  fun listen(block: (NetworkType) -> Unit): Cancellable2 {
    val intentFilter = IntentFilter()
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
    val context = GlobalData.app()
    val networkReceiver = NetworkReceiver(block)
    try {
      context.registerReceiver(networkReceiver, intentFilter)
    } catch (ignore: Exception) {
    }
    return Cancellable2.Factory.create {
      try {
        GlobalData.app().unregisterReceiver(networkReceiver)
      } catch (ignore: Exception) {
      }
    }
  }
}
