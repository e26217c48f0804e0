/*
 * Stand-in for the clip editor SDK's bitmap filter renderer (com.kwai.video.editorsdk2), a native GL
 * renderer that is not in src/main/java and no registry serves; it is not rebuilt. filterBitmap leaves
 * the bitmap as it is, so a filter preview shows the unfiltered picture.
 */
package com.kwai.video.editorsdk2;

import android.graphics.Bitmap;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class BitmapFilterRenderer {

    public void filterBitmap(Bitmap bitmap, Bitmap output, EditorSdk2.ColorFilterParam param) {
    }

    /** The form with a done listener (FilterPostProcessor passes none): the same, no callback. */
    public void filterBitmap(Bitmap bitmap, Bitmap output, EditorSdk2.ColorFilterParam param, Object listener) {
    }
}
