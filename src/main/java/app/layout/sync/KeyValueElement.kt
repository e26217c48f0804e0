package app.layout.sync

import ui.measure.Element

/**
 * 通用 KeyValue 元素，用于在 modifier 链中设置 ConfigProvider 参数
 */
data class KeyValueElement(val key: String, val value: Any) : Element<KeyValueNode>() {
    override fun create(): KeyValueNode = KeyValueNode(key, value)
    /**
     * Updates go through putValue, which applies only when the value differs.
     */
    override fun update(node: KeyValueNode) {
        node.putValue(key, value)
    }
}
