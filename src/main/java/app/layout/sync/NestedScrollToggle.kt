package app.layout.sync

import com.kwai.kcmp.compose.extension.BooleanNodeElement
import com.kwai.kcmp.compose.ui.Modifier

/**
 * NestedScroll toggle
 */
fun Modifier.nestedScrollEnabled(enabled: Boolean): Modifier =
    this.then(BooleanNodeElement(enabled))
