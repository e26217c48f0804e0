/*
 * Renders a horizontal row of profile tags for one author into the inflated content layout, and
 * can float a one-time guide bubble above one tag. populateTags is the entry point: it decides
 * whether anything is shown, clears the row, appends views in a fixed order and then posts the
 * guide popup until after layout. The integer switch "profileTaskExp" is read again by nearly
 * every builder, and it selects both the layouts and which extra labels appear. Guide throttling
 * is shared through two JSON maps in app preferences: shouldShowGuide reads them and
 * recordGuideShown writes them.
 */
package com.zalmevik.components.user.common.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.CommonInfoLabel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.date.DateUtil
import app.prefs2.AppPreferences
import app.switchconfig.SwitchConfigManagerImpl
import app.ui.constants.WebUrls
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setSolidBackground
import app.process2.ResourcesHelper
import app.util6.ClickThrottle
import app.util6.JsonUtils
import display.ScreenUtils
import utils.StringUtils2
import service.ServiceLocator
import java.util.HashMap
import java.util.Locale

class UserTagScrollView : FrameLayout {
    /**
     * Resolved on first access of contentView. Every constructor inflates the layout before
     * returning, so the lookup finds the inflated child.
     */
    private val contentLazy by lazy { findContentLayout() }
    /**
     * Holds the bubble text from the latest showGuidePopup call so hideGuideViews can hide it
     * later. It stays null until a popup has been attempted.
     */
    private var guideTextView: TextView? = null
    /**
     * Holds the arrow image from the latest popup attempt. It is hidden together with
     * guideTextView.
     */
    private var guideImageView: ImageView? = null
    /**
     * Gates showGuidePopup only. It defaults to false, so callers must enable it before
     * populateTags runs for a guide to appear.
     */
    private var showGuide = false

    /**
     * Exposes the inner LinearLayout that all tag views are added to and cleared from.
     */
    val contentView: LinearLayout
        get() = contentLazy

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflateLayout()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        styleAttr: Int,
    ) : super(context, attributeSet, styleAttr) {
        inflateLayout()
    }

    private fun inflateLayout() {
        // Attaches the inflated layout directly to this FrameLayout, which is why contentView is
        // looked up on this view.
        LayoutInflater.from(context).inflate(R.layout.uc_view_user_tag, this, true)
    }

    private fun findContentLayout() = findViewById<LinearLayout>(R.id.view_content)

    fun setShowGuideView(show: Boolean) {
        // Affects only popups posted after this call, because showGuidePopup reads the flag when
        // it runs.
        showGuide = show
    }

    fun hideGuideViews() {
        // Only hides the views without detaching them. Calling this before any popup attempt does
        // nothing because both fields are still null.
        guideTextView?.visibility = View.GONE
        guideImageView?.visibility = View.GONE
    }

    /**
     * Rebuilds the whole row from authorInfo. Views appear in this order: gender icon, common
     * labels, location, campus (only when the switch is 2), then the timbre tag, the user tags,
     * and finally either a create/add button on the viewer's own profile or a "more" button on
     * someone else's.
     */
    fun populateTags(authorInfo: AuthorInfo) {
        // Missing config yields 0. Only the value 2 enables the extra label sources below.
        val profileTaskExp = SwitchConfigManagerImpl.getInstance().getInt("profileTaskExp", 0)

        // gender 1 is male, 2 is female
        val hasTag = if (profileTaskExp != 2) {
            authorInfo.userLabelInfo?.timbreTag?.tag.isNullOrEmpty().not() ||
                authorInfo.userTags.isNullOrEmpty().not()
        } else {
            authorInfo.userLabelInfo?.timbreTag?.tag.isNullOrEmpty().not() ||
                authorInfo.gender == 1 ||
                authorInfo.gender == 2 ||
                authorInfo.userLabelInfo?.commonInfoLabels.isNullOrEmpty().not() ||
                authorInfo.userLabelInfo?.campusInfo?.name.isNullOrEmpty().not() ||
                authorInfo.locationInfo != null ||
                authorInfo.userTags.isNullOrEmpty().not()
        }
        if (hasTag) {
            visibility = View.VISIBLE
            // Clears earlier tags so repeated calls on a recycled view do not stack duplicates.
            contentView.removeAllViews()

            if (profileTaskExp == 2) {
                if (authorInfo.gender == 1 || authorInfo.gender == 2) {
                    contentView.addView(
                        ImageView(context).apply {
                            setGenderIcon(authorInfo, this)
                            scaleType = ImageView.ScaleType.FIT_XY
                        },
                        LinearLayout.LayoutParams(20.dpToPxRoundedInt(), 20.dpToPxRoundedInt()).apply {
                            marginEnd = if (profileTaskExp == 2) 4.dpToPxRoundedInt() else 8.dpToPxRoundedInt()
                        })
                }
                // A null or empty list skips the loop. Each label becomes its own view in list
                // order.
                if (authorInfo.userLabelInfo?.commonInfoLabels.isNullOrEmpty().not()) {
                    authorInfo.userLabelInfo?.commonInfoLabels?.forEach {
                        contentView.addView(createCommonLabelView(it))
                    }
                }

                createLocationView(authorInfo)?.let {
                    contentView.addView(it)
                }

                createCampusView(authorInfo)?.let {
                    contentView.addView(it)
                }
            }

            // The timbre tag is built with isTimbreTag = true, which changes only the analytics
            // events sent on click. Its type selects the element-show event.
            authorInfo.userLabelInfo?.timbreTag?.let {
                if (it.tag.isNullOrEmpty().not()) {
                    contentView.addView(createTagView(authorInfo, it, true))
                    if (it.type == 1) {
                        KanasReporter.reportElementShow("EDIT_TIMBRE")
                    } else {
                        KanasReporter.reportElementShow("TIMBRE_LABEL")
                    }
                }
            }
            // Reset on every populate call. At most one guide candidate is picked per rebuild.
            var guideText = ""
            var guideTextTag: View? = null
            authorInfo.userTags?.forEach {
                var showGuideText = false
                // Picks the first tag whose guideText is non-empty and still allowed by
                // shouldShowGuide. Later tags with guide text are ignored once guideText is set.
                if (guideText.isNullOrEmpty() && it.guideText.isNullOrEmpty().not() && shouldShowGuide(it.guideText)) {
                    showGuideText = true
                    guideText = it.guideText
                }
                val tagView = createTagView(authorInfo, it)
                if (showGuideText) {
                    guideTextTag = tagView
                }
                contentView.addView(tagView)
            }
            // Compares the logged-in user id with the author id to choose the trailing button. An
            // own profile with no tags gets the larger create view, and one with tags gets the
            // compact add view.
            if (AccountHolder.getUserId() == authorInfo.id) {
                if (authorInfo.userTags.isNullOrEmpty()) {
                    contentView.addView(createCreateTagView())
                } else {
                    var addTagView = createAddTagView()
                    contentView.addView(addTagView)
                }
            } else {
                // Another user's profile gets the "more" button only when they have user tags.
                if (authorInfo.userTags.isNullOrEmpty().not()) {
                    contentView.addView(createMoreTagView(authorInfo.id))
                }
            }

            // Deferred until after layout so the chosen tag has a real window position and width.
            // If it ran immediately, the location would still be unmeasured and the popup would be
            // skipped.
            post {
                showGuidePopup(guideText, guideTextTag)
            }


        } else {
            visibility = View.GONE
        }
    }

    /**
     * Adds an arrow image and a text bubble to the activity's decor view, positioned just above
     * the tag and centred on it. It returns early when there is no candidate, when the guide is
     * disabled, or when the context is not an Activity with a ViewGroup decor.
     */
    private fun showGuidePopup(text: String, tagView: View?) {
        if (tagView == null || text.isNullOrEmpty() || !showGuide) {
            return
        }
        val ctx = context
        val activity = ctx as? Activity
        val decor = activity?.window?.decorView
        val parent = decor as? ViewGroup ?: return
        val location = IntArray(2)
        tagView.getLocationInWindow(location)
        // Clarify invalid location of tagView
        if (location[0] == 0 || location[1] == 0) {
            return
        }
        // The bubble id is searched across the whole window, so a second instance of this view
        // cannot add another bubble while one is attached.
        val existed = parent.findViewById<View>(R.id.text_user_guide_label)
        if (existed != null) {
            return
        }
        // The arrow drawable's intrinsic size drives both the arrow's own box and the vertical
        // offset of the bubble.
        val guidePathImage = ResourcesHelper.getDrawable(R.drawable.user_ic_common_guide_path)
        guidePathImage.setBounds(
            0, 0, guidePathImage.intrinsicWidth, guidePathImage.intrinsicHeight)
        guideImageView = ImageView(ctx)
        guideImageView?.id = R.id.image_user_guide_label
        guideImageView?.layoutParams = MarginLayoutParams(
            guidePathImage.intrinsicWidth,
            guidePathImage.intrinsicHeight
        ).apply {
            // Places the arrow's bottom edge on the tag's top edge and centres it horizontally.
            // Example: a tag at x=100 with width 60 and an arrow 20px wide gives marginStart = 100
            // + 30 - 10 = 120.
            topMargin = location[1] - guidePathImage.intrinsicHeight
            marginStart = location[0] + tagView.width / 2 - guidePathImage.intrinsicWidth / 2
        }
        guideImageView?.setImageDrawable(guidePathImage)
        guideTextView = TextView(ctx).apply {
            this.text = text
            this.id = R.id.text_user_guide_label
            this.textSize = 12f
            this.setTextColor(ResourcesHelper.getColor(R.color.hs_text_main))
            this.setSolidBackground(27.dpToPxRoundedInt(), Color.parseColor("#FFE42C"))
            this.setPadding(16.dpToPxRoundedInt(), 0, 16.dpToPxRoundedInt(), 0)
            this.gravity = Gravity.CENTER
        }

        // Measures the raw text without padding. The 16dp padding on each side is added separately
        // in the checks below.
        val textWidth = guideTextView?.paint?.measureText(text) ?: 0
        // Skips the popup if the bubble's right edge would pass the screen's short side. Example:
        // tag centre 130 plus half text 40 plus 32dp padding must not exceed that width. No
        // preference is recorded in that case.
        if (location[0] + tagView.width / 2 + textWidth.toInt() / 2 + 32.dpToPxRoundedInt() > ScreenUtils.getScreenShortSide()) {
            return
        }

        guideTextView?.layoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ScreenUtils.dpToPx(27f)
        ).apply {
            // Stacks the 27dp-high bubble directly above the arrow.
            topMargin =
                location[1] - ScreenUtils.dpToPx(27f) - guidePathImage.intrinsicHeight
            // Centres the padded bubble on the tag. With centre 130, text width 80 and 16dp
            // padding, marginStart = 130 - 40 - 16dp.
            marginStart =
                location[0] + tagView.width / 2 - textWidth.toInt() / 2 - 16.dpToPxRoundedInt()
        }

        // Counted only once every geometry check has passed, so skipped attempts do not use up the
        // daily or lifetime quota.
        recordGuideShown(text)

        parent.addView(guideImageView)
        parent.addView(guideTextView)
    }

    /**
     * Allows the guide for a given text unless it was already shown today or has been shown three
     * or more times. The key is the guide text itself.
     */
    private fun shouldShowGuide(key: String): Boolean {
        val lastShownDateMap = JsonUtils.fromJsonMap(
            AppPreferences.getInstance().getString(
                "USER_LABEL_GUIDE_POP_DATE",
                ""
            )
        )
        val lastShownCountMap = JsonUtils.fromJsonMap(
            AppPreferences.getInstance().getString(
                "USER_LABEL_GUIDE_POP_COUNT",
                ""
            )
        )

        var shouldShow = true
        // If either stored map parses to null, nothing blocks the guide and it is shown.
        if (lastShownDateMap != null && lastShownCountMap != null) {
            val date = lastShownDateMap[key]
            // The date must match DateUtil.currentDate exactly, so a guide shown yesterday can
            // show again today. Example: a count of "2" still passes, and after the next record it
            // becomes "3" and blocks permanently.
            if ((date.isNullOrEmpty().not() && lastShownDateMap[key] == DateUtil.currentDate()) ||
                StringUtils2.parseInt(lastShownCountMap[key]) >= 3
            ) {
                shouldShow = false
            }
        }
        return shouldShow
    }

    /**
     * Updates both preference maps for the guide text: today's date, and the count incremented by
     * one. Missing maps start as empty HashMaps.
     */
    private fun recordGuideShown(key: String) {
        val lastShownDateMap = JsonUtils.fromJsonMap(
            AppPreferences.getInstance().getString(
                "USER_LABEL_GUIDE_POP_DATE",
                ""
            )
        ) ?: HashMap()
        val lastShownCountMap = JsonUtils.fromJsonMap(
            AppPreferences.getInstance().getString(
                "USER_LABEL_GUIDE_POP_COUNT",
                ""
            )
        ) ?: HashMap()

        lastShownDateMap[key] = DateUtil.currentDate()
        // An absent key is parsed and then incremented. Example: a stored "2" becomes "3", which
        // shouldShowGuide then rejects.
        lastShownCountMap[key] = StringUtils2.parseInt(lastShownCountMap[key]).inc().toString()

        // Both maps are serialised back in full, so entries for other guide texts are kept.
        AppPreferences.getInstance()
            .putString(
                "USER_LABEL_GUIDE_POP_DATE",
                JsonUtils.toJson(lastShownDateMap)
            )
        AppPreferences.getInstance()
            .putString(
                "USER_LABEL_GUIDE_POP_COUNT",
                JsonUtils.toJson(lastShownCountMap)
            )
    }

    /**
     * Inflates one tag chip for either a user tag or the timbre tag. The layout depends on the
     * switch, and the click opens the tag's link or the label page.
     */
    private fun createTagView(
        userInfo: AuthorInfo,
        userTag: AuthorInfo.UserTag,
        isTimbreTag: Boolean = false,
    ): View {
        val profileTaskExp = SwitchConfigManagerImpl.getInstance().getInt("profileTaskExp", 0)
        val tagView =
            LayoutInflater.from(context).inflate(if (profileTaskExp == 2) R.layout.view_find_sen_friends_tag_exp_1 else R.layout.view_find_sen_friends_tag,
                this,
                false)
        val iconImageView = tagView.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
        val textView = tagView.findViewById<TextView>(R.id.tv_find_sen_friends_tag)
        // The remote icon is shown only when the switch is exactly 0. Values 1 and 2 hide it even
        // when iconUrl is set.
        if (userTag.iconUrl.isNullOrEmpty().not() && profileTaskExp == 0) {
            iconImageView.visibility = View.VISIBLE
            iconImageView.bindUrl(userTag.iconUrl)
        } else {
            iconImageView.visibility = View.GONE
        }
        textView.text = userTag.tag
        tagView.setOnClickListener {
            onTagClicked(userTag, this, userInfo, isTimbreTag, it)
        }
        // Fixed 20dp height. The end margin is 4dp when the switch is 2 and 8dp otherwise,
        // matching the other chips.
        tagView.layoutParams =
            LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    ScreenUtils.dpToPx(20f)
                )
                .apply {
                    marginEnd = if (profileTaskExp == 2) 4.dpToPxRoundedInt() else 8.dpToPxRoundedInt()
                }
        return tagView
    }

    /**
     * Handles a tag tap. Rapid taps are dropped, and the click routes to a web view with either
     * the tag's own link or the formatted label page, then reports analytics.
     */
    private fun onTagClicked(
        userTag: AuthorInfo.UserTag,
        it: UserTagScrollView,
        userInfo: AuthorInfo,
        isTimbreTag: Boolean,
        v: View,
    ) {
        if (ClickThrottle.isShortInterval()) {
            return
        }

        // A tag-specific link takes priority. Otherwise the label page opens in "edit" mode for
        // the author's own profile and in "view" mode for others.
        if (userTag.linkUrl.isNullOrEmpty().not()) {
            ServiceLocator.build("hisense://common/webview")
                .withString(
                    "web_view_url",
                    userTag.linkUrl
                )
                .navigate(it.context)
        } else {
            ServiceLocator.build("hisense://common/webview")
                .withString(
                    "web_view_url",
                    String.format(
                        Locale.CHINA,
                        WebUrls.LABEL_URL,
                        if (userInfo.id == AccountHolder.getUserId()) {
                            "edit"
                        } else {
                            "view"
                        },
                        userInfo.id
                    )
                )
                .withString("web_view_title", "用户标签")
                .navigate(it.context)
        }

        // Timbre taps always report, choosing the event by type. Ordinary tags report only on the
        // viewer's own profile.
        if (isTimbreTag) {
            KanasReporter.reportOperationTask(if (userTag.type == 1) "EDIT_TIMBRE" else "TIMBRE_LABEL")
        } else {
            if (userInfo.id == AccountHolder.getUserId()) {
                KanasReporter.reportOperationTask("SET_TAG_BUTTON")
            }
        }
    }

    /**
     * Returns a non-clickable chip reading "province city". It returns null unless locationInfo
     * exists and both fields are non-empty.
     */
    private fun createLocationView(userInfo: AuthorInfo): View? {
        val profileTaskExp = SwitchConfigManagerImpl.getInstance().getInt("profileTaskExp", 0)
        userInfo.locationInfo?.let { locationInfo ->
            if (TextUtils.isEmpty(locationInfo.city).not() && TextUtils.isEmpty(locationInfo.province).not()) {
                val tagView =
                    LayoutInflater.from(context).inflate(if (profileTaskExp == 2) R.layout.view_find_sen_friends_tag_exp_1 else R.layout.view_find_sen_friends_tag,
                        this,
                        false)
                val iconImageView =
                    tagView.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                val textView = tagView.findViewById<TextView>(R.id.tv_find_sen_friends_tag)
                iconImageView.visibility = View.GONE
                textView.text = "${locationInfo.province} ${locationInfo.city}"
                tagView.layoutParams =
                    LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            ScreenUtils.dpToPx(20f)
                        )
                        .apply {
                            marginEnd = if (profileTaskExp == 2) 4.dpToPxRoundedInt() else 8.dpToPxRoundedInt()
                        }
                return tagView
            }
        }
        return null
    }

    /**
     * Returns a chip showing the campus name, or null when campusInfo or its name is missing. A
     * tap opens the campus detail route with the school id.
     */
    private fun createCampusView(userInfo: AuthorInfo): View? {
        val profileTaskExp = SwitchConfigManagerImpl.getInstance().getInt("profileTaskExp", 0)
        userInfo.userLabelInfo?.campusInfo?.let {
            if (it.name.isNullOrEmpty().not()) {
                val tagView =
                    LayoutInflater.from(context).inflate(if (profileTaskExp == 2) R.layout.view_find_sen_friends_tag_exp_1 else R.layout.view_find_sen_friends_tag,
                        this,
                        false)
                val iconImageView =
                    tagView.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
                val textView = tagView.findViewById<TextView>(R.id.tv_find_sen_friends_tag)
                iconImageView.visibility = View.GONE
                textView.text = "${userInfo.locationInfo?.province} ${userInfo.locationInfo?.city}"
                textView.text = userInfo.userLabelInfo?.campusInfo?.name
                // The click handler goes through clickWithTrigger rather than ClickThrottle,
                // unlike the other chips.
                tagView.clickWithTrigger {
                    ServiceLocator.build("hisense://social/campus_detail")
                        .withString(
                            "extra_id",
                            userInfo.userLabelInfo?.campusInfo?.schoolId
                        )
                        .withString(
                            "extra_is_scroll_feed",
                            "0"
                        )
                        .navigate(context)
                }
                tagView.layoutParams =
                    LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            ScreenUtils.dpToPx(20f)
                        )
                        .apply {
                            marginEnd = if (profileTaskExp == 2) 4.dpToPxRoundedInt() else 8.dpToPxRoundedInt()
                        }
                return tagView
            }
        }
        return null
    }

    /**
     * Builds a 20dp square icon button. Its background depends on the switch, and it opens the
     * given user's tag page in view mode.
     */
    private fun createMoreTagView(uid: String): View {
        val profileTaskExp = SwitchConfigManagerImpl.getInstance().getInt("profileTaskExp", 0)
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_user_info_tag_single_icon, this,
                false)
        view.setBackgroundResource(if (profileTaskExp == 2) R.drawable.bg_f1f1f9_corner_fill else R.drawable.shape_93a4bb_stroke_corner10)
        val tagImageView = view.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
        tagImageView.setImageResource(R.drawable.icon_user_info_tags_more)
        view.layoutParams =
            LinearLayout.LayoutParams(
                ScreenUtils.dpToPx(20f),
                ScreenUtils.dpToPx(20f)
            )
        view.setOnClickListener {
            openTagViewer(uid, this, it)
        }
        return view
    }

    /**
     * Shown only on the viewer's own profile when it has no user tags. Building it also sends the
     * element-show event, so every populate call reports again.
     */
    private fun createCreateTagView(): View {
        val profileTaskExp = SwitchConfigManagerImpl.getInstance().getInt("profileTaskExp", 0)
        val view =
            LayoutInflater.from(context).inflate(
                if (profileTaskExp == 2) R.layout.uc_layout_create_tag_exp_1 else R.layout.uc_layout_create_tag,
                this,
                false)
        val addLabelTextView = view.findViewById<TextView>(R.id.text_add_label)
        // Only switch value 2 overrides the text colour and background. Other values keep the
        // layout's defaults.
        if (profileTaskExp == 2) {
            addLabelTextView.setTextColor(Color.parseColor("#1f2a36"))
            view.setBackgroundResource(R.drawable.bg_f1f1f9_corner_fill)
        }
        view.setOnClickListener {
            openTagList(this, it)
        }
        KanasReporter.reportElementShow("SET_TAG_BUTTON")
        return view
    }

    /**
     * Compact add chip that reuses the tag layout with a local add icon. It has no end margin.
     */
    private fun createAddTagView(): View {
        val profileTaskExp = SwitchConfigManagerImpl.getInstance().getInt("profileTaskExp", 0)
        val tagView =
            LayoutInflater.from(context).inflate(if (profileTaskExp == 2) R.layout.view_find_sen_friends_tag_exp_1 else R.layout.view_find_sen_friends_tag,
                this,
                false)
        val iconImageView = tagView.findViewById<KwaiImageView>(R.id.iv_find_sen_friends_tag_tips)
        val textView = tagView.findViewById<TextView>(R.id.tv_find_sen_friends_tag)
        iconImageView.setImageResource(R.drawable.icon_user_info_tags_add_small)
        iconImageView.setPadding(ScreenUtils.dpToPx(2f),
            ScreenUtils.dpToPx(2f),
            ScreenUtils.dpToPx(2f),
            ScreenUtils.dpToPx(2f))
        textView.text = "添加标签"
        tagView.layoutParams =
            LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    ScreenUtils.dpToPx(20f)
                )
        tagView.setOnClickListener {
            openTagEditor(this, it)
        }
        return tagView
    }

    /**
     * Inflates one common label with its icon hidden. It applies server colours and a click action
     * when the label data allows them.
     */
    private fun createCommonLabelView(it: CommonInfoLabel): View {
        val profileTaskExp = SwitchConfigManagerImpl.getInstance().getInt("profileTaskExp", 0)
        val view =
            LayoutInflater.from(context).inflate(if (profileTaskExp == 2) R.layout.layout_view_common_label_exp_1 else R.layout.layout_view_common_label,
                this,
                false)
        view.layoutParams =
            LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    ScreenUtils.dpToPx(20f)
                )
                .apply {
                    marginEnd = if (profileTaskExp == 2) 4.dpToPxRoundedInt() else 8.dpToPxRoundedInt()
                }
        val iconImageView = view.findViewById<KwaiImageView>(R.id.image_icon)
        val labelTextView = view.findViewById<TextView>(R.id.text_content)
        iconImageView.visibility = View.GONE
        labelTextView.text = it.labelName
        // Server-supplied colours are used only for switch value 1. They arrive without "#", which
        // is prepended before parsing.
        if (profileTaskExp == 1) {
            try {
                // If the background colour fails to parse after the text colour has been applied,
                // the text keeps the new colour.
                labelTextView.setTextColor(Color.parseColor("#" + it.fontColor))
                view.setSolidBackground(ScreenUtils.dpToPx(30f),
                    Color.parseColor("#" + it.bgColor))
            } catch (exception: Throwable) {
                // ignore malformed color values
            }
        }
        // A label with disableClick set or an empty linkUrl gets no click listener at all.
        if (it.disableClick || it.linkUrl.isNullOrEmpty()) {
            // do nothing
        } else {
            view.setOnClickListener { v ->
                openLabelLink(it, this, v)
            }
        }
        // Type 0 labels send an element-show event each time the view is built.
        if (it.type == 0) {
            KanasReporter.reportElementShow("EDIT_BASICINF")
        }
        return view
    }

    private fun setGenderIcon(userInfo: AuthorInfo, imageView: ImageView) {
        // Gender 1 and 2 map to the two icons. Any other value hides the view, although
        // populateTags only calls this for 1 or 2.
        when (userInfo.gender) {
            1 -> {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.icon_gender_male_exp_1)
            }

            2 -> {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.icon_gender_female_exp_1)
            }

            else -> {
                imageView.visibility = View.GONE
            }
        }
    }

    /**
     * Opens the label page in view mode for uid. Taps inside the throttle interval are dropped.
     */
    private fun openTagViewer(uid: String, it: UserTagScrollView, v: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }

        ServiceLocator.build("hisense://common/webview")
            .withString(
                "web_view_url",
                String.format(Locale.CHINA, WebUrls.LABEL_URL, "view", uid)
            )
            .withString("web_view_title", "用户标签")
            .navigate(it.context)
    }

    /**
     * Opens the current user's label page in edit mode and reports SET_TAG_BUTTON, but only when
     * the tap passes the throttle.
     */
    private fun openTagList(it: UserTagScrollView, v: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }

        ServiceLocator.build("hisense://common/webview")
            .withString(
                "web_view_url",
                String.format(Locale.CHINA, WebUrls.LABEL_URL, "edit", AccountHolder.getUserId())
            )
            .withString("web_view_title", "用户标签")
            .navigate(it.context)
        KanasReporter.reportOperationTask("SET_TAG_BUTTON")
    }

    /**
     * Routes the label's linkUrl through the generic link route instead of the web view. Type 0
     * labels also report the click.
     */
    private fun openLabelLink(
        labelInfo: CommonInfoLabel,
        it: UserTagScrollView,
        v: View,
    ) {
        if (ClickThrottle.isShortInterval()) {
            return
        }

        ServiceLocator.build("hisense://app/link")
            .withString(
                "router_request_build_uri",
                labelInfo.linkUrl
            )
            .navigate(it.context)
        if (labelInfo.type == 0) {
            KanasReporter.reportOperationTask("EDIT_BASICINF")
        }
    }

    /**
     * Same edit-mode destination as openTagList, but this path sends no analytics event.
     */
    private fun openTagEditor(it: UserTagScrollView, v: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }

        ServiceLocator.build("hisense://common/webview")
            .withString(
                "web_view_url",
                String.format(Locale.CHINA, WebUrls.LABEL_URL, "edit", AccountHolder.getUserId())
            )
            .withString("web_view_title", "用户标签")
            .navigate(it.context)
    }
}
