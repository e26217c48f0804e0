/*
 * A single-line comment composer: an avatar, an emoji-capable input and a send button inflated
 * from one layout, with mentions tracked by a PublishAtPresenter bound to this view. Typing shows
 * or hides the send button. Both the button tap and the keyboard's send action lead to sendReply,
 * which passes the text and a JSON array of mentions to the Listener and then resets the
 * presenter. After a send, the button stays disabled until showSendButton is called, because no
 * other code path sets it enabled again.
 */
package com.zalmevik.features.social.chirper.module.detail.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import service.ServiceLocator
import md.FollowChecker
import app.bridge6.UserProfileProvider
import nm.ClickUtils
import nm.DebugUtils
import nm.KeyboardUtils2
import qj.AtSpanModel
import org.json.JSONArray
import org.json.JSONObject

class EmojiAtEditSingleView : ConstraintLayout {
    private lateinit var ivAvatar: KwaiImageView
    private lateinit var editText: EmojiEditText
    private lateinit var tvSend: TextView
    private var listener: Listener? = null
    @JvmField
    var atMentions = ArrayList<AtSpanModel>()
    @JvmField
    var publishAtPresenter: PublishAtPresenter? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_emoji_edit_single, this)
        ivAvatar = findViewById(R.id.iv_avatar)
        editText = findViewById(R.id.et_desc)
        val tvAt = findViewById<TextView>(R.id.tv_at)
        tvSend = findViewById(R.id.tv_send)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trimming drops every character at or below a space, so input made only of
                // whitespace keeps the button hidden. This changes visibility only and never the
                // enabled state.
                val text = editText.text.toString().trim { it <= ' ' }
                tvSend.visibility = if (TextUtils.isEmpty(text)) GONE else VISIBLE
            }

            override fun afterTextChanged(s: Editable) {}
        })
        editText.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEND) {
                return@OnEditorActionListener false
            }
            // sendReply disables tvSend and only showSendButton enables it again. A keyboard send
            // in that window only shows a toast and leaves the action unconsumed.
            if (!tvSend.isEnabled) {
                ToastUtil.showToast("正在发送评论，请耐心等会儿哦")
                return@OnEditorActionListener false
            }
            // When check returns false, the action is left unconsumed and sendReply is not called
            // here. sendReply is also passed to check as a callback.
            if (!ServiceLocator.getService(FollowChecker::class.java)
                    .check(DebugUtils.getContext()) { sendReply() }
            ) {
                return@OnEditorActionListener false
            }
            sendReply()
            true
        })
        editText.let { editTextView ->
            editTextView.ksTextDisplayHandler
                .setHighlightColor(R.color.hs_main_theme)
                .setClickEnabled(false)
                .setDisplayMode(2)
            // Keeping the parent from intercepting between DOWN and UP or CANCEL keeps the whole
            // gesture with the input. Returning false leaves the normal EditText touch handling in
            // place.
            editTextView.setOnTouchListener { _, event ->
                when (event?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        editText.parent?.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        editText.parent?.requestDisallowInterceptTouchEvent(false)
                    }

                    else -> Unit
                }
                false
            }
        }
        ivAvatar.bindUrl(ServiceLocator.getService(UserProfileProvider::class.java).getAvatar())
        tvSend.setOnClickListener {
            // Rapid repeat taps stop here. The keyboard send path has no such check and relies on
            // the enabled state instead.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            sendReply()
        }
        publishAtPresenter = PublishAtPresenter().apply {
            setAtList(atMentions)
        }
        publishAtPresenter?.bindView(this)
    }

    fun refreshPresenter() {
        publishAtPresenter?.refresh()
    }

    fun setMaxAtLimit(limit: Int) {
        publishAtPresenter?.setMaxAtLimit(limit)
    }

    fun showKeyboard() {
        editText.requestFocus()
        KeyboardUtils2.showSoftInput(editText)
    }

    fun hideKeyboard() {
        editText.clearFocus()
        KeyboardUtils2.hideSoftInput(editText)
    }

    fun refreshAvatar() {
        ivAvatar.bindUrl(ServiceLocator.getService(UserProfileProvider::class.java).getAvatar())
    }

    fun clearEditFocus() {
        editText.clearFocus()
    }

    fun getText(): String = editText.text.toString()

    fun setEditText(str: String) {
        editText.setText(str)
    }

    fun setEditHint(str: String) {
        editText.hint = str
    }

    fun setEditOnFocusChangeListener(onFocusChangeListener: View.OnFocusChangeListener) {
        editText.onFocusChangeListener = onFocusChangeListener
    }

    private fun sendReply() {
        val text = editText.text.toString()
        // Unlike the text watcher, this check does not trim, so text that is only whitespace still
        // passes.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(R.string.input_hint)
            return
        }
        // The button is hidden and disabled before the listener is notified, so a second send is
        // blocked until showSendButton re-enables it.
        tvSend.visibility = GONE
        tvSend.isEnabled = false
        listener?.let { currentListener ->
            val atJson = JSONArray()
            try {
                // Each mention becomes an object with startIdx, endIdx and userId. Any exception
                // ends the loop silently, so the listener gets only the mentions put before it,
                // for example "[]" if the first one fails.
                atMentions.forEach { atMention ->
                    atJson.put(
                        JSONObject().apply {
                            put("startIdx", atMention.startIdx)
                            put("endIdx", atMention.endIdx)
                            put("userId", atMention.userInfo.user.userId)
                        }
                    )
                }
            } catch (_: Exception) {
            }
            currentListener.onReply(text, atJson.toString())
        }
        // The presenter is reset even when no listener is set, and only after the mention JSON has
        // been built.
        publishAtPresenter?.reset()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * This leaves the same button state that sendReply leaves after a send.
     */
    fun hideSendButton() {
        tvSend.visibility = GONE
        tvSend.isEnabled = false
    }

    fun showSendButton() {
        tvSend.visibility = VISIBLE
        tvSend.isEnabled = true
    }

    interface Listener {
        /**
         * str2 is always the string form of a JSON array, "[]" when there are no mentions.
         */
        fun onReply(str: String?, str2: String)
    }
}
