/*
 * Parceler model wrapping one list of SelectedImageInfo that defaults to empty.
 * SelectedImageInfoList$$Parcelable serializes it, and a null list survives as null.
 */
package com.kwai.editor.video_edit.model;

import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SelectedImageInfoList {
    public List<SelectedImageInfo> selectedImageInfoList = new ArrayList<>();

    public SelectedImageInfoList() {

    }

    public SelectedImageInfoList(List<SelectedImageInfo> selectedImageInfoList) {
        // Stores the given list itself, which may be null.
        this.selectedImageInfoList = selectedImageInfoList;
    }
}
