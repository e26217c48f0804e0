package karaoke.score;

import static org.junit.Assert.assertEquals;

import com.kwai.editor.video_edit.helper.tune.TuneImproveScore;
import com.kwai.editor.video_edit.helper.tune.TuneMelodyInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.KaraokeScoreResult;
import com.zalmevik.framework.common.model.editor.video_edit.model.ScoreDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.account.AccountHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreCalculatorTest {

    private static ScoreDetail detail(float pitch, float rhythm, float timbre, float skill, float emotion, float avg) {
        ScoreDetail d = new ScoreDetail();
        d.pitchScore = pitch;
        d.rhythmScore = rhythm;
        d.timbreScore = timbre;
        d.skillScore = skill;
        d.emotionScore = emotion;
        d.avgScore = avg;
        return d;
    }

    @Test
    public void mergedDetailKeepsTheBetterDimensionAndRecomputesTheTotal() {
        ScoreDetail boosted = detail(90f, 70f, 95f, 60f, 90f, 50f);
        ScoreDetail ai = detail(80f, 85f, 90f, 90f, 80f, 70f);
        ScoreDetail merged = ScoreCalculator.INSTANCE.mergeBoostedDetail(boosted, ai);
        assertEquals(90f, merged.pitchScore, 0f);
        assertEquals(85f, merged.rhythmScore, 0f);
        assertEquals(95f, merged.timbreScore, 0f);
        assertEquals(90f, merged.skillScore, 0f);
        assertEquals(90f, merged.emotionScore, 0f);
        // 54 + 15.3 + (6.65 + 1.05) + (7.2 + 0.7) + (6.3 + 0.7) = 91.9
        assertEquals(91.9f, merged.avgScore, 0.02f);
        // The AI detail itself is left as it was.
        assertEquals(80f, ai.pitchScore, 0f);
    }

    @Test
    public void totalIsCappedAtOneHundred() {
        ScoreDetail all = detail(100f, 100f, 100f, 100f, 100f, 0f);
        assertEquals(100f, ScoreCalculator.INSTANCE.mergeBoostedDetail(all, all).avgScore, 0f);
    }

    /** Auto-tune improves both lines of a two-line song by 10, so the song's overall score rises by 10. */
    @Test
    public void wholeSongScoreAddsTheMeanImprovementPerLine() {
        AccountHolder.setProvider(new AccountHolder.AccountProvider() {
            @Override public String getUserId() { return "42"; }
            @Override public String getUserName() { return "Ann"; }
            @Override public Boolean isLoggedIn() { return true; }
            @Override public Boolean isVip() { return false; }
            @Override public boolean isGuest() { return false; }
            @Override public String getToken() { return ""; }
            @Override public <T> T resolveString(String key, T defaultValue) { return defaultValue; }
            @Override public int resolveInt(String key, int defaultValue) { return defaultValue; }
            @Override public void setLoginState(boolean state) { }
        });
        try {
            KaraokeScoreResult origin = new KaraokeScoreResult();
            origin.setScore(80f);
            origin.setLineCount(2);
            BrileDexData data = new BrileDexData();
            data.originScoreResult = origin;
            data.setUseAutoTune(true);
            Map<Integer, TuneImproveScore> improvements = new HashMap<>();
            improvements.put(0, new TuneImproveScore(0, 10, 0, 0));
            improvements.put(1, new TuneImproveScore(1, 10, 0, 0));
            TuneMelodyInfo tune = new TuneMelodyInfo(new ArrayList<>(), new ArrayList<>(), 0, false, improvements);

            Float[] scores = ScoreCalculator.INSTANCE.getScoreArray(data, tune);
            // 20 / 2 lines + 0.5 + 80
            assertEquals(90.5f, scores[1], 0.001f);
        } finally {
            AccountHolder.setProvider(null);
        }
    }
}
