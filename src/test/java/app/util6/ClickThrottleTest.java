package app.util6;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClickThrottleTest {
    @Test
    public void aTapWithinHalfASecondOfTheLastOneLetThroughIsARepeat() {
        ClickThrottle.lastClickTime = 0;
        assertFalse(ClickThrottle.isFastClick());
        assertTrue(ClickThrottle.isFastClick());

        ClickThrottle.lastClickTime = System.currentTimeMillis() - 600;
        assertFalse(ClickThrottle.isFastClick());
    }
}
