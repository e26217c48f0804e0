// Stand-in for the Kwai widget library's empty-state view, com.kwai.library.widget.emptyview.KwaiEmptyStateView
// (an outside UI library that no registry serves): a plain view shown where a page failed to load; a tap on it
// retries.
package com.kwai.library.widget.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class KwaiEmptyStateView extends TextView {

    public KwaiEmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRetryListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
