/*
 * Binds the eight views a KtvTopDotTickerPresenter needs: four ImageView dots, a LinearLayout at
 * ktv_record_countdown_top_dot, a status dot, and status and pause-tip texts. The constructor
 * resolves them in that order and stops at the first missing or mistyped one; unbind then nulls
 * all eight and rejects a second call.
 */
package com.kwai.sun.hisense.ui.record.ktv.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public class KtvTopDotTickerPresenter_ViewBinding implements Unbinder {
    public KtvTopDotTickerPresenter target;

    @UiThread
    public KtvTopDotTickerPresenter_ViewBinding(KtvTopDotTickerPresenter target, View source) {
        this.target = target;

        // The four dot ids differ only in their suffix 1 to 4 and map to mIndicator1 through
        // mIndicator4 in the same order.
        target.mIndicator1 = Utils.findRequiredViewAsType(source, R.id.ktv_record_countdown_top_dot_1, "field 'mIndicator1'", ImageView.class);
        target.mIndicator2 = Utils.findRequiredViewAsType(source, R.id.ktv_record_countdown_top_dot_2, "field 'mIndicator2'", ImageView.class);
        target.mIndicator3 = Utils.findRequiredViewAsType(source, R.id.ktv_record_countdown_top_dot_3, "field 'mIndicator3'", ImageView.class);
        target.mIndicator4 = Utils.findRequiredViewAsType(source, R.id.ktv_record_countdown_top_dot_4, "field 'mIndicator4'", ImageView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.ktv_record_countdown_top_dot, "field 'mIndicator'", LinearLayout.class);
        // Only mDotStatus is bound as a plain View, so any view type passes here.
        target.mDotStatus = Utils.findRequiredView(source, R.id.dot_status, "field 'mDotStatus'");
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvPauseTip = Utils.findRequiredViewAsType(source, R.id.tv_pause_tip, "field 'mTvPauseTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KtvTopDotTickerPresenter target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a repeated unbind throws at the check above.
        this.target = null;

        target.mIndicator1 = null;
        target.mIndicator2 = null;
        target.mIndicator3 = null;
        target.mIndicator4 = null;
        target.mIndicator = null;
        target.mDotStatus = null;
        target.mTvStatus = null;
        target.mTvPauseTip = null;
    }
}
