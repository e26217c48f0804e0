/*
 * Describes a GIF emoji by its text, a status and two GifInfo renditions, original and thumbnail,
 * each holding GIF and WebP URLs plus width and height. The flat accessors read through to those
 * nested objects: getters answer an empty string or INVALID_VALUE when the rendition is absent,
 * and the origin setters create the original rendition on first write.
 */
package com.kwai.sun.hisense.ui.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GifEmojiInfo implements Serializable {

    /**
     * Sentinel returned by the width and height getters when the matching rendition is null,
     * distinct from a stored value of 0.
     */
    public final static int INVALID_VALUE = -1;

    private String text;

    private GifInfo originGif;

    private GifInfo thumbGif;

    private int status;


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public GifInfo getOriginGif() {
        return originGif;
    }

    public void setOriginGif(GifInfo originGif) {
        this.originGif = originGif;
    }

    public GifInfo getThumbGif() {
        return thumbGif;
    }

    public void setThumbGif(GifInfo thumbGif) {
        this.thumbGif = thumbGif;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOriginUrlGif() {
        return originGif == null ? "" : originGif.getUrlGif();
    }

    /**
     * Lazily creates originGif so a fresh instance can be filled one field at a time; for example
     * setOriginUrlGif followed by setOriginWidth(120) leaves one GifInfo holding both values.
     */
    public void setOriginUrlGif(String urlGif) {
        if (originGif == null) {
            originGif = new GifInfo();
        }
        originGif.setUrlGif(urlGif);
    }

    public String getOriginWebp() {
        return originGif == null ? "" : originGif.getUrlWebp();
    }

    public void setOriginWebp(String urlWebp) {
        if (originGif == null) {
            originGif = new GifInfo();
        }
        originGif.setUrlWebp(urlWebp);
    }

    /**
     * A missing rendition gives -1, but a present one whose width was never set gives 0, so
     * callers looking for an unknown size have to handle both.
     */
    public int getOriginWidth() {
        return originGif == null ? INVALID_VALUE : originGif.getWidth();
    }

    public void setOriginWidth(int width) {
        if (originGif == null) {
            originGif = new GifInfo();
        }
        originGif.setWidth(width);
    }

    public int getOriginHeight() {
        return originGif == null ? INVALID_VALUE : originGif.getHeight();
    }

    public void setOriginHeight(int height) {
        if (originGif == null) {
            originGif = new GifInfo();
        }
        originGif.setHeight(height);
    }

    /**
     * Thumbnail accessors are read-only here; thumbGif can only be assigned whole through
     * setThumbGif.
     */
    public String getThumbWebp() {
        return thumbGif == null ? "" : thumbGif.getUrlWebp();
    }

    public String getThumbUrlGif() {
        return thumbGif == null ? "" : thumbGif.getUrlGif();
    }

    public int getThumbWidth() {
        return thumbGif == null ? INVALID_VALUE : thumbGif.getWidth();
    }


    public int getThumbHeight() {
        return thumbGif == null ? INVALID_VALUE : thumbGif.getHeight();
    }

    /**
     * Nested rendition shape; the SerializedName values pin the JSON keys, so renaming a Java
     * field does not change the expected key.
     */
    public static class GifInfo implements Serializable {

        @SerializedName(value = "urlGif")
        private String urlGif;

        @SerializedName(value = "urlWebp")
        private String urlWebp;

        @SerializedName(value = "width")
        private int width;

        @SerializedName(value = "height")
        private int height;

        public String getUrlGif() {
            return urlGif;
        }

        public void setUrlGif(String urlGif) {
            this.urlGif = urlGif;
        }

        public String getUrlWebp() {
            return urlWebp;
        }

        public void setUrlWebp(String urlWebp) {
            this.urlWebp = urlWebp;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
