package com.kwai.hisense.features.social.im.widget

import android.graphics.Typeface

class TypefaceFontDelegate : d4.a_2() {
    /**
     * Every font request gets the platform default typeface, whatever name is passed.
     */
    override fun a(s: String?): Typeface {
        return Typeface.DEFAULT
    }
}
