package com.kwai.sun.hisense.ui.editor;

import android.content.Context;

import com.kwai.video.editorsdk2.PreviewTextureView;

/**
 * The editor screens' preview surface: the editor SDK's texture view that its preview player draws into.
 */
public class DemoPreviewTextureView extends PreviewTextureView {
    public DemoPreviewTextureView(Context context) {
        super(context);
    }
}
