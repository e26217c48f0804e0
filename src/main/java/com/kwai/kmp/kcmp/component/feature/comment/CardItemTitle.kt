/*
 * Shows a fixed string as a centered label that fills its caller's space, packaged as a composable
 * function object with a FlowWeightScope receiver so an instance can stand in for such a content
 * lambda.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import androidx.compose.runtime.Composable
import app.compose.flow.FlowWeightScope
import app.graphics.Color
import app.text.font.FontWeight
import app.ui.layout.Alignment
import app.unit.dp
import app.unit.sp
import com.kwai.kcmp.compose.foundation.layout.Box
import com.kwai.kcmp.compose.foundation.layout.fillMaxSize
import com.kwai.kcmp.compose.foundation.layout.padding
import com.kwai.kcmp.compose.ui.Modifier
import kcmp.text.Text

class CardItemTitle(private val item: String) :
    @Composable
    FlowWeightScope.() -> Unit {
    @Composable
    override fun invoke(p1: FlowWeightScope) {
           // fillMaxSize precedes padding, so the 12dp inset lies inside the full slot: a
           // 200dp-wide slot centers the text within 176dp.
           Box(
           modifier = Modifier.fillMaxSize()
               .padding(12.dp),
           contentAlignment = Alignment.Center
       ) {
           Text(
               text = item,
               fontSize = 14.sp,
               color = Color(0xFF2E7D32),
               fontWeight = FontWeight.Medium
           )
       }
    }
}
