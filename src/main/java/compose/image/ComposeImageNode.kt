/*
 * Holds the image attributes of one image element and pushes them onto a platform image view. The
 * constructor seeds thirteen private fields, and updateProps overwrites all of them at once
 * without touching the view. applyToView reads the current values, so an update reaches the view
 * only on the next applyToView call. It resolves each non-null image source against the view and
 * always writes the three Boolean switches. It skips empty strings and a scale that is not above
 * zero, so those leave the view's existing setting in place. The attach, draw and frame callbacks
 * only forward to the interface defaults.
 */
package compose.image

import analytics.AnalyticsTracker
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.node.DrawModifierNode
import com.kwai.kcmp.core.base.DeclarativeBaseView
import com.kwai.kcmp.core.exception.InvalidParamException
import imagesource.ImageSource
import imageview.FsImageView
import imageview.ImageDeclarativeView
import ui.measure.SemanticsFrameNode

/**
 * Core Image Component Node
 * Responsible for storing image attributes and applying them to the image view
 */
class ComposeImageNode(
    sourceImage: ImageSource?,
    placeholderImage: ImageSource?,
    fallbackImage: ImageSource?,
    objectFit: String,
    scale: Double,
    tintColor: String,
    zoomEnabled: Boolean,
    antiAlias: Boolean,
    animated: Boolean,
    backgroundImage: String,
    backgroundSize: String,
    backgroundPosition: String,
    linearGradient: String
) : Modifier.Node(), DrawModifierNode, SemanticsFrameNode {

    /**
     * A null here means applyToView leaves the view's current source alone; the placeholder and
     * fallback below follow the same rule.
     */
    private var sourceImage: ImageSource? = sourceImage
    private var placeholderImage: ImageSource? = placeholderImage
    private var fallbackImage: ImageSource? = fallbackImage
    /**
     * An empty string means not set: applyToView skips setObjectFit, and it treats tintColor and
     * the four background strings the same way.
     */
    private var objectFit: String = objectFit
    /**
     * Only values above zero reach the view; 0.0 or a negative scale is ignored when applying.
     */
    private var scale: Double = scale
    private var tintColor: String = tintColor
    /**
     * These three flags have no unset value, so every applyToView call writes them to the view.
     */
    private var zoomEnabled: Boolean = zoomEnabled
    private var antiAlias: Boolean = antiAlias
    private var animated: Boolean = animated
    private var backgroundImage: String = backgroundImage
    private var backgroundSize: String = backgroundSize
    private var backgroundPosition: String = backgroundPosition
    private var linearGradient: String = linearGradient


    /**
     * Replaces every stored attribute but does not touch the view. Passing null or an empty string
     * does not clear what the view already shows, because applyToView skips such values.
     */
    fun updateProps(
        sourceImage: ImageSource?,
        placeholderImage: ImageSource?,
        fallbackImage: ImageSource?,
        objectFit: String,
        scale: Double,
        tintColor: String,
        zoomEnabled: Boolean,
        antiAlias: Boolean,
        animated: Boolean,
        backgroundImage: String,
        backgroundSize: String,
        backgroundPosition: String,
        linearGradient: String
    ) {
        this.sourceImage = sourceImage
        this.placeholderImage = placeholderImage
        this.fallbackImage = fallbackImage
        this.objectFit = objectFit
        this.scale = scale
        this.tintColor = tintColor
        this.zoomEnabled = zoomEnabled
        this.antiAlias = antiAlias
        this.animated = animated
        this.backgroundImage = backgroundImage
        this.backgroundSize = backgroundSize
        this.backgroundPosition = backgroundPosition
        this.linearGradient = linearGradient
    }


    /**
     * The super qualifier picks DrawModifierNode's implementation among the inherited supertypes,
     * and the override adds nothing to it.
     */
    override fun onAttached() {
        super<DrawModifierNode>.onAttached()
    }

    override fun drawContent(tracker: AnalyticsTracker) {
        super<DrawModifierNode>.drawContent(tracker)
    }

    /**
     * apply props to Image View
     * @param view DeclarativeBaseView instance
     */
    override fun AnalyticsTracker.applyToView(view: DeclarativeBaseView<*, *>?) {
        // Convert to FsImageView
        val imageViewHolder = view as? ImageDeclarativeView
        // Any other view type, including null, is reported as an invalid parameter, and no
        // property is set.
        if (imageViewHolder != null) {
            // The hard cast requires innerView to be an FsImageView; any other type throws
            // ClassCastException here instead of reaching the report branch.
            val imageView = imageViewHolder.innerView as FsImageView
            // Set image source
            sourceImage?.let { imageView.setSource(it.resolve(imageView)) }
            placeholderImage?.let { imageView.setPlaceholder(it.resolve(imageView)) }
            fallbackImage?.let { imageView.setFallback(it.resolve(imageView)) }

            // Set properties
            if (objectFit.isNotEmpty()) imageView.setObjectFit(objectFit)

            imageView.setZoomEnabled(zoomEnabled) // Zoom function switch
            imageView.setAntiAlias(antiAlias)     // Anti-aliasing function switch
            imageView.setAnimated(animated)       // Animation function switch

            // Example: a scale of 1.5 calls setScale(1.5), while 0.0 skips the call.
            if (scale > 0) imageView.setScale(scale)

            if (tintColor.isNotEmpty()) imageView.setTintColor(tintColor)

            // Each background string is forwarded on its own, so a non-empty backgroundSize is set
            // even when backgroundImage is empty.
            if (backgroundImage.isNotEmpty()) imageView.setBackgroundImage(backgroundImage)
            if (backgroundSize.isNotEmpty()) imageView.setBackgroundSize(backgroundSize)
            if (backgroundPosition.isNotEmpty()) imageView.setBackgroundPosition(backgroundPosition)
            if (linearGradient.isNotEmpty()) imageView.setLinearGradient(linearGradient)

        } else {
            InvalidParamException.report("Invalid ImageView instance")
        }
    }

    /**
     * Forwards the frame time unchanged to SemanticsFrameNode's default.
     */
    override fun onFrameTime(frameTimeNanos: Long) {
        super<SemanticsFrameNode>.onFrameTime(frameTimeNanos)
    }

}
