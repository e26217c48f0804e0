/*
 * Parcelable holder for a single feature switch, enableWesteros, which defaults to false. It is
 * written as one byte and read back in the same position.
 */
package com.kwai.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FeatureControl implements Parcelable {
    public boolean enableWesteros;

    public boolean isEnableWesteros() {
        return enableWesteros;
    }

    public void setEnableWesteros(boolean enableWesteros) {
        this.enableWesteros = enableWesteros;
    }

    public FeatureControl(Parcel in) {
        // Any non-zero byte reads as true. Fields added later must be read in the order
        // writeToParcel writes them.
        this.enableWesteros = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes 1 for true and 0 for false, one byte in total.
        parcel.writeByte((byte) (this.enableWesteros ? 1 : 0));
    }

    public static final Creator<FeatureControl> CREATOR = new Creator<FeatureControl>() {
        @Override
        public FeatureControl createFromParcel(Parcel parcel) {
            return new FeatureControl(parcel);
        }

        @Override
        public FeatureControl[] newArray(int i) {
            // Returns an array of the given length with every slot null.
            return new FeatureControl[i];
        }
    };

    public FeatureControl() {

    }
}
