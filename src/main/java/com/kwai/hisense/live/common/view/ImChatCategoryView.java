/*
 * A tab header that shows a title and either a numeric count or a plain badge. The constructors
 * inflate its layout and find the three child views. setNum chooses between count and badge using
 * the public badgeMode flag. setTabSelected recolors and bolds the title using the colors stored
 * by setColorStateList.
 */
package com.kwai.hisense.live.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;

import app.font2.FontManager;

public class ImChatCategoryView extends RelativeLayout {

    public TextView titleText;
    public TextView numText;
    public View badgeView;
    /**
     * Read on each setNum call, so changing it takes effect only at the next setNum.
     */
    public boolean badgeMode;
    public ColorStateList textColors;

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
        View.inflate(context, R.layout.layout_im_chat_title, this);
        titleText = findViewById(R.id.tv_text);
        numText = findViewById(R.id.tv_num);
        badgeView = findViewById(R.id.tv_badge);
        numText.setTypeface(FontManager.getOswaldMediumFor(getContext()));
    }

    public void setColorStateList(ColorStateList colorStateList) {
        // A null list is ignored and any earlier colors are kept.
        if (colorStateList != null) {
            textColors = colorStateList;
            titleText.setTextColor(colorStateList.getDefaultColor());
        }
    }

    /**
     * num is unboxed, so it must not be null. With badgeMode off, 7 shows "7", 150 shows "99+",
     * and 0 or less hides the count. With badgeMode on, the count stays hidden and the badge shows
     * only for positive values.
     */
    public void setNum(Integer num) {
        if (badgeMode) {
            numText.setVisibility(View.GONE);
            if (num > 0) {
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            badgeView.setVisibility(View.GONE);
            if (num > 0) {
                numText.setVisibility(View.VISIBLE);
                numText.setText(num > 99 ? "99+" : String.valueOf(num));
            } else {
                numText.setVisibility(View.GONE);
            }
        }
    }

    public void setTabSelected(boolean selected) {
        if (textColors != null) {
            if (selected) {
                // Uses the list's color for the selected state, or 0 if no entry matches.
                titleText.setTextColor(textColors.getColorForState(new int[]{android.R.attr.state_selected}, 0));
            } else {
                titleText.setTextColor(textColors.getDefaultColor());
            }
        }
        // Bolding applies even without a color list. invalidate forces a redraw, because a paint
        // change alone does not trigger one.
        titleText.getPaint().setFakeBoldText(selected);
        titleText.invalidate();
    }

    public void setText(String text) {
        titleText.setText(text);
    }
}
