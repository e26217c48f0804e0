/*
 * Composable wrapper that has ChatAdapter build a MyImageView node, sets the node's attr value,
 * and wires the optional onTest handler into its event object. onImageRef receives the view that
 * the factory builds.
 */
@file:JvmName("MyImageViewKt")

package com.kwai.kmp.kcmp.component.feature.comment.view

import androidx.compose.runtime.Composable
import com.kwai.kcmp.compose.extension.ChatAdapter
import com.kwai.kcmp.compose.ui.Modifier

@Composable
fun MyImage(
    modifier: Modifier = Modifier,
    onTest: ((PkFragmentBuilder) -> Unit)? = null,
    onImageRef: ((MyImageView) -> Unit)? = null,
) {
    ChatAdapter.makeComposeNode(
        factory = {
            MyImageView().apply {
                onImageRef?.invoke(this)
            }
        },
        modifier = modifier,
        configProps = {
            it.attr.setValue(1000)
        },
        configEvent = {
            it.event.apply {
                // A null onTest leaves the "onTest" event unregistered.
                onTest?.also { handler -> onTestEvent(handler) }
            }
        }
    )
}
