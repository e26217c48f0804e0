/*
 * Adapts a LazyHorizontalGridDemo into a composable function of LazyFractionModifier that renders
 * the demo's interactive section when invoked.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import androidx.compose.runtime.Composable
import app.lazy.LazyFractionModifier

class LazyHorizontalGridDemoContentItem6(private val demo: LazyHorizontalGridDemo) : @Composable (LazyFractionModifier) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyFractionModifier) {
        demo.interactiveSection()
    }
}
