package com.kwai.camerasdk.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Each model writes with its own writeTo and reads back through the runtime's field table. */
public class ModelEncodingTest {
    @Test
    public void builtPointSurvivesEncodingAndZeroFieldsAreLeftOut() throws Exception {
        Point point = Point.newBuilder().setX(1.5f).setY(-2f).build();
        byte[] bytes = point.toByteArray();
        assertEquals(10, bytes.length);
        Point back = Point.parseFrom(bytes);
        assertEquals(1.5f, back.getX(), 0f);
        assertEquals(-2f, back.getY(), 0f);

        Point onlyY = Point.newBuilder().setY(3f).build();
        assertEquals(5, onlyY.getSerializedSize());
        assertEquals(0f, Point.parseFrom(onlyY.toByteArray()).getX(), 0f);
    }

    @Test
    public void transformAndMetaDataFieldsOfEveryKindReadBackAsWritten() throws Exception {
        Transform transform = Transform.newBuilder()
                .setRotation(-90).setMirror(true).setVerticalFlip(false)
                .setScaledWidth(720).setScaledHeight(1280).setCropXFrac(0.25f).build();
        byte[] bytes = transform.toByteArray();
        assertEquals(transform.getSerializedSize(), bytes.length);
        Transform t = Transform.parseFrom(bytes);
        assertEquals(-90, t.getRotation());
        assertTrue(t.getMirror());
        assertFalse(t.getVerticalFlip());
        assertEquals(720, t.getScaledWidth());
        assertEquals(1280, t.getScaledHeight());
        assertEquals(0.25f, t.getCropXFrac(), 0f);

        MetaData meta = MetaData.newBuilder().setTimeStampMs(1_700_000_000_123L).setIsoGain(2.5f).build();
        MetaData m = MetaData.parseFrom(meta.toByteArray());
        assertEquals(1_700_000_000_123L, m.getTimeStampMs());
        assertEquals(0L, m.getExposureTimeUs());
        assertEquals(2.5f, m.getIsoGain(), 0f);
    }

    @Test
    public void repeatedFloatsAreWrittenOneByOneAndReadBackInOrder() throws Exception {
        SystemARCameraIntrinsicsPerRow row = SystemARCameraIntrinsicsPerRow.newBuilder()
                .addColumn(1f).addColumn(-0.5f).addColumn(3.25f).build();
        byte[] bytes = row.toByteArray();
        // Unpacked: a one-byte tag and four bytes per value.
        assertEquals(15, bytes.length);
        SystemARCameraIntrinsicsPerRow back = SystemARCameraIntrinsicsPerRow.parseFrom(bytes);
        assertEquals(3, back.getColumnCount());
        assertEquals(-0.5f, back.getColumn(1), 0f);
        assertEquals(3.25f, back.getColumn(2), 0f);
    }
}
