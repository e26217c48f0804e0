/*
 * Saves the room's quick return-gift choice through the gift service and loads brief profiles for
 * a list of user ids. confirmSelect reports its progress through selectState: 0 before the
 * request, then 1 on success or -1 on failure. getBriefUserInfo publishes a non-empty result into
 * briefUsers. Both requests run on the io scheduler and deliver results on the main thread, and
 * each subscription is registered with the base view model.
 */
package com.kwai.hisense.live.module.room.gift.thank.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zalmevik.component.component.gift.util.GiftDataClient
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import uk.ErrorReporter
import uk.handleApiError

class GiftThankSettingViewModel : BaseViewModel() {

    var userId: Long = 0L

    /**
     * Request state for confirmSelect: 0 while the request is pending, 1 after success, -1 after
     * failure.
     */
    val selectState = MutableLiveData<Int>()

    /**
     * 确认选中
     */
    fun confirmSelect(gift: NewGiftMarketInfoResponse.SkuInfo?) {
        // Posted before the request is made, so observers see the pending state first.
        selectState.postValue(0)
        addDisposable(
            GiftDataClient.getService().setBackGift(HashMap<String, Any?>().apply {
                // A null gift sends skuId "0", which the success branch treats as clearing the
                // quick return-gift setting.
                this["skuId"] = gift?.skuId ?: "0"
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (gift == null) {
                            ToastUtil.showToast("已清除快捷回礼设置")
                        } else {
                            ToastUtil.showToast("设置成功")
                        }
                        selectState.postValue(1)
                        Analytics.logEvent(
                            "SET_BACK_GIFT_SUCCESS",
                            Bundle().apply {
                                this.putString("back_gift_id", gift?.skuId ?: "0")
                            }
                        )
                    }, {
                        // When the shared API error handler returns false, the generic error toast
                        // is shown instead.
                        if (!handleApiError(
                                ServiceLocator.get(ErrorReporter::class.java),
                                it
                            )
                        ) {
                            wx.ErrorToast.show(it)
                        }

                        // Posted after either error branch, so observers always leave the pending
                        // state.
                        selectState.postValue(-1)
                    })
        )
    }

    val briefUsers = MutableLiveData<List<IxreNixUser>?>()

    fun getBriefUserInfo(userList: List<String?>) {
        disposables.add(
            IxreNixDataClient.dataClient.getBriefUserInfo(HashMap<String, Any?>().apply {
                this["userIds"] = userList
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null or empty result leaves briefUsers at its previous value.
                    if (it?.users.isNullOrEmpty()) return@subscribe
                    briefUsers.postValue(it?.users)
                }, {
                    // On failure the error is only reported and briefUsers is not touched; the
                    // safe call skips reporting if the lookup yields null.
                    val errorReporter =
                        ServiceLocator.get(ErrorReporter::class.java) as ErrorReporter?
                    errorReporter?.report(it)
                })
        )
    }
}
