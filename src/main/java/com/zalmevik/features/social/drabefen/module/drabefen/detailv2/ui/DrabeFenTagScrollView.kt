/*
 * Fills a container inside an inflated tag layout with one child view per tag: interest tags
 * first, then plain text tags, then an optional add entry. setTags and populateTags turn the input
 * into TagModel items, clear the container, and let createTagView inflate and style one view per
 * item type. The color and resource fields are read only while views are built, so set them before
 * populating; changing them later has no effect until the next populate. A click on the container
 * is passed on to onContentClickListener.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detailv2.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.drabefen.module.drabefen.detail.component.tagview.TagModel
import com.zalmevik.framework.common.model.userinfo.TeamInterestTag
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

import display.ScreenUtils

/**
 * <p>
 * 展示团标签（兴趣标签 + 普通标签），可选在末尾追加添加标签入口
 * </p>
 */
class DrabeFenTagScrollView : FrameLayout {

    /**
     * Looked up when the container is clicked, not when the listener is set, so it may be assigned
     * before or after populateTags.
     */
    var onContentClickListener: OnContentClickListener? = null
    /**
     * Applied to tag text for types 7, 4 and the default branch, and also used as the icon tint
     * for type 4.
     */
    @ColorInt
    var tagTextColor:Int = Color.parseColor("#1F2A36")
    /**
     * -1 means unset: the inflated layout keeps its own background.
     */
    @DrawableRes
    var tagBackgroundRes: Int = -1
    /**
     * -1 means unset: type 3 falls back to the built-in add drawable.
     */
    @DrawableRes
    var imageAddRes: Int = -1

    /**
     * Each constructor inflates the layout at once so that contentView can find its container.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Same as populateTags; it just passes the arguments through.
     */
    fun setTags(tags: List<String>, interestTags: List<TeamInterestTag>?, showAddTag: Boolean) {
        populateTags( tags, interestTags, showAddTag)
    }

    /**
     * Example: tags ["a","b"], interestTags null, showAddTag true gives models [0, 0, 3], so two
     * text tags and a trailing icon. With both lists empty and showAddTag true, the result is a
     * single type 4 entry. With both lists empty and showAddTag false, the container is just
     * emptied.
     */
    fun populateTags(tags: List<String>, interestTags: List<TeamInterestTag>?, showAddTag: Boolean) {
        val tagList = mutableListOf<TagModel>()
        // 7：兴趣标签
        interestTags?.forEach {
            tagList.add(TagModel(7).apply {
                tag = it.tag
                iconUrl = it.icon
            })
        }
        // 0：普通文本标签
        tags.forEach {
            tagList.add(TagModel(0).apply {
                tag = it
            })
        }
        // 4：无标签时的带文字添加入口；3：已有标签时的图标添加入口
        if (tagList.isEmpty() && showAddTag) {
            tagList.add(TagModel(4))
        } else if (tagList.isNotEmpty() && showAddTag) {
            tagList.add(TagModel(3))
        }
        // Clearing first means repeated calls replace the tags instead of appending to them.
        contentView.removeAllViews()
        tagList.forEach {
            contentView.addView(createTagView(it))
        }
        // The listener is attached again on every populate, and each time it replaces the previous
        // one.
        contentView.setOnClickListener {
            onContentClickListener?.onClick()
        }
    }

    /**
     * Resolved on first access and then cached. It works only after initView has attached the
     * layout to this view.
     */
    val contentView: LinearLayout by lazy {
        findViewById(R.id.view_content)
    }

    fun initView() {
        // attachToRoot is true, so the inflated layout becomes a child of this frame.
        LayoutInflater.from(context).inflate(R.layout.st_view_team_tag, this, true)
    }

    /**
     * Inflates each view with this frame as the parent but does not attach it, so populateTags can
     * add it to contentView. The model type picks the layout and the binding.
     */
    fun createTagView(tagModel: TagModel): View {
        val convertView: View = when (tagModel.tagType) {
            7 -> {
                LayoutInflater.from(context).inflate(R.layout.st_view_find_sen_friends_tag, this, false).apply {
                        val ivFindSenFriendsTagTips = findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                        val tvFindSenFriendsTag = findViewById<TextView>(R.id.tv_find_sen_friends_tag)
                        // An icon URL that is null or empty hides the icon, so the tag shows its
                        // text only.
                        if (tagModel.iconUrl.isNullOrEmpty()) {
                            ivFindSenFriendsTagTips.visibility = View.GONE
                        } else {
                            ivFindSenFriendsTagTips.visibility = View.VISIBLE
                            // The icon is requested at 16dp by 16dp.
                            ivFindSenFriendsTagTips.bindUrl(tagModel.iconUrl ?: "", ScreenUtils.dpToPx(16f), ScreenUtils.dpToPx(16f))
                        }
                        tvFindSenFriendsTag.text = tagModel.tag ?: ""
                        if (tagBackgroundRes != -1) {
                            setBackgroundResource(tagBackgroundRes)
                        }
                        tvFindSenFriendsTag.setTextColor(tagTextColor)
                        // The 4dp top margin is set on the layout params created during inflation,
                        // before the view is added to the container.
                        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams?
                        layoutParams?.topMargin = ScreenUtils.dpToPx(4f)
                    }
            }
            4 -> {
                LayoutInflater.from(context).inflate(R.layout.st_view_find_sen_friends_tag, this, false).apply {
                        val ivFindSenFriendsTagTips = findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                        val tvFindSenFriendsTag = findViewById<TextView>(R.id.tv_find_sen_friends_tag)
                        // A fixed add drawable plus 2dp padding on each side, then tinted with
                        // tagTextColor so the icon matches the label.
                        ivFindSenFriendsTagTips.bindResId(R.drawable.st_icon_user_info_tags_add_small, 0, 0)
                        ivFindSenFriendsTagTips.setPadding(ScreenUtils.dpToPx(2f), ScreenUtils.dpToPx(2f), ScreenUtils.dpToPx(2f), ScreenUtils.dpToPx(2f))
                        // A fixed label that invites the user to add team tags; the model's tag
                        // text is not used here.
                        tvFindSenFriendsTag.text = "添加团标签"
                        if (tagBackgroundRes != -1) {
                            setBackgroundResource(tagBackgroundRes)
                        }
                        tvFindSenFriendsTag.setTextColor(tagTextColor)
                        ivFindSenFriendsTagTips.setColorFilter(tagTextColor)
                        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams?
                        layoutParams?.topMargin = ScreenUtils.dpToPx(4f)
                    }
            }
            3 -> {
                LayoutInflater.from(context).inflate(R.layout.st_view_user_info_tag_single_icon, this, false).apply {
                        val ivFindSenFriendsTagTips = findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                        // Uses the built-in drawable unless imageAddRes was set.
                        if (imageAddRes == -1) {
                            ivFindSenFriendsTagTips.bindResId(R.drawable.icon_user_info_tags_add, 0, 0)
                        } else {
                            ivFindSenFriendsTagTips.bindResId(imageAddRes, 0, 0)
                        }
                        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams?
                        layoutParams?.topMargin = ScreenUtils.dpToPx(4f)
                    }
            }
            // populateTags never builds type 5, so only a caller passing its own model reaches
            // this branch. It binds a fixed drawable and sets no margin or tint.
            5 -> {
                LayoutInflater.from(context).inflate(R.layout.st_view_user_info_tag_single_icon, this, false).apply {
                    val ivFindSenFriendsTagTips = findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                    ivFindSenFriendsTagTips.bindResId(R.drawable.st_icon_user_info_tags_more, 0, 0)
                }
            }
            else -> {
                // Handles type 0 and any other unmatched type, binding the same way as type 7.
                LayoutInflater.from(context).inflate(R.layout.st_view_find_sen_friends_tag, this, false).apply {
                        val ivFindSenFriendsTagTips = findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                        val tvFindSenFriendsTag = findViewById<TextView>(R.id.tv_find_sen_friends_tag)
                        if (tagModel.iconUrl.isNullOrEmpty()) {
                            ivFindSenFriendsTagTips.visibility = View.GONE
                        } else {
                            ivFindSenFriendsTagTips.visibility = View.VISIBLE
                            ivFindSenFriendsTagTips.bindUrl(tagModel.iconUrl ?: "", ScreenUtils.dpToPx(16f), ScreenUtils.dpToPx(16f))
                        }
                        tvFindSenFriendsTag.text = tagModel.tag ?: ""
                        if (tagBackgroundRes != -1) {
                            setBackgroundResource(tagBackgroundRes)
                        }
                        tvFindSenFriendsTag.setTextColor(tagTextColor)
                        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams?
                        layoutParams?.topMargin = ScreenUtils.dpToPx(4f)
                    }
            }
        }
        return convertView
    }

    /**
     * Has no arguments, so the receiver is not told which tag was tapped.
     */
    interface OnContentClickListener{
        fun onClick()
    }

}
