/*
 * EditData for a photo-set edit that fixes the type to PHOTO_TYPE and the forced frame rate to 3,
 * and holds picture paths and a duration. When parcelled, these fields follow the base class
 * fields.
 */
package com.kwai.editor.video_edit.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.kwai.editor.video_edit.model.EditData;

import java.util.ArrayList;
import java.util.List;

public class PictureEditData extends EditData implements Parcelable {

    private List<String> mPicturePaths;
    private float duration;

    public PictureEditData() {
        mEditType = EditService.EditType.PHOTO_TYPE;
        mForceVideoFps = 3;
        mPicturePaths = new ArrayList<>();
    }

    /**
     * Reads in exactly the order writeToParcel writes: base fields, then the path list, then the
     * duration. Changing one side alone breaks unparcelling.
     */
    protected PictureEditData(Parcel in) {
        super(in);
        mEditType = EditService.EditType.PHOTO_TYPE;
        mForceVideoFps = 3;
        mPicturePaths = new ArrayList<>();
        mPicturePaths = in.createStringArrayList();
        duration = in.readFloat();
    }

    public static final Creator<PictureEditData> CREATOR = new PictureEditDataCreator();

    public List<String> getPicturePaths() {
        return mPicturePaths;
    }

    public void setPicturePaths(List<String> picturePaths) {
        mPicturePaths = picturePaths;
    }

    /**
     * Appends to the current list, which is the caller's own list after setPicturePaths.
     */
    public void addPictureEditEntity(String pictureEditEntity) {
        mPicturePaths.add(pictureEditEntity);
    }

    public void setSessionId(String sessionId) {

    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "PictureEditData{" +
                "mPicturePaths=" + mPicturePaths +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(mPicturePaths);
        dest.writeFloat(duration);
    }
}
