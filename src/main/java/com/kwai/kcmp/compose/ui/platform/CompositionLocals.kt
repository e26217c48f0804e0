package com.kwai.kcmp.compose.ui.platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import backpress.OnBackPressedDispatcherOwner
import com.kwai.kcmp.compose.KCMPContainer
import com.kwai.kcmp.compose.ui.ExperimentalComposeUiApi
import com.kwai.kcmp.compose.ui.node.Owner
import com.kwai.kcmp.compose.ui.unit.Density
import com.kwai.kcmp.compose.ui.unit.LayoutDirection
import config.Configuration
import ui.focus.FocusTraversable
import input.InputManager
import platform.AutofillTree
import platform.ViewConfiguration
import registry.ContainerRegistry

/**
 * 当引用一个或多个没在当前 composition 里注册的 [CompositionLocal] 时抛出
 */
private fun throwCompositionLocalNotPresent(name: String): Nothing {
    // Returning Nothing lets this stand in as the default factory for a local of any type; reading
    // a local that no provider has set throws IllegalStateException.
    error("CompositionLocal $name not present")
}

/**
 * The CompositionLocal for accessing the UI's density in the composition. The
 * parameter to this [CompositionLocal], [LocalDensity], can be overwritten while composing.
 */
val LocalDensity =
    staticCompositionLocalOf<Density> { requireDensity() }

private fun requireDensity(): Density = throwCompositionLocalNotPresent("LocalDensity")

/**
 * The CompositionLocal used by the UI to move focus.
 */
val LocalFocusManager =
    staticCompositionLocalOf<FocusTraversable> { requireFocusManager() }

private fun requireFocusManager(): FocusTraversable = throwCompositionLocalNotPresent("LocalFocusManager")

/**
 * The CompositionLocal that provides the [InputManager].
 */
val LocalInputManager =
    staticCompositionLocalOf<InputManager> { requireInputManager() }

private fun requireInputManager(): InputManager = throwCompositionLocalNotPresent("LocalInputManager")

/**
 * Provides the [LayoutDirection] used by components whose layout or direction
 * depends on it.
 */
val LocalLayoutDirection =
    staticCompositionLocalOf<LayoutDirection> { requireLayoutDirection() }

private fun requireLayoutDirection(): LayoutDirection = throwCompositionLocalNotPresent("LocalLayoutDirection")

/**
 * The [OnBackPressedDispatcherOwner] for this composition.
 */
val LocalOnBackPressedDispatcherOwner =
    staticCompositionLocalOf<OnBackPressedDispatcherOwner?> { requireBackPressedDispatcherOwner() }

/**
 * The type is nullable, but the default still throws, so a provider must set a value, even if that
 * value is null. LocalAutofillTree is different: it defaults to null.
 */
private fun requireBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? = throwCompositionLocalNotPresent("OnBackPressedDispatcherOwner")

/**
 * A CompositionLocal that holds the current [AutofillTree], or null when none is provided.
 */
val LocalAutofillTree = staticCompositionLocalOf<AutofillTree?> { null }

@ExperimentalComposeUiApi
val LocalViewConfiguration =
    staticCompositionLocalOf<ViewConfiguration> { requireViewConfiguration() }

private fun requireViewConfiguration(): ViewConfiguration = throwCompositionLocalNotPresent("LocalViewConfiguration")

/**
 * ProvideCommonCompositionLocals does not provide this or LocalViewConfiguration, so reading
 * either one needs an outer provider.
 */
val LocalConfiguration =
        staticCompositionLocalOf<Configuration> { requireConfiguration() }


private fun requireConfiguration(): Configuration = throwCompositionLocalNotPresent("Configuration")

val LocalContainer =
        staticCompositionLocalOf<KCMPContainer> { requireContainer() }

private fun requireContainer(): KCMPContainer = throwCompositionLocalNotPresent("ComposeContainer")

@Composable
@ExperimentalComposeUiApi
fun ProvideCommonCompositionLocals(
    owner: Owner,
    content: @Composable () -> Unit
) {
    // The container is looked up once, on first composition, and reused on recomposition. The cast
    // throws if the registry's current container is not a KCMPContainer.
    val container = remember {
        ContainerRegistry.currentContainer() as KCMPContainer
    }
    // The same container is provided for both LocalContainer and
    // LocalOnBackPressedDispatcherOwner, so it must also be an OnBackPressedDispatcherOwner.
    CompositionLocalProvider(
        LocalDensity provides owner.density,
        LocalFocusManager provides owner.focusManager,
        LocalInputManager provides owner.inputManager,
        LocalLayoutDirection provides owner.layoutDirection,
        LocalAutofillTree provides owner.autofillTree,
        LocalContainer provides container,
        LocalOnBackPressedDispatcherOwner provides container,
        content = content
    )
}
