/*
 * Small null helpers: runIfNotNull runs a block only on a non-null value and returns whether it
 * ran, and the rest are plain null and empty tests.
 */
@file:JvmName("NullableUtilsKt")

package app.ui.util

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

fun <T> runIfNotNull(obj: T?, block: (T) -> Unit = ::doNothing): Boolean {
    val applyTwoRefs = PatchProxy.applyTwoRefs(
            obj,
            block,
            null,
            Class.forName("app.ui.util.NullableUtilsKt"),
            "7"
        )
    if (applyTwoRefs !== PatchProxyResult::class.java) {
        return applyTwoRefs as Boolean
    }
    // With the default doNothing block this only reports whether obj is non-null.
    return if (!obj.isNull) {
        block(obj!!)
        true
    } else false
}

fun doNothing(obj: Any?) {}

val <T> T?.isNull: Boolean get() = this == null

val String?.orEmpty: String get() = this ?: ""

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
