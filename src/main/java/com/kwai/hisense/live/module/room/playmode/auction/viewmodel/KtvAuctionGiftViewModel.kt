/*
 * Loads the keepsake options for an auction item and sends keepsake payment and upgrade requests,
 * publishing the results through LiveData. Each request runs on the IO scheduler and delivers its
 * result on the main thread. Its subscription goes into the shared disposables container, which
 * onCleared empties. Payment and upgrade both report through payState, but only a successful
 * payment also broadcasts AuctionJoinedEvent.
 */
package com.kwai.hisense.live.module.room.playmode.auction.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.auction.event.AuctionJoinedEvent
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionRelationListResponse
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import uk.ErrorHandleService
import uk.handleError
import wx.ErrorNotifier

/**
 * des : 拍卖相关礼物逻辑
 */
class KtvAuctionGiftViewModel : ViewModel() {

    /**
     * Holds every in-flight request so that onCleared can cancel them together.
     */
    var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * getAuctionPayConfig never posts null here: a missing or empty list from the server is posted
     * as emptyList().
     */
    val keepsakeList = MutableLiveData<List<UserRelationKeepsakeModel>?>()
    /**
     * Updated only when the response carries a paid keepsake, so an older value can remain after a
     * later fetch.
     */
    val paidKeepsake = MutableLiveData<UserRelationKeepsakeModel>()
    /**
     * Set to 1 on success and to -1 on a failure that ErrorHandleService did not consume. It is
     * shared by payKeepsake and upgradeKeepsake, so an observer cannot tell which call produced
     * the value.
     */
    val payState = MutableLiveData<Int>()

    fun getAuctionPayConfig(paiId: String) {
        // When PatchProxy handles this call it returns true and the request below is skipped.
        // Every request method here opens with the same guard.
        if (PatchProxy.applyVoidOneRefs(paiId, this, KtvAuctionGiftViewModel::class.java, "1")) {
            return
        }
        disposables.add(
            IxreNixDataClient.dataClient.getAuctionRelationList(IxreNixManager.instance.roomId, paiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: AuctionRelationListResponse ->
                    if (!response.keepsakeList.isNullOrEmpty()){
                        keepsakeList.postValue(response.keepsakeList)
                    }else{
                        keepsakeList.postValue(emptyList())
                    }
                    // There is no else branch, so a null paidKeepsake leaves the last posted value
                    // as it was.
                    if (response.paidKeepsake!=null){
                        paidKeepsake.postValue(response.paidKeepsake)
                    }
                }, { throwable: Throwable ->
                    ErrorNotifier.notifyError(throwable)
                })
        )
    }


    fun payKeepsake(paiId: String, giftId: String,user: IxreNixUser?) {
        if (PatchProxy.applyVoidThreeRefs(
                paiId,
                giftId,
                user,
                this,
                KtvAuctionGiftViewModel::class.java,
                "2"
            )
        ) {
            return
        }
        val params = HashMap<String, Any>()
        // The room id is read from the IxreNixManager singleton when the call is made, not when
        // the screen is created.
        params["roomId"] = IxreNixManager.instance.roomId
        params["paiId"] = paiId
        params["keepsakeId"] = giftId
        disposables.add(
            IxreNixDataClient.dataClient.payKeepsake(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    payState.postValue(1)
                    // Only a successful payment broadcasts that the user joined the auction;
                    // upgradeKeepsake posts no event.
                    EventBus.getDefault().post(AuctionJoinedEvent(true))
                }) { throwable: Throwable ->
                    val errorService =
                        ServiceLocator.getService(
                            ErrorHandleService::class.java
                        )
                    // When the error service reports that it handled the throwable, nothing else
                    // happens: payState keeps its old value and no -1 is posted.
                    if (!errorService.handleError(throwable)) {
                        /**  通知 页面错误  */
                        payState.postValue(-1)
                        ErrorNotifier.notifyError(throwable)
                    }
                }

        )
    }


    fun upgradeKeepsake(
        paiId: String, giftId: String
    ) {
        if (PatchProxy.applyVoidTwoRefs(paiId, giftId, this, KtvAuctionGiftViewModel::class.java, "3")) {
            return
        }
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.instance.roomId
        params["paiId"] = paiId
        params["keepsakeId"] = giftId
        disposables.add(
            IxreNixDataClient.dataClient.upgradePaiKeepsake(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // This uses the same success signal as payKeepsake, but no join event is sent,
                    // because the user is already taking part.
                    payState.postValue(1)
                }) { throwable: Throwable ->
                    val errorService =
                        ServiceLocator.getService(
                            ErrorHandleService::class.java
                        )
                    if (!errorService.handleError(throwable)) {
                        /**  通知 页面错误  */
                        payState.postValue(-1)
                        ErrorNotifier.notifyError(throwable)
                    }
                }

        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes pending requests, so no LiveData is posted after the ViewModel is gone.
        // The container stays usable afterwards.
        disposables.clear()
    }


}
