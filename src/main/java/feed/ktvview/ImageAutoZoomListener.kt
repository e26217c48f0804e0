/*
 * Chooses zoom limits for a SubsamplingScaleImageView once its image is ready, based on the
 * image's source size and the view's size. For very tall images (height more than 2.5 × width) it
 * first animates to the fill-width zoom anchored at the image's top centre. ZoomAnimationListener
 * then switches to center-crop and applies the chosen scale when that animation completes. All
 * other images get center-inside and the scale at once. A null imageView makes onReady do nothing.
 */
package feed.ktvview

import android.graphics.PointF
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.kwai.robust.PatchProxy
import kotlin.math.min

class ImageAutoZoomListener(var imageView: SubsamplingScaleImageView?) :
    SubsamplingScaleImageView.DefaultOnImageEventListener() {

    override fun onReady() {
        if (PatchProxy.applyVoid(null, this, ImageAutoZoomListener::class.java, "1")) {
            return
        }
        val image = imageView ?: return
        image.resetScaleAndCenter()
        image.setDoubleTapZoomDuration(280)
        val imageWidth = image.sWidth
        val imageHeight = image.sHeight
        val viewWidth = image.width
        val viewHeight = image.height
        var limitMinScale = false
        var scale = 3f
        var preZoom = 1f
        // If any size is zero, the defaults stay: a scale of 3, a preZoom of 1 and the immediate
        // center-inside path.
        if (imageWidth != 0 && imageHeight != 0 && viewWidth != 0 && viewHeight != 0) {
            // preZoom fits the image's shorter side to the view: width for portrait or square
            // images, height for landscape ones. For example, a 1080-px-wide view and a 540×1620
            // image give 2.0.
            preZoom = if (imageWidth <= imageHeight) {
                viewWidth.toFloat() / imageWidth
            } else {
                viewHeight.toFloat() / imageHeight
            }

            val imageRatio = imageHeight.toFloat() / imageWidth
            // For a 1080-px-wide view, a 1080×3240 image (ratio 3) gives 1080 × 1.5 / 1080 = 1.5,
            // while a 540×1620 image gives 1080 × 1.5 / 540 = 3.
            if (imageRatio > 2.5) {
                // 比如1080*3240
                val preferScale = viewWidth * 1.5f / min(viewWidth, imageWidth)
                scale = preferScale
                limitMinScale = true
            } else if (imageWidth.toFloat() / imageHeight > 4) {
                // This branch is for panoramas wider than 4:1; when the image is taller than the
                // view, the scale works out to 1.
                val preferScale = viewHeight * 1f / min(viewHeight, imageHeight)
                scale = preferScale
            } else if (imageRatio > 1.5) {
                // 比如1080*1920
                val preferScale = viewWidth * 2f / min(viewWidth, imageWidth)
                scale = preferScale
            } else {
                if (imageWidth >= imageHeight) {
                    // 比如1920*1080
                    val preferScale = viewHeight * 1.2f / min(viewHeight, imageHeight)
                    scale = preferScale
                } else {
                    // This covers portrait images up to 1.5:1, for example a 1080-px view with a
                    // 720×900 image gives 1080 × 1.8 / 720 = 2.7.
                    val preferScale = viewWidth * 1.8f / min(viewWidth, imageWidth)
                    scale = preferScale
                }
            }
        }

        if (limitMinScale) {
            // The focus point is x = half the source width, y = 0, so the zoom anchors on the top
            // centre; the ?. chain skips easing, the listener and start when no builder comes
            // back.
            image.animateScaleAndCenter(
                preZoom,
                PointF(
                    (imageWidth / 2).toFloat(), 0f
                )
            )
                ?.withEasing(SubsamplingScaleImageView.EASE_OUT_QUAD)
                ?.withOnAnimationEventListener(ZoomAnimationListener(image, scale))
                ?.start()
        } else {
            // Non-tall images apply center-inside and cap both double-tap zoom and max zoom at the
            // same scale right away.
            image.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE)
            image.setDoubleTapZoomScale(scale)
            image.maxScale = scale
        }
    }

    /**
     * Holds the scale chosen in onReady until the pre-zoom animation completes, then resets the
     * view and applies center-crop with that scale as both double-tap and max zoom.
     */
    class ZoomAnimationListener(
        private val view: SubsamplingScaleImageView,
        private val scale: Float,
    ) : SubsamplingScaleImageView.DefaultOnAnimationEventListener() {
        override fun onComplete() {
            if (PatchProxy.applyVoid(null, this, ZoomAnimationListener::class.java, "1")) {
                return
            }
            view.resetScaleAndCenter()
            view.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
            view.setDoubleTapZoomScale(scale)
            view.maxScale = scale
        }
    }
}
