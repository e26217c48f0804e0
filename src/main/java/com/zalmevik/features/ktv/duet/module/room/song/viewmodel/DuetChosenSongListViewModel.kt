/*
 * Holds the picked-song list of the current duet room and runs its pick and unpick requests. Each
 * request uses the room id from DuetRoomManager, runs on the IO scheduler and delivers its result
 * on the main thread. The fetched list goes through replaceSongs into chosenSongs. All
 * subscriptions share one CompositeDisposable, and the EventBus registration made in init is
 * undone in onCleared.
 */
package com.zalmevik.features.ktv.duet.module.room.song.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.component.message.model.DuetValbeTecMessageModel
import com.zalmevik.features.ktv.duet.component.message.model.DuetUnValbeTecMessageModel
import com.zalmevik.features.ktv.duet.data.api.DuetApiService
import com.zalmevik.features.ktv.duet.data.model.ValbeTec
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import service.ServiceLocator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.bridge6.AppFeatureApi

import app.network3.ErrorManager

class DuetChosenSongListViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    private val loadingState = MutableLiveData<Boolean>(true)
    val chosenSongs = MutableLiveData<List<ValbeTec>>()
    val selectedSong = MutableLiveData<ValbeTec>()
    val message = MutableLiveData<String>()
    private var pendingChosenList = false
    /**
     * Backing list for chosenSongs: each update mutates this one ArrayList and posts the same
     * instance, so observers hold a reference that later clear and addAll calls change.
     */
    private var pickedSongs = ArrayList<ValbeTec>()

    /**
     * The isRegistered check is needed because EventBus throws if the same subscriber is
     * registered twice.
     */
    init {
        // Register the subscriber to the EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(message: DuetValbeTecMessageModel) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(message: DuetUnValbeTecMessageModel) {
    }

    /**
     * Fetches the current room's picked songs and hands them to replaceSongs; the subscription is
     * kept in disposables so onCleared cancels it if it is still running.
     */
    fun getChosenList() {
        disposables.add(
            DuetApiService.apiService.getPickedMusics(DuetRoomManager.instance.roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null response or a null pickedMusics both reach replaceSongs as null and
                    // are shown as an empty list.
                    replaceSongs(it?.pickedMusics)
                }, {
                    // Errors are reported through the shared error handler
                    ErrorManager.handleError(it)
                })

        )
    }

    /**
     * Uses the LiveData value setter, so it must run on the main thread. Null or [] posts an empty
     * list, while [a, b] posts [a, b] and discards whatever was there before.
     */
    fun replaceSongs(list: List<ValbeTec>?) {
        pickedSongs.clear()
        if (list.isNullOrEmpty()){
            pickedSongs.clear()
            chosenSongs.value = pickedSongs
        } else {
            pickedSongs.addAll(list)
            chosenSongs.value = pickedSongs
        }
    }

    /**
     * Picks one song per call with the body {bubbleId: roomId, musics: [{musicId: musicId}]}; on
     * success it shows a toast, and chosenSongs is not refreshed here.
     */
    fun valbeTec(musicId: String){
        val body = HashMap<String, Any>()
        body["bubbleId"] = DuetRoomManager.instance.roomId
        val music = HashMap<String, String>()
        music["musicId"] = musicId
        val musics = ArrayList<HashMap<String, String>>()
        musics.add(music)
        body["musics"] = musics
        disposables.add(
            DuetApiService.apiService.pickMusics(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                   ToastUtil.showToast("已添加至已点歌单")
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * Unpicks by the song's pickId; action gets true after the success toast, or false after the
     * error has been passed to the AppFeatureApi handler.
     */
    fun unValbeTec(valbeTec: ValbeTec, action: (Boolean, ValbeTec) -> Unit) {
        val body = HashMap<String, Any>()
        body["bubbleId"] = DuetRoomManager.instance.roomId
        body["pickId"] = valbeTec.pickId.toString()
        disposables.add(
            DuetApiService.apiService.unpickMusic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("已删除")
                    // Runs on the main thread with the same ValbeTec that was passed in, so the
                    // caller can tell which row the result is for.
                    action(true, valbeTec)
                }, {
                    (ServiceLocator.getProvider(AppFeatureApi::class.java).get() as AppFeatureApi?)?.handleError(it)
                    action(false, valbeTec)
                })
        )
    }

    /**
     * Disposing stops pending requests from calling back into a cleared ViewModel, and
     * unregistering releases EventBus's reference to it.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // Unregister the subscriber from the EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
