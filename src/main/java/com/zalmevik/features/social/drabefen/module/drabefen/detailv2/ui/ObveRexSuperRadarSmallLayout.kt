package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 小雷达入口: a plain container of the team detail layout; the page looks it up and shows, hides and
 * animates it.
 */
class ObveRexSuperRadarSmallLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
