/*
 * Holds the canvas drawing options and compares two configs by their values.
 */
package com.kwai.kcmp.component.kwui.android.component.canvas

class CanvasConfig(
    var imageSmoothingEnabled: Boolean = true,
    val imageSmoothingQuality: String = "low",
    var antiAlias: Boolean = true,
) {

    /**
     * Equality covers all three properties; because imageSmoothingEnabled and antiAlias are var,
     * mutating them changes equals and hashCode for an instance already used as a set element or
     * map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CanvasConfig) return false
        if (imageSmoothingEnabled != other.imageSmoothingEnabled) return false
        if (imageSmoothingQuality != other.imageSmoothingQuality) return false
        if (antiAlias != other.antiAlias) return false
        return true
    }

    override fun hashCode(): Int {
        var result = imageSmoothingEnabled.hashCode()
        result = 31 * result + imageSmoothingQuality.hashCode()
        result = 31 * result + antiAlias.hashCode()
        return result
    }

    override fun toString(): String {
        return "CanvasConfig(imageSmoothingEnabled=$imageSmoothingEnabled, imageSmoothingQuality=$imageSmoothingQuality, antiAlias=$antiAlias)"
    }

}
