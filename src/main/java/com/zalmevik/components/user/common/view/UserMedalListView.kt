/*
 * A horizontally scrolling row that shows one author's info labels, relationship label, gender
 * icon, campus, location, team badge and honor medal icons. bindAuthorInfo does all the binding,
 * and bindFollowerView, bindFriendView and bindUserTags call it with fixed modes.
 * setRelationshipTagShowLevel and setLimitedWidth only store values that bindAuthorInfo reads, so
 * they take effect on the next bind. During a bind, headLength adds up the pixel widths of the
 * relationship label and the team badge. That total is subtracted from limitedWidth to give the
 * medal renderer the width that is left. Tapping a medal fetches its details in the background,
 * then shows a dialog or opens a link.
 */
package com.zalmevik.components.user.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.utils.MedalIconRenderer
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.CommonInfoLabel
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.sun.hisense.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import display.ScreenUtils
import app.feed2.ServiceLocator as MedalServiceLocator
import app.image.ImageLoader
import app.process2.PreferenceHelper
import service.ServiceLocator
import sellaria.DrabeFenNavigator
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setSolidBackground
import app.util6.AppContextHolder
import app.util6.ClickThrottle

/**
 * 用户关系、性别、团队及勋章标签列表, 横向滚动
 */
class UserMedalListView : HorizontalScrollView {

    /**
     * Every constructor ends in the three-argument one, so initView runs exactly once whichever
     * constructor the inflater or caller uses.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
        // Must finish before any bind method is called, because the lateinit views are assigned
        // only inside initView.
        initView(context)
    }

    private lateinit var textRelationship: TextView
    private lateinit var textMemberFriend: TextView
    private lateinit var imageGender: ImageView

    /**
     * The lookup is lazy and happens on first access, which comes after initView has inflated the
     * layout that holds this view.
     */
    private val layoutEditInfo by lazy { findViewById<LinearLayout>(R.id.layout_edit_info) }

    // 我的团队
    private var myTeamLayout: View? = null
    /**
     * The team views are nullable and are only touched by bindDrabeFen, which uses safe calls
     * throughout.
     */
    private var myTeamBackground: View? = null

    private var myTeamLevelIcon: KwaiImageView? = null
    private var myTeamNameText: TextView? = null


    private var addressText: TextView? = null
    private var addressLayout: View? = null
    private var campusText: TextView? = null
    private var campusLayout: View? = null
    /**
     * Container that MedalIconRenderer fills with the honor medal icons.
     */
    private lateinit var mActivityTagListView: LinearLayout

    // 关系标签的显示级别
    private var relationshipTagShowLevel = 0

    /**
     * Sent as extra_from when the team badge is tapped. bindAuthorInfo writes it only while it is
     * still empty.
     */
    var drabeFenFrom = ""

    /**
     * Pixel budget for the whole row. A value of 0 means no limit, and in that case 0 is passed to
     * the medal renderer.
     */
    private var limitedWidth = 0
    private fun initView(context: Context) {
        overScrollMode = View.OVER_SCROLL_NEVER
        isHorizontalFadingEdgeEnabled = true
        // The fade length is given in raw pixels, not dp.
        setFadingEdgeLength(30)
        // With attachToRoot set to true, the inflated layout becomes this scroll view's only
        // child, and setContentPadding depends on that as child 0.
        LayoutInflater.from(context).inflate(R.layout.common_view_user_medal, this, true)
        textRelationship = findViewById<TextView>(R.id.text_relationship)
        textMemberFriend = findViewById<TextView>(R.id.text_member_friend)
        imageGender = findViewById<ImageView>(R.id.image_gender)

        addressLayout = findViewById(R.id.ll_address)
        addressText = findViewById(R.id.tv_address)
        campusLayout = findViewById(R.id.ll_campus)
        campusText = findViewById(R.id.tv_campus)

        // 标签
        mActivityTagListView = findViewById(R.id.list_activity_tag)
        myTeamLayout = findViewById(R.id.layout_my_team)
        myTeamBackground = findViewById(R.id.view_my_team_background)
        myTeamLevelIcon = findViewById(R.id.image_my_team_level)
        myTeamNameText = findViewById(R.id.text_my_team_name)

    }

    /**
     * 是否自己
     * @param userId 用户的id
     */
    private fun isCurrentUser(userId: String): Boolean {
        // Returns true only when the provider reports membership and the id equals the current
        // user id. An empty id always gives false.
        if (ServiceLocator.getService(UserProfileProvider::class.java).isMember()) {
            if (TextUtils.isEmpty(userId)) return false
            return userId == ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()
        }
        return false
    }

    /**
     * 绑定用户信息，showMode 为要显示的布局模式
     */
    @SuppressLint("SetTextI18n")
    fun bindAuthorInfo(
        authorInfo: AuthorInfo,
        showMode: Int,
        from: String = "",
        showGender: Boolean = true,
        showEditInfo: Boolean = true,
        showCampus: Boolean = false,
        showLocation: Boolean = true,
        isSmallMedalSize: Boolean = true,
        showTeamInfo: Boolean = true,
    ) {
        // Only an empty drabeFenFrom is filled, so a value set from outside or by an earlier bind
        // is kept.
        if (drabeFenFrom.isEmpty()) drabeFenFrom = from

        // 可编辑信息
        if (authorInfo.userLabelInfo?.commonInfoLabels.isNullOrEmpty().not() && showEditInfo) {
            // The views are cleared and rebuilt on every bind, so binding the same view again does
            // not pile up duplicate labels.
            layoutEditInfo.visibility = View.VISIBLE
            layoutEditInfo.removeAllViews()
            authorInfo.userLabelInfo?.commonInfoLabels?.forEach {
                layoutEditInfo.addView(createLabelView(it))
            }
        } else {
            layoutEditInfo.visibility = View.GONE
        }
        // Pixels already used by leading items. It is later taken away from limitedWidth to size
        // the medal area.
        var headLength = 0
        // The relationship label's width is not measured. Each label text adds a fixed dp value:
        // 56 for the longer labels and 32 for the friend label.
        headLength += when (relationshipTagShowLevel) {
            RELATIONSHIP_TAG_LEVEL_1 -> {
                // 特别关注、好友、你的关注
                if (authorInfo.specialFollow) {
                    textRelationship.text = "特别关注"
                    textRelationship.visibility = View.VISIBLE
                    56.dpToPxRoundedInt()
                } else if (authorInfo.hasMutualFollowed()) {
                    textRelationship.text = "好友"
                    textRelationship.visibility = View.VISIBLE
                    32.dpToPxRoundedInt()
                } else if (authorInfo.hasFollowed() && !isCurrentUser(authorInfo.id)) {
                    textRelationship.text = "你的关注"
                    textRelationship.visibility = View.VISIBLE
                    56.dpToPxRoundedInt()
                } else {
                    textRelationship.visibility = View.GONE
                    0
                }
            }
            // Level 2 shows only the special-follow and friend labels. A plain follow shows
            // nothing.
            RELATIONSHIP_TAG_LEVEL_2 -> {
                // 特别关注，好友（有不显示）
                if (authorInfo.specialFollow) {
                    textRelationship.text = "特别关注"
                    textRelationship.visibility = View.VISIBLE
                    56.dpToPxRoundedInt()
                } else if (authorInfo.hasMutualFollowed()) {
                    textRelationship.text = "好友"
                    textRelationship.visibility = View.VISIBLE
                    32.dpToPxRoundedInt()
                } else {
                    textRelationship.visibility = View.GONE
                    0
                }
            }
            else -> {
                // Any other level, including the default 0, hides the label and adds no width.
                textRelationship.visibility = View.GONE
                0
            }
        }

        if (showGender) {
            // When gender is not shown, the icon is set to GONE rather than left as it was from an
            // earlier bind.
            bindGender(authorInfo)
        } else imageGender.visibility = View.GONE

        if (showCampus) {
            // A null or empty campus name hides the layout. The click route with schoolId is
            // attached only when the name is present.
            if (authorInfo.userLabelInfo?.campusInfo?.name.isNullOrEmpty()) {
                campusLayout?.visibility = View.GONE
            } else {
                campusLayout?.visibility = View.VISIBLE
                campusText?.text = authorInfo.userLabelInfo?.campusInfo?.name
                campusLayout?.clickWithTrigger {
                    (ServiceLocator.route("hisense://social/campus_detail")
                        .withParam(
                            "extra_id",
                            authorInfo.userLabelInfo?.campusInfo?.schoolId
                        )
                        .withParam("extra_is_scroll_feed", "0")
                        .start(context))
                }
            }
        } else {
            campusLayout?.visibility = View.GONE
        }
        // 设置地址
        val loc = authorInfo.locationInfo
        // Location appears only in SHOW_MODE_1 with showLocation on and at least one of city or
        // province present. A missing part becomes an empty string, so a null city gives the
        // province followed by a trailing space.
        if (showMode == SHOW_MODE_1 && showLocation && loc != null && (!TextUtils.isEmpty(
                loc.city
            ) || !TextUtils.isEmpty(loc.province))
        ) {
            addressLayout?.visibility = View.VISIBLE
            addressText?.text = "${loc.province.orEmpty()} ${loc.city.orEmpty()}"
        } else {
            addressLayout?.visibility = View.GONE
        }

        if (showTeamInfo) {
            // The team suffix is requested only for SHOW_MODE_1 and SHOW_MODE_3. The returned
            // badge width adds to headLength.
            headLength += bindDrabeFen(authorInfo.drabeFenInfo, showMode == SHOW_MODE_1 || showMode == SHOW_MODE_3, showMode)
        }
        // 调试开关打开时放宽宽度限制
        if (AppContextHolder.isDebuggable() && PreferenceHelper.getBoolean(context, "debug_all_tag_switch", false)) {
            // This overwrites the field itself, so the relaxed limit stays for every later bind of
            // this view.
            limitedWidth = 9999
        }
        // 角标
        MedalIconRenderer.renderIcons(
            mActivityTagListView,
            ScreenUtils.dpToPx(if (isSmallMedalSize) 14F else 16F),
            if (limitedWidth > 0) {
                // Example: limitedWidth 600px, a friend label of 32dp at density 3 (96px) and a
                // badge of 192px leave 600 − 96 − 192 = 312px for medals.
                limitedWidth - headLength
            } else 0,
            arrayListOf<IconInfo>().apply {
                // The medals are copied into a new list, and a null medal list becomes an empty
                // one.
                addAll(authorInfo.userLabelInfo?.userHonorMedal ?: arrayListOf())
            },
        ) { tagId ->
            if (tagId.isNotEmpty()) {
                // An empty tag id means no detail page is opened. A missing author id is passed as
                // an empty string.
                openMedalDetail(tagId, authorInfo.id ?: "", from)
            }
        }
    }

    private fun bindGender(authorInfo: AuthorInfo) {
        // Gender values 1 and 2 pick the two drawables. Any other value hides the icon.
        when (authorInfo.gender) {
            1 -> {
                imageGender.visibility = View.VISIBLE
                imageGender.setImageResource(R.drawable.icon_gender_male)
            }
            2 -> {
                imageGender.visibility = View.VISIBLE
                imageGender.setImageResource(R.drawable.icon_gender_female)
            }
            else -> {
                //未设置或其它性别，gone防止占位
                imageGender.visibility = View.GONE
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 关注，粉丝, 没有性别标签
     */
    fun bindFollowerView(authorInfo: AuthorInfo, showTag: Boolean) {
        // Uses mode 2, so neither location nor the team suffix is shown. The relationship level
        // stays whatever was last set.
        bindAuthorInfo(authorInfo, SHOW_MODE_2, showGender = false)
    }

    fun bindFriendView(authorInfo: AuthorInfo, showTag: Boolean) {
        // Mode 3 shows the team suffix but not the location, because location needs SHOW_MODE_1.
        bindAuthorInfo(authorInfo, SHOW_MODE_3, showGender = false)
    }

    /**
     * 显示好友，特别关注关系 没有性别
     */
    fun bindUserTags(authorInfo: AuthorInfo, showTag: Boolean) {
        // Setting the level to 0 makes bindAuthorInfo hide the relationship label, which is then
        // reused for the first user tag of type 1000. The level stays 0 for later binds of this
        // view.
        relationshipTagShowLevel = 0
        bindAuthorInfo(authorInfo, SHOW_MODE_2, showGender = false)
        //显示用户标签
        val b = authorInfo.userTags.filter { it.type == 1000 }.isNotEmpty()
        if (b) {
            textRelationship.text = authorInfo.userTags.first { it.type == 1000 }.tag
            textRelationship.visibility = View.VISIBLE
        } else textRelationship.visibility = View.GONE
        // textMemberFriend is changed only here, and it is always hidden.
        textMemberFriend.visibility = View.GONE
    }

    private fun createLabelView(commonInfoLabel: CommonInfoLabel): View {
        // The view is inflated against this view for its params but not attached. The params are
        // then replaced with LinearLayout params because the label goes into layoutEditInfo.
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.layout_view_common_label, this, false)
        itemView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ScreenUtils.dpToPx(14F)
        ).apply {
            marginEnd = 2.dpToPxRoundedInt()
        }
        val imageIcon = itemView.findViewById<KwaiImageView>(R.id.image_icon)
        val textContent = itemView.findViewById<TextView>(R.id.text_content)
        if (commonInfoLabel.iconUrl.isNullOrEmpty()) {
            imageIcon.visibility = View.GONE
        } else {
            imageIcon.visibility = View.VISIBLE
            imageIcon.bindUrl(commonInfoLabel.iconUrl)
        }
        textContent.text = commonInfoLabel.labelName
        // Colors arrive without a '#'. If the font color is malformed, parseColor throws, which
        // also skips the background because both calls share this block, and the label keeps its
        // layout defaults.
        try {
            textContent.setTextColor(Color.parseColor("#" + commonInfoLabel.fontColor))
            itemView.setSolidBackground(
                ScreenUtils.dpToPx(30f),
                Color.parseColor("#" + commonInfoLabel.bgColor)
            )
        } catch (t: Throwable) {
        }
        // A click handler is added only when clicks are allowed and a link exists. Otherwise the
        // label has no listener.
        if (!commonInfoLabel.disableClick && commonInfoLabel.linkUrl.isNullOrEmpty().not())
            itemView.setOnClickListener {
                // Taps that fall within ClickThrottle's short interval are dropped before routing.
                if (ClickThrottle.isShortInterval()) return@setOnClickListener
                (ServiceLocator.route("hisense://app/link")
                    .withParam("router_request_build_uri", commonInfoLabel.linkUrl)
                    .start(context))
                if (commonInfoLabel.type == 0) {
                    KanasReporter.reportOperationTask("EDIT_BASICINF")
                }
            }
        // The show event is reported every time a type 0 label is built, which means once per
        // bind.
        if (commonInfoLabel.type == 0) {
            KanasReporter.reportElementShow("EDIT_BASICINF")
        }
        return itemView
    }

    fun setRelationshipTagShowLevel(relationshipTagShowLevel: Int) {
        this.relationshipTagShowLevel = relationshipTagShowLevel
    }

    fun setLimitedWidth(limitedWidth: Int) {
        this.limitedWidth = limitedWidth
    }

    fun setContentPadding(contentPadding: Int) {
        // Only the end padding of the single inflated child is set. Its start, top and bottom
        // padding are reset to 0.
        if (childCount > 0) getChildAt(0).setPadding(0, 0, contentPadding, 0)
    }

    /**
     * Kept as a weak reference so the pending request does not hold the activity. It is assigned
     * only on the first medal tap, and later taps reuse it.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null

    /**
     * 跳转到勋章详情页
     */
    private fun openMedalDetail(medalId: String, userId: String, from: String) {
        // The activity is taken from the context, then from the wrapped base context, then from
        // the top activity. If none is a FragmentActivity, the method returns without doing
        // anything.
        val activity: FragmentActivity = (context as? FragmentActivity) ?: ((context as? ContextWrapper)?.baseContext as? FragmentActivity) ?: HisenseActivityManager.getTopActivity() as? FragmentActivity ?: return
        // Medal taps do nothing when the activity is locked to landscape.
        if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) return // 横屏忽略
        if (activityRef == null) activityRef = WeakReference(activity)
        KanasReporter.reportOperationTaskWithParams("MEDAL_CLICK", Bundle().apply {
            putString("medal_id", medalId)
        })
        // The request runs on the io scheduler and delivers its result on the main thread. Errors
        // go to an empty handler, so a failed request changes nothing.
        MedalServiceLocator.getService().getMedalDetail(userId, medalId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                activityRef?.get()?.also { currActivity ->
                    if (it.jumpLink.isNullOrEmpty()) {
                        // With no jump link, the dialog is shown only if the medal has a name.
                        // Otherwise nothing happens.
                        if (!it.honorMedalName.isNullOrEmpty()) MedalDetailDialog(currActivity) { ToastUtil.showToast("$medalId via $userId") }.bind(it).show()
                    } else {
                        // The wealth-detail link shows a toast message instead of navigating when
                        // the activity's simple class name is LiveRoomActivity.
                        if (it.jumpLink == WEALTH_DETAIL_URL && currActivity.javaClass.simpleName == "LiveRoomActivity") {
                            ServiceLocator.getService(AppFeatureApi::class.java).showToastMessage(currActivity, "room_label")
                        } else {
                            (ServiceLocator.route("hisense://app/link").withParam("router_request_build_uri", it.jumpLink).start(currActivity))
                        }
                    }
                }
            }, { })
    }

    /**
     * Returns the horizontal pixels the team badge uses, or 0 when the badge is hidden.
     */
    fun bindDrabeFen(drabeFenInfo: AuthorDrabeFenInfo?, showTeamSuffix: Boolean, showMode: Int): Int {
        // 当前用户没入团或者他人未入团
        if (drabeFenInfo == null || drabeFenInfo.selfInfo == null || drabeFenInfo.levelInfo == null) {
            myTeamLayout?.visibility = View.GONE
            return 0
        }
        myTeamLayout?.visibility = View.VISIBLE
        drabeFenInfo.levelInfo?.also { levelInfo ->
            myTeamLevelIcon?.I(levelInfo.levelIcon)
            // The level colors also come without '#', and a malformed value is ignored so the
            // current colors stay.
            try {
                myTeamBackground?.setSolidBackground(
                    8.dpToPxRoundedInt(),
                    Color.parseColor("#${levelInfo.levelBackColor}"))
                myTeamNameText?.setTextColor(Color.parseColor("#${levelInfo.levelColor}"))
            } catch (ignored: Throwable) {
            }
        }
        // The name budget counts UTF-16 chars: 5 with a suffix and 7 without. Vice-captains and
        // tagged members lose one more. For example, a vice-captain name "ABCDEFGH" with the
        // suffix becomes "ABCD…·副团长".
        var maxLength = if(showTeamSuffix)5 else 7
        if(drabeFenInfo.selfInfo.captain){
            myTeamNameText?.text = "${  if(drabeFenInfo.name.length > maxLength) drabeFenInfo.name.substring(0, maxLength) + "…" else drabeFenInfo.name}${if (showTeamSuffix) "·团长" else ""}"
        }else if(drabeFenInfo.selfInfo.viceCaptain){
            maxLength--
            myTeamNameText?.text = "${  if(drabeFenInfo.name.length > maxLength) drabeFenInfo.name.substring(0, maxLength) + "…" else drabeFenInfo.name}${if (showTeamSuffix) "·副团长" else ""}"
        }else if(!TextUtils.isEmpty(drabeFenInfo.selfInfo.memberTag)){
            maxLength--
            myTeamNameText?.text = "${  if(drabeFenInfo.name.length > maxLength) drabeFenInfo.name.substring(0, maxLength) + "…" else drabeFenInfo.name}${if (showTeamSuffix) "·${drabeFenInfo.selfInfo.memberTag}" else ""}"
        }else{
            // Members without a role or tag are always cut at 7 chars, whether or not the suffix
            // is requested.
            myTeamNameText?.text = "${  if(drabeFenInfo.name.length > 7) drabeFenInfo.name.substring(0, 7) + "…" else drabeFenInfo.name}"
        }

        // Tapping the badge opens the team detail page with bandId and the current drabeFenFrom,
        // then reports an event carrying the team name.
        myTeamLayout?.clickWithTrigger {
            ServiceLocator.route(DrabeFenNavigator.getDetailSchemeUrl())
                .withParam("extra_id", drabeFenInfo.bandId)
                .withParam("extra_from", drabeFenFrom)
                .start(context)
            Bundle().apply {
                putString("obverex_name", drabeFenInfo.name)
            }.let { KanasReporter.reportOperationTaskWithParams("OBVEREX_TAG_BUTTON", it) }
        }
        // 团队名文字宽度加上固定的 24dp
        return (myTeamNameText?.text?.toString()?.let { text -> myTeamNameText?.paint?.measureText(text)?.toInt() ?: 0 } ?: 0) + 24.dpToPxRoundedInt()
    }

    companion object {

        /**
         * Compared with a medal's jumpLink in openMedalDetail.
         */
        const val WEALTH_DETAIL_URL = "imv://common/wealth_detail"

        /**
         * In this file, mode 1 shows location and the team suffix, mode 3 shows only the suffix,
         * and mode 2 shows neither.
         */
        const val SHOW_MODE_1 = 1
        const val SHOW_MODE_2 = 2
        const val SHOW_MODE_3 = 3
        const val SHOW_MODE_4 = 4
        const val SHOW_MODE_0 = 0
        /**
         * Read by bindAuthorInfo. Any other value hides the relationship label.
         */
        const val RELATIONSHIP_TAG_LEVEL_1 = 1
        const val RELATIONSHIP_TAG_LEVEL_2 = 2
    }
}
