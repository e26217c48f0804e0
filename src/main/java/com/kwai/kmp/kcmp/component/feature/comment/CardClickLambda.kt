/*
 * Shared click handler for the menu grid cards; invoking it performs no action.
 */
package com.kwai.kmp.kcmp.component.feature.comment

object CardClickLambda: Function0<Unit>  {
    override fun invoke(): Unit {
    }
}
