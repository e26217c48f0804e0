/*
 * Wraps an EditorSdk2.ReplaceableAreaInfo and exposes its reference id, layer id and rectangle
 * edges through the interface, reading each value from the wrapped object on every call.
 */
package com.kwai.video.editorsdk2;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

@KeepClassWithPublicMembers
class EditorSdk2MvReplaceableAreaInfoImpl implements EditorSdk2MvReplaceableAreaInfo {

    EditorSdk2.ReplaceableAreaInfo areaInfo;

    /**
     * The message is stored without a null check, so a null argument makes every getter throw
     * NullPointerException.
     */
    EditorSdk2MvReplaceableAreaInfoImpl(EditorSdk2.ReplaceableAreaInfo areaInfo) {
        this.areaInfo = areaInfo;
    }

    @Override
    public String getRefId() {
        return areaInfo.refId;
    }

    @Override
    public int getLayerId() {
        return areaInfo.layerId;
    }

    @Override
    public float getBottom() {
        // Edges come from the nested rect, which must be non-null for these four getters.
        return areaInfo.rect.bottom;
    }

    @Override
    public float getLeft() {
        return areaInfo.rect.left;
    }

    @Override
    public float getRight() {
        return areaInfo.rect.right;
    }

    @Override
    public float getTop() {
        return areaInfo.rect.top;
    }
}
