package app.util8;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimUtilsTest {

    @Test
    public void reusedInterpolatorAnswersAnEarlyFrameLikeANewOne() {
        AnimUtils.BezierInterpolator used = new AnimUtils.BezierInterpolator();
        used.getInterpolation(0.5f);

        assertEquals(new AnimUtils.BezierInterpolator().getInterpolation(0.1f), used.getInterpolation(0.1f), 0f);
    }
}
