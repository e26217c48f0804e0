package com.kwai.camerasdk.videoCapture.cameras;

import static org.junit.Assert.assertArrayEquals;

import com.kwai.camerasdk.utils.Size;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class UtilsTest {
    @Test
    public void descendingOrderPutsTheLargestSizeFirst() {
        Size[] ordered = Utils.CameraSizeToOrderedSizeArray(new ArrayList<>(Arrays.asList(
                new Size(640, 480), new Size(1920, 1080), new Size(1280, 720))), true);

        assertArrayEquals(new Size[]{new Size(1920, 1080), new Size(1280, 720), new Size(640, 480)}, ordered);
    }
}
