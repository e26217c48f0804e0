/*
 * Keeps the seat, audience and speaking state of a live voice room and publishes it to the UI
 * through LiveData. Room snapshots from setRoomInfo and room messages delivered over EventBus fill
 * guestList (users on mic), audienceList and the allUserMap and singerMap caches.
 * refreshMergedList then joins guests and audience into a capped list and pushes it to
 * displayListLiveData at most once per 500 ms window. Speaking state comes from RTC volume
 * callbacks handled through Async, from active-speaker messages and from role changes. It is
 * written into the guest objects and into the owner held in currentRoomInfo and
 * currentSpeakerLiveData, and several of the methods that change these shared lists are
 * @Synchronized.
 */
package com.kwai.hisense.live.module.room.guest.linklist.viewmodel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.event.UserRemarkChangeEvent
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.kwai.async.Async
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.component.room.RoomModeChecker
import app.filter2.IxreNixRecordInfoHelper
import app.filter2.ThrottledAction
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.CloseMicMessageModel
import com.kwai.hisense.live.data.model.message.GuestListMessageModel
import com.kwai.hisense.live.data.model.message.JoinRoomMessageModel
import com.kwai.hisense.live.data.model.message.LeaveRoomMessageModel
import com.kwai.hisense.live.data.model.message.LiveActiveSpeakersMessageModel
import com.kwai.hisense.live.data.model.message.QuitSingerMessageModel
import com.kwai.hisense.live.data.model.message.RemoveSingerMessageModel
import com.kwai.hisense.live.data.model.message.RoomUserCountMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.zalmevik.framework.page.viewmodel.BaseViewModel

import app.account.AccountHolder

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.audio.RtcEventListener

import audio.stats.AudioVolumeInfo

import app.network3.ErrorManager

/*
*房间连麦座位信息的ViewModel
*/

class GuestSeatInfoViewModel: BaseViewModel() {

    /**
     * RoomInfo 由界面拿房间信息后传入的
     */
    private var currentRoomInfo: RoomInfo? = null

    /**房主信息 */
    val currentSpeakerLiveData = MutableLiveData<IxreNixUser?>()

    /**展示的用户列表*/
    val displayListLiveData = MutableLiveData(arrayListOf<IxreNixUser>())
    //麦上用户列表
    val guestLiveData = MutableLiveData<ArrayList<IxreNixUser>>()
    /**房间总人数 */
    val allUserCountLiveData = MutableLiveData<Int>()

    /**说话状态发生变化的麦上用户 */
    val speakingUpdateLiveData = MutableLiveData<List<IxreNixUser>?>()
    /**
     * Receives the room's recent user avatars from setRoomInfo and from each
     * GuestListMessageModel.
     */
    val recentAvatarsLiveData = MutableLiveData<List<String>?>()

    /**用户备注变化 */
    val userRemarkLiveData = MutableLiveData<UserRemarkChangeEvent?>()
    /**
     * Holds the (uid, volume) pair of the seat that is singing; it starts as an empty uid with
     * volume 0 and changes only through setSpeakingSeat.
     */
    val singSeatLiveData = MutableLiveData<Pair<String?, Int>>(Pair("", 0))
    /**
     * Ids whose volume passed speakingVolumeThreshold in the latest RTC callback; it is posted on
     * every callback, even when empty, and may include the "0" entry that handleActiveSpeakers
     * matches to the local user.
     */
    val speakingUidsLiveData = MutableLiveData<List<String>?>()

    val micListBuffer = arrayListOf<IxreNixUser>()
    /**
     * Caps the size of the merged display list, guests included; refreshMergedList fills whatever
     * room the guests leave with audience.
     */
    private val maxAudienceCount = 19

    // 用户映射表和数据列表
    private val allUserMap = hashMapOf<String, IxreNixUser>()
    /**
     * Maps userId to the guest object for the current mic list; updateGuestList reads it to carry
     * speaking state over before rebuilding it.
     */
    private val singerMap = hashMapOf<String, IxreNixUser>()
    /**
     * Users on mic, in the order received; guestLiveData and speakingUpdateLiveData publish this
     * same instance, so observers also see later in-place changes.
     */
    val guestList = arrayListOf<IxreNixUser>()
    private val audienceList = arrayListOf<IxreNixUser>()
    /**
     * Scratch list reused by refreshMergedList; its contents are copied into pendingList or into
     * the display list rather than handed out.
     */
    private val mergedList = arrayListOf<IxreNixUser>()

    // 节流器 - 控制列表更新频率
    val throttler: ThrottledAction by lazy {
        // Each updateGuestList call triggers this ThrottledAction built with 600, and its callback
        // posts guestList to guestLiveData.
        ThrottledAction(600).apply {
            setCallback {
                guestLiveData.postValue(guestList)
            }
        }
    }

    //KTV 回调 监听房间通讯相关事件
    private val rtcListener = object : RtcEventListener {

        /**
         * 说话人音量回调
         */
        override fun onSpeakersUpdated(speakers: ArrayList<AudioVolumeInfo>, totalVolume: Int) {
            // The volume handling runs through Async.execute, so handleActiveSpeakers publishes
            // with postValue and is @Synchronized against the other methods that change guestList.
            Async.execute {
                handleActiveSpeakers(speakers)
            }
        }

        // The room's RTC managers hand a user's going offline on as onStreamMessage(uid, reason).
        override fun onStreamMessage(uid: String, width: Int) {
            // Clears only that user's speaking flag; every other user keeps theirs.
            clearSpeakingUser(uid)
        }

    }

    /**
     * Once the room is joined, handleRoomJoined adds rtcListener to the manager so volume
     * callbacks reach handleActiveSpeakers.
     */
    private val joinRoomListener = object : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo: BaseRoomInfo) {
            handleRoomJoined()
        }
    }

    private val roleListener = object : OnUserRoleChangedListener {
        override fun onUserRoleChanged(newRole: IxreNixUserRole) {
            // In cloud game mode, becoming audience clears all speaking state 100 ms later.
            if (RoomModeChecker.isZennoRioMode() && newRole == IxreNixUserRole.AUDIENCE) {
                // The GuestSeatRoleDelayTask holds this view model and calls clearAllSpeaking when
                // mainHandler runs it.
                mainHandler.postDelayed(
                    GuestSeatRoleDelayTask(this@GuestSeatInfoViewModel),
                    100L
                )
            }
        }
    }

    // 待处理的延迟更新任务
    private val pendingUpdateTask: Runnable = Runnable {
        // Runs on mainHandler. It records the run time so the next refreshMergedList measures its
        // 500 ms window from here, then publishes the last snapshot copied into pendingList.
        lastUpdateTime = System.currentTimeMillis()
        updateDisplayList(pendingList)
    }

    // 最后更新时间戳
    private var lastUpdateTime: Long = 0

    // 更新间隔（毫秒）
    private val throttleIntervalMs: Int = 500

    /**
     * Registers for EventBus room messages and for join and role changes as soon as the view model
     * is built; onCleared removes each of them.
     */
    init {
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().apply {
            addJoinSuccessListener(joinRoomListener)
            addUserRoleListener(roleListener)
        }
    }

    // 待处理列表
    private val pendingList = ArrayList<IxreNixUser>()

    /**
     * 改变唱歌座位
     * @param newPosition Int 座位
     */
    fun changeSingSeat(newPosition: Int) {
        // Only seats 2 to 5 are accepted, the same range that buildGuestSeatList maps to slots;
        // any other value returns without a request.
        if (newPosition !in 2..5) {
            return
        }
        // If currentRoomInfo is null, orEmpty sends an empty roomId.
        val chooseParams = HashMap<String, String>()
        chooseParams["roomId"] = currentRoomInfo?.roomId.orEmpty()
        chooseParams["seatNo"] = newPosition.toString()
        // The success result is ignored and errors go to ErrorManager; the subscription is kept in
        // disposables so onCleared can clear it.
        disposables.add(
            IxreNixDataClient.dataClient.changeSingSeat(chooseParams)
                .subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe({

                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * 构造座位列表
     */
    fun buildGuestSeatList(guestList: ArrayList<IxreNixUser>): ArrayList<IxreNixUser> {
        // Always returns exactly four slots, and a slot without a guest holds an empty
        // IxreNixUser.
        val seatUserList = arrayListOf<IxreNixUser>()
        repeat(4) {
            seatUserList.add(IxreNixUser())
        }
        // singPosition 2..5 maps to slots 0..3, so a guest with singPosition 4 lands in slot 2.
        // Guests outside that range are left out, and when two guests share a seat the later one
        // in the list wins.
        guestList.forEachIndexed { index, ixreNixUser ->
            val position = ixreNixUser.singPosition - 2
            if (position in 0 until 4) {
                // Removing and then inserting at the same index keeps the list at four entries.
                seatUserList.removeAt(position)
                seatUserList.add(position, ixreNixUser)
            }
        }
        return seatUserList
    }

    /**
     * Returns the local user's singPosition from guestList, or -1 when they are not on mic.
     */
    fun mySingPosition() : Int{
        guestList.forEach{
            if(TextUtils.equals(AccountHolder.getUserId(),it.userId)){
                return it.singPosition
            }
        }
        return -1
    }

    /**
     *  是否已经上麦，判断在guestList内即上麦
     */
    fun isMeOnGuestList(): Boolean {
        guestList.forEach {
            if (TextUtils.equals(AccountHolder.getUserId(), it.userId)) {
                return true
            }
        }
        return false
    }

    /**
     * 获取我对应的从guestList中数据
     */
    fun myGuestUser(): IxreNixUser? {
        // Returns the guest object itself, so changes made to it show up in guestList.
        guestList.forEach {
            if (TextUtils.equals(AccountHolder.getUserId(), it.userId)) {
                return it
            }
        }
        return null
    }


    /**
     * 获取说话音量阈值
     */
    fun speakingVolumeThreshold(): Int {
        // A volume must be strictly above this value to count as speaking: with ARYA the threshold
        // is 1, so volume 1 counts as silent, while with any other RTC type a volume of 1 already
        // counts as speaking.
        return if (IxreNixManager.getInstance().getRtcType() == RtcType.ARYA.value) 1 else 0
    }

    /**
     * 进入房间后注册 RTC 监听
     */
    private fun handleRoomJoined() {
        // Delegates to unregisterRtcListener, which adds rtcListener to the manager's room event
        // listeners.
        unregisterRtcListener()
    }

    /**
     * 注册 RTC 监听
     */
    fun unregisterRtcListener() {
        // Called from setRoomInfo and after each join; onCleared removes rtcListener again.
        IxreNixManager.getInstance().addRoomEventListener(rtcListener)
    }

    /**
     * 刷新合并列表
     */
    @Synchronized
    fun refreshMergedList() {
        // 取消之前的任务
        mainHandler
            .removeCallbacks(pendingUpdateTask)

        // 清空合并列表
        mergedList.clear()
        // 添加麦上用户
        mergedList.addAll(guestList)

        // 如果旁观者不够最大数量，添加旁观者
        if (guestList.size + audienceList.size <= maxAudienceCount) {
            // Everyone fits here: with 4 guests and 10 audience, all 14 are shown.
            mergedList.addAll(audienceList)
        } else {
            // 只添加剩余空间大小的旁观者
            val remainingCount = maxAudienceCount - guestList.size
            // Takes the first entries in audienceList order: with 4 guests and 20 audience, 15
            // audience fill the 19 places.
            mergedList.addAll(audienceList.subList(0, remainingCount))
        }

        // 检查是否需要延迟更新
        val currentTime = System.currentTimeMillis()
        // lastUpdateTime starts at 0, so the first call publishes at once. For example, with the
        // last update at 1000 ms and now at 1200 ms, the 200 ms gap is under 500, so the update is
        // posted 300 ms later.
        if (currentTime - lastUpdateTime < throttleIntervalMs) {
            // 如果距离上次更新时间不足间隔时间，则延迟更新
            pendingList.clear()
            // A snapshot is copied because mergedList is cleared on the next call; each call first
            // removes the earlier pending task, so only the newest snapshot is published when the
            // window ends.
            pendingList.addAll(mergedList)
            // 延迟执行更新
            mainHandler
                .postDelayed(
                    pendingUpdateTask,
                    throttleIntervalMs - (currentTime - lastUpdateTime)
                )
        } else {
            // 如果已经超过间隔时间，立即更新
            lastUpdateTime = System.currentTimeMillis()
            // updateDisplayList publishes with setValue, so this path must run on the main thread.
            updateDisplayList(mergedList)
        }
    }

    /**
     * 更新展示列表
     */
    fun updateDisplayList(mergedList: ArrayList<IxreNixUser>) {
        // Reuses the list instance the LiveData already holds, clearing and refilling it, then
        // sets it again so observers are notified.
        val displayList = displayListLiveData.value ?: arrayListOf()
        displayList.clear()
        displayList.addAll(mergedList)
        displayListLiveData.value = displayList
    }

    /**
     * 更新麦上用户列表
     */
    @Synchronized
    fun updateGuestList(data: List<IxreNixUser>) {
        // 清空列表数据
        guestList.clear()
        // 过滤麦位列表中当前人的说话状态
        data.forEach {
            // 重置状态
            it.singer = true
            // Speaking state carries over only for users still on mic with micOpen set; singerMap
            // still holds the previous list at this point, which is why it is rebuilt after this
            // loop.
            if (it.micOpen && singerMap.containsKey(it.userId)) {
                it.isSpeaking = singerMap[it.userId]?.isSpeaking ?: false
            } else {
                it.isSpeaking = false
            }
        }
        // 添加数据
        guestList.addAll(data)

        // 更新map，确保数据一致性
        singerMap.clear()
        // Each guest goes into singerMap as is, and into allUserMap as a valueOf result with
        // singer, micOpen and isSpeaking off; the GuestListMessageModel handler builds audience
        // from those cached entries.
        guestList.forEach {
            singerMap[it.userId] = it
            val createCopy = IxreNixUser.valueOf(it)
            createCopy.singer = false
            createCopy.micOpen = false
            createCopy.isSpeaking = false
            allUserMap[it.userId] = createCopy
        }

        // Publishing guestList goes through the throttler rather than being posted directly.
        throttler.trigger()
    }

    /*
    * 设置正在演唱的播放者座位
    * */
    fun setSpeakingSeat(uid: String?, volume: Int) {
        // Skips an identical (uid, volume) pair so observers are not notified twice; setValue
        // means callers must be on the main thread.
        if (singSeatLiveData.value?.first == uid && singSeatLiveData.value?.second == volume)
            return
        else
            singSeatLiveData.value = Pair(uid, volume)
    }


    /**
     * 说话人状态变化处理 异步
     */
    @Synchronized
    fun handleActiveSpeakers(speakers: ArrayList<AudioVolumeInfo>) {
        val speakingIxreNixUserList = arrayListOf<IxreNixUser>()
        val speakingUids = arrayListOf<String>()
        speakers.forEach {
            // An entry with uid "0" is matched to the local user, and this branch covers the case
            // where the local user is the room owner.
            if (it.uid == "0" && currentSpeakerLiveData.value?.userId == AccountHolder.getUserId()) {
                //如果是自己，则音量可能实时变化，因此每次回调上抛，头像框更新
                currentSpeakerLiveData.value?.let { roomUser ->
                    if (roomUser.micOpen &&
                        !(roomUser.isSpeaking == (it.volume > speakingVolumeThreshold()))
                    ) {
                        // The owner is rebuilt with IxreNixUser.valueOf and stored back in
                        // currentRoomInfo before it is posted, and only when micOpen is set and
                        // the speaking flag actually flips.
                        currentRoomInfo?.owner = IxreNixUser.valueOf(currentSpeakerLiveData.value)
                        currentRoomInfo?.owner?.isSpeaking = (it.volume > speakingVolumeThreshold())
                        currentSpeakerLiveData.postValue(currentRoomInfo?.owner)
                        IxreNixRecordInfoHelper.accessTokenReporter.updateSelfSpeakMaxVocalVolume(it.volume)
                    }
                }

            } else if (it.uid == currentSpeakerLiveData.value?.userId) {
                // A remote owner is matched by id and follows the same rule, including the volume
                // report to the record helper.
                currentSpeakerLiveData.value?.let { roomUser ->
                    if (roomUser.micOpen &&
                        !(roomUser.isSpeaking == (it.volume > speakingVolumeThreshold()))
                    ) {
                        currentRoomInfo?.owner = IxreNixUser.valueOf(currentSpeakerLiveData.value)
                        currentRoomInfo?.owner?.isSpeaking = (it.volume > speakingVolumeThreshold())
                        currentSpeakerLiveData.postValue(currentRoomInfo?.owner)
                        IxreNixRecordInfoHelper.accessTokenReporter.updateSelfSpeakMaxVocalVolume(it.volume)
                    }
                }

            } else {
                // A guest matched by id updates on any flip, with no micOpen check; the "0" entry
                // updates the local user's guest object only when micOpen is set.
                guestList.forEach {ixreNixUser ->
                    if (it.uid == ixreNixUser.userId &&
                        !(ixreNixUser.isSpeaking == (it.volume > speakingVolumeThreshold()))
                    ) {
                        ixreNixUser.isSpeaking = (it.volume > speakingVolumeThreshold())
                        speakingIxreNixUserList.add(ixreNixUser)
                    } else if (it.uid == "0" && ixreNixUser.userId == AccountHolder.getUserId()) {
                        if (ixreNixUser.micOpen && !(ixreNixUser.isSpeaking == (it.volume > speakingVolumeThreshold()))) {
                            ixreNixUser.isSpeaking = (it.volume > speakingVolumeThreshold())
                            speakingIxreNixUserList.add(ixreNixUser)
                            IxreNixRecordInfoHelper.accessTokenReporter.updateSelfSpeakMaxVocalVolume(it.volume)
                        }
                    }
                }
            }
            // Every entry above the threshold is listed, whichever branch handled it.
            if (it.volume > speakingVolumeThreshold()) {
                speakingUids.add(it.uid)
            }
        }
        // Only users whose flag flipped are published, while speakingUidsLiveData is posted on
        // every callback.
        if (speakingIxreNixUserList.isNotEmpty()) {
            speakingUpdateLiveData.postValue(speakingIxreNixUserList)
        }
        speakingUidsLiveData.postValue(speakingUids)
    }

    /**
     * 收到活跃说话人列表时更新说话状态
     */
    @Synchronized
    fun handleSpeakingUids(speakingUids: List<String>) {
        // The owner is rebuilt and posted only on a transition from silent to speaking or back;
        // nothing is posted when the state already matches.
        if (speakingUids.contains(currentSpeakerLiveData.value?.userId) && !(currentRoomInfo?.owner?.isSpeaking
                ?: false)
        ) {
            //房主说话状态变为说话
            currentRoomInfo?.owner = IxreNixUser.valueOf(currentSpeakerLiveData.value)
            currentRoomInfo?.owner?.isSpeaking = true
            currentSpeakerLiveData.postValue(currentRoomInfo?.owner)
        } else if (!speakingUids.contains(currentSpeakerLiveData.value?.userId) && (currentRoomInfo?.owner?.isSpeaking
                ?: false)
        ) {
            //房主说话状态变为不说话
            currentRoomInfo?.owner = IxreNixUser.valueOf(currentSpeakerLiveData.value)
            currentRoomInfo?.owner?.isSpeaking = false
            currentSpeakerLiveData.postValue(currentRoomInfo?.owner)
        }
        // Each guest is set from membership in the list, so a guest missing from it becomes
        // silent.
        for (item in guestList) {
            if (speakingUids.contains(item.userId)) {
                item.isSpeaking = true
            } else {
                item.isSpeaking = false
            }
        }
        // Unlike the volume path, the whole guestList is posted each time, whether or not anything
        // changed.
        speakingUpdateLiveData.postValue(guestList)
    }

    /**
     * 清除所有人的说话状态
     */
    @Synchronized
    fun clearAllSpeaking() {
        // Only an owner who is speaking is rebuilt and posted.
        if (currentRoomInfo?.owner?.isSpeaking == true) {
            // 停止房主的 speaking
            currentRoomInfo?.owner = IxreNixUser.valueOf(currentSpeakerLiveData.value)
            currentRoomInfo?.owner?.isSpeaking = false
            currentSpeakerLiveData.postValue(currentRoomInfo?.owner)
        }

        // 重置麦上用户的 speaking
        val speakingIxreNixUserList = arrayListOf<IxreNixUser>()
        guestList.forEach { ixreNixUser ->
            if (ixreNixUser.isSpeaking) {
                speakingIxreNixUserList.add(ixreNixUser)
            }
        }
        // Only guests that were speaking are posted, and nothing is posted when all of them were
        // silent.
        if (speakingIxreNixUserList.isNotEmpty()) {
            speakingIxreNixUserList.forEach {
                it.isSpeaking = false
            }
            speakingUpdateLiveData.postValue(speakingIxreNixUserList)
        }
    }

    /**
     * 清除对应uid用户说话的状态
     */
    @Synchronized
    fun clearSpeakingUser(uid: String) {
        // When uid is the owner's but the owner is already silent, the guest branch runs instead.
        if (uid == currentSpeakerLiveData.value?.userId && currentRoomInfo?.owner?.isSpeaking == true) {
            // 更新房主的 speaking 状态
            currentRoomInfo?.owner?.isSpeaking = false
            // In this branch the owner object is changed in place and that same object is posted.
            currentSpeakerLiveData.postValue(currentRoomInfo?.owner)
        } else {
            // 更新麦上用户的 speaking 状态
            val speakingIxreNixUserList = arrayListOf<IxreNixUser>()
            guestList.forEach { ixreNixUser ->
                if (ixreNixUser.userId == uid && ixreNixUser.isSpeaking) {
                    speakingIxreNixUserList.add(ixreNixUser)
                }
            }
            if (speakingIxreNixUserList.isNotEmpty()) {
                speakingIxreNixUserList.forEach {
                    it.isSpeaking = false
                }
                speakingUpdateLiveData.postValue(speakingIxreNixUserList)
            }
        }
    }

    /**
     * 设置房间信息
     */
    fun setRoomInfo(roomInfo: RoomInfo) {
        currentRoomInfo = roomInfo

        // Adds rtcListener so that volume callbacks reach handleActiveSpeakers.
        unregisterRtcListener()

        audienceList.clear()
        audienceList.addAll(roomInfo.listeners)

        // Audience members are cached first; updateGuestList then overwrites the singers' entries
        // with their off-mic copies.
        audienceList.forEach {
            allUserMap[it.userId] = it
        }

        val singers = roomInfo.singers
        // Must run before refreshMergedList so that the merged list uses the new guests.
        updateGuestList(singers)

        // 尝试刷新显示列表
        refreshMergedList()

        // 房主预处理
        refreshOwnerState()
        recentAvatarsLiveData.postValue(roomInfo.recentUserAvatars)
        allUserCountLiveData.postValue(roomInfo.allUserCnt)
    }

    /**
     * 刷新房主信息
     */
    fun refreshOwnerState() {
        currentRoomInfo?.owner?.apply {
            isRoomOwner = true
            singer = true
            // Keeps the previous owner value's speaking flag while the mic is open, so a new
            // snapshot does not reset an active speaker; a closed mic always means silent.
            isSpeaking = if (micOpen) currentSpeakerLiveData.value?.isSpeaking ?: false else false
            // Posts the owner object from currentRoomInfo itself.
            currentSpeakerLiveData.postValue(this)
        }
    }

    /**
     * Undoes the registrations made in init and for RTC, cancels the pending display update so it
     * cannot run on a cleared model, and clears the disposables and the throttler.
     */
    override fun onCleared() {
        super.onCleared()
        // 清理待处理的更新
        mainHandler
            .removeCallbacks(pendingUpdateTask)

        // 移除监听器
        IxreNixManager.getInstance().apply {
            removeUserRoleListener(roleListener)
            removeJoinSuccessListener(joinRoomListener)
            removeRoomEventListener(rtcListener)
        }

        //解除eventbus 订阅
        EventBus.getDefault().unregister(this)
        disposables.clear()

        // 清理节流器
        throttler.cancel()
    }

    /*
    * 事件监听 主线程回调
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: GuestListMessageModel) {
        // The owner is replaced first so that refreshOwnerState below marks the new owner.
        currentRoomInfo?.apply {
            owner = data.owner
        }
        // Runs before the audience loop because the loop reads the singerMap that updateGuestList
        // rebuilds.
        updateGuestList(data.list)

        audienceList.clear()
        // Audience are rebuilt in presentUserIdsList order from ids already in allUserMap,
        // skipping users on mic and the owner; an id never cached by setRoomInfo, a join message
        // or updateGuestList is skipped.
        for (user in data.presentUserIdsList) {
            if (allUserMap.containsKey(user.toString()) &&
                !singerMap.containsKey(user.toString()) &&
                user.toString() != data.owner.userId
            ) {
                val adminIxreNix =
                    allUserMap[user.toString()]!!
                val adminList = data.adminList
                // If IxreNixManager's manager status agrees with adminList, the cached user is
                // reused with its flag set. Otherwise a copy gets the flag, so the cached object
                // is not changed. Ids that do not parse as Long are checked as 0.
                if (adminList != null &&
                    IxreNixManager.getInstance().isRoomManager(adminIxreNix.userId) ==
                    adminList.contains(adminIxreNix.userId.toLongOrNull() ?: 0L)
                ) {
                    audienceList.add(adminIxreNix.apply {
                        isRoomManager = data.adminList?.contains(this.userId.toLongOrNull() ?: 0L) ?: false
                    })
                } else {
                    val adminUserList = IxreNixUser.valueOf(adminIxreNix)
                    adminUserList.isRoomManager = data.adminList?.contains(adminUserList.userId.toLongOrNull() ?: 0L) ?: false
                    audienceList.add(adminUserList)
                }
            }
        }

        refreshOwnerState()
        refreshMergedList()
        recentAvatarsLiveData.postValue(data.recentUserAvatarsList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: QuitSingerMessageModel) {
        // Only the cache is updated, with the mic flags off; guestList is left as it is and
        // changes only through updateGuestList.
        data.user.singer = false
        data.user.singing = false
        allUserMap[data.user.userId] = data.user
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: RemoveSingerMessageModel) {
        // Handled the same way as a singer quitting.
        data.user.singer = false
        data.user.singing = false
        allUserMap[data.user.userId] = data.user
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: RoomUserCountMessageModel) {
        allUserCountLiveData.postValue(data.count)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: JoinRoomMessageModel) {
        val user = data.user
        // A null user is skipped.
        user?.let { allUserMap[user.userId] = user }

        val topListeners = data.topListeners
        // A null or empty topListeners leaves the audience and the display list as they were.
        if (!topListeners.isNullOrEmpty()) {
            currentRoomInfo?.listeners = data.topListeners

            audienceList.clear()
            audienceList.addAll(topListeners)

            topListeners.forEach {
                allUserMap[it.userId] = it
            }

            refreshMergedList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: LeaveRoomMessageModel) {
        // Removing the cache entry keeps later GuestListMessageModel handling from listing this
        // user as audience.
        allUserMap.remove(model.userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: CloseMicMessageModel) {
        if (data.user?.userId == currentSpeakerLiveData.value?.userId) {
            // Returns without a change when no owner value has been set yet.
            val closedOwner = IxreNixUser.valueOf(currentSpeakerLiveData.value ?: return)
            closedOwner.isSpeaking = false
            currentRoomInfo?.owner = closedOwner
            currentSpeakerLiveData.postValue(closedOwner)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: UserRemarkChangeEvent) {
        // setValue is usable here because EventBus delivers this event on the main thread.
        userRemarkLiveData.value = data
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: LiveActiveSpeakersMessageModel) {
        handleSpeakingUids(
            data.activeSpeakers.map {
                // Each id goes through toLong().toString(), so the list holds plain decimal
                // strings to compare against userId.
                it.toLong().toString()
            }
        )
    }

    // 身份切换为观众后延迟清除所有说话状态
    private class GuestSeatRoleDelayTask(
        private val model: GuestSeatInfoViewModel
    ) : Runnable {
        /**
         * Runs on mainHandler after the 100 ms delay that roleListener sets.
         */
        override fun run() {
            model.clearAllSpeaking()
        }
    }

}
