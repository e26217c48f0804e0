/*
 * Draws one selectable cell of the horizontal grid and toggles its index in a shared selection set
 * when tapped. The cell reads the set once per composition through the demo's static getter, and
 * that single reading decides the cell's background, border, check mark and label weight. The
 * click handler builds a new set from the current one and passes it to the static setter. The same
 * MutableState instance is handed to every cell, so they all work on one shared selection.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyGridItemScope.GridItemCell(
  index: Int,
  selectedItems: MutableState<Set<Int>>
) {
  // The click lambda captures this value, so whether a tap removes or adds the index depends on
  // the state seen at the last composition.
  val isSelected = LazyHorizontalGridDemo.getSelectedIdsStatic(selectedItems).contains(index)

  Box(
    modifier = Modifier
      .width(80.dp)
      .height(50.dp)
      .background(
        color = if (isSelected) Color(0xFF81D4FA) else Color(0xFFB3E5FC),
        shape = RoundedCornerShape(6.dp)
      )
      .border(
        width = 2.dp,
        color = if (isSelected) Color(0xFF0277BD) else Color(0xFF03A9F4),
        shape = RoundedCornerShape(6.dp)
      )
      .clickable {
        // Toggle this cell's index in the selection set
        LazyHorizontalGridDemo.setSelectedIdsStatic(selectedItems, if (isSelected) {
          // Example: with the set at {1, 3}, tapping cell 3 passes {1} to the setter, which is a
          // new set rather than a change to the old one.
          LazyHorizontalGridDemo.getSelectedIdsStatic(selectedItems) - index
        } else {
          // If the index is already in the set, adding it again leaves the set unchanged, because
          // a Set holds no duplicates.
          LazyHorizontalGridDemo.getSelectedIdsStatic(selectedItems) + index
        })
      }
      .padding(8.dp),
    contentAlignment = Alignment.Center
  ) {
    Column(
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      if (isSelected) {
        Text(
          text = "✓",
          fontSize = 10.sp,
          fontWeight = FontWeight.Bold,
          color = Color(0xFF0277BD)
        )
      }
      // The label counts from one, so index 0 shows the number 1.
      Text(
        text = "项目 ${index + 1}",
        fontSize = 10.sp,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        color = if (isSelected) Color(0xFF0277BD) else Color(0xFF0288D1)
      )
    }
  }
}
