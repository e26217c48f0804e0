/*
 * A CategoryView that changes only the layout it supplies: getLayoutId returns
 * normal_indicator_title, and the shorter constructors chain down with null attributes and a zero
 * default style.
 */
package com.kwai.sun.hisense.ui.imp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;

public class NormalCategoryView extends CategoryView {

    public NormalCategoryView(Context context) {
        this(context, null);
    }

    public NormalCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.normal_indicator_title;
    }
}
