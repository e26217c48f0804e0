/*
 * Moves the detail view between collapsed and expanded by scaling and shifting a container,
 * resizing the video holder and fading the record button and music labels. collapse and expand
 * call applyProgress with 0 or 1, and the bound views must be set before any of these run.
 */
package com.kwai.sun.hisense.ui.detail.presenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.view.CharactersFitMarqueeTextView;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

public class DetailExpandPresenter extends PresenterV2 {
    @BindView(R.id.shift_container)
    ViewGroup mShiftContainer;

    @BindView(R.id.video_holder)
    View mVideoHolder;

    @BindView(R.id.video_holder_extra)
    View mVideoHolderExtra;

    @BindView(R.id.feed_bottom_button)
    View mRecordButton;

    @BindView(com.kwai.hisense.R.id.tv_music_name)
    CharactersFitMarqueeTextView tvMusicName;
    @BindView(R.id.iv_music_tips)
    View ivMusicTips;
    int extraHeight = ScreenUtils.dpToPx(16);

    private FeedInfo feedInfo;

    public DetailExpandPresenter(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public void collapse() {
        applyProgress(0, 0);
    }

    public void expand() {
        applyProgress(1, 1);
    }

    public void applyProgress(float currentProgress, float lastProgress) {
        // Scale goes from 1 at progress 0 down to 0.5 at progress 1.
        float scale = getScale(currentProgress);
        mShiftContainer.setScaleX(scale);
        mShiftContainer.setScaleY(scale);

        ((ConstraintLayout.LayoutParams) mVideoHolder.getLayoutParams()).dimensionRatio = null;// 清除 dimensionRatio，改用下面设置的高度
        // Holder height follows the container's scaled height; e.g. a 1000px container at progress
        // 1 gives 500px.
        mVideoHolder.getLayoutParams().height = (int) (mShiftContainer.getHeight() * scale);
        mVideoHolder.requestLayout();

        // The extra strip grows with lastProgress, from 0 up to 16dp.
        mVideoHolderExtra.getLayoutParams().height = (int) (lastProgress * extraHeight);
        mVideoHolderExtra.requestLayout();

        // Moves the container up by half the height it loses; at scale 0.5 and height 1000 that is
        // -250.
        float translate = getTranslationY(scale);
        mShiftContainer.setTranslationY(translate);

        float alpha = 1 - currentProgress;
        // Hidden only at full progress; at any other value the button shows and, if the feed has a
        // music name, the tip and title are shown and the marquee started.
        if (alpha == 0) {
            mRecordButton.setVisibility(View.INVISIBLE);
        } else {
            mRecordButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(feedInfo.getMusicName())) {
                ivMusicTips.setVisibility(View.VISIBLE);
                tvMusicName.setVisibility(View.VISIBLE);
                tvMusicName.startMarquee();
            }
        }
        // All three views fade together, fully opaque at progress 0.
        mRecordButton.setAlpha(alpha);
        tvMusicName.setAlpha(alpha);
        ivMusicTips.setAlpha(alpha);
    }

    private float getTranslationY(float scale) {
        return -(1 - scale) / 2 * mShiftContainer.getHeight();
    }

    private float getScale(float currentProgress) {
        return 1 - currentProgress / 2;
    }
}
