/*
 * Builds a small category tab from one layout: a title, a count badge and a dot, all inflated into
 * this RelativeLayout. All three constructors chain into the three-argument one, which calls
 * initView, so the child fields are looked up whichever constructor is used. Each setter first
 * passes its argument to PatchProxy and returns early if that call reports it handled; otherwise
 * it changes one child view.
 */
package com.zalmevik.features.search.search.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.font2.FontManager;

public class CampusSearchCategoryView extends RelativeLayout {
    public TextView titleView;
    public TextView numView;
    public View newDotView;
    public int counter;

    public CampusSearchCategoryView(Context context){
        this(context,null);
    }

    public CampusSearchCategoryView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CampusSearchCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initView(context);
    }
    /**
     * Inflates with this view as the attached root, so the layout must contain tv_text, tv_num and
     * v_new_dot. If any is missing, its field stays null and later setters throw. The count gets
     * the Oswald regular typeface from FontManager.
     */
    public final void initView(Context context){
        if (PatchProxy.applyVoidOneRefs(context,this,CampusSearchCategoryView.class,"1"))
            return;
        LayoutInflater.from(context).inflate(R.layout.layout_user_work_title, this);
        titleView = findViewById(R.id.tv_text);
        numView = findViewById(R.id.tv_num);
        newDotView = findViewById(R.id.v_new_dot);
        numView.setTypeface(FontManager.getOswaldRegularFor(getContext()));
    }

    public String getText() {
        // A result other than the PatchProxyResult.class marker replaces the title text read
        // below.
        Object result = PatchProxy.apply(null,this,CampusSearchCategoryView.class,"3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return titleView.getText().toString();
    }

    /**
     * Shows the count capped for display: 5 shows "5" and 150 shows "99+". Zero or any negative
     * value hides the badge with GONE, so it takes no space.
     */
    public void setNum(int num) {
        if (PatchProxy.isSupport(CampusSearchCategoryView.class)
            && PatchProxy.applyVoidOneRefs(num,this,CampusSearchCategoryView.class,"8"))
            return;
        if (num > 0) {
            numView.setVisibility(VISIBLE);
            numView.setText(num > 99 ? "99+" : String.valueOf(num));
        } else {
            numView.setVisibility(GONE);
        }
    }

    /**
     * Unlike setNum, this takes a long and applies no cap, so 150 shows "150". Zero or less still
     * hides the badge.
     */
    public void setNumRaw(long num) {
        if (PatchProxy.isSupport(CampusSearchCategoryView.class)
            && PatchProxy.applyVoidOneRefs(num,this,CampusSearchCategoryView.class,"9"))
            return;
        if (num > 0) {
            numView.setVisibility(VISIBLE);
            numView.setText(String.valueOf(num));
        } else {
            numView.setVisibility(GONE);
        }
    }

    /**
     * Always makes the badge visible, even for an empty string, because the text is set as given
     * with no check.
     */
    public void setNumStr(String raw) {
        if (PatchProxy.applyVoidOneRefs(raw,this,CampusSearchCategoryView.class,"10"))
            return;
        numView.setVisibility(VISIBLE);
        numView.setText(raw);
    }

    public void setShowNewDot(boolean showNewDot) {
        if (PatchProxy.isSupport(CampusSearchCategoryView.class)
            && PatchProxy.applyVoidOneRefs(showNewDot,this,CampusSearchCategoryView.class,"7"))
            return;
        newDotView.setVisibility(showNewDot ? VISIBLE : GONE);
    }

    public void setTabSelected(boolean select) {
        if (PatchProxy.isSupport(CampusSearchCategoryView.class)
            && PatchProxy.applyVoidOneRefs(select,this,CampusSearchCategoryView.class,"6"))
            return;
        // Fake bold thickens the stroke of the current typeface instead of switching fonts.
        // Changing the paint does not request a redraw by itself, which is why invalidate follows.
        titleView.getPaint().setFakeBoldText(select);
        titleView.invalidate();
    }

    public void setText(String text) {
        if (PatchProxy.applyVoidOneRefs(text,this,CampusSearchCategoryView.class,"2"))
            return;
        titleView.setText(text);
    }

    public void setTextColor(int color) {
        if (PatchProxy.isSupport(CampusSearchCategoryView.class)
            && PatchProxy.applyVoidOneRefs(color,this,CampusSearchCategoryView.class,"5"))
            return;
        titleView.setTextColor(color);
    }

    public void setTextSize(int size){
        if (PatchProxy.isSupport(CampusSearchCategoryView.class)
            && PatchProxy.applyVoidOneRefs(size,this,CampusSearchCategoryView.class,"4"))
            return;
        titleView.setTextSize(size);
    }

}
