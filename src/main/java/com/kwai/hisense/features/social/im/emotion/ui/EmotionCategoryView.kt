/*
 * Tab view for an emotion category. It inflates the tab layout into itself during construction and
 * keeps the layout's image view as indicator, which the two setters fill from a URL or a drawable
 * resource.
 */
package com.kwai.hisense.features.social.im.emotion.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.DrawableRes

import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R

open class EmotionCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    var index: Int = 0

    var indicator: KwaiImageView? = null

    init {
        initView(context)
    }

    fun setImageUrl(url: String) {
        indicator?.bindUrl(url)
    }

    fun setIndicatorResource(@DrawableRes resId: Int) {
        indicator?.bindResId(resId, 0, 0)
    }

    /**
     * Runs from init, so an override executes before the subclass's own property initializers.
     */
    open fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.im_layout_emotion_tab, this)
        indicator = findViewById(R.id.image_im_emotion_tab)
    }
}
