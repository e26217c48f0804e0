/*
 * Holds the state of an auction-application list. restoreFromBundle reads one flag that picks
 * between the current user's own application and the room's list of applications. loadApplications
 * fetches the matching data into sellers, and toggleApply reads the same flag to either cancel the
 * user's application or accept a seller's. Each request runs on the io scheduler, delivers on the
 * main thread, and is kept in one CompositeDisposable that onCleared clears. Call
 * restoreFromBundle first, because while the flag is unset both methods take the room-list path.
 */
package app.auction.keepsake

import app.network3.ErrorManager
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.auction.event.AuctionAppliedEvent
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionInfoListResponse
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionSellerInfoModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import app.bridge6.AppFeatureApi
import app.room.api2.ServiceRegistry
import app.analytics.KanasReporter
import service.ServiceLocator

import org.greenrobot.eventbus.EventBus

class AuctionApplyViewModel : ViewModel() {

    /**
     * Null until restoreFromBundle runs. Every reader compares it with true, so null behaves like
     * false.
     */
    val isMyApplyList = MutableLiveData<Boolean>()
    val sellers = MutableLiveData<ArrayList<AuctionSellerInfoModel?>?>()
    val applied = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    /**
     * With a null Bundle the safe call yields null rather than false, so the flag stays unset.
     */
    fun restoreFromBundle(arguments: Bundle?) {
        isMyApplyList.value = arguments?.getBoolean(
            "KEY_IS_MY_APPLY_LIST",
            false
        )
    }

    fun loadApplications() {
        if (isMyApplyList.value == true) {
            disposables.add(
                ServiceRegistry.roomService.getMyPaiApply(IxreNixManager.getInstance().roomId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ model ->
                        val sellerList = arrayListOf<AuctionSellerInfoModel?>()
                        // The single model is wrapped in a one-element list so observers of
                        // sellers handle both modes alike. A null model gives a list holding one
                        // null.
                        sellerList.add(model)
                        sellers.setValue(sellerList)
                    }, { throwable ->
                        ErrorManager.handleError(throwable)
                    })
            )
        } else {
            disposables.add(
                ServiceRegistry.roomService.listPaiApply(IxreNixManager.getInstance().roomId, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: AuctionInfoListResponse ->
                        sellers.setValue(response.list)
                    }, { throwable ->
                        ErrorManager.handleError(throwable)
                    })
            )
        }
    }

    fun toggleApply(auctionInfo: AuctionSellerInfoModel) {
        val isMyApply = isMyApplyList.value == true
        if (isMyApply) {
            // The report is sent before the request, so it is counted even if the cancel fails.
            KanasReporter.reportOperationTask("MY_APPLY_AUCTION_POPUP_CANCEL_BUTTON")
            val parameterMap: MutableMap<String, Any?> =
                HashMap<String, Any?>()
            parameterMap["roomId"] = IxreNixManager.getInstance().roomId
            // If user is null, the map holds a null sellerId and the request is still sent.
            parameterMap["sellerId"] = auctionInfo.user?.userId
            disposables.add(
                ServiceRegistry.roomService.cancelPai(parameterMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        ToastUtil.showToast("已取消上拍申请")
                        // Other EventBus subscribers learn that the own application is gone.
                        EventBus.getDefault().post(AuctionAppliedEvent(false))
                        // Both branches set applied to true on success, so the value marks a
                        // finished operation rather than an apply state.
                        applied.setValue(true)
                    }, { throwable ->
                        ToastUtil.showToast(throwable?.message.toString())
                    })
            )
        } else {
            val parameterMap: MutableMap<String, Any?> =
                HashMap<String, Any?>()
            parameterMap["roomId"] = IxreNixManager.getInstance().roomId
            parameterMap["sellerId"] = auctionInfo.user?.userId
            disposables.add(
                ServiceRegistry.roomService.acceptPai(parameterMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        applied.setValue(true)
                    }, { error ->
                        ToastUtil.showToast(error?.message.toString())
                    })
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pending requests are disposed so their callbacks no longer write to LiveData. Clear
        // leaves the container usable, unlike dispose.
        disposables.clear()
    }
}
