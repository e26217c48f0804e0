/*
 * Shows a bottom sheet that offers a button to open the device gallery and one entry for each
 * share platform the providers return. The init block inflates the entries and queues a staggered
 * slide-in animation for each one, and show() starts those animations only once the sheet is on
 * screen. Tapping an entry pauses the video player. Kwai SDK and Douyin targets then get the
 * item's link opened through AppFeatureApi, and every other target gets its app launched directly.
 * The gallery button and both share paths report the choice through ShareTracker, and dismiss()
 * clears the disposable container.
 */
package com.kwai.sun.hisense.util.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.share.ShareInfo
import com.kwai.sun.hisense.ui.model.LogInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.R
import io.reactivex.disposables.CompositeDisposable
import analytics.events.EventLogger
import app.bridge6.AppFeatureApi
import app.bridge6.VideoPlayer
import app.share2.DouyinShareTarget
import app.share2.KwaiSdkShareTarget
import app.share2.ShareTarget
import app.share2.WechatShareTarget
import app.share3.ShareProviders
import app.system.RomDetector
import analytics.events.ShareTracker
import service.ServiceLocator

class ShareAlbumDialog(
    private var context: Context,
    private var shareInfo: ShareInfo,
    private var logInfoMap: HashMap<String, List<LogInfo>?>,
    private var extras: Bundle?,
    private var feedInfo: FeedInfo
) : BottomSheetDialog(context) {
    /**
     * Holds subscriptions that dismiss() clears, so anything added here ends with the dialog.
     */
    private val disposables = CompositeDisposable()
    /**
     * The animators are built during init but started in show(), so the slide-in plays while the
     * sheet is visible rather than before it appears.
     */
    private val pendingAnimators = ArrayList<ViewPropertyAnimator>()
    private val handler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismiss() }


    init {
        setContentView(R.layout.share_album_dialog)
        val container = findViewById<ViewGroup>(R.id.ll_share_entry_container)
        // This list decides whether the share section is shown at all and how many entries the
        // loop inflates.
        val shareTargets = ShareProviders.getSharePlatforms(context, true)
        // viewAlbum按钮
        val viewAlbumTextView = findViewById<View>(R.id.tv_goto_album)
        viewAlbumTextView?.setOnClickListener {
            openGallery()
        }
        // 没有可分享的平台时隐藏分享板块
        if (shareTargets.isEmpty()) {
            val share1 = findViewById<View>(R.id.divider1)
            val share2 = findViewById<View>(R.id.divider2)
            val shareText = findViewById<View>(R.id.tv_share)
            share1?.visibility = View.GONE
            share2?.visibility = View.GONE
            shareText?.visibility = View.GONE
            container?.visibility = View.GONE
        }
        for ((index, share) in shareTargets.withIndex()) {
            // Inflated with attachToRoot false, so the container's layout params are applied but
            // the view is attached only by the explicit addView below.
            val shareItemLayout = LayoutInflater.from(context).inflate(R.layout.share_album_item, container, false)
            val icon = shareItemLayout.findViewById<View>(R.id.share_item_icon) as ImageView
            icon.setImageResource(share.getIconRes())

            val title = shareItemLayout.findViewById<View>(R.id.share_item_title) as TextView
            title.text = share.getLabel(context)

            container?.addView(shareItemLayout)

            shareItemLayout.setOnClickListener {
                // Playback is paused before the user leaves for the share target.
                ServiceLocator.get(VideoPlayer::class.java).pause()
                // Link-based targets go through shareLink; any other target falls to
                // launchShareApp, which opens an app's launcher activity.
                if (share is KwaiSdkShareTarget || share is DouyinShareTarget) {
                    shareLink(share)
                } else {
                    launchShareApp(share)
                }
            }

            // Each entry starts hidden and 100px to the right, and its listener reveals it only
            // when its animation begins. For example, the third entry (index 2) waits 100 ms and
            // then slides in over 300 ms.
            shareItemLayout.visibility = View.INVISIBLE
            shareItemLayout.translationX = 100f
            pendingAnimators.add(
                shareItemLayout.animate().translationX(0f)
                    .setDuration(300L)
                    .setStartDelay(index * 50L)
                    .setListener(ShowOnStartListener(shareItemLayout))
            )
        }
    }

    /**
     * Makes the view visible when its animation actually starts, which is after the per-index
     * start delay.
     */
    private class ShowOnStartListener(
        private val view: View
    ) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
        }
    }

    override fun dismiss() {
        super.dismiss()
        disposables.clear()
    }

    /**
     * Generic image content picker used when no vendor gallery can be opened; the NEW_TASK flag is
     * needed because it is started from the application context.
     */
    private fun openFilePicker() {
        val intent = Intent(
            "android.intent.action.GET_CONTENT",
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        HisenseApplication.getInstance().startActivity(intent)
    }

    /**
     * Chooses a vendor gallery activity based on the detected ROM, and falls back to the picker
     * when no ROM matches or the launch throws. The view_album report is sent whichever path
     * opens.
     */
    private fun openGallery() {
        var componentName: ComponentName? = null
        when {
            RomDetector.isMiui() -> {
                componentName = ComponentName(
                    "com.miui.gallery",
                    "com.miui.gallery.activity.HomePageActivity"
                )
            }
            RomDetector.isEmui() -> {
                componentName = ComponentName(
                    "com.android.gallery3d",
                    "com.huawei.gallery.app.GalleryMain"
                )
            }
            RomDetector.isVivo() -> {
                componentName = ComponentName(
                    "com.vivo.gallery",
                    "com.android.gallery3d.vivo.GalleryTabActivity"
                )
            }
            RomDetector.isOppo() -> {
                componentName = ComponentName(
                    "com.coloros.gallery3d",
                    "com.coloros.gallery3d.app.MainActivity"
                )
            }
            RomDetector.isOnePlus() -> {
                componentName = ComponentName(
                    "com.oneplus.gallery",
                    "com.oneplus.gallery2.OPGalleryActivity"
                )
            }
        }
        if (componentName != null) {
            try {
                val intent = Intent()
                intent.component = componentName
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                HisenseApplication.getInstance().startActivity(
                    intent
                )
            } catch (e: Exception) {
                openFilePicker()
            }
        } else {
            openFilePicker()
        }
        ShareTracker.reportScreenSaveSharePopup("view_album", extras, feedInfo)
    }

    private fun launchShareApp(
        shareTarget: ShareTarget
    ) {
        // The channel is reported before the launch attempt, so the event is logged even when
        // starting the app fails.
        ShareTracker.reportScreenSaveSharePopup(shareTarget.getChannel(), extras, feedInfo)
        try {
            var name: ComponentName?
            if (shareTarget is WechatShareTarget) {
                name = ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI"
                )
            } else {
                name = ComponentName(
                    "com.tencent.mobileqq",
                    "com.tencent.mobileqq.activity.SplashActivity"
                )
            }
            val intent = Intent()
            intent.component = name
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            HisenseApplication.getInstance().startActivity(intent)
        } catch (e: Exception) {
            // When the app can't be started, the dialog is simply dismissed and no message is
            // shown.
            dismiss()
        }
    }

    private fun shareLink(shareTarget: ShareTarget) {
        ShareTracker.reportScreenSaveSharePopup(
            if (shareTarget is DouyinShareTarget) "tiktok" else shareTarget.getChannel(),
            extras,
            feedInfo
        )

        // Without a link, nothing is opened and the dialog stays up with a toast.
        if (!TextUtils.isEmpty(shareInfo.linkUrl)) {
            ServiceLocator.get(AppFeatureApi::class.java).openLink(
                context, shareInfo.itemId, shareInfo.linkUrl,
                if (shareTarget is KwaiSdkShareTarget) "KWAI" else "DOUYIN"
            )
            dismiss()
        } else {
            ToastUtil.showToast("视频链接无效")
        }
    }

    override fun show() {
        // super.show() comes first so the entries are attached and the sheet is visible before the
        // queued slide-ins run.
        super.show()
        for (animator in pendingAnimators) {
            animator.start()
        }
        //上报 保存分享弹窗
        EventLogger.logSaveSharePopup(extras)
    }

}
