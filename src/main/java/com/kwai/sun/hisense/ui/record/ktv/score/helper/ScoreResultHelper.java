/*
 * Maps a singing score to a result level, then maps levels to drawables, grade letters and colors
 * for the score result display. getScoreResultLevel is the shared step. Methods taking a raw score
 * convert it to a level from 1 (best) to 6 themselves. Methods taking scoreLevel expect the caller
 * to have already computed that level. Four methods first offer the call to PatchProxy and return
 * its result whenever it differs from the PatchProxyResult.class sentinel.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.helper;

import android.graphics.Color;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import org.jetbrains.annotations.NotNull;

public final class ScoreResultHelper {

    @NotNull
    public static final ScoreResultHelper INSTANCE = new ScoreResultHelper();

    /**
     * Takes a raw score, not a level: 87 gives level 2 and the SS image, and any score outside 60
     * to 100 lands in the default C image.
     */
    public final int getScoreResultImage(int score) {
        if (PatchProxy.isSupport(ScoreResultHelper.class)) {
            Object result = PatchProxy.applyOneRefs(score, this, ScoreResultHelper.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        switch (getScoreResultLevel(score)) {
            case 1:
                return R.drawable.ic_sing_score_result_sss;
            case 2:
                return R.drawable.ic_sing_score_result_ss;
            case 3:
                return R.drawable.ic_sing_score_result_s;
            case 4:
                return R.drawable.ic_sing_score_result_a;
            case 5:
                return R.drawable.ic_sing_score_result_b;
            default:
                return R.drawable.ic_sing_score_result_c;
        }
    }

    /**
     * Takes a level, not a score. Levels 1 and 2 share the same animation, and level 6 or any
     * unknown value falls to the C animation.
     */
    public final int getScoreResultAnim(int scoreLevel) {
        switch (scoreLevel) {
            case 1:
                return R.drawable.anim_ss_broken;
            case 2:
                return R.drawable.anim_ss_broken;
            case 3:
                return R.drawable.anim_s_broken;
            case 4:
                return R.drawable.anim_a_broken;
            case 5:
                return R.drawable.anim_b_broken;
            default:
                return R.drawable.anim_c_broken;
        }
    }

    /**
     * Grade letter for a raw score: 92 gives level 1 and "SSS", and 65 gives level 5 and "B".
     */
    @NotNull
    public final String getScoreResultStr(int score) {
        if (PatchProxy.isSupport(ScoreResultHelper.class)) {
            Object result = PatchProxy.applyOneRefs(score, this, ScoreResultHelper.class, "2");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }

        switch (getScoreResultLevel(score)) {
            case 1:
                return "SSS";
            case 2:
                return "SS";
            case 3:
                return "S";
            case 4:
                return "A";
            case 5:
                return "B";
            default:
                return "C";
        }
    }

    /**
     * Only levels 1 to 3 have a praise image; every other level returns -1, which marks that no
     * praise image exists.
     */
    public final int getScoreResultPraise(int scoreLevel) {
        switch (scoreLevel) {
            case 1:
                return R.drawable.ic_sing_score_praise_perfect;
            case 2:
                return R.drawable.ic_sing_score_praise_cool;
            case 3:
                return R.drawable.ic_sing_score_praise_nice;
            default:
                return -1;
        }
    }

    /**
     * Praise color for levels 1 to 3, parsed from the hex string on each call. Other levels return
     * -1, the same marker getScoreResultPraise uses, though -1 is also the int value of opaque
     * white as an Android color.
     */
    public final int getScoreResultPraiseColor(int scoreLevel) {
        if (PatchProxy.isSupport(ScoreResultHelper.class)) {
            Object result = PatchProxy.applyOneRefs(scoreLevel, this, ScoreResultHelper.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        switch (scoreLevel) {
            case 1:
                return Color.parseColor("#FFC970");
            case 2:
                return Color.parseColor("#D182F2");
            case 3:
                return Color.parseColor("#50D7FC");
            default:
                return -1;
        }
    }

    /**
     * Levels 1 to 3 share one text color, while 4, 5 and the fallback level 6 each get their own;
     * a score of 75 is level 4 and gets the second color.
     */
    public final int getScoreResultTextColor(int score) {
        if (PatchProxy.isSupport(ScoreResultHelper.class)) {
            Object result = PatchProxy.applyOneRefs(score, this, ScoreResultHelper.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        int level = getScoreResultLevel(score);
        if (1 <= level && level < 4) {
            return Color.parseColor("#F1E798");
        } else if (level == 4) {
            return Color.parseColor("#FF7FA9");
        } else if (level == 5) {
            return Color.parseColor("#71CAFF");
        } else {
            return Color.parseColor("#D5A4FF");
        }
    }

    /**
     * Bands are half-open: 90 to 100 is level 1, 85 to 89 level 2, 80 to 84 level 3, 70 to 79
     * level 4, and 60 to 69 level 5. Anything else is level 6, including negatives and scores of
     * 101 or more, so both 59 and 120 give 6.
     */
    public final int getScoreResultLevel(int score) {
        if (90 <= score && score < 101) {
            return 1;
        } else if (85 <= score && score < 90) {
            return 2;
        } else if (80 <= score && score < 85) {
            return 3;
        } else if (70 <= score && score < 80) {
            return 4;
        } else {
            return 60 <= score && score < 70 ? 5 : 6;
        }
    }

    /**
     * Tip image for a level. As with the animation, levels 1 and 2 share one image and unknown
     * levels use the C image.
     */
    public final int getScoreResultTipImage(int scoreLevel) {
        switch (scoreLevel) {
            case 1:
                return R.drawable.ss_00009;
            case 2:
                return R.drawable.ss_00009;
            case 3:
                return R.drawable.s_00009;
            case 4:
                return R.drawable.a_00009;
            case 5:
                return R.drawable.b_00009;
            default:
                return R.drawable.c_00009;
        }
    }
}
