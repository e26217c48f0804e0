/*
 * Connects MsgImagePresenter to its layout. The constructor looks up the required image view and
 * progress bar and stores them in the presenter, failing if either is absent. unbind nulls both
 * fields. The binding releases its presenter on the first unbind, and any later unbind throws.
 */
package com.valtalix.im.message.chat;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.module.component.im.R;
import com.valtalix.im.message.image.KwaiImageView;

public class MsgImagePresenter_ViewBinding implements Unbinder {

    private MsgImagePresenter target;

    public MsgImagePresenter_ViewBinding(MsgImagePresenter target, View view) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageView'", KwaiImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MsgImagePresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageView = null;
        target.progressBar = null;
    }
}
