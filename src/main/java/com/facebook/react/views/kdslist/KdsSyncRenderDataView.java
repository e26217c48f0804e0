/*
 * A FrameLayout subclass built from a context alone, exposing syncRenderData, which takes a
 * ReadableArray of diff layout views, an NsrShadowNodeTree and a SyncRenderCallback.
 */
package com.facebook.react.views.kdslist;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableArray;

import nsrshadow.NsrShadowNodeTree;
import nsrshadow.SyncRenderCallback;

public class KdsSyncRenderDataView extends FrameLayout {

    public KdsSyncRenderDataView(@NonNull Context context) {
        super(context);
    }

    public void syncRenderData(ReadableArray diffLayoutViews, NsrShadowNodeTree jsDiffTree, SyncRenderCallback callback) {

    }


}
