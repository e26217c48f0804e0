/*
 * Draws one rank category tab: a title text over an indicator with a GradientDrawable background,
 * each colored from an unselected/selected pair. All three constructors end in initView, which
 * inflates the layout, finds the indicator and title, and paints the unselected look. setSelected
 * toggles fake bold text and passes fraction 1 or 0 to updateColors, which blends both color pairs
 * by that fraction.
 */
package com.kwai.hisense.live.module.room.rank.ui;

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

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

public class RoomRankCategoryView extends RelativeLayout {
    public View indicatorView;
    public TextView titleView;
    public int position;
    /**
     * updateColors reads these four colors on every call, so reassigning one shows only after the
     * next updateColors or setSelected call.
     */
    public int selectedBgColor = Color.parseColor("#8965FF");
    public int unselectedBgColor = Color.parseColor("#F4F4FC");
    public int selectedTextColor = Color.parseColor("#FFFFFF");
    public int unselectedTextColor = Color.parseColor("#8965FF");


    public RoomRankCategoryView(Context context) {
        this(context, null);
    }

    public RoomRankCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomRankCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, RoomRankCategoryView.class, "1")) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.ktv_layout_room_rank_title, this);
        // Inflating with this view as root adds the layout's views as children, so child 0 is the
        // layout's first view. Its background must be a GradientDrawable, or the casts here and in
        // updateColors throw.
        indicatorView = getChildAt(0);
        // Mutate so the color change does not affect other views sharing this drawable
        GradientDrawable drawable = (GradientDrawable) indicatorView.getBackground();
        indicatorView.setBackground(drawable.mutate());

        titleView = (TextView) findViewById(R.id.tv_text);
        // Fraction 0 gives the unselected colors until setSelected runs.
        updateColors(0);
    }

    public void setText(String title) {
        if (PatchProxy.applyVoidOneRefs(title, this, RoomRankCategoryView.class, "2")) {
            return;
        }
        titleView.setText(title);
    }

    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.isSupport(RoomRankCategoryView.class) && PatchProxy.applyVoidOneRefs(selected, this, RoomRankCategoryView.class, "3")) {
            return;
        }
        super.setSelected(selected);
        titleView.getPaint().setFakeBoldText(selected);
        // Changing the paint alone does not trigger a redraw, so the title is invalidated by hand.
        titleView.invalidate();
        updateColors(isSelected() ? 1f : 0f);
    }

    public void updateColors(float fraction) {
        if (PatchProxy.isSupport(RoomRankCategoryView.class) && PatchProxy.applyVoidOneRefs(fraction, this, RoomRankCategoryView.class, "4")) {
            return;
        }
        // eval blends each ARGB channel: fraction 0 yields the unselected color, 1 the selected
        // one, and values in between a mix.
        int indicatorColor = ArgbEvaluatorHolder.eval(fraction, unselectedBgColor, selectedBgColor);
        ((GradientDrawable) indicatorView.getBackground()).setColor(indicatorColor);
        int textColor = ArgbEvaluatorHolder.eval(fraction, unselectedTextColor, selectedTextColor);
        titleView.setTextColor(textColor);
    }
}
