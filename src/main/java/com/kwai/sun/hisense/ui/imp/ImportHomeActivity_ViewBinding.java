/*
 * Connects ImportHomeActivity's fields and click handlers to views in the given root. The
 * constructor looks up each required view, stores views into the activity's fields, and attaches
 * listeners. add_iv, back_btn and back_tv go to click(View), ll_import_video goes to
 * clickImportVideo, and ll_start_record goes to clickStartRecord. The clickable views are kept
 * here so unbind can detach their listeners and drop every reference. unbind works once; a second
 * call throws.
 */
package com.kwai.sun.hisense.ui.imp;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ImportHomeActivity_ViewBinding implements Unbinder {
    private View addIvView;
    /**
     * The bound activity. It is set to null by unbind, which is what makes a second unbind fail.
     */
    private ImportHomeActivity target;

    private View backBtnView;

    private View backTvView;

    private View importVideoView;

    private View startRecordView;

    public ImportHomeActivity_ViewBinding(ImportHomeActivity importHomeActivity, View view) {
        this.target = importHomeActivity;
        importHomeActivity.mAppBarLayout = (AppBarLayout) Utils.findRequiredViewAsType(view, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        importHomeActivity.mViewpager = (MyScrollViewPager) Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewpager'", MyScrollViewPager.class);
        importHomeActivity.mMagicIndicator = (MagicIndicator) Utils.findRequiredViewAsType(view, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        // One lookup serves as both the mAddIv field and a click target. castView checks that it
        // really is an ImageView.
        View findRequiredView = Utils.findRequiredView(view, R.id.add_iv, "field 'mAddIv' and method 'click'");
        importHomeActivity.mAddIv = (ImageView) Utils.castView(findRequiredView, R.id.add_iv, "field 'mAddIv'", ImageView.class);
        this.addIvView = findRequiredView;
        // Each anonymous listener holds the activity, so unbind must remove it to release that
        // reference.
        this.addIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                importHomeActivity.click(view);
            }
        });
        importHomeActivity.mArrowIv = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_arrow, "field 'mArrowIv'", ImageView.class);
        // back_btn comes from the com.kwai.hisense R class and is only a click target. No activity
        // field holds it.
        View findRequiredView2 = Utils.findRequiredView(view, com.kwai.hisense.R.id.back_btn, "method 'click'");
        this.backBtnView = findRequiredView2;

        this.backBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                importHomeActivity.click(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.back_tv, "method 'click'");
        this.backTvView = findRequiredView3;
        this.backTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                importHomeActivity.click(view);
            }
        });
        // The click target is the ll_import_video container, not the tv_import_video text made
        // bold in setupTabs.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ll_import_video, "method 'clickImportVideo'");
        this.importVideoView = findRequiredView4;
        this.importVideoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                importHomeActivity.clickImportVideo();
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.ll_start_record, "method 'clickStartRecord'");
        this.startRecordView = findRequiredView5;
        this.startRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                importHomeActivity.clickStartRecord();
            }
        });
    }

    @Override
    public void unbind() {
        ImportHomeActivity importHomeActivity = this.target;
        // A null target means unbind already ran.
        if (importHomeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        importHomeActivity.mAppBarLayout = null;
        importHomeActivity.mViewpager = null;
        importHomeActivity.mMagicIndicator = null;
        importHomeActivity.mAddIv = null;
        importHomeActivity.mArrowIv = null;
        // Listeners are removed before the view references are dropped, so the views no longer
        // point back to the activity.
        this.addIvView.setOnClickListener(null);
        this.addIvView = null;
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
        this.backTvView.setOnClickListener(null);
        this.backTvView = null;
        this.importVideoView.setOnClickListener(null);
        this.importVideoView = null;
        this.startRecordView.setOnClickListener(null);
        this.startRecordView = null;
    }
}
