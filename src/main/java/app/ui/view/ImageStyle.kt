/*
 * Image view attributes that write each setting through setProp and return the receiver for
 * chaining. An inline data:image source is replaced by a short derived key, and the full string is
 * stored once in the pager's image cache, so the src prop carries only the key. toggleEnabled,
 * setVisible and clearStyles all write the same resize prop, so the last call wins. A dotNine
 * source resets resize to stretch first. The modified flag records that a box shadow or
 * placeholder was set.
 */
package app.ui.view

import com.kwai.kcmp.core.base.ViewAttr
import com.kwai.kcmp.core.views.ImageScope
import capturelayout.ImageUri
import ui.builder.ViewBuilder
import app.runtime.AppContext
import style.BoxShadow
import style.BoolFlags
import style.Color2
import kotlin.math.max
import kotlin.math.min

open class ImageStyle : ViewAttr(), ViewBuilder {

    /**
     * Becomes true once boxShadow or setTag runs, and nothing here resets it.
     */
    var modified: Boolean = false
        private set

    override fun setAttribute(src: String, dotNine: Boolean): ImageStyle {
        var url: String = src
        if (dotNine) {
            clearStyles()
        }
        setProp("dotNineImage", BoolFlags.toFlag(dotNine))

        if (url.startsWith("data:image")) {
            // A source that is already a key passes through unchanged, so a key is never hashed
            // twice; otherwise the cache is filled only when the key is missing.
            if (!isCacheKey(url)) {
                // 检测到 image/png;base64 的数据就把值当做 keyName 存入cache
                val key = cacheKeyFor(url)
                val r = pager.getCachedImage(key)
                if (r == null) {
                    pager.cacheImage(key, url)
                }
                url = key
            }
            setProp("src", url)
        } else {
            setProp("src", url)
        }
        return this
    }

    override fun setInsets(insetLeft: Float, insetTop: Float, insetRight: Float, insetBottom: Float): ViewBuilder {
        setProp("capInsets", AppContext(insetLeft, insetTop, insetRight, insetBottom).toString())
        return this
    }

    override fun setBackground(color: Color2?): ViewBuilder {
        // A null color clears the tint by sending an empty string.
        if (color == null) {
            setProp("tintColor", "");
        } else {
            setProp("tintColor", color.toString());
        }
        return this;
    }

    override fun setEventListener(uri: ImageUri, dotNine: Boolean): ViewBuilder {
        return setAttribute(uri.resolve(pager.pageName), dotNine)
    }

    override fun boxShadow(boxShadow: BoxShadow): ViewAttr {
        modified = true
        return super.boxShadow(boxShadow)
    }

    /**
     * Clamps radius to 0..12.5 before writing blurRadius, so -3 becomes 0 and 20 becomes 12.5.
     */
    override fun setOpacity(radius: Float): ViewBuilder {
        setProp(
            "blurRadius",
            min(max(0f, radius) , 12.5f)
        )
        return this
    }

    /**
     * The key depends only on the url's length, url.hashCode() and a 64-bit FNV-1a hash, so equal
     * strings always map to the same key.
     */
    fun cacheKeyFor(url: String): String {
        return "data:image_Md5_" + url.length + "_" + url.hashCode() + "_" + fnv64(url)
    }

    private fun fnv64(s: String): Long {
        var h = -0x340d631b7bdddcdbL
        for (c in s) {
            h = h xor c.code.toLong()
            h *= 0x100000001b3L
        }
        return h
    }

    fun isCacheKey(url: String): Boolean {
        return url.startsWith("data:image_Md5_")
    }

    override fun setTag(placeholder: String): ImageStyle {
        setProp("placeholder", placeholder)
        // Also notifies the owning view when it is an ImageScope; other owners are skipped.
        modified = true
        (ownerView() as? ImageScope)?.onPlaceholderSet()
        return this
    }

    override fun toggleEnabled(): ImageStyle {
        setProp(
            "resize",
            "cover"
        )
        return this
    }

    override fun setVisible(): ImageStyle {
        setProp("resize", "contain")
        return this
    }

    override fun clearStyles(): ImageStyle {
        setProp("resize", "stretch")
        return this
    }
}
