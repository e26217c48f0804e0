/*
 * AppCompatTextView subclass that adds no behaviour of its own; its three constructors pass their
 * arguments straight to the matching superclass constructors, so it can be built in code or
 * inflated from an XML layout.
 */
package com.kwai.sun.hisense.ui.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
