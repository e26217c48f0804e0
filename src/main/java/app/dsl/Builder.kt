@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dsl

import kotlin.contracts.ExperimentalContracts
import kotlin.internal.ContractsDsl
import kotlin.internal.InlineOnly

// Declaration-only marker: the body is intentionally empty.
@SinceKotlin("1.3")
@ExperimentalContracts
@ContractsDsl
@InlineOnly
inline fun contract(builder: BuilderScope.() -> Unit) {
}
