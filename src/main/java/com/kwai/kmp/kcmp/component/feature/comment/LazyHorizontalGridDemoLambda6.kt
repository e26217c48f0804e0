/*
 * Builds a demo panel comparing two horizontally scrolling lazy grids with fixed row counts: under
 * a heading, a tinted, bordered card holds a two-row grid of 8 cells and, after a spacer, a
 * three-row grid of 12 cells. Each grid's item lambda receives a zero-based index and draws a
 * fixed-size bordered box with a 1-based label. Everything sits in nested Columns, so the order of
 * calls here is the top-to-bottom order on screen.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import androidx.compose.runtime.Composable
import app.compose.flow.FlowWeightScope
import app.ui.layout.Alignment
import app.unit.dp
import app.unit.sp
import app.graphics.Color
import app.text.font.FontWeight
import app.ui.unit.RoundedCornerShape
import com.kwai.kcmp.compose.foundation.layout.Arrangement
import com.kwai.kcmp.compose.foundation.layout.Box
import com.kwai.kcmp.compose.foundation.layout.Column
import com.kwai.kcmp.compose.foundation.layout.Spacer
import com.kwai.kcmp.compose.foundation.layout.PaddingValues
import com.kwai.kcmp.compose.foundation.layout.fillMaxWidth
import com.kwai.kcmp.compose.foundation.layout.height
import com.kwai.kcmp.compose.foundation.layout.padding
import com.kwai.kcmp.compose.foundation.layout.width
import com.kwai.kcmp.compose.foundation.lazy.grid.LazyHorizontalGrid
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.background
import com.kwai.kcmp.compose.ui.border
import kcmp.text.Text
import compose.lazygrid.GridCells

/**
 * Exposed as a composable function object with a FlowWeightScope receiver, so the whole panel can
 * be passed where such a content lambda is expected.
 */
internal object LazyHorizontalGridDemoLambda6 :
    @Composable
    FlowWeightScope.() -> Unit {
    @Composable
    override fun invoke(p1: FlowWeightScope) {
        // 不同行数对比
        Column(
            modifier = Modifier.padding(20.dp)
        ) {
            Text(
                text = "⚙️ 网格配置",
                fontSize = 20.sp,
                color = Color(0xFF1A1A1A),
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(bottom = 16.dp)
            )

            // The 16dp padding comes last, so it spaces the grids inside the tinted, bordered area
            // rather than outside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF3E5F5))
                    .border(2.dp, Color(0xFF9C27B0), RoundedCornerShape(8.dp))
                    .padding(16.dp)
            ) {
                Text(
                    text = "2行网格",
                    fontSize = 16.sp,
                    color = Color(0xFF7B1FA2),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(bottom = 8.dp)
                )

                // Fixed(2) divides the fixed 100dp height into two rows; with one 8dp gap each row
                // is (100 − 8) / 2 = 46dp, taller than the 35dp cells.
                LazyHorizontalGrid(
                    rows = GridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp),
                    contentPadding = PaddingValues(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // 8 items over 2 rows fill 4 columns; the horizontal content padding only adds
                    // 8dp before the first column and after the last.
                    items(8) { index ->
                        Box(
                            modifier = Modifier
                                .width(60.dp)
                                .height(35.dp)
                                .background(Color(0xFFE3F2FD), RoundedCornerShape(4.dp))
                                .border(1.dp, Color(0xFF2196F3), RoundedCornerShape(4.dp))
                                .padding(4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Labels are 1-based: index 0 shows 2行 1 and index 7 shows 2行 8.
                            Text(
                                text = "2行 ${index + 1}",
                                color = Color(0xFF0D47A1),
                                fontSize = 10.sp
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = "3行网格",
                    fontSize = 16.sp,
                    color = Color(0xFF7B1FA2),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(bottom = 8.dp)
                )

                // With three rows, two 6dp gaps and 120dp height, each row is (120 − 12) / 3 =
                // 36dp, just above the 35dp cell height.
                LazyHorizontalGrid(
                    rows = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp),
                    contentPadding = PaddingValues(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // 12 items over 3 rows again give 4 columns, so both grids share a column
                    // count; labels run from 1 to 12.
                    items(12) { index ->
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
                                text = "3行 ${index + 1}",
                                color = Color(0xFF4A148C),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }
        }

    }
}
