/*
 * Stand-in for the clip kit's barrage overlay parameters (com.kwai.video.clipkit.ClipBarrrageParam, spelled as the
 * SDK spells it), part of the native editor SDK that no registry serves: the barrages to draw over an exported video,
 * each with its time span, fly-in motion and image/text/animation components.
 */
package com.kwai.video.clipkit;

import java.util.ArrayList;
import java.util.List;

public class ClipBarrrageParam {
    public enum BarrageType { Fade }

    public enum ComponentType { Image, Text, AnimationImage }

    public int expectVideoWidth;
    public int expectVideoHeight;
    /** Seconds. */
    public float projectDuration;
    public float projectFrameRate;
    public BarrageType type = BarrageType.Fade;
    public List<Item> barrages = new ArrayList<>();

    public static class Item {
        /** Seconds on the project's timeline. */
        public float startTime;
        public float endTime;
        public float flyInDuration;
        public float flyOutDuration;
        public int flyWidth;
        public int flyWidthOffset;
        public float scale;
        public float scaleOffset;
        /** Anchor as a fraction of the video's width and height. */
        public float x;
        public float y;
        public List<Component> components = new ArrayList<>();
    }

    public static class Component {
        public ComponentType type;
        public String resPath;
        public String text;
        public String textColor;
        public int x;
        public int y;
        public int width;
        public int height;
        public float opacityOffset;
        public int animDuration;
        public int animImageNum;
    }
}
