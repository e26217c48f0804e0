/*
 * Fetches the result of one red bag in the current room and passes it to a callback from the
 * caller on the main thread. While a request for an id is still running, a repeat call for that
 * same id is dropped. requestingRedBagId marks the running request: requestRedBagResult sets it,
 * and both notifyResult and onRequestFailed reset it to null so the id can be requested again.
 * Subscriptions are held in a CompositeDisposable that onCleared clears.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedBagResultModel
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedPackageConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RedBagResultViewModel : ViewModel() {

    private var lastPageIndex = 0
    private var requestingRedBagId: String? = null
    private var disposables: CompositeDisposable = CompositeDisposable()
    val redPackageConfig: MutableLiveData<RedPackageConfig> = MutableLiveData()
    val errorLiveData = MutableLiveData<Throwable>()
    val successLiveData = MutableLiveData<NONE>()
    val exceptionLiveData = MutableLiveData<Throwable>()
    var pageNum = 1
    var pageSize = 100
    private var retryCount = 0

    var lastQuery = ""

    fun requestRedBagResult(redBagId: String, onResult: (redBagResultModel: RedBagResultModel) -> Unit) {
        // Only the latest id is checked. A repeat of the same id before its response is dropped,
        // but a different id starts a new request and overwrites the marker.
        if (redBagId == requestingRedBagId) {
            return
        }
        requestingRedBagId = redBagId
        // The room id is read from IxreNixManager at call time. The call runs on the io scheduler
        // and its callbacks run on the main thread, so onResult can touch views.
        disposables.add(ServiceRegistry.roomService.getRedBagResultV2(
                IxreNixManager.getInstance().roomId, redBagId
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    notifyResult(onResult, it)
                },{
                    onRequestFailed(it);
                }
                ))
    }

    private fun onRequestFailed(it: Throwable) {
        requestingRedBagId = null
    }

    private fun notifyResult(onResult: (redBagResultModel: RedBagResultModel) -> Unit, it: RedBagResultModel) {
        // The marker is cleared before onResult runs, so the callback can start a new request for
        // the same id.
        requestingRedBagId = null
        onResult(it)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes any pending request, so onResult is not called after the ViewModel is
        // cleared.
        disposables.clear()
    }
    companion object {
        /**
         * This map is held in the companion, so every instance shares it and it outlives any
         * single ViewModel.
         */
        val configCache = HashMap<String, RedPackageConfig>()
    }

}
