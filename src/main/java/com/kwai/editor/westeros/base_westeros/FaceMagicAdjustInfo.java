package com.kwai.editor.westeros.base_westeros;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The face-magic adjustments an edit carries (EditData.getFaceMagicAdjustInfo). Nothing in the
 * project sets or reads a value inside it yet, so it holds none; it travels with EditData's parcel.
 */
public class FaceMagicAdjustInfo implements Parcelable {

    public FaceMagicAdjustInfo() {
    }

    protected FaceMagicAdjustInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FaceMagicAdjustInfo> CREATOR = new Creator<FaceMagicAdjustInfo>() {
        @Override
        public FaceMagicAdjustInfo createFromParcel(Parcel in) {
            return new FaceMagicAdjustInfo(in);
        }

        @Override
        public FaceMagicAdjustInfo[] newArray(int size) {
            return new FaceMagicAdjustInfo[size];
        }
    };
}
