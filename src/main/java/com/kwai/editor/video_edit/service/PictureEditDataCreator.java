package com.kwai.editor.video_edit.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PictureEditData from the parcel its writeToParcel filled.
 */
class PictureEditDataCreator implements Parcelable.Creator<PictureEditData> {
    @Override
    public PictureEditData createFromParcel(Parcel in) {
        return new PictureEditData(in);
    }

    @Override
    public PictureEditData[] newArray(int size) {
        return new PictureEditData[size];
    }
}
