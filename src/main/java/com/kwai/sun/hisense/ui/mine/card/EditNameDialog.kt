/*
 * Shows a bottom input dialog for editing a nickname with a fixed literal hint, passing the text
 * to textAction when finish is tapped and then dismissing. A text watcher keeps the counter in
 * step with the text length and enables finish only for non-empty text.
 */
package com.kwai.sun.hisense.ui.mine.card

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.dialog.BaseDialog2
import app.font2.FontManager
import io.reactivex.disposables.CompositeDisposable

class EditNameDialog (private val hostContext: Context, private var defaultText: String, val textAction: (String) -> Unit)
  : BaseDialog2(hostContext, R.style.BottomDialogWithInput) {

  private var editText: EditText? = null
  private var numberText: TextView? = null
  private var finishButton: View? = null
  private val disposables = CompositeDisposable()

  private val textWatcher: TextWatcher = object : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      numberText?.text = s.length.toString()
      // Keeps finish disabled while the field is empty; the setText call at the end of init runs
      // through here too, so an empty default also starts disabled.
      finishButton?.isEnabled = s.length > 0
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {

    }
  }

  init {
    setContentView(R.layout.dialog_edit_name)
    editText = findViewById(R.id.et_comment)
    numberText = findViewById(R.id.tv_number)
    finishButton = findViewById(R.id.btn_finish)
    val hint = "修改昵称"

    if (!TextUtils.isEmpty(hint)) {
      editText?.hint = hint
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
    setCanceledOnTouchOutside(true)
    // Placing the cursor at the end of the seeded text lets the user append straight away; this
    // must come after addTextChangedListener so the counter and button state reflect the default.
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
