/*
 * Routes intrinsic size queries for one layout node to its current measure policy. Each query
 * passes the node's q0() value, then R() for width queries or Q() for height queries, and the
 * given extent. The policy sits in a MutableState, so a swap through setPolicy or setMeasurePolicy
 * applies to every later query.
 */
package ui.measure

import app.layout3.MeasurePolicy
import com.kwai.kcmp.compose.ui.node.LayoutNode
import runtime.MutableState
import runtime.mutableStateOf

/**
 * Answers intrinsic size queries for a layout node through its measure policy.
 * The policy is kept in observable state so it can be replaced later.
 */
class NodeMeasurer(
    val layoutNode: LayoutNode,
    policy: MeasurePolicy,
) {
    /**
     * Observable state lets code that reads policy be notified when it is replaced.
     */
    private val policyState: MutableState<MeasurePolicy> = mutableStateOf(policy)

    val policy: MeasurePolicy get() = policyState.value
    fun setPolicy(policy: MeasurePolicy) { policyState.value = policy }

    fun setMeasurePolicy(measurePolicy: MeasurePolicy) { setPolicy(measurePolicy) }

    /**
     * Each query reads policy afresh, so it uses the latest one set.
     */
    fun minIntrinsicWidth(h: Int): Int =
        policy.minIntrinsic(layoutNode.q0(), layoutNode.R(), h)

    fun maxIntrinsicWidth(h: Int): Int =
        policy.maxIntrinsic(layoutNode.q0(), layoutNode.R(), h)

    fun minIntrinsicHeight(w: Int): Int =
        policy.minIntrinsic(layoutNode.q0(), layoutNode.Q(), w)

    fun maxIntrinsicHeight(w: Int): Int =
        policy.maxIntrinsic(layoutNode.q0(), layoutNode.Q(), w)

    /**
     * The compat variants call compatIntrinsicWidth or compatIntrinsicHeight, pairing R() with h
     * in the first two and Q() with w in the last two.
     */
    fun minIntrinsicWidthCompat(h: Int): Int =
        policy.compatIntrinsicWidth(layoutNode.q0(), layoutNode.R(), h)

    fun minIntrinsicHeightCompat(h: Int): Int =
        policy.compatIntrinsicHeight(layoutNode.q0(), layoutNode.R(), h)

    fun maxIntrinsicWidthCompat(w: Int): Int =
        policy.compatIntrinsicWidth(layoutNode.q0(), layoutNode.Q(), w)

    fun maxIntrinsicHeightCompat(w: Int): Int =
        policy.compatIntrinsicHeight(layoutNode.q0(), layoutNode.Q(), w)
}
