package com.kwai.sun.hisense.ui.moment.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_mv.publish.display.TagSpanModel
import com.kwai.sun.hisense.util.ToastUtils
import com.zalmevik.component.component.emoji.widget.EmojiEditText
import com.zalmevik.framework.common.model.userinfo.User

/**
 * The moment editor's text field. Mentions go through PublishAtPresenter, which finds this view's
 * et_desc and the screen's tv_at / tv_text_cnt from the window's root view and keeps the mention
 * spans in the tag list handed to bindTags.
 */
class MomentEditSingleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onTextChanged(text: String)
    }

    private val editText: EmojiEditText
    private var listener: Listener? = null
    private var atPresenter: PublishAtPresenter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_moment_edit_single, this)
        editText = findViewById(R.id.et_desc)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                listener?.onTextChanged(s.toString())
            }
        })
    }

    /** Starts mention editing on tags (kept up to date as the text changes) with users mentioned first. */
    fun bindTags(tags: ArrayList<TagSpanModel>, users: ArrayList<User>) {
        atPresenter?.destroy()
        atPresenter = PublishAtPresenter(MAX_LENGTH).also {
            it.mTagList = tags
            it.atUsers = users
            it.create(rootView)
            it.bind()
        }
    }

    fun setEditText(content: String?) {
        editText.setText(content ?: "")
        editText.setSelection(editText.length())
    }

    fun setEditHint(hint: String) {
        editText.hint = hint
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Length of the text without the mention tags. */
    fun getContentRealLength(): Int = atPresenter?.countTagChars() ?: editText.length()

    fun focusEditText() {
        editText.requestFocus()
        ToastUtils.showSoftInput(editText)
    }

    fun clearEditFocus() {
        editText.clearFocus()
    }

    override fun onDetachedFromWindow() {
        atPresenter?.destroy()
        atPresenter = null
        super.onDetachedFromWindow()
    }

    companion object {
        /** The publish button refuses more than this many characters. */
        const val MAX_LENGTH = 100
    }
}
