/*
 * Binds the icon_close view to VideoPlayFragment.close() through a debouncing click listener, and
 * unbind() drops both the listener and the references.
 */
package com.kwai.sun.hisense.ui.detail.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class VideoPlayFragment_ViewBinding implements Unbinder {
    private VideoPlayFragment target;

    private View iconCloseView;

    public VideoPlayFragment_ViewBinding(final VideoPlayFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no icon_close view; the message names the close method.
        view = Utils.findRequiredView(source, R.id.icon_close, "method 'close'");
        iconCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops its captured reference to the fragment.
        iconCloseView.setOnClickListener(null);
        iconCloseView = null;
    }
}
