/*
 * Shows a panel above a feed with a match card, a duet card, a banner pager, a topic list and two
 * horizontal band lists, and routes taps on them to other screens. Data comes from a
 * FeedTopCardViewModel shared through the parent fragment; the LiveData observers in
 * observeLiveData push each update into the views, and click handlers report analytics events
 * before starting routes through ServiceLocator. onViewCreated must run setupViews before
 * observeLiveData and bindClickListeners, because both of those cast the band adapters that
 * setupViews installs. Three config flags, read once when the fragment is constructed, choose the
 * layout and several branches. onPause and onResume stop and restart the loops and animations.
 */
package com.zalmevik.features.feed.main.feed.picfeed.top_panel.ui

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.band.BandCardAdapter
import app.band.SpaceItemDecoration
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.solmelix.FriendTipsStore
import app.date.DateUtil
import app.logging2.Logger2
import service.ServiceLocator
import display.ScreenUtils
import app.switchconfig.SwitchConfigManagerImpl
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setGradientBackgroundRadius
import app.ui.util.setSolidBackground
import app.util6.ClickThrottle
import com.zalmevik.features.feed.main.feed.picfeed.model.CynoZoMatchTextCardInfo
import com.zalmevik.features.feed.main.feed.picfeed.model.CynoZoTopCardInfo
import com.zalmevik.features.feed.main.view.AnimateMiniLoopAvatar
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.view.AnimateLoopMusic
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import feed.topcard.FeedTopCardViewModel

class TopPanelFragment : BaseFragment() {
    /**
     * Read once when the fragment is built. It picks the v2 layout, makes the match animation
     * replay on its own after a pause, and leaves out the duet animation.
     */
    val aiExclusiveBotEnabled =
        ServiceLocator.getService(UserProfileProvider::class.java)
            .getConfig("enableAiExclusiveBot", false)

    /**
     * Read once when the fragment is built. When true, setupViews shows the horizontal topic list
     * and, on the animated path, the title text.
     */
    val momentSquareStyleEnabled =
        ServiceLocator.getService(UserProfileProvider::class.java)
            .getConfig("enableMomentSquareStyle", false)

    /**
     * Read once when the fragment is built. When true, onViewCreated applies the compact layout
     * and bindLeftCard returns without binding, so the hidden cards stay hidden.
     */
    val socialMigrateToImEnabled =
        ServiceLocator.getService(UserProfileProvider::class.java)
            .getConfig("enableSocialMigrateToIm", false)

    /**
     * Set in onCreateView. The views below are looked up in the current view on every read, so
     * after the view is recreated they refer to the new views. None may be touched
     * before onCreateView.
     */
    private lateinit var rootView: View
    /**
     * Each pair of properties, with and without the get prefix, runs the same findViewById on
     * every read. Nothing is cached, so each access does a view-tree search.
     */
    private val duetBackground get() = rootView.findViewById<View>(R.id.image_background_duet)
    private val getDuetBackground get() = duetBackground
    private val matchBackground get() = rootView.findViewById<View>(R.id.image_background_match)
    private val getMatchBackground get() = matchBackground
    private val senFriendMatchBackground get() = rootView.findViewById<View>(R.id.image_bg_sen_friend_match)
    private val getSenFriendMatchBackground get() = senFriendMatchBackground
    private val senFriendDuetBackground get() = rootView.findViewById<View>(R.id.image_bg_sen_friend_duet)
    private val getSenFriendDuetBackground get() = senFriendDuetBackground
    private val matchInfoText get() = rootView.findViewById<TextView>(R.id.text_sen_friend_match_info)
    private val getMatchInfoText get() = matchInfoText
    private val lottieMatch get() = rootView.findViewById<KwaiLottieAnimationView>(R.id.lottie_match)
    private val getLottieMatch get() = lottieMatch
    private val lottieDuet get() = rootView.findViewById<KwaiLottieAnimationView>(R.id.lottie_duet)
    private val getLottieDuet get() = lottieDuet
    private val lowerMatchImage get() = rootView.findViewById<ImageView>(R.id.image_lower_match)
    private val getLowerMatchImage get() = lowerMatchImage
    private val loopMatchAvatar get() = rootView.findViewById<AnimateMiniLoopAvatar>(R.id.loop_match_avatar_view)
    private val getLoopMatchAvatar get() = loopMatchAvatar
    private val lowerDuetImage get() = rootView.findViewById<ImageView>(R.id.image_lower_duet)
    private val getLowerDuetImage get() = lowerDuetImage
    /**
     * Typed nullable so that callers use ?. and skip the work when the id is not found in the
     * inflated layout.
     */
    private val senFriendToDuet get() = rootView.findViewById<View?>(R.id.text_sen_friend_to_duet)
    private val getSenFriendToDuet get() = senFriendToDuet
    /**
     * requireView throws if it is reached when the fragment has no view.
     */
    private val loopMusic get() = requireView().findViewById<AnimateLoopMusic>(R.id.loop_music_view)
    private val getLoopMusic get() = loopMusic

    private var viewModel: FeedTopCardViewModel? = null

    private val titleText get() = requireView().findViewById<TextView>(R.id.text_title)
    private val getTitleText get() = titleText

    /**
     * Nullable lookups like this one let bindLeftCard set text and colours only when the view
     * exists.
     */
    private val leftCardTitle get() = requireView().findViewById<TextView?>(R.id.text_left_card_title)
    private val getLeftCardTitle get() = leftCardTitle

    private val leftCardOperator get() = requireView().findViewById<TextView?>(R.id.text_left_card_operator)
    private val getLeftCardOperator get() = leftCardOperator

    private val topicListRecycler get() = rootView.findViewById<RecyclerView>(R.id.topic_list_rv)
    private val getTopicListRecycler get() = topicListRecycler

    private val topContent get() = rootView.findViewById<View>(R.id.top_content)
    private val getTopContent get() = topContent

    private val recoBandsContainer get() = rootView.findViewById<View>(R.id.layout_reco_bands_container)
    private val getRecoBandsContainer get() = recoBandsContainer
    private val recoBandsTitle get() = rootView.findViewById<TextView>(R.id.text_reco_bands_title)
    private val getRecoBandsTitle get() = recoBandsTitle
    private val recoBandsMore get() = rootView.findViewById<TextView>(R.id.text_reco_bands_more)
    private val getRecoBandsMore get() = recoBandsMore
    private val recoBandsRecycler get() = rootView.findViewById<RecyclerView>(R.id.recycler_reco_bands)
    private val getRecoBandsRecycler get() = recoBandsRecycler

    private val configBandsContainer get() = rootView.findViewById<View>(R.id.layout_config_bands_container)
    private val getConfigBandsContainer get() = configBandsContainer
    private val configBandsTitle get() = rootView.findViewById<TextView>(R.id.text_config_bands_title)
    private val getConfigBandsTitle get() = configBandsTitle
    private val configBandsAction get() = rootView.findViewById<TextView>(R.id.text_config_bands_action)
    private val getConfigBandsAction get() = configBandsAction
    private val configBandsRecycler get() = rootView.findViewById<RecyclerView>(R.id.recycler_config_bands)
    private val getConfigBandsRecycler get() = configBandsRecycler

    /**
     * Nullable, so every banner call uses ?.; a null pager also makes dataSize == 0 false, which
     * skips the banner fill in both bind methods.
     */
    private val entryBannerPager get() = requireView().findViewById<PalBannerViewPager?>(R.id.pager_entry_banner)
    private val getEntryBannerPager get() = entryBannerPager

    /**
     * Main-thread handler shared by the match animation listener, which posts replays on it, and
     * onPause, which drops every pending post on non-low-end devices.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Loops stop on every device. Lottie is only set up on non-low-end devices, so the handler
     * clear and the animation cancels are limited to them.
     */
    override fun onPause() {
        super.onPause()
        getLoopMusic.stopLoop()
        getLoopMatchAvatar.stopLoop()
        if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
            // Drops the delayed match replay and any queued duet start, so no animation restarts
            // while the fragment is paused.
            mainHandler.removeCallbacksAndMessages(null)
            getLottieMatch.cancelAnimation()
            getLottieDuet.cancelAnimation()
        }
    }

    /**
     * Restarts only what can run. The music and avatar loops start only if their canLoop or
     * canStartLoop check passes.
     */
    override fun onResume() {
        super.onResume()

        if (getLoopMusic.canLoop()) {
            getLoopMusic.startLoop()
        }

        if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
            // Both animations are cancelled first, so the match-then-duet cycle always starts
            // again from the match animation.
            getLottieMatch.cancelAnimation()
            getLottieDuet.cancelAnimation()
            // The disableMatchAnimRepeat switch, default false, stops the match animation from
            // being replayed here and in the duet end listener.
            if (!getLottieMatch.isAnimating && !SwitchConfigManagerImpl.getInstance()
                    .getBoolean("disableMatchAnimRepeat", false)
            ) {
                getLottieMatch.playAnimation()
            }
        }

        if (getLoopMatchAvatar.canStartLoop()) {
            getLoopMatchAvatar.startLoop()
        };
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to the parent fragment, so it is shared with that fragment.
        // Without a parent, viewModel stays null and every viewModel?. call below does nothing.
        val activity: Fragment? = parentFragment
        viewModel =
            activity?.let { ViewModelProvider(it)[FeedTopCardViewModel::class.java] }
        // layoutInflater, the fragment's own inflater, is used instead of the inflater parameter.
        // The layout is v2 when aiExclusiveBotEnabled is true and v1 otherwise, and the view is
        // not attached to container.
        rootView = layoutInflater.inflate(
            if (aiExclusiveBotEnabled)
                R.layout.feed_fragment_sen_friend_top_panel_v2
            else
                R.layout.feed_fragment_sen_friend_top_panel_v1,
            container,
            false
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews installs the adapters and listeners that observeLiveData and
        // bindClickListeners depend on, so it has to run first.
        setupViews()
        observeLiveData()
        bindClickListeners()

        // This runs after observeLiveData registered its observers. When data arrives later,
        // bindLeftCard keeps the top content hidden in teenager mode.
        if (
            ServiceLocator.getService(AppFeatureApi::class.java).isTeenagerMode
        ) {
            getTopContent.visibility = View.GONE
        }

        // Apply compact layout when social features migrate to IM
        if (socialMigrateToImEnabled) {
            // Runs after the teenager check, so the top content is hidden whenever this flag is
            // on, whatever the mode.
            applyCompactLayout()
        }
    }

    private fun setupViews() {
        // Animated cards are used only when the device is not low-end and enableSenFriendMatchV2
        // is true. Otherwise the layout's static images and backgrounds stay as inflated.
        if (!DeviceLevelManager.INSTANCE.isLowEndDevice() &&
            ServiceLocator.getService(UserProfileProvider::class.java)
                .getConfig(
                    "enableSenFriendMatchV2", false
                )
        ) {
            getLottieMatch.setAnimationFromUrl("https://static.example/lottie/lottieSenMatch8.zip")

            getLottieDuet.setAnimationFromUrl("https://static.example/lottie/lottieDuet8.zip")
            // The duet animation is never made visible when aiExclusiveBotEnabled is true, so that
            // mode shows only the match animation.
            getLottieMatch.visibility = View.VISIBLE
            if (!aiExclusiveBotEnabled) {
                getLottieDuet.visibility = View.VISIBLE
            }
            if (momentSquareStyleEnabled) {
                getTitleText.visibility = View.VISIBLE
            } else {
                getTitleText.visibility = View.GONE
            }
            // Load or playback failures are only logged; the view stays visible, with no fallback
            // to the static image.
            getLottieMatch.setFailureListener { e ->
                Logger2.ImLogger.verboseWithThrowable("lottieMatch", "play match lottie error")
            }
            getLottieDuet.setFailureListener { e ->
                Logger2.ImLogger.verboseWithThrowable("lottieDuet", "play match lottie error")
            }
            // The static match image is hidden while the animated version and its background are
            // shown.
            getLowerMatchImage.visibility = View.GONE
            getMatchBackground.visibility = View.VISIBLE
            getLottieMatch.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}

                // When the match animation ends, either the match replays after 3000 ms (AI bot
                // mode) or the duet animation is started on the next main-loop pass. Together with
                // the duet listener below, this makes match and duet play in turn.
                override fun onAnimationEnd(animation: Animator) {
                    if (aiExclusiveBotEnabled) {
                        // Replay the match animation after a short pause
                        mainHandler.postDelayed({
                            // Cancel first, so isAnimating is false and playAnimation restarts
                            // from the beginning.
                            getLottieMatch.cancelAnimation()
                            if (!getLottieMatch.isAnimating) {
                                getLottieMatch.playAnimation()
                            }
                        }, 3000)
                    } else {
                        mainHandler.post {
                            getLottieDuet.cancelAnimation()
                            if (!getLottieDuet.isAnimating) {
                                getLottieDuet.playAnimation()
                            }
                        }
                    }
                }

                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })

            if (!aiExclusiveBotEnabled) {
                getLowerDuetImage.visibility = View.GONE
                getDuetBackground.visibility = View.VISIBLE
                getLottieDuet.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    // When the duet ends, the match plays again unless disableMatchAnimRepeat is
                    // set. This closes the match → duet → match cycle.
                    override fun onAnimationEnd(animation: Animator) {
                        getLottieMatch.cancelAnimation()
                        if (!getLottieMatch.isAnimating && !SwitchConfigManagerImpl.getInstance()
                                .getBoolean("disableMatchAnimRepeat", false)
                        )
                            getLottieMatch.playAnimation()
                    }

                    override fun onAnimationCancel(p0: Animator) {}
                    override fun onAnimationRepeat(p0: Animator) {}
                })
            }
        }

        // The topic list gets a horizontal layout and a TopicAdapter only in moment-square style;
        // the topicSuggest observer needs that adapter to show data.
        if (momentSquareStyleEnabled) {
            getTopicListRecycler.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            getTopicListRecycler.adapter = TopicAdapter()
            getTopicListRecycler.visibility = View.VISIBLE
        } else {
            getTopicListRecycler.visibility = View.GONE
        }

        // Setup reco bands RecyclerView (horizontal)
        getRecoBandsRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Items are spaced 16 dp apart. A fixed size lets the list skip relayout of the
        // RecyclerView itself when its items change.
        getRecoBandsRecycler.setHasFixedSize(true)
        getRecoBandsRecycler.addItemDecoration(SpaceItemDecoration(ScreenUtils.dpToPx(16f)))
        // The recommended list hides member counts and the configured list below shows them; apart
        // from that, the two lists are set up the same way.
        getRecoBandsRecycler.adapter = BandCardAdapter().apply {
            setShowMemberCount(false)
        }

        // Setup config bands RecyclerView (horizontal)
        getConfigBandsRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        getConfigBandsRecycler.setHasFixedSize(true)
        getConfigBandsRecycler.addItemDecoration(SpaceItemDecoration(ScreenUtils.dpToPx(16f)))
        getConfigBandsRecycler.adapter = BandCardAdapter().apply {
            setShowMemberCount(true)
        }

        // Every banner tap is reported with its bannerType. Type 100 goes through the match
        // checks; any other type opens its link, and nothing happens if the link is null or empty.
        getEntryBannerPager?.setOnItemClickListener { position, card ->
            val param = Bundle()
            param.putInt("type", card.bannerType)
            KanasReporter.reportOperationTaskWithParams("BANNER_KUOLIE_SHOW", param)
            if (card.bannerType == 100) {
                handleMatchClick(card.cardExtInfo?.chatMatchInfo)
            } else {
                if (card.link.isNullOrEmpty()) {
                    return@setOnItemClickListener
                }
                // The link is passed to the generic link route with FLAG_ACTIVITY_NEW_TASK and
                // started from the host activity.
                ServiceLocator.build("hisense://app/link")
                    .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("router_request_build_uri", card.link).start(activity)
            }
        }

        getEntryBannerPager?.setOnPageSelectedListener { position, card ->
            if (!isResumed) {
                return@setOnPageSelectedListener
            }
            val param = Bundle()
            param.putInt("type", card.bannerType)
            KanasReporter.reportElementShowWithBundle("BANNER_KUOLIE_SHOW", param)
        }

    }

    private fun bindClickListeners() {
        val userProfile =
            ServiceLocator.getService(UserProfileProvider::class.java)
        // A null author or gender falls to the else branch. For example, 1 gives "TRUE", 2 gives
        // "FALSE", and null or 3 gives "UN".
        val gender = userProfile.getAuthor()?.gender

        var showMain = "TRUE"
        if (gender == 1) {
            showMain = "TRUE"
        } else if (gender == 2) {
            showMain = "FALSE"
        } else {
            showMain = "UN"
        }
        // The entry show events are posted to the view's queue, so they are reported after
        // onViewCreated returns instead of inside it.
        getSenFriendMatchBackground.post(Runnable {
            trackEntryEvents(
                showMain
            )
        })

        // showMain is worked out once here and captured by each click handler, so a gender change
        // takes effect only when the view is created again.
        getSenFriendMatchBackground.clickWithTrigger {
            onMatchBackgroundClick(showMain, it)
        }
        getSenFriendDuetBackground.clickWithTrigger {
            onSenFriendDuetClick(showMain, it)
        }
        getSenFriendToDuet?.clickWithTrigger {
            onMatchDuetClick(showMain, it)
        }
        getRecoBandsMore.clickWithTrigger {
            onMoreClick(it)
        }
        getConfigBandsAction.clickWithTrigger {
            onJumpUrlClick(it)
        }

        // Setup reco bands click listener
        (getRecoBandsRecycler.adapter as? BandCardAdapter)?.setOnItemClickListener { bandInfo, _ ->
            if (!ClickThrottle.isShortInterval()) {
                val param = Bundle()
                bandInfo?.let {
                    param.putString("tianuan_id", it.bandId)
                    // The first info tag's type is sent, with 0 when there are no tags; the event
                    // is reported even when bandInfo is null, with an empty bundle.
                    param.putInt("biaoqian", it.infoTags?.firstOrNull()?.type ?: 0)
                }
                KanasReporter.reportOperationTaskWithParams("RECO_OBVEREX", param)
                bandInfo?.bandId?.let { bandId ->
                    if (bandId.isNotEmpty()) {
                        // Navigation starts only for a non-null, non-empty bandId. The route
                        // string comes from AppFeatureApi.getLanguage(), and the band id is passed
                        // with the source "dongtai".
                        ServiceLocator.build(ServiceLocator.getService(AppFeatureApi::class.java).getLanguage())
                            .putExtra("extra_id", bandId)
                            .putExtra("extra_from", "dongtai")
                            .start(context)
                    }
                }
            }
        }

        // Setup config bands click listener
        (getConfigBandsRecycler.adapter as? BandCardAdapter)?.setOnItemClickListener { bandInfo, _ ->
            if (!ClickThrottle.isShortInterval()) {
                val param = Bundle()
                bandInfo?.let {
                    param.putString("tianuan_id", it.bandId)
                    param.putInt("biaoqian", it.infoTags?.firstOrNull()?.type ?: 0)
                }
                KanasReporter.reportOperationTaskWithParams("PEIZHI_OBVEREX", param)
                bandInfo?.bandId?.let { bandId ->
                    if (bandId.isNotEmpty()) {
                        ServiceLocator.build(ServiceLocator.getService(AppFeatureApi::class.java).getLanguage())
                            .putExtra("extra_id", bandId)
                            .putExtra("extra_from", "dongtai")
                            .start(context)
                    }
                }
            }
        }
    }

    /**
     * Both events are reported before any check, so they count even when no card data has loaded
     * and the method returns early.
     */
    private fun onMatchBackgroundClick(showMain: String, view: View) {
        val param = Bundle()
        param.putString("is_male", showMain)
        KanasReporter.reportOperationTaskWithParams("FOREST_ADVENTUR_GO", param)
        KanasReporter.reportOperationTask("PAPER_GC_ENTER")
        if (viewModel?.useLegacyTopCardStyle == true) {
            // In legacy style the target comes from leftCardInfo. Type 100 goes to the match
            // checks; any other type opens its link as is, with no empty check here.
            val leftCardInfo = viewModel?.topCardInfo?.value?.leftCardInfo ?: return
            if (leftCardInfo.bannerType == 100) {
                handleMatchClick(leftCardInfo.cardExtInfo?.chatMatchInfo)
            } else {
                ServiceLocator.build("hisense://app/link")
                    .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("router_request_build_uri", leftCardInfo.link).start(activity)
            }
        } else {
            // In the newer style the tap always goes to the match checks with chatMatchCard, which
            // may be null; handleMatchClick then only records the date.
            handleMatchClick(viewModel?.topCardInfo?.value?.chatMatchCard)
        }
    }

    private fun onSenFriendDuetClick(showMain: String, view: View) {
        val param = Bundle()
        param.putString("is_male", showMain)
        KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_CARD", param)
        // Opens duet matching with no extras, unlike onMatchDuetClick.
        ServiceLocator.build("hisense://duet/match").start(context)
    }

    private fun onMatchDuetClick(showMain: String, view: View) {
        val param = Bundle()
        param.putString("is_male", showMain)
        KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_CARD", param)
        // The elvis binds tighter than the comparison, so is_auto_match is (wantSingCnt ?: 0) > 0.
        // For example, 3 gives true, while 0 or a missing duet card gives false.
        ServiceLocator.build("hisense://duet/match")
            .putExtra(
                "is_auto_match",
                viewModel?.topCardInfo?.value?.duetCard?.wantSingCnt ?: 0 > 0
            )
            .start(context)
    }

    private fun onMoreClick(view: TextView) {
        KanasReporter.reportOperationTask("MORE_ENTER_TTCG")
        ServiceLocator.build("hisense://common/webview")
            .putExtra(
                "web_view_url",
                ServiceLocator.getService(AppFeatureApi::class.java).formatUrl(
                    "square"
                )
            )
            .putExtra("web_view_title", "天团广场").start(context)
    }

    /**
     * Confirming with the neutral button starts real-name verification through the view model; the
     * positive button's handler is empty.
     */
    private fun ageVerify(){
        AlertDialog.Builder(requireContext())
            .setTitle("使用森林奇遇需实名认证")
            .setMessage("为保护未成年安全，应政策要求请先实名认证，注意每个身份证只能绑定一个回森账号")
            .setNeutralButton("去认证", { it, i ->  viewModel?.startRealNameVerify()})
            .setPositiveButton("取消"){ _,_ ->}
            .show()
    }
    private fun onJumpUrlClick(view: TextView) {
        // Reads the current author's drabeFenInfo to fill the is_tuaner flag.
        val bandInfo =
            ServiceLocator.getService(UserProfileProvider::class.java)
                .getAuthor()?.drabeFenInfo
        val param = Bundle()
        // 1 when the current author has drabeFenInfo, otherwise 0.
        param.putInt("is_tuaner", if (bandInfo != null) 1 else 0)
        KanasReporter.reportOperationTaskWithParams("ENTER_HUODONG", param)
        // The event above is always reported, but navigation happens only when the config response
        // has a non-empty jumpUrl.
        val jumpUrl = viewModel?.bandFeedResponse?.value?.resourceConfigInfo?.jumpUrl
        if (!jumpUrl.isNullOrEmpty()) {
            ServiceLocator.build("hisense://app/link").putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(
                "router_request_build_uri", jumpUrl
            ).start(activity)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeLiveData() {
        // In legacy style the top content starts INVISIBLE, keeping its space, until bindLeftCard
        // gets non-null data and shows it.
        if (viewModel?.useLegacyTopCardStyle == true) {
            getTopContent.visibility = View.INVISIBLE
        }

        // The left-card check is made on every emission, not once, so each update follows the
        // current useLegacyTopCardStyle.
        viewModel?.topCardInfo?.observe(viewLifecycleOwner) { data ->
            if (viewModel?.useLegacyTopCardStyle == true) {
                bindLeftCard(data)
            } else {
                bindMatchCard(data)
            }
        }

        // Empty or missing topic lists are ignored, so the previous topics stay on screen instead
        // of being cleared.
        viewModel?.topicSuggest?.observe(viewLifecycleOwner) { data ->
            data?.topics?.takeIf { it.isNotEmpty() }?.let {
                (getTopicListRecycler.adapter as? TopicAdapter)?.setData(data.topics)
            }
        }

        // Observe reco bands data
        viewModel?.bandFeedData?.observe(viewLifecycleOwner) { data ->
            val band = data?.bandInfos
            // The section shows only when both the data and its bandInfos are non-empty; otherwise
            // the whole container is hidden.
            if (data != null && band != null && band.isNotEmpty()) {
                // The title depends only on whether joinedBand is present.
                val titleText = if (data.joinedBand != null) {
                    "找这些团友一起玩！"
                } else {
                    "推荐天团"
                }
                getRecoBandsTitle.text = titleText
                getRecoBandsMore.visibility = View.VISIBLE
                (getRecoBandsRecycler.adapter as? BandCardAdapter)?.setData(data.bandInfos)
                // The show event fires only when the container goes from GONE to visible, so
                // updates that arrive while it is already shown are not reported again.
                if (getRecoBandsContainer.isGone) {
                    KanasReporter.reportElementShow("RECO_OBVEREX")
                }
                getRecoBandsContainer.visibility = View.VISIBLE
                Logger2.ImLogger.verboseWithThrowable("TopPanelFragment", "recoBands loaded: ${data.bandInfos?.size ?: 0} items")
            } else {
                getRecoBandsContainer.visibility = View.GONE
                Logger2.ImLogger.verboseWithThrowable("TopPanelFragment", "recoBands empty or null")
            }
        }

        // Observe config bands data
        viewModel?.bandFeedResponse?.observe(viewLifecycleOwner) { data ->
            val band = data?.bandFeedResponse
            // Here the band list is nested in data.bandFeedResponse; a null or empty list hides
            // the whole configured section.
            if (data != null && band != null && !band.bandInfos.isNullOrEmpty()) {
                val title = data.resourceConfigInfo?.dynamicTitle
                // An empty dynamicTitle leaves the title the view already has.
                if (!title.isNullOrEmpty()) {
                    getConfigBandsTitle.text = title
                }
                if (!TextUtils.isEmpty(data.resourceConfigInfo?.jumpUrl)){
                    // The activity-entry show event, with the same is_tuaner flag used on click,
                    // is reported only when the action was hidden before.
                    if (getConfigBandsAction.isGone){
                        val bandInfo =
                            ServiceLocator.getService(UserProfileProvider::class.java)
                                .getAuthor()?.drabeFenInfo
                        val param = Bundle()
                        param.putInt("is_tuaner", if (bandInfo != null) 1 else 0)
                        KanasReporter.reportElementShowWithBundle("ENTER_HUODONG",param)
                    }
                    getConfigBandsAction.visibility = View.VISIBLE
                    getConfigBandsAction.text = data.resourceConfigInfo?.jumpText
                }else{
                    getConfigBandsAction.visibility = View.GONE

                }
                (getConfigBandsRecycler.adapter as? BandCardAdapter)?.setData(band.bandInfos)
                if (getConfigBandsContainer.isGone){
                    KanasReporter.reportElementShow("PEIZHI_OBVEREX")
                }
                getConfigBandsContainer.visibility = View.VISIBLE
                Logger2.ImLogger.verboseWithThrowable("TopPanelFragment", "configBands loaded: ${band.bandInfos?.size ?: 0} items, title: $title")
            } else {
                getConfigBandsContainer.visibility = View.GONE
                Logger2.ImLogger.verboseWithThrowable("TopPanelFragment", "configBands empty or null")
            }
        }
    }

    /**
     * Binds the newer match and duet cards. The remaining-count text, the avatar loop, the music
     * loop and the one-time banner fill are each decided on their own for every emission.
     */
    private fun bindMatchCard(data: CynoZoTopCardInfo?) {
        val currentDate = DateUtil.currentDate()
        val lastShowTipsDate = FriendTipsStore.getMatchTipsShowDate()
        // A leftMatchTimes of -1 forces the generic text. The count is shown only after a match
        // tap today, which writes today's date, and only when the value is not -1.
        val nearTips = data?.chatMatchCard?.leftMatchTimes == -1
        if (!nearTips && TextUtils.equals(
                lastShowTipsDate,
                currentDate
            )
        ) {
            // For example, 3 matches left and a tap earlier today gives the count 3. A null card
            // with today's date gives 0, because null is not -1 and the elvis falls back to 0.
            getMatchInfoText.text = "今日剩余${data?.chatMatchCard?.leftMatchTimes ?: 0}次"
        } else {
            getMatchInfoText.text = "与在线同频的人聊天"
        }

        val matchAvatarList = data?.chatMatchCard?.playingUserHeads ?: emptyList()
        if (matchAvatarList.isEmpty()) {
            getLoopMatchAvatar.stopLoop()
            getLoopMatchAvatar.visibility = View.GONE
        } else if (!getLoopMatchAvatar.looping) {
            getLoopMatchAvatar.setResources(matchAvatarList)
            getLoopMatchAvatar.visibility = View.VISIBLE
            if (getLoopMatchAvatar.canStartLoop()) {
                getLoopMatchAvatar.startLoop()
            }
        }

        val musicList = data?.duetCard?.musics ?: emptyList()
        if (musicList.isEmpty()) {
            getLoopMusic.stopLoop()
        } else if (!getLoopMusic.looping) {
            getLoopMusic.setTexts(musicList.map { it.name })
            if (getLoopMusic.canLoop()) {
                getLoopMusic.startLoop()
            }
        }


        // The banner is filled only while it has no items, so later emissions never replace its
        // cards.
        if (getEntryBannerPager?.dataSize == 0) {
            getEntryBannerPager?.setViewData(data?.testCenterTopCards)
            getEntryBannerPager?.background = null
        }
    }

    /**
     * Binds the legacy left card. A null emission is ignored, so the last bound state stays.
     */
    private fun bindLeftCard(data: CynoZoTopCardInfo?) {
        if (socialMigrateToImEnabled) {
            return
        }
        if (data == null) {
            return
        }
        // Teenager mode keeps the top content hidden; in other modes the first non-null data makes
        // it visible.
        if (!ServiceLocator.getService(AppFeatureApi::class.java).isTeenagerMode) {
            getTopContent.visibility = View.VISIBLE
        }
        val leftCardInfo = data.leftCardInfo

        if (leftCardInfo != null) {
            // rightDecoration is used as the animation URL. With none, the animation is cancelled
            // and made INVISIBLE, so it keeps its space.
            if (!leftCardInfo.rightDecoration.isNullOrEmpty()) {
                getLottieMatch.setAnimationFromUrl(leftCardInfo.rightDecoration)
                getLottieMatch.visibility = View.VISIBLE
                getLottieMatch.playAnimation()
            } else {
                getLottieMatch.cancelAnimation()
                getLottieMatch.visibility = View.INVISIBLE
            }

            val matchAvatarList = leftCardInfo.heads ?: emptyList()
            if (matchAvatarList.isEmpty()) {
                getLoopMatchAvatar.stopLoop()
                getLoopMatchAvatar.visibility = View.GONE
            } else if (!getLoopMatchAvatar.looping) {
                getLoopMatchAvatar.setResources(matchAvatarList)
                getLoopMatchAvatar.visibility = View.VISIBLE
                if (getLoopMatchAvatar.canStartLoop()) {
                    getLoopMatchAvatar.startLoop()
                }
            }

            getLeftCardTitle?.text = leftCardInfo.title
            getLeftCardOperator?.text = leftCardInfo.buttonText
            getMatchInfoText.text = leftCardInfo.subtitle
            // Any colour that fails to parse stops the styling at that point. For example, a bad
            // bgEndColor leaves the button background and text colour unset, and the error is
            // swallowed.
            try {
                getSenFriendMatchBackground.setGradientBackgroundRadius(
                    12.dpToPxRoundedInt(),
                    Color.parseColor(leftCardInfo.bgStartColor),
                    Color.parseColor(leftCardInfo.bgEndColor),
                    GradientDrawable.Orientation.TL_BR
                )
                getLeftCardOperator?.setSolidBackground(
                    50.dpToPxRoundedInt(),
                    Color.parseColor(leftCardInfo.buttonBgColor)
                )
                getLeftCardOperator?.setTextColor(Color.parseColor(leftCardInfo.buttonTextColor))
            } catch (e: Throwable) {
            }
        }

        // Fill the banner once if it has no data yet
        val needToShowBannerPager =
            getEntryBannerPager?.dataSize == 0
        if (needToShowBannerPager) {
            getEntryBannerPager?.setViewData(data.testCenterTopCards)
            getEntryBannerPager?.background = null
        }

        val musicList = data.duetCard?.musics ?: emptyList()
        if (musicList.isEmpty()) {
            getLoopMusic.stopLoop()
        } else if (!getLoopMusic.looping) {
            getLoopMusic.setTexts(musicList.map { it.name })
            if (getLoopMusic.canLoop()) {
                getLoopMusic.startLoop()
            }
        }
    }

    /**
     * The tips date is saved before the null check, so even a tap with no match info switches the
     * card text to the remaining count for the rest of the day.
     */
    private fun handleMatchClick(matchInfo: CynoZoMatchTextCardInfo?) {
        val currentDate = DateUtil.currentDate()
        FriendTipsStore.setMatchTipsShowDate(currentDate)
        if (matchInfo == null) {
            return
        }
        // In teenager mode, every match click ends at the under-18 toast.
        // Otherwise the checks run in order: real-name adult check, then the verify dialog, then
        // zero matches left. A count of -1 is not 0 and passes through.
        if (!ServiceLocator.getService(AppFeatureApi::class.java).isTeenagerMode) {
            if (matchInfo.realNameStatus == 1 && matchInfo.age < 18) {
                ToastUtil.showToast("为保护未成年，未满18周岁暂时无法使用此功能")
                return
            }
            if(matchInfo.realNameStatus == 0 && matchInfo.enableAgeUpdateVerify){
                ageVerify()
                return
            }
            if (matchInfo.leftMatchTimes == 0) {
                ToastUtil.showToast("今日匹配次数已用完～")
                return
            }
        } else {
            ToastUtil.showToast("为保护未成年，未满18周岁暂时无法使用此功能")
            return
        }
        // Starts the match screen with the user's age as a query parameter.
        ServiceLocator.build("hisense://pal/match?age=${matchInfo.age}")
            .start(context)
    }

    /**
     * Public, and also called from onViewCreated. It hides the match and duet cards, the banner,
     * both animations, their backgrounds and the top content, pulls the recommended bands up to an
     * 8 dp top margin, and shows the title with the moment text.
     */
    fun applyCompactLayout() {
        getSenFriendMatchBackground.visibility = View.GONE
        getSenFriendDuetBackground.visibility = View.GONE
        getEntryBannerPager?.visibility = View.GONE
        getLottieMatch.visibility = View.GONE
        getLottieDuet.visibility = View.GONE
        getMatchBackground.visibility = View.GONE
        getDuetBackground.visibility = View.GONE
        getTopContent.visibility = View.GONE
        (getRecoBandsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = 8.dpToPxRoundedInt()
            getRecoBandsContainer.layoutParams = it
        }
        getTitleText.text = getString(R.string.im_page_top_function_title_senyou_moment)
        getTitleText.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Reports the show events for the match entry and the duet card, both carrying is_male,
         * plus the PAPER_GC_ENTER show event with no parameters.
         */
        private fun trackEntryEvents(showMain: String) {
            var usersbackgroundparam = Bundle()
            usersbackgroundparam.putString("is_male", showMain)
            KanasReporter.reportElementShowWithBundle("FOREST_ADVENTUR_GO", usersbackgroundparam)
            var userJoinParam = Bundle()
            userJoinParam.putString("is_male", showMain)
            KanasReporter.reportElementShowWithBundle("CALL_RESPONSE_CARD", userJoinParam)
            KanasReporter.reportElementShow("PAPER_GC_ENTER")
        }
    }
}
