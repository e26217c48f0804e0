/*
 * Turns string-keyed props into settings on a lazily built shadow node and on a UI component built
 * from that node. The dispatcher a() sends compound props (frame, border, borderRadius, transform,
 * backgroundImage, visibility) to parsers that split them into the shadow node's finer props, and
 * passes every other key straight to setProp. The shadow node is created on first use, and the UI
 * component on its own first use, from that node; e() returns the component's view. s() copies the
 * node's layout onto the view before calling onAttach.
 */
package jalderel.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import app.props.PropsHolder
import com.kwai.kcmp.component.kwui.android.component.base.BaseViewComponent
import com.kwai.kcmp.component.kwui.android.component.swiper.SwiperViewHolderContainer
import kwui.props.BaseNode
import kwui.props.KwuiFrameHelper
import kwui.props.KwuiViewHelper
import kwui.props.KwuiViewProps

/// 实现Shadow机制View的基类，会创建相应的ShadowNode以及BaseViewComponent
abstract class ShadowNodeView<ShadowNode : BaseNode,
 UiBaseView : BaseViewComponent<*>>(context: Context) : RenderViewBase(context)  {


     protected fun requireShadowNode(): ShadowNode {
        return shadowNode
    }

    /// Shadow机制对应的ShadowNode节点
    private val shadowNode : ShadowNode by lazy {
        createShadowNode(context)
    }

    abstract fun createShadowNode(context: Context): ShadowNode
    /// Shadow机制对应的UIView
    private val uiBaseView : UiBaseView by lazy {
        createUiView(context, shadowNode)
    }

    abstract fun createUiView(context: Context, shadowNode: ShadowNode): UiBaseView

    /**
     * rotateX and rotateY report true whatever setProp returns; for other keys, the handler's
     * result or setProp's result is the return value.
     */
    override fun a(propKey: String, propValue: Any) : Boolean {
        var success = true
        when (propKey) {
            "frame" -> {
                return applyFrame(propValue)
            }
            "borderRadius" -> {
                return applyBorderRadius(propValue)
            }
            "border" -> {
                return applyBorder(propValue)
            }
            "transform" -> {
                return applyTransform(propValue)
            }
            "rotateX" -> {
                shadowNode.setProp(propKey, propValue)
            }
            "rotateY" -> {
                shadowNode.setProp(propKey, propValue)
            }
            "backgroundImage" -> {
                return applyBackgroundImage(propValue)
            }
            "visibility" -> {
                return applyVisibility(propValue)
            }
            else -> {
                success = shadowNode.setProp(propKey, propValue)
            }
        }
        return success
    }

    private fun applyBackgroundImage(propValue: Any?): Boolean {
        // Non-string values are ignored but still count as handled, unlike the other parsers,
        // which return false.
        if (propValue !is String) {
            return true
        }

        if (!propValue.startsWith("linear-gradient")) {
            return shadowNode.setProp("backgroundImage", propValue)
        }

        // For example, "linear-gradient(2, #fff, #000)" becomes "2, #fff, #000". The first entry
        // must be an integer angle code; otherwise the method falls through to return false.
        val value = propValue.replace("linear-gradient(", "").replace(")", "")
            .trim()
        val list = value.split(",")

        if (list.size < 3) return false

        try {
            list[0].trim().toIntOrNull()?.let { // angle
                // Continuing the example, the result is "270,#fff,#000": the mapped angle, then
                // each remaining entry trimmed and joined with commas.
                return shadowNode.setProp("linearGradient", list.slice(1 ..< list.size).fold(StringBuilder().append(it.mapGradientAngle())) { sb, string ->
                    sb.append(",").append(string.trim())
                }.toString())
            }
        } catch (e: NumberFormatException) {
            return shadowNode.setProp("linearGradient", value)
        }
        return false
    }

    private fun Int.mapGradientAngle(): Int {
        // The code is taken modulo 8, so 10 maps like 2 to 270. A negative code such as -3 gives a
        // remainder of -3, matches no branch and is returned unchanged.
        return when (this.rem(8)) {
            0 -> 0
            1 -> 180
            2 -> 270
            3 -> 90
            4, 7 -> 135
            5 -> 45
            6 -> 225
            else -> this
        }
    }

    private fun applyVisibility(propValue: Any?): Boolean {
        var value : String? = null
        // Integer codes: 1 means visible, 0 means hidden, and any other number means gone. Values
        // that are neither Int nor String give false.
        if (propValue is Int) {
            when(propValue) {
                1 -> value = "visible"
                0 -> value = "hidden"
                else -> value = "gone"
            }
        } else if (propValue is String) {
            value = propValue
        }

        return value?.let {
            shadowNode.setProp("visibility", it)
        } ?: false
    }

    private fun applyTransform(propValue: Any?): Boolean {
        if (propValue !is String) {
            return false
        }
        var success = false
        val transformList = mutableListOf<String>()
        try {
            // Groups separated by "|" and words separated by spaces are flattened into one list;
            // repeated spaces leave no empty tokens.
            propValue.split("|").forEach {
                transformList.addAll(it.split(" ").filter { it.isNotEmpty() })
            }
            if (transformList.size != 11) {
                return false
            }
        } catch (e: Exception) {
            return success
        }
        try {
            val shadowNode = shadowNode
            val layout = shadowNode.getViewProps()

            // Entries 3 and 4 are fractions of the current width and height. With a width of 200
            // and an entry of 0.5, translateX becomes 100.
            val px = layout.getWidth().times(transformList[3].toFloat())
            val py = layout.getHeight().times(transformList[4].toFloat())

            // 设置transform属性给shadowNode
            val x = transformList[5].toFloat()
            val y = transformList[6].toFloat()
            val pivotPoint = mapOf("x" to x, "y" to y)
            shadowNode.setProp("pivotPoint",  pivotPoint)

            // Rotation and scale entries are passed on as raw strings, without being parsed.
            shadowNode.setProp("rotateZ", transformList[0])
            shadowNode.setProp("scaleX", transformList[1])
            shadowNode.setProp("scaleY", transformList[2])

            shadowNode.setProp("translateX", px)
            shadowNode.setProp("translateY", py)

            shadowNode.setProp("rotateX", transformList[9])
            shadowNode.setProp("rotateY", transformList[10])

            success = true
        } catch (e: NumberFormatException) {
        }
        return success
    }

    private fun applyBorder(propValue: Any?): Boolean {
        if (propValue !is String) {
            return false
        }
        var success = false

        // Expects exactly "width style color" separated by single spaces, such as "1px solid
        // #fff". A double space creates an empty part, so the count is no longer three and the
        // prop is rejected.
        val array = propValue.split(" ")
        if (array.size == 3) {
            val width = array[0]
            val style = array[1]
            val color = array[2]

            shadowNode.setProp("borderWidth", width)
            shadowNode.setProp("borderStyle", style)
            shadowNode.setProp("borderColor", color)

            success = true
        }
        return success
    }

    private fun applyBorderRadius(propValue: Any?): Boolean {
        if (propValue !is String) {
            return false
        }
        var success = false
        val array = try {
            // Needs four floats in the order top-left, top-right, bottom-left, bottom-right, for
            // example "4,8,8,4". A value that fails to parse rejects the whole prop.
            propValue.split(",").map { it.toFloat() }
        } catch (e: NumberFormatException) {
            return success
        }
        if (array.size == 4) {
            val topLeft = array[0]
            val topRight = array[1]
            val bottomLeft = array[2]
            val bottomRight = array[3]

            shadowNode.setProp("borderTopLeftRadius", topLeft)
            shadowNode.setProp("borderTopRightRadius", topRight)
            shadowNode.setProp("borderBottomLeftRadius", bottomLeft)
            shadowNode.setProp("borderBottomRightRadius", bottomRight)

            success = true
        }

        return success
    }

    private fun applyFrame(propValue: Any?): Boolean {
        if (propValue !is Rect) {
            return false
        }
        // The view gets the adjusted rect, while the shadow node keeps the rect exactly as it was
        // passed in.
        KwuiFrameHelper.setFrame(e(), adjustFrame(propValue))
        shadowNode.setProp("frame", propValue)
        return true
    }

    private fun adjustFrame(rect: Rect): Rect {
        val container = e().parent
        // Inside a swiper container the origin is moved to 0,0 and right and bottom stay as they
        // are. Rect(10,20,110,220) becomes Rect(0,0,110,220).
        if (container !is SwiperViewHolderContainer) return rect

        return rect.let {
            Rect(0, 0, it.right, it.bottom)
        }
    }

    fun getUiView() : UiBaseView {
        return uiBaseView
    }

    override fun e(): View {
        return uiBaseView.getView()
    }

    protected fun getShadowRenderer(): PropsHolder {
        return shadowNode.getPropsHolder()
    }

    override fun onDestroy() {
        // The base class is torn down first; after that, the UI component.
        super.onDestroy()
        uiBaseView.onDestroy()
    }

    fun getLayout(): KwuiViewProps = shadowNode.getViewProps()

    override fun s() {
        // Layout props are applied to the view before onAttach, so the component is attached with
        // its frame and styles already set.
        super.s()
        val uiView = getUiView()
        val layout = getLayout()
        KwuiViewHelper.applyProps(uiView.getView(), layout)
        uiView.onAttach()
    }
}
