/*
 * The view inflates ktv_layout_room_pk_mode into itself, takes the first child as the background
 * view, and colors that background and the tv_text label. updateColors blends each color between
 * its normal and selected value. setSelected snaps to either end. Intermediate fractions come only
 * from callers passing them to updateColors. initView must run before updateColors, setSelected or
 * setText, because those three use bgView and textView.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui;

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

/**
 * PK 模式分类选项，选中状态切换时背景色和文字颜色渐变
 */
public class PkModeCategoryView extends RelativeLayout {
    /**
     * Public and not final, so a new color shows only after the next updateColors call.
     */
    public int selectedColor = Color.parseColor("#8965FF");
    public int normalBgColor = Color.parseColor("#F4F4FC");
    public int selectedTextColor = Color.parseColor("#FFFFFF");
    public int normalTextColor = Color.parseColor("#93A4BB");

    public TextView textView;
    public View bgView;

    /**
     * All three constructors pass through the three-argument one, so initView runs once, whichever
     * is used.
     */
    public PkModeCategoryView(Context context) {
        this(context,null);
    }

    public PkModeCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PkModeCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // When PatchProxy takes over the call, the method returns here and the inflation below
        // does not run.
        if (PatchProxy.applyVoidOneRefs(context, this, PkModeCategoryView.class, "1")) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.ktv_layout_room_pk_mode,this);
        // The first child's background must be a GradientDrawable, or the cast throws
        // ClassCastException.
        bgView = getChildAt(0);
        GradientDrawable gradientDrawable = (GradientDrawable)  bgView.getBackground();
        // mutate() gives this view its own drawable state. Without it, setColor could also recolor
        // other views that share the same background resource.
        bgView.setBackground(gradientDrawable.mutate());
        textView = (TextView) findViewById(R.id.tv_text);
        // Starts at fraction 0, the unselected look: background #F4F4FC with text #93A4BB.
        updateColors(0f);
    }

    public void updateColors(float fraction) {
        if (PatchProxy.isSupport(PkModeCategoryView.class) && PatchProxy.applyVoidOneRefs(fraction, this, PkModeCategoryView.class, "4")) {
            return;
        }

        // ArgbEvaluatorHolder blends each ARGB channel between the two colors. At fraction 0 the
        // background is normalBgColor #F4F4FC and at 1 it is selectedColor #8965FF. The text color
        // follows the same rule.
        Integer bgColor = ArgbEvaluatorHolder.eval(fraction, normalBgColor, selectedColor);
        ((GradientDrawable)bgView.getBackground()).setColor(bgColor);
        Integer textColor = ArgbEvaluatorHolder.eval(fraction, normalTextColor, selectedTextColor);
        textView.setTextColor(textColor);
    }

    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.isSupport(PkModeCategoryView.class) && PatchProxy.applyVoidOneRefs(selected, this, PkModeCategoryView.class, "3")) {
            return;
        }

        // super runs first, so the isSelected() call below already returns the new state.
        super.setSelected(selected);
        // Changing the Paint alone does not trigger a redraw, so invalidate() follows.
        textView.getPaint().setFakeBoldText(selected);
        textView.invalidate();
        // Passes only 1 or 0, so the colors jump straight to one end with no blend.
        updateColors(isSelected()?1f:0f);
    }

    public void setText(String text) {
        if (PatchProxy.applyVoidOneRefs(text, this, PkModeCategoryView.class, "2")) {
            return;
        }

        textView.setText(text);
    }

}
