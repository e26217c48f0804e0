/*
 * TagFlowLayout subclass that holds tag styling settings: a text color, background and add-image
 * drawables, and a maximum count. These are set through plain setters, and the drawables and count
 * default to -1. Each constructor calls init. During measurement, any TagView wrapper whose inner
 * tag view is GONE is itself set to GONE before the parent measures, so hidden tags take no room
 * in the flow.
 */
package com.kwai.hisense.features.cynozo.feed.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagView
import com.kwai.robust.PatchProxy

class CynoZoTagView : TagFlowLayout {

    /**
     * The default text color is parsed from a hex string when the view is constructed.
     */
    @ColorInt
    private var tagTextColor = Color.parseColor("#1F2A36")

    @DrawableRes
    private var tagBackgroundRes = -1

    @DrawableRes
    private var imageAddRes = -1

    private var maxCount = -1

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    fun init(context: Context?, attrs: AttributeSet?) {


    }

    fun setTagTextColor(@ColorInt tagTextColor: Int) {
        this.tagTextColor = tagTextColor
    }

    fun setTagBackgroundRes(@DrawableRes tagBackgroundRes: Int) {
        this.tagBackgroundRes = tagBackgroundRes
    }

    fun setImageAddRes(@DrawableRes imageAddRes: Int) {
        this.imageAddRes = imageAddRes
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.isSupport(CynoZoTagView::class.java) ){
            val booleanResult = PatchProxy.applyVoidTwoRefs(widthMeasureSpec,heightMeasureSpec,this,CynoZoTagView::class.java,"1")
            if (booleanResult){
                return
            }
        }
        val childCount = childCount
        // 内部标签视图已隐藏时，同时隐藏其外层容器
        for (index in 0 until childCount) {
            // Every child must be a TagView, as this cast assumes.
            val child = getChildAt(index) as TagView
            // Wrappers that are already hidden need no change.
            if (child.visibility == View.GONE) {
                continue
            }
            if (child.tagView.visibility == View.GONE) {
                child.visibility = View.GONE
            }
        }
        // The visibility changes have to come before super.onMeasure, so the parent's layout pass
        // sees those wrappers as GONE and leaves no gap for them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
