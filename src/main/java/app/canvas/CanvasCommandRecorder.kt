/*
 * Implements CanvasApi by recording each drawing call as a CanvasCommand (a command name plus an
 * optional JSON text payload) in an in-memory list instead of drawing. Most payloads are built
 * with string templates, while the transform, radial gradient and font payloads use JsonObject and
 * JsonArray. Calls that would change nothing (zero translate, unit scale, zero rotate or skew,
 * identity matrix) are dropped. Linear gradients are created locally and recorded only when set as
 * a style. measureText is the only call that records nothing and goes straight to the KcmpCanvas.
 */
package app.canvas

import canvasapi.CanvasApi
import canvasapi.CanvasCommand
import canvasapi.LinearGradient
import canvasapi.TextMetrics

import canvascolor.Color

import canvasimage.CanvasImage

import com.kwai.kcmp.core.nvi.serialization.json.JsonArray
import com.kwai.kcmp.core.nvi.serialization.json.JsonObject

import com.kwai.kcmp.core.views.kcmp.canvas.FontStyle
import com.kwai.kcmp.core.views.kcmp.canvas.FontWeight
import com.kwai.kcmp.core.views.kcmp.canvas.KcmpCanvas
import com.kwai.kcmp.core.views.kcmp.canvas.TextAlign

/**
 * Records [CanvasApi] calls as [CanvasCommand]s; text measurement is delegated to [KcmpCanvas].
 */
class CanvasCommandRecorder(
    private val canvas: KcmpCanvas,
    private val states: List<Any>,
    private val name: String
) : CanvasApi {

    /**
     * Commands are kept in call order, so pairs such as save/restore and beginPath/stroke appear
     * exactly as the caller issued them.
     */
    private val commands = mutableListOf<CanvasCommand>()

    override fun setFillColor(color: Color) {
        // The Color is written through its toString inside a quoted string, so the payload holds
        // whatever text Color produces.
        val command = """{"style": "$color"}"""
        commands.add(CanvasCommand("fillStyle", command))
    }

    override fun setStrokeColor(color: Color) {
        val command = """{"style": "$color"}"""
        commands.add(CanvasCommand("strokeStyle", command))
    }

    /**
     * Gradients reuse the strokeStyle and fillStyle command names that colors use; only the style
     * text tells them apart.
     */
    override fun setStrokeGradient(linearGradient: LinearGradient) {
        val command = """{"style": "$linearGradient"}"""
        commands.add(CanvasCommand("strokeStyle", command))
    }

    override fun setFillGradient(linearGradient: LinearGradient) {
        val command = """{"style": "$linearGradient"}"""
        commands.add(CanvasCommand("fillStyle", command))
    }

    override fun setLineWidth(width: Float) {
        val command = """{"width": $width}"""
        commands.add(CanvasCommand("lineWidth", command))
    }

    /**
     * Not part of CanvasApi; the three setLineCap methods below route through it, and the string
     * is written without checking it.
     */
    fun setLineCap(lineCap: String) {
        val command = """{"style": "$lineCap"}"""
        commands.add(CanvasCommand("lineCap", command))
    }

    override fun setLineDash(intervals: List<Float>) {
        // An empty list records null intervals; for example [4.0, 2.0] becomes {"intervals":
        // [4.0,2.0]}.
        val command = if (intervals.isEmpty()) "{\"intervals\": null}"
            else "{\"intervals\": [${intervals.joinToString(",")}]}"
        commands.add(CanvasCommand("lineDash", command))
    }

    override fun setLineCapButt() {
        setLineCap("butt")
    }

    override fun setLineCapRound() {
        setLineCap("round")
    }

    override fun setLineCapSquare() {
        setLineCap("square")
    }

    override fun moveTo(x: Float, y: Float) {
        // Floats are formatted by Kotlin's toString, so 3f appears as 3.0.
        val command = """{"x": $x, "y":$y}"""
        commands.add(CanvasCommand("moveTo", command))
    }

    override fun lineTo(x: Float, y: Float) {
        val command = """{"x": $x, "y":$y}"""
        commands.add(CanvasCommand("lineTo", command))
    }

    override fun beginPath() {
        commands.add(CanvasCommand("beginPath"))
    }

    override fun stroke() {
        commands.add(CanvasCommand("stroke"))
    }

    override fun fill() {
        commands.add(CanvasCommand("fill"))
    }

    override fun arc(
        x: Float,
        y: Float,
        radius: Float,
        startAngle: Float,
        endAngle: Float,
        counterclockwise: Boolean
    ) {
        // 结束角度正好比起始角度多一整圈（2 PI）时，稍稍减少结束角度，并按顺时针绘制
        val totallCircle = startAngle + 2 * Math.PI.toFloat()
        // Only an exact Float match triggers this. For example, with startAngle 0 and endAngle 2π
        // as a Float, endAngle becomes about 6.2732 and the direction is forced clockwise, so the
        // sweep still covers nearly the whole circle.
        val modifyEndAngle = if (totallCircle == endAngle) endAngle - 0.01f else endAngle
        // Counterclockwise is kept only when the end angle was not adjusted.
        val withCounterclockwise =
                totallCircle != endAngle && counterclockwise

        // The boolean is encoded as 1 or 0, not as a JSON boolean.
        val command = """{
            "x": $x,
            "y": $y,
            "r": $radius,
            "sAngle": $startAngle,
            "eAngle": $modifyEndAngle,
            "counterclockwise": ${if (withCounterclockwise) "1" else "0"}
        }"""
        commands.add(CanvasCommand("arc", command))
    }

    override fun quadraticCurveTo(cpx: Float, cpy: Float, x: Float, y: Float) {
        val command = """{
            "cpx": $cpx,
            "cpy": $cpy,
            "x": $x,
            "y": $y
        }"""
        commands.add(CanvasCommand("quadraticCurveTo", command))
    }

    override fun bezierCurveTo(
        cp1x: Float,
        cp1y: Float,
        cp2x: Float,
        cp2y: Float,
        x: Float,
        y: Float
    ) {
        val command = """{
            "cp1x": $cp1x,
            "cp1y": $cp1y,
            "cp2x": $cp2x,
            "cp2y": $cp2y,
            "x": $x,
            "y": $y
        }"""
        commands.add(CanvasCommand("bezierCurveTo", command))
    }

    override fun closePath() {
        commands.add(CanvasCommand("closePath"))
    }

    override fun save() {
        commands.add(CanvasCommand("save"))
    }

    override fun applyClip(intersect: Boolean) {
        // clipIntersect and clipExclude map to 1 and 0 here.
        val command = """{"intersect": ${if (intersect) 1 else 0}}"""
        commands.add(CanvasCommand("clip", command))
    }

    override fun clipIntersect() {
        applyClip(true)
    }

    override fun clipExclude() {
        applyClip(false)
    }

    override fun restore() {
        commands.add(CanvasCommand("restore"))
    }

    override fun saveLayer(x: Float, y: Float, width: Float, height: Float) {
        val command = """{
            "x": $x,
            "y": $y,
            "width": $width,
            "height": $height
        }"""
        commands.add(CanvasCommand("saveLayer", command))
    }

    override fun translate(x: Float, y: Float) {
        // A zero offset is skipped. Because -0f == 0f, a negative zero is skipped as well.
        if (x == 0f && y == 0f) {
            return
        }
        val command = """{"x": $x, "y":$y}"""
        commands.add(CanvasCommand("translate", command))
    }

    override fun scale(x: Float, y: Float) {
        // Scaling by (1, 1) is not recorded.
        if (x == 1f && y == 1f) {
            return
        }
        val command = """{"x": $x, "y":$y}"""
        commands.add(CanvasCommand("scale", command))
    }

    override fun rotate(angle: Float) {
        if (angle == 0f) {
            return
        }
        // The angle is passed through unchanged, with no unit conversion.
        val command = """{"angle": $angle}"""
        commands.add(CanvasCommand("rotate", command))
    }

    override fun skew(x: Float, y: Float) {
        if (x == 0f && y == 0f) {
            return
        }
        val command = """{"x": $x, "y":$y}"""
        commands.add(CanvasCommand("skew", command))
    }

    override fun setTransform(values: FloatArray) {
        // Arrays shorter than 9 record nothing. Longer arrays contribute only their first 9
        // values.
        if (values.size >= 9) {
            if (isIdentityMatrix(values)) {
                return
            }
            // Values are added in index order 0..8, the same layout isIdentityMatrix reads with
            // the diagonal at 0, 4 and 8.
            val valueArray = JsonArray().apply {
                for (i in 0 until 9) {
                    add(values[i])
                }
            }
            val command = JsonObject()
            command.put("values", valueArray)
            commands.add(CanvasCommand("transform", command.toString()))
        }
    }

    /**
     * Compares exactly, with no tolerance, so 0.9999f on the diagonal counts as non-identity. The
     * array needs at least 9 elements; setTransform checks this before calling.
     */
    fun isIdentityMatrix(values: FloatArray): Boolean =
            values[0] == 1f && values[1] == 0f && values[2] == 0f &&
                    values[3] == 0f && values[4] == 1f && values[5] == 0f &&
                    values[6] == 0f && values[7] == 0f && values[8] == 1f

    override fun createRadialGradient(
        x0: Float, y0: Float, r0: Float, x1: Float, y1: Float, r1: Float, alpha: Float,
        vararg colors: Color
    ) {
        val command = JsonObject()
        command.put("x0", x0)
        command.put("y0", y0)
        command.put("r0", r0)
        command.put("x1", x1)
        command.put("y1", y1)
        command.put("r1", r1)
        command.put("alpha", alpha)
        // Colors are joined through their toString with commas, and the trailing comma is removed;
        // for example colors c1 and c2 give "c1,c2". With no colors, the colors key is left out.
        var colorCommand = ""
        colors.forEach {
            colorCommand += "$it,"
        }
        if (colorCommand.isNotEmpty()) {
            command.put("colors", colorCommand.substring(0, colorCommand.length - 1))
        }
        commands.add(CanvasCommand("createRadialGradient", command.toString()))
    }

    override fun createLinearGradient(
        x0: Float,
        y0: Float,
        x1: Float,
        y1: Float
    ): LinearGradient {
        // Nothing is recorded here. The gradient takes effect only when passed to setFillGradient
        // or setStrokeGradient.
        return (LinearGradient(x0, y0, x1, y1))
    }

    override fun setTextAlign(textAlign: TextAlign) {
        // Unlike the other commands, the payload is the raw align value rather than a JSON object.
        commands.add(CanvasCommand("textAlign", textAlign.value))
    }

    override fun measureText(
        text: String,
        callback: (TextMetrics) -> Unit
    ) {
        // Measurement needs the real canvas, so the result comes back through the callback and no
        // command is added.
        canvas.measureText(text, callback)
    }

    override fun setFont(style: FontStyle, weight: FontWeight, size: Float, family: String) {
        val command = JsonObject().apply {
            put("style", style.value)
            put("weight", weight.value)
            put("size", size)
            // An empty family is omitted, so the payload carries only style, weight and size.
            if (family.isNotEmpty()) {
                put("family", family)
            }
        }
        commands.add(CanvasCommand("font", command.toString()))
    }

    override fun setFontSize(size: Float, family: String) {
        // Style and weight are reset to NORMAL, replacing any earlier setFont values.
        setFont(FontStyle.NORMAL, FontWeight.NORMAL, size, family)
    }

    override fun fillText(text: String, x: Float, y: Float) {
        // Only the text is escaped; the coordinates are numbers and are inserted directly.
        val command = """
            {
                "text": "${escapeJsonText(text)}",
                "x": $x,
                "y": $y
            }
        """
        commands.add(CanvasCommand("fillText", command))
    }

    override fun strokeText(text: String, x: Float, y: Float) {
        val command = """
            {
                "text": "${escapeJsonText(text)}",
                "x": $x,
                "y": $y
            }
        """
        commands.add(CanvasCommand("strokeText", command))
    }

    /**
     * 转义文本，使其可以安全地放入 JSON 字符串中
     */
    private fun escapeJsonText(text: String): String = buildString {
        text.forEach { ch ->
            when {
                // Quotes and backslashes get a leading backslash, so a"b becomes a\"b.
                ch == '"' || ch == '\\' -> append('\\').append(ch)
                ch < ' ' -> append(String.format("\\u%04x", ch.code))
                else -> append(ch)
            }
        }
    }

    override fun drawImageAt(
        image: CanvasImage,
        dx: Float,
        dy: Float
    ) {
        // The image is referenced only by its cache key, not by its pixels. The three drawImage
        // methods share one command name and differ in which fields they carry.
        val command = """
            {
                "cacheKey": "${image.getCacheKey()}",
                "dx": $dx,
                "dy": $dy
            }
        """
        commands.add(CanvasCommand("drawImage", command))
    }

    override fun drawImageSubRect(
        image: CanvasImage,
        srcLeft: Float,
        srcTop: Float,
        srcWidth: Float,
        srcHeight: Float,
        dstLeft: Float,
        dstTop: Float,
        dstWidth: Float,
        dstHeight: Float
    ) {
        // The source rectangle is written as sx/sy/sWidth/sHeight and the destination as
        // dx/dy/dWidth/dHeight.
        val command = """
            {
                "cacheKey": "${image.getCacheKey()}",
                "sx": $srcLeft,
                "sy": $srcTop,
                "sWidth": $srcWidth,
                "sHeight": $srcHeight,
                "dx": $dstLeft,
                "dy": $dstTop,
                "dWidth": $dstWidth,
                "dHeight": $dstHeight
            }
        """
        commands.add(CanvasCommand("drawImage", command))
    }

    override fun drawImageScaled(
        image: CanvasImage,
        dx: Float,
        dy: Float,
        dWidth: Float,
        dHeight: Float
    ) {
        val command = """
            {
                "cacheKey": "${image.getCacheKey()}",
                "dx": $dx,
                "dy": $dy,
                "dWidth": $dWidth,
                "dHeight": $dHeight
            }
        """
        commands.add(CanvasCommand("drawImage", command))
    }

    override fun clearRect(x: Float?, y: Float?, width: Float?, height: Float?) {
        // Null arguments are interpolated as the literal null, so clearRect(null, null, null,
        // null) records "x": null and so on.
        val command = """
            {
                "x": $x,
                "y": $y,
                "width": $width,
                "height": $height
            }
        """
        commands.add(CanvasCommand("clearRect", command))
    }
}
