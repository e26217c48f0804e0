/*
 * A chat category tab that inflates a layout with a title, a count text and a badge, then drives
 * them through setters. setColorStateList stores a colour list that setTabSelected later reads to
 * switch the title between its selected and default colours. Selection also toggles fake-bold text
 * whether or not a list was stored. setNum shows either a capped number or a bare badge, chosen by
 * badgeMode. Each method first offers the call to PatchProxy and returns early when it reports the
 * call handled.
 */
package com.zalmevik.component.component.gift.ui.view;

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
    public TextView titleView;
    public TextView numView;
    public View badgeView;

    public int tabIndex;
    public ColorStateList textColorStateList;
    /**
     * Has no setter and is only read by setNum, so it must be assigned before setNum for the badge
     * or count choice to apply.
     */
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
        if (PatchProxy.applyVoidOneRefs(context, this, ImChatCategoryView.class, "1")) return;
        // Attaching the layout to this view must come before the findViewById calls below, which
        // would otherwise find nothing.
        LayoutInflater.from(context).inflate(R.layout.layout_im_chat_title, this);

        titleView = findViewById(R.id.tv_text);
        numView = findViewById(R.id.tv_num);
        badgeView = findViewById(R.id.tv_badge);
        numView.setTypeface(FontManager.getOswaldMediumFor(getContext()));
    }

    public void setColorStateList(ColorStateList colorStateList)
    {
        if (PatchProxy.applyVoidOneRefs(colorStateList, this, ImChatCategoryView.class, "3")) return;
        if (colorStateList != null) {
            this.textColorStateList = colorStateList;
            // The default colour is applied at once, so the title shows its unselected colour
            // until setTabSelected(true). A null list is ignored and any earlier list is kept.
            titleView.setTextColor(colorStateList.getDefaultColor());
        }
    }

    /**
     * num must not be null, since comparing it with 0 unboxes it.
     */
    public void setNum(Integer num)
    {
        if (PatchProxy.applyVoidOneRefs(num, this, ImChatCategoryView.class, "5")) return;
        if (badgeMode) {
            numView.setVisibility(GONE);
            if (num > 0) {
                // show badge
                badgeView.setVisibility(VISIBLE);
            }else {
                badgeView.setVisibility(GONE);
            }
        }else {
            badgeView.setVisibility(GONE);
            if (num > 0) {
                numView.setVisibility(VISIBLE);
                // For example 5 shows "5", 99 shows "99", and 100 or more shows "99+".
                numView.setText(num > 99 ? "99+" : String.valueOf(num));
            }else {
                numView.setVisibility(GONE);
            }
        }
    }

    public void setTabSelected(boolean selected)
    {
        if (PatchProxy.isSupport(ImChatCategoryView.class) && PatchProxy.applyVoidOneRefs(selected, this, ImChatCategoryView.class, "4")) {
            return;
        }
        if (null != textColorStateList) {
            if (selected) {
                // select
                titleView.setTextColor(textColorStateList.getColorForState(new int[]{android.R.attr.state_selected}, 0));
            } else {
                titleView.setTextColor(textColorStateList.getDefaultColor());
            }
        }
        // Changing the paint does not redraw the text by itself, hence the invalidate that
        // follows.
        titleView.getPaint().setFakeBoldText(selected);
        titleView.invalidate();
    }

    public void setText(String text) {
        if (PatchProxy.applyVoidOneRefs(text, this, ImChatCategoryView.class, "2")) return;
        titleView.setText(text);
    }

}
