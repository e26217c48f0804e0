/*
 * Keeps a chorus player handle's cross-room media relay in step with the room's PK or battle
 * state. Room snapshots from onRoomInfo, and EventBus messages that patch pkInfo, multiPkInfo or
 * roomBattleInfo, all funnel into checkPkState. That method routes to battle, 1v1 or 2v2 handling,
 * which syncs the controller, sets relay targets or stops the PK. Relay results come back through
 * roleListener and drive voice toggles plus a one-time server report of the 1v1 connect result.
 * onStart must run before events flow, and onStop undoes its registrations and drops pending
 * reports.
 */
package com.kwai.hisense.live.component.room.handler

import app.account.AccountHolder
import chorus.ChorusPlayerHandle
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRtcChangedListener
import com.kwai.hisense.live.data.constants.KtvPrileTecMode
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.IxreNixBattleInfoMessageModel
import com.kwai.hisense.live.data.model.message.LiveMultiPkInfoMessageModel
import com.kwai.hisense.live.data.model.message.PrileTecCloseMessageModel
import com.kwai.hisense.live.data.model.message.PrileTecInfoMessageModel
import com.kwai.hisense.live.data.model.message.PrileTecInviteMessageModel
import com.kwai.hisense.live.data.model.message.MultiPrileTecInviteMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel
import com.kwai.hisense.live.module.room.priletec.v1.ui.IxreNixPrileTecReceiveInviteDialog
import com.kwai.hisense.live.module.room.priletec.v2.ui.KtvPrileTecV2InviteDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logger.Logger2
import mediarelay.MediaRelayInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.live.service.RoomEventListener
import rtclistener.RtcEventListener

class KtvPrileTecHandler : RoomEventListener {

    companion object {
        /**
         * Log tag shared by every Logger2 call in this handler.
         */
        const val TAG = "MediaRelay"
    }

    /**
     * Holds only the reportPkRtcState subscriptions made in relayPk; clearing it in onStop
     * disposes any still in flight.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Assigned only by rtcChangedListener from the manager's stateProvider; while it is null,
     * every controller call here is skipped through the safe call.
     */
    private var controller: ChorusPlayerHandle? = null
    /**
     * Latest room snapshot; the EventBus handlers overwrite single fields of this object in place
     * and change nothing while it is still null.
     */
    private var roomInfo: RoomInfo? = null
    /**
     * True once the 1v1 connect report has succeeded; reset to false wherever the PK is stopped,
     * so the next PK reports again.
     */
    private var pkReported = false
    /**
     * True while a report request is in flight; with pkReported it keeps relayPk from sending
     * overlapping or repeated reports.
     */
    private var pkConnecting = false
    /**
     * Only used to log mode changes; starting as null makes the first check always log.
     */
    private var lastPkMode: Int? = null

    //专属PK
    fun checkOneVsOnePk() {
        val pkInfo = roomInfo?.pkInfo
        // Requires that the current account is pkInfo's self user and that status is 1, 2 or 3.
        // For example, status 4 with this user matches neither branch below, so nothing is synced
        // or stopped.
        val isSelfFind = pkInfo?.selfUser?.userId == AccountHolder.getUserId() && (pkInfo?.status == 1 || pkInfo?.status == 2|| pkInfo?.status == 3)

        // The target user id falls back to an empty string, and the shadow uid is passed as a
        // string template.
        if (pkInfo != null && isSelfFind) {
            (controller)?.syncPkState(
                    pkInfo.targetUser?.userId ?: "",
                    "${pkInfo.selfShadowUid}",
                    pkInfo.targetRoomId,
                    pkInfo.targetCloseSelfVoice)
            notifyPkVoice(pkInfo)
        } else if (pkInfo == null || pkInfo.status == 0) {
            (controller)?.stopPk(IxreNixManager.getInstance().roomId)
            pkReported = false
        }
        // Applies after either branch: when the secondary RTC channel is not joined and the room
        // is not a big room, the channel is resumed, but only if PK info exists.
        if (IxreNixManager.getInstance().isRtcJoined2.not() && IxreNixManager.getInstance().isBigRoomFlag.not()) {
            if (pkInfo != null) {
                IxreNixManager.getInstance().resumeRtcChannel()
            }
        }
    }

    //多人PK
    fun checkTwoVsTwoPk() {
        //2v2 pk中需要动态设置转发列表
        val multiPkInfo = roomInfo?.multiPkInfo
           // One relay target per other player that has a non-empty roomId; all of them share the
           // self shadowUserId. The forEach runs only when multiPkInfo is non-null.
           val relayList = mutableListOf<MediaRelayInfo>()
        multiPkInfo?.otherPlayer?.forEach {
            if (it?.roomId?.isNotEmpty() == true) {
                relayList.add(MediaRelayInfo(userId = it.playerInfo?.userId ?: "", roomId = it?.roomId  ?: "", shadowUid = multiPkInfo!!.self.shadowUserId, closeSelfVoice = it.targetCloseSelfVoice))
            }
        }
        // An empty list, whether from missing info or no player with a room id, stops the PK
        // instead of setting targets.
        if (relayList.isNotEmpty()) {
            controller?.setMediaRelayTargets(relayList)
            // A target with closeSelfVoice set is added as a relay channel, and one without it is
            // removed.
            relayList.forEach{
                if(it.closeSelfVoice){
                    controller?.addRelayChannel(IxreNixManager.getInstance().roomId, it.roomId)
                }else{
                    controller?.removeRelayChannel(IxreNixManager.getInstance().roomId, it.roomId)
                }
            }
        } else {
            (controller)?.stopPk(IxreNixManager.getInstance().roomId)
        }

        if (IxreNixManager.getInstance().isRtcJoined2.not() && IxreNixManager.getInstance().isBigRoomFlag.not()) {
            if (multiPkInfo != null) {
                IxreNixManager.getInstance().resumeRtcChannel()
            }
        }
    }

    //玩法对战
    fun checkBattleState() {
        val roomBattleInfo = roomInfo?.roomBattleInfo
        val players = roomBattleInfo?.target?.players

        // Battle mode relays to at most one room, the battle target, using the first player's id.
        if (players?.isNotEmpty() == true) {
            val relayList = mutableListOf<MediaRelayInfo>()
            val target = roomBattleInfo?.target
            // The room owner uses the owner entry, and others use the singers entry matching the
            // current account. If neither is found, the shadow uid becomes an empty string.
            val self = if (IxreNixManager.getInstance().isRoomOwner) {
                roomInfo?.owner
            } else {
                roomInfo?.singers?.firstOrNull { it.userId == AccountHolder.getUserId() }
            }
            target?.let {
                if (!it.roomId.isNullOrEmpty()) {
                    if (it.players?.isNotEmpty() == true) {
                        relayList.add(MediaRelayInfo(userId = it.players.first()?.userId ?: "", roomId = it?.roomId ?: "", shadowUid = self?.shadowUserId ?: "", closeSelfVoice = it.targetCloseSelfVoice))
                    }
                }
            }

            // Reached even when the target's roomId is empty, in which case an empty target list
            // is set.
            controller?.setMediaRelayTargets(relayList)
            relayList.forEach{
                if(it.closeSelfVoice){
                    controller?.addRelayChannel(IxreNixManager.getInstance().roomId, it.roomId)
                }else{
                    controller?.removeRelayChannel(IxreNixManager.getInstance().roomId, it.roomId)
                }
            }
        } else {
            (controller)?.stopPk(IxreNixManager.getInstance().roomId)
        }

        if (IxreNixManager.getInstance().isRtcJoined2.not() && IxreNixManager.getInstance().isBigRoomFlag.not()) {
            if (roomBattleInfo != null) {
                // Unlike the PK paths, the channel is resumed only when the battle target actually
                // has players.
                if (roomBattleInfo?.target?.players?.isNotEmpty() == true) {
                    IxreNixManager.getInstance().resumeRtcChannel()
                }
            }
        }
    }

    private fun checkPkState() {
        // Battle mode is checked before ownership, so non-owner singers still get battle handling;
        // in every other mode only the owner drives PK relay.
        if (isRalraVexMode()) {
            checkBattleState()
            return
        }
        if (!IxreNixManager.getInstance().isRoomOwner) {
            return
        }
        val pkModeInfo = roomInfo?.prileTecMode
        // A missing mode is treated as PK_MODE_NONE.
        val pkMode = pkModeInfo?.pkMode ?: KtvPrileTecMode.PK_MODE_NONE.value
        if (lastPkMode == null || lastPkMode != pkMode) {
            Logger2.info(TAG, "pkMode changed：${pkModeInfo?.pkMode}")
        }
        lastPkMode = pkMode
        // No mode info, or NONE, stops the PK and clears the report flag so a later PK reports
        // again.
        if (pkModeInfo == null || pkMode == KtvPrileTecMode.PK_MODE_NONE.value) {
            controller?.stopPk(IxreNixManager.getInstance().roomId)
            pkReported = false
            return
        }
        // Mode values other than 1V1 and 2V2 reach here and do nothing.
        when (pkMode) {
            KtvPrileTecMode.PK_MODE_1V1.value -> {
                Logger2.info(TAG, "checkMultiPrileTecState  1V1")
                checkOneVsOnePk()
            }
            KtvPrileTecMode.PK_MODE_2V2.value -> {
                Logger2.info(TAG, "checkMultiPrileTecState  2V2")
                checkTwoVsTwoPk()
            }
        }

    }

    /**
     * Becoming any non-audience role re-runs the PK check, since the checks depend on the current
     * role and owner state.
     */
    private val roleListener = object : RtcEventListener {
        override fun onRoleChanged(oldRole: IxreNixUserRole,newRole: IxreNixUserRole) {
            if (newRole != IxreNixUserRole.AUDIENCE) {
                checkPkState()
            }
        }

        // Code 0 is treated as relay success and 1 as failure; any other code is ignored. Routing
        // uses the same precedence as checkPkState: battle mode first, then 2V2, otherwise 1v1.
        override fun onChannelMediaRelayEvent(code: Int, channelName: String?, errorMsg: String?, myId: String?) {
            if (isRalraVexMode()) {
                when (code) {
                    0 -> {
                        relayBattle(true, channelName, errorMsg)
                    }
                    1 -> {
                        relayBattle(false, channelName, errorMsg)
                    }
                }
            } else {
                val is2V2PkMode = roomInfo?.prileTecMode?.pkMode == KtvPrileTecMode.PK_MODE_2V2.value
                if (is2V2PkMode) {
                    when (code) {
                        0 -> {
                            relayMultiPk(true,channelName, errorMsg)
                        }
                        1 -> {
                            relayMultiPk(false, channelName, errorMsg)
                        }
                    }
                } else {
                    when (code) {
                        0 -> {
                            relayPk(true,channelName, errorMsg)
                        }
                        1 -> {
                            relayPk(false, channelName, errorMsg)
                        }
                    }
                }
            }
        }

    }

    /**
     * Each RTC change replaces the controller with the manager's current stateProvider, so later
     * calls go to the new engine.
     */
    private val rtcChangedListener = object : OnRtcChangedListener {
        override fun onRtcChanged() {
            val engine = IxreNixManager.getInstance().stateProvider
            controller = engine
        }
    }

    /**
     * Replaces the whole snapshot and re-evaluates PK state from it.
     */
    override fun onRoomInfo(roomInfo: RoomInfo, isRestore: Boolean) {
        this.roomInfo = roomInfo
        checkPkState()
    }

    override fun onStart(roomId: String) {
        // Registers for the @Subscribe handlers below; onStop must unregister the same instance.
        EventBus.getDefault().register(this)
        IxreNixManager.getInstance().addUserRoleListener(roleListener)
        IxreNixManager.getInstance().addRtcListener(rtcChangedListener)
    }

    private fun notifyPkVoice(pkInfo: RoomPkInfoModel) {
        // targetCloseSelfVoice set stops voice to the target room, and otherwise voice is started.
        if (pkInfo.targetCloseSelfVoice) {
            controller?.stopPkVoice(IxreNixManager.getInstance().roomId, pkInfo.targetRoomId)
        } else {
            controller?.startPkVoice(IxreNixManager.getInstance().roomId, pkInfo.targetRoomId)
        }

    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        IxreNixManager.getInstance().removeUserRoleListener(roleListener)
        IxreNixManager.getInstance().removeRtcListener(rtcChangedListener)
        // Disposes pending report calls so their callbacks cannot flip pkReported or pkConnecting
        // after stop.
        disposables.clear()
    }

    //PK邀请开始事件，主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: PrileTecInfoMessageModel) {
        // If no snapshot exists yet, the update is dropped, but checkPkState still runs against
        // the null state.
        roomInfo?.let {
            it.pkInfo = messageModel.pkInfo
        }
        checkPkState()
    }

    //多人PK邀请开始事件，主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: LiveMultiPkInfoMessageModel) {
        roomInfo?.let {
            it.multiPkInfo = messageModel.pkInfo
        }
        checkPkState()
    }

    //玩法PK邀请开始事件，主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: IxreNixBattleInfoMessageModel) {
        roomInfo?.let {
            it.roomBattleInfo = messageModel.battleInfo
        }
        checkPkState()
    }

    //PK邀请结束事件，主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: PrileTecCloseMessageModel) {
        // The toast appears only for the room owner, and only when the closed pkId matches the
        // current PK.
        if (roomInfo?.pkInfo?.pkId == messageModel.pkId) {
            if (IxreNixManager.getInstance().isRoomOwner) {
                ToastUtil.showToast(messageModel.reason)
            }
        }
    }

    //PK接收到邀请事件，主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: PrileTecInviteMessageModel) {
        // The dialog is shown on the top activity; the invite is dropped when there is none.
        HisenseActivityManager.getTopActivity()?.let {
            IxreNixPrileTecReceiveInviteDialog(it)
                    .bind(messageModel)
                    .show()
        }
    }

    //多人PK接收到邀请事件，主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(messageModel: MultiPrileTecInviteMessageModel) {
        HisenseActivityManager.getTopActivity()?.let {
            KtvPrileTecV2InviteDialog(it)
                .bind(messageModel)
                .show()
        }
    }

    private fun isRalraVexMode(): Boolean {
        // Battle handling needs a non-audience role in either the order-song hall or the companion
        // play mode.
        return IxreNixManager.getInstance().userRole != IxreNixUserRole.AUDIENCE &&
                (IxreNixManager.getInstance().playMode == IxreNixPlayMode.ORDER_SONG_HALL_MODE || IxreNixManager.getInstance().playMode == IxreNixPlayMode.PLAY_COMPANION_MODE)
    }

    private fun relayBattle(isSuccess: Boolean, channelName: String?, errorMsg: String?) {
        val roomBattleInfo = roomInfo?.roomBattleInfo
        // No target players means the battle has ended, so the PK is stopped.
        if (roomBattleInfo != null && roomBattleInfo.target?.players?.isNotEmpty() == true) {
            // Statuses outside 0 to 3 leave the current voice state untouched.
            if (roomBattleInfo.status != 0 && roomBattleInfo.status != 1 && roomBattleInfo.status != 2 && roomBattleInfo.status != 3) {
                return
            }
            if (roomBattleInfo.target.targetCloseSelfVoice) {
                controller?.stopPkVoice(IxreNixManager.getInstance().roomId, roomBattleInfo.target.roomId)
            } else {
                controller?.startPkVoice(IxreNixManager.getInstance().roomId, roomBattleInfo.target.roomId)
            }
        } else {
            controller?.stopPk(IxreNixManager.getInstance().roomId)
        }
    }
    
    private fun relayPk(isSuccess: Boolean, channelName: String?, errorMsg: String?) {
        val pkInfo = roomInfo?.pkInfo
        // A null pkInfo or status 0 falls to the else branch, which stops the PK and resets the
        // report flag.
        if (pkInfo != null && pkInfo.status != 0) {
            if (pkInfo.status != 1 && pkInfo.status != 2 && pkInfo.status != 3) {
                return
            }
            notifyPkVoice(pkInfo)
            // Example: the first relay event succeeds, so params become pkId and status "1", and
            // pkConnecting blocks duplicate reports. Success sets pkReported, so later events only
            // toggle voice. Failure clears only pkConnecting, so the next relay event retries the
            // report.
            if (pkReported.not() && pkConnecting.not()) {
                Logger2.info(TAG, "onPrileTecRtcConnectStateChanged  isSuccess:$isSuccess")
                pkConnecting = true
                val params = HashMap<String, Any>()
                params["pkId"] = pkInfo.pkId.toString()
                params["status"] = if (isSuccess) "1" else "0"
                // The request runs on the IO scheduler and its callbacks run on the main thread,
                // so both flags are only changed on the main thread, like the event handlers.
                disposables.add(IxreNixDataClient.dataClient.reportPkRtcState(params).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe({
                            pkReported = true
                            pkConnecting = false
                        }, {
                            pkConnecting = false
                        }))
            }
        } else {
            controller?.stopPk(IxreNixManager.getInstance().roomId)
            pkReported = false
        }
    }

    private fun relayMultiPk(isSuccess: Boolean, channelName: String?, errorMsg: String?) {
        val multiPkInfo = roomInfo?.multiPkInfo
        // No multi-PK info or no other players stops the PK.
        if (multiPkInfo == null || multiPkInfo.otherPlayer.isNullOrEmpty()) {
            controller?.stopPk(IxreNixManager.getInstance().roomId)
        } else {
            // Statuses 0 to 3 re-apply each player's add or remove decision; other statuses leave
            // the channels as they are.
            if (multiPkInfo.status != 0 && multiPkInfo.status != 1 && multiPkInfo.status != 2 && multiPkInfo.status != 3) {
                return
            }
            multiPkInfo.otherPlayer?.forEach {
                if (it?.roomId?.isEmpty() == false) {
                    if (it.targetCloseSelfVoice) {
                        controller?.addRelayChannel(IxreNixManager.getInstance().roomId, it?.roomId ?: "")
                    } else {
                        controller?.removeRelayChannel(IxreNixManager.getInstance().roomId, it?.roomId ?: "")
                    }
                }
            }
        }
    }


}
