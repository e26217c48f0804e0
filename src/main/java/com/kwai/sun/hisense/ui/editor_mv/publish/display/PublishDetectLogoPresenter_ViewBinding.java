/*
 * Finds the logo tip container, its text and its close icon in the root view and stores them on
 * the presenter, and unbind sets all three back to null. All three lookups are required, so a
 * layout without any of these ids fails at bind time.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.sun.hisense.R;

public final class PublishDetectLogoPresenter_ViewBinding implements Unbinder {
    public PublishDetectLogoPresenter target;

    @UiThread
    public PublishDetectLogoPresenter_ViewBinding(PublishDetectLogoPresenter target, View source) {
        this.target = target;

        // Bound as a plain View with no type check, so the container can be any kind of view in
        // the layout.
        target.logoTipContainer = Utils.findRequiredView(source, R.id.fl_logo_tips, "field 'logoTipContainer'");
        target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
        // Must be an ImageView; any other view type under this id throws at bind time.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_logo_close

                , "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        PublishDetectLogoPresenter target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logoTipContainer = null;
        target.tvLogo = null;
        target.ivClose = null;
    }
}
