/*
 * Lays out the interactive demo as a padded column holding a title, a two-row horizontal grid of
 * eight selectable cells, and a line that sums up the selection. Each cell and the summary line
 * get the same MutableState set, so the selection is shared between them. The cells change the set
 * through their click handlers. The summary only reads it, through
 * LazyHorizontalGridDemo.getSelectedIdsStatic.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.InteractiveSectionContent(selectedItems: MutableState<Set<Int>>) {
  Column(
    modifier = Modifier.padding(20.dp)
  ) {
    // 标题
    Text(
      text = "🎮 交互示例",
      fontSize = 20.sp,
      fontWeight = FontWeight.Bold,
      color = Color(0xFF1A1A1A),
      modifier = Modifier.padding(bottom = 16.dp)
    )

    // 网格
    LazyHorizontalGrid(
      rows = GridCells.Fixed(2),
      modifier = Modifier
        .fillMaxWidth()
        .height(120.dp)
        .background(Color(0xFFE1F5FE))
        .border(2.dp, Color(0xFF03A9F4), RoundedCornerShape(8.dp))
        .padding(8.dp),
      contentPadding = PaddingValues(horizontal = 8.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      // With two fixed rows, the eight items fill four columns, and the grid scrolls sideways if
      // those columns are wider than the space available.
      items(8) { index ->
        GridItemCell(index, selectedItems)
      }
    }

    // 选中状态显示
    Spacer(modifier = Modifier.height(12.dp))
    // Shows a prompt while the set is empty, otherwise the number of selected indices. For
    // example, with cells 0 and 5 selected the count is 2.
    Text(
      text = if (LazyHorizontalGridDemo.getSelectedIdsStatic(selectedItems).isEmpty()) "请选择项目" else "已选择: ${LazyHorizontalGridDemo.getSelectedIdsStatic(selectedItems).size} 个项目",
      fontSize = 14.sp,
      color = Color(0xFF666666),
      modifier = Modifier.fillMaxWidth()
    )
  }
}
