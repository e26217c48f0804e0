/*
 * Tab item for a recording category, showing a title, an underline indicator and a "new" badge
 * from layout_category_record. The constructors inflate the layout and cache the three views, so
 * the setters can be called right after construction.
 */
package com.zalmevik.framework.common.ui.ui.record.view;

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
    public View newTagView;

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

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_category_record, this);

        titleView = findViewById(R.id.tv_title);
        indicatorView = findViewById(R.id.vw_indicator);
        newTagView = findViewById(R.id.image_new_tag);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    /**
     * Selection sets the title's selected state, so state-based text colours or drawables can
     * react to it. INVISIBLE rather than GONE keeps the indicator's space, so the title does not
     * shift between states.
     */
    public void setTabSelected(boolean selected) {
        titleView.setSelected(selected);
        titleView.invalidate();
        indicatorView.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    /**
     * GONE takes the badge out of layout when hidden, and isNewTagVisible reports true only for
     * VISIBLE.
     */
    public void setNewTagVisible(boolean visible) {
        newTagView.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isNewTagVisible() {
        return newTagView.getVisibility() == VISIBLE;
    }

}
