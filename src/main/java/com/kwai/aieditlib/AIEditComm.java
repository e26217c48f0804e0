/*
 * Plain serializable geometry holders: a point with a validity flag, a float 2D vector, and
 * integer and float rectangles given as left, top, width and height. Every field starts at zero,
 * so a new point counts as invalid until valid is set.
 */
package com.kwai.aieditlib;

import java.io.Serializable;

public class AIEditComm {
    public static class KSPtInfo implements Serializable {
        public float xPos = 0;
        public float yPos = 0;
        public float zPos = 0;//如果只有2D点的时候，ZPos为占位数据
        public int valid = 0;//如果valid为0说明此点无效，反之亦然
    }

    public static class KSVec2f implements Serializable {
        public float x = 0;
        public float y = 0;
    }

    public static class KSRect implements Serializable {
        public int left = 0;
        public int top  = 0;
        public int width = 0;
        public int height = 0;
    }

    public static class KSRectf implements Serializable {
        public float left = 0;
        public float top  = 0;
        public float width = 0;
        public float height = 0;
    }
}
