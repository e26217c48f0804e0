/*
 * Extends the base makeup entity with what a selectable, drawable item needs: a drawable resource
 * id or name, an id, value and UI ranges, a clear intensity, a sub index, and flags for a red dot
 * and a guide. Its Parcel constructor reads every field back in exactly the order writeToParcel
 * writes them, after the base class fields, and finishes with the mapping id. clone copies the
 * object and then gives the copy its own Range instances.
 */
package com.caltetix.android.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

public class DrawableEntity extends BaseMakeupEntity implements Parcelable, Cloneable {

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<DrawableEntity> CREATOR = new Creator<DrawableEntity>() {
        @Override
        public DrawableEntity createFromParcel(Parcel source) {
            return new DrawableEntity(source);
        }

        @Override
        public DrawableEntity[] newArray(int size) {
            return new DrawableEntity[size];
        }
    };

    @DrawableRes
    public int mDrawableResId;

    public String mDrawableName;

    public String id;

    public String drawableType;
    public String categoryName;

    public Range mValueRange;

    public Range mUiRange;

    public boolean mHasNegative;

    public int mSuitable;

    public float mClearIntensity;

    /**
     * mSubIndex and mTmpSubIndex start at -1 unless a constructor or the parcel data sets them.
     */
    public int mSubIndex = -1;

    public boolean mShowRedDot;

    public int mTmpSubIndex = -1;

    public boolean mShowGuide;

    public DrawableEntity(String entityName, float intensity, @DrawableRes int drawableResId) {
        super(entityName, intensity);
        this.mDrawableResId = drawableResId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public float getClearIntensity() {
        return mClearIntensity;
    }

    public String getDrawableName() {
        return mDrawableName;
    }

    @DrawableRes
    public int getDrawableResId() {
        return mDrawableResId;
    }

    public String getDrawableType() {
        return drawableType;
    }

    public void setDrawableType(String drawableType) {
        this.drawableType = drawableType;
    }

    public String getId() {
        return id;
    }

    public int getSubIndex() {
        return mSubIndex;
    }

    public void setSubIndex(int subIndex) {
        this.mSubIndex = subIndex;
    }

    public int getSuitable() {
        return mSuitable;
    }

    public Range getUiRange() {
        return mUiRange;
    }

    public Range getValueRange() {
        return mValueRange;
    }

    public boolean isHasNegative() {
        return mHasNegative;
    }

    public boolean isShowGuide() {
        return mShowGuide;
    }

    public boolean isShowRedDot() {
        return mShowRedDot;
    }

    public void setShowGuide(boolean showGuide) {
        this.mShowGuide = showGuide;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.mShowRedDot = showRedDot;
    }

    /**
     * The read order must match writeToParcel field by field, so any new field has to go in at the
     * same position in both methods. Ranges are read with Range's class loader so that Range's
     * CREATOR can be found.
     */
    public DrawableEntity(Parcel in) {
        super(in);
        mDrawableResId = in.readInt();
        mDrawableName = in.readString();
        this.id = in.readString();
        this.drawableType = in.readString();
        mValueRange = in.readParcelable(Range.class.getClassLoader());
        mUiRange = in.readParcelable(Range.class.getClassLoader());
        mHasNegative = in.readByte() != 0;
        mSuitable = in.readInt();
        mClearIntensity = in.readFloat();
        mSubIndex = in.readInt();
        mShowRedDot = in.readByte() != 0;
        mTmpSubIndex = in.readInt();
        mShowGuide = in.readByte() != 0;
        setMappingId(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mDrawableResId);
        dest.writeString(this.mDrawableName);
        dest.writeString(this.id);
        dest.writeString(this.drawableType);
        // writeParcelable also records a null value, so a range that was null comes back as null.
        dest.writeParcelable(this.mValueRange, flags);
        dest.writeParcelable(this.mUiRange, flags);
        dest.writeByte(this.mHasNegative ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mSuitable);
        dest.writeFloat(this.mClearIntensity);
        dest.writeInt(this.mSubIndex);
        dest.writeByte(this.mShowRedDot ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mTmpSubIndex);
        dest.writeByte(this.mShowGuide ? (byte) 1 : (byte) 0);
        // Written last, and read last by the Parcel constructor through setMappingId.
        dest.writeString(getMappingId());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets no drawable resource id, so mDrawableResId stays 0 when this constructor is used.
     */
    public DrawableEntity(Range valueRange, Range uiRange, boolean hasNegative,
                          int suitable, float clearIntensity, String entityName, String id, float intensity, String drawableName, int subIndex, String mappingId) {
        super(entityName, intensity);
        this.mDrawableName = drawableName;
        this.mValueRange = valueRange;
        this.mUiRange = uiRange;
        this.mHasNegative = hasNegative;
        this.mSuitable = suitable;
        this.mClearIntensity = clearIntensity;
        this.id = id;
        this.mSubIndex = subIndex;
        setMappingId(mappingId);
    }

    /**
     * Object.clone copies every field and shares references. Both ranges are then cloned, so
     * changing the copy's min or max leaves this entity unchanged. Both ranges must be non-null
     * when this runs.
     */
    @Override
    public DrawableEntity clone() throws CloneNotSupportedException {
        DrawableEntity drawableEntity = (DrawableEntity) super.clone();
        drawableEntity.mValueRange = this.mValueRange.clone();
        drawableEntity.mUiRange = this.mUiRange.clone();
        return drawableEntity;
    }

}
