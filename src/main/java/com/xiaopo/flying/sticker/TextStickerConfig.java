/*
 * Describes a text sticker layout that Gson fills from the JSON keys named in the SerializedName
 * annotations, with an optional nested date block. Gson leaves absent fields at null, 0 or false.
 * Callers read the values through getters, and checkValid reports whether the required ones are
 * present and positive.
 */
package com.xiaopo.flying.sticker;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * Keep stops code shrinking from removing or renaming these members, which Gson looks up by
 * reflection.
 */
@Keep
public class TextStickerConfig {

    /**
     * A two-dimensional size. checkValid rejects the config unless at least two entries are
     * present.
     */
    @SerializedName("bgSize")
    public int[] mCanvasSize;
    @SerializedName("contentInsets")
    public int[] mPaddingSize;
    @SerializedName("imageName")
    public String mImagePath;
    @SerializedName("height")
    public int mHeight;
    @SerializedName("width")
    public int mWidth;
    /**
     * Filled from the boolean key "scaleByMin", so it is a flag, not a numeric type.
     */
    @SerializedName("scaleByMin")
    public boolean mScaleType;
    @SerializedName("arrangement")
    public int mArrangementType;
    @SerializedName("minFont")
    public int mMinFontSize;
    @SerializedName("maxFont")
    public int mMaxFontSize;
    @SerializedName("font")
    public boolean mUseFont;
    @SerializedName("textColorString")
    public String mTextColor;
    @SerializedName("data")
    public DateConfig mDataConfig;

    public int[] getCanvasSize() {
        return mCanvasSize;
    }

    public int[] getPaddingSize() {
        return mPaddingSize;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public boolean isScaleType() {
        return mScaleType;
    }

    public int getArrangementType() {
        return mArrangementType;
    }

    public int getMinFontSize() {
        return mMinFontSize;
    }

    public int getMaxFontSize() {
        return mMaxFontSize;
    }

    public boolean isUseFont() {
        return mUseFont;
    }

    public String getTextColor() {
        return mTextColor;
    }

    public DateConfig getDataConfig() {
        return mDataConfig;
    }

    /**
     * Every listed condition must pass. For example, a canvas size of [720] with length 1 fails,
     * and so does a text color of "". Padding, image path, arrangement and the date block are not
     * checked, so they may still be null or zero when this returns true.
     */
    public boolean checkValid() {
        if (mCanvasSize == null || mCanvasSize.length < 2
                || mWidth <= 0
                || mHeight <= 0
                || mMinFontSize <= 0
                || mMaxFontSize <= 0
                || TextUtils.isEmpty(mTextColor)) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "TextStickerConfig{" +
                "mCanvasSize=" + Arrays.toString(mCanvasSize) +
                ", mPaddingSize=" + Arrays.toString(mPaddingSize) +
                ", mImagePath='" + mImagePath + '\'' +
                ", mHeight=" + mHeight +
                ", mWidth=" + mWidth +
                ", mScaleType=" + mScaleType +
                ", mArrangementType=" + mArrangementType +
                ", mMinFontSize=" + mMinFontSize +
                ", mMaxFontSize=" + mMaxFontSize +
                ", mUseFont=" + mUseFont +
                ", mTextColor='" + mTextColor + '\'' +
                ", mDataConfig=" + mDataConfig +
                '}';
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing TextStickerConfig.
     */
    public class DateConfig {
        /**
         * The JSON key "size" maps to a boolean here, not to a number.
         */
        @SerializedName("size")
        public boolean fontSize;
        @SerializedName("font")
        public boolean useFont;
        @SerializedName("colorString")
        public String colorString;
        @SerializedName("position")
        public int[] position;
        @SerializedName("format")
        public String format;

        @Override
        public String toString() {
            // The labels printed here use m-prefixed names that differ from the actual field
            // names.
            return "DateConfig{" +
                    "mFormat='" + format + '\'' +
                    ", mUseFont=" + useFont +
                    ", mFontSize=" + fontSize +
                    ", mColorString='" + colorString + '\'' +
                    ", mPosition=" + Arrays.toString(position) +
                    '}';
        }
    }
}
