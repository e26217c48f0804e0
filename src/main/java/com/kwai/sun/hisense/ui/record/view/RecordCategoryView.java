/*
 * Tab item that inflates a title and an indicator into itself and toggles them together to show
 * whether the tab is selected.
 */
package com.kwai.sun.hisense.ui.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.sun.hisense.R;

public class RecordCategoryView extends ConstraintLayout {
    public TextView titleView;
    public View indicatorView;

    public RecordCategoryView(Context context) {
        this(context, null);
    }

    public RecordCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All constructors chain here, so titleView and indicatorView are set before setTabSelected or
     * setText can be called.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_category_record, this);
        titleView = findViewById(R.id.tv_title);
        indicatorView = findViewById(R.id.vw_indicator);
    }

    public void setTabSelected(boolean isSelected) {
        titleView.setSelected(isSelected);
        titleView.invalidate();

        // INVISIBLE rather than GONE keeps the indicator's space, so the title does not shift
        // between states.
        indicatorView.setVisibility(isSelected ? VISIBLE : INVISIBLE);
    }

    public void setText(String text) {
        titleView.setText(text);
    }
}
