/*
 * Turns each TagModel into a child view for a FlowLayout, choosing layout and content by the
 * model's tagType. Types 3 and 5 use the single-icon layout, and every other type uses the chip
 * layout with an icon and a text. Styling is read from the owning TagView as each view is built:
 * imageAddRes and tagBackgroundRes use -1 to mean keep the layout's default, and tagTextColor is
 * applied to every text chip. Views are inflated against the TagView without attaching, so they
 * carry layout params and the top margin can be set before placement.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.component.tagview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter
import com.kwai.sun.hisense.R
import display.ScreenUtils

/**
 * Holds the TagView only for its context and styling fields; changing those fields affects views
 * built afterwards, not ones already returned.
 */
class TagItemAdapter(data: List<TagModel>, private val tagView: TagView) : TagAdapter<TagModel>(data) {

    /**
     * Suppresses the lint warning for the literal label set on the type 4 chip.
     */
    @SuppressLint("SetTextI18n")
    override fun getView(parent: FlowLayout, position: Int, tag: TagModel): View {
        // Types 3, 4, 5 and 7 get their own branch; any other value, including the 0 that TagView
        // gives plain string tags, goes to the else branch.
        val itemView = when (tag.tagType) {
            // add icon only
            3 -> {
                val layout = LayoutInflater.from(tagView.context)
                    .inflate(R.layout.st_view_user_info_tag_single_icon, tagView, false)
                val tipsIconView = layout.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                // When imageAddRes is -1 the built-in add drawable is used, so a TagView that
                // never sets it still shows an icon.
                tipsIconView.bindResId(
                    if (tagView.imageAddRes == -1) {
                        R.drawable.icon_user_info_tags_add
                    } else {
                        tagView.imageAddRes
                    }, 0, 0
                )
                (layout.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = ScreenUtils.dpToPx(4f)
                layout
            }
            // team interest tag
            7 -> {
                val layout = LayoutInflater.from(tagView.context)
                    .inflate(R.layout.st_view_find_sen_friends_tag, tagView, false)
                val tipsIconView = layout.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                val tagTextView = layout.findViewById<TextView>(R.id.tv_find_sen_friends_tag)
                // A null or empty iconUrl hides the icon with GONE so it takes no space; otherwise
                // the image is loaded at 12dp by 12dp.
                if (tag.iconUrl.isNullOrEmpty()) {
                    tipsIconView.visibility = View.GONE
                } else {
                    tipsIconView.visibility = View.VISIBLE
                    tipsIconView.bindUrl(
                        tag.iconUrl
                            ?: "", ScreenUtils.dpToPx(12f), ScreenUtils.dpToPx(12f)
                    )
                }

                tagTextView.text = tag.tag ?: ""
                // -1 means no override, so the background from the inflated layout stays.
                if (tagView.tagBackgroundRes != -1) {
                    layout.setBackgroundResource(tagView.tagBackgroundRes)
                }
                tagTextView.setTextColor(tagView.tagTextColor)
                (layout.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = ScreenUtils.dpToPx(4f)
                layout
            }
            // "more" icon only
            5 -> {
                // Unlike the other types, this one gets no top margin, background or text color;
                // TagView.populateTags does not create type 5.
                val layout = LayoutInflater.from(tagView.context)
                    .inflate(R.layout.st_view_user_info_tag_single_icon, tagView, false)
                val tipsIconView = layout.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                tipsIconView.bindResId(R.drawable.st_icon_user_info_tags_more, 0, 0)
                layout
            }
            // add button with text
            4 -> {
                val layout = LayoutInflater.from(tagView.context)
                    .inflate(R.layout.st_view_find_sen_friends_tag, tagView, false)
                val tipsIconView = layout.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                // Small add icon with 2dp padding on each side, tinted below with the text color
                // so icon and label match.
                tipsIconView.bindResId(R.drawable.st_icon_user_info_tags_add_small, 0, 0)
                tipsIconView.setPadding(
                    ScreenUtils.dpToPx(2f),
                    ScreenUtils.dpToPx(2f),
                    ScreenUtils.dpToPx(2f),
                    ScreenUtils.dpToPx(2f)
                )
                val tagTextView = layout.findViewById<TextView>(R.id.tv_find_sen_friends_tag)
                // Fixed label shown when TagView has no tags at all; tag.tag is ignored here.
                tagTextView.text = "添加团标签"
                if (tagView.tagBackgroundRes != -1) {
                    layout.setBackgroundResource(tagView.tagBackgroundRes)
                }
                tagTextView.setTextColor(tagView.tagTextColor)
                tipsIconView.setColorFilter(tagView.tagTextColor)
                (layout.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = ScreenUtils.dpToPx(4f)
                layout
            }
            else -> {
                // Same steps as type 7: optional 12dp icon, text from tag.tag with null shown as
                // empty, optional background override and the text color.
                val layout = LayoutInflater.from(tagView.context)
                    .inflate(R.layout.st_view_find_sen_friends_tag, tagView, false)
                val tipsIconView = layout.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                val tagTextView = layout.findViewById<TextView>(R.id.tv_find_sen_friends_tag)
                if (tag.iconUrl.isNullOrEmpty()) {
                    tipsIconView.visibility = View.GONE
                } else {
                    tipsIconView.visibility = View.VISIBLE
                    tipsIconView.bindUrl(
                        tag.iconUrl
                            ?: "", ScreenUtils.dpToPx(12f), ScreenUtils.dpToPx(12f)
                    )
                }

                tagTextView.text = tag.tag ?: ""
                if (tagView.tagBackgroundRes != -1) {
                    layout.setBackgroundResource(tagView.tagBackgroundRes)
                }
                tagTextView.setTextColor(tagView.tagTextColor)
                (layout.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = ScreenUtils.dpToPx(4f)
                layout
            }
        }

        return itemView
    }
}
