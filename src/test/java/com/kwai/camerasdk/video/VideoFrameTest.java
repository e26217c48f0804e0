package com.kwai.camerasdk.video;

import static org.junit.Assert.assertEquals;

import com.kwai.camerasdk.models.FaceData;
import com.kwai.camerasdk.models.Transform;

import java.util.Collections;

import org.junit.Test;

public class VideoFrameTest {
    /** A clone's faces and transform change apart from the frame it was cloned from. */
    @Test
    public void aCloneKeepsItsOwnAttributes() {
        VideoFrame original = VideoFrame.fromTexture(7, true, 1280, 720, 40L)
                .withTransform(Transform.newBuilder().setRotation(90).build());
        VideoFrame copy = original.clone();

        copy.addFaces(Collections.singletonList(FaceData.newBuilder().build()));
        original.withTransform(Transform.newBuilder().setRotation(180).build());

        assertEquals(0, original.attributes.getFacesCount());
        assertEquals(1, copy.attributes.getFacesCount());
        assertEquals(90, copy.attributes.getTransform().getRotation());
        assertEquals(180, original.attributes.getTransform().getRotation());
    }
}
