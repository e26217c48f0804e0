/*
 * A URLSpan that also carries a source string, set in the constructor and read through getSource.
 */
package com.zalmevik.component.component.emoji.widget;

import android.text.style.URLSpan;

public class SourceURLSpan extends URLSpan {
    public String mSource;

    public SourceURLSpan(String url, String source) {
        super(url);
        mSource = source;
    }

    public String getSource() {
        return mSource;
    }
}
