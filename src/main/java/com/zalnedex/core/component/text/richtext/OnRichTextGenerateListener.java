/*
 * Callback that is handed a generated SpannableString.
 */
package com.zalnedex.core.component.text.richtext;

import android.text.SpannableString;

public interface OnRichTextGenerateListener {
    void onRichTextGenerated(SpannableString text);
}
