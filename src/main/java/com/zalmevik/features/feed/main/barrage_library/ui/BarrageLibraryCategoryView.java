/*
 * Category tab that inflates its layout, takes the first child as a colored indicator and finds
 * the label text view. Its look is driven by a single selection progress: 0 gives the unselected
 * colors, 1 gives the selected colors, and values in between blend each color channel. setSelected
 * snaps the progress to 0 or 1 and also toggles fake-bold text. Callers can instead pass
 * fractional progress directly to animate between the two states.
 */
package com.zalmevik.features.feed.main.barrage_library.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import com.google.android.material.animation.ArgbEvaluatorCompat;

public class BarrageLibraryCategoryView extends RelativeLayout {

    /**
     * The four colors are public and read on every setSelectionProgress call, so changing them
     * takes effect at the next call, not at once.
     */
    public int selectedBgColor = Color.parseColor("#8965FF");
    public int unselectedBgColor = Color.parseColor("#FFFFFF");
    public int selectedTextColor = Color.parseColor("#FFFFFF");
    public int unselectedTextColor = Color.parseColor("#93A4BB");

    public int index;
    public TextView textView;
    public View indicatorView;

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

    /**
     * Runs from the constructor, so textView and indicatorView are set before any other method can
     * be called on the view.
     */
    public final void initView(Context context) {

        if (PatchProxy.applyVoidOneRefs(context, this, BarrageLibraryCategoryView.class, "1")) {
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.layout_im_message_title, this);

        // Relies on the inflated layout's first child having a GradientDrawable background; any
        // other drawable type throws ClassCastException here.
        indicatorView = this.getChildAt(0);
        GradientDrawable gradientDrawable = (GradientDrawable) indicatorView.getBackground();
        // mutate() gives this view its own drawable state, so the setColor calls below do not
        // recolor other views that share the same background resource.
        indicatorView.setBackground(gradientDrawable.mutate());

        textView = findViewById(R.id.tv_text);

        // Starts every instance in the unselected colors.
        setSelectionProgress(0);
    }

    public void setText(String text) {
        if (PatchProxy.applyVoidOneRefs(text, this, BarrageLibraryCategoryView.class, "2")) {
            return;
        }
        textView.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        // The patch check runs only when PatchProxy reports support for this class; when a patch
        // handles the call, the selection state is not changed.
        if (PatchProxy.isSupport(BarrageLibraryCategoryView.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(selected), this, BarrageLibraryCategoryView.class, "3")) {
            return;
        }
        super.setSelected(selected);

        TextPaint textPaint = textView.getPaint();
        textPaint.setFakeBoldText(selected);

        textView.invalidate();

        // Reads isSelected() after super.setSelected, so the progress always matches the stored
        // state: true gives 1, false gives 0.
        setSelectionProgress(isSelected() ? 1f : 0);
    }

    public void setSelectionProgress(float progress) {
        if (PatchProxy.isSupport(BarrageLibraryCategoryView.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(progress), this, BarrageLibraryCategoryView.class, "4")) {
            return;
        }
        // ArgbEvaluatorCompat blends each ARGB channel linearly, so a progress of 0.5 gives the
        // midpoint between white and the purple selected color.
        int color = (int) ArgbEvaluatorCompat.getInstance().evaluate(progress, unselectedBgColor, selectedBgColor);
        GradientDrawable gradientDrawable = (GradientDrawable) indicatorView.getBackground();
        gradientDrawable.setColor(color);

        int textColor = (int) ArgbEvaluatorCompat.getInstance().evaluate(progress, unselectedTextColor, selectedTextColor);
        textView.setTextColor(textColor);
    }


}
