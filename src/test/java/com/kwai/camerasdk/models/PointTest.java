package com.kwai.camerasdk.models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PointTest {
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
}
