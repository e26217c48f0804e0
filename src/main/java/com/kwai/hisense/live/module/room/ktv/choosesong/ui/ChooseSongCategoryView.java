/*
 * A category title chip: the view inflates its own layout and recolors that layout's text view.
 * blendColors mixes the normal and selected background and text colors by a ratio, and setSelected
 * can switch fake-bold text on or off. The four color fields and boldWhenSelected are public and
 * are read only when those methods run, so changing them has no effect until the next call. Each
 * method that has a body first offers the call to PatchProxy and returns at once when PatchProxy
 * reports that it handled it.
 */
package com.kwai.hisense.live.module.room.ktv.choosesong.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

public class ChooseSongCategoryView extends ConstraintLayout {
    public TextView titleText;
    /**
     * Read by blendColors, which has ratio 0 give the normal colors and ratio 1 give the selected
     * ones.
     */
    public int selectedBackgroundColor = Color.parseColor("#8965FF");
    public int normalBackgroundColor = Color.parseColor("#F4F4FC");

    public int selectedTextColor = Color.parseColor("#FFFFFF");
    public int normalTextColor = Color.parseColor("#93A4BB");

    /**
     * When false, setSelected leaves the text paint as it is and only calls invalidate.
     */
    public boolean boldWhenSelected = true;

    public ChooseSongCategoryView(Context context) {
        this(context, null);
    }

    public ChooseSongCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseSongCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, ChooseSongCategoryView.class, "1")) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.choose_song_indicator_title, this);
        titleText = findViewById(R.id.tv_text);
        // The cast assumes the tv_text background in the layout is a GradientDrawable; any other
        // drawable type throws ClassCastException here.
        GradientDrawable gradientDrawable = (GradientDrawable) titleText.getBackground();
        // mutate gives this view its own drawable state, so the later setColor calls recolor only
        // this chip and not other views built from the same drawable resource.
        titleText.setBackground(gradientDrawable.mutate());
    }

    /**
     * @param ratio 0~1
     * 0：normalColor
     * 1：selectedColor
     */
    public void blendColors(float ratio) {
        if (PatchProxy.isSupport(ChooseSongCategoryView.class) && PatchProxy
            .applyVoidOneRefs(Float.valueOf(ratio), this, ChooseSongCategoryView.class, "3")) {
            return;
        }
        // Blends each ARGB channel separately: ratio 0.5 gives every channel halfway between the
        // normal and selected values.
        int bgColor = ArgbEvaluatorHolder.eval(ratio, Integer.valueOf(normalBackgroundColor), Integer.valueOf(selectedBackgroundColor));
        ((GradientDrawable) titleText.getBackground()).setColor(bgColor);
        int textColor = ArgbEvaluatorHolder.eval(ratio, Integer.valueOf(normalTextColor), Integer.valueOf(selectedTextColor));
        titleText.setTextColor(textColor);
    }

    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.isSupport(ChooseSongCategoryView.class) && PatchProxy
            .applyVoidOneRefs(Boolean.valueOf(selected), this, ChooseSongCategoryView.class, "2")) {
            return;
        }
        super.setSelected(selected);
        // Fake bold thickens the stroke on the paint itself; selected=false turns it off again.
        if (boldWhenSelected) {
            titleText.getPaint().setFakeBoldText(selected);
        }
        // A change to the paint does not redraw the view by itself, so the view is invalidated
        // here.
        titleText.invalidate();
    }

    public void setText(String text) {
        if (PatchProxy.applyVoidOneRefs(text, this, ChooseSongCategoryView.class, "4")) {
            return;
        }
        titleText.setText(text);
    }

    /**
     * Returns the TextView itself, not its string.
     */
    public TextView getText() {
        return titleText;
    }
}
