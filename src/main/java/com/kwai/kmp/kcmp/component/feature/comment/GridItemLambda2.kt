/*
 * Draws one cell of a lazy grid as a fixed 80 by 50 dp box with a light blue rounded fill and
 * outline, and centres a label built from the cell's index.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import app.ui.layout.Alignment
import androidx.compose.runtime.Composable
import com.kwai.kcmp.compose.foundation.layout.Box
import com.kwai.kcmp.compose.foundation.layout.height
import com.kwai.kcmp.compose.foundation.layout.padding
import com.kwai.kcmp.compose.foundation.layout.width
import com.kwai.kcmp.compose.ui.Modifier
import app.ui.drawing.background
import app.ui.drawing.border
import font.TextStyleB
import app.graphics.Color
import compose.lazygrid.LazyGridItemScope
import shape.RoundedCornerShape
import text.composeText
import unit.Dp
import unit.spFromInt

/**
 * Fill and border share the same 6 dp shape so their corners match; padding is applied last, so it
 * only shrinks the text area, here to 64 by 34 dp.
 */
internal val gridItemLambda2: @Composable (LazyGridItemScope.(Int) -> Unit) = { index ->
    Box(
        modifier = Modifier.width(Dp(80f)).height(Dp(50f))
            .background(
                Color(0xFFBBDEFB),
                RoundedCornerShape(Dp(6f))
            )
            .border(
                Dp(1f),
                Color(0xFF90CAF9),
                RoundedCornerShape(Dp(6f))
            )
            .padding(Dp(8f)),
        contentAlignment = Alignment.Center
    ) {
        // The index is zero-based, so index 0 shows 1 and index 11, the last of the twelve cells
        // cardLambda3 asks for, shows 12.
        composeText(
            "项目 ${index + 1}",
            color = Color(0xFF1976D2),
            fontSize = spFromInt(12),
            fontWeight = TextStyleB.Medium
        )
    }
}
