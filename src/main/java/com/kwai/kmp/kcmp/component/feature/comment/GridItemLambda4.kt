/*
 * Draws one cell of a lazy grid as a fixed 80 by 40 dp box with a light purple rounded fill and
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
 * Fill and border share the same 4 dp shape so their corners match; padding is applied last, so it
 * only shrinks the text area, here to 64 by 24 dp.
 */
internal val gridItemLambda4: @Composable (LazyGridItemScope.(Int) -> Unit) = { index ->
    Box(
        modifier = Modifier.width(Dp(80f)).height(Dp(40f))
            .background(
                Color(0xFFE1BEE7),
                RoundedCornerShape(Dp(4f))
            )
            .border(
                Dp(1f),
                Color(0xFFCE93D8),
                RoundedCornerShape(Dp(4f))
            )
            .padding(Dp(8f)),
        contentAlignment = Alignment.Center
    ) {
        // The index is zero-based, so the label adds one: index 0 shows 1 and index 5 shows 6,
        // after the fixed prefix text.
        composeText(
            "2行 ${index + 1}",
            color = Color(0xFF6A1B9A),
            fontSize = spFromInt(12),
            fontWeight = TextStyleB.Medium
        )
    }
}
