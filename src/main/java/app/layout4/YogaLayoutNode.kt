/*
 * Wraps a layout node and splits incoming style maps between that node and local state. applyStyle
 * sends each key that the callback resolves to an id on to dispatchEvent along with yogaNode. Keys
 * that do not resolve are kept in style. It then reads transform keys into private fields and an
 * AnimationAttribute, which it passes to applyTransform. LayoutNodes supplies the node and the
 * callback at construction.
 */
package app.layout4

import animation.AnimationAttribute
import com.kwai.robust.PatchProxy

class YogaLayoutNode : LayoutMarker() {
    val children = mutableListOf<YogaLayoutNode>()
    val childCount: Int
        get() = children.size

    fun applyStyle(props: Map<String, Any>) {
        if (PatchProxy.applyVoidOneRefs(props, this, YogaLayoutNode::class.java, "4")) return
        // An empty map returns before any clearing, so the previous style and styleIndexMap
        // survive.
        if (props.isEmpty()) return

        // Existing maps are cleared and reused, so each call replaces the previous style rather
        // than merging with it.
        styleIndexMap = styleIndexMap?.apply { clear() } ?: mutableMapOf()
        style = style?.apply { clear() } ?: mutableMapOf()

        for ((key, value) in props) {
            // If the callback maps "width" to 1, the value is stored in styleIndexMap under 1. An
            // unmapped key such as "rotateX" is stored in style under its name.
            val propId = yogaConfig.resolveId(key)
            if (propId != null) {
                styleIndexMap?.put(propId, value)
            } else {
                style?.put(key, value)
            }
        }

        styleIndexMap
            ?.takeIf { it.isNotEmpty() }
            ?.forEach { (propId, value) ->
                yogaConfig.dispatchEvent(yogaNode, propId, value)
            }

        // Receives the full props map, so transform keys are read whether or not they resolved to
        // ids.
        applyTransformProperties(props)
    }

    lateinit var yogaNode: LayoutNode2
    private lateinit var yogaConfig: LayoutCallback
    var parent: YogaLayoutNode? = null
    var style: MutableMap<String, Any>? = null
    var styleIndexMap: MutableMap<Int, Any>? = null
    var positionLeft: Float? = null
    var positionTop: Float? = null
    var positionRight: Float? = null
    var positionBottom: Float? = null
    var borderWidths: BorderWidths? = null
    var borderColors: BorderColors? = null
    var borderRadii: BorderRadii? = null
    var transform: BorderStyles? = null
    private var rotateX = 0f
    private var rotateY = 0f
    private var rotateZ = 0f
    private var rotate = 0f
    private var translateX = 0f
    private var translateY = 0f
    private var translateZ = 0f
    private var scaleX = 1f
    private var scaleY = 1f
    private var perspective = 0f

    init {
        try {
            yogaNode = LayoutNodes.createNode()
            yogaConfig = LayoutNodes.createCallback()
        } catch (e: Exception) {
            // When creation throws, the lateinit fields stay unset, and a later applyStyle fails
            // when it reads them.
            println("Failed to create Yoga node/config: ${e.message}")
        }
    }

    fun applyTransform(attribute: AnimationAttribute) {
    }
    fun applyTransformProperties(props: Map<String, Any>) {
        if (PatchProxy.applyVoidOneRefs(props, this, YogaLayoutNode::class.java, "30")) return
        // A new attribute is made on every call, so it carries only keys present in this map. The
        // private fields keep values from earlier calls.
        val attribute = AnimationAttribute()
        for ((key, value) in props) {
            // Unknown keys and non-Number values are ignored. "rotateZ" and "rotate" both write
            // rotateZ and rotate, so the later one in map order wins. perspective is stored but
            // never set on the attribute.
            when (key) {
                "rotateX" -> { if (value is Number) { rotateX = value.toFloat(); attribute.setRotateX(rotateX) } }
                "rotateY" -> { if (value is Number) { rotateY = value.toFloat(); attribute.setRotateY(rotateY) } }
                "rotateZ", "rotate" -> { if (value is Number) { rotateZ = value.toFloat(); rotate = value.toFloat(); attribute.setRotate(rotate) } }
                "translateX" -> { if (value is Number) { translateX = value.toFloat(); attribute.setTranslateX(translateX) } }
                "translateY" -> { if (value is Number) { translateY = value.toFloat(); attribute.setTranslateY(translateY) } }
                "translateZ" -> { if (value is Number) { translateZ = value.toFloat(); attribute.setTranslateZ(translateZ) } }
                "scaleX" -> { if (value is Number) { scaleX = value.toFloat(); attribute.setScaleX(scaleX) } }
                "scaleY" -> { if (value is Number) { scaleY = value.toFloat(); attribute.setScaleY(scaleY) } }
                "perspective" -> { if (value is Number) { perspective = value.toFloat() } }
            }
        }
        applyTransform(attribute)
    }
}
