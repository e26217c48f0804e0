/*
 * Loads the picked-music list for the current duet room, and adds or removes picks through the
 * room API. Results are published through LiveData and toasts. Every request runs on an IO thread,
 * delivers on the main thread, and is held in one CompositeDisposable that onCleared disposes. The
 * ViewModel registers with the default EventBus when it is created and unregisters when it is
 * cleared.
 */
package duet2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.AppFeatureApi
import app.network3.ErrorManager
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.component.message.model.DuetValbeTecMessageModel
import com.zalmevik.features.ktv.duet.component.message.model.DuetUnValbeTecMessageModel
import com.zalmevik.features.ktv.duet.data.model.ValbeTec
import com.zalmevik.features.ktv.duet.data.response.DuetPickedMusicResponse
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import duet.api.DuetRoomApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DuetValbeTecViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    val enabled = MutableLiveData(true)
    val pickedMusics = MutableLiveData<List<ValbeTec>>()
    val selectedMusic = MutableLiveData<ValbeTec>()
    val toastMessage = MutableLiveData<String>()
    private var loading = false
    var musicList = arrayListOf<ValbeTec>()

    init {
        // EventBus rejects a second registration of the same subscriber, so the check keeps init
        // from throwing if this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The room id is read from DuetRoomManager at call time. A successful response goes through
     * updateMusicList. A failure is dropped, so pickedMusics keeps whatever value it had before.
     */
    fun loadPickedMusics() {
        disposables.add(
            DuetRoomApi.getService().getPickedMusics(DuetRoomManager.instance.roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onPickedMusicsLoaded, ::onPickedMusicsError)
        )
    }

    private fun onPickedMusicsLoaded(response: DuetPickedMusicResponse?) {
        // A null response passes null on, and updateMusicList turns that into an empty list.
        updateMusicList(response?.pickedMusics)
    }

    private fun onPickedMusicsError(error: Throwable?) {
        // Load errors are ignored.
    }

    /**
     * Sends a body shaped as bubbleId set to the room id and musics holding one map with this
     * musicId.
     */
    fun addMusic(musicId: String) {
        val bodyParams = hashMapOf<String, Any>()
        bodyParams["bubbleId"] = DuetRoomManager.instance.roomId
        val musicInfo = hashMapOf<String, String>()
        musicInfo["musicId"] = musicId
        bodyParams["musics"] = arrayListOf(musicInfo)

        disposables.add(
            DuetRoomApi.getService().pickBubbleMusics(bodyParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onAddSuccess, ::onAddError)
        )
    }

    /**
     * Only shows a toast. Neither musicList nor pickedMusics is changed here.
     */
    private fun onAddSuccess(response: NONE) {
        ToastUtil.showToast("已添加至已点歌单")
    }

    private fun onAddError(error: Throwable?) {
        ErrorManager.handleError(error)
    }

    /**
     * Neither musicList nor pickedMusics is changed here. The caller learns the outcome only
     * through action, which gets true with the music on success and false with the music on
     * failure.
     */
    fun deleteMusic(music: ValbeTec, action: (Boolean, ValbeTec?) -> Unit) {
        val bodyParams = hashMapOf<String, Any>()
        bodyParams["bubbleId"] = DuetRoomManager.instance.roomId
        bodyParams["pickId"] = music.pickId.toString()
        disposables.add(
            DuetRoomApi.getService().unpickMusic(bodyParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("已删除")
                    action.invoke(true, music)
                }, {
                    // If the locator returns no AppFeatureApi, nothing is shown, but action is
                    // still invoked with false.
                    val service: AppFeatureApi? =
                        ServiceLocator.getProvider(AppFeatureApi::class.java).get()
                    service?.showError(it)
                    action.invoke(false, music)
                })
        )
    }

    /**
     * Null and empty input both end as an empty list. Otherwise the list is cleared and refilled,
     * so passing two items posts a list of size 2. The same ArrayList instance is posted every
     * time, so a previously delivered value changes along with it.
     */
    fun updateMusicList(pickedMusics: List<ValbeTec>?) {
        musicList.clear()
        if (pickedMusics == null || pickedMusics.isEmpty()) {
            musicList.clear()
            this.pickedMusics.value = musicList
        } else {
            musicList.addAll(pickedMusics)
            this.pickedMusics.value = musicList
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels in-flight requests, so their callbacks no longer run once the
        // ViewModel is cleared.
        disposables.dispose()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * EventBus matches these overloads by parameter type and calls them on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(message: DuetValbeTecMessageModel) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(message: DuetUnValbeTecMessageModel) {

    }
}
