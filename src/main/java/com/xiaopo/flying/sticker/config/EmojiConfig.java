/*
 * Holds a list of sticker item settings, a shared sticker width and height, and an int key array,
 * and passes them between Android components as a Parcelable. Each item carries its own nine-value
 * matrix, type, resource strings, frame data and word bitmap key, and is parcelled through the
 * item CREATOR inside the typed list. Keys grow one at a time through addStickBitmapKey. The
 * parcel writes a length before the key array, so an empty array comes back as null.
 */
package com.xiaopo.flying.sticker.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EmojiConfig implements Parcelable {

    public List<EmojiItemConfig> stickers = new ArrayList<>();
    public int mStickerWidth;
    public int mStickerHeight;
    /**
     * Stays null until the first addStickBitmapKey call, and is null again after reading a parcel
     * that held no keys.
     */
    public int[] mStickerBitmapKeys;

    public EmojiConfig() {

    }

    public void addEmojiItemConfig(EmojiItemConfig emojiItemConfig) {
        stickers.add(emojiItemConfig);
    }

    /**
     * Allocates a new array one element longer on every call. For example, keys [3, 7] plus 9
     * gives a length of 2, then new int[3], a copy, and keys[2] = 9, giving [3, 7, 9]. A null
     * array and an empty array both start from length 0.
     */
    public void addStickBitmapKey(int key) {
        int length = mStickerBitmapKeys == null || mStickerBitmapKeys.length == 0
                ? 0 : mStickerBitmapKeys.length;
        int[] keys = new int[length + 1];
        if (length != 0) {
            System.arraycopy(mStickerBitmapKeys, 0, keys, 0, length);
        }

        keys[length] = key;
        mStickerBitmapKeys = keys;
    }

    public int[] getStickerBitmapKeys() {
        return mStickerBitmapKeys;
    }

    public List<EmojiItemConfig> getStickers() {
        return stickers;
    }

    /**
     * Replaces the list reference, so later addEmojiItemConfig calls add to the list passed in.
     */
    public void setStickers(List<EmojiItemConfig> stickers) {
        this.stickers = stickers;
    }

    public static class EmojiItemConfig implements Parcelable {

        public static final int TYPE_STICKER_FRAME_LIST = 0; //帧动画
        public static final int TYPE_STICKER_DRAWABLE = TYPE_STICKER_FRAME_LIST + 1; //图片
        public static final int TYPE_STICKER_WORD = TYPE_STICKER_DRAWABLE + 1; //字体

        /**
         * Nine values that start as the 3x3 identity matrix, listed row by row.
         */
        public float[] mMatrixValue = new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1};

        public int mStickerType;

        public String id;
        public String imageUrl;
        public String mResourceDir;
        public String mResourceName;

        public int mFrameCount;
        public int mFps;

        public int mWordBitmapKey;

        public EmojiItemConfig() {

        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloatArray(this.mMatrixValue);
            dest.writeInt(this.mStickerType);
            dest.writeString(this.id);
            dest.writeString(this.imageUrl);
            dest.writeString(this.mResourceDir);
            dest.writeString(this.mResourceName);
            dest.writeInt(this.mFrameCount);
            dest.writeInt(this.mFps);
            dest.writeInt(this.mWordBitmapKey);
        }

        /**
         * Must read fields in exactly the order writeToParcel writes them. Changing one order
         * without the other shifts every later value.
         */
        public EmojiItemConfig(Parcel in) {
            this.mMatrixValue = in.createFloatArray();
            this.mStickerType = in.readInt();
            this.id = in.readString();
            this.imageUrl = in.readString();
            this.mResourceDir = in.readString();
            this.mResourceName = in.readString();
            this.mFrameCount = in.readInt();
            this.mFps = in.readInt();
            this.mWordBitmapKey = in.readInt();
        }

        public static final Creator<EmojiItemConfig> CREATOR = new Creator<EmojiItemConfig>() {
            @Override public EmojiItemConfig createFromParcel(Parcel source) {
                return new EmojiItemConfig(source);
            }

            @Override public EmojiItemConfig[] newArray(int size) {
                return new EmojiItemConfig[size];
            }
        };
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each item is written through its own writeToParcel, and the constructor reads the list
        // back with the item CREATOR.
        dest.writeTypedList(this.stickers);
        dest.writeInt(this.mStickerWidth);
        dest.writeInt(this.mStickerHeight);
        // The extra length prefix lets the reader skip the array when it is 0.
        if (mStickerBitmapKeys == null || mStickerBitmapKeys.length == 0) {
            dest.writeInt(0);
        } else {
            dest.writeInt(mStickerBitmapKeys.length);
            // writeIntArray also stores its own length, which readIntArray checks against the
            // array preallocated from the prefix.
            dest.writeIntArray(mStickerBitmapKeys);
        }
    }

    public EmojiConfig(Parcel in) {
        this.stickers = in.createTypedArrayList(EmojiItemConfig.CREATOR);
        this.mStickerWidth = in.readInt();
        this.mStickerHeight = in.readInt();
        // A length of 0 leaves the keys null. For example, a written array [4, 5] gives a length
        // of 2 and an array of size 2, which readIntArray then fills.
        int len = in.readInt();
        if(len != 0){
            mStickerBitmapKeys = new int[len];
            in.readIntArray(mStickerBitmapKeys);
        }
    }

    public static final Creator<EmojiConfig> CREATOR = new Creator<EmojiConfig>() {
        @Override public EmojiConfig createFromParcel(Parcel source) {
            return new EmojiConfig(source);
        }

        @Override public EmojiConfig[] newArray(int size) {
            return new EmojiConfig[size];
        }
    };
}
