/*
 * Builds and runs a bottom-sheet share panel with three parts: a row of share platforms chosen
 * from the share scene, a row of extra operation items, and a tip banner shown on the current
 * user's own feed about syncing it to the KwaiSharePlatform side. The init block inflates and
 * wires everything, and show() starts the staggered entry animations. A platform click is routed
 * by the platform's type: KwaiSharePlatform and DouyinSharePlatform fetch a video download URL for
 * KwaiShareService, while the rest fetch share text from ApiClient and call platform.share.
 * Requests go into one CompositeDisposable that dismiss() clears, and every error path leaves the
 * panel open.
 */
package com.kwai.sun.hisense.util.dialog

import app.analytics.KanasReporter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.kwai.sun.hisense.util.util.ClipboardUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalmevik.components.feed.common.share.ShareInfo
import com.zalmevik.components.feed.common.share.ShareListener
import com.zalmevik.framework.common.model.log.LogInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kuaishou.athena.share.ShareTypeFourPlatform
import com.kuaishou.athena.share.ShareTypeThreePlatform
import com.kuaishou.athena.share.Unused
import com.kuaishou.athena.share.WebShareInfo
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.share.FeedShareInfo
import com.kwai.sun.hisense.util.share.HisenseFriendsSharePlatform
import com.kwai.sun.hisense.util.share.IxreNixShareInfo
import display.ScreenUtils
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.audio4.AudioPlayer
import services.KwaiShareService
import services.UserService2
import shareapi.ApiClient
import sharelog.AnalyticsLogger
import sharelog.ShareClickLogger
import shareoperation.ShareOperationWrapper
import sharepanel.SharePlatformProvider
import sharepanel.ShareSceneResolver
import shareplatform.ConversationPinFunc
import shareplatform.DouyinSharePlatform
import shareplatform.KwaiSharePlatform
import shareplatform.ShareTypeOnePlatform
import shareplatform.TrackData
import sharereport.ShareLogInfoReporter
import java.util.ArrayList
import java.util.HashMap

/**
 * ctx, shareInfo and logInfoMap are read by the click handlers long after construction. A null
 * shareListener changes how the KwaiSharePlatform item behaves.
 */
class ShareOperationDialog(
    var ctx: Context,
    var shareInfo: ShareInfo,
    var logInfoMap: HashMap<String, List<LogInfo>>,
    private var extras: Bundle?,
    private var operations: List<ShareOperationWrapper>,
    private var shareListener: ShareListener?,
) : BottomSheetDialog(ctx, R.style.BottomThemeDialog) {
    /**
     * Holds the requests made by the copy-link and share handlers, so one clear() in dismiss()
     * drops any that have not answered yet.
     */
    private val disposables = CompositeDisposable()

    /**
     * Filled in init, but only started in show(), so the slide-in runs when the panel actually
     * appears.
     */
    private val entryAnimators = ArrayList<ViewPropertyAnimator>()
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val dismissTask = Runnable {
        dismiss()
    }

    /**
     * Looked up once in init and then re-read by each updateKwaiTips call, including the one after
     * a successful cancel-sync.
     */
    private var kwaiTipsView: View? = null
    private var kwaiTipsText: TextView? = null
    private var kwaiTipsSyncingText: TextView? = null
    private var kwaiTipsCancelSyncText: TextView? = null

    init {
        setContentView(R.layout.share_dialog)
        val tvTitle: TextView? = findViewById(R.id.tv_share_entry_title)
        kwaiTipsView = findViewById(R.id.vw_kwai_tips)
        kwaiTipsText = findViewById(R.id.text_kwai_tips)
        kwaiTipsSyncingText = findViewById(R.id.text_kwai_tips_syncing)
        kwaiTipsCancelSyncText = findViewById(R.id.text_kwai_tips_cancel_sync)

        val llShareEntryLayout: ViewGroup? = findViewById(R.id.ll_share_entry_container)
        val llShareEntryLayoutBg: View? = findViewById(R.id.v_share_entry_container)
        val llOperationEntryLayout: ViewGroup? = findViewById(R.id.ll_operation_entry_container)
        // The scene is resolved from shareInfo, so the same dialog class can show different
        // platform sets for different content.
        val platforms = SharePlatformProvider.platformsFor(ctx, ShareSceneResolver.resolve(shareInfo))
        // The shared background is hidden when either row is empty, so it stays visible only when
        // both rows have items.
        if (operations.isEmpty()) {
            llShareEntryLayoutBg?.visibility = View.GONE
            llOperationEntryLayout?.visibility = View.GONE
        }
        if (platforms.isEmpty()) {
            llShareEntryLayoutBg?.visibility = View.GONE
            tvTitle?.visibility = View.GONE
            llShareEntryLayout?.visibility = View.GONE
        }
        for ((index, platform) in platforms.withIndex()) {
            val itemV = LayoutInflater.from(ctx).inflate(R.layout.share_item_platform, llShareEntryLayout, false)
            // 设置角标
            if (platform is KwaiSharePlatform) {
                // The corner mark is set only for the KwaiSharePlatform item. Other items keep the
                // layout's default tips view.
                val shareCornerMark: CharSequence? = shareInfo.feedInfo?.ksInfo?.shareCornerMark
                // 角标文案存在，展示。反之不存在，不展示
                if (!shareCornerMark.isNullOrEmpty()) {
                    itemV.findViewById<TextView>(R.id.share_item_tips).apply {
                        text = shareCornerMark
                        visibility = View.VISIBLE
                    }
                }
            }

            val ivIcon = itemV.findViewById<ImageView>(R.id.share_item_icon)
            ivIcon.setImageResource(platform.iconRes())
            // This local tvTitle shadows the dialog title above, so it only affects the inflated
            // item.
            val tvTitle = itemV.findViewById<TextView>(R.id.share_item_title)
            tvTitle.text = platform.title(ctx)

            // Add to container
            llShareEntryLayout?.addView(itemV)
            itemV.setOnClickListener {
                onPlatformClick(platform, it)
            }

            // The item stays invisible until its own animation starts, so it is never drawn at its
            // offset position while it waits for its delay.
            itemV.visibility = View.INVISIBLE
            itemV.translationX = 100f
            // Each item slides 100 px left over 300 ms after a delay of 50 ms per index. For
            // example, index 3 starts at 150 ms and settles at 450 ms.
            val animator = itemV.animate()
                .translationX(0f)
                .setDuration(300)
                .setStartDelay(50 * index.toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        itemV.visibility = View.VISIBLE
                    }
                })
            entryAnimators.add(animator)
        }

        // Called after the lookups above, because it only touches the cached tip views.
        updateKwaiTips()
        kwaiTipsCancelSyncText?.setOnClickListener {
            showCancelSyncConfirm(it)
        }
        for (wrapper in operations) {
            wrapper.itemView().setOnClickListener {
                handleWrapperClick(wrapper, it)
            }
            // Only wrappers whose view has a share_item_icon get 8 dp of padding on each side.
            // Others are added unchanged.
            wrapper.itemView().findViewById<View>(R.id.share_item_icon)?.setPadding(
                ScreenUtils.dpToPx(8f),
                ScreenUtils.dpToPx(8f),
                ScreenUtils.dpToPx(8f),
                ScreenUtils.dpToPx(8f)
            )
            llOperationEntryLayout?.addView(wrapper.itemView())
        }
    }

    /**
     * Maps a platform to the numeric type sent to getShareInfo. The first matching branch wins,
     * and any unlisted type falls back to 0, the same value ConversationPinFunc and the copy-link
     * request send.
     */
    private fun getPlatformShareType(platform: TrackData): Int {
        return when (platform) {
            is ConversationPinFunc -> 0
            is ShareTypeOnePlatform -> 1
            is Unused -> 2
            is ShareTypeThreePlatform -> 3
            is ShareTypeFourPlatform -> 4
            is HisenseFriendsSharePlatform -> 5
            else -> 0
        }
    }

    /**
     * Copy-link sends 0 as the platform type. The link is copied and the panel closed only on
     * success, so an error leaves the panel open for a retry.
     */
    private fun fetchShareCopyInfo() {
        val api = ApiClient.instance().service
        disposables.add(
            api.getShareInfo(shareInfo.itemId, shareInfo.userId, 0, shareInfo.shareType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ClipboardUtils.copy(it.linkUrl)
                    dismiss()
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * The listener is notified and the click logged before the request, so both happen even if the
     * request fails.
     */
    private fun shareToOtherPlatform(platform: TrackData) {
        shareListener?.onOtherShareClick()
        ShareClickLogger.logShareClick(platform.logName(), extras)
        val api = ApiClient.instance().service
        disposables.add(
            api.getShareInfo(
                shareInfo.itemId, shareInfo.userId,
                getPlatformShareType(platform), shareInfo.shareType
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Empty server fields are filled locally. An empty body becomes share_person
                    // when shareType is 0, and share_intro for any other type.
                    if (it.title.isNullOrEmpty()) {
                        it.title = ctx.getString(R.string.app_name)
                    }
                    if (it.body.isNullOrEmpty()) {
                        it.body = ctx.getString(if (shareInfo.shareType == 0) R.string.share_person else R.string.share_intro)
                    }

                    // This local shareInfo shadows the property, which is why the block below uses
                    // this.shareInfo to reach the dialog's ShareInfo.
                    val shareInfo = WebShareInfo().also { webShareInfo ->
                        webShareInfo.setActionUrl(it.linkUrl)
                        webShareInfo.setDescription(it.body)
                        webShareInfo.setTitle(it.title)
                        webShareInfo.setImageUrl(it.imageUrl)
                        // 如果是视频分享，传入itemId
                        if (this.shareInfo.shareType == 1 && this.shareInfo.feedInfo != null) {
                            // The item id is attached only when shareType is 1, feedInfo is
                            // present and isUserWorkType() is true.
                            if (this.shareInfo.feedInfo?.isUserWorkType() == true) {
                                webShareInfo.setFeedVideoInfo(this.shareInfo.itemId)
                            }
                        }
                    }
                    // The log map is reported only after a successful fetch, and before the dialog
                    // closes.
                    platform.share(ctx, shareInfo)
                    ShareLogInfoReporter.report(logInfoMap)
                    dismiss()
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * Three paths by shareType. Type 2 wraps the server response in IxreNixShareInfo, and type 6
     * builds a WebShareInfo that also carries the native URL and image size. Any other type shares
     * the local feedInfo without a request.
     */
    private fun shareToHisenseFriends(platform: HisenseFriendsSharePlatform) {
        ShareClickLogger.logShareClick("friend_private", extras)
        if (shareInfo.shareType == 2) {
            val api = ApiClient.instance().service
            disposables.add(
                api.getShareInfo(
                    shareInfo.itemId, shareInfo.userId,
                    getPlatformShareType(platform), shareInfo.shareType
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The server response is stamped with the dialog's item id before it is
                        // wrapped.
                        it.itemId = shareInfo.itemId
                        platform.share(context, IxreNixShareInfo(it))
                        dismiss()
                    }, {
                        ErrorManager.handleError(it)
                    })
            )
        } else if (shareInfo.shareType == 6) {
            // This branch repeats the request made for type 2, but copies more fields, so the two
            // must be edited separately.
            val api = ApiClient.instance().service
            disposables.add(
                api.getShareInfo(
                    shareInfo.itemId, shareInfo.userId,
                    getPlatformShareType(platform), shareInfo.shareType
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        it.itemId = shareInfo.itemId
                        val webShareInfo = WebShareInfo()
                        webShareInfo.setTitle(it.title)
                        webShareInfo.setDescription(it.body)
                        webShareInfo.setActionUrl(it.linkUrl)
                        webShareInfo.setImageUrl(it.imageUrl)
                        webShareInfo.setNativeUrl(it.nativeUrl)
                        webShareInfo.setImageWidth(it.imageWidth)
                        webShareInfo.setImageHeight(it.imageHeight)
                        platform.share(context, webShareInfo)
                        dismiss()
                    }, {
                        ErrorManager.handleError(it)
                    })
            )
        } else {
            // Nothing is pending on this path, so dismissing before the share drops no request.
            dismiss()
            platform.share(context, FeedShareInfo(shareInfo.feedInfo))
        }
    }

    /**
     * Used for both KwaiSharePlatform and DouyinSharePlatform. The only difference is the target
     * tag passed to shareVideo.
     */
    private fun fetchDownloadUrlForKwaiShare(platform: TrackData) {
        ShareClickLogger.logShareClick(platform.logName(), extras)
        val params = mutableMapOf<String, String>()
        params["itemId"] = shareInfo.itemId
        disposables.add(
            ApiClient.instance().service.feedDownload(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty URL shows a toast and keeps the dialog open. Only a non-empty URL
                    // reaches the share service and closes the dialog.
                    if (!TextUtils.isEmpty(it.url)) {
                        // Any platform other than KwaiSharePlatform is tagged "DOUYIN", so a new
                        // platform routed here would be tagged that way too.
                        ServiceLocator.get(KwaiShareService::class.java)
                            .shareVideo(
                                ctx,
                                shareInfo.itemId,
                                it.url,
                                if (platform is KwaiSharePlatform) "KWAI" else "DOUYIN"
                            )
                        dismiss()
                    } else {
                        ToastUtil.showToast("视频链接无效")
                    }
                }, {
                    // An ApiError with code 900 gets its own toast instead of the generic error
                    // handling.
                    if (it is ApiError && it.getErrorCode() == 900) {
                        ToastUtil.showToast("下载超过限制")
                    } else {
                        ErrorManager.handleError(it)
                    }
                })
        )
    }

    /**
     * The early returns below leave kwaiTipsView at its layout visibility when there is no feed or
     * the viewer is not the author. Only the later branches hide it explicitly.
     */
    private fun updateKwaiTips() {
        val feedInfo = shareInfo.feedInfo ?: return
        if (feedInfo.getAuthorInfo().getId() != ServiceLocator.get(UserService2::class.java).getCurrentUserId()) {
            return
        }
        // A publicFlag other than 1 hides the banner.
        if (feedInfo.getPublicFlag() != 1) {
            kwaiTipsView?.isVisible = false
            return
        }

        // Shown if the feed is syncing and the user may sync, or if KwaiSharePlatform reports
        // itself enabled. Either condition alone is enough.
        val show = (feedInfo.ksInfo?.syncingToKs == true && ServiceLocator.get(UserService2::class.java).canSyncToKwai()) ||
                KwaiSharePlatform().isEnabled()

        if (!show) {
            kwaiTipsView?.isVisible = false
            return
        }

        kwaiTipsView?.isVisible = true

        // The chain state takes priority over the syncing state. A chain feed that is also syncing
        // still shows the chain text.
        if (feedInfo.isChains()) {
            if (feedInfo.isChainsIncomplete()) {
                kwaiTipsText?.setText(R.string.share_panel_kwai_tips_chain_incomplete)
            } else {
                kwaiTipsText?.text =
                    Html.fromHtml("分享接龙成功的作品至快手，送<font color=#FF1100>快手流量</font>\uD83D\uDD25")
            }
            kwaiTipsText?.isVisible = true
            kwaiTipsView?.setBackgroundResource(R.drawable.bg_ffe6df_corner_8dp)
            kwaiTipsSyncingText?.isVisible = false
            kwaiTipsCancelSyncText?.isVisible = false
            return
        }

        // The syncing state is the only one that shows the cancel link, and the cancel link is
        // what opens showCancelSyncConfirm.
        if (feedInfo.ksInfo?.syncingToKs == true) {
            kwaiTipsText?.isVisible = false
            kwaiTipsSyncingText?.isVisible = true
            kwaiTipsCancelSyncText?.isVisible = true
            kwaiTipsView?.setBackgroundResource(R.drawable.bg_f4f4fc_corner_8dp)
            return
        }

        // Default state, reached when the banner is shown for a feed that is neither a chain nor
        // syncing.
        kwaiTipsText?.isVisible = true
        kwaiTipsText?.text = Html.fromHtml("分享带弹幕的作品至快手，送<font color=#FF1100>快手流量</font>\uD83D\uDD25")
        kwaiTipsView?.setBackgroundResource(R.drawable.bg_ffe6df_corner_8dp)
        kwaiTipsSyncingText?.isVisible = false
        kwaiTipsCancelSyncText?.isVisible = false
    }

    override fun show() {
        super.show()
        // The animators were built in init, so each show re-runs them on the views from wherever
        // those views stand.
        entryAnimators.forEach { it.start() }
        AnalyticsLogger.logPanelShow(extras)
    }

    override fun dismiss() {
        super.dismiss()
        // clear() disposes the pending requests but keeps the container usable, so requests added
        // after a later show are still tracked.
        disposables.clear()
    }

    private fun onPlatformClick(platform: TrackData, view: View) {
        // A positive scheduledPublishTs blocks every platform. A missing feedInfo counts as 0 and
        // is allowed.
        if ((shareInfo.feedInfo?.scheduledPublishTs ?: 0L) > 0L) {
            ToastUtil.showToast(R.string.share_not_allowed)
            return
        }
        // With no listener, the KwaiSharePlatform item downloads and shares directly. With a
        // listener, the click is handed to that listener and the panel closes.
        if (platform is KwaiSharePlatform) {
            if (shareListener == null) {
                fetchDownloadUrlForKwaiShare(platform)
            } else {
                ShareClickLogger.logShareClick(platform.logName(), extras)
                shareListener?.onKwaiShareClick()
                dismiss()
            }
            // The flag is cleared right away on any KwaiSharePlatform click, before the download
            // request answers.
            shareInfo.feedInfo?.ksInfo?.syncingToKs = false
        } else {
            // The audio player is paused only for platforms other than KwaiSharePlatform.
            ServiceLocator.get(AudioPlayer::class.java).pause()
            when (platform) {
                is HisenseFriendsSharePlatform -> {
                    // 分享给好友
                    shareToHisenseFriends(platform)
                }

                is DouyinSharePlatform -> {
                    fetchDownloadUrlForKwaiShare(platform)
                }

                else -> {
                    shareToOtherPlatform(platform)
                }
            }
        }
    }

    private fun handleWrapperClick(wrapper: ShareOperationWrapper, v: View) {
        // Copy-link closes the panel only after its fetch succeeds. Every other operation closes
        // the panel first, then runs its own listener.
        if (wrapper.isCopyLink()) {
            fetchShareCopyInfo()
            ShareClickLogger.logShareClick("copy_link", extras)
        } else {
            dismiss()
            wrapper.clickListener().onClick(v)
        }
    }

    /**
     * The back or outside cancel is logged as "cancel", the same as the negative button.
     */
    private fun showCancelSyncConfirm(view: View) {
        AlertDialog.Builder(context)
            .setMessage("确定取消同步到快手？")
            .setNegativeButton("取消") { _, _ ->
                AnalyticsLogger.logCancelSyncClick("cancel")
            }
            .setPositiveButton("确定") { _, _ ->
                AnalyticsLogger.logCancelSyncClick("confirm")
                // A confirmed cancel only updates the local flag and banner after the server call
                // succeeds.
                ApiClient.instance().service.cancelSyncToKwai(shareInfo.feedInfo.getItemId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Clearing the flag makes updateKwaiTips skip the syncing state and fall
                        // through to the next matching state.
                        shareInfo.feedInfo.ksInfo?.syncingToKs = false
                        updateKwaiTips()
                        ToastUtil.showToast("已经取消同步到快手")
                    }, {
                        ErrorManager.handleError(it)
                    })
            }
            .setOnCancelListener {
                AnalyticsLogger.logCancelSyncClick("cancel")
            }
            .create()
            .show()
        // Reported each time the popup opens, whatever the user then chooses.
        KanasReporter.reportOperationTask("ITEM_CANCEL_SYNCHRONIZE_KS_POPUP")
    }

    companion object {
        const val animDurationMs = 200L
    }
}
