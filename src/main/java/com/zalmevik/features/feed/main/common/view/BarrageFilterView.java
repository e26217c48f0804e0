/*
 * Tab-title view for barrage filters. It inflates a layout holding one text view, and offers calls
 * to set its text and to switch its color between selected and unselected. Every constructor
 * chains to the three-argument one, which inflates the layout, so textView is set before any other
 * method runs.
 */
package com.zalmevik.features.feed.main.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

public class BarrageFilterView extends RelativeLayout {
    public TextView textView;

    /**
     * filterIndex is only stored here; nothing in this class reads it.
     */
    public int filterIndex;

    public BarrageFilterView(Context context) {
        this(context, null);
    }

    public BarrageFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated with this view as parent and attached to it, so tv_text is found
     * among this view's own children.
     */
    public final void initView(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, BarrageFilterView.class, "1")) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_barrage_filter_title, this);
        textView = findViewById(R.id.tv_text);

    }

    public void setTabSelected(boolean isSelected) {
        if (PatchProxy.isSupport(BarrageFilterView.class)
                && PatchProxy.applyVoidOneRefs(isSelected, this, BarrageFilterView.class, "3")) {
            return;
        }
        // Selection changes only the text color, which is the hs_text_main resource when selected
        // and color_B0B3BF otherwise.
        textView.setTextColor(ContextCompat
                .getColor(getContext(), isSelected ? R.color.hs_text_main : R.color.color_B0B3BF));
    }

    public void setText(String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, BarrageFilterView.class, "2")) {
            return;
        }
        textView.setText(str);
    }
}
