/*
 * Shows a translucent dialog that plays a received-gift PAG animation and lets the user thank the
 * sender, close it, or wear the gift. setContent downloads the animation file by URL, loads it
 * into the PAG view, plays it once and then swaps in avatars, the gift icon and the text layers.
 * The PAG file is shared state: image and text replacement only reach it after the download
 * succeeds, and dismiss clears it. The wear request goes through RxJava, and a single outstanding
 * subscription blocks repeat requests until a response or error arrives.
 */
package com.kwai.hisense.features.social.im.module.send_gift.ui

import app.account.AccountHolder
import com.kwai.sun.hisense.util.preference.UserInfoStore
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bitmap.BitmapUtils
import app.chat.tracking.ImApiClient
import app.util6.ClickThrottle
import com.selnovel.image.ImageLoader
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiPagView
import com.kwai.hisense.features.social.im.module.send_gift.model.WearGiftResponse
import com.kwai.hisense.features.social.im.module.send_gift.util.PagAnimDownloader
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import app.effect.EffectMessage
import app.network3.ErrorManager
import app.image.ImageLoadListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging2.Logger2
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGView
import com.facebook.imagepipeline.common.ResizeOptions

/**
 * 收到礼物的动画
 */
class ReceiveGiftDialog constructor(
    ctx: Context,
    thanks: () -> Unit,
) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    /**
     * Assigned once in init from the constructor argument.
     */
    private val context: Context

    /**
     * 容器
     */
    private val containerLayout: ConstraintLayout by lazy { findContainerLayout() }

    /**
     * 关闭按钮
     */
    private val closeImage: ImageView by lazy { findCloseImage() }

    /**
     * 道谢
     */
    private val thanksImage: ImageView by lazy { findThanksImage() }

    /**
     * pag
     */
    private val pagView: KwaiPagView by lazy { findPagResult() }

    /**
     * 结果提示
     */
    private val resultTips: TextView by lazy { findResultTips() }

    /**
     * 佩戴按钮
     */
    private val wearText: TextView by lazy { findWearText() }

    /**
     * pag动画
     */
    private var pagFile: PAGFile? = null

    /**
     * pag动画播放结束
     */
    private var animationEnded = false

    /**
     * Set by setContent and used again in dismiss to remove the downloader listeners registered
     * for this URL.
     */
    private var pagUrl: String? = null//pagUrl

    private var skuId: String? = null//送的礼物Id

    /**
     * Target size in pixels for avatar image requests, so the PAG image layers get bitmaps decoded
     * at 72dp.
     */
    private val avatarSize = 72.dpToPxRoundedInt()

    /**
     * Main-thread scope with a SupervisorJob; dismiss cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /***
     * 佩戴礼物
     */
    private var subscription: Disposable? = null

    /**
     * Inflates the layout before any lazy view field is touched, since each lazy getter calls
     * findViewById on this content.
     */
    init {
        this.context = ctx
        setContentView(R.layout.im_dialog_receive_gift)
        pagView.addListener(object : PAGView.PAGViewListener {
            // The four controls are revealed 4000 ms after playback starts, whether or not the
            // animation has finished by then.
            override fun onAnimationStart(view: PAGView) {
                // 动画开始 4 秒后显示提示和按钮
                pagView.postDelayed({
                    resultTips.visibility = View.VISIBLE
                    wearText.visibility = View.VISIBLE
                    thanksImage.visibility = View.VISIBLE
                    closeImage.visibility = View.VISIBLE
                }, 4000L)
            }
            override fun onAnimationUpdate(view: PAGView) {}
            override fun onAnimationCancel(view: PAGView) {}
            override fun onAnimationRepeat(view: PAGView) {}
            override fun onAnimationEnd(view: PAGView) {
                // Read by onWindowFocusChanged to decide whether to replay the tail of the
                // animation.
                animationEnded = true
            }
        })
        wearText.setOnClickListener { onConfirmClick(it) }
        thanksImage.setOnClickListener { onThanksClick(thanks, it) }
        closeImage.setOnClickListener { onCloseClick(it) }
        // Only the close and thanks buttons (or the back key) end the dialog; touches outside are
        // ignored.
        setCanceledOnTouchOutside(false)
    }

    /**
     * 容器
     */
    private fun findContainerLayout(): ConstraintLayout {
        return findViewById(R.id.cl_dialog_container)
    }

    /**
     * 关闭按钮
     */
    private fun findCloseImage(): ImageView {
        return findViewById(R.id.image_close)
    }

    /**
     * 道谢
     */
    private fun findThanksImage(): ImageView {
        return findViewById(R.id.image_thanks)
    }

    /**
     * pag动画
     */
    private fun findPagResult(): KwaiPagView {
        return findViewById(R.id.pag_result)
    }

    /**
     * 结果提示
     */
    private fun findResultTips(): TextView {
        return findViewById(R.id.text_result_tips)
    }

    private fun findWearText(): TextView {
        return findViewById(R.id.text_wear)
    }

    /**
     * 关闭
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * 确认
     */
    private fun onConfirmClick(view: View) {
        // Rapid repeat taps are dropped before any request is built.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // After a successful wear, onGiftResponse sets alpha to 0.5, so later taps stop here and
        // no second request is sent.
        if (wearText.alpha < 1.0f) {
            return
        }
        // A null skuId (setContent not yet called) is sent as an empty string.
        requestWearGift(skuId ?: "")
    }

    /**
     * 道谢
     */
    private fun onThanksClick(thanks: () -> Unit, view: View) {
        // The caller's callback runs before the dialog closes.
        thanks.invoke()
        dismiss()
    }

    /**
     * 请求
     */
    @SuppressLint("CheckResult")
    private fun requestWearGift(skuId: String) {
        // A non-null subscription means a request is still in flight; both response paths reset it
        // to null.
        if (subscription != null) {
            return
        }
        subscription = ImApiClient.getInstance().api
            .wearGift(HashMap<String, String>().apply {
                put("skuId", skuId)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onGiftResponse, ::onSubscribeError)
    }

    /**
     * Runs on the main thread through observeOn, so the views can be updated directly.
     */
    private fun onGiftResponse(response: WearGiftResponse) {
        subscription = null
        if (!response.toast.isNullOrEmpty()) {
            ToastUtil.showToast(response.toast)
        }
        // Marks the button as worn and dims it, which also disables it through the alpha check in
        // onConfirmClick.
        wearText.text = "已佩戴"
        wearText.alpha = 0.5f
    }

    private fun onSubscribeError(e: Throwable) {
        subscription = null
        ErrorManager.handleError(e)
    }

    /**
     * Call after construction and before or around show; it returns this for chaining, e.g.
     * setContent(...).show().
     */
    fun setContent(
        skuId: String,
        skuName: String,
        skuIcon: String,
        info: EffectMessage,
    ): ReceiveGiftDialog {
        this.skuId = skuId
        // A null effectUrl becomes an empty string, so the non-null assertion below cannot fail.
        pagUrl = info.effectUrl ?: ""
        Logger2.ImLogger.log(TAG, "load $pagUrl")
        PagAnimDownloader.download(
            arrayOf<String>(pagUrl!!),
            object : PagAnimDownloader.DownloadListener {
                override fun onSucceed(filePath: String?, downloadUrl: String, taskId: Int) {
                    // bindGiftContent runs only here, after pagFile is set, because the image and
                    // text replacements write into this file.
                    val file = PAGFile.Load(filePath)
                    pagFile = file
                    pagView.composition = file
                    // Plays once; onAnimationEnd then sets animationEnded.
                    pagView.setRepeatCount(1)
                    pagView.play()
                    Logger2.ImLogger.log(TAG, "play")
                    bindGiftContent(info, skuName, skuIcon)
                }

                // Either failure path shows the same toast and closes the dialog.
                override fun onFailed(downloadUrl: String, exception: Exception) {
                    Logger2.ImLogger.logWithThrowable(TAG, "fail", exception)
                    ToastUtil.showToast("下载资源失败")
                    dismiss()
                }

                override fun onFailed(url: String, code: Int, msg: String?) {
                    Logger2.ImLogger.error(TAG, "fail $code $msg")
                    ToastUtil.showToast("下载资源失败")
                    dismiss()
                }
            }
        )
        scope.launch { }
        return this
    }

    private fun loadImage(url: String, index: Int) {
        val builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
        builder.setResizeOptions(ResizeOptions(avatarSize, avatarSize))
        // The current pagFile is captured in the callback. Index 2 (the gift icon) keeps its
        // square bitmap, while every other index is cropped to a circle.
        ImageLoader.load(builder.build(), PagImageCallback(index, pagFile, index != 2))
    }

    private fun replaceText(text: String?, index: Int) {
        // Stops quietly if there is no PAG file or no text layer at this index.
        val pagText = pagFile?.getTextData(index) ?: return
        pagText.text = text
        pagFile?.replaceText(index, pagText)
    }

    /**
     * Avatar layers are filled asynchronously through image callbacks, while text layers are
     * replaced at once.
     */
    private fun bindGiftContent(info: EffectMessage, skuName: String, skuIcon: String) {
        // 发送礼物的头像
        info.sender?.headUrl?.let { loadImage(it, 5) }
        // 我的头像
        loadImage(UserInfoStore.getInstance().getAvatarUrl(), 4)
        // 礼物url
        loadImage(skuIcon, 2)
        // 发送礼物的昵称
        info.sender?.nickName?.let { replaceText(abbreviateName(it), 1) }
        // 我的昵称
        replaceText(abbreviateName(AccountHolder.getUserName()), 0)
        // 礼物文案
        replaceText("送给你「$skuName」", 2)
    }

    /**
     * Names longer than six characters are cut and an ellipsis is appended, e.g. an 8-character
     * name keeps its first 6 characters plus "…".
     */
    private fun abbreviateName(name: String): String {
        return if (name.length > 6) {
            name.substring(0, 6) + "…"
        } else name
    }

    /**
     * Bridges an image load into a PAG image layer: it skips a null bitmap or a null crop result,
     * and otherwise replaces the layer at imageIndex.
     */
    class PagImageCallback constructor(
        var imageIndex: Int,
        var pagFile: PAGFile?,
        var resizeToAvatar: Boolean,
    ) : ImageLoadListener {
        override fun onCompletedBitmap(bitmap: Bitmap?) {
            if (bitmap == null) return
            val map =
                if (resizeToAvatar) BitmapUtils.cropCircle(bitmap, 72.dpToPxRoundedInt())
                else bitmap
            if (map != null) {
                pagFile?.replaceImage(imageIndex, PAGImage.FromBitmap(map))
            }
        }
    }

    /**
     * Besides closing the window, it cancels the scope, disposes any pending wear request, removes
     * download listeners for the URL, stops playback and drops the PAG file.
     */
    override fun dismiss() {
        super.dismiss()
        Logger2.ImLogger.log(TAG, "dismiss")
        scope.cancel()
        subscription?.dispose()
        pagUrl?.let { PagAnimDownloader.removeListeners(it) }
        pagView.stop()
        pagFile = null
    }

    /**
     * When focus returns after playback has ended, it seeks to 0.99 and plays again so the view
     * shows the closing frames, then requests a new layout of the container.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (animationEnded) {
                pagView.progress = 0.99
                pagView.play()
            }
            containerLayout.requestLayout()
        }
    }

    override fun show() {
        super.show()
        Logger2.ImLogger.log(TAG, "show")
        // Applied after super.show(), once the window exists, so the dialog spans the full width
        // and wraps its height.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        private const val TAG = "PAGRecvGift"
    }
}
