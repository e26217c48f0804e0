/*
 * Holds an integer min and max, which can be parcelled as two ints with min first, and can be
 * cloned.
 */
package com.caltetix.android.beauty.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Range implements Parcelable, Cloneable {

    public int min;

    public int max;

    public Range() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.min);
        dest.writeInt(this.max);
    }

    public Range(Parcel in) {
        this.min = in.readInt();
        this.max = in.readInt();
    }

    public static final Creator<Range> CREATOR = new Creator<Range>() {
        @Override
        public Range createFromParcel(Parcel source) {
            return new Range(source);
        }

        @Override
        public Range[] newArray(int size) {
            return new Range[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Object.clone copying both int fields is a full copy, since Range has no reference fields.
     */
    @Override
    public Range clone() throws CloneNotSupportedException {
        return (Range) super.clone();
    }
}
