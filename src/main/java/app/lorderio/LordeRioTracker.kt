/*
 * Reports fan club click events to the analytics reporter, each as a Bundle holding one string
 * parameter.
 */
package app.lorderio

import android.os.Bundle
import app.analytics.KanasReporter

/**
 * 应用内粉丝团相关埋点工具对象。
 */
object LordeRioTracker {
    /**
     * 上报粉丝团任务按钮的点击事件。
     * @param type 任务按钮类型，1～4 分别对应 gift、gift_light_board、watch_live、watch_live_7day。
     */
    fun reportTaskButtonClick(type: Int) {
        val params = Bundle().apply {
            // Any type outside 1 to 4 is still reported, with an empty button_type.
            putString(
                "button_type",
                when (type) {
                    1 -> "gift"
                    2 -> "gift_light_board"
                    3 -> "watch_live"
                    4 -> "watch_live_7day"
                    else -> ""
                },
            )
        }
        KanasReporter.reportOperationTaskWithParams("LORDERIO_TASK_BUTTON", params)
    }

    /**
     * 上报加入粉丝团按钮点击。
     * @param area 用于描述具体按钮位置的标识。
     */
    fun reportJoinLorderioClick(area: String) {
        val params = Bundle().apply {
            putString("click_area", area)
        }
        // Join clicks go through reportTaskOfType3, not the operation-task call used for task
        // buttons.
        KanasReporter.reportTaskOfType3("SUCCESS_JOIN_LORDERIO_ITEM", params)
    }
}
