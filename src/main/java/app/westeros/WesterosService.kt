/*
 * Wraps one Westeros rendering engine and its Daenerys camera pipeline for a single session.
 * Construction builds a DaenerysConfig from CameraSettings, creates the engine, attaches plugins,
 * wires up face detection, sends default effect commands and hooks up stats. Callers then drive
 * the instance through pause, resume and release, and register face-magic listeners that this
 * class fans events out to. Face-magic callbacks reach those listeners only after initFaceMagic
 * has bound the forwarding listener. The volatile paused flag is written by pause and resume and
 * read inside engine callbacks to drop group-effect loads while paused.
 */
package app.westeros

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.CallSuper
import daenerys.DaenerysManager
import com.kwai.camera.debug.DebugDragViewGroup
import com.kwai.camera.model.nano.SwitchControlConfig
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.WesterosTypeEnum
import com.kwai.camerasdk.Daenerys
import com.kwai.camerasdk.face.FaceDetectorContext
import com.kwai.camerasdk.models.DaenerysConfig
import com.kwai.camerasdk.models.DownSamplerGLProcessorApplyStage
import com.kwai.camerasdk.models.DownSamplerType
import com.kwai.camerasdk.models.FaceDetectInputMethod
import com.kwai.camerasdk.models.PreviewStats
import com.kwai.camerasdk.models.SessionStats
import com.kwai.camerasdk.render.IVideoView
import com.kwai.camerasdk.render.OpengGL.EglBase
import com.kwai.camerasdk.render.VideoSurfaceView
import com.kwai.camerasdk.render.VideoTextureView
import com.kwai.camerasdk.stats.StatsListener
import com.kwai.logger.KwaiLog
import com.kwai.module.component.logbridge.BackLogger
import com.kwai.sun.hisense.R
import com.kwai.video.kscamerakit.KSCameraKitLogReporter
import com.kwai.video.westeros.ResourceManager
import com.kwai.video.westeros.Westeros
import com.kwai.video.westeros.WesterosPlugin
import com.kwai.video.westeros.aiedit.AIEditPlugin
import com.kwai.video.westeros.mmuplugin.MmuPlugin
import com.kwai.video.westeros.models.BatchEffectCommand
import com.kwai.video.westeros.models.BeautifyVersion
import com.kwai.video.westeros.models.EffectCommand
import com.kwai.video.westeros.models.EffectCommandType
import com.kwai.video.westeros.models.EffectDescription
import com.kwai.video.westeros.models.EffectHint
import com.kwai.video.westeros.models.EffectSlot
import com.kwai.video.westeros.models.FeatureType
import com.kwai.video.westeros.models.FilterBasicAdjustType
import com.kwai.video.westeros.v2.faceless.FaceMagicController
import com.kwai.video.westeros.v2.faceless.FacelessPlugin
import com.kwai.video.westeros.v2.yar.YarPlugin
import com.kwai.video.westeros.v2.ycnn.YcnnPlugin
import com.kwai.video.westeros.v2.ykitplugin.YKitPlugin
import com.kwai.sun.hisense.ui.record.media.CameraSettings
import java.util.UUID
import com.kwai.sun.hisense.util.util.DisplayUtils

import ui.ActivityUtils
import executor.BackgroundExecutor

/**
 * The init block calls the open hook onResourceManagerConfigured from this base constructor, so a
 * subclass override runs before the subclass's own properties and init blocks are initialized.
 */
abstract class WesterosService(
    protected val context: Context,
    val westerosConfig: WesterosConfig,
    var videoView: IVideoView?,
    private val eglContext: EglBase.Context?
) {

    /**
     * Assigned in initWesteros during construction, so it is set once the constructor returns.
     */
    lateinit var mWesteros: Westeros

    /**
     * Taken from mWesteros.daenerys. It receives the preview view and owns the statsHolder that
     * pause, resume, initStats and release use.
     */
    lateinit var mDaenerys: Daenerys
    lateinit var mFacelessPlugin: FacelessPlugin
    lateinit var mFaceMagicController: FaceMagicController

    /**
     * Makes initFaceMagic run its initializer and bind the forwarding listener at most once.
     */
    private var initialized = false

    /**
     * Set during construction and set back to null by release, so a second release skips the
     * plugin's release call.
     */
    var ycnnPlugin: YcnnPlugin? = null
        private set
    var mmuPlugin: MmuPlugin? = null
        private set

    private var statsListener: StatsListener? = null
    private var debugTextView: TextView? = null

    /**
     * Volatile so that a write from pause or resume is visible to whichever thread runs the
     * onLoadGroupEffect callback.
     */
    @Volatile
    private var paused = false

    /**
     * Initializers and init blocks run in declaration order, so this is set before the init block
     * calls createDaenerysConfig, which reads it. A null or empty id in the config gets a fresh
     * random UUID instead, so each such service has its own stats session id.
     */
    val sessionId: String = if (!TextUtils.isEmpty(westerosConfig.sessionId)) {
        westerosConfig.sessionId
    } else {
        UUID.randomUUID().toString()
    }

    /**
     * Iterated in registration order by the listener that bindFaceMagicListener installs.
     * addFaceMagicListener skips duplicates, and release clears the list.
     */
    private val faceMagicListeners = ArrayList<FaceMagicController.FaceMagicListener>()
    /**
     * Each forwarding callback in getStatsListener passes its stats to these in list order.
     */
    private val statsListeners = ArrayList<StatsListener>()

    /**
     * initWesteros must run first, because every later step reads mWesteros, mDaenerys or
     * mFaceMagicController.
     */
    init {
        initWesteros(context)
        // The context is null when DaenerysManager has no face detector. applySwitchControlConfig
        // then passes null to both the engine and the pipeline, and the safe calls skip the reset.
        val faceDetectorContext = DaenerysManager.getFaceDetector()?.detectorContext
        applySwitchControlConfig(
            faceDetectorContext,
            westerosConfig.switchControlConfig
        )
        faceDetectorContext?.resetVideoDetector()
        applyResourceManagerConfig()
        // Called with no argument, so it falls back to the view passed to the constructor.
        setPreviewVideoSurfaceView()
        applyDefaultEffectConfig()
        initStats()
    }

    /**
     * An argument takes precedence over the stored view but does not replace it. Null, or any view
     * that is neither a VideoTextureView nor a VideoSurfaceView, leaves the pipeline untouched.
     */
    fun setPreviewVideoSurfaceView(videoView: IVideoView? = null) {
        val temp = videoView ?: this.videoView
        temp?.apply {
            when (this) {
                is VideoTextureView -> mDaenerys.setPreviewVideoTextureView(this)
                is VideoSurfaceView -> mDaenerys.setPreviewVideoSurfaceView(this)
            }
        }
    }

    private fun initWesteros(context: Context) {
        val applicationContext = context.applicationContext

        // Built from the application context, while the engine itself below receives the original
        // context.
        val daenerysConfig = createDaenerysConfig(applicationContext)

        mWesteros = Westeros(context, daenerysConfig, eglContext)

        // Saturation adjustment is switched off right after the engine is created, before any
        // plugin is attached.
        mWesteros.setFeatureEnabled(FeatureType.kSaturationAdjust, false)

        mDaenerys = mWesteros.daenerys


        //初始化插件
        KwaiLog.c("FacelessPlugin", "IWesterosService initWesteros Thread:${Thread.currentThread().name}")

        // applyPlugin returns the plugin it attaches, so the typed reference can be kept. Only the
        // Ycnn, Mmu and Faceless plugins are kept and released explicitly in release.
        ycnnPlugin = applyPlugin(YcnnPlugin())
        applyPlugin(YarPlugin())
        applyPlugin(YKitPlugin())
        mmuPlugin = applyPlugin(MmuPlugin())
        // The static FacelessPlugin.init(context) runs before a FacelessPlugin instance is
        // constructed and attached.
        FacelessPlugin.init(context)
        //Faceless
        mFacelessPlugin = applyPlugin(FacelessPlugin(context))
        //AI Edit
        mWesteros.applyPlugin(AIEditPlugin())

        // The controller comes from the faceless plugin, so this must follow its creation. All
        // effect commands in this class go through it.
        mFaceMagicController = mFacelessPlugin.faceMagicController
        mFaceMagicController.setAppKey("YOUR_APP_KEY")
    }

    /**
     * When the engine has no resource manager, both the built-in-model flag and the subclass hook
     * are skipped.
     */
    private fun applyResourceManagerConfig() {
        val resourceManager = mWesteros.resourceManager
        resourceManager ?: return

        resourceManager.setModelIsBuiltIn(false)
        onResourceManagerConfigured(resourceManager)
    }

    /**
     * The base implementation is empty. It runs inside the constructor, and only when a resource
     * manager exists.
     */
    @CallSuper
    protected open fun onResourceManagerConfigured(resourceManager: ResourceManager) {

    }


    /**
     * Pauses stats collection, then sends a pause command to the face-magic controller, and only
     * after that sets the flag that onLoadGroupEffect checks.
     */
    @CallSuper
    open fun pause() {
        mDaenerys.statsHolder.pause()
        pauseFaceMagic()

        paused = true
    }

    @CallSuper
    open fun pauseFaceMagic() {
        KwaiLog.c("FacelessPlugin", "IWesterosService pauseFaceMagic Thread:${Thread.currentThread().name}")
        mFaceMagicController.sendEffectCommand(
            EffectCommand.newBuilder()
                .setCommandType(EffectCommandType.kPause)
                .build()
        )
    }

    /**
     * The stats listener is detached before the engine is disposed. The faceless plugin, optional
     * plugins and video view are released afterwards, and the nullable references are cleared.
     */
    @CallSuper
    open fun release() {
        KwaiLog.c("FacelessPlugin", "IWesterosService release Thread:${Thread.currentThread().name}")
        mDaenerys.statsHolder?.setListener(null)
        mWesteros.dispose()
        mFacelessPlugin.release()
        ycnnPlugin?.release()
        this.ycnnPlugin = null
        mmuPlugin?.release()
        this.mmuPlugin = null
        videoView?.release()
        videoView = null
        faceMagicListeners.clear()
    }

    fun removeFaceMagicListener(faceMagicListener: FaceMagicController.FaceMagicListener) {
        faceMagicListeners.remove(faceMagicListener)
    }

    /**
     * The flag is cleared before anything else. The switch config is re-applied with the detector
     * fetched again from DaenerysManager, so whatever detector context is current at resume time
     * is used.
     */
    @CallSuper
    open fun resume() {
        paused = false
        mDaenerys.statsHolder.resume()
        applySwitchControlConfig(
            DaenerysManager.getFaceDetector()?.detectorContext,
            westerosConfig.switchControlConfig
        )
        resumeFaceMagic()
    }

    @CallSuper
    open fun resumeFaceMagic() {
        KwaiLog.c(
            "FacelessPlugin",
            "IWesterosService resumeFaceMagic Thread:${Thread.currentThread().name}"
        )
        mFaceMagicController.sendEffectCommand(
            EffectCommand.newBuilder()
                .setCommandType(EffectCommandType.kResume)
                .build()
        )
    }

    /**
     * Disables DaenerysManager logging and installs the single cached stats listener. Statsholder
     * errors are sent to BackLogger with their code, specific code and message, and the debug
     * overlay is set up last.
     */
    private fun initStats() {
        DaenerysManager.disableLogging()
        mDaenerys?.statsHolder?.setListener(getStatsListener())

        mDaenerys?.statsHolder?.setOnErrorListener { code, specific_code, message ->
            BackLogger.d("IWesterosService", "getStatsHolder() error code : " + code.number + " specific_code: " + specific_code + " message: " + message)
        }

        showDebugOverlay()
    }

    /**
     * Sends four default commands as one batch: face masks off for beauty and DG makeup, landmark
     * masks on for beauty makeup, and basic brightness adjustment at intensity 0.
     */
    private fun applyDefaultEffectConfig() {
        val commandBatch = BatchEffectCommand.newBuilder()
            .addCommands(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kShouldUseFaceMaskForBeautyMakeup)
                    .setShouldUseFacemask(false)
                    .build()
            )
            .addCommands(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kShouldUseLandmarksMaskForBeautyMakeup)
                    .setShouldUseLandmarksmask(true)
                    .build()
            )
            .addCommands(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kShouldUseFaceMaskForDGMakeup)
                    .setShouldUseFacemask(false)
                    .build()
            )
            .addCommands(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kFilterBasicAdjust)
                    .setFilterBasicAdjustType(FilterBasicAdjustType.kBrightness)
                    .setBasicAdjustIntensity(0f)
                    .build()
            )
            .build()

        KwaiLog.c("FacelessPlugin", "IWesterosService switchConfigDefault Thread:${Thread.currentThread().name}")
        mFaceMagicController.sendBatchEffectCommand(commandBatch)
    }

    /**
     * contains uses equals, so adding a listener a second time leaves the list unchanged.
     */
    fun addFaceMagicListener(faceMagicListener: FaceMagicController.FaceMagicListener) {
        if (!faceMagicListeners.contains(faceMagicListener)) {
            faceMagicListeners.add(faceMagicListener)
        }
    }

    /**
     * Returns the same plugin it was given, typed as the caller's subclass, so calls such as
     * ycnnPlugin = applyPlugin(YcnnPlugin()) keep a usable reference.
     */
    fun <T : WesterosPlugin> applyPlugin(plugin: T): T {
        mWesteros.applyPlugin(plugin)
        return plugin
    }

    /**
     * Shows the overlay only when DaenerysManager is initialized and an Activity can be found. The
     * constructor's context is tried first, then the context of the video view if that view is a
     * View.
     */
    private fun showDebugOverlay() {
        if (!DaenerysManager.isInitialized) return
        var activity = ActivityUtils.findActivity(context)

        var viewContext: Context? = null
        if (videoView is View) {
            viewContext = (videoView as View).context
        }

        if (activity == null && viewContext != null) {
            activity = ActivityUtils.findActivity(viewContext)
        }

        if (activity == null) return

        // Setup info view
        val infoView = TextView(context)
        // Stored before the content root is looked up, and onDebugInfo posts text to it whenever
        // it is non-null.
        debugTextView = infoView

        infoView.gravity = Gravity.CENTER_VERTICAL

        val bg = "4d000000"
        infoView.setBackgroundColor(Color.parseColor("#$bg"))
        infoView.setTextColor(Color.RED)

        // Wrap text view with a scroll view
        val scrollView = ScrollView(context)
        scrollView.clipToPadding = false
        scrollView.isFillViewport = true
        scrollView.addView(infoView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // Setup action button
        val toggleButton = ImageView(context)
        toggleButton.setImageResource(R.drawable.ic_debug)
        toggleButton.setOnClickListener { v -> toggleDebugPanel(scrollView, v) }

        // Add debug panel views to window
        val decorView = activity.findViewById<ViewGroup>(android.R.id.content)

        if (decorView != null) {
            // Sizes are given in dp and converted to pixels. The scroll panel is 300 by 150 dp,
            // set 144 dp from the top, and starts hidden.
            val scrollParams = ViewGroup.MarginLayoutParams(
                DisplayUtils.dpToPx(300f), DisplayUtils.dpToPx(150f))
            scrollParams.topMargin = DisplayUtils.dpToPx(144f)
            decorView.addView(scrollView, scrollParams)
            scrollView.visibility = View.GONE

            val buttonParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            buttonParams.topMargin = DisplayUtils.dpToPx(96f)

            // The toggle button sits 96 dp from the top inside a full-size DebugDragViewGroup,
            // which is added over the content.
            val debugParent = DebugDragViewGroup(context)
            debugParent.setStickyType(3)
            debugParent.addView(toggleButton, buttonParams)
            decorView.addView(debugParent,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Sets the same detector context on the engine and on the pipeline. A null config, or
     * faceDetectMode false, selects dynamic input; faceDetectMode true selects still input. Sensor
     * updates are ignored by both the detector and the engine only when ignoreSensorControl is
     * true; otherwise both are told not to ignore them.
     */
    private fun applySwitchControlConfig(
        faceDetectorContext: FaceDetectorContext?,
        switchControlConfig: SwitchControlConfig?
    ) {
        mWesteros.setFaceDetectorContext(faceDetectorContext)
        mDaenerys.setFaceDetectorContext(faceDetectorContext)

        if (switchControlConfig != null && switchControlConfig.faceDetectMode) {
            faceDetectorContext?.setVideoDetectorInputMethod(FaceDetectInputMethod.kInputStill)
        } else {
            faceDetectorContext?.setVideoDetectorInputMethod(FaceDetectInputMethod.kInputDynamic)
        }

        if (switchControlConfig != null && switchControlConfig.ignoreSensorControl) {
            faceDetectorContext?.ignoreSensorUpdate(true);
            mWesteros.ignoreSensorUpdate(true);
        } else {
            faceDetectorContext?.ignoreSensorUpdate(false);
            mWesteros.ignoreSensorUpdate(false);
        }
    }

    abstract fun getType(): WesterosTypeEnum

    /**
     * The controller holds one listener, and this one fans each callback out to
     * faceMagicListeners. Only onLoadGroupEffect is dropped while paused; the other three are
     * always forwarded.
     */
    private fun bindFaceMagicListener() {
        KwaiLog.c("FacelessPlugin", "IWesterosService bindFaceMagicConfigListener Thread:${Thread.currentThread().name}")
        mFaceMagicController.setFaceMagicListener(object : FaceMagicController.FaceMagicListener {
            override fun onEffectDescriptionUpdated(
                description: EffectDescription,
                slot: EffectSlot
            ) {
                for (listener in faceMagicListeners) {
                    listener.onEffectDescriptionUpdated(description, slot)
                }
            }

            override fun onEffectHintUpdated(hint: EffectHint) {
                for (listener in faceMagicListeners) {
                    listener.onEffectHintUpdated(hint)
                }
            }

            override fun onEffectPlayCompleted(slot: EffectSlot?, groupId: Int) {
                for (listener in faceMagicListeners) {
                    listener.onEffectPlayCompleted(slot, groupId)
                }
            }

            override fun onLoadGroupEffect(
                description: EffectDescription?,
                slot: EffectSlot?,
                resource: String?
            ) {
                if (paused) return
                for (listener in faceMagicListeners) {
                    listener.onLoadGroupEffect(description, slot, resource)
                }
            }

        })
    }

    /**
     * Creates the listener on the first call and returns the same instance on every later call.
     */
    private fun getStatsListener(): StatsListener {
        if (statsListener == null) {
            statsListener = object : StatsListener {
                // Looked up from CameraSettings on the first debug update, then reused.
                private var beautifyVersion: BeautifyVersion? = null

                override fun onPreviewStats(stats: PreviewStats) {
                }

                override fun onSessionSegmentStats(stats: SessionStats) {
                    for (listener in statsListeners) {
                        listener.onSessionSegmentStats(stats)
                    }
                }

                override fun OnPipelineInfo(info: String) {

                }

                // Forwards to the registered listeners first. If the overlay exists, the text is
                // built on the background executor and set on the view through post, on the view's
                // thread. For example, info "x" becomes "x" followed by four spaces, then
                // "BeautifyVersion=" with the cached value and four more spaces.
                override fun onDebugInfo(info: String) {
                    for (listener in statsListeners) {
                        listener.onDebugInfo(info)
                    }
                    if (debugTextView != null) {
                        BackgroundExecutor.getInstance().execute {
                            var log = "$info    "
                            if (beautifyVersion == null) {
                                beautifyVersion =
                                    CameraSettings.instance.getBeautifyVersion(westerosConfig)
                            }
                            log += "BeautifyVersion=$beautifyVersion    "
                            debugTextView?.let { view -> view.post { view.text = log } }
                        }
                    }
                }

                // After forwarding, the report is sent to the log reporter under this sessionId.
                // Any exception from that call is caught and printed, so it does not reach the
                // stats callback's caller.
                override fun onReportJsonStats(report: String) {
                    for (listener in statsListeners) {
                        listener.onReportJsonStats(report)
                    }

                    try {
                        KSCameraKitLogReporter.reportDaenerysStats(report, sessionId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return statsListener!!
    }


    /**
     * Every capture parameter comes from CameraSettings for this westerosConfig. Bitrate and
     * minimum adaptive resolution are both derived from the target resolution, and the stats
     * session id ties pipeline stats to sessionId.
     */
    private fun createDaenerysConfig(context: Context): DaenerysConfig {
        val settings = CameraSettings.instance

        // Get capture parameters
        val useHardwareEncoder = settings.isUseHardwareEncoder(westerosConfig)
        val targetFps = settings.getFps(westerosConfig)
        val targetResolution = settings.getFrame(westerosConfig)

        val adaptiveResolution = settings.getAdaptiveResolution(targetResolution)

        val glSyncTestResult = settings.getGLSyncTestResult()

        val enableRecordRawVideo = settings.isRecordRawVideoEnabled(westerosConfig)
        val useEglimageTextureReader = settings.isUseEglImageTextureReader
        val targetBitrate = settings.getBitrate(targetResolution)

        val useCaptureNewStrategy = settings.isUseCaptureNewStrategy(westerosConfig)

        val daenerysConfigBuilder: DaenerysConfig.Builder =
            settings.getDaenerysConfigBuilder()
                .setStatsSessionId(sessionId)
                .setUseHardwareEncoder(useHardwareEncoder)
                    .setPrepareMediaRecorder(true)
                .setMinAdaptiveResolution(adaptiveResolution)
                .setGlsyncTestResult(glSyncTestResult)
                .setEnableRecordRawVideo(enableRecordRawVideo)
                .setEnableEncoderFallback(true)
                .setUseEglimageTextureReader(useEglimageTextureReader)
                .setTargetFps(targetFps)
                .setDropResolutionLimitRatio(0.7f)
                .setEnableAdaptiveResolution(true)
                .setHardwareEncoderAlignSize(1)
                .setVideoCodecConfig(
                    "{\"videotoolbox\":null,\"x264\":{\"key_frame_interval\":1,\"preset\":2," +
                            "\"profile\":0,\"vbv_max_rate_frac\":20000,\"vbv_buffer_size_frac\":10000}}"
                )
                .setLockResolutionWhileRecording(true)
                .setVideoBitrateKbps(targetBitrate)

        // With the new capture strategy, a Lanczos GL downsampler is applied at the take-picture
        // stage; otherwise the builder's defaults for these settings stay.
        if (useCaptureNewStrategy) {
            daenerysConfigBuilder.setDownSamplerGlprocessorApplyStage(
                DownSamplerGLProcessorApplyStage.kApplyStageTakePicture)
                .setDownSamplerTypeForGlprocessor(DownSamplerType.kDownSamplerTypeGlLanczos)
        }
        return daenerysConfigBuilder.build()
    }

    /**
     * The caller configures the controller before the forwarding listener is bound. After the
     * first call, later calls return at once without running their initializer.
     */
    fun initFaceMagic(initializer: (FaceMagicController)->Unit) {
        if (initialized) return
        initializer(mFaceMagicController)
        bindFaceMagicListener()
        initialized = true
    }

    companion object {

        /**
         * Shows the panel if it is currently GONE and hides it otherwise. Visibility switches
         * immediately, while the alpha animation fades from 0 to 1 when showing and from 1 to 0
         * when hiding.
         */
        @JvmStatic
        private fun toggleDebugPanel(scrollView: ScrollView, v: View) : Unit {
            val show = scrollView.visibility == View.GONE
            val animation = if (show) {
                AlphaAnimation(0.0f, 1.0f)
            } else {
                AlphaAnimation(1.0f, 0.0f)
            }
            scrollView.clearAnimation()
            scrollView.animation = animation
            scrollView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

}
