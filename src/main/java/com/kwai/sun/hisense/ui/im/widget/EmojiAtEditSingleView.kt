/*
 * Builds a one-line comment input bar from an avatar, an emoji text field with @-mention support
 * and a send button. initView inflates the layout, wires the listeners and creates a
 * PublishAtPresenter that is bound to the tagSpans list. While the user types, the send button is
 * shown only when the text has content besides whitespace and control characters. Sending can
 * start from a button tap or from the keyboard's send action. It disables the button, turns
 * tagSpans into JSON, gives the text and JSON to the Listener, and then resets the presenter.
 * Callers must call showSendButton before the next send can happen.
 */
package com.kwai.sun.hisense.ui.im.widget

import android.content.Context
import android.text.TextUtils
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_mv.publish.display.PublishAtPresenter
import com.kwai.sun.hisense.ui.editor_mv.publish.display.TagSpanModel
import app.util6.ClickThrottle
import com.kwai.sun.hisense.util.ToastUtils
import org.json.JSONArray
import org.json.JSONObject
import com.kwai.sun.hisense.util.preference.UserInfoStore
import com.smile.gifshow.annotation.inject.InjectParam
import app.bridge6.ContextTask
import service.ServiceLocator

class EmojiAtEditSingleView : ConstraintLayout {
    private lateinit var ivAvatar: KwaiImageView
    private lateinit var editText: EmojiEditText
    private lateinit var tvSend: TextView
    private var atPresenter: PublishAtPresenter? = null
    private var replyListener: Listener? = null
    /**
     * This list is injected into the presenter as "at_params". sendComment reads it to build the
     * mention JSON, so it must still hold the current mentions when sending.
     */
    public val tagSpans = arrayListOf<TagSpanModel>()

    /**
     * All three constructors call initView, so every lateinit view is set before any public method
     * runs.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun hideKeyboard() {
        editText.clearFocus()
        ToastUtils.hideSoftInput(editText)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_emoji_edit_single, this)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        editText = view.findViewById(R.id.et_desc)
        val imageView: TextView = view.findViewById(R.id.tv_at)
        tvSend = view.findViewById(R.id.tv_send)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The text is trimmed from both ends of characters whose code is at most 0x20.
            // leftBoundary moves forward until it finds a kept character, then rightBoundary moves
            // back. For example, "  hi \n" trims to "hi" and shows the button. Text made only of
            // spaces pushes leftBoundary past rightBoundary, so the substring is empty and the
            // button is hidden.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text: Editable = editText.text ?: return
                val editStr = text.toString()
                var leftBoundary = 0
                var rightBoundary = editStr.length - 1
                var leftBoundaryFound = false
                while (leftBoundary <= rightBoundary) {
                    val c: Char = editStr[if (!leftBoundaryFound) leftBoundary else rightBoundary]
                    val codePoint: Int = c.code
                    val isTrimmableChar = codePoint <= 0x20
                    if (!leftBoundaryFound) {
                        if (!isTrimmableChar) {
                            leftBoundaryFound = true
                        } else {
                            leftBoundary++
                        }
                    } else {
                        if (!isTrimmableChar) {
                            break
                        }
                        rightBoundary--
                    }
                }
                val outputStr = editStr.substring(leftBoundary, rightBoundary + 1)
                tvSend.visibility =
                    if (TextUtils.isEmpty(outputStr)) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
        editText.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        editText.getKSTextDisplayHandler().setHighlightColorRes(R.color.hs_main_theme).setUnderlineEnabled(false).setDisplayType(2)
        editText.setOnTouchListener { v, event -> onEditTouch(v, event) }

        ivAvatar.bindUrl(UserInfoStore.getInstance().getAvatarUrl())
        tvSend.setOnClickListener { v -> onSendClick(v) }
        atPresenter = PublishAtPresenter()
        atPresenter?.create(this)
        this.atPresenter?.bind(InjectParam("at_params", tagSpans))
    }

    fun setEditHint(hint: String) {
        editText.hint = hint
    }

    fun refreshAvatar() {
        ivAvatar.bindUrl(UserInfoStore.getInstance().getAvatarUrl())
    }

    val text: String
        get() = editText.text.toString()

    fun setListener(listener: Listener) {
        this.replyListener = listener
    }

    /**
     * Only the IME send action is handled. A disabled send button means a send is already in
     * progress, so the method shows a wait toast and does not consume the action. If
     * ContextTask.runIfNeeded, which is given sendCommentDeferred, returns false, the action is
     * left unconsumed. Otherwise sendComment runs right away and the action is consumed.
     */
    private fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false
        }
        if (!tvSend.isEnabled) {
            ToastUtil.showToast("正在发送评论，请耐心等会儿哦")
            return false
        }
        ServiceLocator.get(ContextTask::class.java).runIfNeeded(HisenseApplication.getAppContext()) { sendCommentDeferred() }.let {
            if (!it) {
                return false
            }
        }
        sendComment()
        return true
    }

    private fun sendCommentDeferred() {
        sendComment()
    }

    /**
     * While a finger is down, the parent is told not to intercept touches, so drags inside the
     * field stay with it. This is undone on up or cancel. Returning false lets the EditText still
     * handle the event itself.
     */
    private fun onEditTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                editText.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                editText.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    /**
     * Disabling the button also makes onEditorAction refuse keyboard sends.
     */
    fun hideSendButton() {
        tvSend.isEnabled = false
        tvSend.visibility = View.GONE
    }

    /**
     * This is the only place that re-enables the button after sendComment disables it.
     */
    fun showSendButton() {
        tvSend.isEnabled = true
        tvSend.visibility = View.VISIBLE
    }

    /**
     * ClickThrottle drops taps that come too close together, which guards against double sends.
     */
    private fun onSendClick(view: View?) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        sendComment()
    }

    fun showKeyboard() {
        editText.requestFocus()
        ToastUtils.showSoftInput(editText)
    }

    fun clearEditFocus() {
        editText.clearFocus()
    }

    /**
     * Only a fully empty text is rejected, with a hint toast. Any other text goes on to the send
     * steps.
     */
    private fun sendComment() {
        val content = editText.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(R.string.input_hint)
            return
        }
        tvSend.visibility = View.GONE
        // 防止重复发送
        tvSend.isEnabled = false
        // If no listener is set, nothing is sent, but the button stays disabled and the presenter
        // is still reset.
        replyListener?.let {
            var jsonArray = JSONArray()
            // Each mention becomes {startIdx, endIdx, userId}. If an exception is thrown partway,
            // later tags are dropped, and the tags added so far are still sent.
            try {
                tagSpans.forEach {
                    var tagJSON = JSONObject()
                    tagJSON.put("startIdx", it.startIndex)
                    tagJSON.put("endIdx", it.endIndex)
                    tagJSON.put("userId", it.tagItem.user.userId)
                    jsonArray.put(tagJSON)
                }
            } catch (e: Exception) {

            }
            it.onReply(content, jsonArray.toString())
        }
        // This runs after onReply, so the listener gets the tags before the presenter resets.
        atPresenter?.reset()
    }

    /**
     * The owner should call this when it discards the view, because initView created the
     * presenter.
     */
    fun destroyPresenter() {
        atPresenter?.destroy()
    }

    fun setEditText(content: String) {
        editText.setText(content)
    }

    interface Listener {
        fun onReply(content: String?, tagsJson: String)
    }

    /**
     * This forwards the mention limit to the presenter, and does nothing if the presenter is
     * missing.
     */
    fun setMaxAtLimit(atLimit: Int) {
        atPresenter?.setMaxAtLimit(atLimit)
    }

    fun setEditOnFocusChangeListener(listener: OnFocusChangeListener) {
        editText.onFocusChangeListener = listener
    }
}
