/*
 * Sets up the live and video player SDKs at app start, routing their native logs, debug logs, HTTP
 * DNS settings, event reports and SDK config lookups into the app's own logging, switch config and
 * stats. onCreateApp does the work in a fixed sequence: cloud-game logger, then native log
 * callback and debug log sinks, internal init, HttpDns config, report hooks, benchmark codec
 * config, and finally extended live player init with its config manager already set. Nested
 * classes adapt each SDK log or config interface onto Logger2.ImLogger or device hardware data.
 * Companion functions filter native log lines by level and pass live report events to
 * addCustomStat, which adds device fields to the JSON detail before sending it to Kanas.
 */
package com.kwai.hisense.live.module.room.playmode.zennorio

import android.app.Application
import android.os.Build
import android.text.TextUtils
import app.util6.AppContextHolder
import app.util6.AudioFeatureSwitch
import app.init.InitModule
import app.cloud.CgLogger
import app.cloud.log.CgLogSink
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.kuaishou.aegon.httpdns.HttpDnsResolver
import com.kuaishou.aegon.httpdns.ResolveFinishedInfo
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.LivePullStreamViewModel
import com.kwai.kanas.Kanas
import com.kwai.video.clipkit.hardware.ClipDPHardwareConfigManager
import com.kwai.video.player.IKwaiMediaPlayer
import com.kwai.video.player.KlogObserver
import com.kwai.video.player.KsMediaPlayerInitConfig
import com.kwai.video.wayne.extend.WayneExtendInitHelper
import com.kwai.video.wayne.extend.config.BenchmarkConfig
import com.kwai.video.wayne.extend.config.IBenchmarkConfig
import com.kwai.video.wayne.internal.WayneInternalInitHelper
import com.kwai.video.wayne.player.config.hw_codec.VodMediaCodecConfig
import com.kwai.video.wayne.player.logreport.LogReport
import com.kwai.video.wayne.player.util.DebugLog
import com.kwai.video.waynelive.LivePlayerInitModule
import com.kwai.video.waynelive.debug.DebugLog as LiveDebugLog
import com.kwai.video.waynelive.extend.ExtendLivePlayerInitModule
import com.kwai.video.waynelive.extend.config.KSLiveConfig
import com.kwai.video.waynelive.extend.config.LivePlayerDefaultConfig
import com.kwai.video.waynelive.mediaplayer.LiveMediaPlayerBuildListener
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.netscore.ProcessInitHelper
import com.kwai.video.kscamerakit.utils.DeviceInfo
import org.json.JSONObject
import app.switchconfig.SwitchConfigManagerImpl

class WaynePlayerInitModule : InitModule() {

    /**
     * Each SDK hook is registered before the init call that might use it: setSdkConfigManager
     * comes before ExtendLivePlayerInitModule.init, so config lookups made during that init are
     * answered by getAzerothConfig.
     */
    override fun onCreateApp(application: Application) {
        super.onCreateApp(application)

        // Setup continues only when isProcessNameUnknown() returns true. Otherwise the method
        // returns early and none of the log, DNS or report hooks below are registered.
        if (!isProcessNameUnknown()) {
            return
        }

        // The cloud-game logger's debug flag follows the app's debuggable state, and TagLogger
        // sends its output to ImLogger.
        CgLogger.init(AppContextHolder.isDebuggable(), TagLogger())
        CgLogger.setEnabled(true)

        // 1. 初始化播放器debug层，wayne-ext,wayne-internal的log。
        val param = KlogObserver.KlogParam()
        // Console output is off, so native player log lines reach the app only through this
        // callback, where onNativeLog filters them by level.
        param.isConsoleEnable = false
        param.setLogCb { level, content -> onNativeLog(level, content) }

        WayneExtendInitHelper.setPlayerLogParam(param);

        WayneExtendInitHelper.setLogImpl(KsLogInterface());
        WayneInternalInitHelper.init(application)

        // 2. 初始化httpdns能力。
        val httpDnsConfig = SwitchConfigManagerImpl.getInstance().getString("imvHttpDnsConfig", "")
        // A null or empty switch value leaves HttpDnsResolver untouched. The config value and the
        // per-resolve logger are only logged and attached in debuggable builds, while updateConfig
        // runs in every build.
        if (httpDnsConfig.isNullOrEmpty().not()) {
            if (AppContextHolder.isDebuggable()) {
                ModuleLogger.log(Logger2.ImLogger, "HttpDns", "config: $httpDnsConfig")
                HttpDnsResolver.setLogger { onHttpDnsResolved(it) }
            }
            HttpDnsResolver.updateConfig(httpDnsConfig)
        }

        // 3. 初始化直播打点能力。
        LogReport.get().setLogger { uri, action, detail, realtime -> ignoreLogReport(uri, action, detail, realtime) }
        // 初始化sdk log
        BenchmarkConfig.getInstance().setBenchmarkConfigImp(BenchmarkConfigImpl())
        // The live SDK's debug log goes to WayneLogInterface. Report events go to reportLiveEvent
        // together with this instance, because addCustomStat is an instance method.
        LivePlayerInitModule.setWayneLogImpl(WayneLogInterface())
        LivePlayerInitModule.setWayneLogReport { tuple, type, isRealtime -> reportLiveEvent(this, tuple, type, isRealtime) }
        // |=================初始化通用的部分==========================|

        ExtendLivePlayerInitModule.setSdkConfigManager { config ->
            getAzerothConfig(
                config
            )
        }
        // SDK config requests go through getAzerothConfig from here on, because
        // setSdkConfigManager was called just before.
        ExtendLivePlayerInitModule.init(application)

        // |=================各种LiveMediaPlayer create callback==========================|
        LivePlayerInitModule.setLiveMediaPlayerBuildListener(PlayerBuildListener())

        // The player's switch values are read from the live default config's switch provider.
        KsMediaPlayerInitConfig.setPlayerSwitchProvider(
            LivePlayerDefaultConfig.getInstance().getKwaiSwitchProvider()
        )
    }

    /**
     * Logs each created player and applies LivePullStreamViewModel.adaptiveConfig to its FLV aspect; a null player or
     * aspect is skipped.
     */
    class PlayerBuildListener : LiveMediaPlayerBuildListener {
        /**
         * When mediaPlayer is null, the id is logged as "null" and the adaptive config is not
         * applied.
         */
        override fun onCreatedMediaPlayer(mediaPlayer: IKwaiMediaPlayer?) {
            ModuleLogger.log(
                Logger2.ImLogger,
                "LivePlayerController",
                "mediaPlayer created: ${mediaPlayer?.playerId}"
            )
            mediaPlayer?.aspectKFlv?.setLiveAdaptiveConfig(
                LivePullStreamViewModel.adaptiveConfig
            )
        }
    }

    /**
     * Maps the player DebugLog levels: v and w are dropped, d goes through ModuleLogger, i is
     * logged only in debuggable builds, and e is always logged as an error. A null msg becomes the
     * text "null".
     */
    class KsLogInterface : DebugLog.LogInterface {
        override fun v(tag: String, msg: String?) {
        }

        override fun d(tag: String, msg: String?) {
            ModuleLogger.log(Logger2.ImLogger, tag, msg.toString())
        }

        override fun i(tag: String, msg: String?) {
            if (AppContextHolder.isDebuggable()) {
                Logger2.ImLogger.info(tag, msg.toString())
            }
        }

        override fun w(tag: String, msg: String?) {
        }

        override fun e(tag: String, msg: String?) {
            Logger2.ImLogger.error(tag, msg.toString())
        }
    }

    /**
     * Uses the same level mapping as KsLogInterface, applied to the live player's DebugLog
     * interface.
     */
    class WayneLogInterface : LiveDebugLog.LogInterface {
        override fun v(tag: String, msg: String?) {
        }

        override fun d(tag: String, msg: String?) {
            ModuleLogger.log(Logger2.ImLogger, tag, msg.toString())
        }

        override fun i(tag: String, msg: String?) {
            if (AppContextHolder.isDebuggable()) {
                Logger2.ImLogger.info(tag, msg.toString())
            }
        }

        override fun w(tag: String, msg: String?) {
        }

        override fun e(tag: String, msg: String?) {
            Logger2.ImLogger.error(tag, msg.toString())
        }
    }

    class BenchmarkConfigImpl : IBenchmarkConfig {
        /**
         * Each call builds a new VodMediaCodecConfig by copying the clip-kit decoder config field
         * by field. This passes the AVC and HEVC support flags, width and height limits, and the
         * maximum codec count to the player.
         */
        override fun getBenchmarkHwConfig(): VodMediaCodecConfig {
            val tmp = ClipDPHardwareConfigManager.getInstance()
                .kwaiplayerDecoderConfig
            return VodMediaCodecConfig().apply {
                useMediaCodecByteBuffer = tmp.useMediaCodecByteBuffer
                supportAvcMediaCodec = tmp.supportAvcMediaCodec
                mediaCodecAvcWidthLimit = tmp.mediaCodecAvcWidthLimit
                mediaCodecAvcHeightLimit = tmp.mediaCodecAvcHeightLimit
                supportHevcMediaCodec = tmp.supportHevcMediaCodec
                mediaCodecHevcWidthLimit = tmp.mediaCodecHevcWidthLimit
                mediaCodecHevcHeightLimit = tmp.mediaCodecHevcHeightLimit
                mediaCodecMaxNum = tmp.mediaCodecMaxNum
            }
        }
    }

    /**
     * logE drops the Throwable, so only the tag and message reach the error log.
     */
    class TagLogger : CgLogSink {
        override fun logD(tag: String, msg: String) {
            ModuleLogger.log(Logger2.ImLogger, tag, msg)
        }

        override fun logE(tag: String, msg: String, tr: Throwable?) {
            Logger2.ImLogger.error(tag, msg)
        }
    }

    /**
     * A null or empty action sends nothing. Any exception raised while reading device info,
     * parsing detail as JSON or sending is swallowed, and the event is then not sent.
     */
    fun addCustomStat(action: String?, detail: String?, realtime: Boolean) {
        if (TextUtils.isEmpty(action)) return
        try {
            val socName: String? = DeviceInfo.getSocName(AppContextHolder.getContext())
            val obj = JSONObject(detail)
            // Device, network, game and at_param fields are added only when the SoC name is
            // non-null. Otherwise the parsed detail is sent as it is, re-serialized.
            socName?.let {
                obj.put("deviceName", Build.MANUFACTURER + "(${Build.MODEL})")
                obj.put("soc_name", socName)
                obj.put("board_platform", DeviceInfo.getBoardPlatform())
                obj.put("net_score", ProcessInitHelper.getNetScore())
                // 参数中添加游戏是否在运行的状态
                obj.put(
                    "in_game",
                    IxreNixManager.getInstance().player?.findViewModel(ZennoRioController::class.java)
                        ?.let { (it as? ZennoRioController)?.isGameRunning() } ?: false
                )
                // in_game above is false when there is no room player or no ZennoRioController
                // view model. at_param falls back to the literal string "{}".
                obj.put("at_param", LivePullStreamViewModel.atParam ?: "{}")
            }
            Kanas.get().addCustomStatEvent(action, obj.toString(), realtime)
        } catch (ignore: Exception) {
        }
    }

    companion object {
        /**
         * Only logs a non-empty config. Nothing is applied to the VOD player here.
         */
        fun onVodConfigChanged(config: String?) {
            // ignore
            if (config.isNullOrEmpty())
                return
            ModuleLogger.log(
                Logger2.ImLogger,
                "WaynePlayerController",
                "azeroth config changed vodplayer: $config"
            )
        }

        /**
         * A null or empty config is ignored. Any other value is logged and pushed into
         * KSLiveConfig under the "ksliveplayer" key.
         */
        fun onKsLiveConfigChanged(config: String?) {
            if (config.isNullOrEmpty())
                return
            ModuleLogger.log(
                Logger2.ImLogger,
                "LivePlayerController",
                "azeroth config changed ksliveplayer: $config"
            )
            KSLiveConfig.get().updateSdkConifg("ksliveplayer", config)
        }

        fun getAzerothConfig(config: String?): String {
            // A null key is looked up as "", and a null result becomes "", so the SDK always
            // receives a non-null string. For example, getAzerothConfig(null) looks up "" with
            // default "" and returns "" unless switch config returns something else.
            val result: String = SwitchConfigManagerImpl.getInstance().getString(config ?: "", "") ?: ""
            ModuleLogger.log(
                Logger2.ImLogger,
                "LivePlayerController",
                "azeroth config $config: $result"
            )
            return result
        }

        private fun onNativeLog(level: Int, content: ByteArray?) {
            // Levels 0, 1, 2 and 3 are routed to debug, info, warn and error output. Any other
            // level is silently dropped.
            when (level) {
                // Level 1 lines are dropped on low-end devices and whenever AudioFeatureSwitch is
                // enabled. Otherwise, lines containing "threadpool stat" are skipped.
                1 -> if (DeviceLevelManager.INSTANCE.isLowEndDevice()) {
                    // 低端设备不打印
                } else if (AudioFeatureSwitch.isEnabled()) {
                    // 开关打开时不打印
                } else {
                    // Null content decodes to an empty string. Kotlin's String(ByteArray) decodes
                    // the bytes as UTF-8.
                    val logMessage = String(content ?: ByteArray(0))

                    if (logMessage.contains("threadpool stat")) {
                        return
                    }

                    Logger2.ImLogger
                        .info("KsMediaPlayer", logMessage)
                }
                0 -> {
                    val logMessage = String(content ?: ByteArray(0))
                    // Level 0 drops lines that start with the AnoleLog protocol_adapter prefix or
                    // contain either of the two other markers. Everything else is logged through
                    // ModuleLogger.
                    if (logMessage.startsWith("AnoleLog [protocol_adapter")
                        || logMessage.contains("GetNativeAttrListFromJava")
                        || logMessage.contains("AVSyncStrategy")
                    ) return

                    ModuleLogger.log(
                        Logger2.ImLogger,
                        "KsMediaPlayer",
                        logMessage
                    )
                }
                2 -> {
                    val logMessage = String(content ?: ByteArray(0))
                    Logger2.ImLogger.warn(
                        "KsMediaPlayer",
                        logMessage
                    )
                }
                3 -> {
                    val logMessage = String(content ?: ByteArray(0))
                    // Level 3 drops only lines containing GetNativeAttrListFromJava, and every
                    // other line is logged as an error.
                    if (logMessage.contains("GetNativeAttrListFromJava")) return
                    Logger2.ImLogger.error(
                        "KsMediaPlayer",
                        logMessage
                    )
                }
            }
        }

        /**
         * Events from the VOD LogReport path are discarded here. Only live events reach
         * addCustomStat, through reportLiveEvent.
         */
        private fun ignoreLogReport(
            uri: String?,
            action: String?,
            detail: String?,
            realtime: Boolean
        ) {
        }

        private fun onHttpDnsResolved(info: ResolveFinishedInfo) {
            ModuleLogger.log(Logger2.ImLogger, "HttpDns", "resolved: $info")
        }

        private fun reportLiveEvent(
            module: WaynePlayerInitModule,
            action: String?,
            detail: String?,
            realtime: Boolean
        ) {
            // In debuggable builds every event is logged first. Each event is then passed to
            // addCustomStat, which can still drop it when the action is empty or an exception is
            // thrown.
            if (AppContextHolder.isDebuggable()) {
                ModuleLogger.log(
                    Logger2.ImLogger,
                    "LivePlayerReport",
                    "action: $action detail: $detail realtime: $realtime"
                )
            }
            module.addCustomStat(action, detail, realtime)
        }
    }
}
