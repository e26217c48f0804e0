package com.kwai.hisense.live.component.room

import app.account.AccountHolder
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kuaishou.tk.api.export.sdk.ElveLiaContainerWrapView
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import app.switchconfig.SwitchConfigManagerImpl
import app.network3.ErrorManager
import io.reactivex.functions.Consumer
import com.google.gson.Gson
import ktv.room.logging.KtvRtcStatsReporter
import roomlog.Logger2
import app.live.service.RoomEventListener
import app.audio.RtcEventListener
import elvelia.CreateViewInfo
import app.audio.soundcard.VolumeController

/**
 * K歌房间管理类
 */
open class IxreNixManager private constructor() : RoomManagerBase() {
    companion object {
        /**
         * A single shared instance, created on first access. Kotlin's default lazy makes that
         * creation synchronized.
         */
        @get:JvmName("sharedInstance")
        val instance: IxreNixManager by lazy { IxreNixManager() }

        @JvmStatic
        fun getInstance(): IxreNixManager = instance
    }

    val partHandlerMap: HashMap<Int, RoomEventListener> by lazy(PartHandlerMapFactory())

    inner class InitAndJoinRtcOnLoaded : () -> Unit {
        override fun invoke() {
            Logger2.i("IxreNixManager", "initAndJoinRtc  333333")
            initAndJoinRtc()
        }
    }

    inner class InitAndJoinRtcOnError : (String) -> Unit {
        override fun invoke(errorMsg: String) {
            Logger2.i("IxreNixManager", "initAndJoinRtc  444444")
            ToastUtil.showToast(errorMsg)
            // Unlike the failure path, the error path shows the message before leaving the room.
            exitRoom()
        }
    }

    inner class InitAndJoinRtcOnFailed : () -> Unit {
        override fun invoke() {
            Logger2.i("IxreNixManager", "initAndJoinRtc  555555")
            exitRoom()
        }
    }

    /**
     * partHandlerMap 的初始化器
     */
    class PartHandlerMapFactory : () -> HashMap<Int, RoomEventListener> {
        override fun invoke(): HashMap<Int, RoomEventListener> {
            return HashMap()
        }
    }

    /**
     * 接受上麦邀请成功
     */
    object AcceptInviteToMicSuccess : (NONE) -> Unit {
        override fun invoke(p1: NONE) {
            //do nothing
        }
    }

    /**
     * 接受上麦邀请失败
     */
    object AcceptInviteToMicError : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
            ErrorManager.handleError(p1)
        }
    }

    /**
     * 拒绝上麦邀请成功
     */
    object RejectInviteToMicSuccess : (NONE) -> Unit {
        override fun invoke(p1: NONE) {
            //do nothing
        }
    }

    /**
     * 拒绝上麦邀请失败
     */
    object RejectInviteToMicError : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
            ErrorManager.handleError(p1)
        }
    }

    /**
     * 进房请求回调
     */
    inner class RequestJoinRoomPartListener : (String?, String?) -> Unit {
        override fun invoke(p1: String?, p2: String?) {
            handleJoinRoomResult(p1, p2)
        }

    }

    /**
     * 关麦失败回调，上报关麦耗时
     */
    class CloseMicrophoneCallback(private val error: Consumer<Throwable>?,
                                  private val startTime: Long) : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
            error?.accept(p1)
            // Always reports the close as failed, with the time elapsed since startTime. For
            // example, a start at 1000 ms and a callback at 1350 ms gives 350. The error consumer
            // runs first, so if it throws, nothing is reported.
            KtvRtcStatsReporter.reportNetInterfaceResponse(false, "close_mic", System.currentTimeMillis() - startTime, p1?.message)
        }

    }

    inner class LoudnessSettingListener : ElveLiaContainerWrapView.ICreateViewListener {
        override fun onSuccess() {
            Logger2.i("setRxCompressParam", "initLoudnessSetting onSuccess ")
            val param = HashMap<String, Any>()
            // These are the same three keys that onAdjustLoudness sends, but here they are read
            // from local config. The experiment value defaults to 0.
            param["volumeRatio"] = VolumeController.getVolumeRatio()
            param["isGameMatchModel"] = playMode == IxreNixPlayMode.GAME_MATCH_MODE
            param["ktv_room_volume_exp"] = SwitchConfigManagerImpl.getInstance().getInt("ktv_room_volume_exp", 0)
            // Skipped while loudnessView is null, so no adjustment is sent until the view exists.
            loudnessView?.a<Unit>("adjustLoudness", Gson().toJson(param)) { args ->
                Logger2.i("setRxCompressParam  adjustLoudness 22", "invokeJSFunctionWithJSONString $args")
            }
        }

        override fun onFailed(e: Throwable?, info: CreateViewInfo?) {
            Logger2.i("setRxCompressParam", "initLoudnessSetting onFailed ${e?.message}  $info")
        }

        override fun onListenerCancel() {
            Logger2.i("setRxCompressParam", "initLoudnessSetting onListenerCancel ")
        }
    }

    inner class RtcEventListener_ : RtcEventListener {
        override fun onTokenPrivilegeWillExpire(p0: String?) {
            super<RtcEventListener>.onTokenPrivilegeWillExpire(p0)
            Logger2.log("IxreNixManager onTokenPrivilegeWillExpire  rtcType:$rtcType  roomId:$roomId")
            // Renews with the token already held in roomInfo rather than fetching a new one.
            // Nothing happens while rtcManager is null.
            rtcManager?.run { setToken(roomInfo?.rtcToken ?: "") }
        }

        override fun onJoinedChannel(channel: String?, uid: Int, elapsed: Int) {
            Logger2.log("IxreNixManager onJoinChannelSuccess  rtcType:$rtcType  roomId:$roomId  channel:$channel currentUserRole:${userRole?.name}")
            onRtcChannelJoined()
        }

        override fun onRejoin(channel: String?, uid: Int, elapsed: Int) {
            Logger2.log("IxreNixManager onRejoinChannelSuccess  rtcType:$rtcType  roomId:$roomId  channel:$channel channel currentUserRole:${userRole?.name}")
            // A rejoin takes the same path as a first join, so onRtcChannelJoined runs again on
            // every rejoin.
            onRtcChannelJoined()
        }

        override fun onUserStateChanged(uid: String, oldState: Int, newState: Int) {
            // 只关心自己（或 uid 为 "0"）的状态变化
            if (uid != "0" && uid != AccountHolder.getUserId()) {
                return
            }
            // Entering or leaving state 5 or 6 marks the room as reconnecting. Other transitions
            // leave the flag as it is, and nothing here clears it.
            if (oldState == 5 || newState == 5 || oldState == 6
                || newState == 6) {
                setReconnecting(true)
            }
        }

        override fun onAdjustLoudness(
            k: Boolean,
            v: Float,
            value: Int
        ) {
            val param = HashMap<String, Any>()
            param["volumeRatio"] = v
            param["isGameMatchModel"] = k
            param["ktv_room_volume_exp"] = value
            loudnessView?.a<Unit>("adjustLoudness", Gson().toJson(param)) { args ->
                Logger2.i("setRxCompressParam adjustLoudness 11", "invokeJSFunctionWithJSONString $args")
            }
        }
    }
}
