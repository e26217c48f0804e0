/*
 * Holds the state every makeup or beauty item shares: a name, an intensity, a selected flag and a
 * mapping id. It writes the first three to a Parcel in a fixed order, and subclasses extend that
 * order by calling super first and then appending their own fields.
 */
package com.caltetix.android.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevik.framework.common.ui.middleware.model.BModel;

public abstract class BaseMakeupEntity extends BModel implements Parcelable {

    public String mEntityName;

    public float mIntensity;

    public boolean mSelected;

    /**
     * Defaults to an empty string rather than null. This base class does not parcel it;
     * DrawableEntity writes it after its own fields.
     */
    public String mappingId = "";


    public String getEntityName() {
        return mEntityName;
    }

    public float getIntensity() {
        return mIntensity;
    }

    public String getMappingId() {
        return mappingId;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setIntensity(float intensity) {
        this.mIntensity = intensity;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    public BaseMakeupEntity() {
    }

    public BaseMakeupEntity(String entityName, float intensity) {
        this.mEntityName = entityName;
        this.mIntensity = intensity;
    }

    public BaseMakeupEntity(String entityName) {
        this.mEntityName = entityName;
    }

    /**
     * Reads in the same order writeToParcel writes: name, intensity, then the selected flag as one
     * byte, where any non-zero value means true.
     */
    public BaseMakeupEntity(Parcel in) {
        mEntityName = in.readString();
        mIntensity = in.readFloat();
        mSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mEntityName);
        dest.writeFloat(mIntensity);
        dest.writeByte((byte) (mSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
