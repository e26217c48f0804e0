/*
 * An open SVGAImageView subclass that adds nothing. @JvmOverloads generates the one-, two- and
 * three-argument constructors for code and layout inflation.
 */
package com.zalmevik.framework.common.ui.ui.view

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView

open class KwaiSVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr)
