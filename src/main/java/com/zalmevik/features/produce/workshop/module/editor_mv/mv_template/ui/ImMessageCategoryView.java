/*
 * Category title view with a count badge whose colors the caller animates. The constructors
 * inflate a layout into this view and keep its first child, whose background is a
 * GradientDrawable. updateColors blends that background and the title color between the normal and
 * selected colors by a fraction. setSelected only toggles bold text on the title. setNum shows,
 * caps or hides the badge.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui;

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

public class ImMessageCategoryView extends RelativeLayout {
    public TextView numText;
    public View rootView;
    /**
     * These four colors are the endpoints updateColors blends between: fraction 0 gives the normal
     * pair, 1 the selected pair.
     */
    public int selectedBgColor = Color.parseColor("#8965FF");
    public int normalBgColor = Color.parseColor("#F4F4FC");
    public int selectedTextColor = Color.parseColor("#FFFFFF");
    public int normalTextColor = Color.parseColor("#93A4BB");
    public TextView titleText;
    public int state;

    public ImMessageCategoryView(Context context) {
        this(context, null);
    }

    public ImMessageCategoryView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ImMessageCategoryView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews(context);
    }

    public final void initViews(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, ImMessageCategoryView.class, "1")) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_im_message_title, this);
        // The layout is inflated into this view as its only child, so child 0 is its root; that
        // root's background must be a GradientDrawable or the cast below throws.
        this.rootView = getChildAt(0);
        // Give this view its own background state so color changes don't leak to other instances
        GradientDrawable background = (GradientDrawable) this.rootView.getBackground();
        this.rootView.setBackground(background.mutate());
        this.titleText = (TextView) findViewById(R.id.tv_text);
        this.numText = (TextView) findViewById(R.id.tv_num);
        this.numText.setTypeface(FontManager.getOswaldMediumFor(getContext()));
        // Children of this view are not clipped to their bounds when drawn.
        setClipChildren(false);
    }

    public void setText(String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, ImMessageCategoryView.class, "2")) {
            return;
        }
        this.titleText.setText(str);
    }

    @Override // android.view.View
    public void setSelected(boolean z) {
        if (PatchProxy.isSupport(ImMessageCategoryView.class) && PatchProxy.applyVoidOneRefs(z, this, ImMessageCategoryView.class, "3")) {
            return;
        }
        super.setSelected(z);
        // Selection changes only boldness, with colors set separately through updateColors;
        // invalidate redraws the title after the paint change.
        this.titleText.getPaint().setFakeBoldText(z);
        this.titleText.invalidate();
    }

    /**
     * num is unboxed, so it must not be null. Above 99 the badge shows "99+", from 1 to 99 it
     * shows the number, and zero or less hides it with GONE (8); 150 reads "99+" and 5 reads "5".
     */
    public void setNum(Integer num) {
        if (PatchProxy.applyVoidOneRefs(num, this, ImMessageCategoryView.class, "4")) {
            return;
        }
        if (num.intValue() > 0) {
            this.numText.setVisibility(0);
            if (num.intValue() > 99) {
                this.numText.setText("99+");
                return;
            } else {
                this.numText.setText(String.valueOf(num));
                return;
            }
        }
        this.numText.setVisibility(8);
    }

    public void updateColors(float f) {
        if (PatchProxy.isSupport(ImMessageCategoryView.class) && PatchProxy.applyVoidOneRefs(Float.valueOf(f), this, ImMessageCategoryView.class, "5")) {
            return;
        }
        // Each ARGB channel is blended separately, so at f = 0.5 every channel sits halfway
        // between #F4F4FC and #8965FF.
        Object objEvaluate = ArgbEvaluatorCompat.getInstance().evaluate(f, Integer.valueOf(this.normalBgColor), Integer.valueOf(this.selectedBgColor));
        ((GradientDrawable) this.rootView.getBackground()).setColor(((Integer) objEvaluate).intValue());
        TextView textView = this.titleText;
        // The title color is blended the same way, from #93A4BB at 0 to white at 1.
        Object objEvaluate2 = ArgbEvaluatorCompat.getInstance().evaluate(f, Integer.valueOf(this.normalTextColor), Integer.valueOf(this.selectedTextColor));
        textView.setTextColor(((Integer) objEvaluate2).intValue());
    }
}
