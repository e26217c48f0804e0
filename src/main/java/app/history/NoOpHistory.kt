/*
 * Supplies one shared HistoryListener whose node and type callbacks do nothing, for code that
 * needs a listener but has nobody to notify.
 */
package app.history

import com.kwai.sun.hisense.ui.new_editor.history.HistoryNode
import com.kwai.sun.hisense.ui.new_editor.history.HistoryType

object NoOpHistory {
    val NO_OP: HistoryListener = object : HistoryListener {

        /**
         * 当子 manager 的联动节点产生变化时触发
         */
        override fun onTypeChanged(type: HistoryType) {
        }

        /**
         * 当前管理器内部节点产生变化触发
         */
        override fun onNodeChanged(node: HistoryNode) {
        }
    }

    @JvmStatic
    fun getNoOp(): HistoryListener = NO_OP
}
