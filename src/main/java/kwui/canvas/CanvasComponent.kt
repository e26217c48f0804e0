/*
 * Bridges a script-side canvas API onto an Android drawing surface: setProp stores flags and
 * registers event callbacks, and method calls run a JSON batch of drawing commands, measure text,
 * export an image or report the canvas size. A batch is decoded by Gson into MethodCall entries
 * and executed in order. Each entry either changes the shared TextPainter paint or PathBuilder
 * path, or draws on the current CanvasWrapper. The canvas reference is only fetched when the ready
 * event fires, so until then canvas-bound calls are skipped while paint and path changes still
 * apply. Most coordinates are converted to pixels with DimensionUtils.toPixel; text positions and
 * font sizes use DensityUtils.dp2px.
 */
package kwui.canvas

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jalderel.view.ShadowNodeView
import dimension.DimensionUtils
import app.draw.CanvasProps
import app.draw.CanvasShadowNode
import app.draw.CanvasView
import app.draw.CanvasWrapper
import app.draw.DataPayload
import app.draw.ExportOptions
import app.draw.FrameRect
import app.draw.MethodCall
import app.draw.PathBuilder
import app.draw.Size2
import app.draw.SizeResult
import app.draw.TextPainter
import kotlin.math.absoluteValue
import log.KLogger2
import app.props.PropsHolder
import app.util5.ColorParser2
import app.util5.DensityUtils

/**
 * View component whose shadow node supplies the canvas and the props holder used both for
 * registering event listeners and for dispatching events.
 */
class CanvasComponent(context: Context) : ShadowNodeView<CanvasShadowNode, CanvasView>(context) {

    private val context: Context = context

    /**
     * Gson is built on first use and then reused for parsing batches, export options and clear
     * rectangles, and for serializing replies.
     */
    private val gsonLazy: Lazy<Gson> = lazy { Gson() }

    /**
     * Holds the one Paint shared by every command, so colour, style, width, dash, cap and font
     * persist across commands and across batches until a "reset" command.
     */
    private val paintStateLazy: Lazy<TextPainter> = lazy { TextPainter(this.context) }

    /**
     * Holds the path that moveTo, lineTo and the curve commands extend and that stroke, fill,
     * drawPath and clip consume; it is only cleared by beginPath, reset and drawLine.
     */
    private val pathBuilderLazy: Lazy<PathBuilder> = lazy { PathBuilder(this.context) }

    /**
     * Stays null until the ready listener calls refreshCanvas; every canvas call in this class
     * goes through a safe call, so it silently does nothing while null.
     */
    private var canvas: CanvasWrapper? = null

    companion object {

        private const val TAG = "KCMPCanvas"

        private const val ON_DRAW = "onDraw"
        private const val ON_DRAW_ERROR = "onDrawError"
        private const val ON_SIZE_CHANGED = "onSizeChanged"
        private const val ON_READY = "onReady"
        private const val ON_TOUCH_START = "onTouchStart"
        private const val ON_TOUCH_MOVE = "onTouchMove"
        private const val ON_TOUCH_END = "onTouchEnd"
        private const val ON_TAP = "onTap"

        private val SYNC_EVENTS = setOf(
            ON_DRAW, ON_SIZE_CHANGED, ON_READY
        )

        private val TOUCH_EVENTS = setOf(
            ON_TOUCH_START, ON_TOUCH_MOVE, ON_TOUCH_END, ON_TAP
        )

        /**
         * Any prop key in this union is registered as an event listener in setProp instead of
         * being passed to the superclass.
         */
        private val CANVAS_EVENTS = SYNC_EVENTS + TOUCH_EVENTS
    }

    private val gson: Gson
        get() = gsonLazy.value

    private val paintState: TextPainter
        get() = paintStateLazy.value

    private val pathBuilder: PathBuilder
        get() = pathBuilderLazy.value

    init {
        // Registered at construction so the first ready event captures the canvas before any
        // onDraw listener runs.
        registerReadyListener()
    }

    override fun createShadowNode(context: Context) = CanvasShadowNode(context)

    override fun createUiView(context: Context, shadow: CanvasShadowNode): CanvasView {
        return CanvasView(context, shadow)
    }

    /**
     * Returns true for every key handled here; the Boolean casts throw ClassCastException when the
     * script passes a non-boolean value, so a wrong type fails loudly rather than being ignored.
     */
    override fun setProp(propKey: String, propValue: Any): Boolean {
        val props = layout as CanvasProps
        val propsHolder = requireShadowNode().propsHolder()

        return when (propKey) {
            "antiAlias" -> {
                props.setClipEnabled(propValue as Boolean)
                true
            }

            "imageSmoothingEnabled" -> {
                props.setDrawEnabled(propValue as Boolean)
                true
            }

            "enableBatchDraw" -> {
                props.setForceRedraw(propValue as Boolean)
                true
            }

            in CANVAS_EVENTS -> {
                // The generic part of this cast is erased, so only the Function1 shape is checked
                // at runtime; a non-function value throws here.
                @Suppress("UNCHECKED_CAST")
                registerEvent(propsHolder, propKey, propValue as Function1<Any?, Unit>)
                true
            }

            else -> super.setProp(propKey, propValue)
        }
    }

    /**
     * Synchronous entry point for batchDraw and requestDraw; any failure is only logged, and the
     * return value is always null, so callers cannot detect errors.
     */
    override fun getProp(method: String, params: String?): Any? {
        try {
            when (method) {
                "batchDraw" -> parseAndDrawCommands(params)
                "requestDraw" -> requestDraw()
                else -> Unit
            }
        } catch (e: Throwable) {
            KLogger2.error(TAG, "Error in callSync method: ${e.message}")
        }
        return null
    }

    /**
     * Unlike getProp, this has no try block, so a malformed batchDraw JSON throws to the caller,
     * as does an unknown method name.
     */
    override fun invokeMethod(method: String, params: String?, callback: Function1<Any?, Unit>?): Any? {
        return when (method) {
            "batchDraw" -> {
                parseAndDrawCommands(params)
                null
            }

            "measureText" -> {
                measureText(params, callback)
                null
            }

            "requestDraw" -> {
                requestDraw()
                null
            }

            "clearCanvas" -> {
                clearRect(params)
                null
            }

            "toDataURL" -> {
                toDataUrl(params, callback)
                null
            }

            else -> throw IllegalStateException("unknown method: $method")
        }
    }

    override fun onDestroy() {
        // Shadow-node state is cleared before the base teardown runs.
        requireShadowNode().clearState()
        super.onDestroy()
    }

    private fun registerEvent(propsHandler: PropsHolder, eventName: String, callback: Function1<Any?, Unit>) {
        // A null event payload is replaced with Unit, so script callbacks never receive null.
        propsHandler.addListener(eventName) { param -> callback(param ?: Unit) }
    }

    private fun registerReadyListener() {
        // Fetches the canvas first and then forwards the same ready payload as an onDraw event, so
        // the script's draw handler always runs with a canvas in place.
        requireShadowNode().propsHolder().addListener(ON_READY) {
            refreshCanvas()
            requireShadowNode().propsHolder().dispatch(ON_DRAW, it)
        }
    }

    /**
     * 从 shadow 节点获取当前画布。
     */
    private fun refreshCanvas() {
        canvas = requireShadowNode().getCanvas()

    }

    /**
     * A null or empty string is a no-op; the !! turns a null parse result into an exception, which
     * reaches the caller of batchDraw.
     */
    private fun parseAndDrawCommands(commandsJson: String?) {
        if (commandsJson.isNullOrEmpty()) {
            return
        }

        val commands = gson.fromJson<List<MethodCall>>(commandsJson, CommandListTypeToken().type)!!
        dispatchCommands(commands)
    }

    /**
     * Every path answers the callback exactly once when one is given: an empty string for empty
     * input or for any measuring failure, otherwise the painter's measure result.
     */
    private fun measureText(jsonText: String?, callback: Function1<Any?, Unit>?) {
        try {
            if (jsonText.isNullOrEmpty()) {
                callback?.invoke("")
                return
            }

            val result = paintState.measure(jsonText)
            callback?.invoke(result)
        } catch (e: Throwable) {
            KLogger2.error(TAG, "Error measuring text: ${e.message}")
            callback?.invoke("")
        }
    }

    /**
     * Null params fall back to "{}", so ExportOptions gets Gson defaults; with no canvas yet the
     * reply is still sent, with a null data field.
     */
    private fun toDataUrl(params: String?, callback: Function1<Any?, Unit>?) {
        val options = gson.fromJson(params ?: "{}", ExportOptions::class.java)
        val dataUrl = canvas?.toDataUrl(options.type, options.quality)
        val result = DataPayload(data = dataUrl)
        callback?.invoke(gson.toJson(result))
    }

    /**
     * Order matters: style and path commands earlier in the list shape what later draw commands
     * produce.
     */
    private fun dispatchCommands(calls: List<MethodCall>) {
        for (call in calls) {
            executeCommand(call.method, call.params)
        }
    }

    /**
     * Each command has its own try block, so one failing command is logged and the rest of the
     * batch still runs. Several names share a handler: drawText and fillText both fill, and arc
     * and drawArc are the same.
     */
    private fun executeCommand(command: String, params: Any?) {
        try {
            when (command) {
                "save" -> canvas?.save()
                "restore" -> canvas?.restore()
                "translate" -> translate(params)
                "rotate" -> rotate(params)
                "scale" -> scale(params)
                "drawRect" -> drawRect(params)
                "drawCircle" -> drawCircle(params)
                "drawText" -> drawText(params, false)
                "clipPath" -> clipPath(params)
                "drawPath" -> canvas?.drawPath(paintState.paint, pathBuilder.path)
                "drawLine" -> drawLine(params)
                "drawOval" -> drawOval(params)
                "fillStyle" -> setFillStyle(params)
                "strokeStyle" -> setStrokeStyle(params)
                "lineWidth" -> setLineWidth(params)
                "textAlign" -> setTextAlign(params)
                "font" -> setFont(params)
                "lineCap" -> setLineCap(params)
                "lineDash" -> setLineDash(params)
                "drawArc" -> drawArc(params)
                "beginPath" -> pathBuilder.resetPath()
                "moveTo" -> moveTo(params)
                "lineTo" -> lineTo(params)
                "closePath" -> pathBuilder.closePath()
                "quadraticCurveTo" -> quadraticCurveTo(params)
                "bezierCurveTo" -> bezierCurveTo(params)
                "arc" -> drawArc(params)
                "stroke" -> stroke()
                "fill" -> fill()
                "fillText" -> drawText(params, false)
                "strokeText" -> drawText(params, true)
                "clip" -> canvas?.clipPath(pathBuilder.path)
                "drawImage" -> drawImage(params)
                "drawColor" -> drawColor(params)
                "reset" -> reset(params)
                "clearRect" -> clearRect(params)
                else -> KLogger2.warn(TAG, "Unknown draw command: $command")
            }
        } catch (e: Throwable) {
            KLogger2.error(TAG, "Error executing draw command $command: ${e.message}")
        }
    }

    private fun clipPath(params: Any?) {
        KLogger2.warn(TAG, "clipPath not implemented yet")
    }

    // ==================== 绘制命令实现 ====================

    private fun translate(params: Any?) {
        // Same pattern as the other handlers: non-map params are ignored, and a value counts only
        // when it is a Double, so a missing key or any other type falls back to the default.
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        val x = (paramsMap["x"] as? Double) ?: 0.0
        val y = (paramsMap["y"] as? Double) ?: 0.0
        canvas?.translate(
            DimensionUtils.toPixel(false, x.toFloat()),
            DimensionUtils.toPixel(false, y.toFloat())
        )
    }

    private fun rotate(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        // Degrees are passed through unchanged, because angles are not lengths and get no pixel
        // conversion.
        val degrees = (paramsMap["degrees"] as? Double) ?: 0.0
        canvas?.rotate(degrees.toFloat())
    }

    private fun scale(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        // Scale factors default to 1.0, which leaves the axis unchanged, and are not
        // pixel-converted.
        val x = (paramsMap["x"] as? Double) ?: 1.0
        val y = (paramsMap["y"] as? Double) ?: 1.0
        canvas?.scale(x.toFloat(), y.toFloat())
    }

    private fun drawRect(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        val x = (paramsMap["x"] as? Double) ?: 0.0
        val y = (paramsMap["y"] as? Double) ?: 0.0
        val width = (paramsMap["width"] as? Double) ?: 0.0
        val height = (paramsMap["height"] as? Double) ?: 0.0

        val left = DimensionUtils.toPixel(false, x.toFloat())
        val top = DimensionUtils.toPixel(false, y.toFloat())
        // The script sends width and height, while RectF needs edges. The right edge is therefore
        // the converted width added to the converted left edge, and the bottom edge is built the
        // same way.
        val right = DimensionUtils.toPixel(false, width.toFloat()) + left
        val bottom = DimensionUtils.toPixel(false, height.toFloat()) + top

        canvas?.drawRect(paintState.paint, RectF(left, top, right, bottom))
    }

    private fun drawCircle(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        val cx = (paramsMap["x"] as? Double) ?: 0.0
        val cy = (paramsMap["y"] as? Double) ?: 0.0
        val r = (paramsMap["r"] as? Double) ?: 0.0
        canvas?.drawCircle(
            paintState.paint,
            DimensionUtils.toPixel(false, cx.toFloat()),
            DimensionUtils.toPixel(false, cy.toFloat()),
            DimensionUtils.toPixel(false, r.toFloat())
        )
    }

    /**
     * The fill or stroke style is set on the shared paint and stays set after this returns, so
     * later commands inherit it.
     */
    private fun drawText(params: Any?, isStroke: Boolean) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        val text = (paramsMap["text"] as? String) ?: ""
        val x = ((paramsMap["x"] as? Double) ?: 0.0)
        val y = ((paramsMap["y"] as? Double) ?: 0.0).toFloat()

        // Unlike most handlers, this returns without touching paint state when there is no canvas.
        if (canvas != null) {
            canvas?.save()
            paintState.setStyle(if (isStroke) Paint.Style.STROKE else Paint.Style.FILL)
            canvas?.drawText(
                paintState.paint,
                text,
                DensityUtils.dp2px(x.toFloat()),
                DensityUtils.dp2px(y)
            )
            canvas?.restore()
        }
    }

    private fun drawLine(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        val startX = ((paramsMap["startX"] as? Double) ?: 0.0)
        val startY = ((paramsMap["startY"] as? Double) ?: 0.0)
        val endX = ((paramsMap["endX"] as? Double) ?: 0.0)
        val endY = ((paramsMap["endY"] as? Double) ?: 0.0)

        // Reuses the shared path and resets it, so a path built before drawLine is discarded. A
        // following stroke or fill redraws this line, and the paint is left in STROKE style.
        if (canvas != null) {
            canvas?.save()
            paintState.setStyle(Paint.Style.STROKE)
            pathBuilder.resetPath()
            pathBuilder.moveTo(
                DimensionUtils.toPixel(false, startX.toFloat()),
                DimensionUtils.toPixel(false, startY.toFloat())
            )
            pathBuilder.lineTo(
                DimensionUtils.toPixel(false, endX.toFloat()),
                DimensionUtils.toPixel(false, endY.toFloat())
            )
            canvas?.drawPath(paintState.paint, pathBuilder.path)
            canvas?.restore()
        }
    }

    private fun drawOval(params: Any?) {
        // 暂不支持
        KLogger2.warn(TAG, "drawOval not implemented yet")
    }

    private fun drawArc(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        val x = (paramsMap["x"] as? Double) ?: 0.0
        val y = (paramsMap["y"] as? Double) ?: 0.0
        val r = (paramsMap["r"] as? Double) ?: 0.0
        val rawStart = (paramsMap["sAngle"] as? Double) ?: 0.0
        val rawEnd = (paramsMap["eAngle"] as? Double) ?: 0.0
        // The flag only counts when it arrives as the number 1.0; a boolean true fails the Double
        // cast and the arc is drawn clockwise.
        val anticlockwise = ((paramsMap["counterclockwise"] as? Double) ?: 0.0) == 1.0

        val cx = DimensionUtils.toPixel(false, x.toFloat())
        val cy = DimensionUtils.toPixel(false, y.toFloat())
        val radius = DimensionUtils.toPixel(false, r.toFloat())

        val rect = RectF(cx - radius, cy - radius, cx + radius, cy + radius)

        // Angles arrive in radians and Android wants degrees; for example, sAngle 0 and eAngle π/2
        // give start 0 and sweep 90, and anticlockwise turns the sweep into -270.
        val startAngle = Math.toDegrees(rawStart).toFloat()
        var sweep = Math.toDegrees(rawEnd - rawStart).toFloat()
        if (anticlockwise) {
            // For example, a clockwise sweep of -90 with anticlockwise set stays -90, and a sweep
            // of 360 becomes -360, which is then treated as a full circle.
            sweep = if (sweep > 0f && sweep < 359.99f) sweep - 360f else -sweep.absoluteValue
        }
        val isFullCircle = sweep.absoluteValue >= 359.99f

        val style = paintState.paint

        // A full sweep with fill style is drawn as a plain circle, so drawArc never receives a
        // 360-degree wedge.
        if (isFullCircle && style.style == Paint.Style.FILL) {
            canvas?.drawCircle(style, cx, cy, radius)
            return
        }

        // useCenter makes Android join the arc ends through the centre. In fill style a partial
        // arc is therefore drawn as a pie slice rather than a chord.
        val useCenter =
            style.style == Paint.Style.FILL && !isFullCircle // Fill with slice, not chord 填充样式下区分扇形面
        canvas?.drawArc(style, rect, startAngle, sweep, useCenter)

        // 描边样式下，用透明色填充半径减去线宽的内圆
        if (style.style == Paint.Style.STROKE) {
            val inner = style.strokeWidth
            // A copy is made so the shared paint keeps its stroke style and colour. For example, a
            // radius of 50 px and a stroke width of 4 give an inner circle of radius 46.
            val innerPaint = Paint(style)
            innerPaint.style = Paint.Style.FILL
            innerPaint.color = Color.TRANSPARENT
            canvas?.drawCircle(innerPaint, cx, cy, radius - inner)
        }
    }

    private fun setFillStyle(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        // A missing key becomes the string "null" via toString and is still passed to the painter.
        // Fill and stroke share one paint, so the colour set last applies to both filling and
        // stroking.
        val colorJson = paramsMap["style"].toString()
        paintState.setColorFromName(colorJson)
        paintState.setStyle(Paint.Style.FILL)
    }

    private fun setStrokeStyle(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        val colorJson = paramsMap["style"]?.toString()

        // Unlike setFillStyle, a missing style key leaves colour and style unchanged.
        if (colorJson != null) {
            paintState.setColorFromName(colorJson)
            paintState.setStyle(Paint.Style.STROKE)
        }
    }

    private fun setLineWidth(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        // A missing width sets the stroke width to 0.
        val width = ((paramsMap["width"] as? Double) ?: 0.0)
        paintState.setStrokeWidth(DimensionUtils.toPixel(false, width.toFloat()))
    }

    private fun setTextAlign(params: Any?) {
        // This command takes the alignment as a bare string, not a map like the others.
        if (params is String) {
            paintState.setTextAlign(params)
        }
    }

    private fun setFont(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        val weight = (paramsMap["weight"] as? String) ?: ""
        val size = (paramsMap["size"] as? Double) ?: 12.0
        val style = (paramsMap["style"] as? String) ?: "normal"
        val family = (paramsMap["family"] as? String) ?: "serif"

        // Only the exact weight "bold" enables fake bold; any other value, including numeric
        // weights, turns it off.
        if ("bold" == weight) {
            paintState.setFakeBold(true)
        } else {
            paintState.setFakeBold(false)
        }
        // The size defaults to 12 before conversion with dp2px.
        val fontSize = DensityUtils.dp2px(size.toFloat())
        paintState.setTextSize(fontSize)
    }

    private fun setLineCap(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        val style = paramsMap["style"] as? String ?: "butt"
        val cap = mapOf(
            "butt" to Paint.Cap.BUTT,
            "round" to Paint.Cap.ROUND,
            "square" to Paint.Cap.SQUARE
        )[style]
        // An unrecognized cap name leaves the current cap as it is.
        if (cap != null) {
            paintState.paint.strokeCap = cap
        }
    }

    private fun setLineDash(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        val segments = paramsMap["intervals"] as? List<*>

        // An absent list, or one with fewer than two entries, removes any dash instead of applying
        // one.
        if (segments == null || segments.size < 2) {
            paintState.clearPathEffect()
            return
        }

        // Interval lengths are used as given, with no pixel conversion; entries that are not
        // Double become 0.
        val intervals = FloatArray(segments.size) {
            ((segments[it] as? Double) ?: 0.0).toFloat()
        }
        val pathEffect = DashPathEffect(intervals, 0f)
        paintState.setPathEffect(pathEffect)
    }

    /**
     * Starts a new subpath at the converted point without drawing.
     */
    private fun moveTo(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        val x = (paramsMap["x"] as? Double) ?: 0.0
        val y = (paramsMap["y"] as? Double) ?: 0.0
        pathBuilder.moveTo(
            DimensionUtils.toPixel(false, x.toFloat()),
            DimensionUtils.toPixel(false, y.toFloat())
        )
    }

    private fun lineTo(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        val x = (paramsMap["x"] as? Double) ?: 0.0
        val y = (paramsMap["y"] as? Double) ?: 0.0
        pathBuilder.lineTo(
            DimensionUtils.toPixel(false, x.toFloat()),
            DimensionUtils.toPixel(false, y.toFloat())
        )
    }

    /**
     * The control point and end point are converted separately, so the curve scales the same way
     * as lines.
     */
    private fun quadraticCurveTo(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        val cpx = (paramsMap["cpx"] as? Double) ?: 0.0
        val cpy = (paramsMap["cpy"] as? Double) ?: 0.0
        val x = (paramsMap["x"] as? Double) ?: 0.0
        val y = (paramsMap["y"] as? Double) ?: 0.0
        pathBuilder.quadTo(
            DimensionUtils.toPixel(false, cpx.toFloat()),
            DimensionUtils.toPixel(false, cpy.toFloat()),
            DimensionUtils.toPixel(false, x.toFloat()),
            DimensionUtils.toPixel(false, y.toFloat())
        )
    }

    private fun bezierCurveTo(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        val cp1x = (paramsMap["cp1x"] as? Double) ?: 0.0
        val cp1y = (paramsMap["cp1y"] as? Double) ?: 0.0
        val cp2x = (paramsMap["cp2x"] as? Double) ?: 0.0
        val cp2y = (paramsMap["cp2y"] as? Double) ?: 0.0
        val x = (paramsMap["x"] as? Double) ?: 0.0
        val y = (paramsMap["y"] as? Double) ?: 0.0
        pathBuilder.cubicTo(
            DimensionUtils.toPixel(false, cp1x.toFloat()),
            DimensionUtils.toPixel(false, cp1y.toFloat()),
            DimensionUtils.toPixel(false, cp2x.toFloat()),
            DimensionUtils.toPixel(false, cp2y.toFloat()),
            DimensionUtils.toPixel(false, x.toFloat()),
            DimensionUtils.toPixel(false, y.toFloat())
        )
    }

    /**
     * The path is not reset after drawing, so a stroke can be followed by a fill of the same path.
     */
    private fun stroke() {
        paintState.setStyle(Paint.Style.STROKE)
        canvas?.drawPath(paintState.paint, pathBuilder.path)
    }

    private fun fill() {
        paintState.setStyle(Paint.Style.FILL)
        canvas?.drawPath(paintState.paint, pathBuilder.path)
    }

    private fun drawImage(params: Any?) {
        // 暂不支持图片绘制
        KLogger2.warn(TAG, "drawImage not implemented yet")
    }

    private fun drawColor(params: Any?) {
        if (params !is Map<*, *>) return
        val paramsMap = params as Map<String, Any?>
        // A missing color key becomes the string "null" before parsing.
        val colorString = paramsMap["color"].toString()
        val colorStr = ColorParser2.parseColor(colorString)
        canvas?.drawColor(colorStr)
    }

    /**
     * Order: the paint and path are reset first, then clearRect runs with the same params.
     */
    private fun reset(params: Any?) {
        paintState.resetPaint()
        pathBuilder.resetPath()
        clearRect(params)

    }

    /**
     * Accepts either a JSON string or a decoded map, which is serialized back to JSON so one
     * FrameRect parse handles both. An empty string skips parsing, so every value takes its
     * fallback.
     */
    private fun clearRect(params: Any?) {
        try {
            val jsonParams = if (params is String) {
                params
            } else {
                gson.toJson(params)
            }
            val properties = if (jsonParams.length > 0) {
                gson.fromJson(jsonParams, FrameRect::class.java)
            } else {
                null
            }

            val can = canvas

            val x = properties?.x ?: 0f
            val y = properties?.y ?: 0f
            // Missing width or height fall back to the canvas's strokeColor and fillColor values
            // as floats, or 0 without a canvas.
            val w = properties?.width ?: (can?.strokeColor?.toFloat() ?: 0f)
            val h = properties?.height ?: (can?.fillColor?.toFloat() ?: 0f)


            // The four values are passed to clipRect after conversion, and any failure is only
            // logged.
            can?.clipRect(
                DimensionUtils.toPixel(false, x),
                DimensionUtils.toPixel(false, y),
                DimensionUtils.toPixel(false, w),
                DimensionUtils.toPixel(false, h)
            )
        } catch (e: Throwable) {
            KLogger2.error(TAG, "Canvas clearRect error: ${e.message}")
        }
    }

    /**
     * With no canvas nothing is dispatched. Otherwise the canvas's strokeColor and fillColor
     * values are converted from pixels and truncated to Int for the onDraw payload; a failure
     * sends onDrawError with a timestamp and the message instead.
     */
    private fun requestDraw() {
        if (canvas != null) {

            try {
                val strokeColor = canvas?.strokeColor?.toFloat() ?: 0f
                val fillColor = canvas?.fillColor?.toFloat() ?: 0f
                val result = Size2(
                    DensityUtils.px2dp(strokeColor).toInt(),
                    DensityUtils.px2dp(fillColor).toInt()
                )
                requireShadowNode().propsHolder().dispatch(
                    ON_DRAW, result
                )
            } catch (e: Throwable) {
                KLogger2.error(TAG, "Canvas draw callback error: ${e.message}")
                val errorResult = SizeResult(
                    timestamp = System.currentTimeMillis(),
                    error = e.message
                )
                requireShadowNode().propsHolder().dispatch(
                    ON_DRAW_ERROR, errorResult
                )
            }
        }
    }

    /**
     * The subclass keeps the List<MethodCall> element type at runtime, which Gson needs because a
     * plain class literal loses it to erasure.
     */
    class CommandListTypeToken : TypeToken<List<MethodCall>>()
}
