/*
 * Extension helpers on KtvResourceConfig that return null for empty theme ids, one using
 * realThemeId alone and one falling back through three fields.
 */
package app.ktv.resource

import com.zalmevik.framework.common.model.music.KtvResourceConfig

/**
 * 获取真正的themeId，为空时返回null
 */
fun KtvResourceConfig.getRealThemeIdOrNull(): String? {
    val value = realThemeId
    return if (value.isNullOrEmpty()) {
        null
    } else {
        value
    }
}

/**
 * 依次取realThemeId、themeId、styleId中第一个非空的值，都为空则返回null
 */
fun KtvResourceConfig.resolveThemeId(): String? {
    // Empty strings are skipped like null, so realThemeId "" with themeId "t1" gives "t1".
    val firstNonEmpty = realThemeId?.takeIf { it.isNotEmpty() }
        ?: themeId?.takeIf { it.isNotEmpty() }
        ?: styleId?.takeIf { it.isNotEmpty() }
    return firstNonEmpty
}
