/*
 * ViewModel for voice barrages. It registers itself with the default EventBus when constructed and
 * unregisters in onCleared. onVoiceBarragesChanged diffs each new window against
 * previousVoiceBarrages and publishes the shown, removed, changed and complete lists.
 * isBarrageChanged decides what counts as changed and may call onSeek, which clears
 * previousVoiceBarrages in the middle of that diff. The playing flag is set through setPlaying or
 * through the action values written to viewActions. progressChange posts a position to both
 * progress and seekPosition.
 */
package app.barrage6

import androidx.lifecycle.MutableLiveData
import com.zalmevik.components.feed.common.event.BarrageUserSwitchChangeEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.ViewActionEvent
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel.BarrageStateViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class VoiceBarrageViewModel2 : BarrageStateViewModel() {

    /**
     * 播放的状态
     */
    private var playing = false

    private var barrageProperties: MutableMap<String, String>? = null

    private var flag = false

    /**
     * 新的区间的弹幕堆积
     */
    val newVoiceBarrages = MutableLiveData<List<VoiceBarrage>>()
    //最近一次区间内的全部弹幕
    var allVoiceBarrages = MutableLiveData<List<VoiceBarrage>>()

    /**
     * 最新的不需要展示的弹幕堆积
     */
    var removedVoiceBarrages = MutableLiveData<List<VoiceBarrage>>()

    /**
     * 展示中且状态有变化的弹幕
     */
    val matchedVoiceBarrages = MutableLiveData<List<VoiceBarrage>>()

    /**
     * 最新的展示中的弹幕列表
     */
    var shownVoiceBarrages = MutableLiveData<List<VoiceBarrage>>()
    val switchState = MutableLiveData<Boolean>()
    val pendingSwitch = MutableLiveData<Boolean>()

    var seekPosition = MutableLiveData<Int>()

    val progress = MutableLiveData<Int>()

    val barrageCount = MutableLiveData<Int>()

    /**
     * handleViewAction runs before the superclass call, so playing already changes when postValue
     * is called, before the value reaches observers on the main thread.
     */
    val viewActions = object : MutableLiveData<ViewActionEvent<Any>>() {
        override fun setValue(value: ViewActionEvent<Any>?) {
            handleViewAction(value)
            super.setValue(value)
        }

        override fun postValue(value: ViewActionEvent<Any>?) {
            handleViewAction(value)
            super.postValue(value)
        }
    }

    protected val voiceBarrages = MutableLiveData<List<VoiceBarrage>>()//当前区间的弹幕
    val barrageSwitch = MutableLiveData<Boolean>()

    /**
     * 已经展示过的弹幕
     */
    private val shownHistory = ArrayList<VoiceBarrage>()

    private val currentShown = ArrayList<VoiceBarrage>()

    private val removedBarrages = ArrayList<VoiceBarrage>()

    private val matchedBarrages = ArrayList<VoiceBarrage>()

    /**
     * 最近一次分区后的弹幕列表，内有的弹幕表示未移除
     */
    private val previousVoiceBarrages = ArrayList<VoiceBarrage>()

    init {
        EventBus.getDefault().register(this)
    }


    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    private fun handleViewAction(action: ViewActionEvent<Any>?) {
        // A null event or action matches no branch. Action 1 sets playing and 2 clears it; any
        // other value leaves it unchanged.
        when (action?.action) {
            1 -> {
                playing = true
            }
            2 -> {
                playing = false
            }
        }
    }

    fun onBarrageClicked(barrage: VoiceBarrage) {
    }

    /**
     * Builds a fresh map, so adding is_open never writes into the map passed to
     * setBarrageProperties. A null barrageProperties just leaves the map holding is_open alone.
     */
    fun trackBarrageSwitch(isOpen: Boolean, source: String? = null) {
        val infoMap: MutableMap<String, String> = HashMap()
        barrageProperties?.let { infoMap.putAll(it) }
        infoMap["is_open"] = isOpen.toString()

    }


    /**
     * Both values are posted, so observers receive the same list later on the main thread, and the
     * call works from any thread.
     */
    override fun onBarragesReplaced(voiceBarrages: List<VoiceBarrage>) {
        this.voiceBarrages.postValue(voiceBarrages)
        newVoiceBarrages.postValue(voiceBarrages)

    }

    override fun onVoiceBarragesChanged(barrages: List<VoiceBarrage>) {
        currentShown.clear()
        removedBarrages.clear()
        matchedBarrages.clear()

        // The raw window is posted before diffing, independent of the shown, removed and matched
        // results below.
        voiceBarrages.postValue(barrages)

        for (item in previousVoiceBarrages) {
            if (!barrages.contains(item)) {
                removedBarrages += item
            }
        }


        for (item in barrages) {
            if (item.isShown) {
                currentShown += item


                if (!shownHistory.contains(item)) {
                    shownHistory += item
                }
            }

            // Only items that were also in the previous window go on to the removal and change
            // checks. New arrivals stop here.
            val preIndex = previousVoiceBarrages.indexOf(item)
            if (preIndex == -1) continue
            if (!item.isShown) {
                removedBarrages += item
            }
            if (currentShown.contains(item)) {
                // The previous entry equals the new one but may carry older field values, which is
                // what isBarrageChanged compares. Example: A was muted before and is unmuted and
                // shown now, so it is matched.
                val preBarrage = previousVoiceBarrages[preIndex]
                if (isBarrageChanged(preBarrage, item)) {
                    matchedBarrages += item
                }
            }
        }

        // These use setValue, which LiveData requires on the main thread. Each list is published
        // only when non-empty.
        if (currentShown.size > 0) {
            shownVoiceBarrages.value = ArrayList(currentShown)
        }
        if (removedBarrages.size > 0) {
            removedVoiceBarrages.value = ArrayList(removedBarrages)
        }
        if (matchedBarrages.size > 0) {
            matchedVoiceBarrages.value = ArrayList(matchedBarrages)
        }
        previousVoiceBarrages.clear()
        previousVoiceBarrages.addAll(barrages)
        // Unlike the lists above, this is set on every call, even when the window is empty.
        allVoiceBarrages.value = ArrayList(previousVoiceBarrages)
    }

    fun progressChange(position: Int) {
        progress.postValue(position)
        // The same position goes out through two posts, so progress and seekPosition observers
        // both see it.
        postSeekPosition(position)
    }

    fun postSeekPosition(position: Int) {
        seekPosition.postValue(position)
    }

    fun clearPreviousVoiceBarrages() {
        previousVoiceBarrages.clear()
    }

    override fun onStateChanged(state: BarrageState) {
        super.onStateChanged(state)

        if (state.playStatus == BarrageState.PlayStatus.END) {
            previousVoiceBarrages.clear()
        }
    }

    fun setBarrageProperties(properties: MutableMap<String, String>) {
        this.barrageProperties = properties
    }

    fun isPlaying(): Boolean {
        return playing
    }

    /**
     * Assigns the inherited playTime and empties the previous window. Any items later in the
     * current onVoiceBarragesChanged loop then find no previous entry and skip the removal and
     * change checks.
     */
    private fun onSeek(position: Int) {
        playTime = position.toLong()
        previousVoiceBarrages.clear()
    }

    /**
     * A change in the seek flag triggers onSeek but does not by itself mark the item as changed.
     * Only mute, pathIndex, favourite, follow state or canSendBottle differences return true.
     */
    private fun isBarrageChanged(old: VoiceBarrage, new: VoiceBarrage): Boolean {
        if (old.isPlaySeekFlag != new.isPlaySeekFlag) {
            onSeek(new.getStartTime())
        }

        return old.isMute != new.isMute
                || old.barrageInfo?.pathIndex != new.barrageInfo?.pathIndex
                || old.mIsFav != new.mIsFav
                || old.mUser?.hasFollowed() != new.mUser?.hasFollowed()
                || old.canSendBottle() != new.canSendBottle()
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BarrageUserSwitchChangeEvent?) {
        // A null event or a non-true isOpen is tracked as closed.
        trackBarrageSwitch(event?.isOpen == true)
    }

    fun clearShownHistory() {
        shownHistory.clear()
    }

}
