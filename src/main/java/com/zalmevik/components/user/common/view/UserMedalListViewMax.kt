/*
 * Shows a horizontally scrolling strip of profile tags for one author: editable info labels, a
 * relationship tag, a gender icon, campus and address chips, a team badge and a row of honor
 * medals. The host calls the width and level setters, then bindAuthor, which fills each section
 * from AuthorInfo and sums the team badge and relationship widths to find the width left for
 * medals. Tapping a medal resolves a FragmentActivity, loads the medal detail off the main thread,
 * and then either opens a dialog or follows the returned link. Click handlers live in the
 * companion object and receive the view instance explicitly.
 */
package com.zalmevik.components.user.common.view

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.model.MedalDetailResponse
import com.zalmevik.components.user.common.utils.MedalIconRenderer
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.CommonInfoLabel
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.sun.hisense.R
import display.ScreenUtils
import image.loadImage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import app.feed2.ServiceLocator as MedalServiceLocator
import app.process2.PreferenceHelper
import service.ServiceLocator
import sellaria.DrabeFenNavigator
import app.switchconfig.SwitchConfigManagerImpl
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setSolidBackground
import app.util6.AppContextHolder
import app.util6.ClickThrottle

/**
 * The constructor runs initViews through init, so every lateinit view below is bound before any
 * public method can run.
 */
class UserMedalListViewMax @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily on first bindAuthor, after initViews has inflated the layout that contains
     * it.
     */
    private val layoutEditInfo by lazy {
        (findViewById<LinearLayout>(R.id.layout_edit_info))
    }

    private lateinit var textRelationship: TextView
    private lateinit var imageGender: ImageView
    private lateinit var activityTagListView: LinearLayout
    private var layoutMyTeam: View? = null
    private var viewMyTeamBackground: View? = null
    private var imageMyTeamLevel: KwaiImageView? = null
    private var textMyTeamName: TextView? = null
    private var textAddress: TextView? = null
    private var layoutAddress: View? = null
    private var textCampus: TextView? = null
    private var layoutCampus: View? = null
    /**
     * Starts at LEVEL_NONE, so the relationship tag stays hidden until setRelationshipTagShowLevel
     * is called with LEVEL_ONE or LEVEL_TWO.
     */
    private var relationshipTagShowLevel: Int = LEVEL_NONE
    /**
     * A value of 0 or less makes bindAuthor pass a remaining width of 0 to the medal renderer.
     */
    private var limitedWidth = 0
    /**
     * Set only on the first medal request and never replaced, so later requests reuse that first
     * activity. The weak reference does not keep the activity from being collected.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    /**
     * Read once per instance; a value of 2 selects the alternative layout in initViews.
     */
    private val profileTaskExpMode: Int =
        SwitchConfigManagerImpl.getInstance().getInt("profileTaskExp", 0)
    /**
     * Sent as the origin extra when the team badge opens its detail page.
     */
    var drabeFenFrom: String = ""

    init {
        initViews(context)
    }

    @SuppressLint("SetTextI18n")
    fun bindAuthor(
        authorInfo: AuthorInfo,
        dialogMode: Int,
        from: String,
        showGender: Boolean,
        showLabels: Boolean,
        showCampus: Boolean,
        showAddress: Boolean,
        textSmall: Boolean
    ) {

        // Labels appear only when the list is non-empty and showLabels is true. The container is
        // cleared first so that rebinding does not stack a second copy of the labels.
        if (!authorInfo.userLabelInfo?.commonInfoLabels.isNullOrEmpty() && showLabels) {
            layoutEditInfo.visibility = View.VISIBLE
            layoutEditInfo.removeAllViews()
            authorInfo.userLabelInfo?.commonInfoLabels?.forEach {
                val view = createLabelView(it)
                layoutEditInfo.addView(view)
            }

        } else {
            layoutEditInfo.visibility = View.GONE
        }

        // Each branch both shows or hides the tag and yields its fixed width in pixels. Special
        // follow is checked before mutual follow, so it wins when both hold.
        val relationshipWidth = when (relationshipTagShowLevel) {
            LEVEL_ONE -> {
                when {
                    authorInfo.specialFollow -> {
                        textRelationship.text = "特别关注"
                        textRelationship.visibility = View.VISIBLE
                        56.dpToPxRoundedInt()
                    }

                    authorInfo.hasMutualFollowed() -> {
                        textRelationship.text = "好友"
                        textRelationship.visibility = View.VISIBLE
                        32.dpToPxRoundedInt()
                    }

                    // Only LEVEL_ONE adds the one-way follow tag, and never when the author is the
                    // signed-in user.
                    authorInfo.hasFollowed() && !isCurrentUser(authorInfo.getId()) -> {
                        textRelationship.text = "你的关注"
                        textRelationship.visibility = View.VISIBLE
                        56.dpToPxRoundedInt()
                    }

                    else -> {
                        textRelationship.visibility = View.GONE
                        0
                    }
                }
            }

            LEVEL_TWO -> {
                when {
                    authorInfo.specialFollow -> {
                        textRelationship.text = "特别关注"
                        textRelationship.visibility = View.VISIBLE
                        56.dpToPxRoundedInt()
                    }

                    authorInfo.hasMutualFollowed() -> {
                        textRelationship.text = "好友"
                        textRelationship.visibility = View.VISIBLE
                        32.dpToPxRoundedInt()
                    }

                    else -> {
                        textRelationship.visibility = View.GONE
                        0
                    }
                }
            }

            else -> {
                textRelationship.visibility = View.GONE
                0
            }
        }

        if (showGender) {
            updateGender(authorInfo)
        } else {
            imageGender.visibility = View.GONE
        }

        if (showCampus) {
            // A null campus object, a null name and an empty name all hide the campus chip.
            if (authorInfo.userLabelInfo?.campusInfo?.getName().isNullOrEmpty()) {
                layoutCampus?.visibility = View.GONE
            } else {
                layoutCampus?.visibility = View.VISIBLE
                textCampus?.text = authorInfo.userLabelInfo?.campusInfo?.getName()
                layoutCampus?.clickWithTrigger {
                    openCampusDetail(authorInfo, this, it)
                }
            }
        } else {
            layoutCampus?.visibility = View.GONE
        }

        //地址
        val locationInfo = authorInfo.locationInfo
        // The address shows only in dialogMode 1 and only when city or province is non-empty. A
        // missing half becomes an empty string, leaving a leading or trailing space around the
        // separator.
        if (dialogMode == 1 && showAddress && locationInfo != null && (!TextUtils.isEmpty(
                locationInfo.getCity()
            ) || !TextUtils.isEmpty(authorInfo.locationInfo.getProvince()))
        ) {
            layoutAddress?.visibility = View.VISIBLE
            textAddress?.text =
                authorInfo.locationInfo.getProvince().orEmpty() + " " + authorInfo.locationInfo.getCity().orEmpty()
        } else {
            layoutAddress?.visibility = View.GONE
        }

        // Level tips such as the captain suffix appear only in dialogModes 1 and 3. The call also
        // sets the badge's visibility and click handler as a side effect.
        val teamWidth = measureTeamNameWidth(
            authorInfo.getDrabeFenInfo(), dialogMode == 1 || dialogMode == 3, dialogMode
        )

        val currentWidth = teamWidth + relationshipWidth
        // In debuggable builds with this preference on, limitedWidth becomes 9999 and stays that
        // way for later binds on this instance.
        val debugAllTagEnable = AppContextHolder.isDebuggable() &&
                PreferenceHelper.getBoolean(
                    context,
                    "debug_all_tag_switch",
                    false
                )
        if (debugAllTagEnable) {
            limitedWidth = 9999
        }
        // Medals get whatever width the team badge and relationship tag leave. For example, a
        // limit of 600, a team width of 200 and a relationship width of 168 leave 232. The result
        // can be negative when the tags already exceed the limit.
        val remainWidth = if (limitedWidth > 0) limitedWidth - currentWidth else 0
        // Icons are 14 dp high in small-text mode and 16 dp otherwise, converted to pixels. The
        // lambda receives the tapped medal's id.
        MedalIconRenderer.renderIcons(
            activityTagListView,
            ScreenUtils.dpToPx((if (textSmall) 14 else 16).toFloat()),
            remainWidth,
            ArrayList<IconInfo>().apply {
                addAll(
                    authorInfo.userLabelInfo?.userHonorMedal ?: ArrayList()
                )
            }) { name ->
            onMedalSelected(this, authorInfo, from, name)
        }
    }

    /**
     * Builds one info label chip: an optional icon, text and colors taken from the label, with a
     * click-through only when the label allows it.
     */
    private fun createLabelView(label: CommonInfoLabel): View {
        // Inflating with this view as the parent but without attaching it; the layout params are
        // replaced right after with a fixed 14 dp height and a 2 dp end margin.
        val layoutView = LayoutInflater.from(context)
            .inflate(R.layout.layout_view_common_label, this, false)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(14f)
        ).apply {
            marginEnd = 2.dpToPxRoundedInt()
        }
        layoutView.layoutParams = layoutParams

        val icon = layoutView.findViewById<KwaiImageView>(R.id.image_icon)
        val text = layoutView.findViewById<TextView>(R.id.text_content)
        if (label.iconUrl.isNullOrEmpty()) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            icon.loadImage(label.iconUrl)
        }
        text.text = label.labelName

        // The text color is parsed first, so an invalid fontColor also skips the background. A bad
        // color value leaves the inflated defaults in place rather than failing the bind.
        try {
            text.setTextColor(Color.parseColor("#${label.fontColor}"))
            layoutView.setSolidBackground(
                radius = ScreenUtils.dpToPx(30f),
                color = Color.parseColor("#${label.bgColor}")
            )
        } catch (ignored: Throwable) {
        }

        if (!label.disableClick && !label.linkUrl.isNullOrEmpty()) {
            layoutView.setOnClickListener { onEditLabelClick(label, this, it) }
        }

        // Reports a show event every time a type 0 label is created, including on each rebind.
        if (label.type == 0) {
            KanasReporter.reportElementShow("EDIT_BASICINF")
        }
        return layoutView
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Resolves a FragmentActivity in three steps: the context itself, then the base of a single
     * ContextWrapper, then the current activity from HisenseActivityManager. Without one, nothing
     * is reported or requested.
     */
    private fun requestMedalDetail(medalId: String, userId: String, from: String) {
        val context = this.context
        val activity = when {
            context is FragmentActivity -> context
            context is ContextWrapper && context.baseContext is FragmentActivity -> context.baseContext as FragmentActivity
            else -> HisenseActivityManager.getCurrentActivity() as? FragmentActivity
        }
        if (activity == null) {
            return
        }
        if (activityRef == null) {
            activityRef = WeakReference(activity)
        }
        KanasReporter.reportOperationTaskWithParams("MEDAL_CLICK",
            Bundle().apply {
                putString("medal_id", medalId)
            })

        // The request runs on the io scheduler and its result is delivered on the main thread.
        // Errors are dropped silently, so a failed load shows nothing.
        MedalServiceLocator.getService().getMedalDetail(userId, medalId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                onMedalDetailLoaded(
                    this,
                    medalId,
                    userId,
                    response
                )
            }, { ignoreError(it) })
    }

    /**
     * Pads only the right edge of the child at index 0, and does nothing before that child exists.
     */
    fun setContentPadding(padding: Int) {
        if (childCount > 0) {
            getChildAt(0).setPadding(0, 0, padding, 0)
        }
    }

    fun setLimitedWidth(width: Int) {
        limitedWidth = width
    }

    fun setRelationshipTagShowLevel(level: Int) {
        relationshipTagShowLevel = level
    }

    /**
     * Gender 1 shows the male icon and 2 the female icon. Any other value hides the icon.
     */
    internal fun updateGender(authorInfo: AuthorInfo) {
        val gender = authorInfo.getGender()
        if (gender == 1) {
            imageGender.visibility = View.VISIBLE
            imageGender.setImageResource(R.drawable.icon_gender_male)
        } else if (gender == 2) {
            imageGender.visibility = View.VISIBLE
            imageGender.setImageResource(R.drawable.icon_gender_female)
        } else {
            imageGender.visibility = View.GONE
        }
    }

    /**
     * Fills the team badge and returns its width in pixels: the measured text width plus 24 dp of
     * padding. The result is 0 when the badge is hidden because either selfInfo or levelInfo is
     * missing.
     */
    internal fun measureTeamNameWidth(
        drabeFenInfo: AuthorDrabeFenInfo?,
        showLevelTip: Boolean,
        dialogMode: Int
    ): Int {
        var teamWidth = 0

        val selfInfo = drabeFenInfo?.selfInfo
        val levelInfo = drabeFenInfo?.levelInfo

        if (selfInfo == null || levelInfo == null) {
            layoutMyTeam?.visibility = View.GONE
        } else {
            layoutMyTeam?.visibility = View.VISIBLE
            levelInfo.let { level ->
                imageMyTeamLevel?.I(level.levelIcon)
                // The background color is parsed before the text color, so an invalid
                // levelBackColor also leaves the text color unchanged.
                try {
                    viewMyTeamBackground?.setSolidBackground(
                        radius = 8.dpToPxRoundedInt(),
                        color = Color.parseColor("#${level.levelBackColor}")
                    )
                    textMyTeamName?.setTextColor(Color.parseColor("#${level.levelColor}"))
                } catch (ignored: Throwable) {
                }
            }

            // Names are cut to 5 characters with level tips and 7 without. The vice captain and
            // member tag branches pre-decrement this once, to 4 or 6. For example, a 10-character
            // name with tips becomes its first 5 characters plus an ellipsis for a captain, or its
            // first 4 for a vice captain, followed by the role suffix.
            var maxLength = if (showLevelTip) 5 else 7

            when {
                selfInfo.captain -> {
                    val displayName =
                        if (drabeFenInfo.name.length > maxLength) {
                            "${
                                drabeFenInfo.name.substring(
                                    0,
                                    maxLength
                                )
                            }…"
                        } else {
                            drabeFenInfo.name
                        }
                    textMyTeamName?.text =
                        "$displayName${if (showLevelTip) "·团长" else ""}"
                }

                selfInfo.viceCaptain -> {
                    val displayName =
                        if (drabeFenInfo.name.length > --maxLength) "${
                            drabeFenInfo.name.substring(
                                0,
                                maxLength
                            )
                        }…" else {
                            drabeFenInfo.name
                        }
                    textMyTeamName?.text = "$displayName${(if (showLevelTip) "·副团长" else "")}"
                }

                // Reached only when the member is neither captain nor vice captain. The tag itself
                // becomes the suffix when tips are shown.
                !TextUtils.isEmpty(selfInfo.memberTag) -> {
                    val displayName = if (drabeFenInfo.name.length > --maxLength) "${
                        drabeFenInfo.name.substring(
                            0,
                            maxLength
                        )
                    }…" else {
                        drabeFenInfo.name
                    }
                    textMyTeamName?.text =
                        "$displayName${if (showLevelTip) "·" + drabeFenInfo.selfInfo.memberTag else ""}"
                }

                else -> {
                    // Without a role or tag, the limit is always 7 and no suffix is added,
                    // whatever showLevelTip is.
                    textMyTeamName?.text = if (drabeFenInfo.name.length > 7) {
                        "${drabeFenInfo.name.substring(0, 7)}…"
                    } else {
                        drabeFenInfo.name
                    }
                }
            }

            layoutMyTeam?.clickWithTrigger {
                onTeamClick(drabeFenInfo, this, it)
            }
            // Measures the final text, ellipsis and suffix included, with the TextView's own
            // paint, so the width matches what is drawn.
            val textWidth = textMyTeamName?.text?.toString()?.let {
                textMyTeamName?.paint?.measureText(it)?.toInt() ?: 0
            } ?: 0

            val padding = 24.dpToPxRoundedInt()
            teamWidth = textWidth + padding
        }
        return teamWidth
    }

    private fun initViews(context: Context) {
        // Turns off overscroll glow and adds a 30-pixel fading edge at the scroll ends before the
        // content layout is inflated into this view.
        overScrollMode = OVER_SCROLL_NEVER
        isHorizontalFadingEdgeEnabled = true
        setFadingEdgeLength(30)
        LayoutInflater.from(context).inflate(
            when (profileTaskExpMode) {
                2 -> R.layout.common_view_user_medal_exp_1
                else -> R.layout.common_view_user_medal
            },
            this, true
        )

        textRelationship = findViewById(R.id.text_relationship)
        imageGender = findViewById(R.id.image_gender)
        layoutAddress = findViewById(R.id.ll_address)
        textAddress = findViewById(R.id.tv_address)
        layoutCampus = findViewById(R.id.ll_campus)
        textCampus = findViewById(R.id.tv_campus)
        activityTagListView = findViewById(R.id.list_activity_tag)
        layoutMyTeam = findViewById(R.id.layout_my_team)
        viewMyTeamBackground = findViewById(R.id.view_my_team_background)
        imageMyTeamLevel = findViewById(R.id.image_my_team_level)
        textMyTeamName = findViewById(R.id.text_my_team_name)
    }

    /**
     * Returns false for guests or an empty id, and otherwise compares with the signed-in user's
     * id.
     */
    private fun isCurrentUser(otherUserId: String): Boolean {
        if (ServiceLocator.getService(UserProfileProvider::class.java).isMember() &&
            !TextUtils.isEmpty(otherUserId)
        ) {
            return otherUserId == ServiceLocator.getService(UserProfileProvider::class.java)
                .getCurrentUserId()
        }
        return false
    }

    companion object {

        const val WEALTH_DETAIL_URL = "imv://common/wealth_detail"

        /**
         * Only LEVEL_ONE and LEVEL_TWO are read by bindAuthor; every other value hides the
         * relationship tag.
         */
        const val LEVEL_ONE: Int = 1
        const val LEVEL_TWO: Int = 2
        const val LEVEL_THREE: Int = 3
        const val LEVEL_FOUR: Int = 4
        const val LEVEL_NONE: Int = 0

        const val LEVEL_FIRST_ITEM = 1
        const val LEVEL_LAST_ITEM = 2

        private fun openCampusDetail(
            authorInfo: AuthorInfo, listView: UserMedalListViewMax, v: View
        ) {
            // Opens the campus detail page with the school id and a scroll flag of "0".
            ServiceLocator.build("hisense://social/campus_detail")
                .putExtra("extra_id", authorInfo.userLabelInfo?.campusInfo?.getSchoolId())
                .putExtra("extra_is_scroll_feed", "0")
                .start(listView.context)
        }

        private fun onMedalSelected(
            listView: UserMedalListViewMax,
            authorInfo: AuthorInfo,
            from: String,
            medalId: String
        ) {
            // Medal taps with an empty id are ignored. A null author id is sent as an empty
            // string.
            if (medalId.isNotEmpty()) {
                listView.requestMedalDetail(
                    medalId,
                    authorInfo.getId().orEmpty(), from
                )
            }
        }

        private fun onEditLabelClick(label: CommonInfoLabel, listView: UserMedalListViewMax, v: View) {
            // Quick repeat taps are dropped by ClickThrottle before any navigation or reporting.
            if (ClickThrottle.isShortInterval()) {
                return
            }
            ServiceLocator.build("hisense://app/link")
                .putExtra("router_request_build_uri", label.linkUrl)
                .start(listView.context)
            // Only type 0 labels report a click, matching the show event sent when the label was
            // created.
            if (label.type == 0) {
                KanasReporter.reportOperationTask("EDIT_BASICINF")
            }
        }

        private fun onTeamClick(
            drabeFenInfo: AuthorDrabeFenInfo,
            listView: UserMedalListViewMax,
            v: View
        ) {
            // Opens the team detail scheme with the band id and the host-supplied origin, then
            // reports the tap with the team name.
            ServiceLocator.build(
                DrabeFenNavigator.getDetailSchemeUrl()
            )
                .putExtra("extra_id", drabeFenInfo.bandId)
                .putExtra("extra_from", listView.drabeFenFrom)
                .start(listView.context)
            KanasReporter.reportOperationTaskWithParams(
                "OBVEREX_TAG_BUTTON",
                android.os.Bundle().apply {
                    putString("obverex_name", drabeFenInfo.name)
                })
        }

        /**
         * Runs when the medal detail dialog invokes its callback, and shows the medal and user ids
         * as a toast.
         */
        private fun showMedalToast(medalId: String, userId: String) {
            ToastUtil.showToast("$medalId via $userId")
        }

        private fun onMedalDetailLoaded(
            listView: UserMedalListViewMax,
            medalId: String,
            userId: String,
            response: MedalDetailResponse
        ) {
            // Stops if the stored activity has been collected, because the dialog and navigation
            // both need a live activity.
            val activity = listView.activityRef?.get() ?: return
            // Without a jump link, a dialog opens only when the response carries a medal name;
            // otherwise the tap has no visible effect.
            if (response.jumpLink.isNullOrEmpty()) {
                if (!response.honorMedalName.isNullOrEmpty()) {
                    MedalDetailDialog(activity) {
                        showMedalToast(medalId, userId)
                    }.bind(response).show()
                }
            } else {
                // The wealth detail link is not followed inside an activity whose simple class
                // name is "LiveRoomActivity"; a toast message keyed "room_label" is shown there
                // instead.
                if (response.jumpLink == WEALTH_DETAIL_URL && activity.javaClass.simpleName == "LiveRoomActivity") {
                    ServiceLocator.getService(AppFeatureApi::class.java)
                        .showToastMessage(activity, "room_label")
                } else {
                    ServiceLocator.build("hisense://app/link")
                        .putExtra("router_request_build_uri", response.jumpLink)
                        .start(activity)
                }
            }
        }

        /**
         * The error consumer for the medal detail request; it discards the throwable.
         */
        private fun ignoreError(e: Throwable) = Unit

    }
}
