/*
 * Renders the demo's header section as a lazy list item by delegation.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.HeaderItem(demo: LazyHorizontalGridDemo) {
  demo.headerSection()
}
