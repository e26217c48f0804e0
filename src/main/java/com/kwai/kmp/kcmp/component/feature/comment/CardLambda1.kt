/*
 * Renders a header card as a composable lambda with a FlowWeightScope receiver: a column with 20
 * dp padding that stacks a large bold title, an 8 dp-high MessageCard and a smaller grey
 * description, all aligned to the top start.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import app.ui.layout.Alignment
import androidx.compose.runtime.Composable
import com.kwai.kcmp.compose.foundation.layout.Arrangement
import com.kwai.kcmp.compose.foundation.layout.Column
import com.kwai.kcmp.compose.foundation.layout.height
import com.kwai.kcmp.compose.foundation.layout.padding
import com.kwai.kcmp.compose.ui.Modifier
import font.TextStyleB
import app.graphics.Color
import app.compose.flow.FlowWeightScope
import layout.MessageCard
import text.composeText
import unit.Dp
import unit.spFromInt

internal val cardLambda1: @Composable (FlowWeightScope.() -> Unit) = {
    Column(
        modifier = Modifier.padding(Dp(20f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        composeText(
            "LazyHorizontalGrid 组件",
            color = Color(0xFF1A1A1A),
            fontSize = spFromInt(28),
            fontWeight = TextStyleB.Bold
        )
        // Sits between the two texts to separate the title from the description; only its height
        // is set here.
        MessageCard(modifier = Modifier.height(Dp(8f)))
        composeText(
            "高效的水平网格布局，支持大量数据的懒加载和网格排列",
            color = Color(0xFF666666),
            fontSize = spFromInt(16)
        )
    }
}
