/*
 * Holds the state of a room feedback form. It publishes a fixed list of seven selectable reasons
 * through feedbackItems and submits the chosen ones, with the outcome arriving through
 * submitResult or errorData. reload and resetContent both rebuild the reason list through
 * loadReasons; they differ only in whether contentText is kept or emptied. sendFeedback sends the
 * chosen reasons with the current room id, and its request subscription lives in disposables until
 * onCleared clears it.
 */
package com.kwai.hisense.live.module.room.more.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.more.model.FeedbackModel
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FeedbackViewModel : ViewModel() {
    var contentText = ""
        private set
    var loading = false
    val disposables = CompositeDisposable()
    val feedbackItems = MutableLiveData<List<FeedbackModel>>()

    val submitResult = MutableLiveData<Int>()
    val errorData = MutableLiveData<Throwable>()

    /**
     * Each call builds a new list with every item unselected, so observers lose any earlier
     * selection; ids run from 0 to 6 in display order.
     */
    private fun loadReasons(content: String) {
        if (PatchProxy.applyVoidOneRefs(
                content,
                this,
                FeedbackViewModel::class.java,
                "4"
            )
        ) {
            return
        }
        this.contentText = content
        loading = false

        feedbackItems.value = arrayListOf<FeedbackModel>().apply {
            add(FeedbackModel(0, "麦上用户声音（演唱）卡顿", false))
            add(FeedbackModel(1, "听不到房间内所有声音", false))
            add(FeedbackModel(2, "别人听不到我说话", false))
            add(FeedbackModel(3, "自己漏麦（闭麦时别人听到我说话）", false))
            add(FeedbackModel(4, "他人漏麦（房间内出现非麦上用户声音）", false))
            add(FeedbackModel(5, "房主在房间内但显示离开状态", false))
            add(FeedbackModel(6, "耗电发烫，性能不佳", false))
        }
    }

    /**
     * Rebuilds the reason list while keeping the stored contentText.
     */
    fun reload() {
        if (PatchProxy.applyVoid(null, this, FeedbackViewModel::class.java, "3")) {
            return
        }
        loadReasons(contentText)
    }

    fun resetContent() {
        if (PatchProxy.applyVoid(null, this, FeedbackViewModel::class.java, "2")) {
            return
        }
        loadReasons("")
    }

    /**
     * Only the desc of each model is sent under reasons, not its id. The request runs on the io
     * scheduler and its result comes back on the main thread. There the toast is shown and
     * submitResult receives 0, or errorData receives the throwable.
     */
    fun sendFeedback(ids: List<FeedbackModel>) {
        if (PatchProxy.applyVoidOneRefs(ids, this, FeedbackViewModel::class.java, "5")) {
            return
        }

        val params = HashMap<String, Any>().apply {
            put("roomId", IxreNixManager.getInstance().roomId)
            put("reasons", ids.map { it.desc }.toMutableList())
        }
        disposables.add(
            IxreNixDataClient.dataClient.submitRoomFeedback(
                params
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                    ToastUtil.showToast("感谢你的反馈~")
                    submitResult.value = 0
                }, Consumer {
                    errorData.value = it
                })
        )
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, FeedbackViewModel::class.java, "6")) {
            return
        }
        super.onCleared()
        disposables.clear()
    }
}
