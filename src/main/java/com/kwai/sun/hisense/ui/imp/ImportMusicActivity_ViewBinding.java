/*
 * Butter Knife binder for ImportMusicActivity. The constructor looks up the required views in
 * source, assigns them to the activity's fields and wires add_iv, backBtn and tvBack to listeners
 * that route to click. unbind undoes this by clearing the fields and detaching the listeners;
 * because target is already null after the first call, a second call throws.
 */
package com.kwai.sun.hisense.ui.imp;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ImportMusicActivity_ViewBinding implements Unbinder {
    private ImportMusicActivity target;

    /**
     * Clickable views are kept so unbind can detach their listeners.
     */
    private View addView;
    private View backView;
    private View tvBackView;

    public ImportMusicActivity_ViewBinding(final ImportMusicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or has the wrong
        // view type, so a layout without these views fails at bind time.
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", MyScrollViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.add_iv, "field 'mAddIv' and method 'click'");
        target.mAddIv = Utils.castView(view, R.id.add_iv, "field 'mAddIv'", ImageView.class);
        addView = view;
        view.setOnClickListener(new ImportMusicFirstClickListener(this, target));
        target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mArrowIv'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.backBtn, "method 'click'");
        backView = view;
        view.setOnClickListener(new ImportMusicSecondClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.tvBack, "method 'click'");
        tvBackView = view;
        view.setOnClickListener(new ImportMusicThirdClickListener(this, target));
    }

    @Override
    public void unbind() {
        ImportMusicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so a repeated unbind hits the already-cleared
        // check.
        this.target = null;

        target.mViewpager = null;
        target.mMagicIndicator = null;
        target.mAddIv = null;
        target.mArrowIv = null;

        addView.setOnClickListener(null);
        addView = null;
        backView.setOnClickListener(null);
        backView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
