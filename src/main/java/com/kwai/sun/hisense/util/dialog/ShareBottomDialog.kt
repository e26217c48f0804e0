/*
 * Builds a bottom-sheet share panel from a ShareInfo. The init block turns the info's platform
 * flags into a row of share targets, adds the caller's operation views below it, and prepares a
 * slide-in animation for each target that show() starts. A tap on a platform goes through
 * onPlatformClick, which either hands off to the ShareListener or calls shareToFriend,
 * shareToOther or downloadVideo. Those methods fetch share details or a download URL on the io
 * scheduler and dismiss the panel once the target has its data. The share, copy-link and download
 * requests live in one CompositeDisposable that dismiss clears, so results arriving after
 * dismissal are dropped. For the current user's own public feed, a tips strip shows sync or promo
 * text and is recomputed after a cancel-sync request succeeds.
 */
package com.kwai.sun.hisense.util.dialog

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
import app.analytics.KanasReporter
import app.service.api.NetworkClient
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.bridge6.VideoPlayer
import ui.clickwrap.OperationWrapper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalmevik.components.feed.common.share.ShareInfo
import com.zalmevik.components.feed.common.share.ShareListener
import com.kwai.sun.hisense.ui.model.LogInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kuaishou.athena.share.QqShareChannel
import com.kuaishou.athena.share.QqZoneShare
import com.kuaishou.athena.share.WeiboShare
import com.kuaishou.athena.share.WebShareInfo
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.share.FeedShareInfo
import com.kwai.sun.hisense.util.share.ImShareChannel
import com.kwai.sun.hisense.util.share.IxreNixShareInfo
import display.ScreenUtils
import analytics.events.EventLogger
import analytics.events.ShareTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.logging5.LogReporter
import app.network3.ErrorManager
import app.share3.ShareHelper
import app.share3.ShareProviders
import service.ServiceLocator
import app.share2.DouyinShareTarget
import app.share2.KwaiSdkShareTarget
import app.share2.MomentsShareTarget
import app.share2.ShareTarget
import app.share2.WechatShareTarget
import app.task3.Clipboard

/**
 * 分享弹窗
 */
class ShareBottomDialog(
    private var ctx: Context,
    private var shareInfo: ShareInfo,
    private var hashMap: HashMap<String, MutableList<LogInfo>>,
    private var extras: Bundle?,
    private var operationList: List<OperationWrapper>,
    private var shareListener: ShareListener?
) : BottomSheetDialog(ctx, R.style.BottomThemeDialog) {
    /**
     * Holds the share, copy-link and download requests. dismiss uses clear rather than dispose, so
     * the container stays usable if the dialog is shown again.
     */
    private val disposables = CompositeDisposable()
    /**
     * The animators are configured in init but only started in show(), so the slide-in runs while
     * the sheet is on screen.
     */
    private val animators = arrayListOf<ViewPropertyAnimator>()
    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismiss() }

    /**
     * The tips views are kept as fields because updateKwaiTipsVisibility runs again from the
     * cancel-sync callback, long after init.
     */
    private var kwaiTipsView: View? = null
    private var kwaiTipsText: TextView? = null
    private var syncingTipsText: TextView? = null
    private var cancelSyncText: TextView? = null

    init {
        setContentView(R.layout.share_dialog)
        val tvTitle = findViewById<TextView>(R.id.tv_share_entry_title)
        kwaiTipsView = findViewById<View>(R.id.vw_kwai_tips)
        kwaiTipsText = findViewById<TextView>(R.id.text_kwai_tips)
        syncingTipsText = findViewById<TextView>(R.id.text_kwai_tips_syncing)
        cancelSyncText = findViewById<TextView>(R.id.text_kwai_tips_cancel_sync)


        val shareContainer = findViewById<ViewGroup>(R.id.ll_share_entry_container)
        val divider = findViewById<View>(R.id.v_share_entry_container)
        val operationContainer = findViewById<ViewGroup>(R.id.ll_operation_entry_container)
        // The order of this list sets the left-to-right order of the items and their staggered
        // animation delays.
        val platforms = ShareProviders.getSharePlatformsByFlags(
            ctx, ShareHelper.getSharePlatformFlags(
                shareInfo
            )
        )
        // Either empty section hides the shared divider, so it only shows when both the platform
        // row and the operation row have content.
        if (operationList.isEmpty()) {
            divider?.visibility = View.GONE
            operationContainer?.visibility = View.GONE
        }

        if (platforms.isEmpty()) {
            tvTitle?.visibility = View.GONE
            divider?.visibility = View.GONE
            shareContainer?.visibility = View.GONE
        }

        platforms.forEachIndexed { index, shareTarget ->
            val item =
                LayoutInflater.from(ctx).inflate(R.layout.share_item_platform, shareContainer, false)
            // The corner-mark label is added only to the KwaiSdkShareTarget item, and only when
            // the feed's ksInfo carries a non-empty mark.
            if (shareTarget is KwaiSdkShareTarget) {
                shareInfo.feedInfo?.ksInfo?.shareCornerMark?.takeIf { it.isNotEmpty() }?.let {
                    val tips = item.findViewById<TextView>(R.id.share_item_tips)
                    tips.text = it
                    tips.visibility = View.VISIBLE
                }
            }
            val shareItemIcon = item.findViewById<ImageView>(R.id.share_item_icon)
            // The getter: Kotlin's .iconRes read the public field, which stays -1 unless a custom icon is set.
            shareItemIcon.setImageResource(shareTarget.getIconRes())
            val shareItemTitle = item.findViewById<TextView>(R.id.share_item_title)
            shareItemTitle.text = shareTarget.getLabel(ctx)
            shareContainer?.addView(item)
            // The click goes to the companion handler with this dialog, which reads shareInfo,
            // shareListener and extras from it.
            item.setOnClickListener {
                onPlatformClick(this, shareTarget, it)
            }
            // The item starts hidden and 100px to the right. ShareItemAnimatorListener makes it
            // visible only when its animation starts, so it stays hidden during its start delay.
            // For example, the item at index 3 waits 150 ms and is in place at 450 ms.
            item.visibility = View.INVISIBLE
            item.translationX = 100f
            animators.add(
                item.animate()
                    .translationX(0f)
                    .setDuration(300)
                    .setStartDelay(index * 50L)
                    .setListener(ShareItemAnimatorListener(item))
            )
        }

        // This runs after the platform row is built and reads only shareInfo.feedInfo and the
        // current user.
        updateKwaiTipsVisibility()
        cancelSyncText?.setOnClickListener {
            showCancelSyncDialog(this, it)
        }

        // Each operation view gets its click listener replaced by onOperationClick. If it has a
        // share_item_icon, that icon gets 8dp padding on all sides.
        operationList.forEach { operation ->
            operation.view.setOnClickListener {
                onOperationClick(operation, this, it)
            }
            operation.view.findViewById<View>(R.id.share_item_icon)?.apply {
                setPadding(
                    ScreenUtils.dpToPx(8f),
                    ScreenUtils.dpToPx(8f),
                    ScreenUtils.dpToPx(8f),
                    ScreenUtils.dpToPx(8f)
                )
            }
            operationContainer?.addView(operation.view)
        }
    }

    /**
     * The animators start after super.show(), so they run on views that are already attached.
     */
    override fun show() {
        super.show()
        animators.forEach { it.start() }
        EventLogger.logWindowShare(extras)
    }

    /**
     * Clearing after super.dismiss() cancels any share or download request still in flight, so its
     * success callback cannot fire on a closed dialog.
     */
    override fun dismiss() {
        super.dismiss()
        disposables.clear()
    }

    /**
     * The branch is chosen by shareType. Types 2 and 6 fetch details first and dismiss only on
     * success, so on an error the sheet stays open. Any other type shares the feed right away
     * without a request, dismissing before the share call.
     */
    private fun shareToFriend(target: ImShareChannel) {
        ShareTracker.reportWindowShare("friend_private", extras)
        if (shareInfo.shareType == 2) {
            disposables.add(
                NetworkClient.getInstance().apiService.getShareDetail(
                    shareInfo.itemId,
                    shareInfo.userId,
                    platformType(target), shareInfo.shareType
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The item id is overwritten with the requested id before the detail is
                        // wrapped in IxreNixShareInfo.
                        it.itemId = shareInfo.itemId
                        target.share(context, IxreNixShareInfo(it))
                        dismiss()
                    }, {
                        ErrorManager.handleError(it)
                    })
            )
        } else if (shareInfo.shareType == 6) {
            disposables.add(
                NetworkClient.getInstance().apiService.getShareDetail(
                    shareInfo.itemId,
                    shareInfo.userId,
                    platformType(target), shareInfo.shareType
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        it.itemId = shareInfo.itemId
                        // For type 6 the response is copied field by field into a WebShareInfo
                        // instead of being wrapped.
                        target.share(context, WebShareInfo().apply {
                            this.title = it.title
                            description = it.body
                            actionUrl = it.linkUrl
                            imageUrl = it.imageUrl
                            nativeUrl = it.nativeUrl
                            imageWidth = it.imageWidth
                            imageHeight = it.imageHeight
                        })
                        dismiss()
                    }, {
                        ErrorManager.handleError(it)
                    })
            )
        } else {
            dismiss()
            target.share(context, FeedShareInfo(shareInfo.feedInfo))
        }
    }

    // 分享平台对应的类型编号
    private fun platformType(target: ShareTarget): Int {
        // Any target not listed here falls to 0, the same code as WechatShareTarget.
        // fetchShareLink passes 0 directly.
        return when (target) {
            is WechatShareTarget -> {
                0
            }
            is MomentsShareTarget -> {
                1
            }
            is QqShareChannel -> {
                2
            }
            is QqZoneShare -> {
                3
            }
            is WeiboShare -> {
                4
            }
            is ImShareChannel -> {
                5
            }
            else -> {
                0
            }
        }
    }

    /**
     * The listener callback and tracking fire before the request, so they happen even if the
     * request fails. Empty title or body fields are filled with defaults. For example, an empty
     * body becomes share_person when shareType is 0 and share_intro for any other type.
     */
    private fun shareToOther(target: ShareTarget) {
        shareListener?.onOtherShareClick()
        ShareTracker.reportWindowShare(target.getChannel(), extras)
        disposables.add(
            NetworkClient.getInstance().apiService.getShareDetail(
                shareInfo.itemId,
                shareInfo.userId,
                platformType(target), shareInfo.shareType
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    if (TextUtils.isEmpty(info.title)) {
                        info.title = ctx.getString(R.string.app_name)
                    }
                    if (TextUtils.isEmpty(info.body)) {
                        if (shareInfo.shareType == 0) {
                            info.body = ctx.getString(R.string.share_person)
                        } else {
                            info.body = ctx.getString(R.string.share_intro)
                        }
                    }
                    // This local shadows the shareInfo field, which is why the next lines use
                    // this.shareInfo to reach the constructor value.
                    val shareInfo = WebShareInfo().apply {
                        actionUrl = info.linkUrl
                        description = info.body
                        title = info.title
                        imageUrl = info.imageUrl
                    }
                    // The feed video id is attached only for shareType 1 when the feed is present
                    // and is a user work.
                    if (this.shareInfo.shareType == 1 && this.shareInfo.feedInfo != null && this.shareInfo.feedInfo.isUserWorkType) {
                        shareInfo.setFeedVideoInfo(this.shareInfo.itemId)
                    }
                    target.share(ctx, shareInfo)
                    // The stored log map is reported only after a successful share hand-off, never
                    // on error.
                    LogReporter.report(hashMap)
                    dismiss()
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * Copies the share link to the clipboard using platform code 0. The dialog closes only when
     * the request succeeds.
     */
    private fun fetchShareLink() {
        disposables.add(
            NetworkClient.getInstance().apiService.getShareDetail(
                shareInfo.itemId,
                shareInfo.userId,
                0, shareInfo.shareType
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    Clipboard.copyToClipboard(info.linkUrl)
                    dismiss()
                }, {
                    ErrorManager.handleError(it)
                })
        )
    }

    /**
     * Sends itemId as the only request parameter. A non-empty URL is opened with the label "KWAI"
     * for KwaiSdkShareTarget and "DOUYIN" for every other target, then the sheet closes. An empty
     * URL only shows a toast and leaves the sheet open.
     */
    private fun downloadVideo(target: ShareTarget) {
        ShareTracker.reportWindowShare(target.getChannel(), extras)
        val params = hashMapOf<String, String>()
        params["itemId"] = shareInfo.itemId
        disposables.add(
            NetworkClient.getInstance().apiService.feedDownload(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!TextUtils.isEmpty(it.url)) {
                        ServiceLocator.get(AppFeatureApi::class.java).openLink(
                            ctx,
                            shareInfo.itemId,
                            it.url, if (target is KwaiSdkShareTarget) "KWAI" else "DOUYIN"
                        )
                        dismiss()
                    } else {
                        ToastUtil.showToast("视频链接无效")
                    }
                }, {
                    // An ApiError with code 900 gets its own toast. Every other error goes to
                    // ErrorManager.
                    if (it is ApiError && it.getErrorCode() == 900) {
                        ToastUtil.showToast("下载超过限制")
                    } else {
                        ErrorManager.handleError(it)
                    }
                })
        )
    }

    /**
     * Without feedInfo nothing changes. For another user's feed the method returns before touching
     * any view, so the strip keeps its layout visibility. For the user's own feed, a non-public
     * flag hides the strip. Otherwise the strip shows when the feed is syncing and the photo wall
     * is open, or when the KwaiSdkShareTarget reports itself installed.
     */
    private fun updateKwaiTipsVisibility() {
        shareInfo.feedInfo?.let { feedInfo ->
            val authorUserId = feedInfo.authorInfo.id
            if (authorUserId != ServiceLocator.get(UserProfileProvider::class.java).currentUserId) {
                return
            }
            if (feedInfo.publicFlag != 1) {
                kwaiTipsView?.visibility = View.GONE
                return
            }
            if ((feedInfo.ksInfo?.syncingToKs  == true && ServiceLocator.get(UserProfileProvider::class.java).isPhotoWallOpen)
                || KwaiSdkShareTarget().isInstalled()) {
                kwaiTipsView?.visibility = View.VISIBLE
                // The chains check comes before the syncing check, so a chain feed that is still
                // syncing shows promo text without the cancel-sync link.
                if (feedInfo.isChains) {
                    if (feedInfo.isChainsIncomplete) {
                        kwaiTipsText?.setText(R.string.share_panel_kwai_tips_chain_incomplete)
                    } else {
                        kwaiTipsText?.text = Html.fromHtml("分享接龙成功的作品至快手，送<font color=#FF1100>快手流量</font>\uD83D\uDD25")
                    }

                    kwaiTipsText?.visibility = View.VISIBLE
                    kwaiTipsView?.setBackgroundResource(R.drawable.bg_ffe6df_corner_8dp)
                    syncingTipsText?.visibility = View.GONE
                    cancelSyncText?.visibility = View.GONE
                } else if (feedInfo.ksInfo?.syncingToKs == true) {
                    kwaiTipsText?.visibility = View.GONE
                    syncingTipsText?.visibility = View.VISIBLE
                    cancelSyncText?.visibility = View.VISIBLE
                    kwaiTipsView?.setBackgroundResource(R.drawable.bg_f4f4fc_corner_8dp)
                } else {
                    kwaiTipsText?.visibility = View.VISIBLE
                    kwaiTipsText?.text =
                        Html.fromHtml("分享带弹幕的作品至快手，送<font color=#FF1100>快手流量</font>\uD83D\uDD25")
                    kwaiTipsView?.setBackgroundResource(R.drawable.bg_ffe6df_corner_8dp)
                    syncingTipsText?.visibility = View.GONE
                    cancelSyncText?.visibility = View.GONE
                }
            } else {
                kwaiTipsView?.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the item visible when its animation starts. The animators are configured only in init
     * and started only in show(), which keeps each item hidden until its own start delay ends.
     */
    private class ShareItemAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
        }
    }

    companion object {
        const val ANIM_DURATION = 200L

        /**
         * Dismissing the alert or pressing the negative button both log "cancel". On success only
         * the local syncingToKs flag is cleared, then the strip is recomputed. For example, with
         * the SDK not installed the strip then hides, and with it installed the promo text
         * replaces the cancel link. This request is not added to the dialog's disposables.
         */
        private fun showCancelSyncDialog(dialog: ShareBottomDialog, view: View) {
            AlertDialog.Builder(dialog.context)
                    .setMessage("确定取消同步到快手？")
                    .setNegativeButton("取消") { di, _ ->
                        EventLogger.logCancelSyncKsPopup("cancel")
                    }
                    .setPositiveButton("确定") { _, _ ->
                        EventLogger.logCancelSyncKsPopup("confirm")
                        NetworkClient.getInstance().apiService.cancelKsShareSync(dialog.shareInfo.feedInfo.getItemId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer {
                                    val feedInfo = dialog.shareInfo.feedInfo
                                    val ksInfo = feedInfo.ksInfo
                                    ksInfo?.syncingToKs = false
                                    dialog.updateKwaiTipsVisibility()
                                    ToastUtil.showToast("已经取消同步到快手")
                                }, Consumer {
                                    ErrorManager.handleError(it)
                                })
                    }
                    .setOnCancelListener { _->
                        EventLogger.logCancelSyncKsPopup("cancel")
                    }.create().apply {
                        show()
                        KanasReporter.reportElementShow("ITEM_CANCEL_SYNCHRONIZE_KS_POPUP")
                    }
        }

        /**
         * An enabled operation copies the share link and leaves the sheet open until that request
         * succeeds. A disabled one closes the sheet first and then calls the operation's own
         * listener.
         */
        private fun onOperationClick(
            operation: OperationWrapper,
            dialog: ShareBottomDialog,
            view: View
        ) {
            // 复制分享链接
            if (operation.enabled) {
                dialog.fetchShareLink()
                ShareTracker.reportWindowShare("copy_link", dialog.extras)
            } else {
                dialog.dismiss()
                operation.listener.onClick(view)
            }
        }

        /**
         * A feed with a positive scheduledPublishTs blocks every platform with a toast, and a
         * missing feed counts as 0. KwaiSdkShareTarget downloads itself when there is no listener,
         * or otherwise tracks, calls the listener and closes. In both cases the local syncingToKs
         * flag is cleared immediately, before any download completes.
         */
        private fun onPlatformClick(
            dialog: ShareBottomDialog,
            shareTarget: ShareTarget,
            view: View
        ) {
            if ((dialog.shareInfo.feedInfo?.scheduledPublishTs ?: 0L) > 0) {
                ToastUtil.showToast(R.string.share_not_allowed)
                return
            }
            if (shareTarget is KwaiSdkShareTarget) {
                if (dialog.shareListener == null) {
                    dialog.downloadVideo(shareTarget)
                } else {
                    ShareTracker.reportWindowShare(shareTarget.getChannel(), dialog.extras)
                    dialog.shareListener?.onKwaiShareClick()
                    dialog.dismiss()
                }
                dialog.shareInfo.feedInfo?.ksInfo?.syncingToKs = false
                return
            }

            // The player is paused only for targets other than KwaiSdkShareTarget, and before the
            // share or download request starts.
            ServiceLocator.get(VideoPlayer::class.java).pause()
            when (shareTarget) {
                is ImShareChannel -> {
                    dialog.shareToFriend(shareTarget)
                }
                is DouyinShareTarget -> {
                    dialog.downloadVideo(shareTarget)
                }
                else -> {
                    dialog.shareToOther(shareTarget)
                }
            }
        }
    }
}
