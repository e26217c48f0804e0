package com.kuaishou.activity.center.kit.data;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FrogCanvasPerfOptionTest {

    @Test
    public void eachDrawIsAnIndependentOneInRatioSample() {
        FrogCanvasPerfOption option = new FrogCanvasPerfOption();
        option.ratio = 10;
        int on = 0;
        for (int i = 0; i < 200; i++) {
            if (option.genRatioFlag()) {
                on++;
            }
        }
        // About 20 of 200; a ratio fixed by an earlier draw gives 0 or nearly all.
        assertTrue("on " + on, on > 0 && on < 100);
    }
}
