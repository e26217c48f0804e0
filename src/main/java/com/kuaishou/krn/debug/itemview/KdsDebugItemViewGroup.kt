/*
 * Base row layout for debug items that sends reports: each event map gets the enclosing tab name
 * added and is turned into JSON with Gson before being passed to report.
 */
package com.kuaishou.krn.debug.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.debug.report
import com.kwai.sun.hisense.R

/**
 * @description debug-item view 基类
 */
open class KdsDebugItemViewGroup(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    //获取tab名称
    fun getTabName(): String {
        // Walks up the ancestors and returns the first tab-name tag found; with no tagged
        // ancestor, or when detached, the result is an empty string.
        var parent = parent
        while (parent is ViewGroup) {
            val tabName = parent.getTag(R.string.krn_watermark_tab_name)
            if (tabName != null) {
                return tabName as String
            }
            parent = parent.parent
        }
        return ""
    }

    //item事件上报
    fun reportEvent(reportInfo: HashMap<String, Any>) {
        // 参数：tabName 所属 tab 名称；actionName 操作名称；value 操作的值
        reportInfo["tabName"] = getTabName()
        KrnManager.get().commonParams.run {
            gson.toJson(reportInfo).run {
                report(this)
            }
        }
    }
}
