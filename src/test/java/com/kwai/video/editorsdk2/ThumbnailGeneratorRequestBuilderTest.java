package com.kwai.video.editorsdk2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A thumbnail request as the generator's builder makes it. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailGeneratorRequestBuilderTest {

    @Test
    public void positionModeResetsTheOtherModesAndFlagsKeepTheDefaultBit() {
        ThumbnailGenerator generator =
                new ThumbnailGenerator(RuntimeEnvironment.getApplication(), 1.0, 90, 160);
        ThumbnailGeneratorRequestImpl request = generator.newRequestBuilder()
                .setPositionByFilePositionSec("/sdcard/a.mp4", 0.5)
                .setPositionByAssetPositionSec(2, 1.5)
                .setProjectRenderFlagNoColorEffect(true)
                .setThumbnailSize(90, 160)
                .build()
                .getImpl();

        assertEquals(4, request.mPositionMethod);
        assertEquals(2, request.mAssetIndex);
        assertEquals(1.5, request.mPosition, 0.0);
        assertEquals("", request.mFilePath);
        assertEquals(0x40008, request.mRenderFlags);
        assertEquals(160, request.mHeight);
        assertNotEquals(0L, request.mJobId);
    }
}
