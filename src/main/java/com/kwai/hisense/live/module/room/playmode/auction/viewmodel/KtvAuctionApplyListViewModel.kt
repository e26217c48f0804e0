/*
 * ViewModel for an auction apply list that works in one of two modes, chosen by a bundle flag: the
 * current user's own application, or the room's full list of applicants. readArguments must run
 * before getApplyList or executeApply, because both branch on myApplyListFlag, and an unset flag
 * falls through to full-list mode. Requests go through IxreNixDataClient on the io scheduler and
 * deliver results on the main thread into LiveData. Every subscription is held in one
 * CompositeDisposable, which is cleared in onCleared.
 */
package com.kwai.hisense.live.module.room.playmode.auction.viewmodel

import app.analytics.KanasReporter
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.HashMap
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.playmode.auction.event.AuctionAppliedEvent
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionSellerInfoModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import report.ErrorReporter
import service.ServiceLocator

/**
 * 申请上拍列表
 */
class KtvAuctionApplyListViewModel : ViewModel() {

    /**
     * Null until readArguments runs; only a true value selects the my-application branches.
     */
    val myApplyListFlag = MutableLiveData<Boolean>()
    val applyListLiveData = MutableLiveData<ArrayList<AuctionSellerInfoModel>>()
    /**
     * Set to true only on success; a failure shows a toast and leaves this value unchanged.
     */
    val applyResult = MutableLiveData<Boolean>()

    // 网络请求的释放
    private val disposables = CompositeDisposable()

    /**
     * 执行申请上拍动作，从我的申请列表进入时则取消上拍申请；请求成功后 applyResult 置为 true
     */
    fun executeApply(auctionInfo: AuctionSellerInfoModel) {
        // In my-apply mode the same action cancels the existing application instead of applying.
        if (myApplyListFlag.value == true) {
            KanasReporter.reportOperationTask("MY_APPLY_AUCTION_POPUP_CANCEL_BUTTON")
            val params = HashMap<String, Any?>().apply {
                this["roomId"] = IxreNixManager.instance.roomId
                this["sellerId"] = auctionInfo.user?.userId
            }
            disposables.add(
                IxreNixDataClient.dataClient.cancelAuctionApply(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        ToastUtil.showToast("已取消上拍申请")
                        // Posts AuctionAppliedEvent(false) so subscribers learn the application
                        // was withdrawn; the apply branch posts no event.
                        EventBus.getDefault().post(AuctionAppliedEvent(false))
                        applyResult.value = true
                    }, {
                        // it?.message.toString() turns a null message into the literal text "null"
                        // in the toast.
                        ToastUtil.showToast(it?.message.toString())
                    })
            )

        } else {
            val params = HashMap<String, Any?>().apply {
                this["roomId"] = IxreNixManager.instance.roomId
                this["sellerId"] = auctionInfo.user?.userId
            }
            disposables.add(
                IxreNixDataClient.dataClient.applyAuction(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        applyResult.value = true
                    }, {
                        ToastUtil.showToast(it?.message.toString())
                    })
            )
        }
    }

    /**
     * 读取参数
     */
    fun readArguments(arguments: Bundle?) {
        // A null bundle yields null rather than false, but both values lead to the full-list
        // branches.
        myApplyListFlag.value = arguments?.run {
            getBoolean("KEY_IS_MY_APPLY_LIST", false)
        }
    }

    /**
     * 拉取申请列表的数据
     */
    fun getApplyList() {
        if (myApplyListFlag.value == true) {
            disposables.add(
                IxreNixDataClient.dataClient.getMyAuctionApply(IxreNixManager.instance.roomId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Wraps the single returned item in a one-element list so one LiveData
                        // serves both modes.
                        applyListLiveData.value = arrayListOf(it)
                    }, {
                        // Fetch errors are reported, not toasted, and the list keeps its previous
                        // value.
                        ServiceLocator.of(ErrorReporter::class.java).get()
                            ?.enqueueError(it)
                    })
            )
        } else {
            disposables.add(
                IxreNixDataClient.dataClient.getAuctionApplyList(IxreNixManager.instance.roomId, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Full-list mode publishes the response's list field as is.
                        applyListLiveData.value = it.list
                    }, {
                        ServiceLocator.of(ErrorReporter::class.java).get()
                            ?.enqueueError(it)
                    })
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending requests so their callbacks do not write LiveData after the ViewModel
        // is gone.
        disposables.clear()
    }

}
