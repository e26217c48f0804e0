/*
 * Works out the scale factors and offsets that place an image inside a view, following the
 * ImageView scale type rules. Callers run fitToView and then read the public fields, which only
 * this class can write. fitToView calls reset first, so each fit starts from the identity
 * transform and never builds on the previous one.
 */
package app.util.math

import android.widget.ImageView

class ImageTransform {
    var translateX: Float = 0f
        private set
    var translateY: Float = 0f
        private set
    var scaledByWidth: Boolean = false
        private set
    var scaleX: Float = 1.0f
        private set
    var scaleY: Float = 1.0f
        private set
    /**
     * Single uniform factor used to work out centering offsets. For FIT_XY it holds the larger of
     * the two axis factors.
     */
    private var scale: Float = 1.0f

    fun fitToView(
        viewWidth: Float,
        viewHeight: Float,
        imageWidth: Float,
        imageHeight: Float,
        scaleType: ImageView.ScaleType
    ) {
        // A zero size returns before reset and keeps the previous transform, so no infinite or NaN
        // ratios are produced.
        if (viewWidth == 0f || viewHeight == 0f || imageWidth == 0f || imageHeight == 0f) return

        reset()

        // Offset that centers the unscaled image. It is negative when the image is larger than the
        // view: view 100 and image 300 gives -100.
        val centerX = (viewWidth - imageWidth) / 2f
        val centerY = (viewHeight - imageHeight) / 2f
        val imageRatio = imageWidth / imageHeight
        val viewRatio = viewWidth / viewHeight
        val heightScale = viewHeight / imageHeight
        val widthScale = viewWidth / imageWidth

        when (scaleType) {
            ImageView.ScaleType.CENTER -> {
                translateX = centerX
                translateY = centerY
            }
            ImageView.ScaleType.CENTER_CROP -> {
                // Fills the view and lets the other axis overflow. View 100x100 and image 200x100
                // give ratio 2 > 1, so scale = 1 and translateX = (100 - 200) / 2 = -50, cropping
                // 50 on each side.
                if (imageRatio > viewRatio) {
                    scale = heightScale
                    scaledByWidth = false
                    scaleX = heightScale
                    scaleY = heightScale
                    translateX = (viewWidth - scale * imageWidth) / 2f
                } else {
                    scale = widthScale
                    scaledByWidth = true
                    scaleX = widthScale
                    scaleY = widthScale
                    translateY = (viewHeight - scale * imageHeight) / 2f
                }
            }
            ImageView.ScaleType.CENTER_INSIDE -> {
                // The image is only centered when it is strictly smaller in both axes. If it
                // equals the view in either axis, it takes the scaling branches below, which fit
                // it like FIT_CENTER.
                if (imageWidth < viewWidth && imageHeight < viewHeight) {
                    translateX = centerX
                    translateY = centerY
                } else if (imageRatio > viewRatio) {
                    scale = widthScale
                    scaledByWidth = true
                    scaleX = widthScale
                    scaleY = widthScale
                    translateY = (viewHeight - scale * imageHeight) / 2f
                } else {
                    scale = heightScale
                    scaledByWidth = false
                    scaleX = heightScale
                    scaleY = heightScale
                    translateX = (viewWidth - scale * imageWidth) / 2f
                }
            }
            ImageView.ScaleType.FIT_CENTER -> {
                // The whole image fits and is centered on the free axis. View 100x100 and image
                // 200x100 give widthScale 0.5, scaled height 50, and translateY = (100 - 50) / 2 =
                // 25.
                if (imageRatio > viewRatio) {
                    scale = widthScale
                    scaledByWidth = true
                    scaleX = widthScale
                    scaleY = widthScale
                    translateY = (viewHeight - scale * imageHeight) / 2f
                } else {
                    scale = heightScale
                    scaledByWidth = false
                    scaleX = heightScale
                    scaleY = heightScale
                    translateX = (viewWidth - scale * imageWidth) / 2f
                }
            }
            ImageView.ScaleType.FIT_START -> {
                // Picks the same scale as FIT_CENTER, but both offsets stay at zero from reset, so
                // the image sits at the top-left.
                if (imageRatio > viewRatio) {
                    scale = widthScale
                    scaledByWidth = true
                    scaleX = widthScale
                    scaleY = widthScale
                } else {
                    scale = heightScale
                    scaledByWidth = false
                    scaleX = heightScale
                    scaleY = heightScale
                }
            }
            ImageView.ScaleType.FIT_END -> {
                if (imageRatio > viewRatio) {
                    scale = widthScale
                    scaledByWidth = true
                    scaleX = widthScale
                    scaleY = widthScale
                    // Pushes the image to the far edge. With the 200x100 image in a 100x100 view,
                    // translateY = 100 - 50 = 50.
                    translateY = viewHeight - (scale * imageHeight)
                } else {
                    scale = heightScale
                    scaledByWidth = false
                    scaleX = heightScale
                    scaleY = heightScale
                    translateX = viewWidth - (scale * imageWidth)
                }
            }
            ImageView.ScaleType.FIT_XY -> {
                // Each axis is stretched on its own, so scaleX and scaleY can differ. Both offsets
                // stay zero.
                scale = maxOf(widthScale, heightScale)
                scaledByWidth = widthScale > heightScale
                scaleX = widthScale
                scaleY = heightScale
            }
            else -> {
                // Any remaining scale type scales by width with no translation.
                scale = widthScale
                scaledByWidth = true
                scaleX = widthScale
                scaleY = widthScale
            }
        }
    }

    /**
     * fitToView depends on this, because branches that set one offset leave the other at zero.
     */
    fun reset() {
        translateX = 0f
        translateY = 0f
        scaleX = 1.0f
        scaleY = 1.0f
        scale = 1.0f
        scaledByWidth = false
    }
}
