/*
 * Tab header for a campus feed category that inflates a layout into itself and exposes setters for
 * a title, a count badge and a "new" dot. The count badge has three setters that differ in how
 * they format the value and when they hide it. The count and tabIndex fields are plain public
 * state that this class never reads.
 */
package com.zalmevik.features.social.drabefen.module.campus.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;

import app.font2.FontManager;

public class CampusFeedCategoryView extends RelativeLayout {

    public TextView titleView;
    public TextView numView;
    public View newDotView;
    public int count;
    public int tabIndex;

    public CampusFeedCategoryView(Context context) {
        this(context, null);
    }

    public CampusFeedCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CampusFeedCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * Runs from the constructor and inflates with this view as the root, so the child lookups
     * below find their views. Every setter depends on these fields, so a setter called before this
     * runs would fail on a null view.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_user_work_title, this);

        titleView = findViewById(R.id.tv_text);
        numView = findViewById(R.id.tv_num);
        newDotView = findViewById(R.id.v_new_dot);

        numView.setTypeface(FontManager.getOswaldRegularFor(getContext()));
    }

    public String getText() {
        return titleView.getText().toString();
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setTextSize(int textSize) {
        titleView.setTextSize(textSize);
    }

    public void setTextColor(int textColor) {
        titleView.setTextColor(textColor);
    }

    /**
     * Selection is shown by faking bold on the title's paint rather than by swapping the typeface.
     * A paint change does not schedule a redraw, so the invalidate is required.
     */
    public void setTabSelected(boolean isSelected) {
        titleView.getPaint().setFakeBoldText(isSelected);
        titleView.invalidate();
    }

    public void setShowNewDot(boolean showNewDot) {
        newDotView.setVisibility(showNewDot ? VISIBLE : GONE);
    }

    /**
     * Caps the badge at two digits: 42 shows "42" and 150 shows "99+". Zero or a negative count
     * hides the badge.
     */
    public void setNum(int num) {
        if (num > 0) {
            numView.setVisibility(VISIBLE);
            numView.setText(num > 99 ? "99+" : String.valueOf(num));
        } else {
            numView.setVisibility(GONE);
        }
    }

    /**
     * Shows the full value with no "99+" cap. It still hides the badge for zero or a negative
     * value.
     */
    public void setNumRaw(long num) {
        if (num > 0) {
            numView.setVisibility(VISIBLE);
            numView.setText(String.valueOf(num));
        } else {
            numView.setVisibility(GONE);
        }
    }

    /**
     * Always makes the badge visible, even for an empty string, because the caller controls the
     * text.
     */
    public void setNumStr(String num) {
        numView.setVisibility(VISIBLE);
        numView.setText(num);
    }

}
