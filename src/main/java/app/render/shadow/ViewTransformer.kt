/*
 * Styles one Android view from string style values. Border-radius and shadow strings become scaled
 * pixel values, background and border drawables live in one LayerDrawable set as the view's
 * background, an image drawable serves as the foreground, and an outline provider gives rounded
 * clipping. Setters skip unchanged values, store the new one, then refresh the outline, layers or
 * foreground that depend on it; setBorderRadius refreshes all of them. draw and drawForeground
 * paint the shadow, apply the rounded clip and the matrix, and JsonUtils.useCustomForeground
 * decides whether the foreground is drawn here or left to the view.
 */
package app.render.shadow

import android.annotation.SuppressLint
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import app.render.RenderContext
import app.render.drawable.KRCSSBackgroundDrawable
import app.util.DimensionUtils.fWithDesignWidth
import app.util.JsonUtils
import java.lang.ref.WeakReference

class ViewTransformer  constructor(targetView: View) : Painter {
    /**
     * Held weakly so this object does not keep the view alive; every update does nothing once the
     * view has been collected.
     */
    private val targetViewRef: WeakReference<View> = WeakReference(targetView)
    /**
     * Null when the view's context is not a RenderContext, yet still passed to fWithDesignWidth
     * and the drawables.
     */
    private val renderContext: RenderContext? = targetView.context as? RenderContext
    /**
     * Path, RectF and Paint are created on first use and shared by outline building, shadow
     * drawing and background clipping, so each user sets what it needs before drawing.
     */
    private val pathLazy = lazy { createPath() }
    private val rectFLazy = lazy { createRectF() }
    private val paintLazy = lazy { createPaint() }
    private val layerDrawableLazy = lazy { createLayerDrawable() }
    private var backgroundColor: Int = Color.TRANSPARENT
    private var matrix: Matrix? = null
    /**
     * Corner state is either one uniform radius with cornerRadii null, or NO_RADIUS with four
     * corner pairs in cornerRadii; NO_RADIUS with null means square corners.
     */
    private var cornerRadius: Float = NO_RADIUS
    private var cornerRadii: FloatArray? = null
    private var shadowOffsetX: Float = 0f
    private var shadowOffsetY: Float = 0f
    private var shadowColor: Int = Color.TRANSPARENT
    private var shadowBlurRadius: Float = 0f

    private var foregroundDrawable: Drawable? = null

    private var borderColor: String = ""
    private var borderRadius: String = ""
    private var backgroundImage: String = ""

    private var shadow: String = ""
    /**
     * Outline clipping is applied only while this is true and the shadow has no blur.
     */
    private var clipToOutline: Boolean = true


    /**
     * Takes four comma-separated numbers, each scaled through fWithDesignWidth; any other count
     * leaves the previous corner state untouched, and a non-numeric entry makes toFloat throw.
     */
    protected fun parseBorderRadius(value: String) {
        value.split(",").also { radius ->
            if (radius.size == 4) {
                val radius0 = renderContext.fWithDesignWidth(radius[0].toFloat())
                val radius1 = renderContext.fWithDesignWidth(radius[1].toFloat())
                val radius2 = renderContext.fWithDesignWidth(radius[2].toFloat())
                val radius3 = renderContext.fWithDesignWidth(radius[3].toFloat())
                // Path radii run as x,y pairs for top-left, top-right, bottom-right, bottom-left,
                // so the input order is top-left, top-right, bottom-left, bottom-right: unscaled
                // "4,8,12,16" becomes pairs for 4, 8, 16, 12.
                val radii = floatArrayOf(radius0, radius0, radius1, radius1, radius3, radius3, radius2, radius2)
                val isEqualRadius = KRCSSBackgroundDrawable.isEqualRadii(radii)
                // Equal corners collapse to the single radius so the outline can use setRoundRect
                // instead of a path.
                if (isEqualRadius) {
                    cornerRadius = radius0
                    cornerRadii = null
                } else {
                    cornerRadius = NO_RADIUS
                    cornerRadii = radii
                }
            }
        }
    }

    /**
     * An empty string clears the shadow; otherwise ShadowParams parses it, and a string without
     * exactly four parts yields zero blur, which turns the shadow off.
     */
    fun parseShadow(value: String) {
        if (value == "") {
            resetShadow()
        } else {
            ShadowParams(value, renderContext).also { box ->
                shadowOffsetX = box.getOffsetX()
                shadowOffsetY = box.getOffsetY()
                shadowBlurRadius = box.getBlurRadius()
                shadowColor = box.getColor()
            }
        }
    }

    fun setShadow(value: String) {
        if (shadow == value) return
        shadow = value
        parseShadow(value)
        // drawShadow paints past the view's bounds by the offsets and blur, which outline clipping
        // would cut off, so clipping is removed while a blurred shadow exists and restored through
        // updateOutline once the blur is zero.
        if (shadowBlurRadius != 0f) {
            setOutlineProvider(null)
            targetViewRef.get()?.invalidate()
        } else {
            updateOutline()
            targetViewRef.get()?.invalidate()
        }
    }

    /**
     * In custom-foreground mode the drawable is held here and painted by drawForeground; otherwise
     * the view's own foreground is used.
     */
    fun getForegroundDrawable(view: View): Drawable? {
        return if (JsonUtils.useCustomForeground()) {
            foregroundDrawable
        } else {
            view.foreground
        }
    }

    fun setForegroundDrawable(view: View, value: Drawable?) {
        if (JsonUtils.useCustomForeground()) {
            foregroundDrawable = value
        } else {
            view.setForeground(value)
        }
    }

    fun setMatrix(value: Matrix?) {
        if (matrix == value) return
        matrix = value
        targetViewRef.get()?.invalidate()
    }

    /**
     * Clipping follows the provider: installing one turns clipToOutline on, clearing it turns
     * clipping off.
     */
    private fun setOutlineProvider(provider: ViewOutlineProvider?) {
        targetViewRef.get()?.also {
            it.outlineProvider = provider
            it.clipToOutline = provider != null
        }
    }

    private fun updateOutline() {
        targetViewRef.get()?.also {
            // A blurred shadow suppresses outline clipping for the same reason as in
            // setShadow.
            if (clipToOutline && shadowBlurRadius == 0f) {
                // The provider reads cornerRadius and cornerRadii each time the view queries its
                // outline, so later radius changes need no new provider.
                setOutlineProvider(object : ViewOutlineProvider() {

                    override fun getOutline(view: View?, outline: Outline?) {
                        if (view == null || outline == null) return
                        if (view.width <= 0 || view.height <= 0) return

                        val cornerRadius = getCornerRadius()
                        if (cornerRadius != NO_RADIUS) {
                            // In custom-foreground mode the outline grows by the foreground
                            // drawable's border width on every side, e.g. border 2 on a 100x50
                            // view gives bounds -2,-2 to 102,52.
                            var borderOffset = 0
                            if (JsonUtils.useCustomForeground()) {
                                val gradient = targetViewRef.get()?.let {
                                    getForegroundDrawable(it) as? KRCSSBackgroundDrawable
                                }
                                borderOffset = gradient?.getBorderWidth() ?: 0
                            }
                            // 圆角半径小于0.5时使用最小圆角半径0.5
                            val radius = when {
                                JsonUtils.useCustomForeground() -> {
                                    cornerRadius
                                }
                                // The minimum never applies in custom-foreground mode, because the
                                // first branch wins.
                                JsonUtils.needMinCornerRadius() && cornerRadius < 0.5f -> {
                                    0.5f
                                }
                                else -> {
                                    cornerRadius
                                }
                            }
                            outline.setRoundRect(
                                    -borderOffset,
                                    -borderOffset,
                                    view.width + borderOffset,
                                    view.height + borderOffset,
                                    radius
                            )
                        } else if (cornerRadii != null) {
                            getPath().reset()
                            getRectF().set(0f, 0f, view.width.toFloat(), view.height.toFloat())
                            getPath().addRoundRect(getRectF(), cornerRadii!!, Path.Direction.CW)
                            // Outline.setPath exists only from Android R; older versions accept
                            // only a convex path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                outline.setPath(getPath())
                            } else {
                                outline.setConvexPath(getPath())
                            }
                        }
                    }
                })
            } else {
                // Clipping is off or a blurred shadow is present, so no outline is installed.
                setOutlineProvider(null)
            }
        }
    }

    fun setBackgroundColor(value: Int) {
        if (value == backgroundColor) return
        backgroundColor = value
        updateBackgroundLayer()
    }

    fun setBorderColor(value: String) {
        if (borderColor == value) return
        borderColor = value
        updateBorderLayer()
    }

    fun setBorderRadius(value: String) {
        if (borderRadius == value) return
        borderRadius = value
        parseBorderRadius(value)
        updateOutline()
        updateBackgroundLayer()
        updateBorderLayer()

        updateBackgroundDrawable()
    }

    fun setBackgroundImage(value: String) {
        if (backgroundImage == value) return
        backgroundImage = value
        updateBackgroundDrawable()
    }

    /**
     * Turning clipping off removes any installed provider at once; turning it on installs nothing
     * until updateOutline runs again from setBorderRadius or setShadow.
     */
    fun setClipToOutline(value: Boolean) {
        clipToOutline = value
        if (!value) {
            targetViewRef.get()?.outlineProvider?.also {
                setOutlineProvider(null)
            }
        }
    }

    fun getBackgroundColor(): Int {
        return backgroundColor
    }

    fun getCornerRadius(): Float {
        return cornerRadius
    }

    @SuppressLint("NewApi")
    private fun updateBackgroundLayer() {
        // Reuses the layer tagged STYLE_BACKGROUND and creates it only when missing; the cast
        // below requires that layer to be a KRCSSBackgroundDrawable.
        var backgroundDrawable = getLayerDrawable().findDrawableByLayerId(STYLE_BACKGROUND)
        if (null == backgroundDrawable) {
            backgroundDrawable = KRCSSBackgroundDrawable().also {
                it.setRenderContext(renderContext)
            }
            // In custom-foreground mode the LayerDrawable starts with two placeholder layers, and
            // whichever of background or border is created first takes index 0, the other index 1,
            // so with the border set first the background is drawn over it. Otherwise the layer is
            // appended and tagged with the index addLayer returns.
            if (JsonUtils.useCustomForeground()) {
                val zIndex = if (getLayerDrawable().findDrawableByLayerId(STYLE_BORDER) != null) 1 else 0
                getLayerDrawable().setId(zIndex, STYLE_BACKGROUND)
                getLayerDrawable().setDrawableByLayerId(STYLE_BACKGROUND, backgroundDrawable)
            } else {
                getLayerDrawable().setId(getLayerDrawable().addLayer(backgroundDrawable), STYLE_BACKGROUND)
            }
        }
        (backgroundDrawable as KRCSSBackgroundDrawable).apply {
            setColor(backgroundColor)
            setBorderRadius(borderRadius)
        }
        applyLayerDrawable()
    }

    private fun updateBorderLayer() {
        // Mirrors updateBackgroundLayer for the border layer, with the same index rule in
        // custom-foreground mode.
        var borderDrawable = getLayerDrawable().findDrawableByLayerId(STYLE_BORDER)
        if (null == borderDrawable) {
            borderDrawable = KRCSSBackgroundDrawable().also {
                it.setRenderContext(renderContext)
            }
            if (JsonUtils.useCustomForeground()) {
                val zIndex = if (getLayerDrawable().findDrawableByLayerId(STYLE_BACKGROUND) != null) 1 else 0
                getLayerDrawable().setId(zIndex, STYLE_BORDER)
                getLayerDrawable().setDrawableByLayerId(STYLE_BORDER, borderDrawable)
            } else {
                getLayerDrawable().setId(getLayerDrawable().addLayer(borderDrawable), STYLE_BORDER)
            }
        }
        (borderDrawable as KRCSSBackgroundDrawable).apply {
            setBorderColor(borderColor)
            setBorderRadius(borderRadius)
        }
        applyLayerDrawable()
    }

    /**
     * Reuses the current foreground, which must be a KRCSSBackgroundDrawable because the cast is
     * unchecked, or creates one, then pushes the image and radius into it; it is installed only
     * when no foreground existed, otherwise the view is just invalidated.
     */
    private fun updateBackgroundDrawable() {
        targetViewRef.get()?.also { v ->
            var backgroundDrawable = getForegroundDrawable(v)
            if (backgroundDrawable == null) {
                backgroundDrawable = KRCSSBackgroundDrawable()
            }
            (backgroundDrawable as KRCSSBackgroundDrawable)?.apply {
                setRenderContext(renderContext)
                setBackground(backgroundImage)
                setBorderRadius(borderRadius)
                setTargetView(v)
                setForegroundMode(true)
            }
            if (getForegroundDrawable(v) == null) {
                setForegroundDrawable(v, backgroundDrawable)
            } else {
                v.invalidate()
            }
        }
    }

    /**
     * Avoids setting the same LayerDrawable again and invalidates instead, so changed layers
     * repaint.
     */
    private fun applyLayerDrawable() {
        targetViewRef.get()?.also {
            if (it.background == getLayerDrawable()) {
                it.invalidate()
            } else {
                it.setBackground(getLayerDrawable())
            }
        }
    }

    /**
     * Only custom-foreground mode paints here, resizing the drawable to the given size on every
     * call so it follows the view's size.
     */
    override fun drawForeground(width: Int, height: Int, canvas: Canvas) {
        if (JsonUtils.useCustomForeground()) {
            foregroundDrawable?.also {
                val bounds = it.bounds
                bounds.set(0, 0, width, height)
                it.bounds = bounds
                it.draw(canvas)
            }
        }
    }

    /**
     * The shadow is drawn before the rounded clip so it is not cut away, and the matrix is
     * concatenated after the clip, so it affects only later drawing, not the clip itself.
     */
    override fun draw(width: Int, height: Int, canvas: Canvas) {
        drawShadow(width, height, canvas)
        drawBackgroundLayer(width, height, canvas)
        drawTransform(width, height, canvas)
    }

    /**
     * Clears only the parsed values; the raw shadow string stays as it was.
     */
    fun resetShadow() {
        shadowOffsetX = 0f
        shadowOffsetY = 0f
        shadowBlurRadius = 0f
        shadowColor = Color.TRANSPARENT
    }

    fun drawTransform(width: Int, height: Int, canvas: Canvas) {
        matrix?.also {
            canvas.concat(it)
        }
    }

    /**
     * Does nothing with square corners; otherwise it leaves the canvas clipped to the rounded
     * shape for whatever the caller draws next.
     */
    fun drawBackgroundLayer(width: Int, height: Int, canvas: Canvas) {
        if (cornerRadius == NO_RADIUS && cornerRadii == null) return
        getRectF().set(0f, 0f, width.toFloat(), height.toFloat())
        getPaint().also {
            it.color = Color.TRANSPARENT
        }
        
        if (cornerRadius != NO_RADIUS) {
            // 圆角
            getPath().reset()
            getPath().addRoundRect(getRectF(), cornerRadius, cornerRadius, Path.Direction.CW)
        } else if (cornerRadii != null) {
            getPath().reset()
            getPath().addRoundRect(getRectF(), cornerRadii!!, Path.Direction.CW)
        }
        // 剪切背景区域
        canvas.drawPath(getPath(), getPaint())
        canvas.clipPath(getPath())
    }

    fun drawShadow(width: Int, height: Int, canvas: Canvas) {
        // blurRadius为0时不绘制阴影
        if (shadowBlurRadius == 0f) {
            return
        }
        // The shadow rect is the view rect shifted by the offsets: a 100x50 view with offsets 4
        // and 6 gives 4,6 to 104,56, then blurred by the mask filter.
        getRectF().set(
                shadowOffsetX,
                shadowOffsetY,
                width + shadowOffsetX,
                height + shadowOffsetY
        )
        getPaint().also {
            it.color = shadowColor
            it.maskFilter = BlurMaskFilter(shadowBlurRadius, BlurMaskFilter.Blur.NORMAL)
        }
        if (cornerRadius != NO_RADIUS) {
            // 圆角
            canvas.drawRoundRect(getRectF(), cornerRadius, cornerRadius, getPaint())
        } else if (cornerRadii != null) {
            getPath().reset()
            getPath().addRoundRect(getRectF(), cornerRadii!!, Path.Direction.CW)
            canvas.drawPath(getPath(), getPaint())
        } else {
            canvas.drawRect(getRectF(), getPaint())
        }
    }

    protected fun getPath(): Path {
        return pathLazy.value
    }

    protected fun getRectF(): RectF {
        return rectFLazy.value
    }

    protected fun getPaint(): Paint {
        return paintLazy.value
    }

    fun getLayerDrawable(): LayerDrawable {
        return layerDrawableLazy.value
    }

    companion object {
        fun createPath(): Path {
            return Path()
        }

        fun createRectF(): RectF {
            return RectF()
        }

        fun createPaint(): Paint {
            return Paint().also {
                it.isAntiAlias = true
                it.style = Paint.Style.FILL
            }
        }

        /**
         * Custom-foreground mode starts with two placeholder layers so setId can tag indices 0 and
         * 1; otherwise it starts empty and layers are appended.
         */
        fun createLayerDrawable(): LayerDrawable {
            val layers = if (!JsonUtils.useCustomForeground()) {
                arrayOf<Drawable>()
            } else {
                arrayOf(KRCSSBackgroundDrawable(), KRCSSBackgroundDrawable())
            }
            return LayerDrawable(layers)
        }

        const val STYLE_BACKGROUND = 1
        const val STYLE_BORDER = 2
        const val NO_RADIUS = -1f
    }
}
