/*
 * Extends SVGAImageView with nothing but JvmOverloads constructors, so callers get one-, two- and
 * three-argument forms, defaulting to null attrs and style zero.
 */
package com.kwai.sun.hisense.ui.view

import android.content.Context
import android.util.AttributeSet

import com.opensource.svgaplayer.SVGAImageView

import java.net.MalformedURLException

class KwaiSVGAImageView @JvmOverloads @Throws(MalformedURLException::class) constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr)
