/*
 * Shows a centered, non-cancelable popup built from an ImPushPopupMessageModel, with a background,
 * banner, award icons, avatars, a rich-text title and subtitle, up to three buttons, and an
 * optional close button and countdown. The constructor sets up the window, inflates the layout,
 * then bindContent fills every view and reports a show event. Button clicks report a click event
 * and then navigate, resolve a token or dismiss, depending on the button's jumpType. A countdown
 * runnable on the main handler ticks once a second, decrements the model's countDownSec and
 * dismisses at zero. Each dismiss removes any pending tick, and the internal dismiss listener
 * forwards to the callback given through setDismissCallback.
 */
package com.kwai.sun.hisense.ui.common.dialog

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import api.ApiClient
import com.kwai.module.component.common.dialog.BaseDialog
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.barrage.extension.setClickListener
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.view.SimpleSingleLineRichText
import com.kwai.sun.hisense.util.message.notifier.ImPushPopupMessageModel
import com.kwai.sun.hisense.util.message.notifier.PopupButtonVO
import image.ImagePreloadService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import log.ErrorReporter
import com.kwai.hisense.live.module.room.gift.show.ui.Description
import service.ServiceLocator

import util.dpToPx
import util.setGradientBackground
import util.setGradientBorderBackground

/**
 * IM通知弹窗，模板消息通用弹窗
 */
class ImPushCommonDialog(activity: Context, private val messageModel: ImPushPopupMessageModel) :
    BaseDialog(activity) {

    /**
     * All view fields are looked up lazily on first access, which happens in bindContent after
     * setContentView; if an id is not in the layout the field is null and every use is skipped
     * through safe calls.
     */
    private val imageBackground: KwaiImageView? by lazy {
        findViewById(R.id.image_background)
    }

    private val imageTopBanner: KwaiImageView? by lazy {
        findViewById(R.id.image_top_banner)
    }

    private val textTitle: SimpleSingleLineRichText? by lazy {
        findViewById(R.id.text_title)
    }

    private val textSubtitle: TextView? by lazy {
        findViewById(R.id.text_subtitle)
    }

    private val layoutImageContentList: View? by lazy {
        findViewById(R.id.layout_image_content_list)
    }

    private val imageContent: KwaiImageView? by lazy {
        findViewById(R.id.image_content)
    }

    private val imageContent1: KwaiImageView? by lazy {
        findViewById(R.id.image_content_1)
    }

    private val imageContent2: KwaiImageView? by lazy {
        findViewById(R.id.image_content_2)
    }

    private val imageContent3: KwaiImageView? by lazy {
        findViewById(R.id.image_content_3)
    }

    private val textButton: SimpleSingleLineRichText? by lazy {
        findViewById(R.id.text_button)
    }

    private val layoutSubButton: View? by lazy {
        findViewById(R.id.layout_sub_button)
    }

    private val textSubButton: SimpleSingleLineRichText? by lazy {
        findViewById(R.id.text_sub_button)
    }

    private val textSubButton2: SimpleSingleLineRichText? by lazy {
        findViewById(R.id.text_sub_button2)
    }

    private val layoutBottomAvatars: View? by lazy {
        findViewById(R.id.layout_avatars)
    }

    private val imageAvatar1: KwaiImageView? by lazy {
        findViewById(R.id.image_avatar_user_1)
    }

    private val imageAvatar2: KwaiImageView? by lazy {
        findViewById(R.id.image_avatar_user_2)
    }

    private val imageAvatar3: KwaiImageView? by lazy {
        findViewById(R.id.image_avatar_user_3)
    }

    private val textBottomContent: SimpleSingleLineRichText? by lazy {
        findViewById(R.id.text_botton_content)
    }

    /**
     * Created in code only when the model has a positive countdown, and appended inside the main
     * button; it stays null otherwise, so countdown ticks then update nothing.
     */
    private var textCountdown: TextView? = null

    private val imageClose: ImageView? by lazy {
        findViewById(R.id.image_close)
    }

    /**
     * Kept apart from the Dialog's own dismiss listener, because bindContent installs
     * onDismissInternal as that single listener and the outside callback is invoked from there.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Each tick decrements the model's countDownSec itself. With 3 seconds the label starts at
     * "（3s）", then shows "（2s）" after one second and "（1s）" after two, and the third tick reaches
     * 0 and dismisses instead of rescheduling.
     */
    @SuppressLint("SetTextI18n")
    private val countdownTask = Runnable {
        messageModel.countDownSec--
        if (messageModel.countDownSec > 0) {
            textCountdown?.text = "（${messageModel.countDownSec}s）"
            startCountdown() // 继续倒计时
        } else {
            dismiss()
        }
    }

    /**
     * initWindow runs before setContentView because window features such as FEATURE_NO_TITLE must
     * be requested before content is added. setCancelable(false) stops the back key and outside
     * touches from closing the popup.
     */
    init {
        initWindow()
        setCancelable(false)
        setContentView(R.layout.dialog_im_push_common_dialog)
        bindContent()
    }

    @SuppressLint("SetTextI18n")
    private fun bindContent() {
        // 整体背景图片
        imageBackground?.bindUrl(messageModel.backgroundImageUrl)

        // 顶部横幅显示
        if (!messageModel.backgroundAwardImageUrl.isNullOrEmpty()) {
            imageTopBanner?.visibility = View.VISIBLE
            imageTopBanner?.bindUrl(messageModel.backgroundAwardImageUrl)
        } else {
            imageTopBanner?.visibility = View.GONE
        }
        // 中部图片icon列表
        val awardIcons = messageModel.awardIcons
        // Style 0 uses the three-slot row: three or more icons fill all slots, two icons fill the
        // first two and hide the third, and zero or one icon goes to the middle slot alone. Style
        // 1 shows one large image, and any other style or a null awardIcons hides the whole icon
        // area.
        if (awardIcons?.style == 0) {
            imageContent?.visibility = View.GONE
            val imageList = awardIcons.icons
            if (imageList?.size ?: 0 > 2) {
                imageContent1?.bindUrl(imageList?.get(0))
                imageContent2?.bindUrl(imageList?.get(1))
                imageContent3?.bindUrl(imageList?.get(2))
            } else if (imageList?.size ?: 0 > 1) {
                imageContent1?.bindUrl(imageList?.get(0))
                imageContent2?.bindUrl(imageList?.get(1))
                imageContent3?.visibility = View.GONE
            } else {
                imageContent2?.bindUrl(imageList?.getOrNull(0))
                imageContent1?.visibility = View.GONE
                imageContent3?.visibility = View.GONE
            }
        } else if (awardIcons?.style == 1) {
            imageContent?.visibility = View.VISIBLE
            imageContent1?.visibility = View.GONE
            imageContent2?.visibility = View.GONE
            imageContent3?.visibility = View.GONE
            imageContent?.bindUrl(awardIcons.icons?.getOrNull(0))
        } else {
            layoutImageContentList?.visibility = View.GONE
        }
        // 头像列表
        bindAvatars(messageModel.avatars)

        // 文本描述
        val description: Description? = messageModel.description
        // A non-empty description text is shown, with the colour of its first segment when that
        // segment has one; a colour string that fails to parse is ignored and the default text
        // colour stays.
        if (!description?.text.isNullOrEmpty()){
            textSubtitle?.visibility = View.VISIBLE
            textSubtitle?.text = description?.text
            if (description?.segments?.isNotEmpty() == true) {
                val textColor = description.segments[0].textColor
                if (!textColor.isNullOrEmpty()) {
                    try {
                        textSubtitle?.setTextColor(Color.parseColor(description.segments[0].textColor))
                    } catch (e: Exception) {
                    }
                }
            }
        }else{
            textSubtitle?.visibility = View.GONE
        }

        // 标题
        textTitle?.setRichText(messageModel.title, 20)
        // 添加按钮
        textButton?.visibility = View.GONE
        // All buttons start hidden so only styles present in the list appear. If two entries share
        // a style, the later one overwrites the text and listener of the earlier one. Style 2 gets
        // no gradient background here.
        textSubButton?.visibility = View.GONE
        textSubButton2?.visibility = View.GONE
        messageModel.buttons?.forEach { vo ->
            when {
                vo.style == 0 -> {
                    textButton?.visibility = View.VISIBLE
                    textButton?.setRichText(vo.text, 16)
                    setButtonBackground(vo, textButton)
                    setButtonClickListener(vo, textButton)
                }
                vo.style == 1 -> {
                    textSubButton?.visibility = View.VISIBLE
                    textSubButton?.setRichText(vo.text, 16)
                    setButtonBackground(vo, textSubButton)
                    setButtonClickListener(vo, textSubButton)
                }
                vo.style == 2 -> {
                    textSubButton2?.visibility = View.VISIBLE
                    textSubButton2?.setRichText(vo.text, 16)
                    setButtonClickListener(vo, textSubButton2)
                }

            }
        }

        // 底部内容
        textBottomContent?.setRichText(messageModel.avatarDesc, 14)
        // 关闭按钮
        if (messageModel.showCloseBtn) {
            imageClose?.visibility = View.VISIBLE
            imageClose?.setOnClickListener {
                // Close clicks are reported with click_area "close" plus every trace parameter
                // before dismissing.
                Bundle().apply {
                    putString("click_area", "close")
                    messageModel.traceParam?.forEach { entry -> putString(entry.key, entry.value) }
                }.let {
                    KanasReporter.reportOperationTaskWithParams("TARGETED_POP_UPS", it)
                }
                dismiss()
            }
        } else {
            imageClose?.visibility = View.GONE
        }

        // 倒计时
        if (messageModel.countDownSec > 0) {
            // Countdown starts only for a positive value and is shown in a label appended inside
            // the main button view.
            val textView = TextView(context)
            textView.text = "（${messageModel.countDownSec}s）"
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
            textView.setTextColor(Color.WHITE)
            textView.includeFontPadding = false
            textView.isSingleLine = true
            textCountdown = textView

            textButton?.addView(textView)
            startCountdown()
        }
        // Installed after the views are bound; it is the dialog's only dismiss listener, so
        // outside code must use setDismissCallback instead of replacing it.
        setOnDismissListener { onDismissInternal(it) }


        // 上报
        Bundle().apply {
            messageModel.traceParam?.forEach { entry -> putString(entry.key, entry.value) }
        }.let {
            KanasReporter.reportElementShowWithBundle("TARGETED_POP_UPS", it)
        }
    }

    @SuppressLint("CheckResult")
    private fun setButtonClickListener(
        vo: PopupButtonVO,
        text: SimpleSingleLineRichText?
    ) {
        text?.setClickListener(clickTask = {
            Bundle().apply {
                // Only the main button reports "button1"; both sub-buttons report "button2".
                putString("click_area", if (text == textButton) "button1" else "button2")
                messageModel.traceParam?.forEach { entry -> putString(entry.key, entry.value) }
            }.let {
                KanasReporter.reportOperationTaskWithParams("TARGETED_POP_UPS", it)
            }
            if (vo.jumpType == 0) {
                ServiceLocator.build("hisense://app/link")
                    .withString("router_request_build_uri", vo.jumpLink)
                    .navigate(context)
                dismiss()
            } else if (vo.jumpType == 1) {
                ApiClient.get().service
                    .resolveJumpToken(vo.jumpToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { model ->
                            if (model?.deeplink?.isNotEmpty() == true ) {
                                ServiceLocator.build("hisense://app/link")
                                    .withString("router_request_build_uri", model?.deeplink)
                                    .navigate(context)
                                dismiss()
                            }
                        },
                        ErrorReporter::e
                    )
            } else if (vo.jumpType == 2) {
                dismiss()
            }
        })
    }

    /**
     * A non-empty boardColor selects the bordered variant with a 1dp border; both variants draw a
     * vertical gradient from colorF to colorT with a 90dp corner radius. The colours are parsed as
     * call arguments before the background is set, so a parse exception leaves the view's current
     * background unchanged.
     */
    private fun setButtonBackground(vo: PopupButtonVO, view: View?) {
        if (view != null) {
            try {
                if (!vo.boardColor.isNullOrEmpty()) {
                    view.setGradientBorderBackground(
                        cornerRadius = 90.dpToPx(),
                        startColor = Color.parseColor(vo.colorF),
                        endColor = Color.parseColor(vo.colorT),
                        border = 1.dpToPx(),
                        borderColor = Color.parseColor(vo.boardColor),
                        gradientAngle = 270,
                    )
                } else {
                    view.setGradientBackground(
                        cornerRadius = 90.dpToPx(),
                        startColor = Color.parseColor(vo?.colorF),
                        endColor = Color.parseColor(vo.colorT),
                        gradientAngle = 270
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The listener receives this dialog when it is dismissed by any path, since onDismissInternal
     * forwards every dismissal.
     */
    fun setDismissCallback(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    /**
     * Centers the window, removes the title and makes the window background transparent so only
     * the inflated layout's own background shows.
     */
    private fun initWindow(): Unit? {
        return window?.let { dialogWindow ->
            val layoutParams = dialogWindow.attributes
            layoutParams.gravity = Gravity.CENTER
            dialogWindow.attributes = layoutParams
            requestFeatureCompat(Window.FEATURE_NO_TITLE)
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE)
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * The view's tag holds the last bound url, so binding the same url again only makes the view
     * visible, without preloading or rebinding. A new url is first preloaded at 12dp by 12dp and
     * then bound.
     */
    private fun loadImage(imageView: KwaiImageView?, url: String) {
        imageView?.apply {
            this.visibility = View.VISIBLE
            if (tag != url) {
                ServiceLocator.getService(ImagePreloadService::class.java)
                    .preload(url, 12.dpToPx(), 12.dpToPx())
                this.bindFeatureCoverWithDatasourceFactory(url)
                tag = url
            }

        } ?: return
    }

    /**
     * Removing before posting keeps at most one tick queued, so calls made while a tick is pending
     * never speed up the countdown.
     */
    private fun startCountdown() {
        mainHandler().removeCallbacks(countdownTask)
        mainHandler().postDelayed(countdownTask, 1000)
    }

    /**
     * Avatar slots fill in order from the list and any slot past its size is hidden. For example,
     * two urls fill the first two slots and hide the third, and an empty or null list hides all
     * three.
     */
    private fun bindAvatars(avatars: List<String>?) {
        if (avatars.isNullOrEmpty()) {
            imageAvatar1?.visibility = View.GONE
            imageAvatar2?.visibility = View.GONE
            imageAvatar3?.visibility = View.GONE
        } else {
            loadImage(imageAvatar1, avatars[0])
            if (avatars.size > 1) {
                loadImage(imageAvatar2, avatars[1])
            } else {
                imageAvatar2?.visibility = View.GONE
            }
            if (avatars.size > 2) {
                loadImage(imageAvatar3, avatars[2])
            } else {
                imageAvatar3?.visibility = View.GONE
            }
        }
    }

    /**
     * Stops the countdown even when dismiss is called from inside the tick itself or from a
     * button.
     */
    override fun dismiss() {
        super.dismiss()
        mainHandler().removeCallbacks(countdownTask)
    }

    /**
     * Runs on every dismissal, including ones that do not pass through the overridden dismiss, so
     * the pending tick is removed again here before the outside callback is notified.
     */
    private fun onDismissInternal(it: DialogInterface) {

        mainHandler().removeCallbacks(countdownTask)
        dismissListener?.onDismiss(this)
    }
}
