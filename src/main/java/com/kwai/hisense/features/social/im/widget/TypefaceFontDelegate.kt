/*
 * Gives Lottie Typeface.DEFAULT for every font family an animation requests.
 */
package com.kwai.hisense.features.social.im.widget

import android.graphics.Typeface
import com.airbnb.lottie.FontAssetDelegate

class TypefaceFontDelegate : FontAssetDelegate() {
    override fun fetchFont(fontFamily: String?): Typeface {
        return Typeface.DEFAULT
    }
}
