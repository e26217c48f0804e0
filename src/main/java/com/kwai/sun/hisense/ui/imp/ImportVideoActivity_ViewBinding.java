/*
 * Connects the video import screen's views and clicks: the constructor fills four view fields on
 * the activity and attaches debounced listeners to the confirm and close views. unbind clears
 * those fields, detaches both listeners and drops the activity, and throws if called a second
 * time.
 */
package com.kwai.sun.hisense.ui.imp;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;

public class ImportVideoActivity_ViewBinding
        implements Unbinder {

    /**
     * Null after unbind; used to reject a repeated unbind.
     */
    private ImportVideoActivity target;

    private View viewClose;

    private View viewConfirm;

    public ImportVideoActivity_ViewBinding(final ImportVideoActivity target,
            View source) {
        this.target = target;

        View view;
        target.titleLeftTv = Utils.findRequiredViewAsType(source, R.id.title_left_tv,
                "field 'titleLeftTv'", TextView.class);
        target.videoRv = Utils.findRequiredViewAsType(source, R.id.video_rv, "field 'videoRv'",
                RecyclerView.class);
        // confirm_iv is looked up once and serves both as the confirmIv field, after casting to
        // ImageView, and as the click target, so the description names both uses.
        view = Utils.findRequiredView(source, R.id.confirm_iv, "field 'confirmIv' and method "
                +
                "'clickConfirm'");
        target.confirmIv = Utils.castView(view, R.id.confirm_iv, "field 'confirmIv'",
                ImageView.class);
        viewConfirm = view;
        view.setOnClickListener(new ConfirmClickListener(this, target));
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field " +
                "'emptyView'", GlobalEmptyView.class);
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'clickClose'");
        viewClose = view;
        view.setOnClickListener(new VideoCloseClickListener(this, target));
    }

    @Override
    public void unbind() {
        ImportVideoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleLeftTv = null;
        target.videoRv = null;
        target.confirmIv = null;
        target.emptyView = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
