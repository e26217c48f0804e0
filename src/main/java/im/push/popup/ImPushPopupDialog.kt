/*
 * Shows a popup dialog driven by an ImPushPopupMessageModel. The constructor prepares a
 * transparent, centered window and inflates the layout, then bindContent fills the background,
 * award icons, avatars, texts, up to three buttons, the close icon and an optional countdown, and
 * reports a show event. A button click reports the click area plus the model's trace parameters,
 * then routes to a link, asks the server for a deep link, or just dismisses. Any dismissal reaches
 * onDismissEvent, which stops the countdown, calls the external listener and sends closeToken with
 * dismissReason, so that field must be set before dismissing.
 */
package im.push.popup

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.service.api.NetworkClient
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.launcher.model.DeepLinkModel
import com.kwai.sun.hisense.ui.view.SimpleSingleLineRichText
import com.kwai.sun.hisense.util.message.notifier.ImPushPopupMessageModel
import com.kwai.sun.hisense.util.message.notifier.PopupButtonVO
import com.kwai.sun.hisense.util.message.notifier.PopupIconsVO
import com.kwai.module.component.common.dialog.BaseDialog
import app.network3.ErrorManager
import app.bridge6.AppFeatureApi
import com.facebook.drawee.generic.GenericDraweeHierarchy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import app.ui.util.setGradientBackground

class ImPushPopupDialog(
    activity: Context,
    val messageModel: ImPushPopupMessageModel
) : BaseDialog(activity) {

    /**
     * Each view is looked up on first access only, so these resolve after setContentView in init;
     * they are nullable because findViewById returns null when the layout lacks the id.
     */
    val backgroundView: KwaiImageView? by lazy { findViewById(R.id.image_background) }

    val topBannerView: KwaiImageView? by lazy { findViewById(R.id.image_top_banner) }

    val titleView: SimpleSingleLineRichText? by lazy { findViewById(R.id.text_title) }

    val subtitleView: TextView? by lazy { findViewById(R.id.text_subtitle) }

    val imageContentListView: View? by lazy { findViewById(R.id.layout_image_content_list) }

    val awardBadgeView: KwaiImageView? by lazy { findViewById(R.id.image_content) }

    val awardIcon1View: KwaiImageView? by lazy { findViewById(R.id.image_content_1) }

    val awardIcon2View: KwaiImageView? by lazy { findViewById(R.id.image_content_2) }

    val awardIcon3View: KwaiImageView? by lazy { findViewById(R.id.image_content_3) }

    val buttonText: SimpleSingleLineRichText? by lazy { findViewById(R.id.text_button) }

    val subButtonLayout: View? by lazy { findViewById(R.id.layout_sub_button) }

    val subButtonText: SimpleSingleLineRichText? by lazy { findViewById(R.id.text_sub_button) }

    val subButton2Text: SimpleSingleLineRichText? by lazy { findViewById(R.id.text_sub_button2) }

    val avatarsLayout: View? by lazy { findViewById(R.id.layout_avatars) }

    val avatarUser1View: KwaiImageView? by lazy { findViewById(R.id.image_avatar_user_1) }

    val avatarUser2View: KwaiImageView? by lazy { findViewById(R.id.image_avatar_user_2) }

    val avatarUser3View: KwaiImageView? by lazy { findViewById(R.id.image_avatar_user_3) }

    val bottomContentText: SimpleSingleLineRichText? by lazy { findViewById(R.id.text_botton_content) }

    val closeView: ImageView? by lazy { findViewById(R.id.image_close) }

    /**
     * Assigned only when countDownSec > 0, and the tick that reads it is scheduled only after
     * assignment; touching it otherwise throws UninitializedPropertyAccessException.
     */
    lateinit var countDownText: TextView

    /**
     * Kept apart from the dialog's own dismiss listener, which bindContent installs for
     * onDismissEvent; that handler forwards to this one.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    // Sent with the close request: 1 = closed or cancelled by the user, 2 = countdown finished
    var dismissReason = 0

    /**
     * One shared Runnable instance, so startCountDown, dismiss and onDismissEvent can remove
     * exactly the pending tick from the main handler.
     */
    @SuppressLint("SetTextI18n")
    val countDownTask = Runnable { onCountDownTick() }

    /**
     * requestWindowFeature inside initWindow must run before setContentView, or Android throws.
     * Non-cancelable means back and outside touches do not close the dialog.
     */
    init {
        initWindow()
        setCancelable(false)
        setContentView(R.layout.dialog_im_push_common_dialog)
        bindContent()
    }

    @SuppressLint("SetTextI18n")
    fun bindContent() {
        backgroundView?.bindUrl(messageModel.backgroundImageUrl)
        // Focus point (0.5, 0) keeps the top center of the background image in view when it is
        // cropped.
        val hierarchy = backgroundView?.hierarchy as GenericDraweeHierarchy?
        hierarchy?.setActualImageFocusPoint(PointF(0.5f, 0.0f))

        if (!messageModel.backgroundAwardImageUrl.isNullOrEmpty()) {
            topBannerView?.setVisibility(View.VISIBLE)
            topBannerView?.bindUrl(messageModel.backgroundAwardImageUrl)
        } else {
            topBannerView?.setVisibility(View.GONE)
        }
        val awardIcons: PopupIconsVO? = messageModel.awardIcons
        // Style 0 spreads up to three icons over the three small slots, style 1 shows only the
        // first icon in the single badge, and a null model or any other style hides the whole icon
        // list.
        if (awardIcons != null && awardIcons.style == 0) {
            awardBadgeView?.setVisibility(View.GONE)
            // A null list counts as 0. With 3+ icons all slots are filled (extras ignored); with
            // 2, slots 1 and 2; with 1 or 0, only the middle slot, where getOrNull(0) passes null
            // for an empty list.
            val iconSize = if (awardIcons.icons == null) 0 else awardIcons.icons?.size
            if ((iconSize ?: 0) > 2) {
                awardIcon1View?.bindUrl(awardIcons.icons?.get(0))
                awardIcon2View?.bindUrl(awardIcons.icons?.get(1))
                awardIcon3View?.bindUrl(awardIcons.icons?.get(2))
            } else if ((iconSize ?: 0) > 1) {
                awardIcon1View?.bindUrl(awardIcons.icons?.get(0))
                awardIcon2View?.bindUrl(awardIcons.icons?.get(1))
                awardIcon3View?.setVisibility(View.GONE)
            } else {
                awardIcon2View?.bindUrl(awardIcons.icons?.getOrNull(0))
                awardIcon1View?.setVisibility(View.GONE)
                awardIcon3View?.setVisibility(View.GONE)
            }
        } else if (awardIcons != null && awardIcons.style == 1) {
            awardBadgeView?.setVisibility(View.VISIBLE)
            awardIcon1View?.setVisibility(View.GONE)
            awardIcon2View?.setVisibility(View.GONE)
            awardIcon3View?.setVisibility(View.GONE)
            awardBadgeView?.bindUrl(awardIcons.icons?.getOrNull(0))
        } else {
            imageContentListView?.setVisibility(View.GONE)
        }

        bindAvatars(messageModel.avatars)

        // The subtitle takes its color from the first segment's textColor; Color.parseColor throws
        // on a malformed string, which is swallowed so the layout's default color stays.
        if (!messageModel.description?.text.isNullOrEmpty()) {
            subtitleView?.setVisibility(View.VISIBLE)
            subtitleView?.text = messageModel.description?.text
            if (messageModel.description?.segments.isNullOrEmpty() == false) {
                if (!messageModel.description?.segments?.get(0)?.textColor.isNullOrEmpty()) {
                    try {
                        subtitleView?.setTextColor(
                            Color.parseColor(
                                messageModel.description?.segments?.get(0)?.textColor
                            )
                        )
                    } catch (ignore: Exception) {
                    }
                }
            }
        } else {
            subtitleView?.setVisibility(View.GONE)
        }
        titleView?.addRichSegments(messageModel.title, 20)

        // All buttons start hidden so only styles present in the model appear. Styles other than
        // 0, 1 and 2 are ignored, and style 2 gets no custom background.
        buttonText?.setVisibility(View.GONE)
        subButtonText?.setVisibility(View.GONE)
        subButton2Text?.setVisibility(View.GONE)

        messageModel.buttons?.forEach {
            when (it.style) {
                0 -> {
                    buttonText?.setVisibility(View.VISIBLE)
                    buttonText?.addRichSegments(it.text, 16)
                    applyButtonBackground(it, buttonText)
                    bindButtonClick(it, buttonText)
                }
                1 -> {
                    subButtonText?.setVisibility(View.VISIBLE)
                    subButtonText?.addRichSegments(it.text, 16)
                    applyButtonBackground(it, subButtonText)
                    bindButtonClick(it, subButtonText)
                }
                2 -> {
                    subButton2Text?.setVisibility(View.VISIBLE)
                    subButton2Text?.addRichSegments(it.text, 16)
                    bindButtonClick(it, subButton2Text)
                }
            }
        }
        bottomContentText?.addRichSegments(messageModel.avatarDesc, 14)

        if (messageModel.showCloseBtn) {
            closeView?.setVisibility(View.VISIBLE)
            closeView?.setOnClickListener({ view: View -> onCloseClick(view) })
        } else {
            closeView?.setVisibility(View.GONE)
        }

        // The countdown label, for example "（5s）", is added inside the main button view, and the
        // first tick fires one second later.
        if (messageModel.countDownSec > 0) {
            countDownText = TextView(
                context
            )
            countDownText.text =
                "（" + messageModel.countDownSec + "s" + "）"
            countDownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            countDownText.setTextColor(Color.WHITE)
            countDownText.includeFontPadding = false
            countDownText.setSingleLine()
            buttonText?.addView(countDownText)
            startCountDown()
        }

        // Any dismissal, including cancel and countdown expiry, runs onDismissEvent; cancel only
        // sets the reason code first.
        setOnDismissListener { dialog: DialogInterface? ->
            onDismissEvent(
                dialog
            )
        }
        setOnCancelListener {onCancelEvent(
            it
        ) }

        // Every trace parameter is copied into the show event as a string property.
        val properties = Bundle()
        messageModel.traceParam?.forEach {
            properties.putString(
                it.key, it.value
            )
        }
        KanasReporter.reportElementShowWithBundle(
            "TARGETED_POP_UPS",
            properties
        )
    }

    /**
     * Any parse failure in colorF, colorT or boardColor throws before setGradientBackground is
     * called, so the button keeps its existing background. A non-empty boardColor adds the 1 dp
     * border argument.
     */
    fun applyButtonBackground(eventVO: PopupButtonVO, button: View?) {
        if (button == null) {
        } else {
            try {
                if (!eventVO.boardColor.isNullOrEmpty()) {
                    button.setGradientBackground(
                        90.dpToPxRoundedInt(),
                        Color.parseColor(eventVO.colorF),
                        Color.parseColor(eventVO.colorT),
                        1.dpToPxRoundedInt(),
                        Color.parseColor(eventVO.boardColor), 270
                    )
                } else {
                    button.setGradientBackground(
                        90.dpToPxRoundedInt(),
                        Color.parseColor(eventVO.colorF),
                        Color.parseColor(eventVO.colorT), angle = 270
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    @SuppressLint("CheckResult")
    fun bindButtonClick(eventVO: PopupButtonVO, button: SimpleSingleLineRichText?) {
        if (button != null) {
            // clickWithTrigger wraps the click handling; each click calls onButtonClick with this
            // button's model.
            button.clickWithTrigger { onButtonClick(eventVO, button) }
        }
    }

    private fun onButtonClick(eventVO: PopupButtonVO, button: SimpleSingleLineRichText) {
        val properties = Bundle()
        // Only the main button reports "button1"; both sub buttons report "button2". Trace
        // parameters are added afterwards, so a trace key named click_area would replace this
        // value.
        properties.putString("click_area", if(button == buttonText) "button1" else "button2")

        messageModel.traceParam?.forEach { entry ->
            properties.putString(entry.key, entry.value)
        }
        KanasReporter.reportOperationTaskWithParams(
            "TARGETED_POP_UPS",
            properties
        )

        // jumpType 0 routes to jumpLink and dismisses; 1 asks the server for a link with jumpToken
        // and dismisses only when the reply has a non-empty deeplink, staying open on error; 2
        // only dismisses; other values just report. dismissReason is left unchanged, 0 unless set
        // elsewhere, so the close request sends it.
        if (eventVO.jumpType == 0) {
            ServiceLocator
                .route("hisense://app/link")
                .withString("router_request_build_uri", eventVO.jumpLink)
                .navigate(context)
            dismissSafely()
        } else if (eventVO.jumpType == 1) {
            NetworkClient.getInstance().apiService.clickPopup(
                eventVO.jumpToken
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { model: DeepLinkModel ->
                        handleJumpDeepLink(
                            model
                        )
                    }
                ) { t: Throwable -> onJumpError(t) }
        } else if (eventVO.jumpType == 2) {
            dismissSafely()
        }
    }

    /**
     * Exceptions from dismiss, for example when the window is already gone, are swallowed so
     * click, countdown and network callbacks cannot crash.
     */
    fun dismissSafely() {
        try {
            this.dismiss()
        } catch (ignore: Exception) {
        }
    }

    private fun handleJumpDeepLink(deeplink: DeepLinkModel) {
        if (!deeplink.deeplink.isNullOrEmpty()) {
            ServiceLocator
                .route("hisense://app/link")
                .withString("router_request_build_uri", deeplink.deeplink)
                .navigate(context)
            dismissSafely()
        }
    }

    private fun onJumpError(throwable: Throwable) {
        ErrorManager.handleError(throwable)
    }

    /**
     * Reports the close click, then sets reason 1 before dismissing so onDismissEvent sends it
     * with the close request.
     */
    private fun onCloseClick(view: View) {
        val properties = Bundle()
        properties.putString("click_area", "close")
        messageModel.traceParam?.forEach { entry ->
            properties.putString(entry.key, entry.value)
        }
        KanasReporter.reportOperationTaskWithParams(
            "TARGETED_POP_UPS", properties
        )
        dismissReason = 1
        dismissSafely()
    }

    /**
     * Runs after the close request returns, when the dialog has already been dismissed, so routing
     * to the returned deeplink is the visible effect.
     */
    private fun handleCloseDeepLink(deeplink: DeepLinkModel) {
        if (!deeplink.deeplink.isNullOrEmpty()) {
            ServiceLocator
                .route("hisense://app/link")
                .withString("router_request_build_uri", deeplink.deeplink)
                .navigate(context)
            dismissSafely()
        }
    }

    private fun onCloseError(throwable: Throwable) {
        ErrorManager.handleError(throwable)
    }

    /**
     * A cancel is followed by the dismiss listener, so the 1 set here is the reason closePopup
     * receives.
     */
    private fun onCancelEvent(dialog: DialogInterface?) {
        dismissReason = 1
    }

    private fun onDismissEvent(dialog: DialogInterface?) {
        // Removes a pending tick so the countdown cannot fire after the dialog is gone.
        getMainHandler().removeCallbacks(countDownTask)
        if (dismissListener != null) {
            dismissListener?.onDismiss(this)
        }
        // The close request runs on the IO scheduler and its result is handled on the main thread;
        // it is sent on every dismissal with the reason code current at that moment.
        NetworkClient.getInstance().apiService.closePopup(messageModel.closeToken, dismissReason).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model: DeepLinkModel ->
                handleCloseDeepLink(
                    model
                )
            }
            ) { t: Throwable -> onCloseError(t) }
    }

    /**
     * Also clears the pending tick here, so a direct dismiss stops the countdown even before the
     * dismiss listener runs.
     */
    override fun dismiss() {
        super.dismiss()
        getMainHandler().removeCallbacks(countDownTask)
    }

    fun setDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    /**
     * Removing before posting keeps at most one tick queued, even if this is called twice.
     */
    fun startCountDown() {
        getMainHandler().removeCallbacks(countDownTask)
        getMainHandler().postDelayed(countDownTask, 1000)
    }

    private fun onCountDownTick() {
        // Decrements the model's own field. Starting at 3: after 1 s it shows "（2s）", after 2 s
        // "（1s）", and after 3 s it reaches 0, sets reason 2 and dismisses.
        --messageModel.countDownSec
        if (messageModel.countDownSec > 0) {
            countDownText.text =
                "（" + messageModel.countDownSec + "s" + "）"
            startCountDown()
        } else {
            dismissReason = 2
            dismissSafely()
        }
    }

    /**
     * Null or empty hides all three avatars. Otherwise the first is shown, and the second and
     * third appear only when the list has more than one or two entries; extra entries are ignored.
     */
    fun bindAvatars(avatars: List<String?>?) {
        if (avatars.isNullOrEmpty()) {
            avatarUser1View?.setVisibility(View.GONE)
            avatarUser2View?.setVisibility(View.GONE)
            avatarUser3View?.setVisibility(View.GONE)
            return
        }
        loadAvatar(avatarUser1View, avatars.get(0))

        if (avatars.size > 1) {
            loadAvatar(avatarUser2View, avatars.get(1))
        } else {
            avatarUser2View?.setVisibility(View.GONE)
        }

        if (avatars.size > 2) {
            loadAvatar(avatarUser3View, avatars.get(2))
        } else {
            avatarUser3View?.setVisibility(View.GONE)
        }
    }

    fun loadAvatar(imageView: KwaiImageView?, url: String?) {
        if (imageView == null) {
            return
        }
        imageView.setVisibility(View.VISIBLE)
        // The view's tag holds the last bound URL, so binding the same URL again is skipped; a
        // null URL on an untagged view also matches and is skipped.
        if (imageView.tag != url) {
            ServiceLocator
                .getService(AppFeatureApi::class.java)
                .formatImageUrl(url,
                    12.dpToPxRoundedInt(),
                    12.dpToPxRoundedInt()
                )
            imageView.bindUrl(url)
            imageView.tag = url
        }
    }

    fun initWindow() {
        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            // 17 is Gravity.CENTER and feature 1 is Window.FEATURE_NO_TITLE. The transparent
            // window background lets only the layout's own background show.
            layoutParams.gravity = 17
            window.attributes = layoutParams
            requestWindowFeature(1)
            window.requestFeature(1)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
