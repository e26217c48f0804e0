/*
 * Provides three composable row builders for lazy lists, each taking an item index. The first two
 * pass the index straight to their own item composables. The third shows index 1 as a short nested
 * scrolling list and every other index as a tinted row with centred text.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import app.ui.layout.Alignment
import androidx.compose.runtime.Composable
import com.kwai.kcmp.compose.extension.NestedScrollMode
import com.kwai.kcmp.compose.foundation.layout.Box
import com.kwai.kcmp.compose.foundation.layout.fillMaxSize
import com.kwai.kcmp.compose.foundation.layout.fillMaxWidth
import com.kwai.kcmp.compose.foundation.layout.height
import com.kwai.kcmp.compose.foundation.layout.padding
import com.kwai.kcmp.compose.foundation.lazy.LazyColumn
import com.kwai.kcmp.compose.ui.Modifier
import app.ui.drawing.background
import graphics.Color
import lazylist.LazyItemScope
import app.layout.sync.nestedScrollEnabled
import app.layout.sync.nestedScrollModes
import kcmp.text.Text
import units.dp
import units.sp

public object `ComposableSingletons$PullToRefreshDemoKt` {
  public val `lambda-1`: @Composable LazyItemScope.(Int) -> Unit = { index ->
    PullToRefreshDemoItemOne(index)
  }

  public val `lambda-2`: @Composable LazyItemScope.(Int) -> Unit = { index ->
    PullToRefreshDemoItemTwo(index)
  }

  public val `lambda-3`: @Composable LazyItemScope.(Int) -> Unit = { index ->
    if (index == 1) {
      // The 100 dp height gives the inner list a bounded size inside the outer lazy list.
      val nestedScroll: Modifier = Modifier.height(100.dp).fillMaxSize().nestedScrollEnabled(false)
      LazyColumn(nestedScroll.nestedScrollModes(NestedScrollMode.SELF_FIRST, NestedScrollMode.SELF_FIRST)) {
        PullToRefreshDemoNestedItem()
      }
    } else {
      // Rows cycle through three translucent background colours.
      val color: Color = when (index % 3) {
        0 -> Color.Red.copy(alpha = 0.3f)
        // For example, index 4 gives 4 % 3 = 1, so that row is green.
        1 -> Color.Green.copy(alpha = 0.3f)
        else -> Color.Blue.copy(alpha = 0.3f)
      }
      Box(Modifier.fillMaxWidth().height(60.dp).background(color).padding(16.dp),
          Alignment.Center) {
        // The number shown is one-based, so index 0 shows 1, and 2 never appears because index 1
        // takes the nested-list branch.
        Text("\u81ea\u5b9a\u4e49 Item " + (index + 1), color = Color.Black, fontSize = 16.sp)
      }
    }
  }
}
