package musicgame

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.download2.MultiDownloadManager
import app.prefs2.AppPreferences
import beauty.sticker.BeautyManagerHolder
import com.zalmevik.component.krn.container.KrnEventListener
import com.caltetix.android.download.event.MultiDownloadEvent
import com.caltetix.android.sticker.manager.StickerService.OnStickerChangeListener
import com.caltetix.android.sticker.model.StickerEntity
import com.kwai.hisense.features.playmethod.musicgame.model.PlayingMethodStickerResponse
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import hey.api.HeyApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.google.gson.reflect.TypeToken as JsonTypeToken
import krn.event.KrnEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util6.JsonUtils
import utils.ext.toIntOrDefault
import viewmodel.DisposableViewModel

class MusicGameStickerViewModel(): DisposableViewModel() {

    companion object {
        const val STATE_EVENT = "hisense_rn_music_game_state"
        const val SWITCH_TYPE_EVENT = "hisense_rn_music_game_switch_type"

        const val CACHE_STICKER_KEY = "hisense_playing_method_cache_sticker"
        const val CACHE_STICKER_ID_KEY = "hisense_playing_method_cache_sticker_id"
        //发送事件
        const val DOWNLOAD_STICKER_STATE_EVENT = "hisense_playing_method_download_sticker_state"
        const val CLICK_BACK_EVENT = "hisense_playing_method_click_back"
        const val PLAY_RIGHT_ANIM_EVENT = "hisense_playing_method_play_right_anim"
    }

    var stickerValid = false
        private set
    private var stickersLoaded = false
    var playRightAnimShown = false
    private var cachedSticker: StickerEntity? = null

    val switchTypeLiveData = MutableLiveData<String>()

    val stateLiveData = MutableLiveData<Int>()

    val stickerListLiveData = MutableLiveData<List<StickerEntity>>()

    var selectedStickerLiveData: MutableLiveData<StickerEntity> = MutableLiveData()
    val clickBackLiveData = MutableLiveData<Int>()

    var gameType: String = "1"
        private set
    var level: String = "1"
        private set
    var methodType: String = "1"
        private set

    internal val stateListener: StateListener = StateListener()

    internal val clickBackListener: ClickBackListener = ClickBackListener()

    internal val switchTypeListener: SwitchTypeListener = SwitchTypeListener()

    internal val stickerChangeListener = StickerChangeListener()

    init {
        KrnEventBus.addListener(STATE_EVENT, stateListener)
        KrnEventBus.addListener(SWITCH_TYPE_EVENT, switchTypeListener)
        KrnEventBus.addListener(PLAY_RIGHT_ANIM_EVENT, clickBackListener)
        EventBus.getDefault().register(this)
        BeautyManagerHolder.manager.addListener(stickerChangeListener)
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, MusicGameStickerViewModel::class.java, "6")) {
            return
        }
        super.onCleared()
        KrnEventBus.removeListener(STATE_EVENT, stateListener)
        KrnEventBus.removeListener(SWITCH_TYPE_EVENT, switchTypeListener)
        KrnEventBus.removeListener(PLAY_RIGHT_ANIM_EVENT, clickBackListener)
        EventBus.getDefault().unregister(this)
        BeautyManagerHolder.manager.removeListener(stickerChangeListener)
        cachedSticker?.let { BeautyManagerHolder.manager.applySticker(it) }
    }

    internal inner class StateListener(): KrnEventListener() {
        override fun onReceiveInMainThread(data: Map<String, Any?>?) {
            if (PatchProxy.applyVoidOneRefs(data, this, StateListener::class.java, "1")) {
                return
            }
            val state = data?.get("state")?.toString().toIntOrDefault(-1)
            if (state >= 0) {
                stateLiveData.value = state
            }
        }
    }

    internal inner class ClickBackListener(): KrnEventListener() {
        override fun onReceiveInMainThread(data: Map<String, Any?>?) {
            if (PatchProxy.applyVoidOneRefs(data, this, ClickBackListener::class.java, "1")) {
                return
            }
            clickBackLiveData.value = 1
        }
    }

    /**
     * 根据RN切换游玩方式的事件通知修改这个类型
     * */
    internal inner class SwitchTypeListener(): KrnEventListener() {
        override fun onReceiveInMainThread(data: Map<String, Any?>?) {
            if (PatchProxy.applyVoidOneRefs(data, this, SwitchTypeListener::class.java, "1")) {
                return
            }
            val type = data?.get("type")?.toString().toIntOrDefault(-1)
            if (type >= 0) {
                switchTypeLiveData.value = type.toString()
            }
            playRightAnimShown = true
        }
    }

    internal inner class StickerChangeListener: OnStickerChangeListener {
        override fun onStickerChangeBegin(ready: Boolean, entity: StickerEntity?) {}
        override fun onStickerChanged(autoBegin: Boolean, entity: StickerEntity?, clearMaterials: Boolean) {
            if (PatchProxy.isSupport(StickerChangeListener::class.java) && PatchProxy.applyVoidThreeRefs(autoBegin, entity, clearMaterials, this, StickerChangeListener::class.java, "1")) {
                return
            }
            AppPreferences.getInstance().putString(CACHE_STICKER_ID_KEY, entity?.materialId ?: "")
            if (entity != null) {
                selectedStickerLiveData.value = entity
            }
        }
    }

    fun resetState() {
        if (PatchProxy.applyVoid(null, this, MusicGameStickerViewModel::class.java, "12")) {
            return
        }
        stateLiveData.postValue(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiDownloadEvent(event: MultiDownloadEvent) {
        if (PatchProxy.applyVoidOneRefs(event, this, MusicGameStickerViewModel::class.java, "13")) {
            return
        }

        if (2 == event.mDownloadType) {
            if (event.mDownloadState == 0) {
                return
            }

            val resultData = HashMap<String, String>().apply {
                put("state", event.mDownloadState.toString())
            }
            KrnEventBus.sendEvent(DOWNLOAD_STICKER_STATE_EVENT, resultData)
        }
    }

    fun parseIntent(intent: Intent?) {
        if (PatchProxy.applyVoidOneRefs(intent, this, MusicGameStickerViewModel::class.java, "5")) {
            return
        }
        gameType = intent?.getStringExtra("gameType") ?: "1"
        level = intent?.getStringExtra("level") ?: ""
        methodType = intent?.getStringExtra("methodType") ?: "0"
    }

    fun loadCachedStickers() {
        if (PatchProxy.applyVoid(null, this, MusicGameStickerViewModel::class.java, "7")) {
            return
        }
        val magicFacesStr = AppPreferences.getInstance().getString(CACHE_STICKER_KEY, "")
        val selectedId = AppPreferences.getInstance().getString(CACHE_STICKER_ID_KEY, "")
        val cached = JsonUtils.fromJsonType<List<StickerEntity>>(
            magicFacesStr,
            StickerListTypeToken().type
        )
        if (!cached.isNullOrEmpty()) {
            stickerListLiveData.value = cached
            stickersLoaded = true
            val selected = findSticker(cached, selectedId)
            if (selected != null) {
                cachedSticker = BeautyManagerHolder.manager.getCurrentSticker()
                BeautyManagerHolder.manager.applySticker(selected)
                selectedStickerLiveData.value = selected
                stickerValid = MultiDownloadManager.canDownload(selected)
                if (stickerValid.not()) {
                    MultiDownloadManager.startStickerForceDownload(selected, true, true, false)
                }
            }
        }

        val disposable = HeyApi.getService().getMagicFaces()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { mapStickerResponse(selectedId, it) },
                { handleStickerError(it) }
            )

        addDisposable(disposable)
    }

    fun findSticker(list: List<StickerEntity>?, lastId: String?): StickerEntity? {
        val res = PatchProxy.applyTwoRefs(list, lastId, this, MusicGameStickerViewModel::class.java, "8")
        if (res != PatchProxyResult::class.java) {
            return res as StickerEntity?
        }
        if (list.isNullOrEmpty()) return null
        if (lastId.isNullOrEmpty()) return list.first()
        for (sticker in list) {
            if (lastId == sticker.materialId) return sticker
        }
        return list.first()
    }

    private fun mapStickerResponse(selectedId: String?, it: PlayingMethodStickerResponse) {
        val res = PatchProxy.applyThreeRefsWithListener(this, selectedId, it, null, MusicGameStickerViewModel::class.java, "14")
        if (res != PatchProxyResult::class.java) {
            return
        }
        val list = mutableListOf<StickerEntity>()
        it.magicFaces?.forEach {
            list.add(StickerEntity.createFromInfo(it))
        }

        if (!stickersLoaded) {
            stickerListLiveData.postValue(list)

            val selected = findSticker(list, selectedId)
            if (selected != null) {
                cachedSticker = BeautyManagerHolder.manager.getCurrentSticker()
                BeautyManagerHolder.manager.applySticker(selected)
                selectedStickerLiveData.value = selected

                stickerValid = MultiDownloadManager.canDownload(selected)
                if (stickerValid.not()) {
                    MultiDownloadManager.startStickerForceDownload(selected, true, true, false)
                }
            }
        }
        AppPreferences.getInstance().putString(CACHE_STICKER_KEY , JsonUtils.toJson(list))
        PatchProxy.onMethodExit(MusicGameStickerViewModel::class.java, "14")
    }

    class StickerListTypeToken: JsonTypeToken<List<StickerEntity>>()

    private fun handleStickerError(it: Throwable) {
        val res = PatchProxy.applyTwoRefsWithListener(this, it, null, MusicGameStickerViewModel::class.java, "16")
        if (res != PatchProxyResult::class.java) {
            return
        }
        if (!stickersLoaded) {
            stickerListLiveData.postValue(null)
        }
        PatchProxy.onMethodExit(MusicGameStickerViewModel::class.java, "16")
    }
}
