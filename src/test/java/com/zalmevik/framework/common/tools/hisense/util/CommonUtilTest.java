package com.zalmevik.framework.common.tools.hisense.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    /** A colour that starts with '#' but is not a valid hex colour gives 0 instead of throwing. */
    @Test
    public void parseColorSafeGivesZeroForMalformedHexColor() {
        assertEquals(0, CommonUtil.parseColorSafe("#FF00"));
    }
}
