package karaoke.score;

import static org.junit.Assert.assertEquals;

import com.zalmevik.framework.common.model.editor.video_edit.model.ScoreDetail;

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
}
