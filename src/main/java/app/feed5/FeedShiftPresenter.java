/*
 * Moves a feed card between its normal layout and a shrunk one, driven by a progress value from 0
 * (normal) to 1 (shrunk). applyProgress scales shiftContainer down to as little as half size and
 * lifts it by half the height it loses. It also resizes the video holder views to match and fades
 * out the overlay views: bottom button, music name, labels and barrage tips. show and hide jump to
 * the two ends, and values in between give the steps of a transition. doBindView binds every view
 * these calls touch, so it must run first.
 */
package app.feed5;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.ui.ui.view.CharactersFitMarqueeTextView;
import com.kwai.sun.hisense.R;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import display.ScreenUtils;

public class FeedShiftPresenter extends PresenterV2 {
    public final FeedInfo feedInfo;

    public ViewGroup shiftContainer;
    public View videoHolder;
    public View videoHolderExtra;
    public View feedBottomButton;
    public View singChainsView;
    public CharactersFitMarqueeTextView musicNameView;
    public View selectedWorksEntry;
    public View musicTipsView;
    public View singIcon;
    public View barrageBoxTips;
    public View pauseMiddleIcon;
    public View playMiddleIcon;
    public View activityLabel;
    public ViewGroup recommendReasonContainer;
    @Nullable
    public ProgressBar outerProgress;

    /**
     * 16dp converted to pixels once. applyProgress multiplies it by extraViewHight, so the extra
     * holder ranges from 0 to 16dp tall.
     */
    public int videoHolderExtraHeight = ScreenUtils.dpToPx(16);

    public FeedShiftPresenter(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public void show() {
        // Shrunk end: scale 0.5, overlays at alpha 0, extra holder 16dp tall.
        applyProgress(1, 1);
    }

    public void hide() {
        // Normal end: scale 1, no translation, overlays fully visible and enabled, extra holder 0
        // tall.
        applyProgress(0, 0);
    }


    public final float computeTranslation(float progress) {
        // applyProgress passes the scale here, not the progress. Example: height 2000 and scale
        // 0.5 give -(0.5)/2 * 2000 = -500, half of the 1000 pixels the scaled container loses,
        // which with the default centre pivot keeps its top edge in place. Scale 1 gives 0.
        return -(1.f - progress) / 2.f * shiftContainer.getHeight();
    }

    public final float computeScale(float progress) {
        // Linear, from 1 at progress 0 down to 0.5 at progress 1.
        return 1 - progress / 2f;
    }

    public final View getActiveBottomView() {
        // Besides choosing a view, this hides the other one, so every call also sets the
        // visibility of both.
        if (feedInfo.isChainsIncomplete() && feedInfo.isChainsShowByRelationship()) {
            feedBottomButton.setVisibility(View.GONE);
            return singChainsView;
        } else {
            singChainsView.setVisibility(View.GONE);
            return feedBottomButton;
        }
    }

    /**
     * @param progress       切换进度，决定缩放比例与透明度
     * @param extraViewHight 额外占位区域高度的比例
     */
    public void applyProgress(float progress, float extraViewHight) {
        float scale = this.computeScale(progress);
        shiftContainer.setScaleX(scale);
        shiftContainer.setScaleY(scale);

        // 先清除该布局参数，再按缩放比例设置高度
        ((ConstraintLayout.LayoutParams) videoHolder.getLayoutParams()).dimensionRatio = null;
        // Example: a container 2000 high at scale 0.5 makes the holder 1000 high. getHeight()
        // ignores scaling, so the result tracks the visible size.
        videoHolder.getLayoutParams().height = (int) (shiftContainer.getHeight() * scale);
        videoHolder.requestLayout();
        videoHolderExtra.getLayoutParams().height = (int) (extraViewHight * videoHolderExtraHeight);
        videoHolderExtra.requestLayout();

        float translation = this.computeTranslation(scale);
        shiftContainer.setTranslationY(translation);
        // The two middle icons get the opposite offset, +500 in the example above.
        pauseMiddleIcon.setTranslationY(-translation);
        playMiddleIcon.setTranslationY(-translation);

        float alpha = 1 - progress;
        // At progress 1 the bottom view and tips become invisible. The music views keep their
        // state and are faded to 0 below.
        if (alpha == 0) {
            getActiveBottomView().setVisibility(View.INVISIBLE);
            barrageBoxTips.setVisibility(View.INVISIBLE);
        } else {
            getActiveBottomView().setVisibility(View.VISIBLE);
            barrageBoxTips.setVisibility(feedInfo.hasLuckDanmuShown ? View.VISIBLE : View.INVISIBLE);
            // The tips stay tappable, and the outer progress bar shows, only at full opacity, that
            // is progress 0. Any value in between disables the tips and hides the bar.
            barrageBoxTips.setEnabled(alpha == 1);
            if (outerProgress != null) {
                outerProgress.setVisibility(alpha == 1 ? View.VISIBLE : View.GONE);
            }
            // The marquee runs only when there is a music name. Without one, the three music views
            // are hidden and the marquee is paused.
            if (!TextUtils.isEmpty(feedInfo.getMusicNameWithSinger())) {
                musicTipsView.setVisibility(View.VISIBLE);
                musicNameView.setVisibility(View.VISIBLE);
                singIcon.setVisibility(View.VISIBLE);
                musicNameView.start();
            } else {
                musicTipsView.setVisibility(View.INVISIBLE);
                musicNameView.setVisibility(View.INVISIBLE);
                singIcon.setVisibility(View.INVISIBLE);
                musicNameView.pause();
            }
        }
        // Alpha is applied on every call, after either branch, so the fade follows progress
        // continuously.
        getActiveBottomView().setAlpha(alpha);
        musicNameView.setAlpha(alpha);
        selectedWorksEntry.setAlpha(alpha);
        musicTipsView.setAlpha(alpha);
        recommendReasonContainer.setAlpha(alpha);
        activityLabel.setAlpha(alpha);
        singIcon.setAlpha(alpha);
        barrageBoxTips.setAlpha(alpha);

    }

    public void refreshBottomButtons() {
        // Same choice as getActiveBottomView, but the chosen view is also made visible.
        if (feedInfo.isChainsIncomplete() && feedInfo.isChainsShowByRelationship()) {
            feedBottomButton.setVisibility(View.GONE);
            singChainsView.setVisibility(View.VISIBLE);
            // The hidden view takes the shown view's alpha, so if the choice later flips, the
            // newly shown view starts at the current fade.
            feedBottomButton.setAlpha(singChainsView.getAlpha());
        } else {
            singChainsView.setVisibility(View.GONE);
            feedBottomButton.setVisibility(View.VISIBLE);
            singChainsView.setAlpha(feedBottomButton.getAlpha());
        }
    }

    @Override
    public void doBindView(View view) {
        super.doBindView(view);

        shiftContainer = view.findViewById(R.id.shift_container);
        videoHolder = view.findViewById(R.id.video_holder);
        videoHolderExtra = view.findViewById(R.id.video_holder_extra);
        feedBottomButton = view.findViewById(R.id.feed_bottom_button);
        singChainsView = view.findViewById(R.id.feed_sing_chains_view);
        musicNameView = view.findViewById(R.id.tv_music_name);
        selectedWorksEntry = view.findViewById(R.id.text_selected_works_entry);
        musicTipsView = view.findViewById(R.id.iv_music_tips);
        singIcon = view.findViewById(R.id.iv_sing);
        barrageBoxTips = view.findViewById(R.id.lav_feed_detail_barrage_box_tips);
        pauseMiddleIcon = view.findViewById(R.id.iv_operate_panel_pause_middle);
        playMiddleIcon = view.findViewById(R.id.iv_operate_panel_play_middle);
        activityLabel = view.findViewById(R.id.fl_activity_label);
        recommendReasonContainer = view.findViewById(R.id.fl_recommend_reason);
        // The only view that may be missing; applyProgress null-checks it before use.
        outerProgress = view.findViewById(R.id.pb_feed_outer_progress);
    }

}
