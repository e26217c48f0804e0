/*
 * Shows one text chat message in a bubble and wires up its links, mentions and the feedback
 * "regenerate" button. The constructor sets up link handling, long-press, the spinner animator and
 * the regenerate click. bind runs for each message: it sets the text, and addLinks rebuilds its
 * spans on a fresh SpannableString. That pass adds custom URL handling, mention spans, tappable
 * digit runs and grey bracketed text, then swaps the result back into the view. The regenerate
 * click sends a request off the main thread and spins an icon until it finishes. release shares
 * requestDisposable and regenerateId with that flow to cancel a pending request and reset edit
 * mode.
 */
package com.kwai.hisense.features.social.im.presenter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.account.AccountHolder
import viewmodel.ChatViewModel
import app.chat.GroupChatViewModel
import app.chat.tracking.ImMessageActionListener
import com.kwai.hisense.features.social.im.IMDataService
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.network3.ErrorManager
import app.veldetia.BaseMessageViewHolder
import service.ServiceLocator
import app.util6.ClickThrottle
import app.util8.AppContextHolder
import com.selnovel.image.ImageLoader
import com.zalmevik.component.component.emoji.widget.EmojiTextView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.social.im.util.ConversationUtil
import com.kwai.hisense.features.social.im.util.UserAssistHelper
import com.kwai.hisense.features.social.im.widget.RoundConstraintLayout
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.imsdk.msg.TextMsg
import com.kwai.sun.hisense.R
import display.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

/**
 * 支持url点击事件
 *
 */
class TextMsgPresenter constructor(msgView: View, msgCallback: ImMessageActionListener) :
        BaseMessageViewHolder<TextMsg>(msgView) {
    /**
     * Receives long-press events and edit-mode toggles; regenerate sets edit mode on, and its
     * error path and release set it off.
     */
    private var callback: ImMessageActionListener = msgCallback
    private var backgroundView: View = msgView.findViewById(R.id.view_background)
    private var contentView: EmojiTextView = msgView.findViewById(R.id.tv_content)
    /**
     * Resolved on first use, by highlightReminders. It is scoped to the hosting activity, so
     * mention lookups see the same group member data as the rest of the screen.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        obtainViewModel(msgView)
    }

    /**
     * Layouts without the regenerate views give null here, and every use goes through a safe call,
     * so those layouts simply skip the feature.
     */
    private val regenerateLayout: LinearLayout? by lazy {
        findRegenerateLayout(msgView)
    }
    private val regenerateImage: ImageView? by lazy {
        findRegenerateImage(msgView)
    }
    /**
     * Created only in startRegenerateInit when the regenerate image exists; while null, the start
     * and cancel calls do nothing.
     */
    private var rotateAnimator: ObjectAnimator? = null

    companion object {
        /**
         * Sent messages read the second element of each bubble pair and received ones the first.
         * The background comes from targetBubble and the text color from selfBubble. An empty
         * background entry falls back to the default drawable and text color.
         */
        fun bindBubbleBackground(kwaiMsg: KwaiMsg, backgroundView: View, contentView: TextView?) {
            val target = ChatViewModel.targetBubble
            val self = ChatViewModel.selfBubble
            val isSentByMe = ConversationUtil.isSentByMe(kwaiMsg)

            if (isSentByMe) {
                //我是发送端
                if (target?.second.isNullOrEmpty()) {
                    backgroundView.setBackgroundResource(R.drawable.im_bg_text_chat_send)
                    contentView?.setTextColor(Color.WHITE)
                } else {
                    ImageLoader.loadBackground(backgroundView, target?.second)
                    // Color.parseColor throws on a null or malformed string; the empty catch then
                    // leaves whatever text color the view already had.
                    try {
                        contentView?.setTextColor(Color.parseColor(self?.second))
                    } catch (e: Exception) {
                    }
                }
            } else {
                //别人发送过来的
                if (target?.first.isNullOrEmpty()) {
                    backgroundView.setBackgroundResource(R.drawable.im_bg_text_chat_receive)
                    contentView?.setTextColor(ContextCompat.getColor(backgroundView.context, R.color.text_main_color))
                } else {
                    ImageLoader.loadBackground(backgroundView, target?.first)
                    try {
                        contentView?.setTextColor(Color.parseColor(self?.first))
                    } catch (e: Exception) {
                    }
                }
            }
        }

        /**
         * Returns false for an empty name without querying; otherwise getPackageInfo throws
         * NameNotFoundException when the package is absent.
         */
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            if (TextUtils.isEmpty(packageName)) {
                return false
            }
            try {
                context.packageManager.getPackageInfo(packageName, 0)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
        }

        /**
         * Package that linkifyNumbers checks for before firing its deep link.
         */
        const val QQ_PACKAGE = "com.tencent.mobileqq"
    }

    private fun findRegenerateLayout(view: View): LinearLayout? {
        return view.findViewById(R.id.linear_regenerate)
    }

    private fun findRegenerateImage(view: View): ImageView? {
        return view.findViewById(R.id.image_regenerate)
    }

    private fun obtainViewModel(view: View): GroupChatViewModel {
        // The cast throws ClassCastException if the view's context is not a FragmentActivity.
        return ViewModelProvider(view.context as FragmentActivity).get(GroupChatViewModel::class.java)
    }

    init {
        // With this mask, setting text makes the TextView create URLSpans for web addresses, which
        // addLinks later reads back.
        contentView.autoLinkMask = Linkify.WEB_URLS
        contentView.linksClickable = true
        // Width cap example: a 1080 px short side at density 3 gives 1080 − 357 = 723 px.
        contentView.maxWidth = ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(119f)
        // Returning true consumes the long press, so no click or link tap follows it.
        contentView.setOnLongClickListener { view ->
            callback.onMessageLongPress(view, message)
            true
        }
        // Without LinkMovementMethod, taps never reach the onClick of the ClickableSpans added
        // later.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        contentView.getKSTextDisplayHandler().setDisplayMode(1)
        startRegenerateInit()
        touchInit()
    }

    override fun bind(msg: TextMsg?, pos: Int, msgCount: Int) {
        // Stores the message before the null check, so long-press and regenerate see the current
        // message, or null.
        super.bindMessage(msg)

        if (msg == null) return
        contentView.text = msg.text
        // addLinks reads URLSpans out of a Spannable; text that is not a Spannable keeps no custom
        // links.
        if (contentView.text is Spannable) {
            addLinks(msg, contentView)
        }

        regenerateLayout?.run {
            // Only the last row can show feedback: with msgCount 10, pos 9 is visible and pos 8 is
            // gone.
            visibility = if (ConversationUtil.shouldShowAiFeedback(msg) && pos == msgCount - 1) View.VISIBLE else View.GONE
        }
        Logger2.ImLogger.info(
                "TextMsgPresenter",
                "pos: $pos " +
                        "id:${msg.id} " +
                        "seq:${msg.seq} " +
                        "cSeq:${msg.clientSeq}"
        )

        // Also sets the base text color; link and mention spans keep their own colors from
        // updateDrawState.
        bindBubbleBackground(msg, backgroundView, contentView)
    }


    /**
     * self starts from plain text, so every old span is dropped and only the spans re-added below
     * survive. http/https URLs get a custom span, mailto spans are copied as they are, and other
     * URL schemes are lost.
     */
    private fun addLinks(kwaiMsg: TextMsg, tv: TextView) {
        val text = tv.text.toString()
        val spannable = (tv.text as? Spannable)
        val self = SpannableString(text)

        if (kwaiMsg.sender == "666") {
            linkifyNumbers(tv, self)
        }

        highlightReminders(kwaiMsg, self)

        // Offsets from the view's spans apply directly to self because both hold the same string.
        val urlSpans = spannable?.getSpans(0, text.length, URLSpan::class.java)
        if (!urlSpans.isNullOrEmpty()) {
            for (span in urlSpans!!) {
                val url = span.url
                if (url.startsWith("http://") || url.startsWith("https://")) {

                    self.setSpan(object : URLSpan(url) {
                        override fun onClick(widget: View) {
                            // APK links go to an external ACTION_VIEW activity; every other web
                            // link opens the in-app webview route.
                            if (url.endsWith(".apk")) {
                                openUrl(url)
                            } else {
                                ServiceLocator.build("hisense://common/webview")
                                    .withString("web_view_url", url).navigate(widget.context)
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Links in your own messages are drawn yellow and links in others'
                            // messages purple, both without underline.
                            ds.color = Color.parseColor(if (TextUtils.equals(AccountHolder.getUserId(), kwaiMsg.sender)) { //自己发送
                                "#FFE42C"
                            } else {
                                "#8965FF"
                            })
                            ds.isUnderlineText = false
                        }
                    }, spannable!!.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (url.startsWith("mailto:")) {
                    self.setSpan(span, spannable!!.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        // Brackets in robot messages turn grey. The first ASCII or full-width open bracket marks a
        // start, and each close bracket ends a span. Example "a(b)c": start 1, ')' at 3, span
        // 1..4. For "((x))", only 0..4 is colored; the second ')' finds start −1. A close bracket
        // with no opener is ignored. Exceptions are swallowed, keeping spans added so far.
        try {
            if (ConversationUtil.isRobotSender(kwaiMsg)) {
                var start = -1
                text.forEachIndexed { index, char ->
                    if (start == -1 && (char == '(' || char == '（')) {
                        start = index
                    }
                    if (char == ')' || char == '）') {
                        if (start >= 0 && index + 1 > start && index + 1 <= text.length) {
                            self.setSpan(ForegroundColorSpan(Color.parseColor("#949597")), start, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        start = -1
                    }
                }
            }
        } catch (e: Exception) {
        }

        //reset text
        tv.autoLinkMask = 0
        // The mask was cleared just above so this setText does not run Linkify again, which would
        // replace the custom URL spans with plain ones.
        tv.text = self
        // Restored so the next bind's setText creates URLSpans again.
        tv.autoLinkMask = Linkify.WEB_URLS
    }

    /**
     * Only type 1 (applies to all) and type 2 (one target id) are styled. Ranges outside the text
     * are skipped. Example: start 3, length 4 on a 6-char text gives end 7 > 6, so it is skipped.
     */
    private fun highlightReminders(message: TextMsg, self: SpannableString) {
        val reminder = message.reminders ?: return
        val remindBodys = reminder.mRemindBodys ?: return
        val isSender = TextUtils.equals(AccountHolder.getUserId(), message.sender)
        val text = self.toString()

        remindBodys.forEach {
            if (it.mType == 1 || it.mType == 2) {
                val start = it.mStartIndex
                val end = start + it.mLength
                if (start < 0 || end > text.length || start >= end) {
                    return@forEach
                }
                val isAtAll = it.mType == 1
                val targetId = it.mTargetId
                if (!isAtAll && targetId.isNullOrEmpty()) {
                    return@forEach
                }
                val member = if (isAtAll) null else viewModel.getMember(targetId)
                // Type 1 always counts as in the group; a type 2 target counts only when its
                // member status is 1.
                val inGroup = isAtAll || (member?.status == 1)
                val color = when {
                    inGroup && isSender -> Color.WHITE
                    inGroup -> Color.parseColor("#8965FF")
                    isSender -> Color.parseColor("#99FFFFFF")
                    else -> Color.parseColor("#93A4BB")
                }
                // Only per-user mentions are tappable. Out-of-group targets show a toast instead
                // of opening the profile.
                if (!isAtAll) {
                    val userId = targetId ?: return@forEach
                    self.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if(!inGroup){
                                ToastUtil.showToast("用户不在群")
                                return
                            }
                            ServiceLocator
                                .build("hisense://user/user_center")
                                .withString("userId", userId)
                                .navigate(widget.context)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = color
                            ds.isUnderlineText = false
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // When the sender's mention is in the group, it gets bold only. For type 1 that
                // means it keeps the bubble text color; for type 2 the ClickableSpan supplies
                // white.
                if (isSender && inGroup) {
                    self.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    self.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    /**
     * Starts from the application context, which has no task of its own, so FLAG_ACTIVITY_NEW_TASK
     * is required.
     */
    private fun openUrl(urlString: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(urlString)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContextHolder.getAppContext().startActivity(intent)
    }

    /**
     * Matches runs of 5 to 13 digits not starting with 0. find can start mid-run: "0123456" yields
     * "123456". A 15-digit run yields its first 13 digits, and the remaining 2 are too short to
     * match.
     */
    private fun linkifyNumbers(tv: TextView, self: Spannable) {
        val text = tv.text

        // 正则表达式匹配5位数以上的QQ号
        val qqPattern = Pattern.compile("[1-9][0-9]{4,12}", Pattern.MULTILINE)
        val matcher = qqPattern.matcher(text)

        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()

            self.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (isPackageInstalled(AppContextHolder.getAppContext(), QQ_PACKAGE)) {
                        val intent = Intent()
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // start and end are captured for each match, so every span opens the
                        // number it covers.
                        intent.data = Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&card_type=group&uin=" + text.subSequence(start, end))
                        AppContextHolder.getAppContext().startActivity(intent)
                    } else {
                        ToastUtil.showToast(R.string.qq_not_exits)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#8965FF")
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }


    /**
     * Clicks inside the ClickThrottle interval, or with no bound message, are ignored.
     */
    private fun touchInit() {
        regenerateLayout?.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            val messageId = message?.id?.toLong() ?: return@setOnClickListener
            regenerate()
        }

        // The bubble's grandparent is expected to be a RoundConstraintLayout; if it is, rounding
        // and child clipping are turned off, and any other parent is left alone.
        var parent = (contentView.parent?.parent as? RoundConstraintLayout)
        parent?.noRounding = true
        parent?.clipChildren = false
        parent?.roundHelper?.setRadius(0f)
    }

    @SuppressLint("CheckResult")
    private fun regenerate() {
        // A live disposable means a request is already in flight, so repeated taps are dropped.
        if (requestDisposable != null && requestDisposable?.isDisposed == false) return
        rotateAnimator?.start()
        // The message seq, or an empty string, keys both the request and the UserAssistHelper
        // session state.
        val id = message?.seq?.toString() ?: ""
        regenerateId = id

        UserAssistHelper.markInviteDismissedInSession(id, true)
        // Success does not switch edit mode back; only the error path and release send false.
        callback.onEditModeChanged(true)
        requestDisposable = IMDataService.apiService.regenerateFeedback(hashMapOf<String, String>().apply {
            put("targetId", message?.sender ?: "")
            put("messageId", id)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            UserAssistHelper.markInviteDismissedInSession(id, false)
            UserAssistHelper.setMessageFeedback(id, 0)
            requestDisposable = null
            rotateAnimator?.cancel()
        }, {
            UserAssistHelper.markInviteDismissedInSession(id, false)
            ErrorManager.handleError(it)
            callback.onEditModeChanged(false)
            requestDisposable = null
            rotateAnimator?.cancel()
        })

    }

    /**
     * Spins the icon from 360 to 0 degrees, once per second, repeating until cancelled. The cancel
     * listener snaps rotation back to 0 so the icon rests upright.
     */
    private fun startRegenerateInit() {
        regenerateImage?.let { it ->
            rotateAnimator = ObjectAnimator.ofFloat(it, "rotation", 360f, 0f)
            rotateAnimator?.let {
                it.interpolator = LinearInterpolator()
                it.propertyName = "rotation"
                it.repeatMode = ValueAnimator.RESTART
                it.repeatCount = ValueAnimator.INFINITE
                it.duration = 1000
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                    }

                    override fun onAnimationCancel(animator: Animator) {
                        regenerateImage?.rotation = 0f
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }
                })
            }
        }
    }


    /**
     * Non-null and not disposed means a regenerate request is pending. regenerateId keeps its id
     * so release can clear the session flag.
     */
    private var requestDisposable: Disposable? = null
    private var regenerateId: String? = null

    /**
     * Hides the feedback row directly; the next bind recomputes its visibility.
     */
    fun hideRegenerate() {
        regenerateLayout?.visibility = View.GONE
    }
    override fun release() {
        // Disposing stops the subscribe callbacks, so this block redoes their cleanup: it clears
        // the session flag and turns edit mode off.
        if (requestDisposable != null && requestDisposable?.isDisposed == false) {
            requestDisposable?.dispose()
            requestDisposable = null
            UserAssistHelper.markInviteDismissedInSession(regenerateId ?: "", false)
            callback.onEditModeChanged(false)
        }
        rotateAnimator?.cancel()
    }
}
