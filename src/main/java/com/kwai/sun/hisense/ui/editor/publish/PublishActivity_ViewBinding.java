/*
 * Binds PublishActivity's fields to views in its layout. It also wires the cover, draft and
 * publish views to debounced click listeners that call the activity's editCover, saveDraft and
 * publish. Each lookup is required, so a missing view or a wrong type throws during binding rather
 * than leaving a null field. unbind reverses all of this once: it clears the target's fields and
 * the three listeners, and a second call throws.
 */
package com.kwai.sun.hisense.ui.editor.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.util.widget.NormalActionBar;

public class PublishActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private PublishActivity target;

    /**
     * Clickable views are kept so unbind can remove their listeners after the target's fields are
     * nulled.
     */
    private View coverView;
    private View draftView;
    private View publishView;

    public PublishActivity_ViewBinding(PublishActivity target) {
        // Binding to a whole activity searches from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PublishActivity_ViewBinding(final PublishActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, for the error thrown when the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'mIvCover' and method 'editCover'");
        target.mIvCover = Utils.castView(view, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        coverView = view;
        // The listener gets both this binding and the target, and forwards taps to editCover.
        view.setOnClickListener(new EditCoverClickListener(this, target));

        target.flCoverContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flCoverContent'", FrameLayout.class);

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_draft, "field 'mTvDraft' and method 'saveDraft'");
        target.mTvDraft = Utils.castView(view, R.id.tv_draft, "field 'mTvDraft'", TextView.class);
        draftView = view;
        view.setOnClickListener(new SaveDraftClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'publish'");
        target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
        publishView = view;
        view.setOnClickListener(new PublishClickListener(this, target));

        target.mPbExport = Utils.findRequiredViewAsType(source, R.id.pb_export, "field 'mPbExport'", ProgressBar.class);
        target.mTvExportProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvExportProgress'", TextView.class);
        target.mCbPersonal = Utils.findRequiredViewAsType(source, R.id.cb_personal, "field 'mCbPersonal'", CheckBox.class);
        target.mTvExportTip = Utils.findRequiredViewAsType(source, R.id.tv_export_tip, "field 'mTvExportTip'", TextView.class);
        target.mTitleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'mTitleRoot'", NormalActionBar.class);
    }

    @Override
    public void unbind() {
        PublishActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated unbind fails the null check above.
        this.target = null;

        target.mIvCover = null;
        target.flCoverContent = null;

        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mEtTitle = null;
        target.mEtDesc = null;
        target.mTvDraft = null;
        target.mTvPublish = null;
        target.mPbExport = null;
        target.mTvExportProgress = null;
        target.mCbPersonal = null;
        target.mTvExportTip = null;
        target.mTitleRoot = null;

        // Listeners are removed so the views no longer reach the activity through them.
        coverView.setOnClickListener(null);
        coverView = null;
        draftView.setOnClickListener(null);
        draftView = null;
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
