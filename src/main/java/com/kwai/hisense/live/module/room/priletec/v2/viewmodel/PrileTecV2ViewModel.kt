/*
 * Tracks a multi-player PK session in a live room and exposes it to the UI through LiveData. PK
 * info arrives from join-room success, room info updates and EventBus PK messages, and all of it
 * goes through updatePkInfo. That method stores the model, posts a running event on entering
 * status 1, lets the room owner vote on join applications, and refreshes the follow status of the
 * owner and the other players. followedUserIds is shared by the follow-status query, followUser
 * and FollowEvent broadcasts. The public request methods read the current pkInfoLiveData value and
 * keep their subscriptions in disposables.
 */
package com.kwai.hisense.live.module.room.priletec.v2.viewmodel

import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import app.account.AccountHolder

import com.zalmevik.framework.page.viewmodel.BaseViewModel

import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRoomInfoUpdateListener
import com.kwai.hisense.live.component.room.RoomFeatureChecker
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.LiveMultiPkInfoMessageModel
import com.kwai.hisense.live.data.model.message.MultiPrileTecRejectMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.model.LiveMultiPkActionApplyUpdateEvent
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRunningEvent
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkInfoModel
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkPartnerVoteEndEvent
import com.kwai.hisense.live.module.room.priletec.v2.ui.KtvPrileTecV2ParticipatorDialog

import app.bridge6.AppFeatureApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import service.ServiceLocator

import log.Logger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.network3.ErrorManager

import vote.VoteRecordStore

/**
 * Multi-player PK state: latest PK info, follow state of PK players, and the owner's join-vote
 * dialog. Registers with EventBus and IxreNixManager on creation; onCleared removes both.
 */
class PrileTecV2ViewModel : BaseViewModel() {

    /**
     * Latest PK model. closeRivalMic, repeatMultiPk and stopApplyPk do nothing while it is null,
     * and quitPk then sends an empty session id.
     */
    val pkInfoLiveData = MutableLiveData<LiveMultiPkInfoModel>()

    //惩罚用户的userId
    val punishUserIdLiveData = MutableLiveData<String>()


    //关注状态改变的userId
    val followedUserIdLiveData = MutableLiveData<String>()
    /**
     * Posted for every non-followed status returned by the follow query, even for ids that were
     * never in followedUserIds.
     */
    val unfollowedUserIdLiveData = MutableLiveData<String>()

    /**
     * Set when the owner handles an application with a non-empty applyId. The next update without
     * one clears it and posts LiveMultiPkPartnerVoteEndEvent exactly once.
     */
    private var pkVoteShowing = false

    /**
     * Ids known as followed; isFollowedUser answers from this list, plus the current user.
     */
    val followedUserIds = arrayListOf<String>()

    /**
     * Ids from the last follow query: the owner first, then the other players in order.
     */
    private val relatedUserIds = arrayListOf<String>()

    inner class JoinRoomSuccessListener : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo: BaseRoomInfo) {
            // The cast throws ClassCastException if a BaseRoomInfo that is not a RoomInfo arrives.
            dispatchPkInfo((roomInfo as RoomInfo).multiPkInfo)
        }
    }

    inner class RoomInfoUpdateListener : OnRoomInfoUpdateListener {
        override fun onRoomInfoUpdate(roomInfo: RoomInfo) {
            dispatchPkInfo(roomInfo.multiPkInfo)
        }
    }

    private val joinRoomListener = JoinRoomSuccessListener()
    private val roomInfoUpdateListener = RoomInfoUpdateListener()

    /**
     * Starts at -1, so the first model always counts as a status change, and a first model with
     * status 1 posts the running event.
     */
    private var pkStatus: Int
    init {
        EventBus.getDefault().register(this)
        IxreNixManager.instance.notifyJoinRoomSuccess(joinRoomListener)
        IxreNixManager.instance.addRoomInfoListener(roomInfoUpdateListener)
        pkStatus = -1
    }

    //pk 信息更新 进行pk 信息分发
    private fun dispatchPkInfo(pkInfo: LiveMultiPkInfoModel?) {
        updatePkInfo(pkInfo)
    }

    /**
     * Builds the owner and other-player ids, skipping empty ones, and queries follow status only
     * when that list changed. Example: owner "a" with players "b" and "c" gives [a, b, c]. If the
     * cache already prints as "[a, b, c]", no request is sent.
     */
    private fun checkNeedRefreshFollowStatus(pkInfo: LiveMultiPkInfoModel?) {
        if (pkInfo == null) {
            return
        }
        val userIds = mutableListOf<String>()
        //main user
        IxreNixManager.instance.roomInfo?.owner?.userId?.let {
            if (it.isNotEmpty()) {
                userIds.add(it)
            }
        }
        //other player
        pkInfo.otherPlayer?.forEach {
            it?.playerInfo?.userId?.let { userId ->
                if (userId.isNotEmpty()) {
                    userIds.add(userId)
                }
            }
        }
        // The string comparison matches only the same ids in the same order, so reordered players
        // trigger a new query.
        if (userIds.toString() == relatedUserIds.toString()) {
            return
        }
        relatedUserIds.clear()
        relatedUserIds.addAll(userIds)
        // An empty list still replaces the cache, but no request is sent.
        if (relatedUserIds.isEmpty()) {
            return
        }
        // On failure followedUserIds keeps its old state, and the cached ids are dropped so the
        // same ids are queried again on the next update.
        disposables.add(IxreNixDataClient.dataClient.getFollowStatus(HashMap<String, Any>().apply {
            put("userIds", relatedUserIds)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response?.relationStatus?.forEach { status ->
                    //1、3 为已关注状态
                    if (status.followStatus == 1 || status.followStatus == 3) {
                        if (!followedUserIds.contains(status.userId)) {
                            followedUserIds.add(status.userId)
                        }
                        //通知界面更新 自己除外
                        if (status.userId != AccountHolder.getUserId()) {
                            followedUserIdLiveData.postValue(status.userId)
                        }
                    } else {
                        if (followedUserIds.contains(status.userId)) {
                            followedUserIds.remove(status.userId)
                        }
                        unfollowedUserIdLiveData.postValue(status.userId)
                    }
                }
            }, {
                relatedUserIds.clear()
            })
        )
    }

    //处理邀请应答
    private fun handleActionApply(pkInfo: LiveMultiPkInfoModel?) {
        if (pkInfo == null) {
            return
        }
        if (!IxreNixManager.instance.isOwner()) {
            return
        }
        if (AccountHolder.getUserId() == pkInfo.actionApply?.applyUid) {
            Logger.w("live multi pk action apply has vote, skip self")
            return
        }
        var applyId = pkInfo.actionApply?.applyId
        if (!applyId.isNullOrEmpty()) {
            pkVoteShowing = true
            // A recorded applyId means this owner already got the dialog, so only the update event
            // is posted for existing listeners.
            var isVoted = VoteRecordStore.hasRecord(applyId)
            if (isVoted) {
                //已处理过该申请，不弹窗，仅发送更新事件
                EventBus.getDefault()
                    .post(LiveMultiPkActionApplyUpdateEvent(pkInfo.actionApply.apply {
                        sessionId = pkInfo.pkSessionId
                        pkId = pkInfo.pkId
                    }, pkInfo.otherPlayer.orEmpty().map { it.playerInfo }.toList()))
            } else {
                Logger.w("live multi pk action apply has vote, show dialog")
                // The record is added only once a LifecycleOwner activity is found, so a missing
                // or unsuitable activity leaves the application to be retried on a later update.
                val topActivity = HisenseActivityManager.getTopActivity() ?: return
                if (topActivity is LifecycleOwner) {
                    VoteRecordStore.addRecord(applyId)
                    val confirmDialog = KtvPrileTecV2ParticipatorDialog(topActivity)
                    confirmDialog.setData(pkInfo.actionApply.apply {
                        sessionId = pkInfo.pkSessionId
                        pkId = pkInfo.pkId
                    }, pkInfo.otherPlayer.orEmpty().map { it.playerInfo }.toList()).let {
                        it.show()
                        // Observing the activity lifecycle lets the dialog react to that
                        // activity's lifecycle events.
                        topActivity.lifecycle.addObserver(it)
                    }
                }
            }
        } else {
            // An update without an applyId means voting ended, so any open vote dialog is told to
            // close.
            if (pkVoteShowing) {
                Logger.w("live multi pk action apply vote end, try dismiss dialog")
                pkVoteShowing = false
                EventBus.getDefault().post(LiveMultiPkPartnerVoteEndEvent(pkInfo.pkSessionId))
            }
        }
    }

    /**
     * @param targetPlayerIdx 目标玩家下标
     *
     */
    fun closeRivalMic(targetPlayerIdx: Int) {
        // Toggles rather than only closing: if the current user already silenced this player
        // (selfCloseTargetVoice), the open request is sent, otherwise the close request.
        val pkInfoModel = pkInfoLiveData.value ?: return
        // targetPlayerIdx must lie within otherPlayer, because get throws
        // IndexOutOfBoundsException otherwise.
        val targetPlayer = pkInfoModel.otherPlayer?.get(targetPlayerIdx)?: return
        if (targetPlayer.selfCloseTargetVoice) {
            disposables.add(IxreNixDataClient.dataClient.openPkRivalMic(HashMap<String, Any>().apply {
                // Missing session or user ids are sent as empty strings, not omitted.
                put("sessionId", pkInfoModel.pkSessionId ?: "")
                put("targetUid", targetPlayer.playerInfo?.userId?:"")
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.w("live pk openRivalMic success: pkId:${pkInfoModel.pkSessionId} userId:${targetPlayer.playerInfo?.userId}")
                }, {
                    Logger.w("live pk openRivalMic fail: pkId:${pkInfoModel.pkSessionId}  error:${it?.message}")
                }))
        } else {
            disposables.add(IxreNixDataClient.dataClient.closePkRivalMic(HashMap<String, Any>().apply {
                put("sessionId", pkInfoModel.pkSessionId ?: "")
                put("targetUid", targetPlayer.playerInfo?.userId?:"")
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.w("live pk closeRivalMic success: pkId:${pkInfoModel.pkSessionId}  userId:${targetPlayer.playerInfo?.userId}")
                }, {
                    Logger.w("live pk closeRivalMic fail: pkId:${pkInfoModel.pkSessionId}  error:${it?.message}")
                }))
        }

    }
    /**
     * Sends the finish request even without PK info, using an empty session id. Errors go to
     * ErrorManager. The logs read pkInfoLiveData when the response arrives, not when the request
     * was made.
     */
    fun quitPk() {
        disposables.add(IxreNixDataClient.dataClient.finishPk(HashMap<String, Any>().apply {
            put("sessionId", pkInfoLiveData.value?.pkSessionId ?: "")
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.w("live pk finishPk success: pkId:${pkInfoLiveData.value?.pkId ?: ""}")
            }, {
                ErrorManager.handleError(it)
                Logger.w("live pk finishPk fail: pkId:${pkInfoLiveData.value?.pkId ?: ""}  error:${it?.message}")
            }))
    }

    /**
     * Null or empty ids are never followed, and the current user always counts as followed.
     */
    fun isFollowedUser(userId: String?): Boolean {
        if (TextUtils.isEmpty(userId)) {
            return false
        }
        if (userId == AccountHolder.getUserId()) {
            return true
        }
        return followedUserIds.contains(userId)
    }

    /**
     * Optimistic: the id is marked followed and observers are told before the request runs.
     * FollowUserCallback undoes this when the result says not followed.
     */
    fun followUser(userId: String) {
        followedUserIds.add(userId)
        followedUserIdLiveData.postValue(userId)
        ServiceLocator.getService(AppFeatureApi::class.java).followUser(
            disposables,
            userId,
            IxreNixManager.instance.roomId,
            FollowUserCallback(userId),
            "",
            "",
            ""
        )
    }

    inner class FollowUserCallback(private val userId: String) :
        (Boolean, Any?) -> Unit {
        override fun invoke(isFollow: Boolean, isNotice: Any?) {
            // Reverts the optimistic add from followUser and tells observers the user is
            // unfollowed.
            if (!isFollow) {
                followedUserIds.remove(userId)
                unfollowedUserIdLiveData.postValue(userId)
            }
        }
    }

    /**
     * 再来一轮PK
     */
    fun repeatMultiPk() {
        // Without PK info no request is made and no toast appears.
        pkInfoLiveData.value?.let { pkInfoModel ->
            disposables.add(IxreNixDataClient.dataClient.repeatMultiPk(HashMap<String, Any?>().apply {
                put("sessionId", pkInfoModel.pkSessionId ?: "")
                put("pkId", pkInfoModel.pkId ?: "")
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("已发出再来一轮邀请")
                }, {
                    ErrorManager.handleError(it)
                }))
        }
    }

    /**
     * 申请结束PK
     */
    fun stopApplyPk() {
        // Same as repeatMultiPk: without PK info nothing is sent.
        pkInfoLiveData.value?.let { pkInfoModel ->
            disposables.add(IxreNixDataClient.dataClient.multiPkStopApply(HashMap<String, Any?>().apply {
                put("sessionId", pkInfoModel.pkSessionId ?: "")
                put("pkId", pkInfoModel.pkId ?: "")
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ToastUtil.showToast("已向其他成员发起结束PK申请")
                }, {
                    ErrorManager.handleError(it)
                }))
        }
    }


    /**
     * Single entry point for all PK info sources. Nothing happens while multi-PK is disabled. A
     * null model is ignored while nothing is stored, so observers get no repeated nulls. A null
     * that replaces a stored model clears the LiveData. The later handlers then return early,
     * leaving pkVoteShowing and followedUserIds unchanged.
     */
    fun updatePkInfo(pkInfo: LiveMultiPkInfoModel?) {
        if (!RoomFeatureChecker.isMultiPkEnabled()) {
            return
        }
        if (pkInfo == null && pkInfoLiveData.value == null) {
            return
        }
        // setValue must run on the main thread, so every caller of updatePkInfo has to call from
        // it.
        pkInfoLiveData.value = pkInfo
        pkInfo?.let {
            // PrileTecRunningEvent fires only on a transition into status 1. pkStatus survives a
            // null update, so the same status after a clear does not post again.
            if (it.status != pkStatus) {
                pkStatus = it.status
                //1 表示 PK 进行中
                if (pkStatus == 1) {
                    Logger.w("live multi pk, become running")
                    EventBus.getDefault().post(PrileTecRunningEvent())
                }
            }
        }

        // Runs after the LiveData update, so observers already see the new model when the vote
        // dialog or follow updates appear.
        handleActionApply(pkInfo)
        checkNeedRefreshFollowStatus(pkInfo)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        // Disposing pending requests stops their callbacks from posting to LiveData after the view
        // model is cleared.
        disposables.clear()
        IxreNixManager.instance.removeJoinSuccessListener(joinRoomListener)
        IxreNixManager.instance.removeRoomInfoListener(roomInfoUpdateListener)
    }

    //pk 信息消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: LiveMultiPkInfoMessageModel) {
        updatePkInfo(messageModel.pkInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgUserFollowed(followEvent: FollowEvent) {
        // Uses the same 1-or-3 rule as the follow query but notifies only on an actual change. The
        // current user is not filtered out here.
        if (followEvent.followStatus == 1 || followEvent.followStatus == 3) {
            if (!followedUserIds.contains(followEvent.mTargetUserId)) {
                followedUserIds.add(followEvent.mTargetUserId)
                followedUserIdLiveData.value = followEvent.mTargetUserId
            }
        } else {
            if (followedUserIds.contains(followEvent.mTargetUserId)) {
                followedUserIds.remove(followEvent.mTargetUserId)
                unfollowedUserIdLiveData.value = followEvent.mTargetUserId
            }
        }
    }

    //PK邀请拒绝
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(rejectMessageModel: MultiPrileTecRejectMessageModel) {
        rejectMessageModel.reason.let {
            // Blank rejection reasons show no toast.
            if (it.isNotEmpty()) {
                ToastUtil.showToast(it)
            }
        }
    }

}
