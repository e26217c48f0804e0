/*
 * Keeps key/value settings for a modifier node and writes every stored pair into its view's config
 * provider, on attach and whenever a changed value is put.
 */
package app.layout.sync

import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.core.base.DeclarativeBaseView
import com.kwai.kcmp.compose.ui.node.DeclarativeLayoutNode
import ui.measure.layoutNodeOf

/**
 * 通用 KeyValue 节点，在 attach 时将参数应用到 ConfigProvider
 */
class KeyValueNode(key: String, value: Any) : Modifier.Node() {
    val values = mutableMapOf<String, Any>(key to value)
    
    override fun onAttach() {
        applyValues()
    }
    
    fun applyValues() {
        val layoutNode = layoutNodeOf(this) as? DeclarativeLayoutNode ?: return
        val view = layoutNode.view as? DeclarativeBaseView ?: return
        values.forEach { (k, v) ->
            view.configProvider.setValue(k, v)
        }
    }
    
    fun putValue(key: String, value: Any) {
        // An equal value skips the re-apply; a changed one pushes all stored pairs, not just this
        // key.
        if (values[key] != value) {
            values[key] = value
            applyValues()
        }
    }
}
