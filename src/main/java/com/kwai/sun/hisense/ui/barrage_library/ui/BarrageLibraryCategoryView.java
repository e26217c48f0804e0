/*
 * Custom view for one barrage library category chip: it inflates a layout holding a text view,
 * keeps its own copy of the chip's background drawable, and colors background and text by blending
 * between normal and selected colors. setSelected drives updateColors with 0 or 1, while callers
 * may also pass any fraction between them.
 */
package com.kwai.sun.hisense.ui.barrage_library.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import b8.c_2;

import com.kwai.sun.hisense.R;

public class BarrageLibraryCategoryView extends RelativeLayout {

    /**
     * Public and read on each updateColors call, so changing them takes effect at the next update.
     */
    public int selectedBgColor = Color.parseColor("#8965FF");
    public int normalBgColor = Color.parseColor("#FFFFFF");
    public int selectedTextColor = Color.parseColor("#FFFFFF");
    public int normalTextColor = Color.parseColor("#93A4BB");


    public BarrageLibraryCategoryView(Context context) {
        this(context, null);
    }

    public BarrageLibraryCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BarrageLibraryCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public View contentView;
    public TextView titleView;

    public final void initView(Context context) {
        // Assumes the inflated layout's first child has a GradientDrawable background and that
        // tv_text exists; mutate() gives this view its own drawable state so setColor does not
        // recolor other views sharing the same resource.
        LayoutInflater.from(context).inflate(R.layout.layout_im_message_title, this);

        contentView = getChildAt(0);
        GradientDrawable background = (GradientDrawable) contentView.getBackground();
        contentView.setBackground(background.mutate());
        titleView = findViewById(R.id.tv_text);

        // Starts in the normal look regardless of any selected state.
        updateColors(0);
    }

    // Blends background and text colors from normal (0) to selected (1).
    public void updateColors(float fraction) {
        int currentColor = c_2.b().evaluate(fraction, normalBgColor, selectedBgColor);
        GradientDrawable gradientDrawable = (GradientDrawable) contentView.getBackground();
        gradientDrawable.setColor(currentColor);

        currentColor = c_2.b().evaluate(fraction, normalTextColor, selectedTextColor);
        titleView.setTextColor(currentColor);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Fake bold is set on the paint rather than through a text property, so invalidate is
        // needed for the text to redraw.
        titleView.getPaint().setFakeBoldText(selected);
        titleView.invalidate();
        updateColors(isSelected() ? 1 : 0);
    }

    public void setText(String text) {
        titleView.setText(text);
    }
}
