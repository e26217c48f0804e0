/*
 * Builds a beauty entity from a BeautyID and the drawable fields of DrawableEntity. It names the
 * entity by the ID's beauty id and derives its starting sub index from how far the intensity lies
 * from the clear intensity. When parcelled, the BeautyID is written by ordinal after all
 * DrawableEntity fields.
 */
package com.caltetix.android.beauty.model;

import android.os.Parcel;

import com.kwai.camera.service.feature.beauty.BeautyID;

public class BeautifyEntity extends DrawableEntity {

    public BeautyID mBeautifyMode;

    /**
     * beautyMode must be non-null, because its beauty id is read before anything else runs.
     */
    @Deprecated
    public BeautifyEntity(BeautyID beautifyMode, float intensity, final int drawableResId, String drawableType) {
        super(beautifyMode.getBeautyId(), intensity, drawableResId);
        mBeautifyMode = beautifyMode;
        setDrawableType(drawableType);
    }


    public BeautifyEntity(Range valueRange, Range uiRange, boolean hasNegative,
                          int suitable, float clearIntensity, BeautyID beautyID, String id, float intensity, String drawableName,
                          int subIndex, String drawableType, String categoryName, String mappingId) {
        // Passes an empty entity name up and replaces it below with the BeautyID's id, so a null
        // beautyID leaves the name empty.
        super(valueRange, uiRange, hasNegative, suitable, clearIntensity, "", id, intensity, drawableName, subIndex, mappingId);
        if (beautyID != null) {
            this.mEntityName = beautyID.getBeautyId();
        }
        this.mBeautifyMode = beautyID;
        // an intensity that differs from the clear intensity selects the first sub item
        this.mSubIndex = Math.abs(intensity - clearIntensity) > 0.02 ? 0 : -1;
        this.drawableType = drawableType;
        this.categoryName = categoryName;
    }

    public BeautyID getBeautifyMode() {
        return mBeautifyMode;
    }


    public BeautifyEntity(Parcel in) {
        super(in);
        int tmpStickerType = in.readInt();
        // -1 marks a null BeautyID, and any other value indexes BeautyID.values(), so the enum's
        // constant order must be the same where the parcel is written and where it is read.
        this.mBeautifyMode = tmpStickerType == -1 ? null : BeautyID.values()[tmpStickerType];
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mBeautifyMode == null ? -1 : this.mBeautifyMode.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BeautifyEntity> CREATOR = new Creator<BeautifyEntity>() {
        @Override
        public BeautifyEntity createFromParcel(Parcel source) {
            return new BeautifyEntity(source);
        }

        @Override
        public BeautifyEntity[] newArray(int size) {
            return new BeautifyEntity[size];
        }
    };
}
