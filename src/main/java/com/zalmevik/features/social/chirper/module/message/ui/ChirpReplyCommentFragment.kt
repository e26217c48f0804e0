/*
 * Shows a bottom dialog in which the logged-in user types a reply to a message's comment and sends
 * it through ChirperDataClient.saveComment. The companion show() packs the target id, the message
 * item and the reply name into arguments. onCreateView wires the input, the send button and the
 * IME send action, then reads those arguments into fields. onStart shortens the reply name into
 * the input hint and focuses the input, and the send button stays enabled only while the trimmed
 * text is non-empty. Each request's Disposable goes into disposables, which is cleared in
 * onDestroyView.
 */
package com.zalmevik.features.social.chirper.module.message.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.features.social.chirper.module.detail.model.CommentItem
import com.zalmevik.features.social.chirper.module.message.model.ChirpMessageItem
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import service.ServiceLocator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlin.jvm.JvmStatic
import app.bridge6.AppFeatureApi
import com.kwai.modules.base.log.AppLog
import app.util6.ClickThrottle

class ChirpReplyCommentFragment : BaseDialogFragment() {

    private var avatarView: KwaiImageView? = null
    private var inputEdit: EditText? = null
    private var sendView: TextView? = null
    private var videoId: String? = null
    private var feedInfo: ChirpMessageItem? = null
    private var replyName: String? = null

    /**
     * Holds in-flight save requests, and clear() disposes them while keeping the container usable
     * if the view is created again.
     */
    private var disposables = CompositeDisposable()

    companion object{
        @JvmStatic
        fun show(
            manager: FragmentManager?,
            videoId: String?,
            feedInfo: ChirpMessageItem,
            replyName: String?
        ) {
            // Showing with a null manager, or after its state was saved, would fail the commit
            // with an IllegalStateException, so the call is silently dropped instead.
            if (manager == null || manager.isStateSaved) {
                return
            }

            val fragment = ChirpReplyCommentFragment().apply {
                arguments = Bundle().apply {
                    putString("videoId", videoId)
                    // The message item travels as a Serializable and is cast back to
                    // ChirpMessageItem in readArguments.
                    putSerializable("feedInfo", feedInfo)
                    putString("replyName", replyName)
                }
            }
            fragment.show(manager, "ChirpReplyCommentFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_Translucent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.chirper_dialog_send_comment, container, false).apply {
            avatarView = this.findViewById(R.id.iv_avatar)
            inputEdit = this.findViewById(R.id.et_input)
            sendView = this.findViewById(R.id.tv_send)

            avatarView?.bindUrl(ServiceLocator.getService(AppFeatureApi::class.java).userAvatar)

            // The IME send action is always consumed but only submits while the send button is
            // enabled, so an empty input does nothing, and other actions fall through to default
            // handling.
            inputEdit?.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (sendView?.isEnabled == true) {
                        submitComment()
                    }
                    return@setOnEditorActionListener true
                }
                false
            }

            inputEdit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // This reads the field rather than s and trims it, so whitespace-only text
                    // counts as empty: "  " disables and hides the button, while " a" enables and
                    // shows it.
                    val content = inputEdit?.text.toString().trim()
                    sendView?.isEnabled = !TextUtils.isEmpty(content)
                    sendView?.visibility = if (TextUtils.isEmpty(content)) View.INVISIBLE else View.VISIBLE
                }

                override fun afterTextChanged(s: Editable) {

                }
            })

            sendView?.setOnClickListener {
                // Clicks that ClickThrottle.isFastClick reports as too fast are dropped.
                if (!ClickThrottle.isFastClick()) {
                    submitComment()
                }
            }

            // Arguments are read after the listeners are attached and before onStart, which needs
            // replyName for the hint.
            readArguments(arguments)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the pending requests here keeps onCommentSaved and onCommentError from
        // touching views that no longer exist.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.apply {
                // Full width, a transparent background and bottom gravity make the dialog sit as a
                // strip along the bottom edge of the screen.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.BOTTOM)
                // 软键弹出
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }

        // Names longer than 5 characters are cut to 5 plus "...", so a 7-character name becomes
        // its first 5 characters followed by "...". Because the field is overwritten, a later
        // onStart cuts the 8-character result back to the same string.
        replyName    = if ((replyName?.length?: 0) <= 5) replyName else replyName?.substring(0, 5) + "..."
        // 预设提示语，请求焦点，并弹出键盘
        inputEdit?.hint = String.format(Locale.CHINA, "回复%s:", replyName)
        // post defers the focus request until after the pending layout pass of the input.
        inputEdit?.post { focusInput() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button starts disabled, and the TextWatcher enables it once non-blank text is typed.
        disableSend()
    }

    private fun disableSend() {
        sendView?.isEnabled = false
    }

    private fun focusInput() {
        inputEdit?.requestFocus()
    }

    private fun readArguments(arguments: Bundle?) {
        arguments?.let {
            videoId = it.getString("videoId")
            feedInfo = it.getSerializable("feedInfo") as ChirpMessageItem?
            replyName = it.getString("replyName")
        }
    }

    private fun submitComment() {
        val userService: AppFeatureApi = ServiceLocator.getService(AppFeatureApi::class.java)
        // A user who is not logged in gets no feedback, and nothing is sent.
        if (!userService.isLoggedIn()) {
            return
        }

        // The text is sent exactly as typed, surrounding spaces included, since the trim only
        // governs the button state.
        val content = inputEdit?.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入回复内容")
            return
        }

        // Disabling the button blocks a second submit by click or by IME until onCommentSaved or
        // onCommentError re-enables it.
        sendView?.isEnabled = false

        val options: HashMap<String, Any> = HashMap()

        // Missing ids are sent as empty strings rather than left out of the request.
        val taskId   = videoId ?: ""
        val replyToId= feedInfo?.cmtInfo?.cmtId ?: ""

        options["itemId"]    = taskId
        options["replyTo"]   = replyToId
        options["content"]   = content

        // The first map passed to saveComment is empty, and the body fields travel in options.
        // Work runs on the io scheduler, and results return on the main thread, where the views
        // are changed.
        val d = ChirperDataClient.dataClient
                .saveComment(HashMap(), options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onCommentSaved(it) }
                ) { onCommentError(it) }

        disposables.add(d)
    }

    /**
     * On success the input is cleared and the dialog dismissed, and the returned CommentItem is
     * not used.
     */
    private fun onCommentSaved(commentItem: CommentItem) {
        ToastUtil.showToast("回复成功")
        sendView?.isEnabled = true
        inputEdit?.setText("")
        dismiss()
    }

    private fun onCommentError(e: Throwable) {
        // A failure only re-enables the button and logs the error, so the typed text stays for
        // another try and no toast is shown.
        sendView?.isEnabled = true
        AppLog.logger.error(e)
    }
}
