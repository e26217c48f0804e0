package com.kwai.hisense.features.usercenter.detail.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo
import com.zalmevik.framework.common.tools.barrage.extension.observeLiveData
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeGridLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.bridge6.UserProfileProvider
import dimension.dpToPxRoundedInt
import display.ScreenUtils
import app.font2.FontManager
import app.image.ImageLoader
import app.prefs2.AppPreferences
import app.process2.ResourcesHelper
import service.ServiceLocator
import app.util6.AppContextHolder
import app.util6.CollectionUtils2

class UserDetailSelfFragment : BaseFragment() {
    /**
     * Each lookup runs on the first read of value, and the result is kept for the life of this
     * fragment instance.
     */
    val avatarImage2 = lazy {
        UIUtilKotlin.findViewById<View>(this, R.id.iv_head_bg)
    }
    val giftEntryView = lazy {
        UIUtilKotlin.findViewById<View>(this, R.id.user_detail_gift_entry_container)
    }
    val backgroundImage2 = lazy {
        UIUtilKotlin.findViewById<View>(this, R.id.image_background)
    }
    val guildMemberCountView = lazy {
        UIUtilKotlin.findViewById<TextView>(this, R.id.text_guild_member_count)
    }
    val guildFinishedCountView = lazy {
        UIUtilKotlin.findViewById<View>(this, R.id.layout_guild_song_finished)
    }
    val fansCountText = lazy {
        UIUtilKotlin.findViewById<View>(this, R.id.tv_fans_name)
    }
    val followingCountText = lazy {
        UIUtilKotlin.findViewById<View>(this, R.id.tv_following_name)
    }
    val signInCard = lazy {
        UIUtilKotlin.findViewById<View>(this, R.id.layout_sign_in)
    }
    val bannerView = lazy {
        UIUtilKotlin.findViewById<View>(this, R.id.iv_banner)
    }
    val chargePackageTipsView = lazy {
        UIUtilKotlin.findViewById<View>(this, R.id.iv_charge_category_tips)
    }
    val achievementLayout = lazy {
        UIUtilKotlin.findViewById<View>(this, R.id.image_achievement_layout)
    }
    val tagView = lazy {
        UIUtilKotlin.findViewById<TextView>(this, R.id.text_tags)
    }
    var profileTaskType = 0

    // Layout style of the tag row; style 2 uses a smaller top margin
    val profileTaskExpValue = 0
    val videoPanel = lazy {
        UIUtilKotlin.findViewById<TextView>(this, R.id.iv_video_text)
    }
    val photoPanel = lazy {
        UIUtilKotlin.findViewById<TextView>(this, R.id.iv_picture_text)
    }
    val commentPanel = lazy {
        UIUtilKotlin.findViewById<TextView>(this, R.id.iv_comment_text)
    }
    val draftBoxView = lazy {
        UIUtilKotlin.findViewById<TextView>(this, R.id.iv_draft_text)
    }
    val historyPanel = lazy {
        UIUtilKotlin.findViewById<TextView>(this, R.id.iv_history_text)
    }
    val medalViewModel = lazy {
        UIUtilKotlin.findViewById<TextView>(this, R.id.tvSoloRankedSeasonTabTitle)
    }
    val reportButton = lazy {
        UIUtilKotlin.findViewById<TextView>(this, R.id.tvProfileUploadTab)
    }
    var headerView: View? = null
    var calendarLayout: View? = null
    lateinit var rootView: View
    var isPageShown = false
    var hasLoaded = false

    fun initView() {
        giftEntryView.value.setVisibility(View.GONE)
        guildFinishedCountView.value.setVisibility(View.GONE)
        signInRecyclerView.setLayoutManager(SafeGridLayoutManager(requireContext(), 7))
        signInRecyclerView.setItemAnimator(null)
        when (this.profileTaskExpValue) {
            2 -> {
                // The top margin is changed only when the params carry margins. Otherwise the
                // existing layout is kept.
                val layoutParams = tagScrollView.getLayoutParams()
                (layoutParams as? ViewGroup.MarginLayoutParams).let { it ->
                    if (it != null) {
                        it.topMargin = dpToPxRoundedInt(8)
                    }
                }
                tagScrollView.requestLayout()
            }
            else -> {
                val layoutParams2 = tagScrollView.getLayoutParams()
                (layoutParams2 as? ViewGroup.MarginLayoutParams).let { it ->
                    if (it != null) {
                        it.topMargin = dpToPxRoundedInt(10)
                    }
                }
                tagScrollView.requestLayout()
            }
        }
    }

    fun bindDrabeFenInfo(info: AuthorDrabeFenInfo?) {
        // The team card is inflated only on the first bind and kept in headerView. Later binds
        // reuse that view and do not inflate the stub again.
        val teamView = headerView ?: stubTeamTask.inflate().also { it ->
            this.headerView = it
        }
        // The calendar area and the team card are not shown together. Binding the team hides the
        // calendar.
        calendarLayout?.setVisibility(View.GONE)
        teamView.setVisibility(View.VISIBLE)
        teamCreateButton.setVisibility(View.GONE)
        statusView.setText("我的天团")

        val imageTeamAvatar = teamView.findViewById<KwaiImageView>(R.id.image_team_avatar)
        val teamName = teamView.findViewById<TextView>(R.id.text_super_team_name)
        val imageDrabeFenLevel = teamView.findViewById<KwaiImageView>(R.id.image_super_team_level)
        val imageMember = teamView.findViewById<ImageView>(R.id.image_super_team_member)
        val teamMemberCount = teamView.findViewById<TextView>(R.id.text_super_team_member_count)
        val layoutImageTeamTaskIcon = teamView.findViewById<View>(R.id.layout_image_team_task_icon)
        val imageTeamTaskIcon1 = teamView.findViewById<KwaiImageView>(R.id.image_team_task_icon1)
        val imageTeamTaskIcon2 = teamView.findViewById<KwaiImageView>(R.id.image_team_task_icon2)
        val imageTeamTaskIcon3 = teamView.findViewById<KwaiImageView>(R.id.image_team_task_icon3)
        val taskDescriptionView = teamView.findViewById<TextView>(R.id.text_task_description)
        val textLookTopic = teamView.findViewById<View>(R.id.text_look_square)
        val llGold = teamView.findViewById<View>(R.id.ll_gold)
        val tvTaskExp = teamView.findViewById<TextView>(R.id.text_task_exp)
        val llDiamond = teamView.findViewById<View>(R.id.ll_diamond)
        val taskDashboard = teamView.findViewById<View>(R.id.ll_task_exp)
        val tvDiamondTaskCount = teamView.findViewById<TextView>(R.id.tv_diamond_task_count)
        val tvGold = teamView.findViewById<TextView>(R.id.tv_gold_task_count)
        tvDiamondTaskCount.setTypeface(FontManager.getOswaldRegular())
        tvGold.setTypeface(FontManager.getOswaldRegular())
        tvTaskExp.setTypeface(FontManager.getOswaldRegular())
        if (info != null) {
            imageDrabeFenLevel.setVisibility(View.VISIBLE)
            textLookTopic.setVisibility(View.GONE)
            teamName.setTextColor(ResourcesHelper.getColor(R.color.hs_text_main))
            imageDrabeFenLevel.loadImageUrl(info.levelInfo?.levelIcon)
            val enableBandTaskOptimize = ServiceLocator.getService(UserProfileProvider::class.java)
                .getSwitch("enableBandTaskOptimize", false)
            // The badge shows only when the remote switch is on and the stored flag
            // key_super_team_sign is still false. An absent key reads as false.
            val showBadge = enableBandTaskOptimize &&
                AppPreferences.getInstance().getBoolean("key_super_team_sign", false).not()
            vipBadge.setVisibility(if (showBadge) View.VISIBLE else View.GONE)
            teamName.setText(info.name)
            ImageLoader.loadImage(imageTeamAvatar, info.bandHeadUrl)
            teamMemberCount.setText(info.memberCount.toString())
            this.bottomBarView.setOnClickListener(View.OnClickListener { it ->
                onDrabeFenClick(info, this, it)
            })
            // A missing extInfo or coin count counts as nothing to collect, the same as zero or a
            // negative value.
            val gold = info.extInfo?.toGetCoins?.let { it > 0 } ?: false
            val diamond = info.extInfo?.toGetDiamonds?.let { it > 0 } ?: false
            val gifts = CollectionUtils2.isListEmpty(info.extInfo?.toGetGifts).not()
            val totalTaskExp = info.extInfo?.totalTaskExp
            val finishedExp = info.extInfo?.finishedExp
            // This is true only when both values are present and total exceeds finished. For
            // example, 120 total and 100 finished shows the task area, but 100 and 100 does not.
            val exp = totalTaskExp != null && finishedExp != null && totalTaskExp.toInt() > finishedExp.toInt()
            // The task area is shown only while some reward or experience is still to be collected
            if (gold || gifts || exp || diamond) {
                // hasLoaded records which styling the task description has now. The margin is only
                // rewritten when the state flips: 8dp while the team has tasks to collect, 0 with
                // no team. Repeated binds in the same state leave the layout alone.
                if (!this.hasLoaded) {
                    this.hasLoaded = true
                    taskDescriptionView.setBackgroundResource(R.drawable.bg_18e577_corner_fill)
                    taskDescriptionView.setTextColor(Color.parseColor("#ffffff"))
                    taskDescriptionView.getLayoutParams().let { lp ->
                        val marginParams = lp as? ViewGroup.MarginLayoutParams
                        marginParams?.leftMargin = ScreenUtils.dpToPx(8F)
                    }
                    taskDescriptionView.requestLayout()
                }
                bindDrabeFenTask(teamView, info)
            } else {
                // With nothing left to collect, the task widgets are hidden and the member icon
                // and count take their place.
                llGold.setVisibility(View.GONE)
                llDiamond.setVisibility(View.GONE)
                taskDashboard.setVisibility(View.GONE)
                layoutImageTeamTaskIcon.setVisibility(View.GONE)
                imageTeamTaskIcon1.setVisibility(View.GONE)
                imageTeamTaskIcon2.setVisibility(View.GONE)
                imageTeamTaskIcon3.setVisibility(View.GONE)
                taskDescriptionView.setVisibility(View.GONE)
                imageMember.setVisibility(View.VISIBLE)
                teamMemberCount.setVisibility(View.VISIBLE)
                tvTaskExp.setVisibility(View.GONE)
            }
        } else {
            // With no team, the level, member and reward widgets are hidden. Only the call-to-join
            // text and its default avatar remain.
            imageDrabeFenLevel.setVisibility(View.GONE)
            imageMember.setVisibility(View.GONE)
            teamMemberCount.setVisibility(View.GONE)
            tvTaskExp.setVisibility(View.GONE)
            llGold.setVisibility(View.GONE)
            llDiamond.setVisibility(View.GONE)
            taskDashboard.setVisibility(View.GONE)
            teamName.setText("加团领金币")
            imageTeamAvatar.loadImageResource(R.drawable.icon_no_super_team, 0, 0)
            // Without a team, a click leads to the join flow instead of the team page.
            this.bottomBarView.setOnClickListener(View.OnClickListener { it ->
                onJoinDrabeFenClick(this, it)
            })
            layoutImageTeamTaskIcon.setVisibility(View.GONE)
            taskDescriptionView.setVisibility(View.VISIBLE)
            taskDescriptionView.setText("去看看")
            textLookTopic.setVisibility(View.GONE)
            if (this.hasLoaded) {
                this.hasLoaded = false
                taskDescriptionView.setBackgroundResource(R.drawable.bg_18e577_corner_fill)
                taskDescriptionView.setTextColor(Color.parseColor("#ffffff"))
                taskDescriptionView.getLayoutParams().let { lp ->
                    val marginParams = lp as? ViewGroup.MarginLayoutParams
                    marginParams?.leftMargin = 0
                }
                taskDescriptionView.requestLayout()
            }
        }
    }

    /**
     * Once isPageShown is set, later calls return at once, so the switch stops being read after
     * the first call that finds it on. In debuggable builds the switch defaults to on when it is
     * not set.
     */
    fun checkGalneLorEnabled() {
        if (isPageShown) {
            return
        }
        if (ServiceLocator.getService(UserProfileProvider::class.java).getSwitch("enableGalneLor", AppContextHolder.isDebuggable())) {
            isPageShown = true
        }
    }

    fun tagTextView(): TextView {
        return tagView.value
    }

    fun commentTextView(): TextView {
        return commentPanel.value
    }

    fun draftTextView(): TextView {
        return draftBoxView.value
    }

    fun historyTextView(): TextView {
        return historyPanel.value
    }

    fun medalTextView(): TextView {
        return medalViewModel.value
    }

    fun reportTextView(): TextView {
        return reportButton.value
    }

    fun photoTextView(): TextView {
        return photoPanel.value
    }

    fun videoTextView(): TextView {
        return videoPanel.value
    }

    fun guildMemberCountTextView(): TextView {
        return guildMemberCountView.value
    }

    /**
     * Each observer is attached only when the presenter and its LiveData are non-null. The ones
     * bound to viewLifecycleOwner need the fragment's view to exist, because that owner cannot be
     * read before the view is created or after it is destroyed.
     */
    fun loadExtraData() {
        val it = presenter
        if (it != null) {
            val liveData = it.getAuthorInfoLive()
            if (liveData != null) {
                liveData.observeLiveData(this) { info -> bindProfileInfo(this, info) }
            }
        }
        val it2 = presenter
        if (it2 != null) {
            val liveData2 = it2.getCreatorGrowthLive()
            if (liveData2 != null) {
                liveData2.observe(this.viewLifecycleOwner) { growth -> onCreatorGrowthChanged(growth) }
            }
        }
        val it3 = presenter
        if (it3 != null) {
            val liveData3 = it3.getRecommendMusicLive()
            if (liveData3 != null) {
                liveData3.observeLiveData(this) { model -> onRecommendMusicList(this, model) }
            }
        }
        val it4 = presenter
        if (it4 != null) {
            val liveData4 = it4.getSignInTaskLive()
            if (liveData4 != null) {
                liveData4.observe(this.viewLifecycleOwner) { response -> onSignInResponse(response) }
            }
        }
        val it5 = presenter
        if (it5 != null) {
            val liveData5 = it5.getBlacklistLive()
            if (liveData5 != null) {
                // Only an explicit true reacts. A false or null emission leaves the page
                // untouched.
                liveData5.observe(this.viewLifecycleOwner) { success ->
                    if (success == true) {
                        rootView.setVisibility(View.GONE)
                        // The hint pop appears at most once per stored preference. The flag is
                        // written even when the parent is not a UserPageFragment and nothing was
                        // shown.
                        if (AppPreferences.getInstance().getBoolean("USER_SHOW_SIGN_IN_HINT_POP_VIEW", false).not()) {
                            (parentFragment as? UserPageFragment)?.showSignInHintPopView()
                            AppPreferences.getInstance().putBoolean("USER_SHOW_SIGN_IN_HINT_POP_VIEW", true)
                        }
                        ToastUtil.showToast("签到成功，奖励已到账")
                        presenter?.refreshAfterSignIn()
                    }
                }
            }
        }
        // The relation label is bound with the author info's current value. This is null when
        // there is no presenter or when nothing has been posted yet.
        val onIntimatePkUpdate = this.teamPresenter.getIntimateRelationLive()
        onIntimatePkUpdate.observe(this.viewLifecycleOwner) { model ->
            intimateRelationLabelView.bindRelations(model, true, presenter?.getAuthorInfoLive()?.value)
        }
    }

    companion object {
        /**
         * The bundle is empty but attached, so arguments is never null on a fresh instance.
         */
        fun newInstance(): UserDetailSelfFragment {
            val bundle = Bundle()
            val fragment = UserDetailSelfFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
