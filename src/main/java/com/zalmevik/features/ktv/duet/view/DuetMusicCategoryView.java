/*
 * A pager title tab that shows a category name and an optional count badge, and blends its
 * background and title colors between unselected and selected. The constructors run initView,
 * which inflates the layout, so every later method can rely on container, titleView and numView
 * being set. A host calls applyOffsetColors with an offset while the pager scrolls, calls
 * setSelected to switch the bold title, and calls setNum and setText to fill in content. Every
 * public method first lets PatchProxy handle the call and returns early if it does.
 */
package com.zalmevik.features.ktv.duet.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import com.google.android.material.animation.ArgbEvaluatorCompat;

import app.font2.FontManager;

public class DuetMusicCategoryView extends RelativeLayout {

    public TextView titleView;
    public TextView numView;
    public View container;
    /**
     * These four colors are read on every applyOffsetColors call, so reassigning them takes effect
     * on the next call.
     */
    public int selectedBgColor = Color.parseColor("#8965FF");
    public int unselectedBgColor = Color.parseColor("#F4F4FC");
    public int selectedTextColor = Color.parseColor("#FFFFFF");
    public int unselectedTextColor = Color.parseColor("#93A4BB");
    public int categoryIndex;

    public DuetMusicCategoryView(Context context) {
        this(context, null);
    }

    public DuetMusicCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DuetMusicCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, DuetMusicCategoryView.class, "1")) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.duet_layout_music_pager_title, this);
        container = getChildAt(0);
        GradientDrawable drawable = (GradientDrawable) container.getBackground();
        // mutate() gives this view its own drawable state, so the setColor calls in
        // applyOffsetColors do not recolor other views that share the same background resource.
        container.setBackground(drawable.mutate());
        titleView = findViewById(R.id.tv_text);
        numView = findViewById(R.id.tv_num);
        numView.setTypeface(FontManager.getOswaldMediumFor(getContext()));
        setClipChildren(false);
    }

    public void applyOffsetColors(float offset) {
       if (PatchProxy.isSupport(DuetMusicCategoryView.class)
                && PatchProxy.applyVoidOneRefs(offset, this, DuetMusicCategoryView.class, "5")) {
           return;
       }
        // At offset 0 this gives the unselected colors and at offset 1 the selected colors. Values
        // in between blend each ARGB channel.
        int color = ArgbEvaluatorCompat.getInstance().evaluate(offset, unselectedBgColor, selectedBgColor);
        ((GradientDrawable) container.getBackground()).setColor(color);
        int txtColor = ArgbEvaluatorCompat.getInstance().evaluate(offset, unselectedTextColor, selectedTextColor);
        titleView.setTextColor(txtColor);
    }

    public void setNum(Integer num) {
        if (PatchProxy.applyVoidOneRefs(num, this, DuetMusicCategoryView.class, "4")) {
            return;
        }
        // num is unboxed here, so it must not be null. For example, 5 shows "5", 150 shows "99+",
        // and 0 or any negative value hides the badge with GONE, which also frees its layout
        // space.
        if (num > 0) {
            numView.setVisibility(VISIBLE);
            numView.setText(num > 99 ? "99+" : String.valueOf(num));
        } else {
            numView.setVisibility(GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
       if (PatchProxy.isSupport(DuetMusicCategoryView.class)
                && PatchProxy.applyVoidOneRefs(selected, this, DuetMusicCategoryView.class, "3")) {
           return;
       }
        super.setSelected(selected);
        // Selection is shown with fake bold on the paint, not a typeface change. A paint change
        // does not trigger a redraw by itself, so invalidate is needed.
        titleView.getPaint().setFakeBoldText(selected);
        titleView.invalidate();
    }

    public void setText(String title) {
        if (PatchProxy.applyVoidOneRefs(title, this, DuetMusicCategoryView.class, "2")) {
            return;
        }
        titleView.setText(title);
    }
}
