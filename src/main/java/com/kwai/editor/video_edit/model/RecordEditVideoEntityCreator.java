package com.kwai.editor.video_edit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * RecordEditVideoEntity.CREATOR: rebuilds an entity from its parcel.
 */
class RecordEditVideoEntityCreator implements Parcelable.Creator<RecordEditVideoEntity> {
    @Override
    public RecordEditVideoEntity createFromParcel(Parcel in) {
        return new RecordEditVideoEntity(in);
    }

    @Override
    public RecordEditVideoEntity[] newArray(int size) {
        return new RecordEditVideoEntity[size];
    }
}
