/*
 * Holds a room screen's duet state in LiveData, namely the current duet info, a loading value and
 * the last error. The duet info is set in two ways: from a room-info snapshot through
 * applyRoomInfo, or from DuetInfoMessageModel events delivered over EventBus. requestDuetInfo
 * sends a likeDuet call for the current duet id and reports the outcome through the loading or
 * error LiveData. EventBus registration starts at construction and ends in onCleared, which also
 * cancels any pending request.
 */
package duet.room.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.ktv.duet.component.message.model.DuetInfoMessageModel
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo.DuetInfo
import duet.api.DuetRoomApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DuetInfoViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    private val loadingLiveData = MutableLiveData<Int>()
    private val errorLiveData = MutableLiveData<Throwable>()
    private val duetInfoLiveData = MutableLiveData<DuetInfo>()

    init {
        // Registering here pairs with the unregister in onCleared, and without it onDuetInfo never
        // receives events.
        EventBus.getDefault().register(this)
    }

    fun getDuetInfoLiveData(): MutableLiveData<DuetInfo> {
        return duetInfoLiveData
    }

    fun getErrorLiveData(): MutableLiveData<Throwable> {
        return errorLiveData
    }

    fun getLoadingLiveData(): MutableLiveData<Int> {
        return loadingLiveData
    }

    fun applyRoomInfo(duetRoomInfo: DuetRoomInfo) {
        val duetInfo = duetRoomInfo.duetInfo
        // A snapshot with no duet info leaves the previously held value unchanged.
        if(duetInfo != null){
            duetInfoLiveData.value = duetInfo
        }
    }

    /**
     * 请求点赞接口
     */
    fun requestDuetInfo() {

        // If no duet info has been set yet, the request carries an empty duetId. Work runs on the
        // io scheduler and results arrive on the main thread, so setValue is allowed in both
        // callbacks: success sets loading to 0 and failure publishes the throwable.
        disposables.add(
            DuetRoomApi.getService().likeDuet(
                HashMap<String, Any>().apply { put("duetId", duetInfoLiveData.value?.duetId ?: "") })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    loadingLiveData.value = 0
                }, {
                    errorLiveData.value = it
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes a request still in flight, so its callbacks cannot write to LiveData
        // after the ViewModel is gone.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDuetInfo(event: DuetInfoMessageModel) {
        // A new DuetInfo holding only these three fields replaces the whole value, so no other
        // field of the previous object is kept.
        duetInfoLiveData.value = DuetInfo().apply {
            duetId = event.duetId
            lightedUsers = event.lightInfo
            likedCnt = event.likedCnt
        }
    }
}
