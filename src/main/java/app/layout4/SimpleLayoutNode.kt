/*
 * Keeps an ordered list of child LayoutNode2 nodes and one ComputedLayout in padding, which
 * setSize writes, getLayout returns and reset zeroes along with the children. Every override
 * except getLayout first offers its arguments to PatchProxy under a numeric key and runs its own
 * body only when PatchProxy does not take the call.
 */
package app.layout4

import com.kwai.kcmp.component.kwui.android.component.base.layout.SimpleYogaEdge
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class SimpleLayoutNode : LayoutNode2 {
    @JvmField
    val children = mutableListOf<LayoutNode2>()
    @JvmField
    var padding = ComputedLayout(0f, 0f, 0f, 0f)

    override fun setSize(width: Float?, height: Float?) {
        // A true result means PatchProxy handled the call, so the body is skipped.
        if (PatchProxy.applyVoidTwoRefs(width, height, this, SimpleLayoutNode::class.java, "6")) {
            return
        }
        // A null width or height becomes 0f, e.g. setSize(120f, null) stores ComputedLayout(0f,
        // 0f, 120f, 0f).
        padding = ComputedLayout(0f, 0f, width ?: 0f, height ?: 0f)
    }

    override fun setEdgeUnit(edge: SimpleYogaEdge, unit: Int) {
        if (!PatchProxy.isSupport(SimpleLayoutNode::class.java) || !PatchProxy.applyVoidTwoRefs(
                edge,
                unit,
                this,
                SimpleLayoutNode::class.java,
                "1"
            )
        ) {
        }
    }

    override fun setEdgeValue(edge: SimpleYogaEdge, value: Float) {
        if (!PatchProxy.isSupport(SimpleLayoutNode::class.java) || !PatchProxy.applyVoidTwoRefs(
                edge,
                value,
                this,
                SimpleLayoutNode::class.java,
                "2"
            )
        ) {
        }
    }

    override fun addChild(child: LayoutNode2, index: Int) {
        if (!PatchProxy.isSupport(SimpleLayoutNode::class.java) || !PatchProxy.applyVoidTwoRefs(
                child,
                index,
                this,
                SimpleLayoutNode::class.java,
                "3"
            )
        ) {
            // An index at or past the end appends: with [a, b], index 5 gives [a, b, c] while
            // index 1 gives [a, c, b]; a negative index reaches add(index, child), which throws
            // IndexOutOfBoundsException.
            if (index >= children.size) children.add(child) else children.add(index, child)
        }
    }

    override fun containsChild(child: LayoutNode2): Boolean {
        val applyOneRefs = PatchProxy.applyOneRefs(
                child,
                this,
                SimpleLayoutNode::class.java,
                "4"
            )
        if (applyOneRefs !== PatchProxyResult::class.java) {
            return applyOneRefs as Boolean
        }
        // Uses equals, so an equal but distinct node also counts as contained.
        return children.contains(child)
    }

    override fun getLayout() = padding

    override fun getChildCount(): Int {
        val applyOneRefs = PatchProxy.apply(
            null,
            this,
            SimpleLayoutNode::class.java,
            "5"
        )
        if (applyOneRefs !== PatchProxyResult::class.java) {
            return (applyOneRefs as Number).toInt()
        }
        return children.size
    }

    override fun reset() {
        if (PatchProxy.applyVoid(null, this, SimpleLayoutNode::class.java, "7")) {
            return
        }
        children.clear()
        // Zeroes the size as well, so a reset node reports the same layout as a newly built one.
        padding = ComputedLayout(0f, 0f, 0f, 0f)
    }
}
