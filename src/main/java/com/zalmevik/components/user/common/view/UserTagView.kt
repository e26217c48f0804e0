/*
 * UserTagView is a FrameLayout that inflates a row of user tags and shows, hides or fills each one
 * from user data: relationship, campus, gender, location, team, wealth and VIP. The constructor
 * runs initViews once to look up the child views. Callers then call bindAuthor or bindUserLabel,
 * which set visibility and text and attach click handlers that open pages through ServiceLocator
 * routes. Both hand the team tag to bindDrabeFen. bindAuthor reads relationshipTagShowLevel, so
 * set it before binding. drabeFenFrom and childCanClick are read later, at click or touch time.
 */
package com.zalmevik.components.user.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.KanasReporter
import sellaria.DrabeFenNavigator
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.ui.constants.WebUrls
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setSolidBackground
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.model.userinfo.LocationInfo
import com.zalmevik.framework.common.model.userinfo.UserLabelInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.sun.hisense.R
import service.ServiceLocator

/**
 *
 * [childCanClick] 默认值 true，孩子可以点击
 * true: 孩子可以点击
 * false: 孩子不可以点击，整个 view 拦截点击
 *
 * 详情见 view_user_tag.xml
 */
class UserTagView : FrameLayout {
    /**
     * The lateinit views are assigned in initViews during construction, so they are ready before
     * any bind method runs. The nullable views declared below are only used through safe calls, so
     * if the layout lacks one of those ids, that tag is skipped.
     */
    private lateinit var textRelationship: TextView
    private lateinit var mIvSex: ImageView
    private lateinit var ivNewBie: ImageView
    private lateinit var mIvLabelWealth : KwaiImageView
    private lateinit var lvIsV: LinearLayout
    private lateinit var tvIsV: TextView
    private lateinit var ivIsV: ImageView
    private var llAddress: View? = null
    private var tvAddress: TextView? = null
    private var llCampus: View? = null
    private var tvCampus: TextView? = null
    private var listActivityTag: LinearLayout? = null
    private var listActivityTagEnd: LinearLayout? = null
    private lateinit var ivRichNewBie: ImageView
    private var layoutMyTeam: View? = null
    private var viewMyTeamBackground: View? = null
    private var imageMyTeamLevel: KwaiImageView? = null
    private var textMyTeamName: TextView? = null
    private var ivSVip: ImageView? = null
    private lateinit var ivGreatRoomOwner: ImageView
    private lateinit var ivAnnualTag: ImageView
    /**
     * Level 1 allows the special-follow, friend and your-follow labels, and level 2 allows only
     * special-follow and friend. Any other value, including the default 0, hides the relationship
     * tag. It is read only inside bindAuthor.
     */
    var relationshipTagShowLevel: Int = 0
    /**
     * This flag is checked on every touch in onInterceptTouchEvent, so changing it takes effect
     * from the next gesture on.
     */
    var childCanClick: Boolean = true
    /**
     * 区分乐团来源
     * */
    var drabeFenFrom: String = ""
        set(value) {
            // The setter only stores the value. The team tag's click handler reads the field each
            // time it fires.
            field = value
        }


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The two shorter constructors delegate to this one, so every instance inflates its layout and
     * assigns its views here.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * The scene value selects which tags appear. Location shows only when scene is 1, and the team
     * role suffix only when scene is 1 or 3. When scene is 2, no wealth click handler is attached.
     * Gender and own-campus follow showSex and showOwnCampus. The relationship tag depends on
     * relationshipTagShowLevel rather than on showRelationship.
     */
    fun bindAuthor(
        author: AuthorInfo,
        scene: Int,
        showRelationship: Boolean = false,
        showSex: Boolean = true,
        showAddress: Boolean = true,
        showCampus: Boolean = true,
        showTeam: Boolean = true,
        showIsV: Boolean = true,
        showVerifyTag: Boolean = false,
        showOwnCampus: Boolean = false
    ) {
        // 展示关系标签:未关注不展示，特别关注展示，互相关注展示好友，关注展示你的关注
        textRelationship.apply {
            // The first matching branch wins. An author who is both a special follow and a mutual
            // follow therefore shows 特别关注, not 好友.
            if (relationshipTagShowLevel == 1) {
                when {
                    author.specialFollow -> {
                        text = "特别关注"
                        visibility = View.VISIBLE
                    }
                    author.hasMutualFollowed() -> {
                        text = "好友"
                        visibility = View.VISIBLE
                    }
                    // The your-follow label is hidden when the author is the logged-in user,
                    // because isSelf returns true for that id.
                    author.hasFollowed() && !isSelf(author.id) -> {
                        text = "你的关注"
                        visibility = View.VISIBLE
                    }
                    else -> {
                        visibility = View.GONE
                    }
                }
            } else if (relationshipTagShowLevel == 2) {
                when {
                    author.specialFollow -> {
                        text = "特别关注"
                        visibility = View.VISIBLE
                    }
                    author.hasMutualFollowed() -> {
                        text = "好友"
                        visibility = View.VISIBLE
                    }
                    else -> {
                        visibility = View.GONE
                    }
                }
            } else {
                visibility = View.GONE
            }
        }


        // 校园
        if (showOwnCampus) {
            // isNullOrEmpty on the safe-call chain treats a null userLabelInfo, a null campusInfo
            // and an empty name the same way: all of them hide the campus tag.
            if (author.userLabelInfo?.campusInfo?.name.isNullOrEmpty()) {
                llCampus?.visibility = View.GONE
            } else {
                llCampus?.visibility = View.VISIBLE
                tvCampus?.text = author.userLabelInfo?.campusInfo?.name
                llCampus?.clickWithTrigger {
                    ServiceLocator.build("hisense://social/campus_detail")
                        .withParam("extra_id", author.userLabelInfo?.campusInfo?.schoolId)
                        .withParam("extra_is_scroll_feed", "0")
                        .start(context)
                }
            }
        } else {
            llCampus?.visibility = View.GONE
        }

        // 判断是否展示性别
        if (showSex) {
            setSexIcon(author)
        } else {
            mIvSex.visibility = View.GONE
        }
        // 地址
        val locationInfo = author.locationInfo
        // This needs scene 1, a location object and at least one non-empty part. The text is
        // province, a space, then city. For example, province "浙江" and an empty city give "浙江 "
        // with a trailing space.
        if (scene == 1 && locationInfo != null && (!TextUtils.isEmpty(locationInfo.city) || !TextUtils.isEmpty(author.locationInfo.province))) {
            llAddress?.visibility = View.VISIBLE
            tvAddress?.text = author.locationInfo.province + " " + author.locationInfo.city
        } else {
            llAddress?.visibility = View.GONE
        }

        // s vip
        ivSVip?.clickWithTrigger {
            ServiceLocator.build("hisense://common/webview")
                .withParam("web_view_url", WebUrls.VIP_CENTER_URL)
                .withParam("web_view_title", "")
                .start(context)
        }

        // 添加乐团标签
        bindDrabeFen(author.drabeFenInfo, scene == 1 || scene == 3, scene)

        // For scene 2 this method attaches no wealth handler. It also does not clear a handler
        // that an earlier bind attached.
        if (scene != 2) {
            //出会作者财富等级
            mIvLabelWealth.clickWithTrigger {
                // isSelf runs inside the click lambda, so PAGE_FROM reflects the login state when
                // the user taps, not when the view was bound.
                ServiceLocator.build("hisense://common/wealth_detail").withParam("PAGE_FROM", if(isSelf(author.id)) "author_profile" else "other_profile" )
                    .start(context)
            }

        }

    }

    /**
     * This uses the same location rule as bindAuthor but skips the scene check. Calling it after a
     * bind overrides the address tag.
     */
    @SuppressLint("SetTextI18n")
    fun bindLocation(locationInfo: LocationInfo?) {
        // 地址
        if (locationInfo != null && (!TextUtils.isEmpty(locationInfo.city) || !TextUtils.isEmpty(locationInfo.province))) {
            llAddress?.visibility = View.VISIBLE
            tvAddress?.text = locationInfo.province + " " + locationInfo.city
        } else {
            llAddress?.visibility = View.GONE
        }
    }

    /**
     * 绑定UserLabel
     */
    fun bindUserLabel(
        userLabel: UserLabelInfo,
        scene: Int,
        showRelationship: Boolean = false,
        showSex: Boolean = true,
        showAddress: Boolean = true,
        showCampus: Boolean = true,
        showTeam: Boolean = true,
        showIsV: Boolean = false,
        showOwnCampus: Boolean = false,
        showLabelWealth: Boolean = false

        ) {

        // The campus rule matches bindAuthor, but it reads campusInfo directly from the given
        // label instead of from an author.
        if (showOwnCampus) {
            if (userLabel.campusInfo?.name.isNullOrEmpty()) {
                llCampus?.visibility = View.GONE
            } else {
                llCampus?.visibility = View.VISIBLE
                tvCampus?.text = userLabel.campusInfo?.name
                llCampus?.clickWithTrigger {
                    ServiceLocator.build("hisense://social/campus_detail")
                        .withParam("extra_id", userLabel.campusInfo?.schoolId)
                        .withParam("extra_is_scroll_feed", "0")
                        .start(context)
                }
            }
        } else {
            llCampus?.visibility = View.GONE
        }

        // This path has no gender or location data, so both tags are always hidden here. The
        // relationship tag is not touched and keeps whatever an earlier bindAuthor set.
        mIvSex.visibility = View.GONE
        llAddress?.visibility = View.GONE

        // s vip
        ivSVip?.clickWithTrigger {
            ServiceLocator.build("hisense://common/webview").withParam("web_view_url", WebUrls.VIP_CENTER_URL)
                .withParam("web_view_title", "").start(context)
        }

        // 添加乐团标签
        bindDrabeFen(userLabel.drabeFenInfo, scene == 1 || scene == 3, scene)

        if (scene != 2) {
            mIvLabelWealth.clickWithTrigger {
                // PAGE_FROM comes from the caller's showLabelWealth flag here, not from comparing
                // ids as bindAuthor does.
                ServiceLocator.build("hisense://common/wealth_detail").withParam("PAGE_FROM",
                    if(showLabelWealth) "author_profile" else "other_profile" ).start(context)
            }

        }



    }


    /**
     * Returning true takes the whole gesture away from the children. Their click handlers never
     * fire, and touches go to this view's own onTouchEvent instead.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!childCanClick) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super sizes this view and its children first. The pass below re-measures only the first
        // child and does not call setMeasuredDimension again, so this view's own size stays as
        // super set it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 按第一个子 View 自身的宽度参数重新测量，高度保持不变
        if (childCount > 0) {
            val child = getChildAt(0)
            val layoutParams: ViewGroup.LayoutParams = child.layoutParams
            // The cast requires the first child to carry FrameLayout.LayoutParams. Any other type
            // throws ClassCastException.
            val firstLayoutParams: LayoutParams = layoutParams as LayoutParams

            // Padding is passed as 0, so the child width follows the parent spec and the child's
            // own width. For example, MATCH_PARENT under an EXACTLY 300px spec gives the child
            // EXACTLY 300px. With UNSPECIFIED, the old height is only a hint.
            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, firstLayoutParams.width),
                MeasureSpec.makeMeasureSpec(child.measuredHeight, MeasureSpec.UNSPECIFIED))
        }
    }

    /**
     * 0:普通
     * 1:男
     * 2:女
     * @param author
     */
    fun setSexIcon(author: AuthorInfo) {
        // Any gender value other than 1 or 2 hides the icon, not only 0.
        when (author.gender) {
            1 -> {
                mIvSex.visibility = View.VISIBLE
                mIvSex.setImageResource(R.drawable.icon_gender_male)
            }
            2 -> {
                mIvSex.visibility = View.VISIBLE
                mIvSex.setImageResource(R.drawable.icon_gender_female)
            }
            else -> {
                mIvSex.visibility = View.GONE
            }
        }
    }

    /**
     * @param drabeFenInfo 乐团信息
     * @param showTeamTitle 是否在乐团名后展示团内身份
     */
    fun bindDrabeFen(drabeFenInfo: AuthorDrabeFenInfo?, showTeamTitle : Boolean,scene: Int) : Boolean{
        return if (drabeFenInfo == null || drabeFenInfo.selfInfo == null || drabeFenInfo.levelInfo == null) {
            layoutMyTeam?.visibility = View.GONE
            false
        } else {
            layoutMyTeam?.visibility = View.VISIBLE
            drabeFenInfo.levelInfo?.let { levelInfo ->
                imageMyTeamLevel?.I(levelInfo.levelIcon)
                // The server colors are hex strings without the leading '#'. For example, "FF8800"
                // becomes "#FF8800". Color.parseColor throws IllegalArgumentException when a value
                // does not parse.
                viewMyTeamBackground?.setSolidBackground(8.dpToPxRoundedInt,Color.parseColor("#${levelInfo.levelBackColor}"))
                textMyTeamName?.setTextColor(Color.parseColor("#${levelInfo.levelColor}"))
            }

            // These are the name length limits before "..." is appended. With a title, the limits
            // are captain 5, vice-captain 4, member tag 4 and no role 7. For example, a captain of
            // team "ABCDEFGH" shows "ABCDE...·团长".
            if(showTeamTitle){
                when {
                    drabeFenInfo.selfInfo.captain -> {
                        val maxLen = 5
                        val teamName : String
                        if(drabeFenInfo.name.length > maxLen){
                            teamName = drabeFenInfo.name.substring(0,maxLen) + "..."
                        }else{
                            teamName = drabeFenInfo.name
                        }
                        textMyTeamName?.text = "$teamName·团长"
                    }
                    drabeFenInfo.selfInfo.viceCaptain -> {
                        val maxLen = 4
                        val teamName : String
                        if(drabeFenInfo.name.length > maxLen){
                            teamName = drabeFenInfo.name.substring(0,maxLen) + "..."
                        }else{
                            teamName = drabeFenInfo.name
                        }
                        textMyTeamName?.text = "$teamName·副团长"

                    }
                    // This branch is checked after captain and vice-captain, so a captain's
                    // memberTag is never shown. An empty or null tag falls through to the plain
                    // name.
                    !TextUtils.isEmpty(drabeFenInfo.selfInfo.memberTag) -> {
                        val maxLen = 4
                        val teamName : String
                        if(drabeFenInfo.name.length > maxLen){
                            teamName = drabeFenInfo.name.substring(0,maxLen) + "..."
                        }else{
                            teamName = drabeFenInfo.name
                        }
                        textMyTeamName?.text = "$teamName·${drabeFenInfo.selfInfo.memberTag}"
                    }
                    else -> {
                        val maxLen = 7
                        val teamName : String
                        if(drabeFenInfo.name.length > maxLen){
                            teamName = drabeFenInfo.name.substring(0,maxLen) + "..."
                        }else{
                            teamName = drabeFenInfo.name
                        }
                        textMyTeamName?.text = teamName
                    }
                }
            }else{
                // Without a title only the name is shown, but the length limit still depends on
                // the role. For example, a vice-captain of "ABCDEFGH" shows "ABCDEF...", while a
                // plain member shows "ABCDEFG...".
                when {
                    drabeFenInfo.selfInfo.captain -> {
                        val maxLen = 7
                        val teamName : String
                        if(drabeFenInfo.name.length > maxLen){
                            teamName = drabeFenInfo.name.substring(0,maxLen) + "..."
                        }else{
                            teamName = drabeFenInfo.name
                        }
                        textMyTeamName?.text = "$teamName"
                    }
                    drabeFenInfo.selfInfo.viceCaptain -> {
                        val maxLen = 6
                        val teamName : String
                        if(drabeFenInfo.name.length > maxLen){
                            teamName = drabeFenInfo.name.substring(0,maxLen) + "..."
                        }else{
                            teamName = drabeFenInfo.name
                        }
                        textMyTeamName?.text = "$teamName"
                    }
                    !TextUtils.isEmpty(drabeFenInfo.selfInfo.memberTag) -> {
                        val maxLen = 6
                        val teamName : String
                        if(drabeFenInfo.name.length > maxLen){
                            teamName = drabeFenInfo.name.substring(0,maxLen) + "..."
                        }else{
                            teamName = drabeFenInfo.name
                        }
                        textMyTeamName?.text = "$teamName"
                    }
                    else -> {
                        val maxLen = 7
                        val teamName : String
                        if(drabeFenInfo.name.length > maxLen){
                            teamName = drabeFenInfo.name.substring(0,maxLen) + "..."
                        }else{
                            teamName = drabeFenInfo.name
                        }
                        textMyTeamName?.text = teamName
                    }
                }
            }
            // drabeFenInfo is captured at bind time, but drabeFenFrom is read when the click
            // happens. Setting it after binding still affects the route's extra_from.
            layoutMyTeam?.clickWithTrigger {
                ServiceLocator.build(DrabeFenNavigator.getDetailSchemeUrl())
                    .withParam("extra_id", drabeFenInfo.bandId)
                    .withParam("extra_from", drabeFenFrom)
                    .start(context)
                // The analytics event is sent after the navigation call and carries the team name
                // under obverex_name.
                val bundle = Bundle()
                bundle.putString("obverex_name", drabeFenInfo.name)
                KanasReporter.reportOperationTaskWithParams("OBVEREX_TAG_BUTTON", bundle)
            }
            // This is reached after the click handler is attached, so a true result means the tag
            // is both visible and clickable.
            true
        }
    }

    private fun initViews(context: Context) {
        // attachToRoot is true, so the inflated views become children of this FrameLayout.
        // onMeasure treats whichever child is first as the one to re-measure.
        LayoutInflater.from(context).inflate(R.layout.view_user_tag, this, true)
        textRelationship = findViewById(R.id.text_relationship)
        mIvSex = findViewById(R.id.sex_tv)
        ivNewBie = findViewById(R.id.iv_new_bie)
        mIvLabelWealth = findViewById(R.id.view_tag_wealth)
        lvIsV = findViewById(R.id.lv_is_v)
        tvIsV = findViewById(R.id.tv_is_v)
        ivIsV = findViewById(R.id.iv_is_v)
        llAddress = findViewById(R.id.ll_address)
        tvAddress = findViewById(R.id.tv_address)
        llCampus = findViewById(R.id.ll_campus)
        tvCampus = findViewById(R.id.tv_campus)
        listActivityTag = findViewById(R.id.list_activity_tag)
        listActivityTagEnd = findViewById(R.id.list_activity_tag_end)
        ivRichNewBie = findViewById(R.id.iv_rich_new_bie)
        layoutMyTeam = findViewById(R.id.layout_my_team)
        viewMyTeamBackground = findViewById(R.id.view_my_team_background)
        imageMyTeamLevel = findViewById(R.id.image_my_team_level)
        textMyTeamName = findViewById(R.id.text_my_team_name)
        ivSVip = findViewById(R.id.iv_s_vip)
        ivGreatRoomOwner = findViewById(R.id.iv_great_room_owner)
        ivAnnualTag = findViewById(R.id.iv_annual_tag)
    }

    /**
     * Returns false when no user is logged in or the id is empty, and otherwise compares the id
     * with the current user's id. bindAuthor calls it during binding for the relationship tag and
     * inside the wealth click for PAGE_FROM.
     */
    fun isSelf(authorId: String): Boolean {
        return if (ServiceLocator.getService(UserProfileProvider::class.java).isLoggedIn() && !TextUtils.isEmpty(
                authorId)) {
            authorId == ServiceLocator.getService(
                    UserProfileProvider::class.java).getCurrentUserId()
        } else false
    }

    /**
     * The bind methods compare scene with the literals 1, 2 and 3, which equal SCENE_PROFILE,
     * SCENE_FEED and SCENE_ROOM. SCENE_NONE and SCENE_LIVE fall into the default branches.
     */
    companion object {
        const val SCENE_NONE = 0
        const val SCENE_PROFILE = 1
        const val SCENE_FEED = 2
        const val SCENE_ROOM = 3
        const val SCENE_LIVE =4
        const val LAYOUT_COMPACT = 1
        const val LAYOUT_FULL = 2
    }
}
