/*
 * Connects a script-container page to a music-game screen: container events become LiveData
 * updates, and a face sticker list is loaded, one sticker is selected, and its download progress
 * is sent back to the container. The init block registers three KrnEventBus listeners, an EventBus
 * subscriber and a sticker-change listener, and onCleared removes each one. onCleared also
 * reselects the sticker that was current before loadStickers changed it. loadStickers shows the
 * cached list first and then the network list, and the listLoaded flag stops the network result
 * from replacing a list that is already shown. Each sticker change stores the sticker's id, so the
 * next load selects it again.
 */
package com.kwai.hisense.features.playmethod.musicgame.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.zalmevik.component.krn.container.KrnEventListener
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.caltetix.android.download.event.MultiDownloadEvent
import com.caltetix.android.sticker.manager.StickerService
import com.caltetix.android.sticker.model.StickerEntity
import com.kwai.hisense.features.playmethod.service.RecordDataService
import effect.AudioEffectItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import com.google.gson.JsonParser
import jsonconvert.JsonConverter
import krn.event.KrnEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.progress.LongParser
import com.google.gson.reflect.TypeToken as TypeCapture
import stickerservice.StickerServiceProvider

class MusicPlayingMethodViewModel : BaseViewModel() {

    val switchTypeData = MutableLiveData<String>()
    val gameStateData = MutableLiveData<Int>()
    val stickerListData = MutableLiveData<List<StickerEntity>>()
    var selectedStickerData = MutableLiveData<StickerEntity>()
    val rightAnimData = MutableLiveData<Int>()

    var gameType = "1"
    var level = "1"
    var methodType = "1"

    /**
     * Holds the result of AudioEffectItem.isDownloaded for the last sticker that loadStickers
     * selected. When it is false, a download was started.
     */
    var stickerCached = false
    /**
     * Set once the cached list has been shown, so the network callback then only rewrites the
     * cache.
     */
    private var listLoaded = false
    /**
     * Set by every switch-type event, even one whose type was rejected.
     */
    var switchPending = false
    /**
     * The sticker that was current just before loadStickers selected one; onCleared selects it
     * again.
     */
    var previousSticker: StickerEntity? = null

    private val stateListener = StateEventListener()
    private val rightAnimListener = RightAnimEventListener()
    private val switchTypeListener = SwitchTypeEventListener()
    private val stickerChangeListener = StickerChangeListener()

    /**
     * Each registration here has a matching unregister in onCleared, which keeps a cleared model
     * from receiving events.
     */
    init {
        KrnEventBus.register(STATE_KEY, stateListener)
        KrnEventBus.register(SWITCH_TYPE_KEY, switchTypeListener)
        KrnEventBus.register(PLAY_RIGHT_ANIM_KEY, rightAnimListener)
        EventBus.getDefault().register(this)
        StickerServiceProvider.getService().addStickerChangeListener(stickerChangeListener)
    }

    companion object {
        const val STATE_KEY = "hisense_rn_music_game_state"
        const val SWITCH_TYPE_KEY = "hisense_rn_music_game_switch_type"
        const val CACHE_STICKER_KEY = "hisense_playing_method_cache_sticker"
        const val CACHE_STICKER_ID_KEY = "hisense_playing_method_cache_sticker_id"
        const val DOWNLOAD_STICKER_STATE_KEY = "hisense_playing_method_download_sticker_state"
        const val CLICK_BACK_KEY = "hisense_playing_method_click_back"
        const val PLAY_RIGHT_ANIM_KEY = "hisense_playing_method_play_right_anim"
    }

    /**
     * postValue lets this be called from any thread; observers see state 0.
     */
    fun resetGameState() { gameStateData.postValue(0) }

    /**
     * Keeps the full List<StickerEntity> type at runtime, so JsonConverter can rebuild typed
     * elements from the cached JSON.
     */
    class StickerListTypeToken : TypeCapture<List<StickerEntity>>()

    override fun onCleared() {
        super.onCleared()
        KrnEventBus.unregister(STATE_KEY, stateListener)
        KrnEventBus.unregister(SWITCH_TYPE_KEY, switchTypeListener)
        KrnEventBus.unregister(PLAY_RIGHT_ANIM_KEY, rightAnimListener)
        EventBus.getDefault().unregister(this)
        StickerServiceProvider.getService().removeStickerChangeListener(stickerChangeListener)
        /**
         * Puts back the sticker that was active before this screen changed it; this may be null if
         * loadStickers never selected one.
         */
        StickerServiceProvider.getService().selectSticker(previousSticker)
    }

    private inner class StateEventListener : KrnEventListener() {
        override fun onReceiveInMainThread(params: Map<String, Any>?) {
            // A missing or unparsable "state" becomes -1 and is ignored; for example "3" sets 3,
            // while "abc" leaves the LiveData unchanged.
            val value = LongParser.parseInt(params?.get("state")?.toString(), -1)
            if (value >= 0) {
                gameStateData.setValue(value)
            }
        }
    }

    private inner class RightAnimEventListener : KrnEventListener() {
        override fun onReceiveInMainThread(params: Map<String, Any>?) {
            rightAnimData.setValue(1)
        }
    }

    private inner class SwitchTypeEventListener : KrnEventListener() {
        override fun onReceiveInMainThread(params: Map<String, Any>?) {
            val value = LongParser.parseInt(params?.get("type")?.toString(), -1)
            if (value >= 0) {
                // The parsed number goes back to a string, so "02" arrives as "2".
                switchTypeData.setValue(value.toString())
            }
            switchPending = true
        }
    }

    private inner class StickerChangeListener : StickerService.OnStickerChangeListener {
        override fun onStickerChangeBegin(isEffectCacheReady: Boolean, sticker: StickerEntity?) {
        }

        override fun onStickerChanged(isEffectCacheReady: Boolean, sticker: StickerEntity?, isSuccess: Boolean) {
            // Storing the id here lets the next loadStickers call find this sticker through
            // findStickerById.
            WhaleSharePreference.getInstance().putString(CACHE_STICKER_ID_KEY, sticker?.materialId ?: "")
            if (sticker != null) {
                selectedStickerData.setValue(sticker)
            }
        }
    }

    /**
     * With a null intent or missing extras, gameType and level become "1" and methodType becomes
     * "0".
     */
    fun parseIntent(intent: Intent?) {
        gameType = intent?.getStringExtra("gameType") ?: "1"
        level = intent?.getStringExtra("level") ?: "1"
        methodType = intent?.getStringExtra("methodType") ?: "0"
    }

    /**
     * Returns null only for a null or empty list. An empty id or an unmatched id falls back to the
     * first item; for example, ids [a, b] with id "c" gives a.
     */
    private fun findStickerById(list: List<StickerEntity>?, id: String?): StickerEntity? {
        if (list.isNullOrEmpty()) {
            return null
        }
        if (id.isNullOrEmpty()) {
            return list[0]
        }
        for (item in list) {
            if (id == item.materialId) {
                return item
            }
        }
        return list[0]
    }

    // Shows the cached stickers first, then refreshes them from the server and updates the cache.
    fun loadStickers() {
        val cachedJson = WhaleSharePreference.getInstance().getString(CACHE_STICKER_KEY, "")
        val cachedId = WhaleSharePreference.getInstance().getString(CACHE_STICKER_ID_KEY, "")
        val cached = JsonConverter.fromJson<List<StickerEntity>>(cachedJson, StickerListTypeToken().getType())
        if (!cached.isNullOrEmpty()) {
            stickerListData.setValue(cached)
            listLoaded = true
            val sticker = findStickerById(cached, cachedId)
            if (sticker != null) {
                // This is read before selectSticker, so it records the sticker the user had before
                // this screen.
                previousSticker = StickerServiceProvider.getService().getCurrentSticker()
                StickerServiceProvider.getService().selectSticker(sticker)
                selectedStickerData.setValue(sticker)
                // A sticker that is not downloaded yet is still selected; the download is started,
                // and its progress comes back through onMultiDownloadEvent.
                stickerCached = AudioEffectItem.isDownloaded(sticker)
                if (!stickerCached) {
                    StickerServiceProvider.getService().downloadSticker(sticker)
                }
            }
        }
        val disposable = RecordDataService.companion.getStickerReco().magicFaces
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val list = ArrayList<StickerEntity>()
                val magicFaces = it.magicFaces
                if (magicFaces != null) {
                    for (info in magicFaces) {
                        list.add(StickerEntity.creator(info))
                    }
                }
                // When the cache already filled the list, the fresh list is not shown and the
                // selection stays as it is.
                if (!listLoaded) {
                    stickerListData.postValue(list)
                    val sticker = findStickerById(list, cachedId)
                    if (sticker != null) {
                        previousSticker = StickerServiceProvider.getService().getCurrentSticker()
                        StickerServiceProvider.getService().selectSticker(sticker)
                        selectedStickerData.setValue(sticker)
                        stickerCached = AudioEffectItem.isDownloaded(sticker)
                        if (!stickerCached) {
                            StickerServiceProvider.getService().downloadSticker(sticker)
                        }
                    }
                }
                // The cache is written even when magicFaces is null. That stores an empty list, so
                // the next load skips the cached path.
                WhaleSharePreference.getInstance().putString(CACHE_STICKER_KEY, Gson().toJson(list))
            }, {
                // An error clears the list only if nothing came from the cache.
                if (!listLoaded) {
                    stickerListData.postValue(null)
                }
            })
        // Registering the subscription lets the base view model dispose of it, so a late network
        // result does not touch a cleared model.
        addDisposable(disposable)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiDownloadEvent(event: MultiDownloadEvent) {
        // Only downloads of type 2 are forwarded, and state 0 is skipped; any other state goes to
        // the container as a string, for example 1 becomes "1".
        if (2 == event.mDownloadType) {
            if (event.mDownloadState == 0) {
                return
            }
            val data = HashMap<String, String>()
            data["state"] = event.mDownloadState.toString()
            KrnEventBus.sendEvent(DOWNLOAD_STICKER_STATE_KEY, data)
        }
    }
}
