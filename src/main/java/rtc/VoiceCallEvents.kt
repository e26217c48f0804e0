/*
 * Declares one extension function on RtcEventCallback for each call event, covering connection,
 * room, user, audio, video, network, recording and data notifications. Every body is empty, so a
 * call has no effect and returns Unit whatever arguments it receives. No function reads its
 * parameters, shares state or depends on call order. Related ids and flags use different types:
 * onUserJoined takes a String uid, while onUserOffline and onVideoSizeChanged take an Int uid. The
 * mic and camera status arrive as Int, while mute arrives as Boolean.
 */
package rtc

import app.rtc.stats.RemoteAudioStats
import app.rtc.stats.RtcVideoInfo
import com.zalmevik.features.social.voicecall.component.rtc.model.AiVoiceCallAudioStatus
import com.zalmevik.features.social.voicecall.component.rtc.model.AiVoiceCallProgressStreamData
import com.zalmevik.features.ktv.duet.component.constants.IxreNixUserRole

/**
 * RtcEventCallback 各事件的默认空实现
 */

/**
 * 网络断开连接
 */
fun RtcEventCallback.onConnectionLost() {
}

/**
 * 网络状态信息
 */
fun RtcEventCallback.onNetworkInfo(stats: RtcVideoInfo?) {
}

/**
 * 远端音频状态变更
 */
fun RtcEventCallback.onRemoteAudioStateChanged(uid: String?, state: Int, reason: Int) {
}

/**
 * 远端视频状态变更
 */
fun RtcEventCallback.onRemoteVideoStateChanged(uid: String?, state: Int, reason: Int) {
}

/**
 * 本地视频统计数据
 */
fun RtcEventCallback.onLocalVideoStats(sentBitrate: Int, sentFrameRate: Int, capturedFrameRate: Int, height: Int, width: Int) {
}

/**
 * SDK 警告
 */
fun RtcEventCallback.onWarning(warning: String?) {
}

/**
 * 远端用户加入房间
 * @param uid 远端用户 ID
 */
fun RtcEventCallback.onUserJoined(uid: String, elapsed: Int) {
}

/**
 * 远端用户离开房间
 * @param uid 远端用户 ID
 */
fun RtcEventCallback.onUserOffline(uid: Int) {
}

/**
 * RoomJoined房间连接成功
 *
 */

fun RtcEventCallback.onRoomJoined() {
}

/**
 * AudioRouteChanged
 *
 */
fun RtcEventCallback.onAudioRouteChanged(route: Int, oldRoute: Int) {
}

/**
 * 音频状态变更
 */
fun RtcEventCallback.onAudioStatusChanged(status: AiVoiceCallAudioStatus, subStatus: Int) {
}

/**
 * 活跃说话人列表变更
 */
fun RtcEventCallback.onActiveSpeakersChanged(speakers: ArrayList<String>, totalNum: Int) {
}

/**
 * This is a generic hook that carries a numeric code and three nullable strings. Like the others,
 * it ignores every argument, so null strings are accepted and dropped.
 */
fun RtcEventCallback.onEventNotified(code: Int, event: String?, detail: String?, extra: String?) {
}

/**
 * 用户角色广播回调
 */
fun RtcEventCallback.onUserRoleChanged(oldRole: IxreNixUserRole, newRole: IxreNixUserRole) {
}

/**
 * 正在重连房间
 */
fun RtcEventCallback.onRoomReconnecting() {
}

/**
 * 网络质量变化
 */
fun RtcEventCallback.onNetworkQualityChanged(downlink: Int, uplink: Int) {
}

/**
 * AudioMixingFinished回调（音乐混音功能）
 */
fun RtcEventCallback.onAudioMixingFinished(errorCode: Int) {
}

/**
 * StreamPublished流发布结果
 */
fun RtcEventCallback.onStreamPublished(channel: String, timeMs: Long, result: Int) {
}

/**
 * VideoStopped视频停止回调
 */
fun RtcEventCallback.onVideoStopped(reason: Int) {
}

/**
 * 录制状态变更回调
 */
fun RtcEventCallback.onRecordingStateChanged(state: Int) {
}

/**
 * on sound effect finished
 */
fun RtcEventCallback.onSoundEffectFinished(soundId: Int) {
}

/**
 * 开始屏幕共享回调
 */
fun RtcEventCallback.onScreenShareStarted() {
}

/**
 * 有新的第一帧关键帧对外回调
 */
fun RtcEventCallback.onFirstFrameRendered(width: Int, height: Int) {
}

/**
 * 设置全局静音/解除全局静音
 * @param isMute true=静音, false=取消静音
 */
fun RtcEventCallback.onMuteChanged(isMute: Boolean) {
}

/**
 * 麦克风状态变更
 */
fun RtcEventCallback.onMicStatusChanged(isOpen: Int) {
}

/**
 * 摄像头状态变更
 */
fun RtcEventCallback.onCameraStatusChanged(isOpen: Int) {
}

/**
 * 房间关闭
 */
fun RtcEventCallback.onRoomClosed() {
}

/**
 * 房间恢复
 */
fun RtcEventCallback.onRoomResumed() {
}

/**
 * 远端用户视频状态通知回调
 */
fun RtcEventCallback.onUserVideoStateChanged(uid: String, videoState: Int, reason: Int) {
}

/**
 * 通话结束
 */
fun RtcEventCallback.onCallEnded(reason: Int) {
}

/**
 * 进度更新
 */
fun RtcEventCallback.onProgressUpdated(data: AiVoiceCallProgressStreamData) {
}

/**
 * on data received
 */
fun RtcEventCallback.onDataReceived(uid: String?, label: String?, timestamp: Int, data: ByteArray) {
}

/**
 * 收到远端字幕数据
 */
fun RtcEventCallback.onSubtitleReceived(uid: String?, subtitleType: Int, subtitleMode: Int) {
}

/**
 * 视频分辨率变化
 */
fun RtcEventCallback.onVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {
}

/**
 * 数据报告事件回调
 */
fun RtcEventCallback.onStatsReported(stats: RemoteAudioStats) {
}

/**
 * 智能体状态变更
 */
fun RtcEventCallback.onAgentStateChanged(agentState: Int, isUserSpeaking: Boolean) {
}
