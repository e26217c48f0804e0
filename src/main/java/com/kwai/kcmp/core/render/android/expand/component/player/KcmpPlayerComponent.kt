/*
 * Bridges a declarative UI component to a video player: the component builds a KWUIPlayerView over
 * an ImageComponent shadow node and turns incoming props and method calls into calls on
 * props.playerController. Setting props store a value on props and forward it to the controller.
 * Event props register the caller's callback on the shadow node's propsHolder and attach a
 * controller listener that dispatches a payload under the same event name. Source-setting paths
 * (the sourceList and setFeed props, and the setSourceList and setFeed methods) validate input,
 * report failures through reportError, call setDataSource, then run syncPlayerSettings. Controller
 * listeners are attached only to the controller present when the event prop is set.
 */
package com.kwai.kcmp.core.render.android.expand.component.player

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.kwai.kcmp.component.kwui.android.component.player.KCMPPlayerError
import com.kwai.kcmp.component.kwui.android.component.player.KWUIPlayerView
import com.kwai.kcmp.component.kwui.android.component.player.KWUIPlayerViewProps
import com.kwai.kcmp.component.kwui.android.component.player.PlayerController
import com.kwai.kcmp.component.kwui.android.component.player.PlayerUriResolver
import com.kwai.library.kwaiplayerkit.framework.session.sessionkey.SessionKeyGenerator
import com.kwai.library.kwaiplayerkit.framework.statistics.SessionStatisticsReportHelper
import app.util5.DensityUtils
import app.util5.PathUtils
import image.view.ImageComponent
import jalderel.view.ShadowNodeView

/**
 * The type parameters pair the ImageComponent shadow node with the KWUIPlayerView it renders;
 * createShadowNode and createView supply one instance of each.
 */
class KcmpPlayerComponent(context: Context) : ShadowNodeView<ImageComponent, KWUIPlayerView>(context) {

    companion object {
        const val TAG = "KCMPPlayer"

        /**
         * Each event name equals the prop key that registers its callback in setProp, so a
         * callback stored under propKey receives whatever is dispatched with the matching
         * constant; renaming only one side stops delivery.
         */
        const val EVENT_ON_PROGRESS = "onProgress" // 播放进度回调
        const val EVENT_ON_END = "onEnd" // 播放结束回调
        const val EVENT_ON_START = "onStart" // 播放开始回调
        const val EVENT_ON_COMPLETION = "onCompletion" // 播放完成回调
        const val EVENT_ON_ERROR = "onError" // 播放出错回调
        const val EVENT_ON_SIZE_CHANGED = "onSizeChanged" // 视频尺寸改变回调
        const val EVENT_ON_RENDER_FIRST_VIDEO_FRAME = "onRenderFirstVideoFrame" // 视频第一帧渲染回调
        const val EVENT_ON_RENDER_FIRST_AUDIO_FRAME = "onRenderFirstAudioFrame" // 音频第一帧渲染回调
        const val EVENT_SET_ON_INFO_CHANGED = "setOnInfoChanged" // 播放信息变化回调
        const val EVENT_ON_PREPARED = "onPrepared" // 播放器准备完成回调
        const val EVENT_ON_PAUSE = "onPause" // 播放暂停回调
        const val EVENT_ON_LOADING_STATE_CHANGED = "onLoadingStateChanged" // 缓冲状态变化回调
        const val EVENT_ON_SESSION_REPORT = "onSessionReport" // session数据上报回调
    }

    /**
     * The SerializedName annotations fix the key names whenever Gson writes these payloads.
     */
    class ProgressPayload(
        @SerializedName("currentPosition")
        var currentPosition: Float,
        @SerializedName("totalDuration")
        var totalDuration: Float
    )

    class SizePayload(
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int,
    )

    class InfoPayload(
        @SerializedName("what")
        val what: Int,
        @SerializedName("extra")
        val extra: Int
    )

    /**
     * Carries only the raw info code, widened to Long, for codes that dispatchInfo does not route
     * to a dedicated event.
     */
    class InfoChangePayload(
        @SerializedName("changeType")
        var changeType: Long
    )

    class LoadingPayload(
        @SerializedName("isLoading")
        var isLoading: Boolean
    )

    /**
     * Both initializers call requireShadowNode during construction, and the cast throws
     * ClassCastException if the props are another type; eventEmitter is used both to register
     * caller callbacks and to dispatch events.
     */
    val props = requireShadowNode().props as KWUIPlayerViewProps
    val eventEmitter = requireShadowNode().propsHolder

    override fun createView(
        context: Context,
        shadow: ImageComponent
    ): KWUIPlayerView {
        return KWUIPlayerView(context, shadow)
    }

    override fun createShadowNode(context: Context): ImageComponent {
        return ImageComponent(context)
    }

    /**
     * A null type, or no listener registered for onError, makes this a no-op; the KCMPPlayerError
     * itself is the payload, and runCatching discards any exception thrown by dispatch.
     */
    fun reportError(type: KCMPPlayerError?) {
        if (type == null) {
            return
        }
        val eventEmitter = requireShadowNode().propsHolder
        if (!eventEmitter.hasListeners(EVENT_ON_ERROR)) {
            return
        }
        runCatching {
            requireShadowNode().propsHolder.dispatch(
                EVENT_ON_ERROR, type
            )
        }
    }

    /**
     * Codes 3, 10002 and 10101 each get their own event with an InfoPayload holding both values;
     * any other code goes to setOnInfoChanged with only the code, so what=701 dispatches
     * InfoChangePayload(701L) and drops extra.
     */
    fun dispatchInfo(what: Int, extra: Int) {
        when (what) {
            // 视频首帧渲染
            3 -> {
                eventEmitter.dispatch(
                    EVENT_ON_RENDER_FIRST_VIDEO_FRAME,
                    InfoPayload(what, extra)
                )
            }

            // 音频首帧渲染
            10002 -> {
                eventEmitter.dispatch(
                    EVENT_ON_RENDER_FIRST_AUDIO_FRAME,
                    InfoPayload(what, extra)
                )
            }

            // 播放结束
            10101 -> {
                eventEmitter.dispatch(
                    EVENT_ON_END,
                    InfoPayload(what, extra)
                )
            }

            else -> {
                eventEmitter.dispatch(
                    EVENT_SET_ON_INFO_CHANGED,
                    InfoChangePayload(what.toLong())
                )
            }
        }
    }

    /**
     * The event dispatchInfo sends for what.
     */
    private fun infoEventFor(what: Int): String = when (what) {
        // These codes must match dispatchInfo's when, because the info listeners in setProp
        // compare this result with their own propKey before calling dispatchInfo; a code added to
        // only one of the two would reach the wrong listener.
        3 -> EVENT_ON_RENDER_FIRST_VIDEO_FRAME
        10002 -> EVENT_ON_RENDER_FIRST_AUDIO_FRAME
        10101 -> EVENT_ON_END
        else -> EVENT_SET_ON_INFO_CHANGED
    }

    /**
     * Returns false only when a source-setting key fails validation, and that path skips
     * super.setProp; every other path ends in super.setProp, whose result is returned.
     */
    override fun setProp(propKey: String, propValue: Any): Boolean {
        when (propKey) {
            "sourceList" -> {
                // The prop carries a single path, wrapped in a one-element list; the type is
                // detected from that path, and the source starts with alpha type 0, position 0 and
                // no loop parameters.
                val sourceList = arrayListOf(propValue as String)
                val detectDataType = PlayerUriResolver.detectDataType(sourceList[0])
                val resolveDataSource =
                    PlayerUriResolver.resolveDataSource(sourceList, detectDataType, PathUtils.getDefaultPath())
                if (resolveDataSource == null) {
                    reportError(KCMPPlayerError.SOURCE_INVALID)
                    return false
                }

                // The controller is checked after the source resolves, so an invalid source
                // reports SOURCE_INVALID even when no controller is attached.
                if (props.playerController == null) {
                    reportError(KCMPPlayerError.UNKNOWN)
                    return false
                }

                props.playerController?.setDataSource(resolveDataSource, detectDataType, 0, 0L, null)
                syncPlayerSettings()
            }

            "setFeed" -> {
                // A non-String value becomes an empty string; Gson parses that to null, reading
                // its fields throws inside parseFeedParams, and the call ends with
                // IllegalArgumentException rather than FEED_INVALID.
                val paramString = if (propValue is String) propValue else ""
                val params = parseFeedParams(paramString)
                val feed = params.feed
                val videoAlphaType = params.videoAlphaType
                val startPosition = params.startPosition
                val loopParamsJson = params.loopParams
                if (feed == null) {
                    reportError(KCMPPlayerError.FEED_INVALID)
                    return false
                }
                if (props.playerController == null) {
                    reportError(KCMPPlayerError.UNKNOWN)
                    return false
                }
                // A feed is always passed as Q_PHOTO instead of being detected from a path, and
                // loopParams go through PlayerUriResolver.emptyResult.
                props.playerController?.setDataSource(
                    feed,
                    PlayerController.PlayerDataType.Q_PHOTO,
                    videoAlphaType,
                    startPosition,
                    PlayerUriResolver.emptyResult(loopParamsJson)
                )
                syncPlayerSettings()
            }

            "bizType" -> {
                // bizType is stored in props.firstUri and is not forwarded to the controller.
                props.firstUri = propValue as String
            }
            "repeat" -> {
                val repeat = propValue as Boolean
                // repeat is kept in props.autoPlay, the field that syncPlayerSettings reads back
                // for setRepeat, so the two must stay paired.
                props.autoPlay = repeat
                props.playerController?.setRepeat(repeat)
            }
            "mute" -> {
                val mute = propValue as Boolean
                // mute is kept in props.looping, which syncPlayerSettings passes to setMute.
                props.looping = mute
                props.playerController?.setMute(mute)
            }
            "enableCover" -> {
                val enableCover = propValue as Boolean
                props.enableCover = enableCover
                props.playerController?.setEnableCover(enableCover)
            }
            "sessionKeyGenerator" -> {
                val sessionKeyGenerator = propValue as SessionKeyGenerator
                props.sessionKeyGenerator = sessionKeyGenerator
                props.playerController?.setSessionKeyGenerator(sessionKeyGenerator)
            }
            "speed" -> {
                // Any Number is accepted, so an Int 2 becomes 2.0f; it is stored in playbackSpeed
                // for syncPlayerSettings.
                val speed = (propValue as Number).toFloat()
                props.playbackSpeed = speed
                props.playerController?.setSpeed(speed)

            }
            "manifestRepId" -> {
                val manifestRepId = (propValue as Number).toInt()
                // manifestRepId is stored in props.loopCount and forwarded directly;
                // syncPlayerSettings does not reapply it, enableCover, sessionKeyGenerator or
                // registerTag, so these reach only a controller that exists when the prop is set.
                props.loopCount = manifestRepId
                props.playerController?.setManifestRepId(manifestRepId)
            }
            "scaleType" -> {
                // Values that are not Numbers are ignored. Any Number is converted to Int, so
                // 1.0 (a Double) is treated the same as 1.
                val number = propValue as? Number
                if (number != null) {
                    props.playerController?.setScaleType(
                        PlayerUriResolver.toScaleType(number.toInt())
                    )
                }
            }
            "registerTag" -> {
                val tag = propValue as String
                props.dataUri = tag
                props.playerController?.setRegisterTag(tag)
            }

            "volume" -> {
                val volume = (propValue as Number).toFloat()
                // volume is kept in props.aspectRatio, which syncPlayerSettings passes to
                // setVolume.
                props.aspectRatio = volume
                props.playerController?.setVolume(volume)
            }
            "onProgress" -> {
                // The controller's progress values are converted to Float for ProgressPayload, and
                // the callback below is registered under the key that equals EVENT_ON_PROGRESS.
                props.playerController?.addProgressListener { current, duration ->
                    eventEmitter.dispatch(
                        EVENT_ON_PROGRESS, ProgressPayload(current.toFloat(), duration.toFloat())
                    )
                }
                (propValue as? Function1<Any, Unit>)?.let {
                    eventEmitter.addListener(propKey) { data ->
                        it.invoke(data ?: Unit)
                    }
                }
            }
            "onPrepared",
            "onCompletion",
            "onSizeChanged",
            "setOnInfoChanged",
            "onPause",
            "onError",
            "onSessionReport",
            "onEnd",
            "onStart",
            "onRenderFirstAudioFrame",
            "onRenderFirstVideoFrame",
            "onLoadingStateChanged" -> {
                (propValue as? Function1<Any, Unit>)?.let {
                    // A value that is not a function skips registration, but the controller
                    // listener below is still attached; a null payload reaches the callback as
                    // Unit.
                    eventEmitter.addListener(propKey) { data ->
                        it.invoke(data ?: Unit)
                    }
                }
                // Each key attaches the controller listener that produces its event, and the
                // callback registered above then receives it through eventEmitter.
                when (propKey) {
                    "onStart" -> {
                        props.playerController?.addPlayStartListener {
                            eventEmitter.dispatch(EVENT_ON_START, null)
                        }
                    }
                    "onPause" -> {
                        props.playerController?.addPlayPauseListener {
                            eventEmitter.dispatch(EVENT_ON_PAUSE, null)
                        }
                    }
                    "onCompletion" -> {
                        props.playerController?.addPlayCompletedListener {
                            eventEmitter.dispatch(EVENT_ON_COMPLETION, it)
                        }
                    }
                    "onError" -> {
                        props.playerController?.addPlayErrorListener {
                            eventEmitter.dispatch(EVENT_ON_ERROR, it)
                        }
                    }

                    "onPrepared" -> {
                        props.playerController?.addPreparedListener {
                            eventEmitter.dispatch(EVENT_ON_PREPARED, null)
                        }
                    }

                    "onSizeChanged" -> {
                        // Only width and height go into the payload; the player and the video
                        // dimensions are not included.
                        props.playerController?.addSizeChangeListener { mp, width, height, videoWidth, videoHeight ->
                            eventEmitter.dispatch(
                                EVENT_ON_SIZE_CHANGED,
                                SizePayload(width, height)
                            )
                        }
                    }

                    "onLoadingStateChanged" -> {
                        // Only the boolean is put in the payload; loadingType is dropped.
                        props.playerController?.addLoadingStateChangeListener { isLoading, loadingType ->
                            eventEmitter.dispatch(
                                EVENT_ON_LOADING_STATE_CHANGED,
                                LoadingPayload(isLoading)
                            )
                        }
                    }


                    "setOnInfoChanged",
                    "onRenderFirstVideoFrame",
                    "onRenderFirstAudioFrame",
                    "onEnd" -> {
                        // Each of the four keys adds an info listener that dispatches only the
                        // codes dispatchInfo routes to its own event.
                        props.playerController?.addInfoChangeListener { mp, what, extra ->
                            if (infoEventFor(what) == propKey) {
                                // For example, what=10101 maps to onEnd, so only the listener
                                // added for onEnd passes the check, and dispatchInfo sends
                                // EVENT_ON_END with InfoPayload(10101, extra).
                                dispatchInfo(what, extra)
                            }
                            true
                        }
                    }

                    "onSessionReport" -> {
                        props.playerController?.let {
                            it.setSessionReportCallback(object : SessionStatisticsReportHelper.PlayerSessionDataReportCallback() {
                            })
                        }
                    }
                }

            }
            else -> {
                super.setProp(propKey, propValue)
            }
        }
        return super.setProp(propKey, propValue)
    }

    /**
     * The JSON is parsed and its four fields are copied into a new ParamsModel; any failure,
     * including the null that Gson returns for empty input, is printed and rethrown as
     * IllegalArgumentException with the original message.
     */
    fun parseFeedParams(paramsJson: String): ParamsModel {
        return try {
            val params = Gson().fromJson(paramsJson, ParamsModel::class.java)
            ParamsModel(
                feed = params.feed,
                videoAlphaType = params.videoAlphaType,
                startPosition = params.startPosition,
                loopParams = params.loopParams
            )
        } catch (e: Exception) {
            e.printStackTrace()
            throw IllegalArgumentException("参数解析失败: ${e.message}")
        }
    }

    /**
     * feed and loopParams are untyped, so Gson fills them with whatever structure the JSON holds,
     * such as maps or lists, and they reach setDataSource unchanged.
     */
    data class ParamsModel(
        val feed: Any?,
        val videoAlphaType: Int,
        val startPosition: Long,
        val loopParams: Any?
    )

    /**
     * Uses the same parsing and failure behaviour as parseFeedParams, for the JSON of the
     * setSourceList method.
     */
    fun parseSourceListParams(paramsJson: String): SourceListModel {
        return try {
            val params = Gson().fromJson(paramsJson, SourceListModel::class.java)
            SourceListModel(
                sourceList = params.sourceList,
                videoAlphaType = params.videoAlphaType,
                startPosition = params.startPosition,
                loopParams = params.loopParams
            )
        } catch (e: Exception) {
            e.printStackTrace()
            throw IllegalArgumentException("参数解析失败: ${e.message}")
        }
    }

    data class SourceListModel(
        val sourceList: List<String>?,
        val videoAlphaType: Int,
        val startPosition: Long,
        val loopParams: Any?
    )

    /**
     * The callback argument is not used by any case here and is only passed on to
     * super.invokeMethod, which handles every method name not listed.
     */
    override fun invokeMethod(method: String, param: String?, callback: ((Any?) -> Unit)?): Any? {
        // 播放器方法调用
        when (method) {
            "setSourceList" -> {
                // A null param becomes an empty string, which makes parsing throw
                // IllegalArgumentException instead of reporting SOURCE_INVALID.
                val params = parseSourceListParams(param ?: "")
                val sourceList = params.sourceList
                val videoAlphaType = params.videoAlphaType
                val startPosition = params.startPosition
                val loopParamsJson = params.loopParams
                // Success returns Unit and each failure returns null, so callers can tell the two
                // apart; the first entry decides the data type, while the whole list goes to
                // resolveDataSource.
                if (sourceList.isNullOrEmpty()) {
                    reportError(KCMPPlayerError.SOURCE_INVALID)
                    return null
                }
                val dataPath = sourceList[0]

                if (dataPath.isEmpty()) {
                    reportError(KCMPPlayerError.SOURCE_INVALID)
                    return null
                }

                val detectDataType = PlayerUriResolver.detectDataType(dataPath)
                val resolveDataSource =
                    PlayerUriResolver.resolveDataSource(sourceList, detectDataType, PathUtils.getDefaultPath())
                if (resolveDataSource == null) {
                    reportError(KCMPPlayerError.SOURCE_INVALID)
                    return null
                }
                if (props.playerController == null) {
                    reportError(KCMPPlayerError.UNKNOWN)
                    return null
                }
                props.playerController?.setDataSource(
                    resolveDataSource,
                    detectDataType,
                    videoAlphaType,
                    startPosition,
                    PlayerUriResolver.emptyResult(loopParamsJson)
                )
                syncPlayerSettings()
                return Unit
            }
            "getDuration" -> {
                return props.playerController?.getDuration()
            }
            "getCurrentPosition" -> {
                return props.playerController?.getCurrentPosition()
            }
            "getVideoSize" -> {
                val sizeMap = HashMap<String, Float>()
                val controller = props.playerController
                // Sizes are converted from px to dp; with no controller, both are 0f.
                val width = if (controller != null) DensityUtils.pxToDp(controller.getVideoWidth()) else 0f
                val height = if (controller != null) DensityUtils.pxToDp(controller.getVideoHeight()) else 0f
                sizeMap["width"] = width
                sizeMap["height"] = height
                return sizeMap
            }
            "play" -> {
                props.playerController?.play()
                return null
            }
            "pause" -> {
                props.playerController?.pause()
                return null
            }
            "seekTo" -> {
                // A null param becomes -1 and, like any negative time, returns false; a
                // non-numeric param throws NumberFormatException from toLong.
                val timeMs = param?.toLong() ?: -1L
                if (timeMs < 0) return false
                // The requested time is clamped to the duration once the player knows it.
                props.playerController?.let {
                    val duration = it.getDuration().toLong()
                    // With timeMs 90000 and duration 60000, the seek goes to 60000; a duration of
                    // 0 or less passes the time unchanged.
                    it.seekTo(if (duration > 0) timeMs.coerceAtMost(duration) else timeMs)
                }
                return null
            }
            "release" -> {
                props.playerController?.release()
                return null
            }
            "setFeed" -> {
                // Follows the same flow as the setFeed prop, but failures return null and success
                // returns Unit.
                val params = parseFeedParams(param ?: "")
                val feed = params.feed
                val videoAlphaType = params.videoAlphaType
                val startPosition = params.startPosition
                val loopParamsJson = params.loopParams
                if (feed == null) {
                    reportError(KCMPPlayerError.FEED_INVALID)
                    return null
                }
                if (props.playerController == null) {
                    reportError(KCMPPlayerError.UNKNOWN)
                    return null
                }
                props.playerController?.setDataSource(
                    feed,
                    PlayerController.PlayerDataType.Q_PHOTO,
                    videoAlphaType,
                    startPosition,
                    PlayerUriResolver.emptyResult(loopParamsJson)
                )
                syncPlayerSettings()
                return Unit
            }
            "reset" -> {
                props.playerController?.reset()
                return null
            }
            "trackFirstFrameWithTimestamp" -> {
                // A missing timestamp becomes 0, and a non-numeric one throws
                // NumberFormatException.
                props.playerController?.trackFirstFrameWithTimestamp(param?.toLong() ?: 0L)
                return null
            }
            "getCurrentState" -> {
                // -1 means there is no controller or no state; otherwise
                // PlayerUriResolver.toStateCode maps the state to a number.
                return props.playerController?.getCurrentState()?.let {
                    PlayerUriResolver.toStateCode(it)
                } ?: -1
            }


        }
        return super.invokeMethod(method, param, callback)
    }

    /**
     * Runs after each successful setDataSource, pushing the stored repeat, mute, volume and speed
     * onto the current controller; it does nothing when there is no controller.
     */
    fun syncPlayerSettings() {
        props.playerController?.let { controller ->
            controller.setRepeat(props.autoPlay)
            controller.setMute(props.looping)
            controller.setVolume(props.aspectRatio)
            controller.setSpeed(props.playbackSpeed)
        }
    }
}
