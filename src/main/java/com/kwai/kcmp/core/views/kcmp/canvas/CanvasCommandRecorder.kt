/*
 * Records canvas drawing calls as JSON command objects and sends them to the render view under the
 * "batchDraw" method as a JSON array. Each drawing method builds a small params string and passes
 * it to addCommand. When batching is true, addCommand only queues the command, and flush later
 * serializes the whole queue in call order through submitBatch and then empties it. measureText is
 * where the queue is drained: it flushes before asking the render view for metrics, and
 * parseTextMetrics flushes again once the callback has run. Transforms that change nothing are
 * dropped before they reach the queue.
 */
package com.kwai.kcmp.core.views.kcmp.canvas

import com.kwai.kcmp.core.base.PageViewLogger
import com.kwai.kcmp.core.nvi.serialization.json.JsonArray
import com.kwai.kcmp.core.nvi.serialization.json.JsonObject
import d01.Color
import n01.CanvasImage
import o21.CanvasApi
import o21.CanvasCommand
import o21.LinearGradient
import o21.TextMetrics

/**
 * 画布命令记录器，用于收集画布绘制命令并批量发送
 */
class CanvasCommandRecorder(private val renderView: PageViewLogger) : CanvasApi{
    // 为 true 时命令先缓存，等到 flush 时再批量发送；否则立即发送
    var batching = true
    // 存储待处理的命令
    private val commands = mutableListOf<CanvasCommand>()
    // 记录当前的字体与对齐样式
    private var fontStyle = FontStyle.NORMAL
    private var fontWeight = FontWeight.NORMAL
    private var fontFamily = ""
    private var fontSize = 15f
    private var textAlign = TextAlign.LEFT

    /**
     * 添加单个命令到队列，不批处理时立即发送
     */
    private fun addCommand(method: String, parameters: String = "") {
        // Queued commands keep call order, which matters because state commands such as save,
        // transform or fillStyle only affect the draws that follow them.
        if (batching) {
            commands.add(CanvasCommand(method, parameters))
        } else {
            // 不参与 batching 执行的指令
            submitBatch(listOf(CanvasCommand(method, parameters)), true)
        }
    }

    /**
     * 执行所有待处理的命令
     */
    private fun flush() {
        if (commands.isNotEmpty()) {
            // 批量生成所有命令的JSON
            submitBatch(commands.toList(), true)
            commands.clear()
        }
    }

    // callMethod 为 false 时通过带回调的接口发送，回调使用默认值
    private fun submitBatch(commands: List<CanvasCommand>, callMethod: Boolean) {
        // Params are inserted raw, so they must already be valid JSON; empty params become an
        // empty JSON string. For example, save followed by lineWidth(2f) yields
        // [{"method":"save","params":""},{"method":"lineWidth","params":{"width": 2.0}}].
        val json = commands.joinToString(separator = ",", prefix = "[", postfix = "]") { command ->
            """{"method":""" + "\"${command.method}\",\"params\":" + (if (command.params.isEmpty()) {
                "\"\""
            } else command.params) + "}"
        }
        // Chooses between a plain call and callMethodWithCallback for the same "batchDraw"
        // payload.
        if (callMethod) {
            renderView.callMethod("batchDraw", json)
        } else {
            renderView.callMethodWithCallback("batchDraw", json)
        }
    }

    /**
     * 判断是否为单位矩阵
     */
    private fun isIdentityMatrix(matrix: FloatArray): Boolean {
        // Checks a row-major 3x3 matrix with exact float equality, so a value like 0.9999999f does
        // not count as identity.
        return matrix[0] == 1f && matrix[1] == 0f && matrix[2] == 0f &&
                matrix[3] == 0f && matrix[4] == 1f && matrix[5] == 0f &&
                matrix[6] == 0f && matrix[7] == 0f && matrix[8] == 1f
    }

    override fun setTransform(matrix: FloatArray) {
        // 过滤掉单位矩阵
        if (matrix.size >= 9 && !isIdentityMatrix(matrix)) {
            val params = JsonArray()
            for (i in 0 until 9) {
                params.add(matrix[i].toDouble())
            }
            val json = JsonObject().apply {
                put("values", params)
            }
            addCommand("transform", json.toString())
        }
    }


    override fun translate(x: Float, y: Float) {
        // translate(0f, 0f) is skipped, but translate(0f, 5f) is still sent.
        if (x == 0f && y == 0f) return
        addCommand("translate", """{"x": $x, "y":$y}""")
    }

    override fun moveTo(x: Float, y: Float) {
        addCommand("moveTo", """{"x": $x, "y":$y}""")
    }

    override fun lineTo(x: Float, y: Float) {
        addCommand("lineTo", """{"x": $x, "y":$y}""")
    }

    override fun scale(x: Float, y: Float) {
        // Only the exact pair (1f, 1f) is skipped; scale(1f, 2f) still produces a command.
        if (x == 1f && y == 1f) return
        addCommand("scale", """{"x": $x, "y":$y}""")
    }

    override fun setFillColor(color: Color) {
        // The color is written through its string form inside quotes.
        addCommand("fillStyle", """{"style": "$color"}""")
    }

    override fun setStrokeColor(color: Color) {
        addCommand("strokeStyle", """{"style": "$color"}""")
    }

    override fun setFillGradient(linearGradient: LinearGradient) {
       // Uses the same "fillStyle" method as setFillColor, so the style string alone tells a
       // gradient from a color.
       addCommand("fillStyle", """{"style": "$linearGradient"}""")
    }

    override fun setStrokeGradient(linearGradient: LinearGradient) {
        addCommand("strokeStyle", """{"style": "$linearGradient"}""")
    }

    override fun setLineWidth(width: Float) {
        addCommand("lineWidth", "{\"width\": $width}")
    }

    override fun setLineDash(intervals: List<Float>) {
        // An empty list sends null intervals, while [4f, 2f] sends {"intervals": [4.0,2.0]}.
        addCommand("lineDash", if (intervals.isEmpty()) {
            """{"intervals": null}"""
        } else {
            """{"intervals": [${intervals.joinToString(",")}]}"""
        })
    }

    /**
     * Shared by the three public line cap setters, which differ only in the style name.
     */
    private fun setLineCap(type: String) {
        addCommand("lineCap", """{"style": "$type"}""")
    }

    override fun setLineCapButt() {
        setLineCap("butt")
    }

    override fun setLineCapSquare() {
        setLineCap("square")
    }

    override fun setLineCapRound() {
        setLineCap("round")
    }

    override fun quadraticCurveTo(cpx: Float, cpy: Float, x: Float, y: Float) {
        addCommand(
            "quadraticCurveTo", """{
            "cpx": $cpx,
            "cpy": $cpy,
            "x": $x,
            "y": $y
        }"""
        )
    }

    override fun saveLayer(x: Float, y: Float, width: Float, height: Float) {
        addCommand(
            "saveLayer", """{
            "x": $x,
            "y": $y,
            "width": $width,
            "height": $height
        }"""
        )
    }

    override fun bezierCurveTo(
        cp1x: Float,
        cp1y: Float,
        cp2x: Float,
        cp2y: Float,
        x: Float,
        y: Float
    ) {
        addCommand(
            "bezierCurveTo", """{
            "cp1x": $cp1x,
            "cp1y": $cp1y,
            "cp2x": $cp2x,
            "cp2y": $cp2y,
            "x": $x,
            "y": $y
        }"""
        )
    }

    override fun applyClip(clip: Boolean) {
        // The flag is encoded as 1 or 0, so clipIntersect sends 1 and clipExclude sends 0.
        addCommand("clip", """{"intersect": ${if (clip) 1 else 0}}""")
    }

    override fun clipIntersect() {
        applyClip(true)
    }

    override fun clipExclude() {
        applyClip(false)
    }

    override fun save() {
        addCommand("save")
    }

    override fun restore() {
        addCommand("restore")
    }

    override fun rotate(radians: Float) {
        // A zero angle is skipped; any other value, negative ones included, is sent.
        if (radians == 0f) return
        addCommand("rotate", """{"angle": $radians}""")
    }

    override fun skew(x: Float, y: Float) {
        if (x == 0f && y == 0f) return
        addCommand("skew", """{"x": $x, "y":$y}""")
    }

    override fun beginPath() {
        addCommand("beginPath")
    }

    override fun closePath() {
        addCommand("closePath")
    }

    override fun fill() {
        addCommand("fill")
    }

    override fun stroke() {
        addCommand("stroke")
    }

    override fun arc(x: Float, y: Float, radius: Float, startAngle: Float, endAngle: Float, counterClockwise: Boolean) {
        var ccw = counterClockwise
        var eAngle = endAngle
        // 圆心角恰为 360 度时，将终止角略微减小并改为顺时针
        if ((startAngle + 2 * Math.PI.toFloat()) == endAngle) {
            eAngle -= 0.01f
            ccw = false
        }
        addCommand(
            "arc", """{
            "x": $x,
            "y": $y,
            "r": $radius,
            "sAngle": $startAngle,
            "eAngle": $eAngle,
            "counterclockwise": ${if (ccw) 1 else 0}
        }"""
        )
    }

    override fun setFontSize(size: Float, family: String) {
        // Also resets style and weight to NORMAL, both in the fields and in the sent font command.
        setFont(FontStyle.NORMAL, FontWeight.NORMAL,size, family)
    }

    override fun measureText(value: String, callback: (TextMetrics) -> Unit) {
        // Sends every queued command, including any pending font command, before the measureText
        // request.
        flush()
        renderView.onPageShow()
        // The reply is handed to parseTextMetrics together with this recorder, so the recorder can
        // flush again after the callback.
        renderView.callMethodWithCallback("measureText", value) { data: JsonObject? ->
            parseTextMetrics(callback, this@CanvasCommandRecorder, data)
        }
    }

    override fun setFont(style: FontStyle, weight: FontWeight, size: Float, family: String) {
        fontStyle = style
        fontWeight = weight
        fontSize = size
        fontFamily = family
        addCommand(
            "font", JsonObject().apply {
            put("style", style.value)
            put("weight", weight.value)
            put("size", size)
            // When family is empty, the key is left out and only style, weight and size are sent.
            if (family.isNotEmpty()) {
                put("family", family)
            }
        }.toString()
        )
    }

    override fun setTextAlign(textAlign: TextAlign) {
        this.textAlign = textAlign
        // The params are a quoted JSON string, not an object, so the batch entry reads
        // "params":"<value>".
        addCommand("textAlign", "\"${textAlign.value}\"")
    }

    override fun fillText(text: String, x: Float, y: Float) {
        // The multi-line template adds only whitespace, which JSON allows, so the payload is still
        // a single object.
        addCommand(
            "fillText", """
            {
                "text": "$text",
                "x": $x,
                "y": $y
            }
        """
        )
    }

    override fun strokeText(text: String, x: Float, y: Float) {
        addCommand(
            "strokeText", """
            {
                "text": "$text",
                "x": $x,
                "y": $y
            }
        """
        )
    }

    override fun drawImageScaled(
        image: CanvasImage,
        x: Float,
        y: Float,
        width: Float,
        height: Float
    ) {
        // The image is sent by its cacheKey. All three drawImage variants share the "drawImage"
        // method and differ only in which fields are present.
        addCommand(
            "drawImage", """
            {
                "cacheKey": "${image.cacheKey}",
                "dx": $x,
                "dy": $y,
                "dWidth": $width,
                "dHeight": $height
            }
        """
        )
    }

    override fun drawImageAt(image: CanvasImage, x: Float, y: Float) {
        addCommand(
            "drawImage", """
            {
                "cacheKey": "${image.cacheKey}",
                "dx": $x,
                "dy": $y
            }
        """
        )
    }

    override fun drawImageSubRect(
        image: CanvasImage,
        sx: Float,
        sy: Float,
        sWidth: Float,
        sHeight: Float,
        dx: Float,
        dy: Float,
        dWidth: Float,
        dHeight: Float
    ) {
        addCommand(
            "drawImage", """
            {
                "cacheKey": "${image.cacheKey}",
                "sx": $sx,
                "sy": $sy,
                "sWidth": $sWidth,
                "sHeight": $sHeight,
                "dx": $dx,
                "dy": $dy,
                "dWidth": $dWidth,
                "dHeight": $dHeight
            }
        """
        )
    }

    override fun clearRect(x: Float?, y: Float?, width: Float?, height: Float?) {
        // Each argument is nullable; a null prints as the literal null, so the receiver gets a
        // JSON null for that field.
        addCommand(
            "clearRect", """
            {
                "x": $x,
                "y": $y,
                "width": $width,
                "height": $height
            }
        """
        )
    }

    override fun createRadialGradient(
        x0: Float,
        y0: Float,
        r0: Float,
        x1: Float,
        y1: Float,
        r1: Float,
        alpha: Float,
        vararg colors: Color
    ) {
        val json = JsonObject().apply {
            put("x0", x0)
            put("y0", y0)
            put("r0", r0)
            put("x1", x1)
            put("y1", y1)
            put("r1", r1)
            put("alpha", alpha)
            // Each color gets a trailing comma and the last comma is then removed. Two colors give
            // "c1,c2" as one string value, not a JSON array, and with no colors the key is left
            // out.
            val colorArrayStr = colors.joinToString(separator = "") { "$it," }
            if (colorArrayStr.isNotEmpty()) {
                put("colors", colorArrayStr.substring(0, colorArrayStr.length - 1))
            }
        }
        addCommand("createRadialGradient", json.toString())
    }

    override fun createLinearGradient(
        x0: Float,
        y0: Float,
        x1: Float,
        y1: Float
    ): LinearGradient {
        // Only builds the gradient object and queues no command; its string form is what
        // setFillGradient and setStrokeGradient later send.
        return LinearGradient(x0, y0, x1, y1)
    }

    companion object {
        fun parseTextMetrics(callback: (TextMetrics) -> Unit,
                             renderView: CanvasCommandRecorder,
                             data: JsonObject?) {
            // Keys that are missing default to 0.0. A null reply, or an exception while reading
            // one, gives the callback all-zero metrics, so the callback runs exactly once in every
            // case.
            data?.let {
                try {
                    callback(
                        TextMetrics(
                            width = it.getDouble("width", 0.0).toFloat(),
                            height = it.getDouble("height", 0.0).toFloat(),
                            baseLineY = it.getDouble("baseLineY", 0.0).toFloat()
                        )
                    )
                } catch (e: Exception) {
                    callback(
                        TextMetrics(0f, 0f, 0f)
                    )
                }
            } ?: callback(TextMetrics(0f, 0f, 0f))
            // Runs after the callback in every branch, so draw commands the callback queues, such
            // as fillText placed by the measured width, are sent at once.
            renderView.flush()
        }
    }
}
