/*
 * Binds a KtvProgressMonitorPresenter to the RecordShootView and the progress text in the given
 * tree, and clears both on unbind so the presenter stops referencing them.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.record.view.RecordShootView;

public class KtvProgressMonitorPresenter_ViewBinding implements Unbinder {
    public KtvProgressMonitorPresenter target;

    @UiThread
    public KtvProgressMonitorPresenter_ViewBinding(KtvProgressMonitorPresenter target, View source) {
        this.target = target;

        // Lookups run in field order; if tv_progress is missing, mRecordShootV is already set when
        // the exception is thrown.
        target.mRecordShootV = Utils.findRequiredViewAsType(source, R.id.record_shoot_v, "field 'mRecordShootV'", RecordShootView.class);
        target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KtvProgressMonitorPresenter target = this.target;
        // Throws on a second unbind.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecordShootV = null;
        target.mTvProgress = null;
    }
}
