package com.kwai.hisense.features.usercenter.detail.ui

import analytics.reportElementShow
import analytics.reportElementShowEvent
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.components.user.common.view.UserTagScrollView
import com.zalmevik.feature.apis.common.model.UserSignInResponse
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.usercenter.detail.model.UserRecommendMusicListModel
import com.kwai.hisense.features.usercenter.relation.model.UserRelationModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import dimension.dpToPxRoundedInt
import display.ScreenUtils
import image.loadImage
import locator.ServiceLocator
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import usercenter.signin.SignInAdapter
import app.listener4.CalendarSignInReminder

/**
 * Profile card for the user's own page. Each view getter below asks PatchProxy first, and any
 * result other than the PatchProxyResult class is returned in place of the lazy value.
 */
class UserDetailSelfFragment : BaseFragment() {

    private var adapter: SignInAdapter? = null

    private var vipEntranceReported = false

    private var luckBagIndex = 0

    private lateinit var rootView: View

    private val fansCountTextLazy: Lazy<TextView>
    private val followingCountTextLazy: Lazy<TextView>
    private val friendCountTextLazy: Lazy<TextView>
    private val bottomBarViewLazy: Lazy<View>
    private val teamCreateButtonLazy: Lazy<View>
    private val receivedSummaryTextLazy: Lazy<TextView>
    private val coinBalanceTextLazy: Lazy<TextView>
    private val diamondBalanceTextLazy: Lazy<TextView>

    // 0 hides the tag scroll view, 2 turns off the medal list options
    private val profileTaskExpValue: Int

    private val intimateRelationViewLazy: Lazy<UserIntimateRelationLabelView>
    private val inviteTextLazy: Lazy<TextView>
    private val tagScrollViewLazy: Lazy<UserTagScrollView>
    private val signInRecyclerViewLazy: Lazy<RecyclerView>

    private val companionEntranceEnabled: Boolean

    private val refreshRunnable: Runnable

    companion object Factory {
        fun newInstance(): UserDetailSelfFragment {
            // When PatchProxy hands back anything other than the PatchProxyResult class, that
            // object is returned as the fragment and the bundle below is never built.
            val result = PatchProxy.apply(null, this, Factory::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as UserDetailSelfFragment
            }
            // The arguments bundle is always empty, so the fragment takes no launch parameters.
            val bundle = Bundle()
            val fragment = UserDetailSelfFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    val teamCreateButton: View
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "21")
            if (result != PatchProxyResult::class.java) {
                return result as View
            }
            return teamCreateButtonLazy.value
        }

    fun bindClickListeners() {
        if (PatchProxy.applyVoid(null, this, UserDetailSelfFragment::class.java, "79")) {
            return
        }
        rootLayout.setOnClickListener(this::onAvatarClick)
        avatarView.setOnClickListener(this::onUserCenterClick)
        teamAvatarLayout.setOnClickListener(this::onFansClick)
        drabeFenLayout.setOnClickListener(this::onFollowClick)
        taskLayout.setOnClickListener(this::onFriendClick)
        intimateRelationView.setOnItemClickListener(object : UserIntimateRelationLabelView.OnItemClickListener {
            override fun onItemClick(list: ArrayList<UserRelationModel>) {
                if (PatchProxy.applyVoidOneRefs(list, this, javaClass, "1")) {
                    return
                }
                (parentFragment as? UserPageFragment)?.switchToRelationTab()
            }
        })
        frameImageView.clickWithTrigger { onEditHeadClick(it) }
        levelIcon.clickWithTrigger { onVipIconClick(it) }
        achievementLayout.clickWithTrigger { onCoverClick(it) }
        musicCard.clickWithTrigger { onNicknameClick(it) }
        cardContainer.setOnClickListener(this::onMyPackageClick)
        descView.setOnClickListener(this::onEditProfileClick)
        avatarImage.clickWithTrigger { onSettingsClick(it) }
        memberCountView.clickWithTrigger { onRefreshClicked(it) }
        footerView.clickWithTrigger { onSingButtonClicked(it) }
        secondaryEntry.clickWithTrigger { onAllClicked(it) }
        llTaskExp.clickWithTrigger { onEditClicked(it) }
    }

    val bottomBarView: View
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "18")
            if (result != PatchProxyResult::class.java) {
                return result as View
            }
            return bottomBarViewLazy.value
        }

    fun showRecommendMusic(musicList: UserRecommendMusicListModel?) {
        if (PatchProxy.applyVoidOneRefs(musicList, this, UserDetailSelfFragment::class.java, "83")) {
            return
        }
        // The recommend card is hidden when there is no music or when the author has guild or
        // host-group info. The pending luck-bag refresh is cancelled too, so it cannot run against
        // a hidden card.
        if (musicList?.music == null || presenter?.elAuthorData?.value?.guildInfo != null || presenter?.elAuthorData?.value?.hostGroupInfo != null) {
            secondaryEntry.visibility = View.GONE
            teamCard.visibility = View.GONE
            getMainHandler().removeCallbacks(refreshRunnable)
        } else {
            val bundle = Bundle()
            bundle.putInt("is_first_publish_lead", 1)
            bundle.putString("music_id", musicList.music?.id)
            reportElementShow("LEAD_PUBLISH_ITEM_CARD", bundle)
            val bundle2 = Bundle()
            bundle2.putInt("is_first_publish_lead", 1)
            reportElementShow("LUCK_BAG_ICON_BUTTON", bundle2)

            secondaryEntry.visibility = View.VISIBLE
            scoreView.text = musicList.music?.name
            titleView.text = musicList.music?.singer
            val array = musicList.music?.hotLyric?.split("\n")
            // The hot lyric is shown only when it splits into at least two lines. A null lyric
            // counts as 0 lines, and in that case both views keep their previous text.
            if (array?.size ?: 0 >= 2) {
                levelView.text = array?.get(0)
                ageView.text = array?.get(1)
            }
            val luckyBagTxtList = musicList.luckyBagTxtList
            // An empty or missing luck-bag text list hides the bag and cancels its scheduled
            // refresh.
            if (luckyBagTxtList != null && luckyBagTxtList.isNotEmpty()) {
                luckBagContainer.visibility = View.VISIBLE
                teamCard.visibility = View.VISIBLE
                updateLuckBag(luckyBagTxtList, false)
            } else {
                luckBagContainer.visibility = View.GONE
                teamCard.visibility = View.GONE
                getMainHandler().removeCallbacks(refreshRunnable)
            }
            badgeImageView.bindUrls(musicList.backgroundImage?.imageUrl)
        }
    }

    val tagScrollView: UserTagScrollView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "58")
            if (result != PatchProxyResult::class.java) {
                return result as UserTagScrollView
            }
            return tagScrollViewLazy.value
        }

    fun showSignInInfo(response: UserSignInResponse?) {
        if (PatchProxy.applyVoidOneRefs(response, this, UserDetailSelfFragment::class.java, "97")) {
            return
        }
        if (response != null && (response.signInTask?.daySignInList?.isNotEmpty() == true)) {
            // While the badge is already visible, later responses are ignored entirely. This
            // includes new day lists, so the show event is reported once per visible period.
            if (badgeView.isVisible) {
                return
            }
            badgeView.isVisible = true
            val bundle = Bundle()
            // Reports the upcoming day: signDays 3 becomes 4, and a missing signDays is treated as
            // 1 and reported as 2.
            bundle.putInt("sign_in_day", (response.signInTask?.signDays ?: 1) + 1)
            reportElementShow("SIGN_IN_PROFILE", bundle)
            if (CalendarSignInReminder.hasReminder()) {
                followToggle.switchOn()
            } else {
                followToggle.switchOff()
            }

            // Seven 41dp items plus thirty 5dp gaps make 437dp. The space available is the
            // screen's short side minus 60dp.
            val itemWidth = dpToPxRoundedInt(41)
            val totalWidth = itemWidth * 7 + dpToPxRoundedInt(5) * 30

            val screenWidth =
                ScreenUtils.getScreenShortSide() - dpToPxRoundedInt(60)

            // On narrow screens the seven items share the available width minus 30dp. For example,
            // a 360dp short side leaves 300dp, which is under 437dp, so each item gets (300 - 30)
            // / 7 ≈ 38dp, using integer division in px.
            val itemWidth2 = if (screenWidth < totalWidth) {
                (screenWidth - dpToPxRoundedInt(30)) / 7
            } else {
                itemWidth
            }

            // The adapter is built once, so the item width chosen on the first call is kept even
            // if later calls compute a different one.
            if (adapter == null) {
                adapter = SignInAdapter(itemWidth2)
                adapter?.setOnItemClickListener { adapter, holder, info, position ->
                    showSignInDialog(adapter, holder, info, position)
                }
                signInRecyclerView.adapter = adapter
            }

            // A null day list is passed through as is. The branch above only guards the first
            // call.
            adapter?.setData(response.signInTask?.daySignInList)
            bindListeners()
        } else {
            badgeView.isVisible = false
        }
    }

    val signInRecyclerView: RecyclerView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "71")
            if (result != PatchProxyResult::class.java) {
                return result as RecyclerView
            }
            return signInRecyclerViewLazy.value
        }

    val intimateRelationView: UserIntimateRelationLabelView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "45")
            if (result != PatchProxyResult::class.java) {
                return result as UserIntimateRelationLabelView
            }
            return intimateRelationViewLazy.value
        }

    val receivedSummaryText: TextView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "24")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return receivedSummaryTextLazy.value
        }

    fun updateDrabeFenInfo(authorInfo: AuthorInfo) {
        if (PatchProxy.applyVoidOneRefs(authorInfo, this, UserDetailSelfFragment::class.java, "91")) {
            return
        }
        val drabeFenInfo = authorInfo.drabeFenInfo
        val bandRecruiting =
            ServiceLocator.get(UserProfileProvider::class.java).getProfileResponse()?.bandRecruiting
        // Without a team of its own the user sees the band recruiting card
        if (drabeFenInfo == null && bandRecruiting != null) {
            showBandRecruiting(bandRecruiting)
        } else {
            bindDrabeFenInfo(drabeFenInfo)
        }
    }

    val diamondBalanceText: TextView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "29")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return diamondBalanceTextLazy.value
        }

    fun refreshAuthorInfo(authorInfo: AuthorInfo) {
        if (PatchProxy.applyVoidOneRefs(authorInfo, this, UserDetailSelfFragment::class.java, "87")) {
            return
        }
        // Rebinds every section of the card from the same AuthorInfo.
        bindProfileInfo(authorInfo)
        updateDrabeFenInfo(authorInfo)
        onAuthorInfo(authorInfo)
        bindGuildInfo(authorInfo)
        refreshExtraViews()
        bindAiAgentView(authorInfo)
    }

    val fansCountText: TextView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "8")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return fansCountTextLazy.value
        }

    @SuppressLint("SetTextI18n")
    fun bindProfileInfo(authorInfo: AuthorInfo) {
        if (PatchProxy.applyVoidOneRefs(authorInfo, this, UserDetailSelfFragment::class.java, "90")) {
            return
        }
        val response = ServiceLocator.get(UserProfileProvider::class.java).getProfileResponse()
        if (response != null && response.notifyUpdateNameHead) {
            // The edit-button show event fires only when the row changes from not visible to
            // visible, so repeated binds do not report it again.
            if (llTaskExp.visibility != View.VISIBLE) {
                reportElementShowEvent("TEXT_EDIT_BUTTON")
            }
            llTaskExp.visibility = View.VISIBLE
        } else {
            llTaskExp.visibility = View.GONE
        }
        val avatarUrl = ServiceLocator.get(AppFeatureApi::class.java)
            .getResizedImageUrl(authorInfo.headUrl, dpToPxRoundedInt(56), dpToPxRoundedInt(56))
        avatarView.loadImage(avatarUrl)
        frameImageView.bindUrls(authorInfo.medalInfo?.wearing?.widget)
        nicknameView.text = authorInfo.nickname
        if (profileTaskExpValue != 0) {
            tagScrollView.visibility = View.VISIBLE
            tagScrollView.setShowGuideView(true)
            tagScrollView.bindAuthorInfo(authorInfo)
        } else {
            tagScrollView.visibility = View.GONE
        }
        // When the VIP entrance is hidden, INVISIBLE is used rather than GONE so the three views
        // keep their layout space.
        if (!ServiceLocator.get(AppFeatureApi::class.java).shouldHideVipEntrance()) {
            levelIcon.visibility = View.VISIBLE
            musicCard.visibility = View.VISIBLE
            vipEntranceView.visibility = View.VISIBLE
            levelIcon.setImageResource(
                if (authorInfo.paidVip) R.drawable.iv_user_vip_true else R.drawable.iv_user_vip_false
            )
            // The VIP entrance show event is sent at most once per fragment instance, however many
            // times the profile is rebound.
            if (!vipEntranceReported) {
                val bundle = Bundle()
                bundle.putString(
                    "is_vip",
                    if (ServiceLocator.get(UserProfileProvider::class.java).isVip()) "1" else "0"
                )
                reportElementShow("VIP_ENTRANCE_BUTTON", bundle)
                vipEntranceReported = true
            }
        } else {
            levelIcon.visibility = View.INVISIBLE
            musicCard.visibility = View.INVISIBLE
            vipEntranceView.visibility = View.INVISIBLE
        }
        if (authorInfo.mvp == 1) {
            mvpIcon.visibility = View.VISIBLE
        } else {
            mvpIcon.visibility = View.GONE
        }
        medalListView.setDrabeFenFrom("me_card")
        // Every boolean flag is driven by the same check, so a value of 2 switches all five off
        // together.
        medalListView.bindMedals(
            authorInfo,
            3,
            "gerenzhuye",
            profileTaskExpValue != 2,
            profileTaskExpValue != 2,
            profileTaskExpValue != 2,
            profileTaskExpValue != 2,
            profileTaskExpValue != 2
        )
        val listener = View.OnClickListener { onShowIdClick(authorInfo, it) }
        showIdText.text = authorInfo.showId
        showIdText.setOnClickListener(listener)
        fansCountText.text = UiStringUtils.formatCount(authorInfo.fansCnt)
        followingCountText.text = UiStringUtils.formatCount(authorInfo.followingCnt)
        friendCountText.text = UiStringUtils.formatCount(authorInfo.friendCnt)
        // A missing accountInfo shows 0 for both coins and diamonds.
        coinBalanceText.text = UiStringUtils.formatCount(authorInfo.accountInfo?.totalCoins ?: 0L)
        diamondBalanceText.text =
            UiStringUtils.formatCount(authorInfo.accountInfo?.diamondValidBalance ?: 0L)
        val rebateResponse = ServiceLocator.get(UserProfileProvider::class.java).getProfileResponse()
        // The rebate label's visibility and text are read separately. With no profile response the
        // label is GONE and its text is null.
        firstPayRebateText.visibility =
            if (rebateResponse?.hasFirstPayRebate == true) View.VISIBLE else View.GONE
        val payEntryResponse = ServiceLocator.get(UserProfileProvider::class.java).getProfileResponse()
        firstPayRebateText.text = payEntryResponse?.payEntryText
        val statsResponse = ServiceLocator.get(UserProfileProvider::class.java).getProfileResponse()
        // Each of the three counts falls back to 0 when the response or the field is missing.
        receivedSummaryText.text =
            "\u6536\u5230 ${UiStringUtils.formatCount(statsResponse?.receiveDanmuCount?.toLong() ?: 0L)}" +
                " \u4e2a\u5f39\u5e55 \u00b7 ${UiStringUtils.formatCount(statsResponse?.receiveLikeCount?.toLong() ?: 0L)}" +
                " \u6b21\u70b9\u8d5e \u00b7 ${UiStringUtils.formatCount(statsResponse?.receiveGiftCount?.toLong() ?: 0L)}" +
                " \u4e2a\u793c\u7269"
        // Needs both a positive companion count and the entrance flag. Either one alone hides the
        // view.
        if (authorInfo.companionCnt > 0 && companionEntranceEnabled) {
            intimateRelationView.visibility = View.VISIBLE
        } else {
            intimateRelationView.visibility = View.GONE
        }
    }

    val followingCountText: TextView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "10")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return followingCountTextLazy.value
        }

    val friendCountText: TextView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "12")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return friendCountTextLazy.value
        }

    fun scheduleLuckBagRefresh() {
        if (PatchProxy.applyVoid(null, this, UserDetailSelfFragment::class.java, "85")) {
            return
        }
        // Removing the callback first keeps at most one refresh pending, and each call restarts
        // the 3000 ms delay.
        getMainHandler().removeCallbacks(refreshRunnable)
        getMainHandler().postDelayed(refreshRunnable, 3000L)
    }

    val coinBalanceText: TextView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "28")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return coinBalanceTextLazy.value
        }

    val inviteText: TextView
        get() {
            val result = PatchProxy.apply(null, this, UserDetailSelfFragment::class.java, "56")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return inviteTextLazy.value
        }
}
