/*
 * Keeps the current multi-player PK state of a voice room in pkInfo, fed by room join callbacks,
 * room info updates and EventBus messages, all of which go through updatePkInfo. Each accepted
 * update may post a running event, drive the action-apply vote dialog or its update and end
 * events, and refresh the follow status of the room owner and the other players. Follow state is
 * held in followedUserIds and announced one id at a time through followedUsers and
 * unfollowedUsers, kept in step by FollowEvent, the relation-status response and followUser.
 * Network requests run on the io scheduler, report on the main thread and are held in disposables.
 * onCleared undoes the registrations made in init.
 */
package app.live.pk

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.account.AccountHolder
import app.bridge6.AppFeatureApi
import app.editor.viewmodel.PresenterViewModel
import app.filter2.StringListRegistry
import ktv.room.logging.IxreNixLogger
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import service.ServiceLocator
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomInfoUpdateListener
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.LiveMultiPkInfoMessageModel
import com.kwai.hisense.live.data.model.message.MultiPrileTecRejectMessageModel
import com.kwai.hisense.live.data.service.response.RoomUserFollowStatusResponse
import com.kwai.hisense.live.module.room.priletec.v1.model.LiveMultiPkActionApplyUpdateEvent
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRunningEvent
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkInfoModel
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkOtherPlayerInfo
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkPartnerVoteEndEvent
import com.kwai.hisense.live.module.room.priletec.v2.ui.KtvPrileTecV2ParticipatorDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrileTecViewModel : PresenterViewModel() {

    var pkPageStatus: Int = -1

    /**
     * Latest PK model; it is set to null when a null update arrives while a model is stored, so
     * observers must handle null.
     */
    val pkInfo = MutableLiveData<LiveMultiPkInfoModel>()
    val toastMessage = MutableLiveData<String>()

    /**
     * Last status seen by updatePkInfo, compared with each new model to detect a status change.
     */
    private var pkStatus: Int
    /**
     * True after an update carried a non-empty applyId, so the first later update without one
     * posts the vote end event once and resets the flag.
     */
    private var hasVoteSent = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: LiveMultiPkInfoMessageModel) {
        // PK messages take the same path as room updates, including the voice-live mode check.
        updatePkInfo(messageModel.pkInfo)
    }

    /**
     * Empty or null ids are never followed, and the current user counts as followed; any other id
     * is looked up in followedUserIds.
     */
    fun isFollowed(userId: String?): Boolean {
        if (TextUtils.isEmpty(userId)) {
            return false
        }
        return if (userId == AccountHolder.getUserId()) {
            true
        } else followedUserIds!!.contains(userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgUserFollowed(followEvent: FollowEvent) {
        // Statuses 1 and 3 count as followed, as in onFollowStatusLoaded; any other status counts
        // as unfollowed.
        if (followEvent.followStatus == 1
            || followEvent.followStatus == 3
        ) {
            // The contains checks keep ids unique in the list and emit to the LiveData only when
            // the state really changes.
            if (!followedUserIds.contains(followEvent.mTargetUserId)) {
                followedUserIds.add(followEvent.mTargetUserId)
                followedUsers.setValue(followEvent.mTargetUserId)
            }
        } else {
            if (followedUserIds.contains(followEvent.mTargetUserId)) {
                followedUserIds.remove(followEvent.mTargetUserId)
                unfollowedUsers.setValue(followEvent.mTargetUserId)
            }
        }
    }

    fun requestFinishPk() {
        disposables.add(
            ServiceRegistry.getRoomService().quitMultiPk(
                HashMap<String, Any>().apply {
                    // Runs even without a PK model, sending an empty sessionId; success is only
                    // logged and failure goes to ErrorManager.
                    put("sessionId", pkInfo.value?.pkSessionId ?: "")
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFinishPkSuccess, this::onFinishPkFailure)
        )
    }

    private fun onFinishPkSuccess(none: NONE) {
        IxreNixLogger.logText("live pk finishPk success: pkId:" + (pkInfo.getValue()?.pkId ?: ""))
    }

    private fun onFinishPkFailure(throwable: Throwable) {
        ErrorManager.handleError(throwable)
        IxreNixLogger.logText(
            "live pk finishPk fail: pkId:" + (pkInfo.getValue()?.pkId ?: "")
                    + "  error:" + throwable.message
        )
    }

    /**
     * Request send invite again
     */
    fun requestInviteAgain() {
        // Without a PK model no request is made; missing session or pk ids are sent as empty
        // strings.
        val model = pkInfo.value ?: return
        disposables.add(
            ServiceRegistry.getRoomService().againApplyMultiPk(
                HashMap<String, Any>().apply {
                    put("sessionId", model.pkSessionId ?: "")
                    put("pkId", model.pkId ?: "")
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInviteAgainSuccess, this::onInviteAgainFailure)
        )
    }

    private fun onInviteAgainSuccess(none: NONE) {
        ToastUtil.showToast("已发出再来一轮邀请")
    }

    private fun onInviteAgainFailure(throwable: Throwable) {
        ErrorManager.handleError(throwable)
    }

    fun requestEndPk() {
        // Same guard and parameters as requestInviteAgain; only the toast text and the endpoint
        // differ.
        val model = pkInfo.getValue() ?: return
        disposables.add(
            ServiceRegistry.getRoomService().stopMultiPkApply(
                HashMap<String, Any>().apply {
                    put("sessionId", model.pkSessionId ?: "")
                    put("pkId", model.pkId ?: "")
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEndPkRequestSuccess, this::onEndPkRequestFailure)
        )
    }

    private fun onEndPkRequestSuccess(none: NONE) {
        ToastUtil.showToast("已向其他成员发起结束PK申请")
    }

    private fun onEndPkRequestFailure(throwable: Throwable) {
        ErrorManager.handleError(throwable)
    }

    /**
     * Order matters here: mode check, the null filter, storing the model, status change detection,
     * then the vote and follow handling. For example, status 0 then 1 posts PrileTecRunningEvent
     * once, and a further update that is still 1 posts nothing.
     */
    fun updatePkInfo(pkInfo: LiveMultiPkInfoModel?) {
        if (!RoomModeChecker.isVoiceLiveMode()) {
            return
        }
        // A null update is dropped when nothing is stored, so observers never see null as a first
        // value.
        if (pkInfo == null && this.pkInfo.getValue() == null) {
            return
        }
        // Stored before the helpers run; they read the argument, not the LiveData, so both see the
        // same model.
        this.pkInfo.setValue(pkInfo)
        if (pkInfo != null && pkStatus != pkInfo.status) {
            pkStatus = pkInfo.status
            if (pkStatus == 1) {
                IxreNixLogger.logText("live multi pk, become running")
                EventBus.getDefault().post(PrileTecRunningEvent())
            }
        }
        // Check action apply vote
        handleActionApply(pkInfo)
        // Sync follow status
        refreshFollowStatus(pkInfo)
    }

    /**
     * Handle action apply vote
     * 处理互动投票
     */
    private fun handleActionApply(pkInfo: LiveMultiPkInfoModel?) {
        if (pkInfo == null) {
            return
        }
        // Votes are handled only when the room manager reports auto-play; otherwise hasVoteSent is
        // left unchanged.
        val autoPlay = IxreNixManager.getInstance().isAutoPlay()
        if (!autoPlay) {
            return
        }
        // applyTips records the apply ids that already had a dialog opened, so each id opens at
        // most one dialog.
        val applyTips = StringListRegistry.INSTANCE
        val userId = AccountHolder.getUserId()
        // Comparing with applyUid skips applies made by the current user; a null actionApply gives
        // null, which does not match a user id.
        if (userId == pkInfo.actionApply?.applyUid) {
            // 自己的投票， 不用处理
            IxreNixLogger.logText("live multi pk action apply has vote, skip self")
            return
        }
        // A non-empty applyId means a vote is in progress.
        if (!TextUtils.isEmpty(pkInfo.actionApply?.applyId)) {
            hasVoteSent = true
            // For an id that already opened a dialog, an update event is posted instead. The apply
            // block sets sessionId and pkId on the actionApply object itself, and a null
            // otherPlayer becomes an empty list.
            if (applyTips.containsPhi(pkInfo.actionApply?.applyId)) {
                EventBus.getDefault().post(
                    LiveMultiPkActionApplyUpdateEvent(pkInfo.actionApply.apply{
                        sessionId = pkInfo.pkSessionId
                        this.pkId = pkInfo.pkId
                    }, pkInfo.otherPlayer.orEmpty().map { it.playerInfo }.toMutableList()))
            } else {
                IxreNixLogger.logText("live multi pk action apply has vote, show dialog")
                // The dialog needs a top activity that is a LifecycleOwner. If there is none, the
                // id is not recorded, so a later update with the same id tries again.
                HisenseActivityManager.getTopActivity()?.let { activity ->
                    if (activity is LifecycleOwner) {
                        applyTips.addPhi(pkInfo.actionApply?.applyId)
                        KtvPrileTecV2ParticipatorDialog(activity).bindApplyData(pkInfo.actionApply.apply{
                            sessionId = pkInfo.pkSessionId
                            pkId = pkInfo.pkId
                        }, pkInfo.otherPlayer.orEmpty().map { it.playerInfo }.toMutableList())
                            .also {
                                it.show()
                                // The dialog is added as an observer so it receives the activity's
                                // lifecycle events.
                                activity.lifecycle.addObserver(it)
                            }
                    }
                }
            }
        } else if (hasVoteSent) {
            // Runs only on the first update without an active apply after one was seen, because
            // the flag is cleared here.
            IxreNixLogger.logText("live multi pk action apply vote end, try dismiss dialog")
            hasVoteSent = false
            EventBus.getDefault().post(LiveMultiPkPartnerVoteEndEvent(pkInfo.pkSessionId))
        }
    }

    /**
     * Ids the current user follows, as known from events, the relation response and followUser.
     */
    val followedUserIds = ArrayList<String>()
    /**
     * The id list of the last relation-status request, used to skip repeated requests for the same
     * players.
     */
    private val lastSyncedUserIds = ArrayList<String>()

    private fun refreshFollowStatus(pkInfo: LiveMultiPkInfoModel?) {
        if (pkInfo == null) {
            return
        }
        // sync pk main leader
        val userIds = ArrayList<String>()
        // The owner comes first, then the other players in their order; null and empty ids are
        // left out.
        IxreNixManager.getInstance().getRoomInfo()?.owner?.userId?.let {
            if (it.isNotEmpty()) {
                userIds.add(it)
            }
        }
        pkInfo.otherPlayer?.forEach {
            it?.playerInfo?.userId?.let { `it` ->
                if (`it`.isNotEmpty()) {
                    userIds.add(`it`)
                }
            }
        }
        // Lists are compared by their string form, so the same ids in the same order match. [a, b]
        // followed by [b, a] does not match and sends a new request.
        if (userIds.toString() == lastSyncedUserIds.toString()) {
            return
        }
        // The list is stored before the request and cleared on failure, so the same ids are
        // fetched again on the next update.
        lastSyncedUserIds.clear()
        lastSyncedUserIds.addAll(userIds)
        // An empty list is still stored, so repeated empty lists stop at the comparison above
        // without a request.
        if (lastSyncedUserIds.isEmpty()) {
            return
        }
        disposables.add(
            ServiceRegistry.getRoomService().getRelationStatus(
                HashMap<String, Any>().apply {
                    put("userIds", lastSyncedUserIds)
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFollowStatusLoaded, this::onFollowStatusError)
        )
    }

    /**
     * A null response, or a null status list, changes nothing.
     */
    private fun onFollowStatusLoaded(followStatusResponse: RoomUserFollowStatusResponse?) {
        // This runs on the main thread, so each id is set directly and observers see every id
        // from one response.
        followStatusResponse?.getRelationStatus()?.forEach { status ->
            when (status.followStatus) {
                1, 3 -> {
                    if (!followedUserIds.contains(status.userId)) {
                        followedUserIds.add(status.userId)
                    }
                    // The current user's id is stored but never emitted as followed.
                    if (status.userId != AccountHolder.getUserId()) {
                        followedUsers.setValue(status.userId)
                    }
                }
                else -> {
                    if (followedUserIds.contains(status.userId)) {
                        followedUserIds.remove(status.userId)
                    }
                    // An unfollowed id is emitted even if it was not in followedUserIds.
                    unfollowedUsers.setValue(status.userId)
                }
            }
        }
    }

    private fun onFollowStatusError(throwable: Throwable) {
        lastSyncedUserIds.clear()
    }

    private val joinRoomListener: OnJoinRoomSuccessListener =
        object : OnJoinRoomSuccessListener {
            override fun onJoinRoomSuccess(roomInfo: BaseRoomInfo) {
                // The cast assumes that the room info delivered on join is a RoomInfo.
                updatePkInfo((roomInfo as RoomInfo).multiPkInfo)
            }
        }

    private val roomInfoListener: OnRoomInfoUpdateListener =
        object : OnRoomInfoUpdateListener {
            override fun onRoomInfoUpdate(roomInfo: RoomInfo) {
                // Each room info update pushes its PK model, which may be null, through
                // updatePkInfo.
                updatePkInfo(roomInfo.multiPkInfo)
            }
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(rejectMessage: MultiPrileTecRejectMessageModel) {
        val reason = rejectMessage.reason
        // An empty reject reason shows no toast.
        if (reason.length > 0) {
            ToastUtil.showToast(reason)
        }
    }

    /**
     * The rival mic callbacks only log; they change no state in this class.
     */
    private fun onOpenRivalMicSuccess(
        pkInfo: LiveMultiPkInfoModel,
        player: LiveMultiPkOtherPlayerInfo,
        none: NONE
    ) {
        IxreNixLogger.logText(
            "live pk openRivalMic success: pkId:" + pkInfo.pkSessionId + " userId:"
                    + player.playerInfo?.userId
        )
    }

    private fun onOpenRivalMicFailure(pkInfo: LiveMultiPkInfoModel, throwable: Throwable) {
        IxreNixLogger.logText(
            "live pk openRivalMic fail: pkId:" + pkInfo.pkSessionId
                    + "  error:" + throwable.message
        )
    }

    private fun onCloseRivalMicSuccess(
        pkInfo: LiveMultiPkInfoModel,
        player: LiveMultiPkOtherPlayerInfo,
        none: NONE
    ) {
        IxreNixLogger.logText(
            "live pk closeRivalMic success: pkId:" + pkInfo.pkSessionId + "  userId:"
                    + player.playerInfo?.userId
        )
    }

    private fun onCloseRivalMicFailure(pkInfo: LiveMultiPkInfoModel, throwable: Throwable) {
        IxreNixLogger.logText(
            "live pk closeRivalMic fail: pkId:" + pkInfo.pkSessionId
                    + "  error:" + throwable.message
        )
    }

    /**
     * Each of these carries only the latest single id, not a list; observers that need every id
     * must observe each change as it happens.
     */
    val followedUsers = MutableLiveData<String>()
    val unfollowedUsers = MutableLiveData<String>()

    /**
     * When the follow dialog reports shouldShowDialog false, the local follow made by followUser
     * is undone. postValue is used, so the unfollow reaches observers on a later main-thread pass.
     */
    private fun onUserFollowChanged(userId: String, shouldShowDialog: Boolean, params: Any?) {
        if (!shouldShowDialog) {
            followedUserIds.remove(userId)
            unfollowedUsers.postValue(userId)
        }
    }

    /**
     * Unregistering here pairs with the registrations in init; clearing disposables drops any
     * request still running.
     */
    public override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        disposables.clear()
        IxreNixManager.getInstance().removeJoinSuccessListener(joinRoomListener)
        IxreNixManager.getInstance().removeRoomInfoListener(roomInfoListener)
    }

    /**
     * indexZero is a zero-based index into otherPlayer and must be in range, since List.get throws
     * otherwise. A null PK model, player list or player returns without a request.
     */
    fun toggleRivalMic(indexZero: Int) {
        val pkInfoModel = pkInfo.getValue() ?: return
        val player = pkInfoModel.otherPlayer?.get(indexZero) ?: return
        // A player whose voice the current user has closed is opened; any other player is closed.
        if (player.selfCloseTargetVoice) {
            disposables.add(
                ServiceRegistry.getRoomService().openMultiPkRivalMic(
                    HashMap<String, Any>().apply {
                        put("sessionId", pkInfoModel.pkSessionId ?: "")
                        put("targetUid", player.playerInfo?.userId ?: "")
                    }
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The callbacks log the model captured when the toggle started, not a
                        // model set later.
                        onOpenRivalMicSuccess(pkInfoModel, player, it)
                    }, {
                        onOpenRivalMicFailure(pkInfoModel, it)
                    })
            )
        } else {
            disposables.add(
                ServiceRegistry.getRoomService().closeMultiPkRivalMic(
                    HashMap<String, Any>().apply {
                        put("sessionId", pkInfoModel.pkSessionId ?: "")
                        put("targetUid", player.playerInfo?.userId ?: "")
                    }
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onCloseRivalMicSuccess(pkInfoModel, player, it)
                    }, {
                        onCloseRivalMicFailure(pkInfoModel, it)
                    })
            )
        }
    }

    fun followUser(userId: String) {
        // The id is marked followed and posted before the confirm dialog answers;
        // onUserFollowChanged reverts it if needed.
        followedUserIds.add(userId)
        followedUsers.postValue(userId)
        ServiceLocator.getService(AppFeatureApi::class.java)
            .showConfirmDialog(
                disposables,
                userId,
                IxreNixManager.getInstance().getRoomId(),
                { shouldShowDialog, params ->
                    onUserFollowChanged(userId, shouldShowDialog, params)
                },
                "",
                "",
                ""
            )
    }

    // Runs after all properties above are initialized, so the listeners are ready to register.
    init {
        // EventBus keeps a reference to this view model until onCleared unregisters it, as do the
        // two room manager listeners.
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().addJoinSuccessListener(joinRoomListener)
        IxreNixManager.getInstance().addRoomInfoListener(roomInfoListener)
        // pkStatus starts at -1 so the first non-null pkInfo always counts as a status change, and
        // a first status of 1 posts PrileTecRunningEvent.
        pkStatus = -1
    }
}
