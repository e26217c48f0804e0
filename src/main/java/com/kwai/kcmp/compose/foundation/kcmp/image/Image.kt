/*
 * Image emits one UI node whose look is carried by a modifier chain and whose load callbacks are
 * wired when the node is created. The caller's modifier is materialized, the image settings are
 * appended as an element, and accessibility semantics are added when a description is given.
 * ComposeNode's factory builds a DeclarativeLayoutNode from a ConversationClient that the
 * configure lambda has adjusted, then binds onLoad and onError through its event block. The update
 * block pushes the measure policy, composition locals, key hash and combined modifier on every
 * recomposition. Configure, onLoad and onError are read only inside the factory.
 */
package com.kwai.kcmp.compose.foundation.kcmp.image

import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositeKeyHash
import applier.NodeApplier
import com.kwai.kcmp.compose.foundation.layout.DefaultMeasurePolicy
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.materialize
import com.kwai.kcmp.compose.ui.node.DeclarativeLayoutNode
import com.kwai.kcmp.compose.ui.node.UiNode
import com.kwai.kcmp.core.views.kcmp.image.ImageEvent
import com.kwai.kcmp.core.views.kcmp.image.LoadErrorParams
import com.kwai.kcmp.core.views.kcmp.image.LoadSuccessParams
import imagesource.ImageSource
import com.kwai.imsdk.chat.ConversationClient
import com.zalmevik.framework.common.model.music.Role
import semantics.contentDescription
import semantics.role
import semantics.semantics

/**
 * 图片组件。
 *
 * 参数：
 * - [src]: [ImageSource]
 * - [placeholder]: [ImageSource]
 * - [error]: [ImageSource]
 * - [objectFit]: String，默认 cover
 * - [blurRadius]: Double，默认 0
 * - [tintColor]: String，默认 ""
 * - [fadeEnabled]: Boolean，默认 false
 * - [progressiveEnabled]: Boolean，默认 false
 * - [setFromWarmup]: Boolean，默认 false
 * - [backgroundImage]: String，默认 ""
 * - [backgroundSize]: String，默认 cover
 * - [backgroundPosition]: String，默认 center
 * - [linearGradient]: String，默认 ""
 *
 * 事件：
 * - [onLoad]: (LoadSuccessParams) -> Unit
 * - [onError]: (LoadErrorParams) -> Unit
 *
 * @param modifier Compose 修饰符
 */
@Composable
fun Image(
    src: ImageSource? = null,
    modifier: Modifier = Modifier,
    placeholder: ImageSource? = null,
    error: ImageSource? = null,
    objectFit: String = "cover",
    blurRadius: Double = 0.0,
    tintColor: String = "",
    fadeEnabled: Boolean = false,
    progressiveEnabled: Boolean = false,
    setFromWarmup: Boolean = false,
    backgroundImage: String = "",
    backgroundSize: String = "cover",
    backgroundPosition: String = "center",
    linearGradient: String = "",
    contentDescription: String? = "",
    onLoad: ((LoadSuccessParams) -> Unit)? = null,
    onError: ((LoadErrorParams) -> Unit)? = null,
    configure: (ConversationClient.() -> Unit)? = null,
) {
    // Read during composition, before the node is emitted, so the hash matches this call's
    // position in the tree; update hands it to the node.
    val compositeKeyHash = currentCompositeKeyHash
    // The current composition locals are captured here and passed to the node, so it can resolve
    // locals without a composer.
    val localMap = currentComposer.currentCompositionLocalMap

    // Materialize expands composed modifiers against the current composer, and the image element
    // is appended after everything the caller supplied.
    val declarativeModifier = currentComposer.materialize(modifier).imageModifier(
        src = src,
        placeholder = placeholder,
        error = error,
        objectFit = objectFit,
        blurRadius = blurRadius,
        tintColor = tintColor,
        fadeEnabled = fadeEnabled,
        progressiveEnabled = progressiveEnabled,
        setFromWarmup = setFromWarmup,
        backgroundImage = backgroundImage,
        backgroundSize = backgroundSize,
        backgroundPosition = backgroundPosition,
        linearGradient = linearGradient,
    )

    // 仅在描述非空时附加无障碍语义
    val semanticsModifier = contentDescription
        ?.takeIf { it.isNotEmpty() }
        ?.let { description ->
            Modifier.semantics {
                this.contentDescription = description
                this.role = Role.Image
            }
        }
        ?: Modifier

    // Image settings come before semantics in the chain, and semanticsModifier is the bare
    // Modifier when the description is null or empty.
    val composedModifier = declarativeModifier then semanticsModifier

    // Compose's Updater.set runs its block on insertion and whenever the value differs from the
    // last one, so each property is re-applied only when it changes.
    ComposeNode<UiNode, NodeApplier>(
        factory = {
            createImageNode(
                props = configure,
                onLoad = onLoad,
                onError = onError,
            )
        },
        update = {
            set(DefaultMeasurePolicy, UiNode.SetMeasurePolicy)
            set(localMap, UiNode.SetCompositionLocalMap)
            set(compositeKeyHash, UiNode.SetCompositeKeyHash)
            set(composedModifier) { this.modifier = composedModifier }
        },
    )
}

private fun createImageNode(
    props: (ConversationClient.() -> Unit)?,
    onLoad: ((LoadSuccessParams) -> Unit)?,
    onError: ((LoadErrorParams) -> Unit)?,
): DeclarativeLayoutNode {
    // Each node gets its own ConversationClient, and a null configure leaves it as constructed.
    val p = ConversationClient().apply { props?.invoke(this) }
    // The lambda's receiver is passed on as viewProps, so the listeners attach to the same object
    // that was configured above.
    return DeclarativeLayoutNode(p) { bindImageEvents(onLoad, onError, this) }
}

private fun bindImageEvents(
    onLoad: ((LoadSuccessParams) -> Unit)?,
    onError: ((LoadErrorParams) -> Unit)?,
    viewProps: ConversationClient,
) {
    // Inside event the receiver is an ImageEvent, which is what applyLoadListeners registers
    // callbacks on.
    viewProps.event { applyLoadListeners(onLoad, onError, this) }
}

private fun applyLoadListeners(
    onLoad: ((LoadSuccessParams) -> Unit)?,
    onError: ((LoadErrorParams) -> Unit)?,
    e: ImageEvent,
) {
    // Each callback is registered independently, and a null one registers nothing. For example,
    // passing only onError attaches just the error listener.
    onLoad?.let { e.onLoadEvent(it) }
    onError?.let { e.onLoadErrorEvent(it) }
}

/**
 * A new ComposeImageNodeElement is built on every call and placed after the receiver. Image relies
 * on that order, with semantics following it.
 */
@Stable
fun Modifier.imageModifier(
    src: ImageSource?,
    placeholder: ImageSource?,
    error: ImageSource?,
    objectFit: String,
    blurRadius: Double,
    tintColor: String,
    fadeEnabled: Boolean,
    progressiveEnabled: Boolean,
    setFromWarmup: Boolean,
    backgroundImage: String,
    backgroundSize: String,
    backgroundPosition: String,
    linearGradient: String,
): Modifier = this then ComposeImageNodeElement(
    src = src,
    placeholder = placeholder,
    error = error,
    objectFit = objectFit,
    blurRadius = blurRadius,
    tintColor = tintColor,
    fadeEnabled = fadeEnabled,
    progressiveEnabled = progressiveEnabled,
    setFromWarmup = setFromWarmup,
    backgroundImage = backgroundImage,
    backgroundSize = backgroundSize,
    backgroundPosition = backgroundPosition,
    linearGradient = linearGradient,
)
