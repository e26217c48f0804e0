/*
 * Stand-in for Huawei's Camera Kit SDK (com.huawei.camera.camerakit, a vendor SDK that only Huawei devices carry; not
 * served): the images a mode's capture hands back.
 */
package com.huawei.camera.camerakit;

import android.media.Image;
import android.util.Size;

public abstract class ActionDataCallback {
    public void onThumbnailAvailable(Mode mode, int type, Size size, byte[] data) {}

    public void onImageAvailable(Mode mode, int type, Image image) {}
}
