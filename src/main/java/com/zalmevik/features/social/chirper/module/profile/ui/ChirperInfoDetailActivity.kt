/*
 * Shows one chirper's profile: a collapsing header with avatar, name, birth date, intro, fans
 * count and owner avatar, above a list fragment. The view model gets the launch intent in initData
 * and reloads the info on each onResume. On every load, the LiveData observer redraws the header.
 * It picks owner controls (create, edit) or follow buttons by comparing the signed-in user id with
 * the owner's id. Follow changes arrive as EventBus FollowEvents and only restyle the follow
 * buttons. An app bar offset listener fades in a compact title bar and a second follow button as
 * the header collapses.
 */
package com.zalmevik.features.social.chirper.module.profile.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.didi.drouter.annotation.Router
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.components.feed.common.share.ShareInfo
import com.zalmevik.features.social.chirper.data.model.ChirperInfo
import com.zalmevik.features.social.chirper.module.creator.ui.ChirperInfoEditActivity
import com.zalmevik.features.social.chirper.module.fanslist.ui.FansListActivity
import com.zalmevik.features.social.chirper.module.feed.viewmodel.ChirpFeedCardViewModel
import com.zalmevik.features.social.chirper.module.produce.ui.CreateChirpActivity
import com.zalmevik.features.social.chirper.module.profile.veiwmodel.ChirperInfoDetailViewModel
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import ui.clickwrap.OperationWrapper
import app.bridge6.AppFeatureApi
import app.account.AccountHolder
import uiutil.DensityUtils
import app.image.ImageLoader
import service.ServiceLocator
import app.analytics.KanasReporter
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import app.util6.ClickThrottle
import app.font2.FontManager
import app.util8.DimenUtils
import app.progress.TimeFormatter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

@Router(scheme = "hisense",
    host = "chirper",
    path = "/profile"
)
/**
 * Supplies its page name and ai_id/from parameters to BaseActivity through getPageName and
 * getPageParam.
 */
class ChirperInfoDetailActivity : BaseActivity() {

    /**
     * Every view field is looked up lazily on first access, so none of them may be touched before
     * setContentView runs in onCreate.
     */
    private val clContent: View by lazy { findViewById(R.id.cl_content) }
    private val ivBackInside: View by lazy { findViewById(R.id.iv_back_inside) }
    private val ivBackOut: View by lazy { findViewById(R.id.iv_back_out) }
    private val ivMoreInside: View by lazy { findViewById(R.id.iv_more_action_inside) }
    private val mClTitleInside: View by lazy { findViewById(R.id.cl_title_inside) }
    private val ivMoreOut: View by lazy { findViewById(R.id.iv_more_action_out) }
    private val ivChirperHead: KwaiImageView by lazy { findViewById(R.id.iv_chirper_head) }
    private val ivOwnerHead: KwaiImageView by lazy { findViewById(R.id.iv_owner_head) }
    private val tvChirperName: TextView by lazy { findViewById(R.id.tv_chirper_name) }
    private val tvChirperCreaterTime: TextView by lazy { findViewById(R.id.tv_chirper_create_time) }
    private val tvIntro: TextView by lazy { findViewById(R.id.tv_intro) }
    private val tvFansLabel: TextView by lazy { findViewById(R.id.tv_fans_label) }
    private val tvFansCount: TextView by lazy { findViewById(R.id.tv_fans_count) }
    private val tvEdit: TextView by lazy { findViewById(R.id.tv_edit) }
    private val tvNameOut: TextView by lazy { findViewById(R.id.tv_name_out) }
    private val mAblTeamInfo: AppBarLayout by lazy { findViewById(R.id.abl_top_content) }
    private val mClTitleOut: View by lazy { findViewById(R.id.cl_title_out) }
    private val mCtlTop: CollapsingToolbarLayout by lazy {
        findViewById(R.id.ctl_chirper_info)
    }
    private val tvCreateChirp: View by lazy { findViewById(R.id.tv_create_chirp) }
    private val tvFollow: TextView by lazy { findViewById(R.id.tv_follow) }
    private val tvFollowOut: TextView by lazy { findViewById(R.id.tv_follow_out) }
    private val tvIntroOpen: TextView by lazy { findViewById(R.id.tv_intro_open) }
    private val flContainer: View by lazy { findViewById(R.id.fl_list_container) }

    /**
     * Makes sure the view event is reported once per activity instance, even though the observer
     * fires again on every onResume reload.
     */
    var hasReportedView = false
    /**
     * Activity-scoped view model that holds chirperId, from and the chirperInfoData LiveData that
     * every handler below reads.
     */
    private val mDetailViewModel: ChirperInfoDetailViewModel by lazy {
        ViewModelProvider(this).get(
            ChirperInfoDetailViewModel::class.java
        )
    }

    /**
     * Redraws the whole header from each ChirperInfo emission, so it must stay idempotent across
     * repeated reloads.
     */
    private fun observeChirperInfo() {
        mDetailViewModel.chirperInfoData.observe(this) { chirperInfo: ChirperInfo? ->
            if (chirperInfo == null) {
                // A null emission means there is no chirper to show, so the page closes instead of
                // drawing.
                finish()
                return@observe
            }
            val isMine =
                AccountHolder.getUserId() == chirperInfo.ownerInfo?.userId
            // The event waits for ownerInfo, because the mine/other relationship parameter cannot
            // be known without it.
            if (!hasReportedView && chirperInfo.ownerInfo != null) {
                val params = Bundle()
                params.putString("relationship", if (isMine) "mine" else "other")
                KanasReporter.reportOperationTaskWithParams("AI_TOUXIANG", params)
                hasReportedView = true
            }
            if (isMine) {
                tvCreateChirp.visibility = View.VISIBLE
                tvEdit.visibility = View.VISIBLE
                tvFollow.visibility = View.GONE
                tvFollowOut.visibility = View.GONE
                // The owner never sees the outer follow button, so the compact title only needs
                // the narrower symmetric 68dp padding.
                tvNameOut.setPadding(DimenUtils.dpToPx(68f), 0, DimenUtils.dpToPx(68f), 0)
            } else {
                tvCreateChirp.visibility = View.GONE
                tvEdit.visibility = View.GONE
                tvFollow.visibility = View.VISIBLE
                // updateFollowButton decides whether the outer follow button is visible and sets
                // the matching name padding.
                updateFollowButton(chirperInfo.hasFollowed())
            }
            ImageLoader.load(ivChirperHead, chirperInfo.headUrl)
            tvChirperName.text = chirperInfo.nickName
            tvNameOut.text = chirperInfo.nickName
            // Each reload resets the intro to three lines with the expand label, so any expanded
            // state is dropped after onResume.
            tvIntro.maxLines = 3
            tvIntroOpen.text = "展开"
            // A createTime of zero or less leaves the birth date text untouched.
            if (chirperInfo.createTime > 0) {
                tvChirperCreaterTime.text = "诞生于" + TimeFormatter.formatDate(
                    chirperInfo.createTime, "yyyy.MM.dd"
                )
            }
            tvIntro.text = chirperInfo.introduction
            // The toggle appears only when line index 2 (the third line) has ellipsized
            // characters. An intro that fits in exactly three lines has no ellipsis, so the toggle
            // stays hidden.
            if (tvIntro.lineCount >= 3 && tvIntro.layout.getEllipsisCount(2) > 0) {
                tvIntroOpen.visibility = View.VISIBLE
            } else {
                tvIntroOpen.visibility = View.GONE
            }
            tvFansCount.text = chirperInfo.fansCnt.toString()
            // The owner avatar is loaded only when owner info exists. Otherwise the view keeps
            // whatever image it already had.
            if (chirperInfo.ownerInfo != null) {
                ImageLoader.load(ivOwnerHead, chirperInfo.ownerInfo?.avatar)
            }
        }
    }

    /**
     * Builds a bottom sheet in which everyone gets a share item and only the owner also gets a
     * delete item.
     */
    private fun showMoreAction() {
        val menuSheetHelper = BottomSheetBuilder(this)
        val isMine =
            mDetailViewModel.chirperInfoData.value?.ownerInfo?.userId == AccountHolder.getUserId()
        if (isMine) {
            // Delete asks for confirmation in a dialog that names the chirper, then calls
            // operateChirper.
            menuSheetHelper.addItem(BottomSheetBuilder.ItemBuilder("删除分身")
                .setTitleColor(Color.parseColor("#FF3D89"))
                .setListener { _ ->
                    AlertDialog
                        .Builder(this)
                        .setMessage("""
    是否删除此分身及所有分身发布的内容？
    @${mDetailViewModel.chirperInfoData.value?.nickName}
    """.trimIndent())
                        .setPositiveButton("确认") { _, _ ->
                            mDetailViewModel.operateChirper {
                                // The page closes only inside operateChirper's callback, after the
                                // view model reports that the operation finished.
                                finish()
                            }
                        }
                        .setNegativeButton("取消") { _, _ -> }
                        .show()
                }
                .build()
            )
        }
        menuSheetHelper.addItem(BottomSheetBuilder.ItemBuilder("分享")
            .setListener { _ -> shareChirper() }
            .build()
        )
        menuSheetHelper.setCloseListener { }
        val dialog = menuSheetHelper.create(this)
        dialog.setOnCancelListener { }
        dialog.show()
    }

    /**
     * Styles both follow buttons for the given state. It runs on each load and on each matching
     * FollowEvent.
     */
    private fun updateFollowButton(isFollow: Boolean) {
        if (isFollow) {
            // When followed, only the inner button stays visible, shown in its muted followed
            // style, and the outer one is hidden.
            tvFollow.setBackgroundResource(R.drawable.bg_33ffffff_corner_100dp)
            tvFollow.setTextColor(Color.parseColor("#ffffff"))
            tvFollow.text = "已关注"
            tvFollowOut.visibility = View.GONE
            tvNameOut.setPadding(DimenUtils.dpToPx(68f), 0, DimenUtils.dpToPx(68f), 0)
        } else {
            tvFollow.setBackgroundResource(R.drawable.bg_semi_ffe42c)
            tvFollow.setTextColor(Color.parseColor("#1f2a36"))
            tvFollow.text = "关注"

            // When not followed, both buttons use the same highlighted style, so the compact bar
            // shows a follow action once collapsed.
            tvFollowOut.visibility = View.VISIBLE
            tvFollowOut.setBackgroundResource(R.drawable.bg_semi_ffe42c)
            tvFollowOut.setTextColor(Color.parseColor("#1f2a36"))
            tvFollowOut.text = "关注"

            // Ownership is checked again here because FollowEvents call this method directly,
            // without going through the observer's owner branch.
            val isMine =
                mDetailViewModel.chirperInfoData.value?.ownerInfo?.userId == AccountHolder.getUserId()
            if (isMine) {
                tvNameOut.setPadding(DimenUtils.dpToPx(68f), 0, DimenUtils.dpToPx(68f), 0)
            } else {
                // Non-owners get 128dp on each side, leaving room for the visible outer follow
                // button while the name stays centered.
                tvNameOut.setPadding(DimenUtils.dpToPx(128f), 0, DimenUtils.dpToPx(128f), 0)
            }
        }
    }

    /**
     * Shares the chirper's own userId, not the owner's, with an empty itemId and share type 0.
     */
    private fun shareChirper() {
        val shareInfo = ShareInfo()
        shareInfo.itemId = ""
        val uuid: String =
            mDetailViewModel.chirperInfoData.value?.userId ?: return
        shareInfo.userId = uuid
        shareInfo.shareType = 0
        val bundle = Bundle()
        val customIcons = ArrayList<OperationWrapper>()
        ServiceLocator.get(AppFeatureApi::class.java)
            .shareLink(
                this,
                shareInfo,
                HashMap(),
                bundle,
                customIcons,
                null
            )
    }

    /**
     * Outer title bar controls forward their taps to the inner ones with performClick. The logic
     * and throttling therefore live in one handler each.
     */
    private fun initListener() {
        ivBackInside.setOnClickListener { finish() }
        ivBackOut.setOnClickListener { ivBackInside.performClick() }
        // Opens the owner's user center route. Taps are ignored until owner info exists, and
        // repeated fast taps are dropped.
        ivOwnerHead.setOnClickListener {
            val uuid: String =
                mDetailViewModel.chirperInfoData.value?.ownerInfo?.userId
                    ?: return@setOnClickListener
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            ServiceLocator.route("hisense://user/user_center")
                .withParam("userId", uuid)
                .open(this)
        }
        ivMoreInside.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            showMoreAction()
        }
        tvIntroOpen.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Toggles the intro between 3 and 10 lines and swaps the label to match.
            if (tvIntro.getMaxLines() == 3) {
                tvIntro.maxLines = 10
                tvIntroOpen.text = "收起"
            } else {
                tvIntro.maxLines = 3
                tvIntroOpen.text = "展开"
            }
        }
        tvIntro.setOnClickListener {
            // Tapping the intro text itself expands or collapses it only when the toggle is
            // showing.
            if (tvIntroOpen.visibility == View.VISIBLE) {
                tvIntroOpen.performClick()
            }
        }
        tvFollow.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Sends the follow request only. The button restyles later, when the resulting
            // FollowEvent arrives.
            feedCardViewModel.followUser(mDetailViewModel.chirperInfoData.value, this)
        }
        tvFollowOut.setOnClickListener { tvFollow.performClick() }
        // Opens the fans list for the chirper's userId, once info has loaded.
        tvFansCount.setOnClickListener {
            val uuid: String =
                (mDetailViewModel.chirperInfoData.value)?.userId
                    ?: return@setOnClickListener
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            FansListActivity.launch(this, uuid)
        }
        tvFansLabel.setOnClickListener { tvFansCount.performClick() }
        ivMoreOut.setOnClickListener { ivMoreInside.performClick() }
        tvEdit.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            val info = mDetailViewModel.chirperInfoData.value
            // Edit receives the currently loaded info and does nothing before the first load.
            info?.let { ChirperInfoEditActivity.startEdit(this, info) }
        }
        tvCreateChirp.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Starts chirp creation with an empty string argument.
            CreateChirpActivity.start(this, "")
        }
    }

    private fun initView() {
        // The first call makes the status bar transparent and pads the inner title bar by the
        // status bar height. The second call pads the outer title bar the same way.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBar(mClTitleInside)
            .init()
        ImmersionBar.with(this)
            .titleBar(mClTitleOut)
            .init()

        tvFansCount.setTypeface(FontManager.getDigitTypeface())
        // After the first layout pass, the collapsing toolbar's minimum height is set to the outer
        // bar height plus the status bar height. The header therefore collapses exactly down to
        // the compact bar. The listener removes itself, since that height is needed only once.
        mClTitleOut.getViewTreeObserver().addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mCtlTop.setMinimumHeight(
                    mClTitleOut.height
                        + DensityUtils.getStatusBarHeight(this@ChirperInfoDetailActivity)
                )
                mClTitleOut.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            }
        })

        // The chirp list fragment fills the container below the header, tagged with its class
        // name.
        addComponentFragment(
            R.id.fl_list_container,
            RobotChirpPageFragment.newInstance(), RobotChirpPageFragment::class.java.name
        )

        // Fade in the collapsed title bar and the outer follow button while the header scrolls away
        mAblTeamInfo.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            var alpha: Float =
                Math.abs(verticalOffset.toFloat()) / DimenUtils.dpToPx(120f)
            // The compact bar fades in over the first 120dp of scroll. For example, an offset of
            // -60dp gives 0.5, and anything beyond 120dp is capped at 1.
            if (alpha > 1f) {
                alpha = 1f
            }
            // The outer follow button stays at 0 until the header is within 20dp of full collapse,
            // then ramps to 1. For example, with a range of 400px and 20dp equal to 40px, an
            // offset of -380 gives (380 - 360) / 40 = 0.5.
            var alphaButton: Float =
                (Math.abs(verticalOffset.toFloat()) - (appBarLayout.totalScrollRange - DimenUtils.dpToPx(20f))) / DimenUtils.dpToPx(20f)
            if (alphaButton > 1f) {
                alphaButton = 1f
            }
            if (alphaButton < 0f) {
                alphaButton = 0f
            }
            // Fully collapsed, the list gets a plain white background. Otherwise it uses the
            // rounded top corner drawable that sits under the header.
            if (Math.abs(verticalOffset) == appBarLayout.totalScrollRange) {
                flContainer.setBackgroundColor(Color.WHITE)
            } else {
                flContainer.setBackgroundResource(R.drawable.bg_top_corner_20_fill_ffffff)

            }
            tvFollowOut.setAlpha(alphaButton)
            mClTitleOut.setAlpha(alpha)
        })
    }

    /**
     * Used only for the follow request.
     */
    private val feedCardViewModel: ChirpFeedCardViewModel by lazy {
        ViewModelProvider(this).get(
            ChirpFeedCardViewModel::class.java
        )
    }

    /**
     * Hands the launch intent to the view model, which fills in chirperId, from and the initial
     * data from it.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        mDetailViewModel.prepareData(intent)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chirper_activity_info_detail)
        initView()
        initListener()
        observeChirperInfo()
        // An empty chirperId closes the page, although views, listeners and the observer are
        // already set up by this point. EventBus registration is skipped in that case.
        if (mDetailViewModel.chirperId.length == 0) {
            finish()
            return
        }
        // EventBus throws if a subscriber registers twice, hence the isRegistered guard. onDestroy
        // uses the matching check before unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so the handler can touch views. It reacts only to events whose
     * target is this chirper's userId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowSucceed(event: FollowEvent) {
        if (event.mTargetUserId == mDetailViewModel.chirperInfoData.value?.userId) {
            updateFollowButton(event.isFollowed)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made in the edit, create or fans screens show up
        // when the user returns.
        mDetailViewModel.loadChirperInfo()
    }

    override fun getPageParam(): Bundle? {
        val bundle = Bundle()
        bundle.putString("ai_id", mDetailViewModel.chirperId)
        bundle.putString("from", mDetailViewModel.from)
        return bundle
    }

    override fun getPageName(): String {
        return "AI_PROFILE"
    }

    /**
     * Two entry points: one passes a full ChirperInfo as the chirper_info extra, the other passes
     * just an id as chirper_id.
     */
    companion object Launcher {
        fun startWithInfo(context: Context, info: ChirperInfo?) {
            val intent = Intent(context, ChirperInfoDetailActivity::class.java)
            intent.putExtra("chirper_info", info)
            context.startActivity(intent)
        }

        fun startWithId(context: Context, id: String?) {
            val intent = Intent(context, ChirperInfoDetailActivity::class.java)
            intent.putExtra("chirper_id", id)
            context.startActivity(intent)
        }
    }
}
