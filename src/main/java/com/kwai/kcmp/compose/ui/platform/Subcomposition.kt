package com.kwai.kcmp.compose.ui.platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReusableComposition
import applier.DeclarativeNodeApplier
import com.kwai.kcmp.compose.ui.node.DeclarativeLayoutNode
import com.kwai.kcmp.compose.ui.node.RootNodeOwner
import com.kwai.kcmp.core.base.DeclarativeBaseView

/**
 * Composes [content] inside this [CompositionLocalContext] when one is given,
 * otherwise composes [content] directly.
 */
@Composable
private infix fun CompositionLocalContext?.provide(content: @Composable () -> Unit) {
    if (this != null) {
        CompositionLocalProvider(this, content)
    } else content()
}

/**
 * Creates a reusable composition that applies its changes to [container].
 */
fun createComposition(
    container: DeclarativeLayoutNode<DeclarativeBaseView<*, *>>,
    parent: CompositionContext
): ReusableComposition = ReusableComposition(
    DeclarativeNodeApplier(container) {},
    parent
)

/**
 * Creates a composition for this owner's root and sets [content] on it,
 * wrapped in the common composition locals.
 */
fun RootNodeOwner.setContent(
    parent: CompositionContext,
    getCompositionLocalContext: () -> CompositionLocalContext?,
    content: @Composable () -> Unit
): Composition {
    // The applier is rooted at owner.root and is given an empty callback.
    return Composition(DeclarativeNodeApplier(owner.root) {}, parent).apply {
        setContent {
            // The supplier is called inside the composable lambda, so it runs again whenever this
            // scope recomposes. Its locals wrap the common ones, so for a local set in both
            // places, the common value set inside wins.
            getCompositionLocalContext().provide {
                ProvideCommonCompositionLocals(this@setContent.owner, content)
            }
        }
    }
}
