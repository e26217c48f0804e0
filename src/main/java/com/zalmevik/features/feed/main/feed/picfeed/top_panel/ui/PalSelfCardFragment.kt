/*
 * Shows the signed-in user's own bottle card at the top of a feed: a compact entry while nothing
 * is published, or a card that animates between a folded and an unfolded height when there is. The
 * fragment shares FeedTopCardViewModel and AudioPlayViewModel with its parent fragment, and
 * LiveData observers switch which entry views are visible and bind the card's data. After binding,
 * a posted layout step measures the content, recomputes the shared unfolded height and fades the
 * folded and unfolded views by height progress. Click handlers route to publishing, profile
 * settings, replies and chat, and report events to analytics.
 */
package com.zalmevik.features.feed.main.feed.picfeed.top_panel.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.google.android.material.tabs.TabLayout
import com.zalmevik.component.krn.container.KrnEventListener
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feature.apis.cynozo.event.OccurProduceEvent
import com.zalmevik.feature.apis.cynozo.model.PalDetail
import com.zalmevik.feature.apis.cynozo.ui.IPalInfoProduceListener
import com.zalmevik.features.feed.main.common.view.BarrageFilterView
import com.zalmevik.features.feed.main.feed.picfeed.PaSquareWithMatchFragment
import com.kwai.hisense.features.cynozo.data.model.CynoZoUserTag
import com.zalmevik.features.feed.module.minebottle.ui.MineBottleDialogFragment
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.animation4.animateHeight
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.config.version.ServiceConfig
import display.ScreenUtils
import krn.event.KrnEventBus
import app.cynozo.CynoZoNavigator
import app.solmelix.FeedReporter
import app.process2.ResourcesHelper
import service.ServiceLocator
import app.switchconfig.SwitchConfigManagerImpl
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import app.ui.util.setTintedImageResource
import app.util6.ClickThrottle
import feed.topcard.AudioPlayViewModel
import feed.topcard.FeedTopCardViewModel
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs
import kotlin.math.max
import com.kwai.sun.hisense.R

class PalSelfCardFragment : BaseFragment() {
    /**
     * Scoped to the parent fragment in onCreateView, so sibling fragments read and write the same
     * feed data; it must be set before any observer or click handler runs.
     */
    private lateinit var feedViewModel: FeedTopCardViewModel
    private lateinit var playerViewModel: AudioPlayViewModel
    /**
     * Set when a tag or the add-tag icon opens profile settings; the next onDeleteOrInit clears it
     * and delays the reload by 1000 ms instead of reloading at once.
     */
    private var returnedFromProfile = false
    /**
     * Set by the publish callback when the card is still hidden; onCardLayoutReady clears it and
     * clicks the unfold button, so the new card opens expanded once it is laid out.
     */
    private var pendingExpand = false
    /**
     * Makes onCardLayoutReady force the folded alpha state only on its first run; later rebinds
     * keep whatever fold state the user left.
     */
    private var layoutInitialized = false
    /**
     * Shared by the feedInfo and bottleDetail observers, so whichever emits first sends the
     * one-off exposure report and the other skips it.
     */
    private var firstStateApplied = false
    /**
     * Read once when the fragment is constructed; when true, setupTabs selects the second tab so
     * the parent starts on filter 1.
     */
    private val defaultRealtimeFeed = ServiceLocator.get(UserProfileProvider::class.java)
            .getConfig(USER_PROFILE_EXTRA_DEFAULT_BOTTLE_REALTIME_FEED, false)
    /**
     * Read once at construction; when true, the feedInfo and bottleDetail observers are never
     * attached and onResume skips its refresh.
     */
    private val enableMomentSquareStyle = ServiceLocator.get(UserProfileProvider::class.java)
        .getConfig(USER_PROFILE_EXTRA_ENABLE_MOMENT_SQUARE_STYLE, false)


    /**
     * Kept so krnListener can dismiss the dialog when the publish event arrives; it stays null
     * until the mine-bottle entry is clicked.
     */
    private var mineBottleDialog: MineBottleDialogFragment? = null

    /**
     * Both heights are in pixels, converted when the companion object is first initialised.
     */
    companion object {
        /**
         * Height of the collapsed card; isFoldedTop and onExpandToggle compare the live height
         * against it exactly.
         */
        private val FOLDED_HEIGHT = 52.dpToPxRoundedInt()
        /**
         * Rewritten by computeUnfoldedHeight on every bind and held in the companion object, so
         * every instance of this fragment shares the last computed value.
         */
        private var UNFOLDED_HEIGHT = 191.dpToPxRoundedInt()
        private const val USER_PROFILE_EXTRA_DEFAULT_BOTTLE_REALTIME_FEED =
            "defaultBottleRealtimeFeed"
        private const val USER_PROFILE_EXTRA_ENABLE_MOMENT_SQUARE_STYLE =
            "enableMomentSquareStyle"
    }

    /**
     * Assigned in onCreateView; every lazy view below resolves against it on first access, so none
     * may be touched before the view is created.
     */
    private lateinit var rootView: View
    private val textTopView by lazy { rootView.findViewById<View>(R.id.text_top_view) }
    /**
     * Resolved through requireView(), which throws if read before onCreateView has returned the
     * view.
     */
    private val tabFilterIndicator by lazy { requireView().findViewById<TabLayout>(R.id.tab_filter_indicator) }
    private val myCardLayout by lazy { rootView.findViewById<ConstraintLayout>(R.id.layout_my_card) }
    private val backgroundView by lazy { rootView.findViewById<KwaiImageView>(R.id.image_background) }
    private val anchorAvatarFold by lazy { rootView.findViewById<KwaiImageView>(R.id.image_anchor_avatar_fold) }
    private val titleFoldText by lazy { rootView.findViewById<TextView>(R.id.text_title_fold) }
    private val expandFoldImage by lazy { rootView.findViewById<ImageView>(R.id.image_expand_fold) }
    private val titleFoldLine by lazy { rootView.findViewById<View>(R.id.view_line_title_fold) }
    private val wipeText by lazy { rootView.findViewById<TextView>(R.id.text_wipe) }
    private val titleUnfoldText by lazy { rootView.findViewById<TextView>(R.id.text_title_unfold) }
    private val titleUnfoldLine by lazy { rootView.findViewById<View>(R.id.view_line_title_unfold) }
    private val questionUnfoldImage by lazy { rootView.findViewById<ImageView>(R.id.image_question_unfold) }
    private val editUnfoldImage by lazy { rootView.findViewById<ImageView>(R.id.image_edit_unfold) }
    private val anchorAvatarUnfold by lazy { rootView.findViewById<KwaiImageView>(R.id.image_anchor_avatar_unfold) }
    private val userInfoUnfoldLayout by lazy { rootView.findViewById<ConstraintLayout>(R.id.layout_user_info_unfold) }
    private val nicknameText by lazy { rootView.findViewById<TextView>(R.id.text_nickname) }
    private val tagListLayout by lazy { rootView.findViewById<FlowLayout>(R.id.view_tag_list) }
    private val palInfoUnfoldImage by lazy { rootView.findViewById<KwaiImageView>(R.id.image_pal_info_unfold) }
    private val contentUnfoldText by lazy { rootView.findViewById<TextView>(R.id.text_content_unfold) }
    private val expandUnfoldImage by lazy { rootView.findViewById<ImageView>(R.id.image_expand_unfold) }
    private val deleteUnfoldImage by lazy { rootView.findViewById<ImageView>(R.id.image_delete_unfold) }
    private val audioLayout by lazy { rootView.findViewById<View>(R.id.layout_audio) }
    /**
     * Public, unlike the other views, so code outside this class can reach the audio ripple and
     * duration views.
     */
    val audioRippleView by lazy { rootView.findViewById<KwaiLottieAnimationView>(R.id.lottie_audio_ripple) }
    val audioDurationText by lazy { rootView.findViewById<TextView>(R.id.text_audio_duration) }
    private val replyUsersLayout by lazy { rootView.findViewById<View>(R.id.layout_reply_users) }
    private val viewLine by lazy { rootView.findViewById<View>(R.id.view_line) }

    private val replyUser1Image by lazy { rootView.findViewById<KwaiImageView>(R.id.image_reply_user1) }
    private val replyUser2Image by lazy { rootView.findViewById<KwaiImageView>(R.id.image_reply_user2) }
    private val replyUser3Image by lazy { rootView.findViewById<KwaiImageView>(R.id.image_reply_user3) }
    private val replyCountText by lazy { rootView.findViewById<TextView>(R.id.text_reply_count) }


    private val bottleInfoLayout by lazy { rootView.findViewById<View>(R.id.layout_bottle_info) }
    private val topViewNewText by lazy { rootView.findViewById<View>(R.id.text_top_view_new) }
    private val mineBottleLayout by lazy { rootView.findViewById<View>(R.id.layout_mine_bottle) }
    private val mineBottleImage by lazy { rootView.findViewById<KwaiImageView>(R.id.image_mine_bottle) }
    private val responseNewText by lazy { rootView.findViewById<TextView>(R.id.text_response_new) }
    private val responseCountNewText by lazy { rootView.findViewById<TextView>(R.id.text_response_count_new) }
    private val subTitleText by lazy { rootView.findViewById<TextView>(R.id.text_sub_title) }


    /**
     * Resolves the view models before inflating, so observers attached in onViewCreated already
     * have them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a parent, both view models come from its ViewModelProvider and are shared; without
        // one, plain instances are created that nothing else can reach.
        feedViewModel = if (parentFragment != null) {
            ViewModelProvider(parentFragment as Fragment).get(FeedTopCardViewModel::class.java)
        } else {
            FeedTopCardViewModel()
        }
        playerViewModel = if (parentFragment != null) {
            ViewModelProvider(parentFragment as Fragment).get(AudioPlayViewModel::class.java)
        } else {
            AudioPlayViewModel()
        }
        // Inflated with attachToRoot false; the fragment manager attaches the returned view
        // itself.
        rootView = layoutInflater.inflate(
            R.layout.feed_fragment_sen_friend_pal_self_card,
            container,
            false
        )
        return rootView

    }

    /**
     * Listens for the publish event from the script-rendered page: it closes the mine-bottle
     * dialog, if one was opened, and reloads the user's bottle info. Registered in onViewCreated
     * and removed in onDestroyView.
     */
    private val krnListener = object : KrnEventListener() {
        override fun onReceiveInMainThread(param: MutableMap<String, Any>?) {
            //关闭弹窗
            mineBottleDialog?.dismissAllowingStateLoss()
            //刷新数据
            feedViewModel.loadMyBottleInfo()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so the listener does not outlive the view
        // it updates.
        KrnEventBus.removeListener("hisense_rn_publish_bottle_to_native", krnListener)
    }

    /**
     * Builds the two filter tabs with filterIndex 0 and 1 and forwards each selection to the
     * parent as filter 0 or 1.
     */
    private fun setupTabs() {
        // Uses the rounded drawable as the moving indicator behind the selected tab, with the 14
        // dp corners matching its own drawn rectangle.
        val drawable = RoundedShadowDrawable()
        drawable.setColor(Color.WHITE)
        drawable.setCornerRadius(ScreenUtils.dpToPx(14.0f).toFloat())
        drawable.setStroke(2, Color.parseColor("#1403081A"))
        tabFilterIndicator.setSelectedTabIndicator(drawable)
        // Tab 0 is created looking selected and is the first tab added, so TabLayout selects it by
        // default.
        tabFilterIndicator.addTab(tabFilterIndicator.newTab().setCustomView(createFilterTab(0)))
        tabFilterIndicator.addTab(tabFilterIndicator.newTab().setCustomView(createFilterTab(1)))
        tabFilterIndicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Selecting a tab marks its custom view and tells the parent which filter to load;
            // anything other than a BarrageFilterView is ignored.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView is BarrageFilterView) {
                    (tab.customView as BarrageFilterView?)?.setTabSelected(true)
                    val isAll = (tab.customView as BarrageFilterView?)?.filterIndex == 0
                    // The filter is only forwarded when the parent is a PaSquareWithMatchFragment;
                    // under any other parent the tab changes look only.
                    val matchFragment = parentFragment
                    val fragment = if (matchFragment is PaSquareWithMatchFragment) {
                        matchFragment
                    } else {
                        null
                    }
                    fragment?.onFilterChanged(if (isAll) 0 else 1)

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView is BarrageFilterView) {
                    (tab.customView as BarrageFilterView?)?.setTabSelected(false)
                }
            }
        })
        if (defaultRealtimeFeed) {
            // pageIndex is set before selectTab because selecting tab 1 fires onTabSelected at
            // once, which calls the parent's onFilterChanged(1).
            feedViewModel.pageIndex = 1
            tabFilterIndicator.selectTab(tabFilterIndicator.getTabAt(1))
        }

    }

    /**
     * Filter 0 gets the first label and starts selected; filter 1 gets the second and starts
     * unselected.
     */
    private fun createFilterTab(filterIndex: Int): BarrageFilterView {
        val tabView = BarrageFilterView(
            context
        )
        tabView.setText(if (filterIndex == 0) "全部" else "最新")
        tabView.setTabSelected(filterIndex == 0)
        tabView.filterIndex = filterIndex
        return tabView

    }

    /**
     * Draws a rounded rectangle with a shadow layer under the normal gradient fill; the tab
     * indicator uses it.
     */
    class RoundedShadowDrawable : GradientDrawable() {
        /**
         * The fill colour is transparent, so only the shadow layer shows from this paint.
         */
        private val paint = Paint().apply {
            color = Color.TRANSPARENT
            setShadowLayer(
                ScreenUtils.dpToPx(8.0f).toFloat(),
                0.0f,
                ScreenUtils.dpToPx(4.0f).toFloat(),
                Color.parseColor("#00000000")
            )
        }
        private val rect = RectF()
        private val cornerRadius = ScreenUtils.dpToPx(14.0f)

        /**
         * Paints the shadow rectangle over the current bounds first, then lets GradientDrawable
         * draw its fill and stroke on top.
         */
        override fun draw(canvas: Canvas) {
            try {
                val bounds = bounds
                rect.set(
                    bounds.left.toFloat(),
                    bounds.top.toFloat(),
                    bounds.right.toFloat(),
                    bounds.bottom.toFloat()
                )
                // A drawing failure is printed and swallowed so super.draw still runs and the
                // indicator still appears.
                canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            super.draw(canvas)
        }
    }

    /**
     * Starts every entry hidden so nothing flashes before the observers decide which state to
     * show, then wires the mine-bottle entry and the tabs.
     */
    private fun setupBackground() {
        // Clips the card's children to its rounded outline, which keeps the height animation's
        // overflow inside the corners.
        myCardLayout.outlineProvider = RoundOutlineProvider()
        myCardLayout.clipToOutline = true
        textTopView.visibility = View.GONE
        myCardLayout.visibility = View.GONE
        replyUsersLayout.visibility = View.GONE
        mineBottleLayout.visibility = View.GONE
        mineBottleLayout.clickWithTrigger {
            onMineBottleClick()
        }
        setupTabs()
    }

    /**
     * Keeps the returned dialog so krnListener can dismiss it after a publish.
     */
    private fun onMineBottleClick() {
        val supportFragmentManager = parentFragmentManager
        mineBottleDialog = MineBottleDialogFragment.newInstance(supportFragmentManager)
    }

    /**
     * Attaches three observers on the view lifecycle owner. feedInfo decides between the published
     * card and the unpublished entry; userBottleInfo keeps the reply badge count current;
     * bottleDetail shows only the entry row and always hides the card. With moment-square style
     * on, only the badge observer is attached.
     */
    private fun observeViewModels() {
        if (!momentSquareStyle()) {
            feedViewModel.feedInfo?.observe(viewLifecycleOwner) { feedInfo ->
                if (feedInfo != null) {
                    // With the service config enabled, the newer entry layout (mine-bottle image
                    // plus reply badge) replaces the plain top text.
                    if (ServiceConfig.getInstance().isEnabled()){
                        topViewNewText.visibility=View.GONE
                        mineBottleLayout.visibility=View.VISIBLE
                        mineBottleImage.bindUrl(AccountHolder.getToken())
                        // A missing extension, reply list or count counts as 0 and hides the
                        // badge.
                        val userCount = feedInfo.bottleExtInfo?.bottleReplyUsers?.userCount?:0
                        if (userCount == 0) {
                            responseCountNewText.visibility = View.GONE
                        } else {
                            responseCountNewText.visibility = View.VISIBLE
                            // Capped for display: 99 shows as "99", 100 or more shows as "99+".
                            responseCountNewText.text =
                                if (userCount < 100) "$userCount" else  "99+"
                        }

                    }
                    // Shows the card and the divider, then fills it; bindBottleInfo posts the
                    // layout step that settles heights.
                    textTopView.visibility = View.GONE
                    myCardLayout.visibility = View.VISIBLE
                    viewLine.visibility = View.VISIBLE
                    bindBottleInfo(feedInfo)
                } else {
                    // With no published feed info, any playing audio is stopped before the card
                    // disappears.
                    playerViewModel.stopPlayback()
                    // The newer entry sends its exposure report with a "from" bundle on every null
                    // emission, while the older text entry relies on updateNotificationState
                    // below.
                    if (ServiceConfig.getInstance().isEnabled()){
                        topViewNewText.visibility=View.VISIBLE
                        mineBottleLayout.visibility=View.GONE
                        val params = Bundle().apply { putString("from", "kuoliesquare") }
                        KanasReporter.reportElementShowWithBundle("KUOLIE_PAPER_ENTRANCE_UNPUBLISHED_CARD", params)

                    }else{
                        textTopView.visibility = View.VISIBLE
                    }
                    myCardLayout.visibility = View.GONE
                    viewLine.visibility = View.VISIBLE
                    replyUsersLayout.visibility = View.GONE

                }
                // The first emission records one exposure; with the config enabled it is skipped
                // here because the branches above already reported.
                if (!firstStateApplied) {
                    if (!ServiceConfig.getInstance().isEnabled()) {
                        updateNotificationState()
                    }
                    firstStateApplied = true
                }

                // Reply entry and info row are re-shown after each emission, but only with the
                // config enabled.
                if (ServiceConfig.getInstance().isEnabled()){
                    bottleInfoLayout.visibility=View.VISIBLE
                    responseNewText.visibility=View.VISIBLE
                }
            }
        }
        // Runs regardless of style and overrides the badge count set from feedInfo whenever new
        // bottle info arrives.
        feedViewModel.userBottleInfo?.observe(viewLifecycleOwner) { userBottleInfo ->
            if (userBottleInfo != null) {
                val userCnt = userBottleInfo.userCnt
                // Zero or a negative count hides the badge; 150 shows "99+".
                if (userCnt <= 0) {
                    responseCountNewText.visibility = View.GONE
                } else {
                    responseCountNewText.visibility = View.VISIBLE
                    responseCountNewText.text =
                        if (userCnt < 100) userCnt.toString() else "99+"
                }

            } else {
                responseCountNewText.visibility = View.GONE
            }
        }
        if (!momentSquareStyle()) {
            // Handles detail emissions: the entry row flips by null or not, but the card itself is
            // hidden in both cases.
            feedViewModel.bottleDetail?.observe(viewLifecycleOwner) {
                if (it != null) {
                    if (ServiceConfig.getInstance().isEnabled()){
                        topViewNewText.visibility=View.GONE
                        mineBottleLayout.visibility=View.VISIBLE
                        mineBottleImage.bindUrl(AccountHolder.getToken())
                    }
                    textTopView.visibility = View.GONE
                    viewLine.visibility = View.VISIBLE

                } else {
                    // Stops audio because no bottle detail means there is nothing to play.
                    playerViewModel.stopPlayback()
                    if (ServiceConfig.getInstance().isEnabled()){
                        topViewNewText.visibility=View.VISIBLE
                        mineBottleLayout.visibility=View.GONE

                        val params = Bundle().apply { putString("from", "kuoliesquare") }
                        KanasReporter.reportElementShowWithBundle("KUOLIE_PAPER_ENTRANCE_UNPUBLISHED_CARD", params)

                    }else{
                        textTopView.visibility = View.VISIBLE
                    }


                }
                // Unlike the feedInfo observer, this path reports the first exposure regardless of
                // the config.
                if (!firstStateApplied) {
                    updateNotificationState()
                    firstStateApplied = true
                }

                myCardLayout.visibility = View.GONE
                viewLine.visibility = View.VISIBLE
                replyUsersLayout.visibility = View.GONE
                if (ServiceConfig.getInstance().isEnabled()){
                    bottleInfoLayout.visibility=View.VISIBLE
                    responseNewText.visibility=View.VISIBLE
                }
            }
        }

    }


    /**
     * Fills the card from one feed item. A view becomes visible only while the card is not folded,
     * so the folded card stays compact; applyCardProgress later owns visibility. Ends by posting
     * the layout step that measures the new content.
     */
    @SuppressLint("SetTextI18n", "ResourceType")
    private fun bindBottleInfo(feedInfo: FeedInfo) {
        // Without an author nothing is bound, and the layout step is not posted either.
        val info = feedInfo.authorInfo ?: return
        // An absent background URL binds an empty string.
        backgroundView.bindUrl(feedInfo.bottleExtInfo?.background?.url ?: "")
        anchorAvatarFold.bindUrl(info.headUrl)
        anchorAvatarUnfold.bindUrl(info.headUrl)
        nicknameText.text = info.nickname
        titleFoldText.text = "【${feedInfo.bottleExtInfo?.bottleName}】"
        titleUnfoldText.text = "【${feedInfo.bottleExtInfo?.bottleName}】"

        // Before the first layout pass the card height is 0, not FOLDED_HEIGHT, so isFoldedTop is
        // false and the content view is made visible.
        if (!feedInfo.summary.isNullOrEmpty()) {
            if (!isFoldedTop()) contentUnfoldText.visibility = View.VISIBLE
            contentUnfoldText.text = feedInfo.summary
        } else {
            contentUnfoldText.visibility = View.GONE
        }

        // The tags read the other AuthorInfo model: the feed's author is copied by its JSON fields.
        fillUserTags(info)
        // Reply avatars show only on the older style with moment-square off; otherwise
        // replyUsersLayout keeps its current state.
        if (!ServiceConfig.getInstance().isEnabled()&&!momentSquareStyle()){
            feedInfo.bottleExtInfo?.bottleReplyUsers?.let { replyUsers ->
                if (!replyUsers.userHeads.isNullOrEmpty()) {
                    // Reports the say-hi bubble exposure only when the layout goes from hidden to
                    // shown, not on every rebind.
                    if (replyUsersLayout.visibility != View.VISIBLE) {
                        KanasReporter.reportElementShow("KUOLIE_SAY_HI_BUBBLE")
                    }
                    replyUsersLayout.visibility = View.VISIBLE
                    val heads = replyUsers.userHeads

                    // heads[0] exists because the list was checked non-empty above; slots 2 and 3
                    // are shown only when that many heads exist.
                    replyUser1Image.visibility = View.VISIBLE
                    replyUser1Image.bindUrl(heads[0].url)

                    if (heads.size >= 2) {
                        replyUser2Image.visibility = View.VISIBLE
                        replyUser2Image.bindUrl(heads[1].url)
                    } else {
                        replyUser2Image.visibility = View.GONE
                    }

                    if (heads.size >= 3) {
                        replyUser3Image.visibility = View.VISIBLE
                        replyUser3Image.bindUrl(heads[2].url)
                    } else {
                        replyUser3Image.visibility = View.GONE
                    }

                    // Only three avatar slots exist, so a count above 3 uses the longer wording;
                    // for example 5 users get the prefixed text with 5.
                    replyCountText.text = if (replyUsers.userCount > 3) {
                        "等${replyUsers.userCount}人打招呼"
                    } else {
                        "${replyUsers.userCount}人打招呼"
                    }
                } else {
                    replyUsersLayout.visibility = View.GONE
                }
            } ?: run {
                replyUsersLayout.visibility = View.GONE
            }
        }


        // Only the first image is shown, and tapping it previews that one image.
        if (!feedInfo.imageList.isNullOrEmpty()== true) {
            if (!isFoldedTop()) palInfoUnfoldImage.visibility = View.VISIBLE
            palInfoUnfoldImage.bindUrl(feedInfo.imageList[0].imageUrl)
        } else {
            palInfoUnfoldImage.visibility = View.GONE
        }

        if (feedInfo.audioInfo != null) {
            if (!isFoldedTop()) audioLayout.visibility = View.VISIBLE
            // Adds 500 before integer division by 1000, rounding half up: 1499 gives 1 and 1500
            // gives 2.
            audioDurationText.text = "${((feedInfo.audioInfo.duration ?: 0) + 500) / 1000}”"
        } else {
            audioLayout.visibility = View.GONE
        }
        // Runs after the visibility changes above because applyWipeAlpha only dims children that
        // are visible at that moment.
        applyWipeAlpha(feedInfo.bottleExtInfo?.needWipe == true)

        // Posted so heights and line counts are read after the new text and tags have been laid
        // out.
        myCardLayout.post { onCardLayoutReady() }
    }

    /**
     * Exact comparison: any in-between height during animation, or 0 before layout, counts as not
     * folded.
     */
    private fun isFoldedTop(): Boolean {
        return myCardLayout.height == FOLDED_HEIGHT
    }

    /**
     * Measures content after layout and applies it: recomputes the unfolded height, snaps an
     * expanded card to it, sizes the background and user-info block, sets the initial folded
     * alphas once, and runs a pending expand.
     */
    private fun onCardLayoutReady() {
        computeUnfoldedHeight()
        // A card taller than folded is treated as expanded and resized to the new unfolded height,
        // so a rebind with longer text stretches it.
        if (myCardLayout.height > FOLDED_HEIGHT) {
            val params = myCardLayout.layoutParams
            params.height = UNFOLDED_HEIGHT
            myCardLayout.layoutParams = params
        }
        // The background always gets the full unfolded height, so the folded card shows its top
        // part.
        val params = backgroundView.layoutParams
        params.height = UNFOLDED_HEIGHT
        backgroundView.layoutParams = params
        // Sized to exactly nickname plus tag rows, so the block follows how many rows the flow
        // layout wrapped into.
        val params1 = userInfoUnfoldLayout.layoutParams as ConstraintLayout.LayoutParams
        params1.height = tagListLayout.height + nicknameText.height
        userInfoUnfoldLayout.layoutParams = params1
        if (!layoutInitialized) {
            layoutInitialized = true
            applyCardProgress(FOLDED_HEIGHT)
        }
        if (pendingExpand) {
            pendingExpand = false
            // Goes through the unfold button's click, which chains to onExpandToggle, so the
            // expand runs the same animation as a tap.
            expandUnfoldImage.performClick()
        }

    }

    /**
     * Sums fixed padding, nickname and tag heights, adds summary and audio blocks when the current
     * feed info has them, and floors the result at 159 dp. For example nickname 20 dp and tags 40
     * dp give 123 dp, raised to 159 dp; two 18 dp summary lines add 44 dp, giving 167 dp.
     */
    private fun computeUnfoldedHeight() {
        UNFOLDED_HEIGHT =
            47.dpToPxRoundedInt() + 16.dpToPxRoundedInt() + nicknameText.height + tagListLayout.height
        // Text height is estimated as line count times line height, which needs the text to be
        // laid out already.
        if (!feedViewModel.feedInfo?.value?.summary.isNullOrEmpty()) {
            UNFOLDED_HEIGHT += contentUnfoldText.lineCount * contentUnfoldText.lineHeight + 8.dpToPxRoundedInt()
        }
        if (!feedViewModel.feedInfo?.value?.audioInfo.isNull()) {
            UNFOLDED_HEIGHT += 33.dpToPxRoundedInt() + 8.dpToPxRoundedInt()
        }
        // The floor keeps the unfolded height above FOLDED_HEIGHT (159 dp against 52 dp), so
        // applyCardProgress never divides by zero.
        UNFOLDED_HEIGHT = max(UNFOLDED_HEIGHT, 159.dpToPxRoundedInt())
    }


    /**
     * Builds the tag row: a location tag first (real place or a tinted placeholder), then either a
     * tinted add-profile-tag placeholder or up to three of the user's tags, then an add icon when
     * room is left.
     */
    private fun fillUserTags(info: AuthorInfo) {
        val tags = mutableListOf<CynoZoUserTag>()
        // When a province is present the tag shows province and city separated by a space, and
        // stays untinted.
        if (!info.locationInfo?.getProvince().isNullOrEmpty()) {
            val dataBean = CynoZoUserTag()
            dataBean.tagType = 0
            dataBean.resId = R.drawable.pal_icon_location
            dataBean.tagName =
                "${info.locationInfo.getProvince()} ${info.locationInfo.getCity()}"
            tags.add(dataBean)
        } else {
            val dataBean = CynoZoUserTag()
            dataBean.tagType = 0
            dataBean.resId = R.drawable.pal_icon_location
            dataBean.tintColor = ResourcesHelper.getColor(com.kwai.sun.hisense.R.color.hs_text_main)
            dataBean.tagName = "所在地"
            tags.add(dataBean)
        }

        // An empty or missing tag list adds one placeholder with tagType 1 and no add icon.
        if (info.userTags.isNullOrEmpty()) {
            val dataBean = CynoZoUserTag()
            dataBean.tagType = 1
            dataBean.resId = R.drawable.pal_icon_add
            dataBean.tintColor = ResourcesHelper.getColor(com.kwai.sun.hisense.R.color.hs_text_main)
            dataBean.tagName = "人设标签"
            tags.add(dataBean)
        } else {
            info.userTags.forEach {
                // The location tag already fills one slot, so tags are added at sizes 1, 2 and 3
                // and skipped from 4 on; at most three user tags appear.
                if (tags.size > 3) {
                    return@forEach
                }
                val dataBean = CynoZoUserTag()
                dataBean.tagType = 2
                dataBean.tagName = it.tag
                tags.add(dataBean)
            }
        }
        // Cleared first so rebinding does not append a second set of tags.
        tagListLayout.removeAllViews()
        tags.forEach { tag ->
            val tagView = createTagView(tag)
            tagListLayout.addView(tagView)
        }
        // The add icon appears only with one or two user tags: two tags give size 3 and the icon,
        // three give size 4 and none.
        if (!info.userTags.isNullOrEmpty() && tags.size <= 3) {
            tagListLayout.addView(createAddTagView())
        }
    }

    /**
     * Inflates one tag chip: location tags cap the name at 60 dp, an icon shows only when resId is
     * nonzero, and it is tinted only when tintColor is nonzero.
     */
    private fun createTagView(tag: CynoZoUserTag): View {
        val tagView = LayoutInflater.from(this.context)
            .inflate(R.layout.feed_pal_user_tag_item, tagListLayout, false)
        val iconView = tagView.findViewById<ImageView>(R.id.image_tag_icon)
        val nameView = tagView.findViewById<TextView>(R.id.text_tag_name)
        (tagView.layoutParams as ViewGroup.MarginLayoutParams?).let {
            // Sets a 4 dp top margin, matching the add icon, so wrapped rows keep equal spacing.
            it?.topMargin = 4.dpToPxRoundedInt()
        }
        if (tag.tagType == 0) {
            nameView.maxWidth = 60.dpToPxRoundedInt()
        }
        if (tag.resId == 0) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            if (tag.tintColor != 0) {
                iconView.setTintedImageResource(tag.resId, tag.tintColor)
            } else {
                iconView.setImageResource(tag.resId)
            }
        }
        nameView.text = tag.tagName
        // Each chip passes its own tag to onTagClicked, which picks the destination by tagType.
        tagView.setOnClickListener { onTagClicked(tag) }
        return tagView
    }

    /**
     * A 17 dp tappable icon with the same 4 dp top margin as the chips; it opens profile settings.
     */
    private fun createAddTagView(): View {
        val addView = ImageView(this.context)
        val layoutParams =
            ViewGroup.MarginLayoutParams(17.dpToPxRoundedInt(), 17.dpToPxRoundedInt())
        layoutParams.topMargin = 4.dpToPxRoundedInt()
        addView.layoutParams = layoutParams
        addView.setImageResource(R.drawable.pal_icon_add_circle)
        addView.setOnClickListener { onAddTagClick() }
        return addView
    }

    private fun onTagClicked(tag: CynoZoUserTag?) {
        // Location tags open either the user-info editor page or settings, chosen by the
        // profileTaskExp switch; other tags always open settings.
        if (tag?.tagType == 0) {
            if (SwitchConfigManagerImpl.getInstance().getInt("profileTaskExp", 0) != 0) {
                ServiceLocator.route("hisense://app/link")
                    .withParam(
                        "router_request_build_uri",
                        "imv://krn?bundleId=IMVUserSetting&componentName=UserInfoEdit"
                    )
                    .open(requireContext())
            } else {
                ServiceLocator.get(AppFeatureApi::class.java).openSettings(
                    requireContext()
                )
            }
        } else {
            // Only non-location tags set the flag, so only they delay the reload on return.
            returnedFromProfile = true
            ServiceLocator.get(AppFeatureApi::class.java).openSettings(
                requireContext()
            )
        }
        // Unknown wipe state defaults to true, so the report then sends false.
        val needWipe = feedViewModel.feedInfo.value?.bottleExtInfo?.needWipe ?: true
        FeedReporter.reportKuolieEntrance(!needWipe, "tag")
    }

    /**
     * Fades folded and unfolded views by how far height is from FOLDED_HEIGHT toward
     * UNFOLDED_HEIGHT. Halfway gives 0.5 to each group; at FOLDED_HEIGHT unfolded views get 0 and
     * become GONE.
     */
    private fun applyCardProgress(height: Int) {
        // 折叠态与展开态的元素随卡片高度进度交替淡入淡出，needWipe 时透明度减半
        var foldAlpha = 1 - abs(height - FOLDED_HEIGHT) / abs(UNFOLDED_HEIGHT - FOLDED_HEIGHT)
            .toFloat()
        // Heights outside the range are not clamped; fadeView hides anything whose alpha is not
        // above 0.
        var unfoldAlpha =
            abs(height - FOLDED_HEIGHT) / abs(UNFOLDED_HEIGHT - FOLDED_HEIGHT).toFloat()
        val info = feedViewModel.feedInfo.value
        val isBottle = info?.bottleExtInfo?.needWipe == true
        // With wipe, both groups are halved, so halfway becomes 0.25 each.
        if (isBottle) {
            foldAlpha /= 2
            unfoldAlpha /= 2
        }
        fadeView(anchorAvatarFold, foldAlpha)
        fadeView(titleFoldText, foldAlpha)
        fadeView(expandFoldImage, foldAlpha)
        fadeView(titleFoldLine, foldAlpha)
        fadeView(titleUnfoldText, unfoldAlpha)
        fadeView(titleUnfoldLine, unfoldAlpha)
        // The action icons double the halved value back, so they fade at the normal rate even when
        // the card is wiped.
        fadeView(questionUnfoldImage, if (isBottle) 2 * unfoldAlpha else unfoldAlpha)
        fadeView(editUnfoldImage, if (isBottle) 2 * unfoldAlpha else unfoldAlpha)
        fadeView(deleteUnfoldImage, if (isBottle) 2 * unfoldAlpha else unfoldAlpha)
        fadeView(anchorAvatarUnfold, unfoldAlpha)
        fadeView(userInfoUnfoldLayout, unfoldAlpha)
        // Optional blocks stay GONE when the current feed info lacks their data, whatever the
        // alpha.
        fadeView(
            palInfoUnfoldImage, unfoldAlpha, !(info?.imageList.isNullOrEmpty() ?: true)
        )
        fadeView(
            contentUnfoldText, unfoldAlpha, !(info?.summary.isNullOrEmpty() == true)
        )
        fadeView(
            expandUnfoldImage, if (isBottle) 2 * unfoldAlpha else unfoldAlpha
        )

        fadeView(audioLayout, unfoldAlpha, !info?.audioInfo.isNull())
    }

    /**
     * Hides the view when alpha is 0 or less, or when it has nothing to show, so faded-out views
     * take no space.
     */
    private fun fadeView(view: View, alpha: Float, shouldVisible: Boolean = true) {
        view.alpha = alpha
        view.visibility = if (alpha > 0 && shouldVisible) View.VISIBLE else View.GONE
    }

    /**
     * Dims every visible child of the card to half for a wiped card, shows the clean-up text, and
     * keeps the four action icons fully opaque; children hidden at call time keep their alpha.
     */
    private fun applyWipeAlpha(shouldWipe: Boolean) {
        for (i in 0 until myCardLayout.childCount) {
            if (myCardLayout.getChildAt(i).visibility == View.VISIBLE) {
                myCardLayout.getChildAt(i).alpha = if (shouldWipe) 0.5f else 1.0f
            }
        }
        // The clean-up text is GONE when not wiping, so its 0.5 alpha then has no visible effect.
        wipeText.alpha = if (shouldWipe) 1.0f else 0.5f
        wipeText.visibility = if (shouldWipe) View.VISIBLE else View.GONE
        if (expandUnfoldImage.visibility == View.VISIBLE) expandUnfoldImage.alpha = 1.0f
        if (editUnfoldImage.visibility == View.VISIBLE) editUnfoldImage.alpha = 1.0f
        if (questionUnfoldImage.visibility == View.VISIBLE) questionUnfoldImage.alpha = 1.0f
        if (deleteUnfoldImage.visibility == View.VISIBLE) deleteUnfoldImage.alpha = 1.0f
    }

    /**
     * Reports one of three exposure events: unpublished, published but wiped, or published and
     * active, read from the current feed info.
     */
    private fun updateNotificationState() {
        val feedInfo = feedViewModel.feedInfo.value
        if (feedInfo == null) {
            KanasReporter.reportElementShow("KUOLIE_PAPER_ENTRANCE_UNPUBLISHED_CARD")
        } else {
            if (feedInfo?.bottleExtInfo?.needWipe == true) {
                KanasReporter.reportElementShow("KUOLIE_PAPER_ENTRANCE_PUBLISHED_NON_ACTIVE_CARD")
            } else {
                KanasReporter.reportElementShow("KUOLIE_PAPER_ENTRANCE_PUBLISHED_ACTIVE_CARD")
            }

        }
    }

    /**
     * Previews only the first image, starting at index 0; nothing happens without feed info.
     */
    private fun onImageClick() {
        val info = feedViewModel.feedInfo.value ?: return
        if (info.imageList.isNotEmpty()) {
            ServiceLocator.get(AppFeatureApi::class.java).previewImages(
                requireActivity(),
                arrayListOf<String>(info.imageList[0].imageUrl),
                0,
                true
            )
        }
    }

    /**
     * Forwards to the fold-state button so every fold or unfold goes through onExpandToggle.
     */
    private fun onFoldButtonClick() {
        expandFoldImage.performClick()
    }

    /**
     * Forwards to the plain entry's click, which opens the publish page, so both entry styles
     * share one path.
     */
    private fun onTrailingClick() {
        textTopView.performClick()

    }

    /**
     * Stops playback first, then either routes to the newer bottom-sheet publish page with a
     * new-task flag or opens the older produce page with the current feed info.
     */
    private fun openPublishPage() {
        //关闭播放器
        playerViewModel.stopPlayback()
        // Playback is stopped even if the fragment is detached; only navigation needs it attached.
        if (!isAdded) return
        if (ServiceConfig.getInstance().isEnabled()){
            ServiceLocator
                .route("hisense://app/link")
                .withFlags("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                .withParam(
                    "router_request_build_uri",
                    "imv://kds/bottom_sheet?bundleId=IMVPalMatch&componentName=PublishBottlePage&from=kuoliesquare"
                )
                .open(requireActivity())
        }else{
            val baseActivity = requireActivity()
            ServiceLocator.get(CynoZoNavigator::class.java)
                .openPalInfoProduceWithFeed(
                    baseActivity,
                    -1,
                    feedViewModel.feedInfo.value,
                    true,
                    object : IPalInfoProduceListener {
                        override fun onPalInfoProduce(reason: String?) {}
                        // On a publish, a hidden card marks the expand as pending so it opens once
                        // the reload binds and lays it out.
                        override fun onPalInfoPublish(palInfoDetail: PalDetail?) {
                            if (myCardLayout.visibility != View.VISIBLE) {
                                pendingExpand = true
                            }
                            feedViewModel.loadMyBottleInfo()
                        }
                    },
                )
        }

    }

    /**
     * Asks the view model to wipe, then reports the clean-up using the wipe flag as read after
     * that call.
     */
    private fun onOneClickClean() {
        feedViewModel.wipeMyInfo2()
        val needWipe = feedViewModel.feedInfo.value?.bottleExtInfo?.needWipe ?: true
        FeedReporter.reportKuolieEntrance(!needWipe, "one_click_clean")
    }

    private fun onDeleteInfo() {
        // Fast repeat taps are dropped before a second confirm dialog opens.
        if (ClickThrottle.isShortInterval()) return
        // Only the positive button deletes; the negative button just closes the dialog.
        AlertDialog.Builder(this.context).setTitle("确定要删除吗？")
            .setPositiveButton(
                "确定"
            ) { dialog, _ ->
                feedViewModel.deleteMyInfo2()
            }.setNegativeButton(
                "取消"
            ) { dialog, which ->
            }.create().show()
    }

    private fun showDescriptionDialog() {
        AlertDialog.Builder(this.context).setTitle("小纸条怎么玩")
            .setMessageRes(R.string.pal_description)
            .setGravity(3)
            .setPositiveButton(
                "知道啦"
            ) { dialog, which ->
            }.create().show()
    }

    private fun onAddTagClick() {
        // Marks the return so onDeleteOrInit delays the reload by 1000 ms after settings closes.
        returnedFromProfile = true
        ServiceLocator.get(AppFeatureApi::class.java).openSettings(requireContext())
        val needWipe = feedViewModel.feedInfo.value?.bottleExtInfo?.needWipe ?: true
        FeedReporter.reportKuolieEntrance(!needWipe, "tag")
    }

    /**
     * Animates between the two heights with applyCardProgress on every step. Heights matching
     * neither value, as mid-animation, match no branch, so taps then do nothing.
     */
    private fun onExpandToggle() {
        // Folding reports the action and stops audio before animating down, then settles the
        // alphas to the folded state.
        if (myCardLayout.height == UNFOLDED_HEIGHT) {
            val needWipe = feedViewModel.feedInfo.value?.bottleExtInfo?.needWipe ?: true
            FeedReporter.reportKuolieEntrance(!needWipe, "fold")
            playerViewModel.stopPlayback()
            myCardLayout.animateHeight(
                UNFOLDED_HEIGHT,
                FOLDED_HEIGHT,
                updateCallback = { h -> applyCardProgress(h) },
                callback = { foldToDefault() }
            )
        } else if (myCardLayout.height == FOLDED_HEIGHT) {
            // Unfolding animates up and ends by applying the full unfolded state.
            myCardLayout.animateHeight(
                FOLDED_HEIGHT,
                UNFOLDED_HEIGHT,
                updateCallback = { h -> onExpandStep(h) },
                callback = { unfoldToMax() }
            )
        }
    }

    private fun foldToDefault() {
        applyCardProgress(FOLDED_HEIGHT)
    }

    private fun unfoldToMax() {
        applyCardProgress(UNFOLDED_HEIGHT)
    }

    private fun onExpandStep(h: Int) {
        applyCardProgress(h)
    }

    /**
     * Opens the publish page for editing and reports "edit" with the inverted wipe flag.
     */
    private fun onEditImageClick() {
        openPublishPage()
        FeedReporter.reportKuolieEntrance(
            !(feedViewModel.feedInfo.value?.bottleExtInfo?.needWipe ?: true),
            "edit"
        )
    }

    private fun onAudioClick() {
        val audio = feedViewModel.feedInfo.value ?: return
        // Passes the whole feed item and a listener bound to this fragment to the shared player.
        playerViewModel.play(audio, PlaybackListener(this))

    }

    /**
     * Opens the chat tab, marks all greetings read in the view model, and reports the bubble
     * click.
     */
    private fun onSayHiClick() {
        ServiceLocator.route("hisense://app/link").withParam("router_request_build_uri",
            "imv://chat?arg_select_tab=3&arg_select_im_tab=0"
        ).open(activity)
        feedViewModel.markAllRead()
        KanasReporter.reportOperationTask("KUOLIE_SAY_HI_BUBBLE")

    }

    private fun onMyCardClick() {
        // Only a folded card reacts: the tap expands it and reports "all"; tapping an expanded
        // card does nothing.
        if (isFoldedTop()) {
            onFoldButtonClick()
            val needWipe = feedViewModel.feedInfo.value?.bottleExtInfo?.needWipe ?: true
            FeedReporter.reportKuolieEntrance(!needWipe, "all")
        }

    }

    /**
     * Opens the reply page and hides the badge locally; the next userBottleInfo emission may show
     * it again.
     */
    private fun onBottleReplyClick() {
        ServiceLocator.route("hisense://app/link").withParam("router_request_build_uri","imv://krn?bundleId=IMVPalMatch&componentName=BottleReplyPage").open(requireContext())
        responseCountNewText.visibility=View.GONE
    }


    /**
     * Opens publishing and reports the click, with the "from" bundle only in the newer entry
     * style.
     */
    private fun onUnpublishedCardClick() {
        openPublishPage()

        if (ServiceConfig.getInstance().isEnabled()){
            val params = Bundle().apply { putString("from", "kuoliesquare") }
            KanasReporter.reportOperationTaskWithParams("KUOLIE_PAPER_ENTRANCE_UNPUBLISHED_CARD",params)

        }else{
            KanasReporter.reportOperationTask("KUOLIE_PAPER_ENTRANCE_UNPUBLISHED_CARD")
        }
    }


    /**
     * Wires each view to its handler. The unfolded expand button and the folded button both end in
     * onExpandToggle, and the top-right text forwards to the plain entry's handler.
     */
    private fun setupListeners() {
        responseNewText.clickWithTrigger{
            onBottleReplyClick()
        }
        textTopView.clickWithTrigger { onUnpublishedCardClick() }
        topViewNewText.clickWithTrigger{ onTrailingClick() }
        myCardLayout.setOnClickListener { onMyCardClick() }
        expandUnfoldImage.setOnClickListener { onFoldButtonClick() }
        expandFoldImage.setOnClickListener { onExpandToggle() }
        questionUnfoldImage.clickWithTrigger { showDescriptionDialog() }
        editUnfoldImage.setOnClickListener { onEditImageClick() }
        audioLayout.clickWithTrigger{onAudioClick()}
        palInfoUnfoldImage.clickWithTrigger { onImageClick() }
        //打招呼
        replyUsersLayout.clickWithTrigger{
                 onSayHiClick()
        }
        wipeText.clickWithTrigger{onOneClickClean()}
        //删除
        deleteUnfoldImage.setOnClickListener { onDeleteInfo() }
    }

    /**
     * Refreshes on each resume unless moment-square style is on, posted so it runs after the
     * current frame's work.
     */
    override fun onResume() {
        super.onResume()
        if (!momentSquareStyle()) {
            textTopView.post {
                onDeleteOrInit()
            }
        }
    }

    /**
     * Reloads bottle info when a card exists, delayed 1000 ms after a profile visit. Then it
     * consumes a sticky produce event, if present, by clicking the plain entry to open publishing.
     */
    private fun onDeleteOrInit() {
        val tempFeedInfo = feedViewModel.feedInfo.value
        if (tempFeedInfo != null) {
            if (returnedFromProfile) {
                returnedFromProfile = false
                getMainHandler().postDelayed(this::onResumeDelayed, 1000)
            } else {
                feedViewModel.loadMyBottleInfo()
            }
        }

        val occurProduceEvent =
            EventBus.getDefault().getStickyEvent(OccurProduceEvent::class.java)
        if (occurProduceEvent != null) {
            // The sticky event is removed before acting, so later resumes do not reopen
            // publishing.
            EventBus.getDefault().removeStickyEvent(occurProduceEvent)
            textTopView.performClick()
        }
    }

    private fun momentSquareStyle(): Boolean {
        return enableMomentSquareStyle
    }

    /**
     * Runs 1000 ms after resume, so it checks that the fragment still has a live context and
     * activity before reloading.
     */
    private fun onResumeDelayed() {
        if (context == null || activity == null || activity?.isDestroyed == true) {
            return
        }

        feedViewModel.loadMyBottleInfo()
    }

    /**
     * Hides entries and builds tabs before observers attach, so the first emission finds the views
     * ready, then wires clicks and registers the publish listener removed in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackground()
        observeViewModels()
        setupListeners()
        KrnEventBus
            .addListener("hisense_rn_publish_bottle_to_native", krnListener)
    }
}
