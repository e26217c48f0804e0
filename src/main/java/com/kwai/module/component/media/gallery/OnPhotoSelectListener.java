/*
 * Callback that receives the list of picked media items.
 */
package com.kwai.module.component.media.gallery;

import com.kwai.module.component.media.model.QMedia;

import java.util.List;

public interface OnPhotoSelectListener {
    void onPhotoSelected(List<QMedia> photoMediaList);
}
