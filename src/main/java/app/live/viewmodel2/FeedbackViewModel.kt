/*
 * Holds the state for a room feedback screen. populateReasons builds a fixed list of seven
 * unselected reasons with ids 0 to 6, publishes it through reasons, and keeps the given text as
 * description so reloadReasons can rebuild with the same text. submitFeedback sends the room id
 * and the desc of each model passed in to the room service on an IO thread. Back on the main
 * thread it shows a toast and sets submitResult to 0, or posts the failure to error.
 */
package app.live.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.more.model.FeedbackModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FeedbackViewModel : ViewModel() {

    /**
     * Collects each submit subscription so onCleared can dispose of them together.
     */
    private val disposables = CompositeDisposable()
    val reasons = MutableLiveData<List<FeedbackModel>>()
    val submitResult = MutableLiveData<Int>()
    val error = MutableLiveData<Throwable>()

    /**
     * Observers can read it, but only populateReasons writes it.
     */
    var description: String = ""
        private set

    private var dirty: Boolean = false

    fun resetReasons() {
        populateReasons("")
    }

    fun reloadReasons() {
        populateReasons(description)
    }

    /**
     * Each call replaces the whole list, so any selection made on earlier models is lost;
     * reasons.value is set directly, so this must run on the main thread.
     */
    fun populateReasons(content: String) {
        val list = mutableListOf<FeedbackModel>()
        description = content
        dirty = false
        list.add(FeedbackModel(0, "麦上用户声音（演唱）卡顿", false))
        list.add(FeedbackModel(1, "听不到房间内所有声音", false))
        list.add(FeedbackModel(2, "别人听不到我说话", false))
        list.add(FeedbackModel(3, "自己漏麦（闭麦时别人听到我说话）", false))
        list.add(FeedbackModel(4, "他人漏麦（房间内出现非麦上用户声音）", false))
        list.add(FeedbackModel(5, "房主在房间内但显示离开状态", false))
        list.add(FeedbackModel(6, "耗电发烫，性能不佳", false))
        reasons.value = list
    }

    /**
     * Sends every model in list as given, so filtering to the selected ones must happen before the
     * call; an empty list still submits an empty reasons array.
     */
    fun submitFeedback(list: List<FeedbackModel>) {
        val params = mutableMapOf<String, Any>()
        params["roomId"] = IxreNixManager.instance.roomId
        val reasons = mutableListOf<String>()
        list.forEach {
            reasons.add(it.desc)
        }
        params["reasons"] = reasons
        disposables.add(
            ServiceRegistry.getRoomService().submitRoomFeedback(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("感谢你的反馈~")
                    // 0 is the only value this view model ever posts to submitResult, and only on
                    // success.
                    submitResult.value = 0
                }, {
                    error.value = it
                })

        )
    }

    override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }
}
