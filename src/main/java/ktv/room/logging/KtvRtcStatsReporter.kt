/*
 * Collects telemetry for a KTV room and sends each event through KanasReporter as a flat string
 * map, or in one case as a single JSON string. The current room id and other ambient values, such
 * as network, foreground state, user role and rtc type, are read from IxreNixManager and other
 * services through private getters at the moment of each call. Most methods simply fill a fresh
 * HashMap and report it. A smaller group shares mutable state on this singleton. nodeTimestamps
 * deduplicates start nodes. reportConnectState and accumulateConnectDuration track timers,
 * reconnect counts and connected time. reportQosInfo caches the parsed QoS info and net score that
 * the other reports attach. reportLoudnessState stores per-action params that
 * reportStartSingStatus later replays. The init block clears the node map and the QoS throttle
 * whenever a room starts or closes.
 */
package ktv.room.logging

import app.analytics.KanasReporter
import app.audio.soundcard.VolumeController
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.logging2.LogLevel
import app.logging2.Logger2
import app.netscore.ProcessInitHelper
import xy.NetworkUtil
import service.ServiceLocator
import app.userinfo2.UserInfoProvider
import app.util6.AppContextHolder
import app.util6.JsonUtils
import app.util8.NetworkUtils2
import com.zalmevik.feature.api.ktv.listener.OnIxreNixClosedListener
import com.zalmevik.feature.api.ktv.listener.OnStartIxreNixListener
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.chat.kwailink.base.KwaiLinkGlobal
import com.kwai.hisense.live.component.zennorio.ZennoRioPushVideoStatus
import com.kwai.hisense.live.component.controller.impl.arya.qos.AryaQosInfo
import com.kwai.hisense.live.component.controller.impl.arya.qos.NewAryaQosInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.KtvPrileTecMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel
import com.kwai.hisense.live.module.room.priletec.v2.model.LiveMultiPkInfoModel
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleInfoModel
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.internal.client.MessageSDKClient
import com.kwai.video.krtc.rtcengine.RtcEngineKtpRecvPackets
import com.kwai.video.krtc.rtcengine.RtcEngineNewQosStat

object KtvRtcStatsReporter {
  /**
   * Maps the manager's current role to a numeric code: OWNER gives 2, GUEST gives 1, and any other
   * value gives 0.
   */
  private val userRoleCode: Int
    get() {
      val userRole = IxreNixManager.getInstance().userRole
      return if (IxreNixUserRole.OWNER == userRole) {
        2
      } else if (IxreNixUserRole.GUEST == userRole) {
        1
      } else {
        0
      }
    }

  /**
   * A getter, so each report carries the room id current at the moment of the call rather than one
   * captured earlier.
   */
  private val currentRoomId: String
    get() = IxreNixManager.getInstance().roomId

  /**
   * Gives "0" when the app is in the foreground and "1" when it is in the background.
   */
  private val foregroundState: String
    get() =
        if (ServiceLocator.getService(AppFeatureApi::class.java).isAppOnForeground)
            "0"
        else
            "1"

  /**
   * Builds a new one-entry map on every access. Callers merge it with putAll just before sending.
   */
  private val rtcTypeParams: Map<String, String>
    get() {
      val params: MutableMap<String, String> = HashMap()
      params["rtc_type"] = IxreNixManager.getInstance().rtcType.toString()
      return params
    }

  /**
   * A null desc is sent as an empty string, so the desc key is present in every event.
   */
  fun reportNetDataError(interfaceName: String, desc: String?) {
    val params: MutableMap<String?, String?> = HashMap()
    params["room_id"] = currentRoomId
    params["net_state"] = netState
    params["interface"] = interfaceName
    params["desc"] = desc ?: ""
    KanasReporter.reportCustomStatWithMap("KTV_NET_DATA_ERROR", params, false)
  }

  /**
   * is_success is "0" for success and "1" for failure. The reason key is added only on failure,
   * with a null desc sent as an empty string.
   */
  fun reportNetInterfaceResponse(
      isSuccess: Boolean,
      interfaceName: String,
      interface_cost_time: Long,
      desc: String? = null
  ) {
    val params: MutableMap<String?, String?> = HashMap()
    params["room_id"] = currentRoomId
    params["net_state"] = netState
    params["is_success"] = if (isSuccess) "0" else "1"
    params["interface"] = interfaceName
    params["cost"] = interface_cost_time.toString()
    if (!isSuccess) {
      params["reason"] = desc ?: ""
    }
    KanasReporter.reportCustomStatWithMap("KTV_NET_INTERFACE_RESPONSE_TIME", params, false)
  }

  /**
   * klink_state is "0" only when MessageSDKClient reports link state 2, and "1" for any other
   * value. klink_quic uses the opposite sense: "1" means QUIC is in use. The third reporter
   * argument is true here, the same flag reportConnectState sets only for Destroyed.
   */
  fun reportKlinkState(roomId: String) {
    val params: MutableMap<String?, String?> = HashMap()
    params["user_id"] = UserInfoProvider.getUserId()
    params["room_id"] = roomId
    params["klink_state"] = if (MessageSDKClient.getLinkConnectState() == 2) "0" else "1"
    params["klink_quic"] = if (KwaiLinkGlobal.isUseQuic()) "1" else "0"
    params["net_state"] = netState
    params["outside"] = if (IxreNixManager.getInstance().isHost) "1" else "0"
    KanasReporter.reportCustomStatWithMap("KTV_ROOM_KLINK_STATE", params, true)
  }

  /**
   * Unlike reportKlinkState, the connection result and cost come from the caller rather than being
   * queried. Both are sent unchanged.
   */
  fun reportKlinkReconnect(roomId: String, cost: Long, isConnected: Boolean) {
    val params: MutableMap<String?, String?> = HashMap()
    params["user_id"] = UserInfoProvider.getUserId()
    params["room_id"] = roomId
    params["klink_state"] = if (isConnected) "0" else "1"
    params["net_state"] = netState
    params["is_foreground"] = foregroundState
    params["cost"] = cost.toString()
    KanasReporter.reportCustomStatWithMap("KTV_ROOM_KLINK_RECONNECT", params, true)
  }

  /**
   * Gives "0" when a network is available and "1" otherwise, matching the "0 = healthy" convention
   * used by most flags here.
   */
  private val netState: String
    get() = if (NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())) "0" else "1"

  /**
   * Reads KwaiIMManager's state, not MessageSDKClient's. Only state 2 maps to "0".
   */
  private val klinkConnectState: String
    get() = if (KwaiIMManager.getInstance().connectState == 2) "0" else "1"

  /**
   * status is the literal word "success" or "fail", not a 0/1 flag. A null error code becomes an
   * empty string.
   */
  fun reportJoinChannel(success: Boolean, errorCode: String?) {
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["status"] = if (success) "success" else "fail"
    param["error_code"] = errorCode ?: ""
    KanasReporter.reportCustomStatWithMap("ROOM_JOIN_CHANNEL", param, false)
  }

  /**
   * Each node is reported once per room, until a room start or close clears the map. duration is
   * the time in ms since IxreNixManager.duration; for example, that value plus 2 500 gives "2500".
   */
  fun reportRtcStart(node: String) {
    // nodeTimestamps is shared with reportPageStart and with reportConnectState's "rtc_connect"
    // entry. A node name recorded by any of them blocks a repeat from the others until the map is
    // cleared.
    if (nodeTimestamps.contains(node)) {
      return
    }
    val current = System.currentTimeMillis()
    // Elapsed milliseconds since the manager's duration value, which this code uses as the start
    // timestamp.
    val invokeDuration = current - IxreNixManager.getInstance().duration
    IxreNixLogger.logText("log" + "  node:" + node + "  duration:" + invokeDuration)
    nodeTimestamps[node] = invokeDuration
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["duration"] = invokeDuration.toString()
    param["node"] = node
    // has_token is "1" only when launch params exist and carry a non-empty rtcToken. A null
    // launch-params object, a null token or an empty token all give "0".
    param["has_token"] = if (IxreNixManager.getInstance().launchParams?.rtcToken.isNullOrEmpty()) "0" else "1"
    KanasReporter.reportCustomStatWithMap("ROOM_RTC_START", param, false)
  }

  /**
   * Follows the same steps and uses the same shared dedup map as reportRtcStart. Only the event
   * name differs.
   */
  fun reportPageStart(node: String) {
    if (nodeTimestamps.contains(node)) {
      return
    }
    val current = System.currentTimeMillis()
    val invokeDuration = current - IxreNixManager.getInstance().duration
    IxreNixLogger.logText("log" + "  node:" + node + "  duration:" + invokeDuration)
    nodeTimestamps[node] = invokeDuration
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["duration"] = invokeDuration.toString()
    param["node"] = node
    param["has_token"] = if (IxreNixManager.getInstance().launchParams?.rtcToken.isNullOrEmpty()) "0" else "1"
    KanasReporter.reportCustomStatWithMap("ROOM_PAGE_START", param, false)
  }

  /**
   * Sent with the numeric role code from userRoleCode (2, 1 or 0), not the raw role.
   */
  fun reportAryaConnectLost() {
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["net_state"] = netState
    param["user_role"] = userRoleCode.toString()
    KanasReporter.reportCustomStatWithMap("KTV_ARYA_CONNECT_LOST", param, false)
  }

  /**
   * cost is included only when positive, so a cost of 0 or below omits the key. The reason key is
   * sent every time.
   */
  fun reportAryaReconnectState(cState: Int, cost: Long, failReason: Int) {
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["net_state"] = netState
    param["c_state"] = cState.toString()
    if (cost > 0) {
      param["cost"] = cost.toString()
    }
    param["reason"] = failReason.toString()
    param["user_role"] = userRoleCode.toString()
    KanasReporter.reportCustomStatWithMap("KTV_ARYA_RECONNECT_STATE", param, false)
  }

  /**
   * The default failReason of -1 stands for "no reason". Only values of 0 or more are added to the
   * event.
   */
  fun reportAryaRoleState(isSuccess: Boolean, oldRole: Int, targetRole: Int, failReason: Int = -1) {
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["is_success"] = if (isSuccess) "0" else "1"
    param["old_role"] = oldRole.toString()
    param["target_role"] = targetRole.toString()
    if (failReason >= 0) {
      param["reason"] = failReason.toString()
    }
    KanasReporter.reportCustomStatWithMap("KTV_ARYA_ROLE_STATE", param, false)
  }

  /**
   * Reports successes as well as failures through is_success ("0" = success). scene defaults to
   * "sing", type is fixed to "ktv_room", and null strings are sent as empty strings.
   */
  fun reportResourceDownloadFailed(
      isSuccess: Boolean,
      url: String?,
      reason: String?,
      resourceId: String?,
      scene: String = "sing",
  ) {
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["type"] = "ktv_room"
    param["scene"] = scene
    param["net_state"] = netState
    param["is_success"] = if (isSuccess) "0" else "1"
    param["url"] = url ?: ""
    param["reason"] = reason ?: ""
    param["resource_id"] = resourceId ?: ""
    KanasReporter.reportCustomStatWithMap("KTV_RESOURCE_DOWNLOAD_FAILED", param, false)
  }

  /**
   * ready is forwarded as the caller's string. type is sent as its decimal text.
   */
  fun reportGiftDepNotReady(ready: String, type: Int) {
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["ready"] = ready
    param["type"] = type.toString()
    KanasReporter.reportCustomStatWithMap("KTV_YTECH_GIFT_DEP_NOT_READY", param, false)
  }

  fun reportKlinkMessageState() {
    // Sends only when the KwaiIMManager state is 2. For any other state the call does nothing.
    if ("0" != klinkConnectState) {
      return
    }
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["net_state"] = netState
    val roomInfo = IxreNixManager.getInstance().roomInfo
    // user_count falls back to "0" when the room info is not loaded.
    param["user_count"] = if (roomInfo != null) roomInfo.allUserCnt.toString() else "0"
    param["is_foreground"] = foregroundState
    KanasReporter.reportCustomStatWithMap("KTV_KLINK_MESSAGE_STATE", param, false)
  }

  /**
   * Runs under the object's monitor, as does accumulateConnectDuration, so two connection
   * callbacks cannot interleave their updates of the shared timers and counters. The order of
   * steps matters: timers are adjusted first, then durations are accumulated, then the report is
   * built. lastConnectState is replaced only just before sending.
   */
  @Synchronized
  fun reportConnectState(
      stateString: String,
      reason: Int,
      reasonString: String,
      packetsArray: Array<RtcEngineKtpRecvPackets?>?
  ) {
    // FallbackTcp restarts the rtc timer here, and again after reporting, where the connected
    // totals are also zeroed.
    if (stateString == "FallbackTcp") {
      joinRtcStartTime = System.currentTimeMillis()
    }
    // Joined starts a fresh session. Removing rtc_connect makes the next Connected count as
    // first_connected "1". The reconnect timer, reconnect count and cached QoS info are reset as
    // well.
    if (stateString == "Joined") {
      if (nodeTimestamps.contains("rtc_connect")) {
        nodeTimestamps.remove("rtc_connect")
      }
      joinRtcStartTime = System.currentTimeMillis()
      reconnectStartTime = -1
      reconnectCount = 0
      ktpQosInfo = null
    }
    // For any of these states, the start of a loss is recorded only when the device reports no
    // connectivity and no loss is already open (networkLostTime <= 0). This keeps the earliest
    // loss time rather than moving it forward on each callback.
    if (("Connected" == stateString || "Reconnecting" == stateString || "ConnectFailed" == stateString || "Disconnected" == stateString || "Lost" == stateString || "Error" == stateString) && !NetworkUtils2.isNetworkConnected() && networkLostTime <= 0L) {
      onNetworkLost(2)
    }
    // On Destroyed, an open loss is closed through onNetworkAvailable. That shifts
    // joinRtcStartTime forward by the time spent offline.
    if ("Destroyed" == stateString && networkLostTime > 0L) {
      onNetworkAvailable(1)
    }
    // Must run before lastConnectState is overwritten below, because it compares the new state
    // against the previous one to open or close a connected span.
    accumulateConnectDuration(stateString, packetsArray)
    // Only Destroyed sets the reporter's third argument to true.
    val needNow = "Destroyed" == stateString
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["user_role"] = userRoleCode.toString()
    param["state"] = stateString
    param["reason"] = reason.toString()
    param["reasonString"] = reasonString
    val roomManager = IxreNixManager.getInstance()
    // voiceVolume is turned into text through a null-safe toString, so a missing rtc manager gives
    // the string "null".
    param["current_state"] = roomManager.rtcManager?.voiceVolume.toString()
    // Taken from the last QoS info parsed by reportQosInfo. It is absent right after Joined clears
    // the cache.
    ktpQosInfo?.let { param["ktpTransportProtocol"] = it.ktpTransportProtocol.toString() }
    // -1 means no score has been fetched yet. netScore is assigned only in reportQosInfo.
    if (netScore != -1) {
      param["net_score"] = netScore.toString()
    }
    // Time since the room's start timestamp. It is also stored as the rtc_connect node value and
    // used for the debug per-second rates.
    val duration = System.currentTimeMillis() - roomManager.duration
    param["duration"] = duration.toString()
    // Sent only after some state has set joinRtcStartTime. Offline spans are excluded, because
    // onNetworkAvailable moves the start forward. For example, a start at 10000 with a 3000 ms
    // loss becomes 13000, so a report at 20000 gives "7000".
    if (joinRtcStartTime > 0) {
      val rtcDuration = System.currentTimeMillis() - joinRtcStartTime
      param["rtcDuration"] = rtcDuration.toString()
    }

    // Totals kept by accumulateConnectDuration. When this state just left Connected, they already
    // include that span.
    param["connectDuration"] = connectDuration.toString()
    param["validConnectDuration"] = validConnectDuration.toString()

    // Measures from the last Reconnecting callback to its outcome. It applies only when the
    // previous state was Reconnecting. For example, Reconnecting at 5000 followed by Connected at
    // 6200 gives reconnect_cost "1200".
    if ("Reconnecting" == lastConnectState &&
      ("ConnectFailed" == stateString ||
          "Connected" == stateString)
    ) {
      var count: Long = -1
      if (reconnectStartTime > 0) {
        count = System.currentTimeMillis() - reconnectStartTime
      }
      if (count > 0) {
        param["reconnect_cost"] = count.toString()
      }
    }
    // first_connected is "1" for the first Connected since the map was cleared (room start or
    // close) or since Joined removed the node. Later Connected states give "0".
    if (stateString == "Connected") {
      if (!nodeTimestamps.contains("rtc_connect")) {
        param["first_connected"] = "1"
        nodeTimestamps["rtc_connect"] = duration
      } else {
        param["first_connected"] = "0"
      }
    }
    // reconnect_count keeps growing across Reconnecting states and is reset only by Joined.
    // reconnect_interval is the gap since the previous reconnect start. The start is then moved to
    // now, which serves both the next interval and reconnect_cost.
    if (stateString == "Reconnecting") {
      param["reconnect_count"] = (++reconnectCount).toString()

      if (reconnectStartTime > 0) {
        val interval = System.currentTimeMillis() - reconnectStartTime
        param["reconnect_interval"] = interval.toString()
      }

      reconnectStartTime = System.currentTimeMillis()
    }

    // Only the first array element is reported. Debug builds add average rates over the whole room
    // duration. For example, 500000 total bytes over 10000 ms gives 50000.0 bytes per second.
    if (packetsArray != null && packetsArray.isNotEmpty()) {
      val packet = packetsArray[0]
      param["sessionId"] = packet!!.sessionId.toString()
      param["receivedPackets"] = packet.receivedPackets.toString()
      param["receivedBytes"] = packet.receivedBytes.toString()
      param["totalReceivedPackets"] = packet.totalReceivedPackets.toString()
      param["totalReceivedBytes"] = packet.totalReceivedBytes.toString()
      if (AppContextHolder.isDebuggable()) {
        param["bytes_ps"] = (packet.totalReceivedBytes.toFloat() / (duration.toFloat() / 1000f)).toString()
        param["packets_ps"] = (packet.totalReceivedPackets.toFloat() / (duration.toFloat() / 1000f)).toString()
      }
    }
    // Gives the array length as text, or "null" when no array was passed.
    param["packets_size"] = packetsArray?.size.toString() + ""
    if (AppContextHolder.isDebuggable()) {
      IxreNixLogger.logWithTag("rtcdebug", "ConnectState:  $param")
    }
    param.putAll(rtcTypeParams)
    // Replaced only after accumulation and the reconnect_cost check have read the previous value.
    // reportLoudnessState also reads it to require a Connected state.
    lastConnectState = stateString
    KanasReporter.reportCustomStatWithMap("KTV_ARYA_CONNECT_STATE", param, needNow)
    // Runs after sending, so the FallbackTcp event still carries the totals from before the
    // fallback. The next report starts again from zero.
    if (stateString == "FallbackTcp") {
      joinRtcStartTime = System.currentTimeMillis()
      connectDuration = 0
      validConnectDuration = 0
    }
  }

  // Sums up time spent connected, and the part of it with enough received traffic.
  @Synchronized
  private fun accumulateConnectDuration(
      stateString: String,
      packetsArray: Array<RtcEngineKtpRecvPackets?>?,
  ) {
    // The first element of the array, or null when the array is null or empty.
    val packets = packetsArray?.let {
      if (it.isEmpty()) {
        null
      } else {
        it[0]
      }
    }

    // FallbackTcp leaves every counter and any open span untouched here. reportConnectState zeroes
    // the totals itself after reporting.
    if (stateString == "FallbackTcp") {
      return
    }

    // Entering Connected from another state opens a span, recording the time and the cumulative
    // counters as a baseline (0 when no packets are given). A repeated Connected keeps the
    // original start.
    if (stateString == "Connected" && this.lastConnectState != "Connected") {
      this.connectStartTime = System.currentTimeMillis()
      this.startReceivedPackets = packets?.totalReceivedPackets ?: 0
      this.startReceivedBytes = packets?.totalReceivedBytes ?: 0
    } else if (stateString != "Connected" && this.connectStartTime > 0) {
      val connectDuration = System.currentTimeMillis() - this.connectStartTime
      this.connectDuration += connectDuration
      this.connectStartTime = -1L
      packets?.run {
        val receivedPackets = (this.totalReceivedPackets - startReceivedPackets).toFloat()
        val receivedBytes = (this.totalReceivedBytes - startReceivedBytes).toFloat()

        val receivedPacketsPs = receivedPackets / (connectDuration / 1000f)
        val receivedBytesPs = receivedBytes / (connectDuration / 1000f)
        val roomManager = IxreNixManager.getInstance()

        val minReceivedPacketsPs = (roomManager.joinConfig?.minReceivedPacketsPS ?: 0).toFloat()
        val minReceivedBytesPs = (roomManager.joinConfig?.minReceivedBytesPS ?: 0).toFloat()

        if (receivedPacketsPs >= minReceivedPacketsPs && receivedBytesPs >= minReceivedBytesPs) {
          validConnectDuration += connectDuration
        }
      }
    } else if (stateString == "Joined" || (stateString != "Connected" && this.connectDuration <= 0L)) {
      this.connectStartTime = -1L
      this.connectDuration = 0
      this.validConnectDuration = 0
      this.startReceivedPackets = -1L
      this.startReceivedBytes = -1L
    }

    if (AppContextHolder.isDebuggable()) {
      IxreNixLogger.logText(
          "rtcdebug" + "  onConnectionStateChanged  stateString：" + stateString + "   connectDuration:" + this.connectDuration + "  validConnectDuration:" + validConnectDuration + "  totalReceivedPackets:" + packets?.totalReceivedPackets + "  totalReceivedBytes:" + packets?.totalReceivedBytes + "  "
      )
    }
  }

  /**
   * Sends one JSON string rather than a string map. It contains the room id, the gainExp from the
   * last accepted loudness report (-1 if none), the current volume ratio, and one nested map per
   * stored action, keyed by the action name.
   */
  fun reportStartSingStatus() {
        var monoMaxVolume = VolumeController.getVolumeRatio();
        var param: MutableMap<String, Any?> = HashMap();
        param["room_id"] = currentRoomId;
        param["gainExp"] = gainExp.toString();
        param["volumeRatio"] = monoMaxVolume.toString();
        // singLoudnessParams is filled only by reportLoudnessState. Nothing in this object removes
        // entries, including the room start and close listeners.
        if (singLoudnessParams.isNotEmpty()) {
            singLoudnessParams.entries.forEach {
                param.put(it.key, it.value);
            }

        }
        if (AppContextHolder.isDebuggable()) {
            IxreNixLogger.logWithTag("rtcdebug", "reportStartSingStatus:  $param");
        }
        KanasReporter.reportCustomStatWithValue("KTV_RTC_SING_LOUDNESS_STATE", JsonUtils.toJson(param), false);
    }

  fun reportLoudnessState(
      action: String,
      gainExp: Int,
      monoMaxVolume: Float,
      lastConnectionState: Int?,
      paramsMap: HashMap<String, String>
  ) {
    // Each action is reported at most once for the life of the stored map. The check comes before
    // storing, so a call dropped by the next check leaves the action free to be reported later.
    if (KtvRtcStatsReporter.singLoudnessParams.containsKey(action)) {
      return
    }
    // Accepts loudness reports only while the last connection state is Connected.
    if (lastConnectState != "Connected") {
      return
    }
    // The params and gainExp are stored only after both checks pass. They are the values that
    // reportStartSingStatus replays.
    this.singLoudnessParams[action] = paramsMap
    this.gainExp = gainExp
    var param: MutableMap<String?, String?> = HashMap();
    param["room_id"] = currentRoomId;
    param["action"] = action;
    param["gainExp"] = gainExp.toString();
    param["volumeRatio"] = monoMaxVolume.toString();
    // A null lastConnectionState is sent as the text "null" through string interpolation.
    param["lastConnectionState"] = "$lastConnectionState";
    param["lastState"] = lastConnectState;
    // Merged last, so the caller's entries override any built-in key with the same name.
    param.putAll(paramsMap);
    if (AppContextHolder.isDebuggable()) {
        IxreNixLogger.logWithTag("rtcdebug", "reportLoudnessState:  $param");
    }
    KanasReporter.reportCustomStatWithMap("KTV_RTC_LOUDNESS_STATE", param, false);
  }

  // klink msg monitoring
  fun reportKlinkMsgStatus(retrieveCnt: Int, dropCnt: Int, avgDelay: Int, maxDelay: Int, minDelay: Int, clockDiff: Long) {

    // Every counter is forwarded unchanged. from carries the manager's member count.
    var param: MutableMap<String?, String?> = HashMap();
    param["room_id"] = currentRoomId;
    param["retrieve_cnt"] = retrieveCnt.toString();
    param["drop_cnt"] = dropCnt.toString();
    param["avg_delay"] = avgDelay.toString();
    param["min_delay"] = minDelay.toString();
    param["max_delay"] = maxDelay.toString();
    param["clock_diff"] = clockDiff.toString();
    param["from"] = IxreNixManager.getInstance().getMemberCount().toString();
    KanasReporter.reportCustomStatWithMap("ROOM_KLINK_MSG_STATUS", param, false);
  }

  fun reportAutoExitRoom(noMsgTime: Int, failedCount: Int) {
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["no_msg_time"] = noMsgTime.toString()
    param["failed_count"] = failedCount.toString()
    // The flag is inverted compared with reportKlinkState: "1" here means KwaiIMManager state 2.
    param["klink_state"] = if ("0" == klinkConnectState) "1" else "0"
    val roomManager = IxreNixManager.getInstance()
    // Both rtc_state and role go through toString. A missing rtc manager gives "null", and role is
    // the raw value rather than userRoleCode.
    param["rtc_state"] = roomManager.rtcManager?.voiceVolume.toString()
    param["role"] = roomManager.userRole.toString()
    param["mic_open"] = roomManager.isMicOn.toString()
    KanasReporter.reportCustomStatWithMap("KTV_AUTO_EXIT_ROOM", param, false)
  }

  fun reportChorusClockSyncState(success: Boolean, cost: Long, diff: Long, isPrimaryScene: Boolean) {
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["rtc_state"] = IxreNixManager.getInstance().rtcManager?.voiceVolume.toString()
    // Here success is "1", unlike the "0 = success" flags used by the connection reports. scene is
    // "1" for the primary scene and "2" otherwise.
    param["success"] = if (success) "1" else "0"
    param["cost"] = cost.toString()
    param["diff"] = diff.toString()
    param["scene"] = if (isPrimaryScene) "1" else "2"
    KanasReporter.reportCustomStatWithMap("KTV_CHORUS_CLOCK_SYNC_STATE", param, false)
  }

  fun reportChorusRemoteDiffStats(
      bgmId: Int,
      playLatency: Int,
      diffInfo: HashMap<String, Float>,
      netInfo: HashMap<String, Float>,
      immersive: Boolean
  ) {
    val diffKeys = ArrayList<String>()
    val diffValues = ArrayList<Int>()
    val netKeys = ArrayList<String>()
    val netValues = ArrayList<Int>()
    // Each map is split into parallel key and value lists built in the same loop, so index i of
    // the keys matches index i of the values. toInt truncates toward zero: 12.9 becomes 12 and
    // -3.7 becomes -3.
    for ((key, value) in diffInfo) {
      diffKeys.add(key)
      diffValues.add(value.toInt())
    }
    for ((key, value) in netInfo) {
      netKeys.add(key)
      netValues.add(value.toInt())
    }
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["bgmId"] = bgmId.toString()
    param["play_latency"] = playLatency.toString()
    param["diff_info_keys"] = JsonUtils.toJson(diffKeys)
    param["diff_info_values"] = JsonUtils.toJson(diffValues)
    param["net_info_keys"] = JsonUtils.toJson(netKeys)
    param["net_info_values"] = JsonUtils.toJson(netValues)
    param["immersive"] = if (immersive) "1" else "0"
    KanasReporter.reportCustomStatWithMap("KTV_CHORUS_REMOTE_DIFF_STATS", param, false)
  }

  fun reportChorusStartStopState(isStart: Boolean, isLead: Boolean, bgmId: Int, success: Boolean, reason: String) {
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["operate"] = if (isStart) "start" else "stop"
    param["role"] = if (isLead) "lead" else "join"
    param["bgmId"] = bgmId.toString()
    param["success"] = if (success) "1" else "0"
    // earphone_type is omitted for any headset state other than the three listed.
    when (HeadsetBroadcastReceiver.getHeadsetState()) {
      HeadsetState.WIRED_ON -> param["earphone_type"] = "wired"
      HeadsetState.BLUETOOTH_ON -> param["earphone_type"] = "bluetooth"
      HeadsetState.OFF -> param["earphone_type"] = "off"
      else -> {}
    }
    param["reason"] = reason
    KanasReporter.reportCustomStatWithMap("KTV_CHORUS_START_STOP_STATE", param, false)
  }

  /**
   * Counts Reconnecting states in reportConnectState and is cleared only by Joined.
   */
  private var reconnectCount = 0

  /**
   * Throttle for reportQosInfo. The room listeners reset it to -1 so the first QoS report of a
   * room goes out at once.
   */
  private var lastQosReportTime: Long = -1
  /**
   * The last AryaQosInfo parsed by reportQosInfo. reportConnectState and reportRtcQosStats read
   * its transport protocol.
   */
  private var ktpQosInfo: AryaQosInfo? = null
  /**
   * Collects new stats between sends of reportRtcQosStats and is set back to null after each send.
   */
  private var newQosInfo: NewAryaQosInfo? = null
  /**
   * Stays -1 until reportQosInfo sends a report, then holds the last fetched score.
   */
  private var netScore: Int = -1
  /**
   * Throttle for reportRtcQosStats. The room listeners do not reset it.
   */
  private var lastNetReportTime: Long = -1
  /**
   * Start of the rtc timer. It is 0 until the first Joined or FallbackTcp, and onNetworkAvailable
   * shifts it forward by offline time.
   */
  var joinRtcStartTime = 0L
  var connectDuration = 0L
  var validConnectDuration = 0L
  var startReceivedPackets = -1L
  var startReceivedBytes = -1L
  /**
   * -1 means no Connected span is open. Otherwise it holds the span's start time in milliseconds.
   */
  var connectStartTime = -1L
  var reconnectStartTime = -1L
  /**
   * Volatile because onNetworkLost and onNetworkAvailable are public and unsynchronized. 0 means
   * no loss is in progress.
   */
  @Volatile
  var networkLostTime = 0L
  /**
   * Node name mapped to elapsed milliseconds. It is used only for membership checks and cleared on
   * room start and close.
   */
  private val nodeTimestamps = HashMap<String, Long>()
  /**
   * The state from the previous reportConnectState call. It is an empty string before the first
   * call.
   */
  private var lastConnectState: String = ""

  fun reportRtcQosStats(stats: Array<RtcEngineNewQosStat>?, force: Boolean, packetsArray: Array<RtcEngineKtpRecvPackets?>?) {
    // Returns when the stats are null or empty and nothing is pending from earlier calls.
    if (stats?.isEmpty() != false && newQosInfo == null) {
      return
    }
    stats?.let {
      if (it.isNotEmpty()) {
        // A non-empty batch in which no stat has a positive duration ends the call without
        // appending or sending, even if earlier stats are pending.
        if (it.none { stat ->
                  stat.duration > 0
              }) {
          return
        }
        if (newQosInfo == null) {
          newQosInfo = NewAryaQosInfo()
        }
        it.forEach { stat ->
          newQosInfo?.appendInfo(stat)
        }
      }
    }
    val now = System.currentTimeMillis()
    // Release builds send at most once per 60 s unless forced. Skipped calls leave their stats in
    // newQosInfo. For example, after a send at 0, a call at 30000 returns, and a call at 61000
    // sends the stats appended in both calls.
    if (!AppContextHolder.isDebuggable() && !force && now - lastNetReportTime < 60 * 1000L) {
      return
    }
    lastNetReportTime = now
    val param: MutableMap<String, String?> = HashMap()
    param["room_id"] = currentRoomId
    val roomManager = IxreNixManager.getInstance()
    param["play_mode"] = roomManager.playMode.value.toString()
    param["user_role"] = userRoleCode.toString()
    param["mic_open"] = if (roomManager.isMicOn) "1" else "0"
    val roomInfo = roomManager.roomInfo
    param["roomUserCount"] = roomInfo?.allUserCnt?.toString() ?: "0"
    ktpQosInfo?.let {
      param["ktpTransportProtocol"] = it.ktpTransportProtocol.toString()
    }
    param["arxRendDelay"] = newQosInfo?.arxRendDelay.toString()
    param["arxRecvDelay"] = newQosInfo?.arxRecvDelay.toString()
    param["arxOpusRecvLoss"] = newQosInfo?.arxOpusRecvLoss.toString()
    param["arxRendBlockCount"] = newQosInfo?.arxRendBlockCount.toString()
    param["arxRendBlockDur"] = newQosInfo?.arxRendBlockDur.toString()
    param["arxPerceptBlockCount"] = newQosInfo?.arxPerceptBlockCount.toString()
    param["arxPerceptBlockDur"] = newQosInfo?.arxPerceptBlockDur.toString()
    param["duration"] = newQosInfo?.duration.toString()

    if (netScore != -1) {
      param["net_score"] = netScore.toString()
    }
    // rtc_type is merged last, and debug builds then add the room duration.
    param.putAll(rtcTypeParams)
    if (AppContextHolder.isDebuggable()) {
      param["room_duration"] = (System.currentTimeMillis() - roomManager.duration).toString()
      Logger2.log(LogLevel.VERBOSE, "rtcdebug", "new qosInfo: $param")
    }
    KanasReporter.reportCustomStatWithMap("KTV_ARYA_RTC_QOS_INFO", param, false)
    // Clearing after the send means the next report covers only stats appended after this one.
    newQosInfo = null
  }

  fun reportQosInfo(uid: Int, statsInfo: String?, packetsArray: Array<RtcEngineKtpRecvPackets?>?) {
    // Accepts only a non-empty JSON string for uid 1. Other uids are ignored entirely.
    if (statsInfo.isNullOrEmpty()) {
      return
    }
    if (uid != 1) {
      return
    }
    val qosInfo = JsonUtils.fromJson(statsInfo, AryaQosInfo::class.java)
    // Cached before the throttle check, so the other reports see the latest transport protocol
    // even when this call sends nothing.
    ktpQosInfo = qosInfo
    val now = System.currentTimeMillis()
    // At most one report per 60 s, in debug builds too. It shares the KTV_ARYA_RTC_QOS_INFO event
    // name with reportRtcQosStats but uses a different set of keys.
    if (now - lastQosReportTime < 60 * 1000L) {
      return
    }
    lastQosReportTime = now
    // The net score is refreshed only when a report actually goes out, and reportConnectState and
    // reportRtcQosStats reuse the stored value.
    netScore = ProcessInitHelper.getNetScore()
    val param: MutableMap<String, String?> = HashMap()
    param["room_id"] = currentRoomId
    val roomManager = IxreNixManager.getInstance()
    param["play_mode"] = roomManager.playMode.value.toString()
    param["user_role"] = userRoleCode.toString()
    param["mic_open"] = if (roomManager.isMicOn) "1" else "0"
    val roomInfo = roomManager.roomInfo
    param["roomUserCount"] = roomInfo?.allUserCnt?.toString() ?: "0"
    param["ktpSrtt"] = qosInfo.ktpSrtt.toString()
    param["ktpDLinkBw"] = qosInfo.ktpDLinkBw.toString()
    param["ktpSrtt_max"] = qosInfo.ktpSrtt_max.toString()
    param["ktpTransportProtocol"] = qosInfo.ktpTransportProtocol.toString()
    param["ktpTxQueueDelayMs"] = qosInfo.ktpTxQueueDelayMs.toString()
    param["ktpTotalQueueDelayMs"] = qosInfo.ktpTotalQueueDelayMs.toString()
    param["ktpAsbr"] = qosInfo.ktpAsbr.toString()
    param["ktpArbr"] = qosInfo.ktpArbr.toString()
    param["ktpEabr"] = qosInfo.ktpEabr.toString()
    if (netScore != -1) {
      param["net_score"] = netScore.toString()
    }
    param["atxProdKbps"] = qosInfo.atxProdKbps.toString()
    param["atxEncKbps"] = qosInfo.atxEncKbps.toString()
    param["ktpTxPktLostRateThousand"] = qosInfo.ktpTxPktLostRateThousand.toString()
    param["atxRecGainMx"] = qosInfo.atxRecGainMx.toString()
    param["aAecSoft"] = qosInfo.aAecSoft.toString()
    param["aAecErle"] = qosInfo.aAecErle.toString()
    param["atxRecSr"] = qosInfo.atxRecSr.toString()
    param["atxRecCh"] = qosInfo.atxRecCh.toString()
    param["aDevIn"] = qosInfo.aDevIn.toString()
    param["atxInputState"] = qosInfo.atxInputState.toString()
    param["arxRecvKbps"] = qosInfo.arxRecvKbps.toString()
    param["arxDecKbps"] = qosInfo.arxDecKbps.toString()
    param["ktpRxPktLostRateThousand"] = qosInfo.ktpRxPktLostRateThousand.toString()
    param["arxDecSr"] = qosInfo.arxDecSr.toString()
    param["arxDecCh"] = qosInfo.arxDecCh.toString()
    param["arxPlyGainMax"] = qosInfo.arxPlyGainMax.toString()
    param["arxPlcDur"] = qosInfo.arxPlcDur.toString()
    param["aDevOut"] = qosInfo.aDevOut.toString()
    param["arxSpkDevVol"] = qosInfo.arxSpkDevVol.toString()
    param["procCpu"] = qosInfo.procCpu.toString()
    param["sysCpu"] = qosInfo.sysCpu.toString()
    param["mem"] = qosInfo.mem.toString()
    param["cpuCoreNum"] = qosInfo.cpuCoreNum.toString()
    // The thread name goes through a null-safe toString, so a missing top thread entry gives
    // "null".
    param["tidCpuTop1"] = qosInfo.tidCpuTop1?.tidName.toString()
    param["tidCpuTop2"] = qosInfo.tidCpuTop2?.tidName.toString()
    param["serverIp"] = qosInfo.serverIp.toString()
    param["serverMode"] = qosInfo.serverMode.toString()
    param["serverPort"] = qosInfo.serverPort.toString()
    param["sessionId"] = qosInfo.sessionId.toString()
    param["streamId"] = qosInfo.streamId.toString()
    param.putAll(rtcTypeParams)
    // Debug builds add room-duration rates from the first packet entry. Its sessionId overwrites
    // the one taken from the QoS info above.
    if (AppContextHolder.isDebuggable()) {
      val roomDuration = System.currentTimeMillis() - roomManager.duration
      param["room_duration"] = roomDuration.toString()
      if (packetsArray != null && packetsArray.isNotEmpty()) {
        val packet = packetsArray[0]
        param["sessionId"] = packet!!.sessionId.toString()
        param["receivedPackets"] = packet.receivedPackets.toString()
        param["receivedBytes"] = packet.receivedBytes.toString()
        param["totalReceivedPackets"] = packet.totalReceivedPackets.toString()
        param["totalReceivedBytes"] = packet.totalReceivedBytes.toString()
        param["bytes_ps"] = (packet.totalReceivedBytes.toFloat() / (roomDuration.toFloat() / 1000f)).toString()

        param["packets_ps"] = (packet.totalReceivedPackets.toFloat() / (roomDuration.toFloat() / 1000f)).toString()
      }
      param["packets_size"] = packetsArray?.size.toString() + ""
      Logger2.log(LogLevel.VERBOSE, "rtcdebug", "qosInfo: $param")
    }
    KanasReporter.reportCustomStatWithMap("KTV_ARYA_RTC_QOS_INFO", param, false)
  }

  fun reportMediaRelayState(targetRoomId: String, state: String, result: Int? = null, description: String? = null, steadyState: Int? = null) {
    val info = IxreNixManager.getInstance().roomInfo
    // The mode is "battle" when the room's battle target has a non-empty room id. Otherwise it is
    // the room's mode name, and failing that the last remembered name. Any non-empty result is
    // remembered for later calls.
    val modeName = if (info?.roomBattleInfo?.target?.roomId?.isNotEmpty() == true) "battle" else info?.prileTecMode?.modeName ?: lastModeName
    if (!modeName.isNullOrEmpty()) {
      lastModeName = modeName
    }
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["state"] = state
    param["mode_name"] = modeName ?: ""
    // Uses the live PK info or, failing that, the cached copy. Whichever is used is cached, so
    // later relay reports still carry the ids after the room info loses them.
    if (modeName == KtvPrileTecMode.PK_MODE_1V1.modeName) {
      (info?.pkInfo ?: cachedPkInfo)
          ?.let {
            cachedPkInfo = it
            param["pk_id"] = it.pkId.toString()
            param["shadow_uid"] = it.selfShadowUid.toString()
            param["target_room_id"] = it.targetRoomId
            param["target_user_id"] = it.targetUser?.userId.toString()
          }
    } else if (modeName == KtvPrileTecMode.PK_MODE_2V2.modeName) {
      (info?.multiPkInfo ?: cachedMultiPkInfo)?.let {
        // Same caching as the 1v1 branch, applied to the multi-PK info.
        cachedMultiPkInfo = it
        param["pk_id"] = it.pkId
        param["sessionId"] = it.pkSessionId
        param["shadow_uid"] = it.self?.shadowUserId.toString()
        var targetUserId: String = ""
        // targetRoomUsers maps a room id to a user id. On a miss, the player list is scanned to
        // find the target's user id, and every non-empty room id not yet present is stored. If no
        // player matches, the target user id is an empty string.
        if (targetRoomUsers.containsKey(targetRoomId)) {
          param["target_room_id"] = targetRoomId
          param["target_user_id"] = targetRoomUsers[targetRoomId].toString()
        } else {
          it.otherPlayer?.forEach { otherPlayer ->
            if (otherPlayer?.roomId == targetRoomId) {
              targetUserId = otherPlayer?.playerInfo?.userId ?: ""
            }
            if (!targetRoomUsers.containsKey(otherPlayer?.roomId ?: "") && otherPlayer?.roomId?.isNotEmpty() == true) {
              targetRoomUsers.put(otherPlayer?.roomId ?: "", otherPlayer?.playerInfo?.userId ?: "")
            }
          }
          param["target_room_id"] = targetRoomId
          param["target_user_id"] = targetUserId
        }
      }
    }else if(modeName == "battle") {
      (info?.roomBattleInfo ?: cachedBattleInfo)?.let {
        cachedBattleInfo = it
        // For the room owner the owner entry supplies the shadow uid; otherwise the current
        // user's singer entry does. When neither is found, the value is the string "null".
        val role = if (IxreNixManager.getInstance().isRoomOwner) info?.owner else info?.singers?.find { singer -> singer.userId == UserInfoProvider.getUserId() }
        param["pk_id"] = it.battleId.toString()
        param["shadow_uid"] = role?.shadowUserId.toString()
        param["target_room_id"] = it.target?.roomId ?: ""
        // target_user_id is the first player's userId and is omitted when there is no target or
        // the target has no players.
        if (it.target != null && (it.target?.players?.isNotEmpty() == true)) {
          param["target_user_id"] = "${it.target?.players?.find { player -> true }?.userId}"
        }
      }
    }
    // reason, result and steady_state are added only when the caller passes non-null values.
    description?.let {
      param["reason"] = it
    }
    result?.let {
      param["result"] = "$it"
    }
    steadyState?.let {
      param["steady_state"] = "$it"
    }
    KanasReporter.reportCustomStatWithMap("KTV_LIVE_PK_MEDIA_RELAY_STATE", param, false)
  }

  fun reportExceptionEvent(event: String) {
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    val profile = ServiceLocator.getService(UserProfileProvider::class.java).cachedProfile
    // profile_room_id is the cached profile's owner room id, or an empty string when no profile is
    // cached.
    param["profile_room_id"] = profile?.ownerRoomId ?: ""
    param["event"] = event
    KanasReporter.reportCustomStatWithMap("KTV_EXCEPTION_EVENT", param, false)
  }

  private var lastModeName: String? = null
  /**
   * Filled only by the 2v2 branch of reportMediaRelayState. Nothing in this object clears it.
   */
  private var targetRoomUsers = HashMap<String, String>()
  private var cachedPkInfo: RoomPkInfoModel? = null
  private var cachedMultiPkInfo: LiveMultiPkInfoModel? = null
  private var cachedBattleInfo: IxreNixBattleInfoModel? = null

  /**
   * All three values are forwarded unchanged under the room id.
   */
  fun reportZennoRioJaimeState(errorType: String, state: Int, errorCode: Int) {
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["error_type"] = errorType
    param["state"] = state.toString()
    param["error_code"] = errorCode.toString()
    KanasReporter.reportCustomStatWithMap("CLOUD_GAME_JAIME_STATE", param, false)
  }

  fun reportZennoRioJaimeApi(action: String, state: Int, errorCode: Int, error_msg: String?) {
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["action"] = action
    param["state"] = state.toString()
    param["error_code"] = errorCode.toString()
    param["error_msg"] = error_msg ?: ""
    KanasReporter.reportCustomStatWithMap("CLOUD_GAME_JAIME_API", param, false)
  }

  fun reportZennoRioFallbackState(streamName: String?, joinState: Int, reason: String?) {
    // A null stream name drops the report.
    if (streamName == null) {
      return
    }
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["stream_name"] = streamName
    param["join_state"] = joinState.toString()
    param["reason"] = reason ?: ""
    KanasReporter.reportCustomStatWithMap("CLOUD_GAME_FALLBACK_STATE", param, false)
  }

  fun reportZennoRioJoinChannelState(streamName: String?, joinState: Int, reason: String?) {
    if (streamName == null) {
      return
    }
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["stream_name"] = streamName
    param["join_state"] = joinState.toString()
    // The reason argument is sent under the error_code key, with null as an empty string.
    param["error_code"] = reason ?: ""
    KanasReporter.reportCustomStatWithMap("CLOUD_GAME_JOIN_CHANNEL_STATE", param, false)
  }

  fun reportZennoRioPushVideoStatus(videoStatus: ZennoRioPushVideoStatus, gameStatus: Int, isBackGround: Boolean, width: Int, height: Int, gameId: String, deviceWidth: Int, deviceHeight: Int) {
    // A null stream name drops the report.
    if (videoStatus.streamName == null) {
      return
    }
    val param: MutableMap<String?, String?> = HashMap()
    param["room_id"] = currentRoomId
    param["stream_name"] = videoStatus.streamName
    param["game_status"] = gameStatus.toString()
    param["is_background"] = if (isBackGround) 1.toString() else 0.toString()
    param["target_sent_bitrate"] = videoStatus.targetSentBitrate.toString()
    // Averages are the totals divided by their sample counts. For example, a sentBitrate of 9000
    // over a count of 3 gives 3000.
    param["sent_bitrate"] = (videoStatus.sentBitrate / videoStatus.sentBitrateCount).toString()
    param["encoded_bitrate"] = (videoStatus.encodedBitrate / videoStatus.sentBitrateCount).toString()
    param["sent_bitrate_count"] = videoStatus.sentBitrateCount.toString()
    param["sent_bitrate_0_count"] = videoStatus.sentBitrateZeroCount.toString()
    param["target_frame_rate"] = videoStatus.targetFrameRate.toString()
    param["frame_rate"] = (videoStatus.frameRate / videoStatus.sentFrameRateCount).toString()
    param["capture_frame_rate"] = (videoStatus.captureFrameRate / videoStatus.sentFrameRateCount).toString()
    param["frame_rate_count"] = videoStatus.sentFrameRateCount.toString()
    param["frame_rate_0_count"] = videoStatus.sentFrameRateZeroCount.toString()
    param["frame_width"] = videoStatus.frameWidth.toString()
    param["frame_height"] = videoStatus.frameHeight.toString()
    param["game_render_width"] = width.toString()
    param["game_render_height"] = height.toString()
    param["game_id"] = gameId
    param["device_width"] = deviceWidth.toString()
    param["device_height"] = deviceHeight.toString()
    param["protocol"] = videoStatus.protocol
    KanasReporter.reportCustomStatWithMap("CLOUD_GAME_PUSH_VIDEO_STATUS", param, false)
  }

  /**
   * Action name mapped to the params stored by reportLoudnessState.
   */
  private val singLoudnessParams = HashMap<String, HashMap<String, String>>()
  /**
   * Stays -1 until the first accepted loudness report.
   */
  private var gainExp = -1

  fun onNetworkLost(type: Int) {
    IxreNixLogger.logText("calculateJoinRtcTime onNetworkLost: $type $networkLostTime $joinRtcStartTime")
    // Overwrites any earlier loss time unconditionally, so only reportConnectState's own guard
    // keeps the earliest one. type is used only in the log line.
    networkLostTime = System.currentTimeMillis()
  }

  fun onNetworkAvailable(type: Int) {
    IxreNixLogger.logText("calculateJoinRtcTime onNetworkAvailable: $type $networkLostTime $joinRtcStartTime")
    // Moves the rtc start forward by the offline time, so rtcDuration excludes it. This happens
    // only when both a loss and an rtc start are recorded. The loss is then cleared in every case.
    if (networkLostTime > 0 && joinRtcStartTime > 0) {
      val diff = System.currentTimeMillis() - networkLostTime
      joinRtcStartTime += diff
      IxreNixLogger.logText("calculateJoinRtcTime diff: $diff $networkLostTime $joinRtcStartTime")
    }
    networkLostTime = 0L
  }

  /**
   * Runs on first access to the object, so the listeners observe only room starts and closes after
   * that point. They reset only the node map and the QoS throttle, leaving connection timers,
   * loudness data and relay caches as they are.
   */
  init {
    val roomManager = IxreNixManager.getInstance()
    roomManager.addStartIxreNixListener(object : OnStartIxreNixListener {
      override fun onStartIxreNix(roomId: String) {
        nodeTimestamps.clear()
        lastQosReportTime = -1
      }
    })
    roomManager.addRoomClosedListener(object : OnIxreNixClosedListener {
      override fun onIxreNixClosed(roomId: String) {
        nodeTimestamps.clear()
        lastQosReportTime = -1
      }
    })
  }
}
