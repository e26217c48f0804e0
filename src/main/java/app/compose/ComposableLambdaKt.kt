/*
 * Creates composable lambda holders, fresh or remembered across recompositions, decides whether
 * two recompose scopes count as equivalent, and packs per-slot bits into an Int.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.remember

// Shared identity object
@JvmField
val lambdaMarker = Any()

@ComposeCompilerApi
fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda {
    return ComposableLambdaImpl(key, tracked, block)
}

@ComposeCompilerApi
@Composable
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda {
    // The holder is created once for this position in the composition, but update runs on every
    // call, so the remembered holder always carries the latest block.
    return remember { ComposableLambdaImpl(key, tracked, block) }.apply {
        update(block)
    }
}

/**
 * A null receiver or an invalidated receiver counts as similar. Otherwise both scopes must be
 * RecomposeScopeImpl and either be equal or share an anchor.
 */
internal fun RecomposeScope?.rendersSimilarTo(other: RecomposeScope): Boolean {
    val self = this ?: return true
    if (self !is RecomposeScopeImpl) return false
    if (other !is RecomposeScopeImpl) return false
    if (!self.valid) return true
    if (self == other) return true
    return self.anchor == other.anchor
}

// Shifts the given bits into the slot's position; every slot takes BITS_PER_SLOT bits after the lowest one
internal fun shiftBits(bits: Int, slot: Int) = bits.shl(slot % LAMBDA_SHIFT * BITS_PER_SLOT + 1)
/**
 * Slot numbers wrap every LAMBDA_SHIFT slots. For slot 12 the shift is 12 % 10 * 3 + 1 = 7, so the
 * result is 2 shl 7 = 256.
 */
internal fun shiftLeftTwo(slot: Int) = shiftBits(2, slot)
internal fun shiftRightOne(slot: Int) = shiftBits(1, slot)
internal const val LAMBDA_SHIFT = 10
internal const val BITS_PER_SLOT = 3
