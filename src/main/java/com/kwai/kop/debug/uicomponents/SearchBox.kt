/*
 * A search field built as a LinearLayout that inflates an edit text and a clear button into
 * itself. Every constructor ends in initView, which fills both lateinit fields before any public
 * method can run. Typing toggles the clear button. Pressing the button empties the text and fires
 * the search action, which reaches the listener given to setOnEditorActionListener.
 */
package com.kwai.kop.debug.uicomponents

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R

/**
 * 带清除按钮的搜索输入框
 */
class SearchBox : LinearLayout {

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        if (PatchProxy.applyVoid(null, this, SearchBox::class.java, "1")) return
        // Inflating with this as the root attaches the layout as children; the !! calls throw if
        // the layout lacks either id.
        val view = inflate(context, R.layout.layout_search_box, this)
        mSearchEditText = view.findViewById<EditText>(R.id.searchBundleEt)!!
        mClearButton = view.findViewById<ImageView>(R.id.clearButton)!!
        mClearButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Inside the listener, this and javaClass refer to the anonymous listener, not to
                // the SearchBox.
                if (PatchProxy.applyVoidOneRefs(v, this, javaClass, "1")) return
                mSearchEditText.setText("")
                // Firing IME_ACTION_SEARCH lets the editor-action listener run again with the now
                // empty query.
                mSearchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            }
        })
        mSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (PatchProxy.applyVoidOneRefs(s, this, javaClass, "1")) return
                // INVISIBLE rather than GONE keeps the button's space in the layout while the text
                // is empty.
                mClearButton.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    fun getText(): String {
        val result = PatchProxy.apply(null, this, SearchBox::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as String
        }
        return mSearchEditText.text.toString()
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, SearchBox::class.java, "3")) return
        // An EditText keeps a single editor-action listener, so each call replaces the previous
        // one.
        mSearchEditText.setOnEditorActionListener(listener)
    }

    private lateinit var mSearchEditText: EditText
    private lateinit var mClearButton: ImageView
}
