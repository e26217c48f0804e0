/*
 * A single-line text view for picture tags. It shows white text, centred vertically and cut with
 * an ellipsis at the end, with 10 dp side padding, 3 dp top padding and 4 dp bottom padding. It
 * also stores the tag's direction for the TagViewItem interface.
 */
package com.kwai.sun.hisense.ui.view.pictureTag.tagview.views;

import uiutil.DensityUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.pictureTag.tagview.utils.DipConvertUtils$DIRECTION;

import app.tagview.TagViewItem;

public class TagTextView
        extends TextView
        implements TagViewItem {
    public DipConvertUtils$DIRECTION direction = null;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // -1 is 0xFFFFFFFF, opaque white.
        setTextColor(-1);

        // Unit 0 is pixels. getDimension already returns px, so the value is applied unscaled.
        setTextSize(0, context.getResources().getDimension(R.dimen.fontsize_14px));

        // 16 is Gravity.CENTER_VERTICAL.
        setGravity(16);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);

        int padding = DensityUtils.dpToPx(getContext(), 10.0F);

        setPadding(padding, DensityUtils.dpToPx(getContext(), 3.0F), padding,
                DensityUtils.dpToPx(getContext(), 4.0F));
    }


    public void reset() {
    }

    @Override
    public DipConvertUtils$DIRECTION getDirection() {
        // Both branches yield the field itself, so this returns whatever setDirection last stored,
        // which is null by default.
        return this.direction == null ? null : this.direction;
    }


    @Override
    public void setDirection(DipConvertUtils$DIRECTION direction) {
        this.direction = direction;
    }
}
