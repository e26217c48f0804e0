/*
 * Builds user-agent fragments for Yoda web views. appendAgent adds a fixed version token.
 * appendParams appends space-separated KEY/value tokens for network type, common flags, locale,
 * dev tool session and device performance. appendParamsOnce guards appendParams so the tokens are
 * added once per instance. Both append methods are open for subclasses and return the same builder
 * they received.
 */
package webview.launch

import android.content.Context
import app.converter.NetworkTypeHelper
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.yoda.Yoda
import com.kwai.yoda.kernel.container.YodaWebView
import dialog.ProgressScore
import yoda.devtool.DevToolManager

open class YodaUserAgentBuilder {

    companion object {
        const val PULL_DOWN_OFF = 0
        const val PULL_DOWN_ON = 1
        const val SLIDE_OFF = 0
        const val SLIDE_ON = 1
        const val DEFAULT_PERFORMANCE_OFF = 0
        const val DEFAULT_PERFORMANCE_ON = 1
        const val LOADING_OFF = 0
        const val LOADING_ON = 1
        const val ISDM_PARAM = "ISDM"
        const val ISLB_PARAM = "ISLB"
        const val LOCALE_PARAM = "locale"

        // Debug 模式
        private const val EVA_IP_PARAM = "evaIp"
        private const val EVA_PORT_PARAM = "evaPort"
        private const val EVA_WEBVIEW_ID_PARAM = "evaWebviewId"
    }

    /**
     * Set by appendParamsOnce. Once it is true, later calls on this instance leave the builder
     * untouched, even for another webView or url.
     */
    private var appended = false

    open fun appendAgent(context: Context, builder: StringBuilder): StringBuilder {
        // Appends a fixed version token with a leading space, like every token this class writes.
        builder.append(" Yoda/3.1.7-alpha7")
        return builder
    }

    /**
     * append跟业务参数相关的信息
     */
    open fun appendParams(
        context: Context,
        webView: YodaWebView?,
        builder: StringBuilder,
        webUrl: String
    ): StringBuilder {
        val commonParams = Azeroth2.I.y()
        val byLipai = commonParams.E()
        // Boolean flags are written as 0 or 1, so true becomes ISLP/1.
        val byLipaiInt = if (byLipai) 1 else 0
        val isUseDataMobileSave = commonParams.C()
        val useDataSave = if (isUseDataMobileSave) 1 else 0
        val inLowBandwidth = commonParams.F()
        val lowBandwidth = if (inLowBandwidth) 1 else 0
        val locale = commonParams.l()

        var networkType = NetworkTypeHelper.getNetType(context)
        val yoda: Yoda = Yoda.get()
        val yodaConfig = yoda.config
        val devicePerformanceBean: ProgressScore? = yodaConfig?.devicePerformance
        //network type info
        builder.append(" NetType/" + networkType)
        //is lipai
        builder.append(" ISLP/" + byLipaiInt)
        //use data save
        builder.append(" " + ISDM_PARAM + "/" + useDataSave)
        // Each token has the form " KEY/value"; with low bandwidth on, for example, this adds "
        // ISLB/1".
        builder.append(" " + ISLB_PARAM + "/" + lowBandwidth)
        builder.append(" " + LOCALE_PARAM + "/" + locale)

        //Debug IP相关
        webView?.let {
            val devToolManager = DevToolManager
            // The debug tokens need both a non-null webView and a connected dev tool.
            if (devToolManager.isDevToolConnected) {
                builder.append(" " + EVA_IP_PARAM + "/" + devToolManager.sessionId)
                builder.append(" " + EVA_PORT_PARAM + "/" + devToolManager.webSocketUrl)
                builder.append(" " + EVA_WEBVIEW_ID_PARAM + "/" + webView.webViewId)
            }
        }

        //拼接机器分数
        if (devicePerformanceBean?.getScore() != null) {
            builder.append(" DPS/" + devicePerformanceBean.getScore().toFloat())
        }
        //拼接机器占比
        if (devicePerformanceBean?.getPercent() != null) {
            // The percent goes through toInt, so any fraction is dropped before it is appended.
            builder.append(" DPP/" + devicePerformanceBean.getPercent().toInt())
        }
        return builder
    }

    fun appendParamsOnce(
        context: Context,
        webView: YodaWebView?,
        stringBuilder: StringBuilder,
        url: String
    ): StringBuilder {
        if (appended) {
            return stringBuilder
        }
        appended = true
        return appendParams(context, webView, stringBuilder, url)
    }
}
