/*
 * Implements a DrawTarget by turning drawing calls into path commands on a ScaledRenderView, which
 * exists only while the attached view is a PagerView. setView must run first; until then, or for
 * any other view type, the calls that use the canvas do nothing. Shape calls trace a path on the
 * canvas with beginPath, the scale-prefixed line and move helpers and closePath, then hand it to
 * applyPaint, which fills or strokes it according to the layer's style; clip calls end with
 * applyMatrix instead. Ovals, round rects and arcs are first built as PathFactory paths and routed
 * through drawPath, which requires a KuiklyPath. The last line cap sent is cached across calls so
 * the cap command is issued only when it changes.
 */
package app.ui.layout

import app.geometry.Offset
import app.geometry.Rect
import app.geometry.RoundRectFactory
import app.graphics.ColorConverter
import app.graphics.DrawTarget
import app.graphics.GraphicsLayer
import app.graphics.LineCap
import app.graphics.LinearGradient
import app.graphics.Path
import app.graphics.PathFactory
import app.graphics.PointMode
import app.graphics.SolidColor
import app.graphics.StyleMode
import app.graphics.toBrush
import app.ui.view.LinearGradient2
import com.kwai.kcmp.compose.ui.KuiklyPath
import com.kwai.kcmp.core.base.DeclarativeBaseView
import com.kwai.kcmp.core.views.PagerView
import com.kwai.robust.PatchProxy

class CanvasRenderer : DrawTarget {
    /**
     * The view last passed to setView, returned by getView whatever its type.
     */
    private var view: DeclarativeBaseView<*, *>? = null

    /**
     * Non-null only while the attached view is a PagerView; the drawing methods check it and
     * return without drawing when it is null.
     */
    private var canvas: ScaledRenderView? = null

    /**
     * Last line cap sent to the canvas; applyPaint compares against it to skip repeated cap
     * commands, and setView sets it back to butt when it sends reset to the render view.
     */
    private var lineCap: Int = LineCap.butt()

    override fun getView(): DeclarativeBaseView<*, *>? {
        return view
    }

    override fun onAttach() {
    }

    override fun onDetach() {
    }

    override fun setView(view: DeclarativeBaseView<*, *>?) {
        // A true result from PatchProxy ends the call before the body runs; every method below
        // opens with such a guard.
        if (PatchProxy.applyVoidOneRefs(view, this, CanvasRenderer::class.java, "2")) {
            return
        }
        // The canvas wraps the pager's render view, id, native reference and density; renderView!!
        // throws if a PagerView has no render view yet.
        if (view is PagerView) {
            this.canvas = ScaledRenderView(
                    view.renderView!!,
                    view.pagerId,
                    view.nativeRef,
                    view.pager.density
            )
            // The render view is reset and the cached cap returned to butt together, so the cap
            // cache starts from butt for the newly attached view.
            view.renderView?.callMethod("reset", "")
            this.lineCap = LineCap.butt()
        } else {
            // Any other view type leaves no canvas, turning the canvas-based calls into no-ops.
            this.canvas = null
        }
        this.view = view
    }

    override fun save() {
        if (PatchProxy.applyVoid(null, this, CanvasRenderer::class.java, "3")) {
            return
        }
        // save and restore are passed straight to the canvas and do nothing without one.
        canvas?.save()
    }

    override fun restore() {
        if (PatchProxy.applyVoid(null, this, CanvasRenderer::class.java, "4")) {
            return
        }
        canvas?.restore()
    }

    override fun translate(dx: Float, dy: Float) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoidTwoRefs(dx, dy, this, CanvasRenderer::class.java, "6")) {
            return
        }
        canvas?.scaleTranslate(dx, dy)
    }

    override fun scale(sx: Float, sy: Float) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoidTwoRefs(sx, sy, this, CanvasRenderer::class.java, "7")) {
            return
        }
        canvas?.scale(sx, sy)
    }

    override fun rotate(degrees: Float) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoidOneRefs(degrees, this, CanvasRenderer::class.java, "8")) {
            return
        }
        // degrees to radians
        canvas?.setRotation(degrees * 0.017453292f)
    }

    override fun skew(sx: Float, sy: Float) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoidTwoRefs(sx, sy, this, CanvasRenderer::class.java, "9")) {
            return
        }
        canvas?.skew(sx, sy)
    }

    override fun setMatrix(matrix: FloatArray) {
        if (PatchProxy.applyVoidOneRefs(matrix, this, CanvasRenderer::class.java, "10")) {
            return
        }
        canvas?.let {
            // The incoming 16-element matrix is reduced into a fresh 9-element array by
            // MatrixUtils.setFrom before it is sent; an input shorter than 16 throws inside
            // setFrom.
            val r = FloatArray(9)
            MatrixUtils.setFrom(r, matrix)
            it.scaleMatrix(r)
        }
    }

    override fun clipQuad(left: Float, top: Float, right: Float, bottom: Float, ops: Int) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoid(arrayOf<Any?>(left, top, right, bottom, ops), this, CanvasRenderer::class.java, "11")) {
            return
        }
        // Traces the four corners as a closed path and finishes with applyMatrix instead of
        // applyPaint, so no fill or stroke is issued.
        canvas?.run {
            beginPath()
            scaleLineTo(left, top)
            scaleMoveTo(right, top)
            scaleMoveTo(right, bottom)
            scaleMoveTo(left, bottom)
            closePath()
            applyMatrix()
        }
    }

    override fun clipPath(path: Path, ops: Int) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoidTwoRefs(path, ops, this, CanvasRenderer::class.java, "12")) {
            return
        }
        canvas?.run {
            // A Path that is not a KuiklyPath throws IllegalArgumentException, but only when a
            // canvas exists; kPath.apply receives the canvas so the path is emitted between
            // beginPath and the optional closePath.
            val kPath = (path as? KuiklyPath)
                    ?: throw IllegalArgumentException("require KuiklyPath, but got ${path::class.simpleName}")
            beginPath()
            kPath.apply(this)
            // closePath is added only for paths flagged isCloseStroke.
            if (kPath.isCloseStroke) {
                closePath()
            }
            applyMatrix()
        }
    }

    override fun drawLine(start: Offset, end: Offset, paint: GraphicsLayer) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoidThreeRefs(start, end, paint, this, CanvasRenderer::class.java, "13")) {
            return
        }
        // Always strokes, whatever paint.style says, and leaves the cached line cap untouched,
        // unlike the stroke branch of applyPaint.
        canvas?.run {
            beginPath()
            scaleLineTo(start.x, start.y)
            scaleMoveTo(end.x, end.y)
            setStroke(paint.toBrush())
            applyStroke(paint.translationX)
            endLayer()
        }
    }

    override fun fillQuad(left: Float, top: Float, right: Float, bottom: Float, paint: GraphicsLayer) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoid(arrayOf<Any?>(left, top, right, bottom, paint), this, CanvasRenderer::class.java, "14")) {
            return
        }
        // Same corner trace as clipQuad, but finished by applyPaint, so the paint's style decides
        // between fill and stroke.
        canvas?.run {
            beginPath()
            scaleLineTo(left, top)
            scaleMoveTo(right, top)
            scaleMoveTo(right, bottom)
            scaleMoveTo(left, bottom)
            closePath()
            applyPaint(this, paint)
        }
    }

    override fun drawOval(left: Float, top: Float, right: Float, bottom: Float, paint: GraphicsLayer) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoid(arrayOf<Any?>(left, top, right, bottom, paint), this, CanvasRenderer::class.java, "16")) {
            return
        }
        // Checked before building the path so no PathFactory path is created when nothing can be
        // drawn.
        if (canvas == null) {
            return
        }
        // The oval is built as a generic path and drawn through drawPath, so PathFactory must
        // produce a KuiklyPath or drawPath throws.
        val p = PathFactory.create()
        p.addOval(Rect(left, top, right, bottom))
        drawPath(p, paint)
    }

    override fun drawRoundRect(x: Float, y: Float, w: Float, h: Float, rx: Float, ry: Float, paint: GraphicsLayer) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoid(arrayOf<Any?>(x, y, w, h, rx, ry, paint), this, CanvasRenderer::class.java, "15")) {
            return
        }
        if (canvas == null) {
            return
        }
        val p = PathFactory.create().apply {
            addRoundRect(RoundRectFactory(x, y, w, h, rx, ry))
        }
        drawPath(p, paint)
    }

    override fun drawRect(rect: Rect, paint: GraphicsLayer) {
        if (PatchProxy.applyVoidTwoRefs(rect, paint, this, CanvasRenderer::class.java, "5")) {
            return
        }
        // Same trace as fillQuad, taking the corners from rect.
        canvas?.run {
            beginPath()
            scaleLineTo(rect.left, rect.top)
            scaleMoveTo(rect.right, rect.top)
            scaleMoveTo(rect.right, rect.bottom)
            scaleMoveTo(rect.left, rect.bottom)
            closePath()
            applyPaint(this, paint)
        }
    }

    override fun drawOval(rect: Rect, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: GraphicsLayer) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoid(arrayOf<Any?>(rect, startAngle, sweepAngle, useCenter, paint), this, CanvasRenderer::class.java, "28")) {
            return
        }
        // Only the PatchProxy guard is added here; the drawing itself is left to the DrawTarget
        // default, as in the other super-delegating overrides below.
        super.drawOval(rect, startAngle, sweepAngle, useCenter, paint)
    }

    override fun drawRectOutline(rect: Rect, paint: GraphicsLayer) {
        if (PatchProxy.applyVoidTwoRefs(rect, paint, this, CanvasRenderer::class.java, "26")) {
            return
        }
        super.drawRectOutline(rect, paint)
    }

    override fun drawBounds(rect: Rect, paint: GraphicsLayer) {
        if (PatchProxy.applyVoidTwoRefs(rect, paint, this, CanvasRenderer::class.java, "25")) {
            return
        }
        super.drawBounds(rect, paint)
    }

    override fun clipRect(rect: Rect, ops: Int) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoidTwoRefs(rect, ops, this, CanvasRenderer::class.java, "24")) {
            return
        }
        super.clipRect(rect, ops)
    }

    override fun moveTo(x: Float, y: Float) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoidTwoRefs(x, y, this, CanvasRenderer::class.java, "23")) {
            return
        }
        super.moveTo(x, y)
    }

    override fun drawPointsMode(pointMode: Int, points: List<Offset>, paint: GraphicsLayer) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoidThreeRefs(pointMode, points, paint, this, CanvasRenderer::class.java, "20")) {
            return
        }
        // Without a canvas nothing is dispatched; a pointMode matching none of the three branches
        // also draws nothing.
        if (canvas == null) {
            return
        }
        when {
            // lines draws separate segments from point pairs, while polygon joins each point to
            // the next.
            pointMode == PointMode.lines() -> drawLines(points, paint, 2)
            pointMode == PointMode.polygon() -> drawLines(points, paint, 1)
            pointMode == PointMode.points() -> drawPoints(points, paint)
        }
    }

    fun drawPoints(pts: List<Offset>, paint: GraphicsLayer) {
        if (PatchProxy.applyVoidTwoRefs(pts, paint, this, CanvasRenderer::class.java, "21")) {
            return
        }
        canvas?.run {
            beginPath()
            // Each point contributes two coordinates offset horizontally by half of translationX;
            // with translationX 4 and a point at x 10 they are 8 and 12.
            val width = paint.translationX * 0.5f

            pts.forEach {
                scaleLineTo(it.x - width, it.y)
                scaleMoveTo(it.x + width, it.y)
            }
            // All points go into one path and are painted once, so the paint's style applies to
            // the whole set.
            applyPaint(this, paint)
        }
    }

    fun drawLines(pts: List<Offset>, paint: GraphicsLayer, step: Int) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoidThreeRefs(pts, paint, step, this, CanvasRenderer::class.java, "22")) {
            return
        }
        // Fewer than two points cannot form a segment, so empty and single-point lists draw
        // nothing.
        if (pts.size < 2) {
            return
        }
        // Trace for 5 points with step 2: i takes 0 and 2, drawing 0–1 and 2–3 while the fifth
        // point stays unpaired; with step 1, i runs 0 to 3 and draws four connected segments with
        // no closing one.
        for (i in 0 until pts.size - 1 step step) {
            drawLine(pts[i], pts[i + 1], paint)
        }
    }

    override fun drawEllipse(rect: Rect, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: GraphicsLayer) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoid(arrayOf<Any?>(rect, startAngle, sweepAngle, useCenter, paint), this, CanvasRenderer::class.java, "27")) {
            return
        }
        super.drawEllipse(rect, startAngle, sweepAngle, useCenter, paint)
    }

    override fun drawArc(x: Float, y: Float, x1: Float, y1: Float, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: GraphicsLayer) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoid(arrayOf<Any?>(x, y, x1, y1, startAngle, sweepAngle, useCenter, paint), this, CanvasRenderer::class.java, "18")) {
            return
        }
        if (canvas == null) {
            return
        }
        val p = PathFactory.create()

        // With useCenter the path starts at the oval's centre, e.g. (50, 25) for bounds 0,0 to
        // 100,50. Passing !useCenter to arcTo joins the arc to that point, and close() returns to
        // it, giving a wedge; without useCenter the arc starts its own contour and stays open.
        if (useCenter) {
            p.moveTo((x + x1) * 0.5f, (y + y1) * 0.5f)
        }
        val oval = Rect(x, y, x1, y1)
        p.arcTo(oval, startAngle, sweepAngle, !useCenter)
        if (useCenter) {
            p.close()
        }
        drawPath(p, paint)
    }

    override fun drawCircle(center: Offset, radius: Float, paint: GraphicsLayer) {
        if (PatchProxy.isSupport(CanvasRenderer::class.java) && PatchProxy.applyVoidThreeRefs(center, radius, paint, this, CanvasRenderer::class.java, "17")) {
            return
        }
        canvas?.run {
            beginPath()
            // A sweep from 0 to 2π radians traces the whole circle around the centre.
            scaleArcTo(center.x, center.y, radius, 0f, 6.2831855f, false)
            closePath()
            applyPaint(this, paint)
        }
    }

    override fun drawPath(path: Path, paint: GraphicsLayer) {
        if (PatchProxy.applyVoidTwoRefs(path, paint, this, CanvasRenderer::class.java, "19")) {
            return
        }
        canvas?.run {
            val kPath = (path as? KuiklyPath)
                    ?: throw IllegalArgumentException("require KuiklyPath, but got ${path::class.simpleName}")
            beginPath()
            kPath.apply(this)
            if (kPath.isCloseStroke) {
                closePath()
            }
            applyPaint(this, paint)
        }
    }

    /**
     * Fill style sets a fill brush and calls flush; any other style strokes with translationX
     * passed to applyStroke, may update the line cap, and finishes with endLayer.
     */
    fun applyPaint(canvas: ScaledRenderView, paint: GraphicsLayer) {
        if (PatchProxy.applyVoidTwoRefs(canvas, paint, this, CanvasRenderer::class.java, "1")) {
            return
        }
        canvas.run {
            if (paint.style == StyleMode.fill()) {
                // A non-null shape takes precedence over the brush from toBrush; a shape that is
                // neither SolidColor nor LinearGradient sets no brush before flush.
                if (paint.shape != null) {
                    if (paint.shape is SolidColor) {
                        setPaintBrush(ColorConverter.toColor((paint.shape as SolidColor).value))
                    } else if (paint.shape is LinearGradient) {
                        val shape = paint.shape as LinearGradient
                        shape.direction
                        // The canvas gradient is rebuilt from the shape's start and end points
                        // plus every colour stop's offset and colour.
                        val gradient = LinearGradient2(shape.start.x, shape.start.y, shape.end.x, shape.end.y)
                        shape.colorStops.forEach {
                            gradient.addColorStop(it.offset, it.color)
                        }
                        setGradient(gradient)
                    }
                } else {
                    setPaintBrush(paint.toBrush())
                }
                flush()
            } else {
                setStroke(paint.toBrush())
                applyStroke(paint.translationX)
                // The cap is sent only when compositingStrategy differs from the cached value, so
                // two consecutive round-capped strokes send lineCapRound once. A value matching
                // none of the three caps is still cached but sends no command.
                if (this@CanvasRenderer.lineCap != paint.compositingStrategy) {
                    this@CanvasRenderer.lineCap = paint.compositingStrategy
                    val strokeCap = paint.compositingStrategy
                    when {
                        strokeCap == LineCap.butt() -> lineCapButt()
                        strokeCap == LineCap.round() -> lineCapRound()
                        strokeCap == LineCap.square() -> lineCapSquare()
                    }
                }
                endLayer()
            }
        }
    }
}
