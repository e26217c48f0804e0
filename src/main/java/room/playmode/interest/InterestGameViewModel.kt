/*
 * Holds the current room's mini-game detail and game events in LiveData for the UI. Construction
 * subscribes to EventBus and to play-mode changes, and onCleared drops both. Game-detail messages
 * and updateGameDetail write the detail to the room info and to gameDetailLiveData, and
 * updateGameDetail also fetches the effect config into the shared companion field. Leaving
 * entertainment mode clears the detail in both places.
 */
package room.playmode.interest

import androidx.lifecycle.MutableLiveData
import app.editor.viewmodel.PresenterViewModel
import app.util6.JsonUtils
import com.kwai.common.io.FileUtils
import java.io.File
import com.kwai.hisense.live.common.utils.CommonHodorFileDownloader
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.message.InterestGameMessageModel
import com.kwai.hisense.live.module.room.playmode.interestgame.common.model.GameEffectConfig
import com.kwai.hisense.live.module.room.playmode.interestgame.common.model.RoomGameDetail
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event.GameStateChangeEvent
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event.GuessSongAnswerRightEvent
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.event.DranenexAnswerRightEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 游戏相关数据
 */
class InterestGameViewModel : PresenterViewModel() {

    /**
     * 本局游戏状态变化
     */
    val stateChangeLiveData = MutableLiveData<GameStateChangeEvent>()

    /**
     * 猜图答对
     */
    val dranenexAnswerLiveData = MutableLiveData<DranenexAnswerRightEvent>()

    /**
     * 猜歌答对
     */
    val guessSongAnswerLiveData = MutableLiveData<GuessSongAnswerRightEvent>()

    /**
     * 游戏数据详情
     */
    val gameDetailLiveData = MutableLiveData<RoomGameDetail>()

    /**
     * 资源和游戏配置内容的 url
     */
    private var resourceConfigUrl = ""

    /**
     * Clears only when the previous mode was entertainment, whatever the new mode is; other
     * changes leave the detail untouched.
     */
    private val playModeListener = object : OnRoomPlayModeChangedListener {
        override fun onRoomPlayModeChanged(playMode: IxreNixPlayMode, previousMode: IxreNixPlayMode?) {
            //离开娱乐模式时清空数据
            if (previousMode == IxreNixPlayMode.ENTERTAINMENT_MODE) {
                IxreNixManager.getInstance().roomInfo?.roomGameDetail = null
                gameDetailLiveData.value = null
            }

        }
    }

    /**
     * The isRegistered check keeps a second register call for this instance from throwing.
     */
    init {
        // 注册 eventBus 事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 注册游戏切换监听器
        IxreNixManager.getInstance().addPlayModeListener(playModeListener)
    }

    override fun onCleared() {
        super.onCleared()
        // 取消 eventBus 事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Both are removed here, or EventBus and IxreNixManager would keep calling into a cleared
        // ViewModel.
        IxreNixManager.getInstance().removePlayModeListener(playModeListener)
    }

    /**
     * Unlike updateGameDetail, this skips the entertainment-mode check and does not load the
     * effect config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: InterestGameMessageModel) {
        IxreNixManager.getInstance().roomInfo?.roomGameDetail = event.gameDetail
        gameDetailLiveData.value = event.gameDetail
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GameStateChangeEvent) {
        stateChangeLiveData.value = event
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DranenexAnswerRightEvent) {
        dranenexAnswerLiveData.value = event
        // Setting the event and then null delivers it once to active observers and leaves nothing
        // stored, so a later observer does not replay the answer.
        dranenexAnswerLiveData.value = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GuessSongAnswerRightEvent) {
        guessSongAnswerLiveData.value = event
        guessSongAnswerLiveData.value = null
    }

    /**
     * Downloads at most once per URL. Null details and empty URLs are ignored, and the URL is
     * recorded before the download starts, so repeats are skipped even while it runs. For example,
     * two updates with URL A start one download; a later URL B starts another.
     */
    private fun loadEffectConfig(detail: RoomGameDetail?) {
        if (detail == null) return
        if (detail.resourceConfigUrl.isNullOrEmpty()) return
        if (resourceConfigUrl == detail.resourceConfigUrl) return
        resourceConfigUrl = detail.resourceConfigUrl
        CommonHodorFileDownloader.download(
            detail.resourceConfigUrl,
            object : CommonHodorFileDownloader.DownloadListener {
                override fun onSucceed(filePath: String?, downloadUrl: String) {
                    val json = FileUtils.readFileToString(File(filePath))
                    effectConfig = JsonUtils.fromJson(json, GameEffectConfig::class.java)
                }

                override fun onFailed(downloadUrl: String, e: Exception?) {
                    // Clearing the URL lets the next update with the same URL retry the download.
                    resourceConfigUrl = ""
                }

            })
    }

    /**
     * 当前游戏是否结束
     */
    fun isGameNotRunning(): Boolean {
        // True unless a detail exists whose roomGameStatus is 1; a missing detail counts as not
        // running.
        return !(gameDetailLiveData.value != null && gameDetailLiveData.value?.roomGameStatus == 1)
    }

    /**
     * 当前房间内游戏人数是否满足游戏开始条件
     */
    fun canStartGame(playerCount: Int): Boolean {
        // False with no detail or no bomb info; otherwise, for example, 3 players against a
        // minimum of 4 gives false.
        return gameDetailLiveData.value?.bombGameInfo?.let {
            playerCount >= it.minPlayerCount
        } ?: false
    }

    /**
     * 更新游戏数据详情
     */
    fun updateGameDetail(roomGameDetail: RoomGameDetail?) {
        if (RoomModeChecker.isEntertainmentMode()) {
            IxreNixManager.getInstance().roomInfo?.roomGameDetail = roomGameDetail
            // postValue applies later, so gameDetailLiveData.value can still hold the old detail
            // right after this call.
            gameDetailLiveData.postValue(roomGameDetail)
            loadEffectConfig(roomGameDetail)
        }
    }

    companion object {
        /**
         * 游戏配置
         */
        var effectConfig: GameEffectConfig? = null
    }

}
