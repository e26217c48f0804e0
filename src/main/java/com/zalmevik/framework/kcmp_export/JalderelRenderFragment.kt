/*
 * Hosts a cross-platform rendered page inside an Android fragment and reports its lifecycle,
 * errors and performance to analytics. A caller builds the fragment through the companion's
 * create, which stores the page name and JSON page data as arguments. On view creation those
 * arguments are turned into a parameter map and handed to a ContainerPageRenderer that draws into
 * the inflated container. The fragment's pause, resume and view-destroy callbacks are forwarded to
 * the same renderer. As the render callback it registers a custom image view and a bridge module,
 * and on a render error it closes whichever host it sits in.
 */
package com.zalmevik.framework.kcmp_export

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.kcmp.core.render.android.exception.ErrorReason
import com.kwai.kcmp.core.render.android.expand.KuiklyRenderCallback
import com.kwai.kcmp.core.render.android.performace.KRMonitorType
import com.kwai.kcmp.core.render.android.performace.PerformanceData
import com.kwai.sun.hisense.R
import app.kr.adapter.ContainerPageRenderer
import util.DimensionUtils
import bridge.RenderViewExport
import app.jalderel.RenderBridgeBase
import app.jalderel.render.JalderelRenderExport
import launchdata.LaunchData
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.util6.AppContextHolder
import app.account.AccountHolder
import app.analytics.KanasReporter
import sysarex.SysaRexModule
import org.json.JSONObject

class JalderelRenderFragment : BaseFragment(), KuiklyRenderCallback {

    lateinit var hrContainerView: ViewGroup
    lateinit var loadingView: View
    lateinit var errorView: View

    var bizListener: BizListener? = null

    /**
     * A missing or empty "pageName" argument falls back to "PlaceHolderPage", so create("", null)
     * renders a page under that name.
     */
    override fun getPageName(): String {
        return (arguments?.getString("pageName") ?: "")
            .takeIf { it.isNotEmpty() }
            ?: "PlaceHolderPage"
    }

    /**
     * With no "pageData" argument a fresh empty map is returned. Text that is not a JSON object
     * makes the JSONObject constructor throw JSONException, which escapes through buildParams into
     * onCreateView.
     */
    fun getPageDataMap(): MutableMap<String, Any> {
        val pageData = arguments?.getString("pageData") ?: return mutableMapOf()
        return DimensionUtils.jsonToMap(JSONObject(pageData))
    }

    fun buildParams(): MutableMap<String, Any> {
        val pageDataMap = getPageDataMap()

        // This overwrites any appId sent by the caller, so page data {"appId":1} reaches the
        // renderer with appId 23.
        pageDataMap["appId"] = 23

        if (AppContextHolder.isDebuggable()) {
            ModuleLogger.log(Logger2.ImLogger, TAG, "data pn: ${getPageName()} $pageDataMap")
        }

        return pageDataMap
    }

    /**
     * The renderer is built once per fragment instance, so the same object receives renderPage,
     * pausePage, resumePage and destroyPage calls across the view lifecycle.
     */
    private val pageRenderer = ContainerPageRenderer(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_kcmp_container, container, false)

        // These lateinit views exist only after this point, and reading them earlier throws
        // UninitializedPropertyAccessException.
        hrContainerView = view.findViewById(R.id.hr_container)
        loadingView = view.findViewById(R.id.hr_loading)
        errorView = view.findViewById(R.id.hr_error)

        ModuleLogger.log(Logger2.ImLogger, TAG, "load pn: ${getPageName()}")

        // Rendering begins while the view is still being created, into hrContainerView, before the
        // inflated view is returned to the fragment manager.
        pageRenderer.renderPage(
            container = hrContainerView,
            pageName = getPageName(),
            pageData = buildParams()
        )

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pageRenderer.destroyPage()
        ModuleLogger.log(Logger2.ImLogger, TAG, "destroy pn: ${getPageName()}")
    }

    override fun onPause() {
        super.onPause()
        pageRenderer.pausePage()
        ModuleLogger.log(Logger2.ImLogger, TAG, "pause pn: ${getPageName()}")
    }

    override fun onResume() {
        super.onResume()
        pageRenderer.resumePage()
        ModuleLogger.log(Logger2.ImLogger, TAG, "resume pn: ${getPageName()}")
    }

    class MyImageView(context: Context) : AppCompatImageView(context), RenderViewExport

    companion object FragmentFactory {
        /**
         * These keys must match the strings that getPageName and getPageDataMap read back from the
         * arguments.
         */
        const val PAGE_NAME = "pageName"
        const val PAGE_DATA = "pageData"

        fun create(
            pageName: String,
            pageData: String?,
            listener: BizListener? = null
        ): Fragment {
            return JalderelRenderFragment().apply {
                this.arguments = Bundle().apply {
                    putString(PAGE_NAME, pageName)
                    putString(PAGE_DATA, pageData)
                }
                // The listener is held in a field, not in the Bundle, so a fragment recreated by
                // the system from its arguments has bizListener set to null.
                this.bizListener = listener
            }
        }
    }

    override fun onLaunchData(data: LaunchData) {
        if (AppContextHolder.isDebuggable()) {
            ModuleLogger.log(Logger2.ImLogger, TAG, "launch data: $data")
        }
        // Release builds skip the log above, but every build reports the launch content as a
        // string under this stat key.
        KanasReporter.reportCustomStatWithValue(
            "IMV_KCMP_LAUNCH_DATA",
            data.content.toString(),
            false
        )
    }

    override fun monitorTypes(): MutableList<KRMonitorType> {
        // Only the single hard-coded user id also gets FRAME monitoring. Every other user gets
        // LAUNCH and MEMORY, whether or not the build is debuggable.
        return if (AccountHolder.getUserId() == "9228") {
            mutableListOf(KRMonitorType.LAUNCH, KRMonitorType.MEMORY, KRMonitorType.FRAME)
        } else if (AppContextHolder.isDebuggable()) {
            mutableListOf(KRMonitorType.LAUNCH, KRMonitorType.MEMORY)
        } else {
            mutableListOf(KRMonitorType.LAUNCH, KRMonitorType.MEMORY)
        }
    }

    override fun handleEvent(event: String): Boolean {
        // 默认只处理关闭页面事件
        return "onBackPressed" == event
    }

    override fun onRenderError(throwable: Throwable, errorReason: ErrorReason, executeMode: RenderBridgeBase) {
        super.onRenderError(throwable, errorReason, executeMode)
        val kanasParams: MutableMap<String, String> = mutableMapOf()
        kanasParams["errorReason"] = errorReason.name
        // The full stack trace is sent as one string, so a single report carries the exception and
        // all of its causes.
        kanasParams["errorException"] = Log.getStackTraceString(throwable)
        KanasReporter.reportCustomStatWithMap(
            "imv_kcmp_handle_error",
            kanasParams,
            false
        )
        // Exactly one close action runs, checked in order. A KcmpRenderActivity host is finished
        // first. Otherwise a JalderelBottomSheetFragment parent is dismissed. Otherwise this
        // fragment removes itself through the activity's fragment manager.
        when {
            context is KcmpRenderActivity -> {
                activity?.finish()
            }

            parentFragment is JalderelBottomSheetFragment -> {
                (parentFragment as JalderelBottomSheetFragment).dismiss()
            }

            else -> {
                (activity as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                    ?.remove(this)
                    ?.commit()
            }
        }
    }

    override fun onPageLoadComplete(succeed: Boolean, reason: ErrorReason?, executeMode: RenderBridgeBase) {
        super.onPageLoadComplete(succeed, reason, executeMode)
        val kanasParams: MutableMap<String, String> = mutableMapOf()
        kanasParams["isSucceed"] = succeed.toString()
        // A null reason, as on a successful load, is reported as an empty string.
        kanasParams["errorReason"] = reason?.name ?: ""
        kanasParams["excuteMode"] = executeMode.type.toString()
        KanasReporter.reportCustomStatWithMap("imv_kcmp_handle", kanasParams, false)
    }

    override fun registerRenderViews(jalderelRenderExport: JalderelRenderExport) {
        super.registerRenderViews(jalderelRenderExport)
        // Pages that ask for "HSImageView" get a MyImageView built on the supplied context.
        jalderelRenderExport.renderViewExport("HSImageView", { ctx ->
            MyImageView(ctx)
        }, null)
    }

    override fun registerModules(jalderelRenderExport: JalderelRenderExport) {
        super.registerModules(jalderelRenderExport)
        // The lambda creates a new SysaRexModule bound to this fragment only when the module is
        // requested.
        jalderelRenderExport.registerComponentCallback("HRBridgeModule") {
            SysaRexModule(this)
        }
    }

    override fun onPerformanceData(data: PerformanceData) {
        super.onPerformanceData(data)
        if (AppContextHolder.isDebuggable()) {
            ModuleLogger.log(Logger2.ImLogger, TAG, "perf data: $data")
        }

        val kanasParams: MutableMap<String, String> = mutableMapOf()
        kanasParams["pageName"] = data.pageName
        // Kotlin's toString on a nullable value yields "null", so when launchData or memoryData is
        // absent the report holds the text "null" instead of failing.
        kanasParams["launchRenderCost"] = data.launchData?.renderCost.toString()
        kanasParams["launchNewCost"] = data.launchData?.newCost.toString()

        kanasParams["memoryInitPss"] = data.memoryData?.initPss.toString()
        kanasParams["memoryInitJavaHeap"] = data.memoryData?.initJavaHeap.toString()

        KanasReporter.reportCustomStatWithMap("imv_kcmp_performance", kanasParams, false)
    }
}
