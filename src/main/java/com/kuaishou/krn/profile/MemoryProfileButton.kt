/*
 * Adds a floating button to a React Native root view that drives memory profiling for one
 * KrnContext, refreshing a MemoryProfileController every second while the button is attached.
 * bindKrnContext must run before anything else: it looks up the RenderProfileManager, builds the
 * controller and starts the refresh loop. The first click builds a MemoryProfilePanel, caches it
 * in the view's tag and wires its callbacks to export, render-profiling and auto-profiling
 * actions. Later clicks only show or hide that panel. The companion helpers start and stop auto
 * profiling and find the RenderProfileManager through the UIManagerModule's operation queue.
 */
package com.kuaishou.krn.profile

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.Keep
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.uimanager.RenderProfileManager
import com.facebook.react.uimanager.UIImplementation
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.UIViewOperationQueue
import com.kuaishou.krn.apm.MemoryEvent
import com.kuaishou.krn.apm.MemoryEventProducer
import com.kuaishou.krn.apm.MemoryMonitor
import com.kuaishou.krn.utils.Weak
import com.kwai.sun.hisense.R
import app.krn.context.KrnContext
import memoryprofile.MemoryProfileController
import logging.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import com.kuaishou.krn.KrnInternalManager

@Keep
class MemoryProfileButton : Button, View.OnClickListener {
    /**
     * Set only once: whether it is initialized is what makes bindKrnContext ignore every call
     * after the first.
     */
    private lateinit var krnContext: KrnContext

    private lateinit var renderProfileManager: RenderProfileManager
    private lateinit var memoryProfilePresenter: MemoryProfileController

    private var initialMemoryEvent: MemoryEvent? = null

    /**
     * Volatile because it is written in init and onDetachedFromWindow and read by each render-loop
     * tick.
     */
    @Volatile
    private var isAttached = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The !! throws when no RenderProfileManager is found, which happens when there is no current
     * React context or its catalyst instance is inactive. The controller is built before init, so
     * the first refresh tick already has a presenter to work with.
     */
    fun bindKrnContext(krnContext: KrnContext, producer: MemoryEventProducer, initialMid: Long) {
        if (this::krnContext.isInitialized) {
            return
        }
        this.krnContext = krnContext
        renderProfileManager = getRenderProfileManager(this.krnContext)!!
        memoryProfilePresenter = MemoryProfileController(
            producer,
            renderProfileManager,
            initialMid
        ).apply { attachButton(this@MemoryProfileButton) }
        init()
    }

    /**
     * isAttached is set before the loop starts, so the first scheduled tick passes its attached
     * check.
     */
    fun init() {
        this.setOnClickListener(this)
        isAttached = true
        startRenderLoop()
    }

    /**
     * The panel and its callbacks are built only when the view has no panel tag yet; every click,
     * including the first, then toggles its visibility.
     */
    override fun onClick(view: View) {
        if (null == view.getTag(R.id.krn_memory_profile_panel)) {
            val memoryProfilePanel = MemoryProfilePanel(view.context)
            memoryProfilePanel.bindControls(krnContext, {
                // Export file names end in a timestamp to the second, so the memory export and the
                // view export made in one click usually share the same suffix.
                val format = SimpleDateFormat("yyyy-MM-dd-HHmmss", Locale.CHINA)
                // Resolves to cacheDir/kds/memory/<bundleId>-<timestamp>.
                val path =
                    view.context.cacheDir.absolutePath + File.separator + "kds" + File.separator + "memory" + File.separator + krnContext.bundleId + "-" + format.format(
                        Date()
                    )
                // Gives null when the presenter cannot be reached, and the check below logs that
                // case.
                val memoryMonitorSuccess = weakReference?.memoryProfilePresenter?.export(path)
                if (null == weakReference?.memoryProfilePresenter) {
                    Logger.log(
                        "KdsMemoryMonitor",
                        "export when weakReference $weakReference memoryProfilePresenter ${weakReference?.memoryProfilePresenter} "
                    )

                }
                // A null result counts as a failure, the same as false.
                val success = memoryMonitorSuccess == true
                Toast.makeText(
                    memoryProfilePanel.context,
                    if (success) "保存成功：$path" else "保存失败，请检查日志",
                    Toast.LENGTH_LONG
                ).show()
                // The collector is set only when auto profiling is stopped through the last
                // callback, so the view export happens only after such a stop.
                if (null != viewMemoryCollector) {
                    val viewPath =
                        view.context.cacheDir.absolutePath + File.separator + "kds" + File.separator + "memory" + File.separator + krnContext.bundleId + "-ViewProfile-" + format.format(
                            Date()
                        )
                    val viewMonitorSuccess = viewMemoryCollector!!.export(viewPath)
                    Toast.makeText(
                        memoryProfilePanel.context,
                        if (viewMonitorSuccess == true) "保存成功：$viewPath" else "保存失败，请检查日志",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Logger.log(
                        "KdsMemoryMonitor",
                        "export when viewMemoryCollector is null"
                    )
                }
            }, { start ->
                if (start) {
                    // The start flag selects between I().n(50) and I().s().
                    renderProfileManager.I().n(
                        50
                    )
                } else {
                    renderProfileManager.I()
                        .s()
                }
            }, {
                renderProfileManager.I()
                    .r()
            }, { enable ->
                renderProfileManager.I()
                    .p(enable)
            }, { start ->
                if (start) {
                    // A remote interval of 0, which is also the value when the config or key is
                    // missing, falls back to 300; the threshold passed is 1024.0.
                    startAutoProfile(
                        krnContext,
                        if (remoteAutoModeInterval == 0L) 300 else remoteAutoModeInterval,
                        1024.toDouble()
                    )
                } else {
                    // The collector returned on stop is kept, so the next export also writes a
                    // view profile.
                    viewMemoryCollector = finishAutoProfile(
                        krnContext
                    )
                }
            })
            memoryProfilePresenter.attachPanel(memoryProfilePanel)
            // Caching the panel in the tag means later clicks reuse it instead of building a new
            // one.
            view.setTag(R.id.krn_memory_profile_panel, memoryProfilePanel)
        }
        with(view.getTag(R.id.krn_memory_profile_panel) as MemoryProfilePanel) {
            if (isShowing) {
                hide()
            } else {
                show()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The render loop sees this on its next tick and stops. Re-attaching does not restart it;
        // init has to run again.
        isAttached = false
    }

    // Refreshes the presenter every RENDER_INTERVAL ms for as long as the button stays attached.
    fun startRenderLoop() {
        // Each tick runs on the UI thread after RENDER_INTERVAL ms, refreshes the presenter and
        // schedules the next tick, so ticks run one after another and never overlap.
        UiThreadUtil.runOnUiThread({
            if (weakReference?.isAttached == true) {
                weakReference?.memoryProfilePresenter?.refresh()
                weakReference?.startRenderLoop()
            }
        }, RENDER_INTERVAL)
    }

    @JvmField
    var viewMemoryCollector: ViewMemoryCollector? = null
    /**
     * Read only once, on first use; a missing engine config or key gives 0.
     */
    val remoteAutoModeInterval: Long by lazy {
        KrnInternalManager.getInstance().getKrnEngineConfig()?.getLong("KDSMemoryProfilerRemoteAutoModeInterval", 0L)
            ?: 0L
    }

    companion object {
        const val RENDER_INTERVAL = 1000L

        /**
         * Inflates the button layout and pins it to the top-right of rootView. The !! throws if
         * MemoryMonitor has no event producer for the instance.
         */
        @JvmStatic
        fun addMemoryProfileButton(
            context: Context,
            rootView: ViewGroup,
            krnContext: KrnContext,
            initialMid: Long
        ) {
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = (Gravity.RIGHT or Gravity.TOP)
            val rootLayout = LayoutInflater.from(context)
                .inflate(R.layout.kds_memory_profile_button, null) as FrameLayout
            val memoryProfileButton =
                rootLayout.findViewById<MemoryProfileButton>(R.id.kds_memory_profile_button)
            val producer = MemoryMonitor.getEventProducer(krnContext.krnReactInstance)!!
            memoryProfileButton.bindKrnContext(krnContext, producer, initialMid)
            rootView.addView(rootLayout, layoutParams)
        }

        /**
         * Returns false without doing anything when no RenderProfileManager is found. Otherwise it
         * creates a ViewMemoryCollector, hands it to N, calls I().e(interval) and returns true,
         * whatever e returns.
         */
        @JvmStatic
        @Keep
        fun startAutoProfile(
            krnContext: KrnContext,
            interval: Long,
            memThredshold: Double
        ): Boolean {
            val renderProfileManager = getRenderProfileManager(krnContext)
            return if (renderProfileManager != null) {
                ViewMemoryCollector(
                    krnContext,
                    memThredshold
                ).let {
                    renderProfileManager.N(it)
                    renderProfileManager.I()
                        .e(interval)
                }
                true
            } else {
                false
            }
        }

        /**
         * G() is read before N(null) runs, so the collector is returned even though it is cleared
         * from the manager. Returns null when no manager is found.
         */
        @JvmStatic
        @Keep
        fun finishAutoProfile(krnContext: KrnContext): ViewMemoryCollector? {
            val renderProfileManager = getRenderProfileManager(krnContext)
            return if (renderProfileManager != null) {
                with(renderProfileManager) {
                    I().s()
                    (G() as ViewMemoryCollector?).also {
                        N(null)
                    }
                }
            } else null
        }

        @JvmStatic
        @Keep
        fun getRenderProfileManager(krnContext: KrnContext): RenderProfileManager? {
            return getRenderProfileManager(krnContext.reactInstanceManager)
        }

        @JvmStatic
        @Keep
        fun getRenderProfileManager(reactInstanceManager: ReactInstanceManager): RenderProfileManager? {
            // Stays null unless a current React context exists and has an active catalyst
            // instance.
            var renderProfileManager: RenderProfileManager? = null;
            val reactContext = reactInstanceManager.currentReactContext
            if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
                val uiManagerModule =
                    reactContext.getNativeModule(UIManagerModule::class.java)
                val immediateUIManager: UIImplementation = uiManagerModule.uiImplementation
                val uiViewOperationQueue: UIViewOperationQueue = immediateUIManager.uiViewOperationQueue
                renderProfileManager = uiViewOperationQueue.t0()
            }
            return renderProfileManager
        }
    }

    /**
     * The render loop and the export callback reach the presenter and attachment state only
     * through this property.
     */
    val weakReference by Weak { this }
}
