/*
 * Renders a demo card as a composable lambda with a FlowWeightScope receiver: a bold section title
 * above a horizontal lazy grid of fixed height. The grid asks for twelve cells and hands each
 * one's zero-based index to gridItemLambda2, which draws the cell and its label.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import app.ui.layout.Alignment
import androidx.compose.runtime.Composable
import com.kwai.kcmp.compose.foundation.layout.Arrangement
import com.kwai.kcmp.compose.foundation.layout.Column
import com.kwai.kcmp.compose.foundation.layout.PaddingValues
import com.kwai.kcmp.compose.foundation.layout.fillMaxWidth
import com.kwai.kcmp.compose.foundation.layout.height
import com.kwai.kcmp.compose.foundation.layout.padding
import com.kwai.kcmp.compose.foundation.lazy.grid.LazyHorizontalGrid
import com.kwai.kcmp.compose.ui.Modifier
import app.ui.drawing.background
import app.ui.drawing.border
import font.TextStyleB
import app.graphics.Color
import grid.GridCells
import app.compose.flow.FlowWeightScope
import shape.RoundedCornerShape
import text.composeText
import unit.Dp
import unit.spFromInt

internal val cardLambda3: @Composable (FlowWeightScope.() -> Unit) = {
    Column(
        modifier = Modifier.padding(Dp(20f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        composeText(
            "🎯 基础用法",
            modifier = Modifier.padding(bottom = Dp(16f)),
            color = Color(0xFF1A1A1A),
            fontSize = spFromInt(20),
            fontWeight = TextStyleB.Bold
        )
        // Background and border come before padding, so they cover the whole 120 dp box while the
        // padding only insets the cells. With two fixed rows, 120 dp minus 8 dp top and bottom
        // leaves 104 dp, and the 8 dp gap leaves 48 dp per row; items fill columns in turn, so 12
        // items make 6 columns.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier.fillMaxWidth().height(Dp(120f))
                .background(Color(0xFFE3F2FD))
                .border(
                    Dp(2f),
                    Color(0xFF2196F3),
                    RoundedCornerShape(Dp(8f))
                )
                .padding(Dp(8f)),
            contentPadding = PaddingValues(horizontal = Dp(8f)),
            horizontalArrangement = Arrangement.spacedBy(Dp(8f)),
            verticalArrangement = Arrangement.spacedBy(Dp(8f))
        ) {
            items(12, itemContent = gridItemLambda2)
        }
    }
}
