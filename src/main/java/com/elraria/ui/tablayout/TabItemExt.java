/*
 * Declares a tab through XML. The constructor reads android:text, android:icon and android:layout
 * once into final fields, and the view keeps no other state.
 */
package com.elraria.ui.tablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.kwai.sun.hisense.R;

import rd.StyledAttributes;

public class TabItemExt extends View {
    public final CharSequence text;
    public final Drawable icon;
    public final int layoutResId;

    public TabItemExt(Context context) {
        this(context, null);
    }

    public TabItemExt(Context context, AttributeSet attrs) {
        super(context, attrs);

        StyledAttributes a = StyledAttributes.obtainStyledAttributes(context, attrs, R.styleable.TabItemExt);
        text = a.getText(R.styleable.TabItemExt_android_text);
        icon = a.getDrawable(R.styleable.TabItemExt_android_icon);
        // Stays 0 when no layout attribute is given.
        layoutResId = a.getResourceId(R.styleable.TabItemExt_android_layout, 0);
        a.recycle();
    }
}
