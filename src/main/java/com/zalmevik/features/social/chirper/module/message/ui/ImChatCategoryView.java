/*
 * Tab header view that shows a title and an unread indicator. The constructor chain inflates the
 * layout into this view and binds the title, number and badge children, and every setter relies on
 * that. setNum uses badgeMode to choose between a numeric count and a plain badge. setTabSelected
 * recolours and bolds the title using the colour list stored by setColorStateList. Set badgeMode
 * and the colour list before calling setNum or setTabSelected, because neither value is applied
 * again when it changes later.
 */
package com.zalmevik.features.social.chirper.module.message.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;

import app.font2.FontManager;

public class ImChatCategoryView extends RelativeLayout {

    public TextView titleTextView;

    public TextView numTextView;

    public View badgeView;

    public int tabIndex;

    public ColorStateList textColorStateList;

    // When set, the count is shown as a plain badge instead of a number
    public boolean badgeMode;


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
        // Inflating with this view as the parent attaches the layout's children to it, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_im_chat_title, this);
        titleTextView = (TextView) findViewById(R.id.tv_text);
        numTextView = (TextView) findViewById(R.id.tv_num);
        badgeView = findViewById(R.id.tv_badge);
        // Only the count gets the Oswald typeface; the title keeps the font from the layout.
        numTextView.setTypeface(FontManager.getOswaldRegularFor(getContext()));
    }

    public void setColorStateList(ColorStateList colorStateList) {
        // A null list is ignored, so any earlier list and colour stay in place. Otherwise the
        // title starts in the list's default, unselected colour.
        if (colorStateList != null) {
            textColorStateList = colorStateList;
            titleTextView.setTextColor(colorStateList.getDefaultColor());
        }
    }

    /**
     * For example, 5 shows "5", 150 shows "99+", and 0 or less hides the number. In badge mode,
     * any positive count shows only the badge. A null num throws when it is unboxed.
     */
    public void setNum(Integer num) {
        if (badgeMode) {
            numTextView.setVisibility(View.GONE);
            if (num > 0) {
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            badgeView.setVisibility(View.GONE);
            if (num > 0) {
                numTextView.setVisibility(View.VISIBLE);
                numTextView.setText(num > 99 ? "99+" : String.valueOf(num));
            } else {
                numTextView.setVisibility(View.GONE);
            }
        }
    }

    public void setTabSelected(boolean isSelected) {
        if (textColorStateList != null) {
            if (isSelected) {
                // Uses the colour for the selected state, or 0 (transparent) when the list has no
                // entry for that state.
                titleTextView.setTextColor(textColorStateList.
                        getColorForState(new int[]{android.R.attr.state_selected}, 0));
            } else {
                titleTextView.setTextColor(textColorStateList.getDefaultColor());
            }
        }
        // Fake bold makes the selected title heavier without changing its typeface. The invalidate
        // call asks for a redraw, because changing the paint alone does not request one.
        titleTextView.getPaint().setFakeBoldText(isSelected);
        titleTextView.invalidate();
    }

    public void setText(String text) {
        titleTextView.setText(text);
    }
}
