package com.kwai.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * EditData.CREATOR: rebuilds an EditData from its parcel.
 */
class EditDataCreator implements Parcelable.Creator<EditData> {
    @Override
    public EditData createFromParcel(Parcel in) {
        return new EditData(in);
    }

    @Override
    public EditData[] newArray(int size) {
        return new EditData[size];
    }
}
