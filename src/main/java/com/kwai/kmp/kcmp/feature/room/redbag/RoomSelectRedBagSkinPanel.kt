/*
 * Declares a composable content lambda with a LazyFractionModifier receiver that renders only a
 * 100 dp tall spacer.
 */
package com.kwai.kmp.kcmp.feature.room.redbag

import androidx.compose.runtime.Composable
import app.lazy.LazyFractionModifier
import widget.Spacer
import com.kwai.kcmp.compose.foundation.layout.height
import com.kwai.kcmp.compose.ui.Modifier
import unit.dp

internal val panelItemContent : @Composable LazyFractionModifier.()->Unit = {
        Spacer(
            modifier = Modifier.height(100.dp)
        )
    }
