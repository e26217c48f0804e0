package com.kwai.camerasdk.videoCapture.cameras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kwai.camerasdk.models.AspectRatio;
import com.kwai.camerasdk.utils.Size;

import org.junit.Test;

public class PreviewResolutionSelectorTest {
    private static final Size[] SUPPORTED = {
            new Size(640, 480), new Size(1280, 720), new Size(1920, 1080), new Size(3840, 2160)};

    @Test
    public void theTallestSizeOfTheRequestedShapeWithinTheMaximumIsChosen() {
        PreviewResolutionSelector selector =
                new PreviewResolutionSelector(960, 540, 1920, 0, false, AspectRatio.kAspectRatio16x9);

        assertEquals(new Size(1920, 1080), selector.getCameraPreviewSize(SUPPORTED));
    }

    @Test
    public void aPickBelowTheMinimumGivesNoSizeOfThatShape() {
        PreviewResolutionSelector selector =
                new PreviewResolutionSelector(960, 540, 1280, 1000, false, AspectRatio.kAspectRatio16x9);

        assertNull(selector.getMaxSizeByRatioAndSizeLimitation(SUPPORTED, AspectRatio.kAspectRatio16x9));
    }

    @Test
    public void aCropKeepsTheRequestShapeAndRoundsTheCutEdgeDownToAMultipleOfFour() {
        PreviewResolutionSelector selector =
                new PreviewResolutionSelector(1080, 1920, 0, 0, true, AspectRatio.kAspectRatioNone);

        assertEquals(new Size(404, 720), selector.getCropSize(new Size(1280, 720)));
    }

    @Test
    public void aRequestedPictureSizeIsUsedBeforeThePreviewHeightIsKnown() {
        PictureResolutionSelector selector =
                new PictureResolutionSelector(0, 0, 1280, 720, AspectRatio.kAspectRatioNone, false, false);

        assertEquals(new Size(1280, 720), selector.getPictureSize(SUPPORTED));
    }

    @Test
    public void aSizeMatchesARatioWithinTheTolerance() {
        assertTrue(ResolutionSelector.isExpectAspectRatio(new Size(1280, 720), AspectRatio.kAspectRatio16x9));
        assertFalse(ResolutionSelector.isExpectAspectRatio(new Size(640, 480), AspectRatio.kAspectRatio16x9));
        assertTrue(ResolutionSelector.isExpectAspectRatio(new Size(640, 480), AspectRatio.kAspectRatioNone));
    }
}
