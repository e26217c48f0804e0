/*
 * Keeps the room's owner, singers and listeners in memory and publishes them to the UI through
 * LiveData. Data arrives through setRoomInfo, EventBus room messages handled on the main thread,
 * and RTC volume callbacks run on an Async worker. Every path edits the shared userMap, singerMap,
 * singers and listeners collections and then posts. userMap caches known users by id, and
 * guest-list messages rebuild listeners from it, fetching unknown pseudo-singer ids from the room
 * service. Speaking flags come from both volume callbacks and server active-speaker messages, so
 * the methods that touch them are @Synchronized.
 */
package app.ktv.room

import app.network3.ErrorManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.audio.RtcEventListener
import audio.stats.AudioVolumeInfo
import app.bridge6.AppFeatureApi
import app.editor.viewmodel.PresenterViewModel
import app.filter2.IxreNixRecordInfoHelper
import app.filter2.ThrottledAction
import app.room.api2.ServiceRegistry
import service.ServiceLocator
import app.switchconfig.SwitchConfigManagerImpl
import app.userinfo2.UserInfoProvider
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.event.UserRemarkChangeEvent
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.async.Async
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.CloseMicMessageModel
import com.kwai.hisense.live.data.model.message.GuestListMessageModel
import com.kwai.hisense.live.data.model.message.JoinRoomMessageModel
import com.kwai.hisense.live.data.model.message.LeaveRoomMessageModel
import com.kwai.hisense.live.data.model.message.LiveActiveSpeakersMessageModel
import com.kwai.hisense.live.data.model.message.QuitSingerMessageModel
import com.kwai.hisense.live.data.model.message.RefreshUserMessageModel
import com.kwai.hisense.live.data.model.message.RemoveSingerMessageModel
import com.kwai.hisense.live.data.model.message.RoomUserCountMessageModel
import com.kwai.hisense.live.module.room.onlinelist.model.OnLineUserListResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IxreNixViewModel : PresenterViewModel() {

    /**
     * Posted 100 ms after the role changes, it resets every speaking flag through clearSpeakers.
     */
    class RoleRefreshTask(private val viewModel: IxreNixViewModel) : Runnable {
        override fun run() {
            viewModel.clearSpeakers()
        }
    }

    /**
     * Owner updates usually post an IxreNixUser.valueOf copy, so observers get a new object each
     * time; updateOwner and stopUserSpeaking post roomInfo.owner after changing it in place.
     */
    val ownerLiveData = MutableLiveData<IxreNixUser>()
    /**
     * Starts with an empty list, and postUsers refills that same instance instead of making a new
     * one.
     */
    val usersLiveData = MutableLiveData<ArrayList<IxreNixUser>>(ArrayList())
    val singerListLiveData = MutableLiveData<ArrayList<IxreNixUser>>()
    val userCountLiveData = MutableLiveData<Int>()
    val speakingUsersLiveData = MutableLiveData<List<IxreNixUser>>()
    val avatarsLiveData = MutableLiveData<List<String>>()
    val remarkChangeLiveData = MutableLiveData<UserRemarkChangeEvent>()
    val speakingVolumeLiveData = MutableLiveData<Pair<String?, Int>>(Pair("", 0))
    val speakingUserIdsLiveData = MutableLiveData<List<String>>()
    private var roomInfo: RoomInfo? = null
    private val speakLogRate =
        SwitchConfigManagerImpl.getInstance().getInt("ktv_speak_log_rate", 100)
    val roomUsers = ArrayList<IxreNixUser>()
    /**
     * Caches users by id string. Singers are stored here as copies with singer, micOpen and
     * isSpeaking cleared, and guest-list handling rebuilds listeners from these entries.
     */
    private val userMap = HashMap<String, IxreNixUser>()
    /**
     * Rebuilt by setSingers. It carries isSpeaking over to the next singer list and keeps singers
     * out of listeners.
     */
    private val singerMap = HashMap<String, IxreNixUser>()
    val singers = ArrayList<IxreNixUser>()
    private val listeners = ArrayList<IxreNixUser>()
    /**
     * Scratch list holding singers followed by listeners; scheduleUsersUpdate refills it on each
     * call.
     */
    private val allUsers = ArrayList<IxreNixUser>()
    /**
     * Minimum gap between two usersLiveData deliveries; lastUpdateTime and pendingUsers support
     * this window.
     */
    private val throttleIntervalMs = 500
    private var lastUpdateTime: Long = 0
    private val pendingUsers = ArrayList<IxreNixUser>()
    /**
     * Created on first use. setSingers calls trigger(), and the callback posts the live singers
     * list itself, not a copy.
     */
    private val worker by lazy {
        ThrottledAction(
            600
        ).apply {
            setCallback {
                singerListLiveData.postValue(singers)
            }
        }
    }

    val rtcEventListener = object : RtcEventListener {
        override fun onSpeakersUpdated(
            speakers: ArrayList<AudioVolumeInfo>,
            totalVolume: Int
        ) {
            // Moves volume handling off the caller's thread; updateSpeakers is synchronized
            // because it mutates singers from here.
            Async.execute {
                updateSpeakers(speakers)
            }
        }

        // The value argument is ignored, and any stream message clears that uid's speaking flag.
        override fun onStreamMessage(uid: String, value: Int) {
            stopUserSpeaking(uid)
        }
    }

    private val joinRoomListener = object : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(info: BaseRoomInfo) {
            addRtcListener()
        }
    }

    private val userRoleListener = object : OnUserRoleChangedListener {
        override fun onUserRoleChanged(userRole: IxreNixUserRole) {
            // The refresh is scheduled only in the ZennoRio room mode, and only when the new role
            // is AUDIENCE.
            if (RoomModeChecker.isZennoRioMode() && userRole == IxreNixUserRole.AUDIENCE) {
                mainHandler.postDelayed(RoleRefreshTask(this@IxreNixViewModel), 100)
            }
        }
    }

    /**
     * Each registration made here is undone in onCleared.
     */
    init {
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().addJoinSuccessListener(joinRoomListener)
        IxreNixManager.getInstance().addUserRoleListener(userRoleListener)
    }

    private fun addRtcListener() {
        IxreNixManager.getInstance().addRoomEventListener(rtcEventListener)
    }

    /**
     * 判定当前用户是否为演唱用户
     */
    fun isCurrentUserSinger(): Boolean {
        for (user in singers) {
            if (TextUtils.equals(UserInfoProvider.getUserId(), user.userId)) {
                return true
            }
        }
        return false
    }

    /**
     * Adds each pseudo-singer that userMap already knows and listeners lacks, using IxreNixUser
     * equality. Unknown ids are collected and fetched in one batch. If adminList is null, the let
     * yields null and the test fails, so a copy with isRoomManager false is added. That keeps the
     * cached object unchanged.
     */
    private fun handleGuestList(model: GuestListMessageModel) {
        val toFetchUserIds = ArrayList<String>()
        for (userId in model.pseudoSingerIdsList) {
            if (userMap.containsKey(userId.toString())) {
                val user = userMap[userId.toString()]!!
                if (listeners.contains(user)) {
                    continue
                }
                // 管理员状态与列表一致时复用原对象，否则使用拷贝
                if (model.adminList?.let { adminList ->
                        IxreNixManager.getInstance().isRoomManager(user.userId) ==
                            adminList.contains(user.userId.toLongOrNull() ?: 0L)
                    } == true
                ) {
                    user.isRoomManager =
                        model.adminList?.contains(user.userId.toLongOrNull() ?: 0L) == true
                    listeners.add(user)
                } else {
                    val cloneUser: IxreNixUser = IxreNixUser.valueOf(user)
                    cloneUser.isRoomManager =
                        model.adminList?.contains(
                            cloneUser.userId.toLongOrNull() ?: 0L
                        ) == true
                    listeners.add(cloneUser)
                }
            } else {
                toFetchUserIds.add(userId.toString())
            }
        }
        if (toFetchUserIds.isNotEmpty()) {
            fetchOnlineUsers(toFetchUserIds)
        }
    }

    private fun updatePseudoSingers(pseudoSingerIdsList: List<Long>) {
        // The hash set makes the per-user lookups in markPseudoSinger constant time.
        val pseudoSingerIds = pseudoSingerIdsList.toHashSet()
        // Every userMap entry is replaced with IxreNixUser.valueOf of itself, with pseudoSinger
        // recomputed. Users whose id does not parse as a Long are never marked.
        val tmp: Map<String, IxreNixUser> = userMap.mapValues { (_, user) ->
            val cloneUser: IxreNixUser = IxreNixUser.valueOf(user)
            markPseudoSinger(cloneUser, pseudoSingerIds)
            cloneUser
        }
        // After this swap, singers and listeners that hold the old objects no longer share
        // identity with userMap entries.
        userMap.clear()
        userMap.putAll(tmp)
    }

    @Synchronized
    private fun scheduleUsersUpdate() {
        // Removing the queued task first keeps at most one delayed delivery pending.
        mainHandler.removeCallbacks(speakerUpdateTask)
        allUsers.clear()
        allUsers.addAll(singers)
        allUsers.addAll(listeners)
        val currentTime = System.currentTimeMillis()
        val timeSinceLastUpdate = currentTime - lastUpdateTime
        if (timeSinceLastUpdate < throttleIntervalMs) {
            pendingUsers.clear()
            pendingUsers.addAll(allUsers)
            mainHandler.postDelayed(
                speakerUpdateTask,
                throttleIntervalMs - timeSinceLastUpdate
            )
        } else {
            lastUpdateTime = System.currentTimeMillis()
            postUsers(allUsers)
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. The same list instance is refilled and set
     * again so observers are notified.
     */
    private fun postUsers(users: ArrayList<IxreNixUser>) {
        val tmp = usersLiveData.value ?: ArrayList()
        tmp.clear()
        tmp.addAll(users)
        usersLiveData.value = tmp
    }

    /**
     * Runs through mainHandler and delivers the last snapshot that scheduleUsersUpdate stored.
     */
    private val speakerUpdateTask = Runnable {
        lastUpdateTime = System.currentTimeMillis()
        postUsers(pendingUsers)
    }

    @Synchronized
    private fun setSingers(singers: List<IxreNixUser>) {
        this.singers.clear()
        for (singer in singers) {
            singer.singer = true
            if (singer.micOpen) {
                if (singerMap.containsKey(singer.userId)) {
                    singer.isSpeaking = singerMap[singer.userId]?.isSpeaking ?: false
                } else {
                    singer.isSpeaking = false
                }
            } else {
                singer.isSpeaking = false
            }
        }
        this.singers.addAll(singers)
        this.singerMap.clear()
        // The cleared copies written to userMap let a singer reappear as a plain listener later
        // without singer or speaking state.
        for (singer in this.singers) {
            singerMap[singer.userId] = singer
            val cloneUser: IxreNixUser = IxreNixUser.valueOf(singer)
            cloneUser.singer = false
            cloneUser.micOpen = false
            cloneUser.isSpeaking = false
            userMap[singer.userId] = cloneUser
        }
        worker.trigger()
    }

    /**
     * Writes only when the uid or volume differs from the current pair, which starts as ("", 0).
     * It uses setValue and so needs the main thread.
     */
    fun setSpeakingVolume(uid: String?, volume: Int) {
        if (speakingVolumeLiveData.value?.first != uid ||
            speakingVolumeLiveData.value?.second != volume
        ) {
            speakingVolumeLiveData.value = Pair(uid, volume)
        }
    }

    /**
     * 根据引擎回调刷新房间内各个用户说话状态，用于刷新UI
     *
     * @param speakers 正在发言的用户列表
     */
    @Synchronized
    private fun updateSpeakers(speakers: ArrayList<AudioVolumeInfo>) {
        val needRefreshUsers = ArrayList<IxreNixUser>()
        val speakingUserIds = ArrayList<String>()
        for (speaker in speakers) {
            // Routes to the singer loop unless the speaker is the owner. The speaker is the owner
            // when the uid equals the owner id, or when the uid is "0" and the current user is the
            // owner. For example, with the current user as owner, uid "0" goes to the owner
            // branch, and a remote uid "123" checks the singers.
            if ((speaker.uid != "0" ||
                    ownerLiveData.value?.userId != UserInfoProvider.getUserId()) &&
                speaker.uid != ownerLiveData.value?.userId
            ) {
                for (singer in singers) {
                    // 远端用户演唱
                    if (speaker.uid == singer.userId &&
                        singer.isSpeaking != (speaker.volume > getSpeakThreshold())
                    ) {
                        singer.isSpeaking = (speaker.volume > getSpeakThreshold())
                        needRefreshUsers.add(singer)
                    }
                    // 本人演唱
                    else if (speaker.uid == "0" &&
                        singer.userId == UserInfoProvider.getUserId() && singer.micOpen && singer.isSpeaking != (speaker.volume > getSpeakThreshold())
                    ) {
                        singer.isSpeaking = (speaker.volume > getSpeakThreshold())
                        needRefreshUsers.add(singer)
                        IxreNixRecordInfoHelper.accessTokenReporter.updateSelfSpeakMaxVocalVolume(
                            speaker.volume
                        )
                    }
                }
            } else if (ownerLiveData.value?.micOpen == true &&
                ownerLiveData.value?.isSpeaking != (speaker.volume > getSpeakThreshold())
            ) {
                // Owner changes replace roomInfo.owner with IxreNixUser.valueOf of the posted
                // owner before setting the flag, so ownerLiveData gets a different object each
                // time.
                roomInfo?.owner = (IxreNixUser.valueOf(ownerLiveData.value))
                roomInfo?.owner?.isSpeaking = speaker.volume > getSpeakThreshold()
                ownerLiveData.postValue(roomInfo?.owner)
                IxreNixRecordInfoHelper.accessTokenReporter.updateSelfSpeakMaxVocalVolume(
                    speaker.volume
                )
            }
            // Every speaker above the threshold is listed, whichever branch ran; with threshold 0,
            // any positive volume counts.
            if (speaker.volume > getSpeakThreshold()) {
                speakingUserIds.add(speaker.uid)
            }
        }
        // Only singers whose flag flipped are posted. The id list is posted on every callback,
        // even when empty.
        if (needRefreshUsers.isNotEmpty()) {
            speakingUsersLiveData.postValue(needRefreshUsers)
        }
        speakingUserIdsLiveData.postValue(speakingUserIds)
    }

    /**
     * 根据房间消息中的发言用户id刷新说话状态
     * @param speakingUids 正在发言的用户id
     */
    @Synchronized
    fun updateActiveSpeakers(speakingUids: List<String>) {
        // Owner state is posted only when it flips, but the whole singers list is rewritten and
        // posted on every call.
        if (speakingUids.contains(ownerLiveData.value?.userId)) {
            if (roomInfo?.owner?.isSpeaking != true) {
                roomInfo?.owner = (IxreNixUser.valueOf(ownerLiveData.value))
                roomInfo?.owner?.isSpeaking = true
                ownerLiveData.postValue(roomInfo?.owner)
            }
        } else {
            if (roomInfo?.owner?.isSpeaking == true) {
                roomInfo?.owner = (IxreNixUser.valueOf(ownerLiveData.value))
                roomInfo?.owner?.isSpeaking = false
                ownerLiveData.postValue(roomInfo?.owner)
            }
        }
        singers.forEach {
            it.isSpeaking = speakingUids.contains(it.userId)
        }
        speakingUsersLiveData.postValue(singers)
    }

    /**
     * 清除所有用户说话状态
     */
    @Synchronized
    private fun clearSpeakers() {
        // Posts only what actually changed: the owner copy if it was speaking and the singers that
        // were reset.
        if (roomInfo?.owner?.isSpeaking == true) {
            roomInfo?.owner = (IxreNixUser.valueOf(ownerLiveData.value))
            roomInfo?.owner?.isSpeaking = false
            ownerLiveData.postValue(roomInfo?.owner)
        }
        singers.filter { it.isSpeaking }.takeIf { it.isNotEmpty() }?.let { users ->
            users.forEach {
                it.isSpeaking = false
            }
            speakingUsersLiveData.postValue(users)
        }
    }

    /**
     * 停止指定用户的说话状态，用于刷新UI
     *
     * @param userId 用户Id
     */
    @Synchronized
    private fun stopUserSpeaking(userId: String) {
        // Changes roomInfo.owner in place. It returns early only if the owner was speaking;
        // otherwise the singers are checked for the same id.
        if (userId == ownerLiveData.value?.userId) {
            if (roomInfo?.owner?.isSpeaking == true) {
                roomInfo?.owner?.isSpeaking = false
                ownerLiveData.postValue(roomInfo?.owner)
                return
            }
        }
        singers.filter { it.userId == userId && it.isSpeaking }.takeIf { it.isNotEmpty() }
            ?.let { users ->
                users.forEach {
                    it.isSpeaking = false
                }
                speakingUsersLiveData.postValue(users)
            }
    }

    /**
     * Ids that do not parse as Long are never marked, and a null user is a no-op.
     */
    private fun markPseudoSinger(user: IxreNixUser?, changedPseudoSingerIds: Set<Long>) {
        val id = user?.userId?.toLongOrNull()
        user?.pseudoSinger = id != null && changedPseudoSingerIds.contains(id)
    }

    private fun bindRoomInfo(roomInfo: RoomInfo) {
    }

    /**
     * Listeners go into userMap before setSingers, which then overwrites singer ids with cleared
     * copies. The users are posted after the singers are set so allUsers holds the new singers,
     * and updateOwner reads the roomInfo just stored.
     */
    fun setRoomInfo(roomInfo: RoomInfo) {
        bindRoomInfo(roomInfo)
        this.roomInfo = roomInfo
        addRtcListener()
        this.listeners.clear()
        this.listeners.addAll(roomInfo.listeners)
        listeners.forEach { listener ->
            userMap[listener.userId] = listener
        }
        setSingers(roomInfo.singers)
        scheduleUsersUpdate()
        updateOwner()
        avatarsLiveData.postValue(roomInfo.recentUserAvatars)
        userCountLiveData.postValue(roomInfo.allUserCnt)
    }

    /**
     * Edits roomInfo.owner in place. isSpeaking is kept only if the mic is open and the previously
     * posted owner was speaking.
     */
    fun updateOwner() {
        roomInfo?.owner?.let { owner ->
            owner.isRoomOwner = true
            owner.singer = true
            owner.isSpeaking = owner.micOpen && ownerLiveData.value?.isSpeaking == true
            ownerLiveData.postValue(owner)
        }
    }

    /**
     * 申请上麦
     */
    fun requestSeat(seatNo: Int) {
        // Only seats 2 through 5 are requested, and other numbers return silently. A missing room
        // sends an empty roomId.
        if (seatNo !in 2..5) return
        val params: MutableMap<String, String> = HashMap()
        params.put("roomId", roomInfo?.roomId ?: "")
        params.put("seatNo", seatNo.toString())
        val requestResult: Observable<Int> =
            ServiceRegistry.getRoomService().applyToSinger(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The success value is ignored and errors go to ErrorManager; the subscription is held in
        // disposables, which onCleared clears.
        disposables.add(requestResult.subscribe(
            Consumer { _: Int? -> },
            Consumer { throwable: Throwable ->
                ErrorManager.handleError(throwable)
            }
        ))
    }

    /**
     * 按上麦位置把嘉宾放入固定的4个座位，空位为空的 [IxreNixUser]
     *
     * @param guestList 房间内上麦用户
     * @return 长度为4的座位列表
     */
    fun fillSeats(guestList: ArrayList<IxreNixUser>): ArrayList<IxreNixUser> {
        val seats = ArrayList<IxreNixUser>()
        // Seat index is singPosition - 2. For example, position 3 lands at index 1, and positions
        // outside 2..5 are dropped. If two guests share a position, the later one replaces the
        // earlier.
        for (index in 0 until 4) {
            seats.add(IxreNixUser())
        }
        guestList.forEachIndexed { _, singer ->
            val position = singer.singPosition - 2
            if (position in 0..3) {
                seats.removeAt(position)
                seats.add(position, singer)
            }
        }
        return seats
    }

    fun getCurrentSingPosition(): Int {
        for (user in this.singers) {
            if (TextUtils.equals(UserInfoProvider.getUserId(), user.userId)) {
                return user.singPosition
            }
        }
        // -1 means the current user is not in singers.
        return -1
    }

    fun getCurrentSinger(): IxreNixUser? {
        for (user in this.singers) {
            if (TextUtils.equals(UserInfoProvider.getUserId(), user.userId)) {
                return user
            }
        }
        return null
    }

    /**
     * The consumer runs on the main thread. Each returned user becomes a pseudo-singer, goes into
     * userMap only if the id is absent, and is placed at the front of listeners unless an equal
     * user is already there.
     */
    private fun fetchOnlineUsers(userIds: List<String>?) {
        if (userIds.isNullOrEmpty()) {
            return
        }
        val params: MutableMap<String, Any> = HashMap()
        params.put("roomId", IxreNixManager.getInstance().roomId)
        params.put("userIds", userIds)
        disposables.add(ServiceRegistry.getRoomService().getRoomUsers(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { response: OnLineUserListResponse ->
                    response.users.forEach {
                        val user = IxreNixUser()
                        user.avatar = it.avatar
                        user.userId = it.userId
                        user.setNickName(it.nickName)
                        user.newbie = it.newbie
                        user.pseudoSinger = true
                        if (!userMap.containsKey(it.userId)) {
                            userMap[it.userId] = user
                        }
                        if (listeners.contains(user).not()) {
                            listeners.add(0, user)
                        }
                    }
                    scheduleUsersUpdate()
                },
                Consumer { throwable: Throwable ->
                    ErrorManager.handleError(throwable)
                }))
    }

    /**
     * 根据实际的渲染方式：esm，arya，来获取音量峰值
     */
    private fun getSpeakThreshold(): Int {
        // The comparisons use a strict ">", so with the ARYA type a volume of at least 2 counts as
        // speaking, and with other types any volume of 1 or more counts.
        return if (IxreNixManager.getInstance().getRtcType() == RtcType.ARYA.value) 1 else 0
    }

    /**
     * Reverses the registrations made in init and cancels pending work so nothing posts after
     * clearing.
     */
    override fun onCleared() {
        super.onCleared()
        mainHandler.removeCallbacks(speakerUpdateTask)
        IxreNixManager.getInstance().removeUserRoleListener(userRoleListener)
        IxreNixManager.getInstance().removeJoinSuccessListener(joinRoomListener)
        IxreNixManager.getInstance().removeRoomEventListener(rtcEventListener)
        EventBus.getDefault().unregister(this)
        disposables.clear()
        worker.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: GuestListMessageModel) {
        // Missing join times are filled from the previous roomInfo, which has to happen before
        // roomInfo.owner is replaced further down.
        if (model.owner.micJoinTime.isNullOrEmpty()) {
            model.owner.micJoinTime = roomInfo?.owner?.micJoinTime
        }
        for (user in model.list) {
            if (user.micJoinTime.isNullOrEmpty()) {
                user.micJoinTime =
                    roomInfo?.singers?.firstOrNull { it.userId == user.userId }?.micJoinTime
            }
        }
        roomInfo?.owner = (model.owner)
        // Pseudo-singer flags are recomputed before setSingers, because setSingers overwrites the
        // singer entries of userMap with its own copies.
        updatePseudoSingers(model.pseudoSingerIdsList)
        setSingers(model.list)
        listeners.clear()
        // Listeners are rebuilt only from present ids already in userMap, excluding singers and
        // the owner. Unknown present ids are skipped, and only pseudo-singer ids are fetched.
        for (userId in model.presentUserIdsList) {
            if (userMap.containsKey(userId.toString()) &&
                !singerMap.containsKey(userId.toString()) &&
                userId.toString() != model.owner.userId
            ) {
                val user: IxreNixUser = userMap[userId.toString()]!!
                // 管理员状态与列表一致时复用原对象，否则使用拷贝
                if (model.adminList?.let { adminList ->
                        IxreNixManager.getInstance().isRoomManager(user.userId) ==
                            adminList.contains(user.userId.toLongOrNull() ?: 0L)
                    } == true
                ) {
                    user.isRoomManager =
                        model.adminList?.contains(user.userId.toLongOrNull() ?: 0L) == true
                    listeners.add(user)
                } else {
                    val cloneUser: IxreNixUser =
                        IxreNixUser.valueOf(user)
                    cloneUser.isRoomManager =
                        model.adminList?.contains(
                            cloneUser.userId.toLongOrNull() ?: 0L
                        ) == true
                    listeners.add(cloneUser)
                }
            }
        }
        handleGuestList(model)
        updateOwner()
        scheduleUsersUpdate()
        avatarsLiveData.postValue(model.recentUserAvatarsList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: QuitSingerMessageModel) {
        // Stores the departing singer in userMap with its flags cleared; singers is not changed
        // here.
        model.user.singer = false
        model.user.singing = false
        userMap[model.user.userId] = model.user
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: RemoveSingerMessageModel) {
        // Handled the same way as a quit: the cache is updated and the singers list is left as it
        // is.
        model.user.singer = false
        model.user.singing = false
        userMap[model.user.userId] = model.user
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: RoomUserCountMessageModel) {
        userCountLiveData.postValue(model.count)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: JoinRoomMessageModel) {
        val user = model.user
        if (user != null) {
            userMap[user.userId] = user
        }
        val topListeners = model.topListeners
        if (topListeners != null && topListeners.isNotEmpty()) {
            roomInfo?.listeners = model.topListeners
            listeners.clear()
            listeners.addAll(topListeners)
            listeners.forEach { listener ->
                userMap[listener.userId] = listener
            }
            scheduleUsersUpdate()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: LeaveRoomMessageModel) {
        // Removes only the cached entry; listeners and singers are left as they are.
        userMap.remove(model.userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: RefreshUserMessageModel) {
        // The cache is replaced only for ids it already knows. If an equal user is singing, the
        // singer list is rebuilt with the new object so singer flags are reapplied.
        if (userMap.containsKey(model.user.userId)) {
            userMap[model.user.userId] = model.user
        }
        if (singers.contains(model.user)) {
            setSingers(singers.map { if (it == model.user) model.user else it })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: CloseMicMessageModel) {
        // If both the message user and the posted owner are null, the ids match and the handler
        // returns at the elvis.
        if (model.user?.userId == ownerLiveData.value?.userId) {
            val closedOwner = IxreNixUser.valueOf(ownerLiveData.value ?: return)
            closedOwner.isSpeaking = false
            roomInfo?.owner = closedOwner
            ownerLiveData.postValue(closedOwner)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserRemarkChangeEvent) {
        // Delivered with setValue, which is allowed because the subscriber runs on the main
        // thread.
        remarkChangeLiveData.value = event
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: LiveActiveSpeakersMessageModel) {
        // Each id goes through toLong() and then toString(), so it matches the decimal string form
        // of the user ids.
        updateActiveSpeakers(messageModel.activeSpeakers.map { it.toLong().toString() })
    }
}
