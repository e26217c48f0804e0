/*
 * Binds the views of an EditorSDK2Activity to its fields through butterknife's Unbinder contract.
 * The constructor looks up each view by id under a root view, and unbind nulls them again. The
 * binding must be created after the views exist, and unbind may run only once.
 */
package com.kwai.sun.hisense.ui.editor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.pictureTag.views.TagImageView;
import com.kwai.sun.hisense.ui.view.videoRangeSlider.VideoRangeSlider;
import com.kwai.sun.hisense.ui.view.viewpager.MyScrollViewPager;
import com.kwai.sun.hisense.util.widget.NormalActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EditorSDK2Activity_ViewBinding implements Unbinder {
    private EditorSDK2Activity target;

    public EditorSDK2Activity_ViewBinding(EditorSDK2Activity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EditorSDK2Activity_ViewBinding(EditorSDK2Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is of another type. The
        // description string names the field in that error.
        target.mEditContainer = Utils.findRequiredViewAsType(source, R.id.edit_container, "field 'mEditContainer'", LinearLayout.class);
        target.mVideoRangeSlider = Utils.findRequiredViewAsType(source, R.id.video_range_slider, "field 'mVideoRangeSlider'", VideoRangeSlider.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", MyScrollViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        // The crop container is bound as a plain View, with no type check.
        target.mCropContainer = Utils.findRequiredView(source, R.id.container_crop, "field 'mCropContainer'");
        target.mLyricsContainer = Utils.findRequiredViewAsType(source, R.id.lyricsContainer, "field 'mLyricsContainer'", TagImageView.class);
        target.mLyricContainer = Utils.findRequiredViewAsType(source, R.id.container_lyric, "field 'mLyricContainer'", FrameLayout.class);
        target.mTitleRoot = Utils.findRequiredViewAsType(source, R.id.title_root, "field 'mTitleRoot'", NormalActionBar.class);
        target.mGuideContainer = Utils.findRequiredViewAsType(source, R.id.guide_container, "field 'mGuideContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EditorSDK2Activity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so the binding no longer holds on to the
        // activity.
        this.target = null;

        target.mEditContainer = null;
        target.mVideoRangeSlider = null;
        target.mViewpager = null;
        target.mMagicIndicator = null;
        target.mCropContainer = null;
        target.mLyricsContainer = null;
        target.mLyricContainer = null;
        target.mTitleRoot = null;
        target.mGuideContainer = null;
    }
}
