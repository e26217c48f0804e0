/*
 * A shared no-op callback: calling it does nothing and returns Unit.
 */
package com.kwai.kmp.kcmp.component.feature.comment

object CardEmptyAction:()->Unit{

    override fun invoke() {
    }
}
