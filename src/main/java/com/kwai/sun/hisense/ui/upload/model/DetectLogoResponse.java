/*
 * Holds the logo-detection result for each image: each ImageLogo pairs an image id with its
 * detected LogoInfos, and each LogoInfos carries a logo name, its location in frame pixels and the
 * frame size. createRatioRect rescales that location to a target width and height and keeps the
 * result both in the transient logoRectF and in four plain float fields. Gson skips logoRectF, so
 * after parsing, recover rebuilds it from those floats. Every method first lets PatchProxy supply
 * the result and only runs its own body when PatchProxyResult.class (or false, for void methods)
 * comes back.
 */
package com.kwai.sun.hisense.ui.upload.model;

import android.graphics.RectF;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.ui.feed.model.PlayArea;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

public class DetectLogoResponse extends BaseItem {

    /**
     * Maps the JSON key imageLogos and stays null when the key is absent.
     */
    @SerializedName("imageLogos")
    public List<ImageLogo> logoInfos;

    public static class ImageLogo extends BaseItem {

        @SerializedName("imageId")
        public String imageId;
        @SerializedName("logos")
        public List<LogoInfos> logos;


        @Override
        public boolean equals(Object o) {
            Object patchResult = PatchProxy.applyOneRefs(o, this, ImageLogo.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return ((Boolean) patchResult).booleanValue();
            }
            if (this == o) return true;
            if (!(o instanceof ImageLogo)) return false;
            ImageLogo imageLogo = (ImageLogo) o;
            // Two ImageLogo objects are equal when their image ids match and their logo lists are
            // equal element by element, which relies on LogoInfos.equals.
            return Objects.equals(imageId, imageLogo.imageId) &&
                    Objects.equals(logos, imageLogo.logos);
        }

        @Override
        public int hashCode() {
            Object patchResult = PatchProxy.apply(null, this, ImageLogo.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
            // Hashes the same two fields that equals compares, so equal objects share a hash.
            return Objects.hash(imageId, logos);
        }

    }

    public static class LogoInfos extends BaseItem {

        @SerializedName("name")
        public String name;
        @SerializedName("location")
        public PlayArea playArea;
        @SerializedName("frameWidth")
        public int frameWidth;
        @SerializedName("frameHeight")
        public int frameHeight;
        /**
         * Skipped by Gson in both directions and marked transient, so it is null after parsing
         * until createRatioRect or recover sets it.
         */
        @Expose(serialize = false, deserialize = false)
        public transient RectF logoRectF;

        /**
         * These four floats mirror the edges of logoRectF so the scaled rectangle survives
         * serialization.
         */
        @SerializedName("logoRectL")
        public float logoRectL;
        @SerializedName("logoRectT")
        public float logoRectT;
        @SerializedName("logoRectR")
        public float logoRectR;
        @SerializedName("logoRectB")
        public float logoRectB;

        @Override
        public String toString() {
            Object patchResult = PatchProxy.apply(null, this, LogoInfos.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
            }
            return "LogoInfos{" +
                    "name='" + name + '\'' +
                    ", playArea=" + playArea +
                    ", frameWidth=" + frameWidth +
                    ", frameHeight=" + frameHeight +
                    ", logoRectF=" + logoRectF +
                    ", logoRectL=" + logoRectL +
                    ", logoRectT=" + logoRectT +
                    ", logoRectR=" + logoRectR +
                    ", logoRectB=" + logoRectB +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            Object patchResult = PatchProxy.applyOneRefs(o, this, LogoInfos.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return ((Boolean) patchResult).booleanValue();
            }
            if (this == o) return true;
            if (!(o instanceof LogoInfos)) return false;
            LogoInfos logoInfos = (LogoInfos) o;
            // Only name and location count, while frame size and the scaled rectangle are ignored,
            // so entries that differ only in those compare equal.
            return Objects.equals(name, logoInfos.name) &&
                    Objects.equals(playArea, logoInfos.playArea);
        }

        @Override
        public int hashCode() {
            Object patchResult = PatchProxy.apply(null, this, LogoInfos.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
            return Objects.hash(name, playArea);
        }

        /**
         * 转化为Rect
         */
        public void createRatioRect(float logoWidth, float logoHeight) {
            if (PatchProxy.isSupport(LogoInfos.class) && PatchProxy.applyVoidTwoRefs(Float.valueOf(logoWidth), Float.valueOf(logoHeight), this, LogoInfos.class, "4")) {
                return;
            }
            // These are scale factors from frame pixels to the target size. playArea must be
            // non-null, and a zero frame dimension gives an infinite or NaN factor from float
            // division rather than an exception. For example, frameWidth 1080 with logoWidth 540
            // gives ratioWidth 0.5.
            float ratioWidth = logoWidth / frameWidth;
            float ratioHeight = logoHeight / frameHeight;
            // Right and bottom are the scaled origin plus the scaled size. Continuing the example
            // with x 100 and width 200 gives left 50 and right 0.5*200 + 0.5*100 = 150.
            logoRectF = new RectF(ratioWidth * 1f * playArea.x, ratioHeight * 1f * playArea.y, ratioWidth * 1f * playArea.width + ratioWidth * 1f * playArea.x, ratioHeight * 1f * playArea.height + ratioHeight * 1f * playArea.y);

            // The edges are copied out so that recover can rebuild the rectangle after a
            // serialization round trip.
            logoRectL = logoRectF.left;
            logoRectT = logoRectF.top;
            logoRectR = logoRectF.right;
            logoRectB = logoRectF.bottom;
            new StringBuilder().append("origin: ").append(playArea).append("  换算后:  ").append(logoRectF);
        }

        public void recover() {
            if (PatchProxy.applyVoid(null, this, LogoInfos.class, "5")) {
                return;
            }
            // This is only meaningful once createRatioRect has stored the edges, here or on the
            // serialized copy; otherwise all four are 0 and the rectangle is empty.
            logoRectF = new RectF(logoRectL, logoRectT, logoRectR, logoRectB);
            new StringBuilder().append("").append(logoRectF);
        }
    }
}
