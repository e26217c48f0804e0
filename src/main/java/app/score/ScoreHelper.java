/*
 * Maps singing scores to ranking levels, and levels to rank names and drawable resources.
 * getScoreLevel buckets a score into levels 1 to 6, and the other methods take that level. Rank
 * names cover all six levels, and unknown levels fall to "C". Frame animations exist only for
 * levels 1 to 4 and praise icons only for 1 to 3; other levels return -1.
 */
package app.score;

import com.kwai.sun.hisense.R;

import org.jetbrains.annotations.NotNull;

public final class ScoreHelper {

    @NotNull
    public static final ScoreHelper INSTANCE = new ScoreHelper();

    /**
     * -1 means no frame exists for the level, so callers must check before using the value as a
     * resource id.
     */
    public final int getScoreFrameDrawable(int scoreLevel) {
        int imageResId = -1;
        switch (scoreLevel) {
            case 1:
                imageResId = R.drawable.animate_frame_score_sss_dialog;
                break;
            case 2:
                imageResId = R.drawable.animate_frame_score_ss_dialog;
                break;
            case 3:
                imageResId = R.drawable.animate_frame_score_s_dialog;
                break;
            case 4:
                imageResId = R.drawable.animate_frame_score_a_dialog;
                break;
        }
        return imageResId;
    }

    /**
     * Only the top three levels get a praise icon; every other level, including 4, returns -1.
     */
    public final int getScorePraiseDrawable(int scoreLevel) {
        int imageResId = -1;
        switch (scoreLevel) {
            case 1:
                imageResId = R.drawable.ic_sing_score_praise_perfect_new;
                break;
            case 2:
                imageResId = R.drawable.ic_sing_score_praise_good_new;
                break;
            case 3:
                imageResId = R.drawable.ic_sing_score_praise_nice_new;
                break;
        }
        return imageResId;
    }

    /**
     * 返回评分ranking等级
     *
     * @param score 分数
     */
    public final int getScoreLevel(int score) {
        int level;
        // Ranges are half-open: 90–100 is level 1, 85–89 is 2, 80–84 is 3, 70–79 is 4 and 60–69 is
        // 5. Anything else, including negatives and scores of 101 and above, is 6. For example, 84
        // fails the first two tests and lands in level 3.
        if (90 <= score && score < 101) {
            level = 1;
        } else if (85 <= score && score < 90) {
            level = 2;
        } else if (80 <= score && score < 85) {
            level = 3;
        } else if (70 <= score && score < 80) {
            level = 4;
        } else if (60 <= score && score < 70) {
            level = 5;
        } else {
            level = 6;
        }
        return level;
    }

    @NotNull
    public final String getScoreRankName(int scoreLevel) {
        String _RankName;
        switch (scoreLevel) {
            case 1:
                _RankName = "SSS";
                break;
            case 2:
                _RankName = "SS";
                break;
            case 3:
                _RankName = "S";
                break;
            case 4:
                _RankName = "A";
                break;
            case 5:
                _RankName = "B";
                break;
            case 6:
            // Unknown levels share level 6's name, so out-of-range input still yields a rank
            // string and never null.
            default:
                _RankName = "C";
                break;
        }
        return _RankName;
    }
}
