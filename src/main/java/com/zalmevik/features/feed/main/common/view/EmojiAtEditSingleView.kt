/*
 * A one-line comment input bar with the user's avatar, a horizontal strip of emoji shortcuts, an
 * editable field and a send button. At-mentions go through PublishAtPresenter, which gets the same
 * atParams list that submitReply later reads. Sending starts from the IME send action or a
 * send-button tap. It serializes the mentions to a JSON array, passes them with the text to the
 * Listener, then resets the presenter. The send button is disabled during a send and is enabled
 * again only by showSendButton.
 */
package com.zalmevik.features.feed.main.common.view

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.ContextTask
import app.bridge6.UserProfileProvider
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.sun.hisense.R
import app.text3.TagSpanModel2
import org.json.JSONArray
import org.json.JSONObject
import com.smile.gifshow.annotation.inject.InjectParam
import service.ServiceLocator

class EmojiAtEditSingleView : ConstraintLayout {
    /**
     * Receives the raw field text and a JSON array string of mention ranges and user ids.
     */
    interface Listener {
        fun onReply(text: String?, atParams: String)
    }

    private lateinit var ivAvatar: KwaiImageView
    private lateinit var editText: EmojiEditText
    private lateinit var tvSend: TextView
    private lateinit var listEmoji: RecyclerView
    private var listener: Listener? = null
    private var presenter: PublishAtPresenter? = null

    private lateinit var atText: TextView
    /**
     * This list instance is bound to the presenter during init and read by submitReply, so
     * replacing it would cut the link between the two.
     */
    private var atParams = arrayListOf<TagSpanModel2>()

    private val emojiAdapter = EmojiListAdapter()
    /**
     * Always true, so only the v2 layout is inflated, and it must provide every id looked up
     * below.
     */
    private val useV2Layout = true

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * Every constructor runs this. The views are found first and the presenter is created last, so
     * all widgets exist before it binds.
     */
    private fun initViews(context: Context) {
        LayoutInflater.from(context)
            .inflate(
                if (useV2Layout) R.layout.layout_emoji_edit_single_v2 else R.layout.layout_emoji_edit_single,
                this
            )
        ivAvatar = findViewById(R.id.iv_avatar)
        editText = findViewById(R.id.et_desc)
        atText = findViewById(R.id.tv_at)
        listEmoji = findViewById(R.id.list_emoji)
        tvSend = findViewById(R.id.tv_send)

        // Stops the list's parent from taking touch events, so horizontal swipes stay with the
        // emoji list.
        listEmoji.parent.requestDisallowInterceptTouchEvent(true)

        listEmoji.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        listEmoji.adapter = emojiAdapter

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // The trim drops every character at or below space, so "  \n" becomes "" and hides the
            // button, while "a " keeps it visible. Only visibility changes here, not isEnabled.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = editText.text.toString()
                // The send button is only shown while the input has non-blank content
                val dropPrefixAndSuffixResult = text.trim { it <= ' ' }
                val isEmpty = TextUtils.isEmpty(dropPrefixAndSuffixResult)
                tvSend.visibility = if (isEmpty) View.GONE else View.VISIBLE
            }
        })
        // A disabled send button means a send is in progress. In that case a wait toast is shown
        // and the action is reported as unhandled.
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!tvSend.isEnabled) {
                    ToastUtil.showToast("正在发送评论，请耐心等会儿哦")
                    return@setOnEditorActionListener false
                }
                // When runIfNeeded returns false, nothing is sent here and the action is reported as
                // unhandled. submitReply runs directly only when runIfNeeded returns true.
                if (!ServiceLocator.get(ContextTask::class.java).runIfNeeded(AppContextHolder.getContext()) {
                    submitReply()
                }) {
                    return@setOnEditorActionListener false
                }
                submitReply()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        emojiAdapter.setOnItemClickListener(object : EmojiListAdapter.OnItemClickListener {
            // The emoji is always appended at the end, whatever the cursor position. For example,
            // "hi" plus an emoji becomes "hi" followed by it, with the cursor placed after the
            // last character.
            override fun onItemClick(data: String, pos: Int) {
                val originText = editText.text.toString()
                editText.setText("$originText$data")
                editText.setSelection(editText.text.length)
            }
        })

        editText.ksTextDisplayHandler.setHighlightColorRes(R.color.hs_main_theme)
                .setUnderlineEnabled(false)
                .setDisplayMode(2)

        // On finger down, the parent may not intercept the gesture, and up or cancel lifts that
        // ban. Returning false lets the field still handle the touch itself.
        editText.setOnTouchListener { view, event ->
            when (event?.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    editText.parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    editText.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener false
        }

        // Loads the current user's avatar once. refreshAvatar repeats this load.
        ivAvatar.bindUrl(
            ServiceLocator.get(UserProfileProvider::class.java)
                .getAvatar()
        )
        tvSend.setOnClickListener {
            // When ClickThrottle reports a short interval since the last tap, the tap is dropped,
            // so fast double taps send only once.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            submitReply()
        }
        // The presenter is created and bound with atParams here. Until then every presenter?. call
        // is skipped.
        presenter = PublishAtPresenter()
        presenter?.create(this)
        presenter?.bind(InjectParam("at_params", atParams))
    }

    fun clearFocusAndHideKeyboard() {
        editText.clearFocus()
        UiStringUtils.hideKeyboard(editText)
    }

    /**
     * Undoes the disable done by submitReply. Until this is called, button taps and IME send do
     * not submit.
     */
    fun showSendButton() {
        tvSend.visibility = View.VISIBLE
        tvSend.isEnabled = true
    }

    fun hideSendButton() {
        tvSend.visibility = View.GONE
        tvSend.isEnabled = false
    }

    fun focusAndShowKeyboard() {
        editText.requestFocus()
        UiStringUtils.showKeyboard(editText)
    }

    fun setEmojiData(emojiStrList: List<String>) {
        emojiAdapter.setData(emojiStrList)
    }

    fun clearEditFocus() {
        editText.clearFocus()
    }

    fun getText(): String {
        return editText.text.toString()
    }

    fun setEditHint(text: String) {
        editText.hint = text
    }

    fun setEditOnFocusChangeListener(l: View.OnFocusChangeListener) {
        editText.onFocusChangeListener = l
    }

    /**
     * Goes through the text watcher, so the send button's visibility follows the new text.
     */
    fun setEditText(text: String) {
        editText.setText(text)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Forwards the mention limit to the presenter.
     */
    fun setMaxAtLimit(maxCount: Int) {
        presenter?.setMaxCount(maxCount)
    }

    fun refreshAvatar() {
        ivAvatar.bindUrl(
            ServiceLocator.get(UserProfileProvider::class.java)
                .getAvatar()
        )
    }

    /**
     * Destroys the presenter, but the field still holds it afterwards.
     */
    fun releasePresenter() {
        presenter?.destroy()
    }

    /**
     * The check is on the untrimmed text, so only a completely empty field is refused, with a hint
     * toast.
     */
    private fun submitReply() {
        val text = editText.text.toString()
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(R.string.input_hint);
            return
        }
        // Disables sending before the listener runs, and it stays disabled until showSendButton.
        tvSend.visibility = View.GONE
        tvSend.isEnabled = false

        // Without a listener, nothing is delivered, but the button is still hidden and the
        // presenter reset.
        listener?.let {
            val result = JSONArray()
            // Each mention becomes {"startIdx","endIdx","userId"}. For example, one mention
            // spanning 0 to 5 gives a one-element array, and no mentions give "[]". An exception
            // stops the loop, but objects already added are still sent.
            try {
                for (item in atParams) {
                    val obj = JSONObject()
                    obj.put("startIdx", item.startIndex)
                    obj.put("endIdx", item.endIndex)
                    obj.put("userId", item.tagItem.user.userId)
                    result.put(obj)
                }
            } catch (e: Exception) {
            }
            it.onReply(text, result.toString())
        }
        // This runs after onReply, so the listener reads the mention data before the presenter
        // resets.
        presenter?.reset()
    }
}
