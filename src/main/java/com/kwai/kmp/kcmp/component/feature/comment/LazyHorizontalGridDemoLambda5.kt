/*
 * Draws one numbered grid cell, taking the item index as its Int argument; it is a separate copy
 * of the cell that LazyHorizontalGridDemoLambda6 builds inline for its three-row grid, so changing
 * one does not change the other.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import androidx.compose.runtime.Composable
import app.ui.layout.Alignment
import app.unit.dp
import app.unit.sp
import app.graphics.Color
import app.text.font.FontWeight
import com.kwai.kcmp.compose.foundation.layout.Box
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.foundation.layout.width
import com.kwai.kcmp.compose.foundation.layout.height
import com.kwai.kcmp.compose.foundation.layout.padding
import com.kwai.kcmp.compose.ui.background
import com.kwai.kcmp.compose.ui.border
import app.ui.unit.RoundedCornerShape
import kcmp.text.Text
import compose.lazygrid.LazyGridItemScope

internal object LazyHorizontalGridDemoLambda5 :
    @Composable
    LazyGridItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyGridItemScope, p1: Int) {
        // Background and border come before padding, so both cover the full 70 by 35dp box and the
        // label gets the inner 58 by 23dp.
        Box(
            modifier = Modifier
                .width(70.dp)
                .height(35.dp)
                .background(Color(0xFFCE93D8), RoundedCornerShape(4.dp))
                .border(1.dp, Color(0xFFBA68C8), RoundedCornerShape(4.dp))
                .padding(6.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "3行 ${p1 + 1}",
                color = Color(0xFF4A148C),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
