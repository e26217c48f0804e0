package textwatcher

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher whose callbacks do nothing: a caller overrides only the ones it needs. */
abstract class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
