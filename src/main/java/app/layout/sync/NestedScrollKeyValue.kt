/*
 * Appends a KeyValueElement so the pair reaches the view's config provider.
 */
package app.layout.sync

import com.kwai.kcmp.compose.ui.Modifier

/**
 * 便捷扩展函数：使用键值对设置参数
 */
fun Modifier.withKeyValue(key: String, value: Any): Modifier {
    return this.then(KeyValueElement(key, value))
}
