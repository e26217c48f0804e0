package com.kwai.camerasdk.videoCapture.cameras.cameraunit;

import static org.junit.Assert.assertTrue;

import com.kwai.camerasdk.utils.Size;

import org.junit.Test;

public class CameraUnitPictureControllerTest {

    @Test
    public void aUsablePictureSizeLetsPicturesBeTaken() {
        CameraUnitPictureController controller = new CameraUnitPictureController(null);

        controller.initResolution(new Size(4000, 3000), new Size(4000, 2250), 1.0f);

        assertTrue(controller.isValid());
    }
}
