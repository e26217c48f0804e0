// Stand-in for the offline-package SDK's (Kop / pecan) asset-load callback: the result, and each load
// stage as the native engine (not rebuilt) passes it (memory, database, network "air", its update
// interface, download "require" and its check, install "setup"). Stages are optional to implement.
package com.kwai.kop.pecan.service

import com.kwai.kop.pecan.model.KskAsset
import com.kwai.kop.pecan.model.KskError
import com.kwai.kop.pecan.model.KskSubAsset

interface ILoadCallback {
    fun onSuccess(asset: KskAsset)
    fun onError(error: KskError)
    fun onLoadFromMemoryStart() {}
    fun onLoadFromMemoryCompleted(error: KskError?) {}
    fun onLoadFromDbStart() {}
    fun onLoadFromDbCompleted(error: KskError?) {}
    fun onLoadFromAirStart() {}
    fun onLoadFromAirCompleted(error: KskError?) {}
    fun onAirInterfaceStart() {}
    fun onAirInterfaceCompleted(error: KskError?) {}
    fun onRequireStart() {}
    fun onRequireCompleted(error: KskError?) {}
    fun onRequireCheckStart() {}
    fun onRequireCheckCompleted(error: KskError?) {}
    fun onSetupStart() {}
    fun onSetupCompleted(error: KskError?) {}
}

interface ILoadSubCallback {
    fun onSuccess(subAsset: KskSubAsset)
    fun onError(error: KskError)
}
