/*
 * A ConstraintLayout that inflates layout_net_state into itself and exposes its error image,
 * message text and retry text through setters. A retry click hides this whole view and then calls
 * the listener the caller supplied.
 */
package com.zalmevik.framework.common.ui.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import app.process2.ResourcesHelper;

public class NetStateView extends ConstraintLayout {
    public ImageView errorImage;
    public TextView errorText;
    public TextView retryText;

    public NetStateView(Context context) {
        this(context, null);
    }

    public NetStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the children, which initViews then finds
        // by id; it must run before initViews.
        inflate(context, R.layout.layout_net_state, this);
        initViews(context);
    }

    public final void initViews(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, NetStateView.class, "1")) {
            return;
        }
        // findViewById returns null when an id is absent, and every setter below would then throw.
        errorImage = findViewById(R.id.iv_net_none);
        errorText = findViewById(R.id.tv_net_none);
        retryText = findViewById(R.id.tv_net_retry);
    }

    public void setErrorImageRes(@DrawableRes int errorImageRes) {
        if (PatchProxy.isSupport(NetStateView.class) && PatchProxy.applyVoidOneRefs(errorImageRes, this, NetStateView.class, "3")) {
            return;
        }
        // A value of 0 or less means no image, so the image view is hidden with GONE and frees its
        // space.
        if (errorImageRes > 0) {
            errorImage.setImageResource(errorImageRes);
            errorImage.setVisibility(VISIBLE);
        } else {
            errorImage.setVisibility(GONE);
        }
    }

    public void setErrorMsg(final String msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, NetStateView.class, "4")) {
            return;
        }
        errorText.setText(msg);
    }

    public void applyDefaultErrorTextColor() {
        if (PatchProxy.applyVoid(null, this, NetStateView.class, "6")) {
            return;
        }
        errorText.setTextColor(ResourcesHelper.getColor(R.color.white_60));

    }

    public void setErrorMsgTextColor(int color) {
        if (PatchProxy.isSupport(NetStateView.class) && PatchProxy.applyVoidOneRefs(color, this, NetStateView.class, "5")) {
            return;
        }
        errorText.setTextColor(color);
    }

    public void setRetryListener(final OnClickListener l) {
        if (PatchProxy.applyVoidOneRefs(l, this, NetStateView.class, "2")) {
            return;
        }
        // Wrapping the listener means a null listener still installs a click handler, one that
        // ignores taps.
        retryText.setOnClickListener(v -> performRetryClick(l, v));
    }

    private void performRetryClick(final OnClickListener l, final View v) {
        if (l != null) {
            // INVISIBLE keeps the view's layout space. Hiding it before the callback lets the
            // listener show the view again if it needs to.
            setVisibility(INVISIBLE);
            l.onClick(v);
        }
    }
}
