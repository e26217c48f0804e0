/*
 * A FrameLayout that inflates one row of user badges and shows or hides each one (room owner,
 * gender, location, MVP, wealth level, SVIP, team, newbie) from an AuthorInfo. The init block
 * calls initViews before anything else, so every lateinit view is set before any bind call.
 * bindAuthorInfo is the main entry point. bindOtherProfile and bindTeamProfile call it with fixed
 * flags and label types 2 and 3. It hands gender to bindSexIcon and team data to bindDrabeFenInfo,
 * whose Boolean result decides the newbie tag for label types other than 1. Each bind also sets
 * the click handlers on the SVIP, wealth and team views again.
 */
package com.kwai.sun.hisense.ui.mine.ui

import com.kwai.sun.hisense.util.preference.UserInfoStore
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.kwai.sun.hisense.R
import sellaria.DrabeFenNavigator
import com.kwai.sun.hisense.ui.wealth.WealthDetailActivity
import com.kwai.sun.hisense.util.TeenagerModeManager

import com.kwai.sun.hisense.util.util.DisplayUtils
import service.ServiceLocator
import app.analytics.KanasReporter

import app.ui.util.setSolidBackground
import com.kwai.barrage.extension.clickWithTrigger
import app.ui.constants.WebUrls

class UserTagView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Label types steer the address, team-name format, newbie tag and wealth click; bindTeamProfile
   * passes a literal 3, which is handled like LABEL_TYPE_CURRENT for the team name.
   */
  companion object {
    const val LABEL_TYPE_CURRENT = 1//当前用户
    const val LABEL_TYPE_OTHER = 2//他人
    /**
     * Name length limit used when the team name carries a role suffix (singleLine true).
     */
    const val SUPER_TEAM_INFO_MAX_LENGTH = 5
    const val SUPER_TEAM_INFO_SINGLE_MAX_LENGTH = 7//只展示天团名，不带职位等信息
  }

  /**
   * Assigned in initViews from the init block, so these are set before any bind method runs.
   */
  lateinit var mIvSex: ImageView

  lateinit var mIvNewBie: ImageView

  /**
   * Nullable views are reached with ?. so a layout without the id makes their updates no-ops,
   * since findViewById returns null for a missing id.
   */
  var mIvSVip: ImageView? = null

  lateinit var mIvGreatRoomOwner: ImageView

  lateinit var mIvLabelWealth: KwaiImageView

  lateinit var mTvMvpDesc: TextView

  lateinit var mLLMvp: LinearLayout

  lateinit var mIvMvp: ImageView

  var mLlAddress: View? = null

  var mTvAddress: TextView? = null

  var mLayoutMyTeam: View? = null

  var mViewMyTeamBackground: View? = null

  var mIvMyTeamLevel: KwaiImageView? = null

  var mTvMyTeamName: TextView? = null

  init {
    initViews(context)
  }

  @JvmOverloads
  fun bindAuthorInfo(
    authorInfo: AuthorInfo,
    labelType: Int,
    showGreatRoomOwnerIcon: Boolean = false,
    supportGender: Boolean = true,
    showNewBieTag: Boolean = true,
    supportSVIP: Boolean = true,
    supportMvp: Boolean = true,
    showMvpDesc: Boolean = true
  ) {
    //水王
    if (showGreatRoomOwnerIcon && authorInfo.greatRoomOwner) {
      mIvGreatRoomOwner.visibility = View.VISIBLE
    } else {
      mIvGreatRoomOwner.visibility = View.GONE
    }

    //性别
    if (supportGender) {
      bindSexIcon(authorInfo)
    } else {
      mIvSex.visibility = View.GONE
    }

    //地址
    val address = authorInfo.locationInfo
    // The address shows only for label type 1 and when city or province is non-empty; province
    // "A", city "B" is shown as "A B".
    if (labelType == LABEL_TYPE_CURRENT && address != null && (!TextUtils.isEmpty(address.city) || !TextUtils.isEmpty(
        authorInfo.locationInfo.province
      ))
    ) {
      mLlAddress?.visibility = View.VISIBLE
      mTvAddress?.text = "${authorInfo.locationInfo.province} ${authorInfo.locationInfo.city}"
    } else {
      mLlAddress?.visibility = View.GONE
    }
    // With a description, the MVP row has a rounded background and a 12dp icon with a 2dp start
    // margin; without one, the background is transparent and the icon is 14dp with no margin.
    if (authorInfo.getMvp() == 1 && supportMvp) {
      mLLMvp.visibility = View.VISIBLE
      if (showMvpDesc) {
        mTvMvpDesc.visibility = View.VISIBLE
        // Falls back to a fixed title when mvpDesc is null.
        mTvMvpDesc.text = authorInfo.mvpDesc ?: "回森音乐人"
        mLLMvp.setBackgroundResource(R.drawable.bg_198965ff_corner_12dp)
        mIvMvp.layoutParams.width = DisplayUtils.dpToPx(12f)
        mIvMvp.layoutParams.height = DisplayUtils.dpToPx(12f)
        (mIvMvp.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = DisplayUtils.dpToPx(2f)
        mIvMvp.postInvalidate()
      } else {
        mTvMvpDesc.visibility = View.GONE
        mLLMvp.setBackgroundColor(Color.TRANSPARENT)
        mIvMvp.layoutParams.width = DisplayUtils.dpToPx(14f)
        mIvMvp.layoutParams.height = DisplayUtils.dpToPx(14f)
        (mIvMvp.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = 0
        mIvMvp.postInvalidate()
      }
    } else {
      mLLMvp.visibility = View.GONE
    }
    // A null or empty icon URL hides the wealth badge instead of binding an empty image.
    if (authorInfo.wealthLevelBigIcon.isNullOrEmpty()) {
      mIvLabelWealth.visibility = View.GONE
    } else {
      mIvLabelWealth.visibility = View.VISIBLE
      mIvLabelWealth.bindUrl(authorInfo.wealthLevelBigIcon)
    }
    // SVIP needs the user flag, teenager mode off, and supportSVIP all true.
    if (authorInfo.isSVip && !TeenagerModeManager.isTeenagerModeOn() && supportSVIP) {
      mIvSVip?.visibility = View.VISIBLE
    } else {
      mIvSVip?.visibility = View.GONE
    }
    // The click handler is attached even when the icon is hidden; it opens the common webview
    // route on the VIP center URL with an empty title.
    mIvSVip?.let {
      it.clickWithTrigger {
        ServiceLocator.build("hisense://common/webview")
          .withString("web_view_url", WebUrls.VIP_CENTER_URL)
          .withString("web_view_title", "")
          .navigate(context)
      }
    }

    //团信息
    val hasDrabeFenInfo = bindDrabeFenInfo(
      authorInfo.drabeFenInfo,
      labelType == LABEL_TYPE_CURRENT || labelType == 3,
      labelType
    )
    //新人
    if (authorInfo.isNewUser && showNewBieTag && ((!hasDrabeFenInfo && labelType != LABEL_TYPE_CURRENT) || labelType == LABEL_TYPE_CURRENT)) {
      // bindDrabeFenInfo was called with singleLine true for label types 1 and 3. The newbie tag
      // always shows for type 1 when enabled, but for other types only if no team badge was shown;
      // for example, type 2 with team info hides it.
      mIvNewBie.visibility = View.VISIBLE
    } else {
      mIvNewBie.visibility = View.GONE
    }
    // Label type 2 gets no wealth click handler; the source string passed to the detail screen
    // depends on whether the id matches the logged-in user.
    if (labelType != LABEL_TYPE_OTHER) {
      mIvLabelWealth.clickWithTrigger {
        WealthDetailActivity.start(context, if (isCurrentUser(authorInfo.id))
          "author_profile" else "other_profile"
        )
      }
    }
  }

  /**
   * By position, showMvpDesc fills supportMvp, so it decides whether the MVP badge appears at all,
   * while the description itself is passed false; gender and room owner are off.
   */
  fun bindOtherProfile(
    authorInfo: AuthorInfo,
    showMvpDesc: Boolean
  ) {
    bindAuthorInfo(
      authorInfo,
      LABEL_TYPE_OTHER,
      false,
      false,
      true,
      true,
      showMvpDesc,
      false
    )
  }

  /**
   * Same flags as bindOtherProfile, but type 3 gives a single-line team name with role suffix,
   * keeps the wealth click, and hides the address.
   */
  fun bindTeamProfile(
    authorInfo: AuthorInfo,
    showMvpDesc: Boolean
  ) {
    bindAuthorInfo(
      authorInfo,
      3,
      false,
      false,
      true,
      true,
      showMvpDesc,
      false
    )
  }

  /**
   * 性别
   */
  fun bindSexIcon(info: AuthorInfo) {
    // Gender 1 shows the male icon, 2 the female icon, and any other value hides it.
    when (info.gender) {
      1 -> {
        mIvSex.visibility = View.VISIBLE
        mIvSex.setImageResource(R.drawable.icon_gender_male)
      }
      2 -> {
        mIvSex.visibility = View.VISIBLE
        mIvSex.setImageResource(R.drawable.icon_gender_female)
      }
      else -> mIvSex.visibility = View.GONE
    }
  }

  /**
   *@return true-> 展示， false -> 未展示
   */
  fun bindDrabeFenInfo(
    info: AuthorDrabeFenInfo?,
    singleLine: Boolean,
    labelType: Int
  ): Boolean {
    //天团
    if (info == null || info.selfInfo == null || info.levelInfo == null) {
      // The team badge needs all three of info, selfInfo and levelInfo; if any is null, the layout
      // is hidden and false is returned.
      mLayoutMyTeam?.visibility = View.GONE
      return false
    }
    mLayoutMyTeam?.visibility = View.VISIBLE
    //构建天团名称，级别
    val levelInfo = info.levelInfo
    if (levelInfo != null) {
      // Colors come as hex without "#", so "FF8800" becomes "#FF8800"; Color.parseColor throws
      // IllegalArgumentException on a malformed string.
      mIvMyTeamLevel?.bindUrl(levelInfo.levelIcon)
      mViewMyTeamBackground?.let {
        it.setSolidBackground(
          DisplayUtils.dpToPx(8f),
          Color.parseColor("#" + levelInfo.levelBackColor)
        )
      }
      mTvMyTeamName?.setTextColor(Color.parseColor("#" + levelInfo.levelColor))
    }
    // singleLine gives a limit of 5, otherwise 7.
    val showSuffix = if (singleLine) SUPER_TEAM_INFO_MAX_LENGTH else SUPER_TEAM_INFO_SINGLE_MAX_LENGTH
    val selfInfo = info.selfInfo
    // A captain's name is cut to the limit; "ABCDEFGH" with singleLine becomes "ABCDE...·团长".
    if (selfInfo.captain) {//团长
      val name = if (info.name.length > showSuffix) {
        "${info.name.substring(0, showSuffix)}..."
      } else {
        info.name
      }
      mTvMyTeamName?.text = "$name${if (singleLine) "·团长" else ""}"
    } else if (selfInfo.viceCaptain) {//副团长
      // A vice captain gets one character less; "ABCDEFGH" with singleLine becomes "ABCD...·副团长".
      val name = if (info.name.length > showSuffix - 1) {
        "${info.name.substring(0, showSuffix - 1)}..."
      } else {
        info.name
      }
      mTvMyTeamName?.text = "$name${if (singleLine) "·副团长" else ""}"
    } else {
      // Ordinary members always use the 7-character limit and no suffix, whatever singleLine is.
      val name = if (info.name.length > SUPER_TEAM_INFO_SINGLE_MAX_LENGTH) {
        "${info.name.substring(0, SUPER_TEAM_INFO_SINGLE_MAX_LENGTH)}..."
      } else {
        info.name
      }
      mTvMyTeamName?.text = name
    }
    // Each bind replaces the handler; it opens team detail by bandId and reports
    // OBVEREX_TAG_BUTTON with the team name.
    mLayoutMyTeam?.clickWithTrigger {
      DrabeFenNavigator.openDetail(context, info.bandId)
      //点击事件上报
      val values = Bundle()
      values.putString("obverex_name", info.name)
      KanasReporter.reportOperationTaskWithParams("OBVEREX_TAG_BUTTON", values)
    }
    return true
  }

  fun initViews(context: Context) {
    // attachToRoot true makes the inflated views children of this layout, so the findViewById
    // calls below search them.
    LayoutInflater.from(context).inflate(R.layout.view_user_tag, this, true)
    mIvSex = findViewById(R.id.sex_tv)
    mIvNewBie = findViewById(R.id.iv_new_bie)
    mIvLabelWealth = findViewById(R.id.view_tag_wealth)
    mLLMvp = findViewById(R.id.lv_is_v)
    mTvMvpDesc = findViewById(R.id.tv_is_v)
    mIvMvp = findViewById(R.id.iv_is_v)
    mLlAddress = findViewById(R.id.ll_address)
    mTvAddress = findViewById(R.id.tv_address)
    mLayoutMyTeam = findViewById(R.id.layout_my_team)
    mViewMyTeamBackground = findViewById(R.id.view_my_team_background)
    mIvMyTeamLevel = findViewById(R.id.image_my_team_level)
    mTvMyTeamName = findViewById(R.id.text_my_team_name)
    mIvSVip = findViewById(R.id.iv_s_vip)
    mIvGreatRoomOwner = findViewById(R.id.iv_great_room_owner)
  }

  fun isCurrentUser(userId: String): Boolean {
    // Returns false when no user is logged in or the id is empty; otherwise it compares the id
    // with the stored user id.
    return if (UserInfoStore.getInstance().isLoggedIn() && !TextUtils.isEmpty(userId)) {
      userId == UserInfoStore.getInstance().getUserId()
    } else false
  }
}
