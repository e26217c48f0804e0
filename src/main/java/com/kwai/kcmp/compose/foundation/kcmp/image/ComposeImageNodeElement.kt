/*
 * Holds thirteen image and background settings as read-only values and passes them to a
 * ComposeImageNode. create builds a new node from them, update copies the same values onto an
 * existing node through updateProps, and inspectProperties lists them by name under
 * "composeImageProps". equals and hashCode check exactly these values, so two elements built from
 * the same settings match. Every override first asks PatchProxy whether to replace its body, and
 * the real body runs only when no replacement is returned.
 */
package com.kwai.kcmp.compose.foundation.kcmp.image

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import compose.image.ComposeImageNode
import imagesource.ImageSource
import app.info.ElementScope
import node.NodeElement

/**
 * The same thirteen properties appear in inspectProperties, create, update, equals, hashCode and
 * toString. A new property must be added to all six, or two elements could compare equal while
 * holding different settings.
 */
class ComposeImageNodeElement(
    val src: ImageSource?,
    val placeHolder: ImageSource?,
    val fallbackImage: ImageSource?,
    val objectFit: String,
    val blurRadius: Double,
    val tintColor: String,
    val fadeEnabled: Boolean,
    val progressiveEnabled: Boolean,
    val setFromWarmup: Boolean,
    val backgroundImage: String,
    val backgroundSize: String,
    val backgroundPosition: String,
    val linearGradient: String,
) : NodeElement<ComposeImageNode>() {

    override fun ElementScope.inspectProperties() {
        // Robust hotfix hook: an installed patch may take over this method.
        if (PatchProxy.applyVoidOneRefs(this, this@ComposeImageNodeElement, ComposeImageNodeElement::class.java, "3")) {
            // When the proxy reports true, the patch has already handled the call, so no
            // properties are recorded here.
            return
        }
        // The keys match the parameter names of create and updateProps, so inspected values line
        // up with what the node receives.
        setName("composeImageProps")
        getProperties().set("src", src)
        getProperties().set("placeHolder", placeHolder)
        getProperties().set("fallbackImage", fallbackImage)
        getProperties().set("objectFit", objectFit)
        getProperties().set("blurRadius", blurRadius)
        getProperties().set("tintColor", tintColor)
        getProperties().set("fadeEnabled", fadeEnabled)
        getProperties().set("progressiveEnabled", progressiveEnabled)
        getProperties().set("setFromWarmup", setFromWarmup)
        getProperties().set("backgroundImage", backgroundImage)
        getProperties().set("backgroundSize", backgroundSize)
        getProperties().set("backgroundPosition", backgroundPosition)
        getProperties().set("linearGradient", linearGradient)
    }

    override fun create(): ComposeImageNode {
        val patchResult = PatchProxy.apply(null, this, ComposeImageNodeElement::class.java, "1")
        // The proxy returns the PatchProxyResult class object itself to mean "not patched". Any
        // other value is the patched result and is cast to the return type.
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as ComposeImageNode
        }
        // Nullable sources are passed as they are, so a null src, placeHolder or fallbackImage
        // reaches the node unchanged.
        return ComposeImageNode(
            src = src,
            placeHolder = placeHolder,
            fallbackImage = fallbackImage,
            objectFit = objectFit,
            blurRadius = blurRadius,
            tintColor = tintColor,
            fadeEnabled = fadeEnabled,
            progressiveEnabled = progressiveEnabled,
            setFromWarmup = setFromWarmup,
            backgroundImage = backgroundImage,
            backgroundSize = backgroundSize,
            backgroundPosition = backgroundPosition,
            linearGradient = linearGradient,
        )
    }

    override fun update(node: ComposeImageNode) {
        // A true result means the patch has dealt with the node, so updateProps is skipped and the
        // node keeps its current values.
        if (PatchProxy.applyVoidOneRefs(node, this, ComposeImageNodeElement::class.java, "2")) {
            return
        }
        // All thirteen values are sent on every update, including ones that did not change.
        node.updateProps(
            src = src,
            placeHolder = placeHolder,
            fallbackImage = fallbackImage,
            objectFit = objectFit,
            blurRadius = blurRadius,
            tintColor = tintColor,
            fadeEnabled = fadeEnabled,
            progressiveEnabled = progressiveEnabled,
            setFromWarmup = setFromWarmup,
            backgroundImage = backgroundImage,
            backgroundSize = backgroundSize,
            backgroundPosition = backgroundPosition,
            linearGradient = linearGradient,
        )
    }

    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.applyOneRefs(other, this, ComposeImageNodeElement::class.java, "7")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean
        }

        // Returning early for the same reference skips the thirteen field comparisons.
        if (this === other) return true
        // A null other, or any other type, fails here.
        if (other !is ComposeImageNodeElement) return false

        if (src != other.src) return false
        if (placeHolder != other.placeHolder) return false
        if (fallbackImage != other.fallbackImage) return false
        if (objectFit != other.objectFit) return false
        // compareTo is used for the Double instead of ==. It treats NaN as equal to NaN and tells
        // 0.0 apart from -0.0. This matches Double.hashCode, so equal elements still hash the
        // same.
        if (blurRadius.compareTo(other.blurRadius) != 0) return false
        if (tintColor != other.tintColor) return false
        if (fadeEnabled != other.fadeEnabled) return false
        if (progressiveEnabled != other.progressiveEnabled) return false
        if (setFromWarmup != other.setFromWarmup) return false
        if (backgroundImage != other.backgroundImage) return false
        if (backgroundSize != other.backgroundSize) return false
        if (backgroundPosition != other.backgroundPosition) return false
        if (linearGradient != other.linearGradient) return false

        return true
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.apply(null, this, ComposeImageNodeElement::class.java, "6")
        if (patchResult != PatchProxyResult::class.java) {
            return (patchResult as Number).toInt()
        }

        // Null sources add 0. For example, when src is null and placeHolder hashes to 5, the
        // result after the next line is 31 * 0 + 5 = 5.
        var result = src?.hashCode() ?: 0
        result = 31 * result + (placeHolder?.hashCode() ?: 0)
        result = 31 * result + (fallbackImage?.hashCode() ?: 0)
        result = 31 * result + objectFit.hashCode()
        // This hashes the bit pattern of the Double, so 0.0 and -0.0 give different hashes, which
        // agrees with the compareTo check in equals.
        result = 31 * result + blurRadius.hashCode()
        result = 31 * result + tintColor.hashCode()
        result = 31 * result + fadeEnabled.hashCode()
        result = 31 * result + progressiveEnabled.hashCode()
        result = 31 * result + setFromWarmup.hashCode()
        result = 31 * result + backgroundImage.hashCode()
        result = 31 * result + backgroundSize.hashCode()
        result = 31 * result + backgroundPosition.hashCode()
        result = 31 * result + linearGradient.hashCode()
        return result
    }

    override fun toString(): String {
        val patchResult = PatchProxy.apply(null, this, ComposeImageNodeElement::class.java, "5")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as String
        }
        // Null sources print as "null". The listed field order follows the constructor.
        return "ComposeImageNodeElement(" +
            "src=$src, " +
            "placeHolder=$placeHolder, " +
            "fallbackImage=$fallbackImage, " +
            "objectFit=$objectFit, " +
            "blurRadius=$blurRadius, " +
            "tintColor=$tintColor, " +
            "fadeEnabled=$fadeEnabled, " +
            "progressiveEnabled=$progressiveEnabled, " +
            "setFromWarmup=$setFromWarmup, " +
            "backgroundImage=$backgroundImage, " +
            "backgroundSize=$backgroundSize, " +
            "backgroundPosition=$backgroundPosition, " +
            "linearGradient=$linearGradient" +
            ")"
    }
}
