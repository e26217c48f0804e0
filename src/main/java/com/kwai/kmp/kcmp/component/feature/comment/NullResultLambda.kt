package com.kwai.kmp.kcmp.component.feature.comment

/**
 * Mapper that ignores its argument and always returns null.
 */
object NullResultLambda : (Any?) -> Any? {

    override fun invoke(p1: Any?) : Any? {
        return null
    }
}
