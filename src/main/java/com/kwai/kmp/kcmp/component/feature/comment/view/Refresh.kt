/*
 * Composable that has ChatAdapter build a RefreshView, places the given content inside it, applies
 * default attributes and forwards refresh-state changes to the optional handler. onRefreshRef
 * receives the view that the factory builds.
 */
package com.kwai.kmp.kcmp.component.feature.comment.view

import androidx.compose.runtime.Composable
import com.kwai.kcmp.compose.extension.ChatAdapter
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.UiComposable
import com.kwai.kcmp.core.views.RefreshViewState

@UiComposable
@Composable
fun Refresh(
    modifier: Modifier = Modifier,
    handler: ((state: RefreshViewState) -> Unit)? = null,
    onRefreshRef: ((refreshRef: RefreshView) -> Unit)? = null,
    content: @Composable () -> Unit
) {
    ChatAdapter.makeComposeNodeWithContent(
        factory = {
            RefreshView().apply {
                onRefreshRef?.invoke(this)
            }
        },
        modifier = modifier,
        content = content,
        configProps = {
            it.attr.applyDefaults()
        },
        configEvent = {
            it.event.apply {
                // A null handler registers nothing; the lambda's handler parameter shadows the
                // outer one.
                handler?.also { handler -> refreshStateDidChange(handler) }
            }
        }
    )
}
