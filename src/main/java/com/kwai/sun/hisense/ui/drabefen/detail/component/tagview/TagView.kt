/*
 * Turns a list of strings into chips laid out in a flow, optionally capped in count and followed
 * by an add chip while editing. Callers set the text colour, background, add icon and cap, then
 * call setTagList or updateTags, which wraps each string in a TagModel and installs a new
 * TagAdapter. The adapter reads those settings back from the view each time it inflates a chip,
 * choosing the layout by tagType.
 */
package com.kwai.sun.hisense.ui.drabefen.detail.component.tagview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter as FlowTagAdapter
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout
import com.kwai.sun.hisense.R
import util.DensityUtil

class TagView : TagFlowLayout {
    constructor(context: Context) : super(context) {
        initAttrs(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context?, attrs: AttributeSet?) {
    }

    /**
     * Tint for chip text and icons in the add-rich and text chip layouts.
     */
    private var tagTextColor = Color.parseColor("#1F2A36")

    /**
     * -1 keeps the background defined by the chip layout.
     */
    private var tagBackgroundRes = -1

    /**
     * -1 means TYPE_ADD chips use the built-in add drawable.
     */
    private var imageAddRes = -1

    /**
     * Cap on displayed tags; zero or negative, including the default -1, shows all of them.
     */
    private var maxCount = -1

    fun setImageAddRes(@DrawableRes res: Int) {
        imageAddRes = res
    }

    fun setMaxCount(count: Int) {
        maxCount = count
    }

    fun setTagBackgroundRes(@DrawableRes res: Int) {
        tagBackgroundRes = res
    }

    fun setTagTextColor(@ColorInt color: Int) {
        tagTextColor = color
    }

    fun setTagList(tags: List<String>, isEdit: Boolean) {
        updateTags(tags, isEdit)
    }


    /**
     * Builds the model list in input order, applies the cap, then appends at most one add chip
     * when editing; that extra chip is not counted against the cap.
     */
    fun updateTags(list: List<String>, isEdit: Boolean) {
        val tags = mutableListOf<TagModel>()
        list.iterator().forEach {
            tags.add(TagModel().apply {
                tag = it
            })
        }
        // The subList is copied so the add chip can be appended to it. For five strings and
        // maxCount 3 the list holds three; for two strings, coerceAtMost keeps the end index at 2.
        val finalTags = if (maxCount > 0) {
            tags.subList(0, maxCount.coerceAtMost(tags.size)).toMutableList()
        } else {
            tags
        }
        // Both checks look at the uncapped list: editing an empty list adds the labelled add-rich
        // chip, editing a non-empty one adds the compact add icon, and outside edit mode nothing
        // is added.
        if (tags.isEmpty() && isEdit) {
            finalTags.add(TagModel(TagModel.TYPE_ADD_RICH))
        } else if (tags.size > 0 && isEdit) {
            finalTags.add(TagModel(TagModel.TYPE_ADD))
        }
        adapter = TagAdapter(finalTags, this)

    }

    /**
     * Inflates one chip per TagModel without attaching it, so the TagView supplies its layout
     * params, and pulls colour, background and icon settings from the owning TagView.
     */
    class TagAdapter(val data: List<TagModel>, val tagView: TagView) : FlowTagAdapter<TagModel>(data) {
        @SuppressLint("SetTextI18n")
        override fun getView(parent: FlowLayout, position: Int, tag: TagModel): View {
            val view = when (tag.tagType) {
                // Icon-only add chip shown after existing tags.
                TagModel.TYPE_ADD -> {
                    LayoutInflater.from(tagView.context)
                        .inflate(R.layout.st_view_user_info_tag_single_icon, tagView, false).apply {
                            val tips = findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                            tips.bindResId(
                                if (tagView.imageAddRes == -1) R.drawable.icon_user_info_tags_add else tagView.imageAddRes,
                                0,
                                0
                            )
                            (layoutParams as MarginLayoutParams?)?.apply {
                                // Adds 4dp above the chip; the nullable cast skips this when
                                // params are null.
                                topMargin = DensityUtil.dpToPx(4F)
                            }
                        }
                }
                // Fixed icon, with no custom drawable, background, tint or top margin.
                TagModel.TYPE_MORE -> {
                    LayoutInflater.from(tagView.context)
                        .inflate(R.layout.st_view_user_info_tag_single_icon, tagView, false).apply {
                            val tips = findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                            tips.bindResId(R.drawable.st_icon_user_info_tags_more, 0, 0)
                        }
                }
                // Stand-alone add chip for an empty list in edit mode, reusing the text chip
                // layout with a small padded icon and a fixed label, styled like text chips.
                TagModel.TYPE_ADD_RICH->{
                    LayoutInflater.from(tagView.context)
                        .inflate(R.layout.st_view_find_sen_friends_tag, tagView, false).apply {
                            val tips = findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                            val tag = findViewById<TextView>(R.id.tv_find_sen_friends_tag)
                            tips.bindResId(R.drawable.st_icon_user_info_tags_add_small, 0, 0)
                            tips.setPadding(
                                DensityUtil.dpToPx(2F),
                                DensityUtil.dpToPx(2F),
                                DensityUtil.dpToPx(2F),
                                DensityUtil.dpToPx(2F)
                            )
                            tag.text = "添加团标签"
                            if (tagView.tagBackgroundRes != -1) {
                                setBackgroundResource(tagView.tagBackgroundRes)
                            }
                            tag.setTextColor(tagView.tagTextColor)
                            tips.setColorFilter(tagView.tagTextColor)
                            (layoutParams as MarginLayoutParams?)?.apply {
                                topMargin = DensityUtil.dpToPx(4F)
                            }
                        }
                }
                else -> {
                    // Every other type, including TYPE_NORMAL, TYPE_SEX and TYPE_AGE, renders as a
                    // text chip.
                    LayoutInflater.from(tagView.context)
                        .inflate(R.layout.st_view_find_sen_friends_tag, tagView, false).apply {
                            val tips = findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                            val tvTag = findViewById<TextView>(R.id.tv_find_sen_friends_tag)
                            // The icon is hidden when iconUrl is null or empty; otherwise it loads
                            // at 12dp square and, below, is tinted with tagTextColor like the
                            // text.
                            if (tag.iconUrl.isNullOrEmpty()) {
                                tips.visibility = View.GONE
                            } else {
                                tips.visibility = View.VISIBLE
                                tips.bindUrl(tag.iconUrl ?: "", DensityUtil.dpToPx(12F), DensityUtil.dpToPx(12F))
                            }
                            tvTag.text = tag.tag ?: ""

                            if (tagView.tagBackgroundRes != -1) {
                                setBackgroundResource(tagView.tagBackgroundRes)
                            }
                            tvTag.setTextColor(tagView.tagTextColor)
                            tips.setColorFilter(tagView.tagTextColor)

                            (layoutParams as MarginLayoutParams?)?.apply {
                                topMargin = DensityUtil.dpToPx(4F)
                            }
                        }
                }
            }
            return view
        }
    }
}
