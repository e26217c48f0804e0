/*
 * Shows two lines of text from a DemoViewModel in a column that is 80% of the available width,
 * top-arranged and horizontally centered. Each flow is collected as state, so each text recomposes
 * when its flow emits.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import androidx.compose.runtime.Composable
import com.kwai.kcmp.compose.foundation.layout.Arrangement
import com.kwai.kcmp.compose.foundation.layout.Column
import com.kwai.kcmp.compose.foundation.layout.fillMaxWidth
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kmp.kcmp.component.feature.comment.viewmodel.DemoViewModel
import app.ui.layout.Alignment
import runtime.collectAsState
import kcmp.text.Text

@Composable
fun Test(demoViewModel: DemoViewModel) {
    Column(
        modifier = Modifier.fillMaxWidth(0.8f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(demoViewModel.textStateFlow.collectAsState().value)
        // When the unread value is null, the text shows 0 instead.
        Text((demoViewModel.unreadStateFlow.collectAsState().value?.serverTime ?: 0L).toString())
    }
}
