/*
 * Adapts asset loading into RxJava and tracking calls: the returned KskLoadCallback wraps an
 * ILoadCallback whose success and error finish the SingleEmitter, while each stage start and
 * completion is forwarded to the optional track listener. Stage names are translated on the way,
 * so air maps to network, air interface to update interface, require to download, require check to
 * download check and setup to install, with any KskError converted by toKskException.
 */
package pecan.assetload

import com.kwai.kop.pecan.KskLoadTrackListener
import com.kwai.kop.pecan.model.KskAsset
import com.kwai.kop.pecan.model.KskError
import com.kwai.kop.pecan.service.ILoadCallback
import com.kwai.kop.pecan.service.bridge.KskLoadCallback
import io.reactivex.SingleEmitter

fun createLoadCallback(trackListener: KskLoadTrackListener?, loadEmitter: SingleEmitter<KskAsset>): KskLoadCallback {
    val callback = object : ILoadCallback {

        override fun onSuccess(asset: KskAsset) {
            // A Single takes one terminal event, so once success or error has been emitted, a
            // later success is ignored and a later error goes to RxJavaPlugins.onError.
            loadEmitter.onSuccess(asset)
        }

        override fun onError(error: KskError) {
            loadEmitter.onError(error.toKskException())
        }

        override fun onLoadFromMemoryStart() {
            // With no track listener, stage callbacks do nothing and only the emitter sees the
            // outcome.
            trackListener?.onLoadFromMemoryStart()
        }

        override fun onLoadFromMemoryCompleted(error: KskError?) {
            // A null error marks a stage that finished without failure and is passed on as null.
            trackListener?.onLoadFromMemoryCompleted(error?.toKskException())
        }

        override fun onLoadFromDbStart() {
            trackListener?.onLoadFromDbStart()
        }

        override fun onLoadFromDbCompleted(error: KskError?) {
            trackListener?.onLoadFromDbCompleted(error?.toKskException())
        }

        override fun onLoadFromAirStart() {
            trackListener?.onLoadFromNetworkStart()
        }

        override fun onLoadFromAirCompleted(error: KskError?) {
            trackListener?.onLoadFromNetworkCompleted(error?.toKskException())
        }

        override fun onAirInterfaceStart() {
            trackListener?.onUpdateInterfaceStart()
        }

        override fun onAirInterfaceCompleted(error: KskError?) {
            trackListener?.onUpdateInterfaceCompleted(error?.toKskException())
        }

        override fun onRequireStart() {
            trackListener?.onDownloadStart()
        }

        override fun onRequireCompleted(error: KskError?) {
            trackListener?.onDownloadCompleted(error?.toKskException())
        }

        override fun onRequireCheckStart() {
            trackListener?.onDownloadCheckStart()
        }

        override fun onRequireCheckCompleted(error: KskError?) {
            trackListener?.onDownloadCheckCompleted(error?.toKskException())
        }

        override fun onSetupStart() {
            trackListener?.onInstallStart()
        }

        override fun onSetupCompleted(error: KskError?) {
            trackListener?.onInstallCompleted(error?.toKskException())
        }
    }
    return KskLoadCallback(callback)
}
