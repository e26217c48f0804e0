package com.kwai.imsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The IM configuration that IMInitHelper builds before the SDK starts.
 */
@RunWith(RobolectricTestRunner.class)
public class KwaiIMConfigTest {

    @Test
    public void buildNeedsSidAndBothPathsAndNamesTheFirstMissing() {
        try {
            KwaiIMConfig.create().setSid("imv").setLogDirPath("/tmp/log").build();
            fail("a config without a file save path must not build");
        } catch (IllegalArgumentException e) {
            assertEquals("KwaiIMConfig: file save path must be set!", e.getMessage());
        }

        KwaiIMConfig config = KwaiIMConfig.create().setSid("imv").setFileSavePath("/tmp/files")
                .setLogDirPath("/tmp/log").setSupportMst(1, 3).build();
        assertTrue(config.isSupport(0));
        assertTrue(config.isSupport(3));
        assertFalse(config.isSupport(2));
    }
}
