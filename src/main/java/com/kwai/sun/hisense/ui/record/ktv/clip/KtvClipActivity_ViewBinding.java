/*
 * Connects KtvClipActivity's annotated fields and click handlers to their views, and undoes the
 * connection in unbind. The constructor looks up the lyric view, the title and the two buttons
 * under a root view. It keeps the buttons so that unbind can clear their listeners, and unbind may
 * run only once.
 */
package com.kwai.sun.hisense.ui.record.ktv.clip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.zalmevik.component.ui.record.ktv.clip.LyricClipView;

public class KtvClipActivity_ViewBinding implements Unbinder {
    private KtvClipActivity target;

    private View abortView;
    private View doneView;

    public KtvClipActivity_ViewBinding(KtvClipActivity target) {
        // Without an explicit root, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public KtvClipActivity_ViewBinding(final KtvClipActivity target, View source) {
        this.target = target;

        // The required lookups fail when the layout lacks the id, so the layout must contain all
        // four views.
        target.mLyricClipView = Utils.findRequiredViewAsType(source, R.id.ktv_lyric_clip_view, "field 'mLyricClipView'", LyricClipView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.ktv_clip_title, "field 'mTitle'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ktv_clip_abort, "method 'abort'");
        abortView = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks before calling the
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.abort();
            }
            
        });

        view = Utils.findRequiredView(source, R.id.ktv_clip_done, "method 'done'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.done();
            }
            
        });
    }

    @Override
    public void unbind() {
        KtvClipActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mLyricClipView = null;
        target.mTitle = null;
        
        // Removing the listeners drops the anonymous classes' references to the activity.
        abortView.setOnClickListener(null);
        abortView = null;
        
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
