/*
 * Tab view for an IM chat category, showing a title, a count and a badge view. initView runs from
 * every constructor and finds the three child views, so the other methods can use them.
 * setColorStateList stores the colors that setTabSelected later reads, so the title color changes
 * on selection only after that call. setNum uses showBadge to choose between showing the count and
 * showing the badge.
 */
package com.zalmevik.features.feed.main.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import app.font2.FontManager;

public class ImChatCategoryView extends RelativeLayout {

    /**
     * This stays null until setColorStateList receives a non-null list; while it is null,
     * setTabSelected changes only the bold style, not the color.
     */
    public ColorStateList textColors;

    /**
     * setNum reads this flag, and when it is true the badge replaces the number. Nothing in this
     * class sets it, so it stays false unless it is set from outside.
     */
    public boolean showBadge;

    public int tabPosition;

    public TextView titleView;

    public TextView numView;

    public View badgeView;

    public ImChatCategoryView(Context context) {
        this(context, null);
    }

    public ImChatCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImChatCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, ImChatCategoryView.class, "1")) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_im_chat_title, this);
        titleView = findViewById(R.id.tv_text);
        numView = findViewById(R.id.tv_num);
        badgeView = findViewById(R.id.tv_badge);
        // The number text uses the typeface returned by FontManager.getOswaldMediumFor.
        numView.setTypeface(FontManager.getOswaldMediumFor(getContext()));
    }

    public void setColorStateList(ColorStateList colorStateList) {
        if (PatchProxy.applyVoidOneRefs(colorStateList, this, ImChatCategoryView.class, "3")) {
            return;
        }
        // A null list is ignored, and any colors set earlier are kept.
        if (colorStateList != null) {
            this.textColors = colorStateList;
            titleView.setTextColor(colorStateList.getDefaultColor());
        }
    }

    public void setTabSelected(boolean isSelected) {
        if (PatchProxy.isSupport(ImChatCategoryView.class)
                && PatchProxy.applyVoidOneRefs(isSelected, this, ImChatCategoryView.class, "4")) {
            return;
        }
        if (textColors != null) {
            if (isSelected) {
                // The selected color is the list's entry for state_selected, with 0 as the
                // fallback when nothing matches that state.
                titleView.setTextColor(
                        textColors.getColorForState(
                                new int[]{android.R.attr.state_selected}, 0));
            } else {
                titleView.setTextColor(textColors.getDefaultColor());
            }
        }
        // Fake bold follows the selection in both branches. invalidate makes the view redraw with
        // the changed Paint.
        titleView.getPaint().setFakeBoldText(isSelected);
        titleView.invalidate();
    }

    public void setText(String str) {
        if (PatchProxy.applyVoidOneRefs(str, this, ImChatCategoryView.class, "2")) {
            return;
        }
        titleView.setText(str);
    }

    public void setNum(Integer num) {
        if (PatchProxy.applyVoidOneRefs(num, this, ImChatCategoryView.class, "5")) {
            return;
        }
        // num must be non-null because it is unboxed for the comparisons. In badge mode only
        // whether the count is positive matters: a positive count shows the badge and the number
        // stays hidden.
        if (showBadge) {
            numView.setVisibility(GONE);
            if (num > 0) {
                badgeView.setVisibility(VISIBLE);
            } else {
                badgeView.setVisibility(GONE);
            }
        } else {
            badgeView.setVisibility(GONE);
            if (num > 0) {
                numView.setVisibility(VISIBLE);
                // The displayed count is capped: 100 shows as "99+" and 42 as "42", while zero or
                // a negative count hides the number.
                numView.setText(num > 99 ? "99+" : String.valueOf(num));
            } else {
                numView.setVisibility(GONE);
            }
        }
    }
}
