/*
 * Shows a bottom input dialog for editing a card description, seeding the field with the caller's
 * text and handing the final text to textAction when the finish button is tapped, then dismissing.
 * A text watcher keeps the counter view showing the current character count. A touch listener
 * keeps the field's own drags from being taken by scrolling parents. The watcher is registered
 * before the initial text is set, so the counter already matches the seeded text when the dialog
 * opens.
 */
package com.kwai.sun.hisense.ui.mine.card

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.dialog.BaseDialog2
import app.font2.FontManager
import io.reactivex.disposables.CompositeDisposable

class EditDescDialog (private val hostContext: Context, private var defaultText: String, val textAction: (String) -> Unit)
  : BaseDialog2(hostContext, R.style.BottomDialogWithInput) {

  private var editText: EditText? = null
  private var numberText: TextView? = null
  private var finishButton: View? = null
  private val disposables = CompositeDisposable()

  private val textWatcher: TextWatcher = object : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      numberText?.text = s.length.toString()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }
  }

  init {
    setContentView(R.layout.dialog_edit_desc)
    editText = findViewById(R.id.et_comment)
    numberText = findViewById(R.id.tv_number)
    finishButton = findViewById(R.id.btn_finish)
    var hint = context?.resources?.getString(R.string.mycard_default_desc)

    if (!TextUtils.isEmpty(hint)) {
      editText?.hint = hint
    }

    // A default equal to the resource hint counts as no description, so the field starts empty and
    // shows the hint instead of holding it as real text.
    if (TextUtils.equals(defaultText, hint)) {
      defaultText = ""
    }

    numberText?.let {
      it.typeface = FontManager.getOswaldRegularFor(context)
    }

    editText?.setOnEditorActionListener { _, _, _ ->
      false
    }

    editText?.addTextChangedListener(textWatcher)

    finishButton?.setOnClickListener {
      editText?.text?.toString()?.let { it1 -> this.textAction.invoke(it1) }
      this.dismiss()
    }

    // On press, ancestors are told not to intercept, so drags stay in the field; the flag is
    // released on up or cancel. Returning false leaves normal EditText handling intact.
    editText?.setOnTouchListener(View.OnTouchListener { _, event ->
      when (event?.actionMasked) {
        MotionEvent.ACTION_DOWN -> {
          this.editText?.parent?.requestDisallowInterceptTouchEvent(true)
        }
        MotionEvent.ACTION_CANCEL,
        MotionEvent.ACTION_UP -> {
          this.editText?.parent?.requestDisallowInterceptTouchEvent(false)
        }
      }
      return@OnTouchListener false
    })

    setCanceledOnTouchOutside(true)
    editText?.let {
      it.setText(defaultText)
      it.setSelection(defaultText.length)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    editText?.removeTextChangedListener(textWatcher)
  }

  override fun dismiss() {
    super.dismiss()
    disposables.clear()
  }
}
