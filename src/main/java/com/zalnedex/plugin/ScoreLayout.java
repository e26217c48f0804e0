/*
 * Draws a horizontal row of five rating stars. initViews inflates the row and collects the star
 * ImageViews in order. setConfig stores the full, half and empty drawables, optionally resizes and
 * spaces the stars, and then calls setupStarScore to pick each star's image from the score.
 * setupStarScore uses whatever drawables setConfig stored, which are null until setConfig runs.
 * The entry methods first offer the call to PatchProxy, and when it handles the call, the method
 * body is skipped.
 */
package com.zalnedex.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreLayout extends LinearLayout {

    public static class ScoreLayoutConfig{
        public Drawable full_drawable;
        public Drawable half_drawable;
        public Drawable empty_drawable;
        public int starSize;
        /**
         * The constructor always overwrites this default; in setConfig, a margin or size of zero
         * or less leaves the inflated layout unchanged.
         */
        public int starMargin = -1;
        public float score;

        public ScoreLayoutConfig(Drawable full_drawable, Drawable half_drawable, Drawable empty_drawable, int starSize, int starMargin, float score) {
            this.full_drawable = full_drawable;
            this.half_drawable = half_drawable;
            this.empty_drawable = empty_drawable;
            this.starSize = starSize;
            this.starMargin = starMargin;
            this.score = score;
        }
    }
    public Drawable empty_drawable;
    public Drawable half_drawable;
    public Drawable full_drawable;

    public List<ImageView> starViews = new ArrayList<>();

    public ScoreLayout(Context context) {
        super(context);
        initViews(context);
    }

    public ScoreLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ScoreLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, ScoreLayout.class, "1")) {
            return;
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
            LayoutInflater.from(context).inflate(R.layout.score_layout, this);
        // Clearing first keeps the list at five entries if initViews runs again on the same view.
        starViews.clear();
        // The order added here sets each star's index, which setupStarScore compares with the
        // score.
        starViews.add(findViewById(R.id.thanos_ad_play_end_score_1));
        starViews.add(findViewById(R.id.thanos_ad_play_end_score_2));
        starViews.add(findViewById(R.id.thanos_ad_play_end_score_3));
        starViews.add(findViewById(R.id.thanos_ad_play_end_score_4));
        starViews.add(findViewById(R.id.thanos_ad_play_end_score_5));
    }

    public void setConfig(ScoreLayoutConfig config){
        if (PatchProxy.applyVoidOneRefs(config, this, ScoreLayout.class, "3")) {
            return;
        }
        empty_drawable = config.empty_drawable;
        half_drawable = config.half_drawable;
        full_drawable = config.full_drawable;

        // When neither value is positive, the layout params are left alone and only the drawables
        // and score are applied.
        if(config.starMargin > 0 || config.starSize > 0){
            for (int j = 0; j < starViews.size(); j++) {
                ViewGroup.LayoutParams layoutParams = starViews.get(j).getLayoutParams();
                // The first star gets no left margin, so the spacing appears only between stars.
                if(j > 0){
                    if(config.starMargin > 0){
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = config.starMargin;
                        }
                        starViews.get(j).setImageDrawable(empty_drawable);
                    }
                }
                // The params are changed in place, so each star becomes a square of starSize by
                // starSize.
                if(config.starSize > 0){
                    layoutParams.height = config.starSize;
                    layoutParams.width = config.starSize;
                }
            }
        }
        setupStarScore(config.score);
    }

    public void setupStarScore(double score) {
        // Unlike the other entry points, this one checks PatchProxy.isSupport before offering the
        // call to the patch.
        if (PatchProxy.isSupport(ScoreLayout.class) && PatchProxy.applyVoidOneRefs(score, this, ScoreLayout.class, "2")) {
            return;
        }

        // A score of zero or less hides the whole row instead of showing five empty stars.
        if (score <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Example: 3.5 gives three full stars, a half star at index 3 and an empty star at
            // index 4; 3.0 gives three full and two empty stars; any score of 5 or more fills all
            // five.
            int fullScoreCnt = (int) score;
            // Any fraction counts as a half star, so 3.1 and 3.9 both show a half star.
            boolean isHalfScore = score - fullScoreCnt > 0;
            for (int j = 0; j < starViews.size(); j++) {
                if (j <= fullScoreCnt - 1) {
                    starViews.get(j).setImageDrawable(full_drawable);
                } else if (j == fullScoreCnt && isHalfScore) {
                    starViews.get(j).setImageDrawable(half_drawable);
                } else {
                    starViews.get(j).setImageDrawable(empty_drawable);
                }
            }
        }
    }
}
