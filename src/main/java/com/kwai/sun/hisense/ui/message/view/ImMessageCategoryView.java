/*
 * A message category label that inflates a layout whose first child has a GradientDrawable
 * background, a title and a count badge. setSelectProgress blends the background and title colours
 * between their normal and selected values as the selection moves. setSelected bolds the title,
 * and setNum shows or hides the badge. Every constructor chains to initViews, so the child views
 * exist before any setter runs.
 */
package com.kwai.sun.hisense.ui.message.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

import app.font2.FontManager;

public class ImMessageCategoryView extends RelativeLayout {

    public TextView numView;
    public TextView titleView;
    /**
     * Used at progress 1, while normalBackgroundColor is used at progress 0; the text colours pair
     * the same way.
     */
    public int selectedBackgroundColor = Color.parseColor("#8965FF");
    public int normalBackgroundColor = Color.parseColor("#F4F4FC");
    public int selectedTextColor = Color.parseColor("#FFFFFF");
    public int normalTextColor = Color.parseColor("#93A4BB");
    public View contentView;
    /**
     * The tab index this view stands for; MessageCenterListFragment sets it and reads it back on a
     * reselect.
     */
    public int position;

    public ImMessageCategoryView(Context context) {
        this(context, null);
    }

    public ImMessageCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImMessageCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_im_message_title, this);
        contentView = getChildAt(0);
        // The layout's background must be a GradientDrawable or this cast fails; mutate gives this
        // view its own copy, so later setColor calls do not recolour other views sharing the
        // drawable state.
        GradientDrawable background = (GradientDrawable) contentView.getBackground();
        contentView.setBackground(background.mutate());
        titleView = findViewById(R.id.tv_text);
        numView = findViewById(R.id.tv_num);
        numView.setTypeface(FontManager.getOswaldMediumFor(getContext()));
        setClipChildren(false);
    }

    public void setSelectProgress(float progress) {
        // Progress 0 gives the normal colour and 1 the selected one, and 0.5 lands halfway on each
        // ARGB channel.
        int color = ArgbEvaluatorHolder.eval(progress, normalBackgroundColor, selectedBackgroundColor);
        ((GradientDrawable) contentView.getBackground()).setColor(color);
        int textColor = ArgbEvaluatorHolder.eval(progress, normalTextColor, selectedTextColor);
        titleView.setTextColor(textColor);
    }

    public void setNum(Integer num) {
        // num is unboxed here, so a null throws; zero or negative hides the badge, 7 shows as 7
        // and 150 shows as 99+.
        if (num > 0) {
            numView.setVisibility(VISIBLE);
            String numText;
            if (num > 99) {
                numText = "99+";
            } else {
                numText = String.valueOf(num);
            }
            numView.setText(numText);
        } else {
            numView.setVisibility(GONE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Fake bold thickens the current typeface without swapping fonts; invalidate then redraws,
        // since changing the paint alone does not.
        titleView.getPaint().setFakeBoldText(selected);
        titleView.invalidate();
    }

    public void setText(String title) {
        titleView.setText(title);
    }
}
