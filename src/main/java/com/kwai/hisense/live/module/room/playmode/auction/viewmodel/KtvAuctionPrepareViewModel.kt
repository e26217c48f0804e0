/*
 * Keeps the UI state of the auction preparation flow: the selected type, status and step, the
 * selected id, the fetched apply config and a keepsake-visibility signal. The setters ignore
 * values equal to the current ones, so observers are not notified again for no change. resetState
 * returns the flow to status 0 and step 1. Requests run on IO and deliver on the main thread, and
 * they are held in disposables until onCleared. error and keepsakeVisible are set and then at once
 * nulled, which makes them one-shot signals.
 */
package com.kwai.hisense.live.module.room.playmode.auction.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionApplyConfigResponse
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionRelationListResponse
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.network3.ErrorManager

class KtvAuctionPrepareViewModel : ViewModel() {

    var disposables: CompositeDisposable = CompositeDisposable()
    val type = MutableLiveData<String>()
    val status = MutableLiveData<Int>()
    val step = MutableLiveData<Int>()
    val applyConfig = MutableLiveData<AuctionApplyConfigResponse>()
    val error = MutableLiveData<Throwable>()
    val keepsakeVisible = MutableLiveData<Boolean>()

    var selectedId = ""

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, KtvAuctionPrepareViewModel::class.java, "10")) {
            return
        }
        super.onCleared()
        disposables.clear()
    }


    fun requestConfig() {
        if (PatchProxy.applyVoid(null, this, KtvAuctionPrepareViewModel::class.java, "3")) {
            return
        }
        // Clearing first lets observers see a reload in progress instead of the previous config.
        applyConfig.value = null
        disposables.add(IxreNixDataClient.dataClient.getPaiApplyConfig(IxreNixManager.instance.roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                applyConfig.value = it
            }, {
                error.value = it
                // setValue on the main thread notifies active observers synchronously. Nulling it
                // right after means an observer that attaches later receives null, and the error
                // is not replayed.
                error.value = null
            })
        )
    }


    fun clearType() {
        if (PatchProxy.applyVoid(null, this, KtvAuctionPrepareViewModel::class.java, "6")) {
            return
        }
        type.value = null
    }


    fun resetState() {
        if (PatchProxy.applyVoid(null, this, KtvAuctionPrepareViewModel::class.java, "5")) {
            return
        }
        // This is the start state: status 0, step 1 and no selection.
        status.value = 0
        step.value = 1
        selectedId = ""
    }


    fun handleArguments(arguments: Bundle) {
        if (PatchProxy.applyVoidOneRefs(arguments, this, KtvAuctionPrepareViewModel::class.java, "2")) {
            return
        }
    }

    fun setType(newType: String) {
        if (PatchProxy.applyVoidOneRefs(newType, this, KtvAuctionPrepareViewModel::class.java, "9")) {
            return
        }
        // Comparing first avoids notifying observers with the same type again.
        if (type.value == newType) {
            return
        }
        type.value = newType
    }

    fun setStatus(newStatus: Int) {
        // Unlike the other methods, this one checks PatchProxy.isSupport before trying the patch.
        if (PatchProxy.isSupport(KtvAuctionPrepareViewModel::class.java)
            && PatchProxy.applyVoidOneRefs(newStatus, this, KtvAuctionPrepareViewModel::class.java, "7")) {
            return
        }
        // The initial value is null, so the first call sets the value even when it is 0.
        if (newStatus == status.value) {
            return
        }
        status.value = newStatus
    }

    fun setStep(newStep: Int) {
        if (PatchProxy.isSupport(KtvAuctionPrepareViewModel::class.java)
            && PatchProxy.applyVoidOneRefs(newStep, this, KtvAuctionPrepareViewModel::class.java, "8")) {
            return
        }
        if (newStep == step.value) {
            return
        }
        step.value = newStep
    }

    fun getAuctionPayConfig(paiId: String?) {
        if (PatchProxy.applyVoidOneRefs(paiId, this, KtvAuctionPrepareViewModel::class.java, "4")) {
            return
        }
        // A null or empty id returns without sending a request.
        if (paiId.isNullOrEmpty()) {
            return
        }
        disposables.add(
            IxreNixDataClient.dataClient.getPaiBuyConfig(
                IxreNixManager.instance.roomId,
                paiId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: AuctionRelationListResponse ->
                    if (!response.withoutKeepsake){
                        // Only a response that allows keepsakes and has a non-empty list fires the
                        // signal; otherwise nothing is posted, not even false.
                        if (!response.keepsakeList.isNullOrEmpty()){
                            keepsakeVisible.value = true
                            // This is the same one-shot pattern as error: observers attached now
                            // see true, and later observers see null.
                            keepsakeVisible.value = null
                        }
                    }
                }, { throwable: Throwable ->
                    ErrorManager.handleError(throwable)
                })
        )
    }
}
