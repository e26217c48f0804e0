/*
 * Maps any input to null and serves as a constant grid content type.
 */
package com.kwai.kmp.kcmp.component.feature.comment

object NullResultFunction: Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
