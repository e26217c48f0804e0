/*
 * Manages the up-mic applications for the current live room. Each action reads the room id from
 * IxreNixManager, sends one IxreNixDataClient request, and publishes the result through
 * MutableLiveData fields that the UI observes. Requests run on the IO scheduler and results are
 * delivered on the main thread, where setting LiveData values is allowed. All subscriptions go
 * into one CompositeDisposable that is cleared in onCleared. Paging keeps its position in the
 * plain cursor field, which clearing the list resets.
 */
package com.kwai.hisense.live.module.room.guest.applylist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.guest.applylist.model.ApplyUserListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.account.AccountHolder
import service.ServiceLocator
import app.bridge6.AppFeatureApi
import app.network3.ErrorManager

class ApplyUpMicViewModel : ViewModel() {

    companion object {
        /**
         * Means the first page: fetchFirstPage passes it, and clearAllApply resets cursor back to
         * it.
         */
        const val DEFAULT_CURSOR = ""
    }

    val applyCount = MutableLiveData<Int>()
    val applyList = MutableLiveData<ApplyUserListResponse>()
    val error = MutableLiveData<Throwable>()
    val applyCancelled = MutableLiveData<Boolean>()
    /**
     * Holds the accepted applicant's id after an accept, or the current account's id after a
     * cancel.
     */
    val acceptedUserId = MutableLiveData<String>()
    val linkMicEnabled = MutableLiveData<Boolean>()
    /**
     * Carries the setting that was requested and failed, not the previous setting.
     */
    val linkMicSettingFailed = MutableLiveData<Boolean>()
    var loading = false
    var cursor = DEFAULT_CURSOR

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Fire-and-forget accept: the callback ignores both the result and param.
     */
    fun acceptApply(userId: String) {
        acceptApplyInternal(userId, null) { _, _ -> }
    }

    /**
     * action runs exactly once: true on success, false on failure. param is handed back unchanged,
     * so the caller can match the result to its own context.
     */
    fun acceptApplyInternal(userId: String, param: Any?, action: (Boolean, Any?) -> Unit) {
        val paramMap = HashMap<String, String>()
        val roomId = IxreNixManager.getInstance().roomId
        paramMap["roomId"] = roomId
        paramMap["applyUserId"] = userId
        disposables.add(IxreNixDataClient.dataClient.F2(paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("\u5df2\u901a\u8fc7\u7533\u8bf7")
                acceptedUserId.value = userId
                action.invoke(true, param)
            }, {
                ServiceLocator.get(AppFeatureApi::class.java)?.handleError(it)
                action.invoke(false, param)
            })
        )
    }

    fun cancelApply() {
        val paramMap = HashMap<String, String>()
        val roomId = IxreNixManager.getInstance().roomId
        // Only this request replaces a null room id with an empty string.
        paramMap["roomId"] = roomId ?: ""
        disposables.add(IxreNixDataClient.dataClient.p(paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                ToastUtil.showToast("\u5df2\u53d6\u6d88\u7533\u8bf7")
                applyCancelled.value = true
                acceptedUserId.value = AccountHolder.getUserId()
            }, {
                ErrorManager.handleError(it)
            }
            ))
    }

    fun clearAllApply() {
        val paramMap = mutableMapOf<String, Any>()
        val roomId = IxreNixManager.getInstance().roomId
        paramMap["roomId"] = roomId
        disposables.add(IxreNixDataClient.dataClient.F0(paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cursor = DEFAULT_CURSOR
                loading = false
                applyCount.value = 0
                applyList.value?.users?.clear()
                // Reassigning the same instance makes LiveData emit again, so observers see the
                // list that was emptied in place. Without it, the UI would keep showing the old
                // rows.
                applyList.value = applyList.value
            }, { ErrorManager.handleError(it) })
        )
    }

    fun fetchApplyUpMicList(cursor: String) {
        val roomId = IxreNixManager.getInstance().roomId
        disposables.add(IxreNixDataClient.dataClient.W(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The cursor argument is stored only on success, so after a failed fetch
                // fetchNextPage reuses the previous cursor.
                this.cursor = cursor
                loading = false
                // The count is the size of this response only; for example, three users give 3.
                applyCount.value = it.users.size
                // Every returned user is flagged as applied before the response is published.
                it.users.forEach { applyUserData ->
                    applyUserData.applied = true
                }
                applyList.value = it
            }, {
                error.value = it
            })
        )
    }

    fun fetchNextPage() {
        fetchApplyUpMicList(cursor)
    }

    fun fetchFirstPage() {
        fetchApplyUpMicList(DEFAULT_CURSOR)
    }

    fun setLinkMicSetting(isToggleOn: Boolean) {
        val paramMap = mutableMapOf<String, Any>()
        val roomId = IxreNixManager.getInstance().roomId
        paramMap["roomId"] = roomId
        paramMap["open"] = isToggleOn
        disposables.add(IxreNixDataClient.dataClient.r2(paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                linkMicEnabled.value = isToggleOn
                // 关闭时清空当前申请条目
                if (!isToggleOn) {
                    applyCount.value = 0
                    // Turning the setting off publishes a new empty response instead of clearing
                    // the old list in place.
                    applyList.value = ApplyUserListResponse().apply {
                        users = arrayListOf()
                    }
                }
            }, {
                linkMicSettingFailed.value = isToggleOn
                ErrorManager.handleError(it)
            })
        )
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposes pending requests so no callback writes to LiveData after the ViewModel is gone.
        disposables.clear()
    }
}
