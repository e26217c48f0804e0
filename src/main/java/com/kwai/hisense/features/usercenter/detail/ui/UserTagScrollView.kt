/*
 * Shows a profile's tags as a row of small chips and rebuilds that row each time updateTags is
 * called. The chips go into the inflated content LinearLayout in a fixed order: the timbre tag
 * first, then the user tags, then one action chip that depends on whether the signed-in account
 * owns the profile. Every chip click passes through ClickThrottle and then opens the webview
 * route, either with the tag's own link or with WebUrls.URL_USER_TAG_LIST formatted in "edit" or
 * "view" mode. updateTags stores currentAuthorInfo, and the "more" chip's click reads it later.
 */
package com.kwai.hisense.features.usercenter.detail.ui

import account.AccountManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.sun.hisense.R
import config.SwitchConfig
import com.kwai.sun.hisense.util.util.DisplayUtils

import imageloader.loadImage
import java.util.Locale
import log.ProfileLogger
import module.ModuleCenter
import app.ui.constants.WebUrls

/**
 * 用户标签view
 */
class UserTagScrollView : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr)

    /**
     * Lazy, so the lookup runs on first use, which is after init has inflated uc_view_user_tag
     * into this view.
     */
    private val contentView: LinearLayout by lazy {
        findViewById(R.id.view_content)
    }

    // 是否开启个人资料编辑任务,开启时标签不显示图标
    private val profileEditTaskEnabled =
        ModuleCenter.instance.getService(SwitchConfig::class.java).getValue("enableProfileEditTask", false)

    // 当前展示的用户信息
    private var currentAuthorInfo: AuthorInfo? = null

    /**
     * attachToRoot is true in inflateLayout, so view_content becomes a descendant that contentView
     * can find.
     */
    init {
        inflateLayout()
    }

    /**
     * Hides the view only when the timbre tag text and userTags are both empty. That early return
     * comes before removeAllViews, so chips from an earlier call stay in contentView while the
     * view is hidden.
     */
    fun updateTags(authorInfo: AuthorInfo) {
        currentAuthorInfo = authorInfo
        val tags = authorInfo.userLabelInfo?.timbreTag?.tag
        if (tags.isNullOrEmpty() && authorInfo.userTags.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        // Clearing on each call stops repeated updates from adding the same chips twice.
        visibility = View.VISIBLE
        // 移除tag
        contentView.removeAllViews()
        authorInfo.userLabelInfo?.timbreTag?.let { timbreTag ->
            if (!timbreTag.tag.isNullOrEmpty()) {
                contentView.addView(createTagView(authorInfo, timbreTag, true))
                // Type 1 uses the same log keys that onTagItemClick uses for clicks, so show and
                // click events pair up.
                if (timbreTag.type == 1) {
                    ProfileLogger.logShow("EDIT_TIMBRE")
                } else {
                    ProfileLogger.logShow("TIMBRE_LABEL")
                }
            }
        }
        authorInfo.userTags?.forEach { tag ->
            contentView.addView(createTagView(authorInfo, tag))
        }
        // 设置我的标签
        if (AccountManager.getInstance().getUserId() == authorInfo.id) {
            if (authorInfo.userTags.isNullOrEmpty()) {
                /*不存在标签*/
                contentView.addView(createCreateTagView())
            } else {
                /*存在标签*/
                contentView.addView(createAddTagView())
            }
        } else {
            /*非本人,存在标签时显示更多标签图标*/
            if (!authorInfo.userTags.isNullOrEmpty()) {
                contentView.addView(createMoreTagView())
            }
        }
    }

    /**
     *  自己设置了标签后显示的view
     */
    fun createAddTagView(): View {
        // Reuses the tag chip layout with a fixed 20dp height and no end margin, because it is
        // always the last chip.
        return LayoutInflater.from(context)
            .inflate(R.layout.view_find_sen_friends_tag, this, false).apply {
                // 添加标签
                val tipsIconView: KwaiImageView = findViewById(R.id.iv_find_sen_friends_tag_tips)
                val tipsView: TextView = findViewById(R.id.tv_find_sen_friends_tag)
                tipsIconView.bindResId(R.drawable.icon_user_info_tags_add_small, 0, 0)
                tipsIconView.setPadding(
                    DisplayUtils.dpToPx(2f), DisplayUtils.dpToPx(2f),
                    DisplayUtils.dpToPx(2f), DisplayUtils.dpToPx(2f)
                )
                tipsView.text = "添加标签"
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(20f))
                setOnClickListener {
                    onEditTagsClick(this@UserTagScrollView)
                }
            }
    }

    /**
     *  自己没手动设置标签显示的view
     */
    fun createCreateTagView(): View {
        // The show event is logged when the view is created, so every updateTags call for an owner
        // without tags logs it again.
        return LayoutInflater.from(context)
            .inflate(R.layout.uc_layout_create_tag, this, false).apply {
                setOnClickListener {
                    onSetTagClick(this@UserTagScrollView)
                }
                ProfileLogger.logShow("SET_TAG_BUTTON")
            }
    }

    /*标签view*/
    fun createTagView(
        info: AuthorInfo,
        tag: AuthorInfo.UserTag,
        isTimbre: Boolean = false
    ): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.view_find_sen_friends_tag, this, false).apply {
                val iconView: KwaiImageView = findViewById(R.id.iv_find_sen_friends_tag_tips)
                val tipsView: TextView = findViewById(R.id.tv_find_sen_friends_tag)
                // The icon appears only when iconUrl is set and the switch read at construction is
                // off. Otherwise it is hidden, so the chip holds text only.
                if (!tag.iconUrl.isNullOrEmpty() && !profileEditTaskEnabled) {
                    iconView.visibility = View.VISIBLE
                    loadImage(iconView, tag.iconUrl)
                } else {
                    iconView.visibility = View.GONE
                }
                tipsView.text = tag.tag
                setOnClickListener {
                    onTagItemClick(tag, this@UserTagScrollView, info, isTimbre)
                }
                // The 8dp end margin spaces each tag chip from the next one in the horizontal row.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    DisplayUtils.dpToPx(20f)
                ).apply {
                    marginEnd = DisplayUtils.dpToPx(8f)
                }
            }
    }

    /**
     * A square 20x20dp icon chip that opens the full tag list in view mode.
     */
    fun createMoreTagView(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.view_user_info_tag_single_icon, this, false).apply {
                val iconView: KwaiImageView = findViewById(R.id.iv_find_sen_friends_tag_tips)
                iconView.bindResId(R.drawable.icon_user_info_tags_more, 0, 0)
                layoutParams = LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(20f), DisplayUtils.dpToPx(20f)
                )
                setOnClickListener {
                    onViewTagsClick(this@UserTagScrollView)
                }
            }
    }

    fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.uc_view_user_tag, this, true)
    }

    private fun onTagItemClick(
        tag: AuthorInfo.UserTag,
        tagView: UserTagScrollView,
        authorInfo: AuthorInfo,
        isTimbre: Boolean
    ) {
        // 点击标签跳转至标签详情
        if (ClickThrottle.isFastClick()) {
            return
        }
        // A tag's own linkUrl wins. Otherwise the list URL is formatted with "edit" when the
        // viewer owns the profile and "view" when not, followed by the author id.
        if (!tag.linkUrl.isNullOrEmpty()) {
            ModuleCenter.instance.buildRoute(URL_WEB)
                .putString("web_view_url", tag.linkUrl)
                .navigate(tagView.context)
        } else {
            ModuleCenter.instance.buildRoute(URL_WEB)
                .putString(
                    "web_view_url",
                    String.format(
                        Locale.CHINA,
                        WebUrls.URL_USER_TAG_LIST,
                        if (authorInfo.id == AccountManager.getInstance().getUserId()) "edit" else "view",
                        authorInfo.id
                    )
                )
                .putString("web_view_title", "用户标签")
                .navigate(tagView.context)
        }
        // Timbre chips log by type. Other chips log SET_TAG_BUTTON only for the owner. Nothing is
        // logged when the throttle rejects the click.
        if (isTimbre) {
            ProfileLogger.logClick(if (tag.type == 1) "EDIT_TIMBRE" else "TIMBRE_LABEL")
        } else if (authorInfo.id == AccountManager.getInstance().getUserId()) {
            ProfileLogger.logClick("SET_TAG_BUTTON")
        }
    }

    /*编辑标签*/
    private fun onEditTagsClick(tagView: UserTagScrollView) {
        // 添加标签
        if (ClickThrottle.isFastClick()) {
            return
        }
        // Always formats with the signed-in account's id in edit mode. This chip is only added for
        // the owner, so that id matches the shown profile.
        ModuleCenter.instance.buildRoute(URL_WEB)
            .putString(
                "web_view_url",
                String.format(
                    Locale.CHINA, WebUrls.URL_USER_TAG_LIST, "edit", AccountManager.getInstance()
                        .getUserId()
                )
            )
            .putString("web_view_title", "用户标签")
            .navigate(tagView.context)
    }

    /*设置标签*/
    private fun onSetTagClick(tagView: UserTagScrollView) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        ModuleCenter.instance.buildRoute(URL_WEB)
            .putString(
                "web_view_url",
                String.format(
                    Locale.CHINA, WebUrls.URL_USER_TAG_LIST, "edit", AccountManager.getInstance()
                        .getUserId()
                )
            )
            .putString("web_view_title", "用户标签")
            .navigate(tagView.context)
        ProfileLogger.logClick("SET_TAG_BUTTON")
    }

    /*查看全部 标签*/
    private fun onViewTagsClick(tagView: UserTagScrollView) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // Falls back to the signed-in account's id if updateTags has not stored an author yet.
        ModuleCenter.instance.buildRoute(URL_WEB)
            .putString(
                "web_view_url",
                String.format(
                    Locale.CHINA, WebUrls.URL_USER_TAG_LIST, "view", currentAuthorInfo?.id ?: AccountManager.getInstance()
                        .getUserId()
                )
            )
            .putString("web_view_title", "用户标签")
            .navigate(tagView.context)
    }

    companion object {
        /**
         * Every chip click opens this route, with the URL passed under "web_view_url".
         */
        private const val URL_WEB = "hisense://common/webview"
    }
}
