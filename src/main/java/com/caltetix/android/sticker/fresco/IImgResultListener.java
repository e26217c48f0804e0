/*
 * Callback receiving the outcome of one image load, reported with the URL.
 */
package com.caltetix.android.sticker.fresco;

public interface IImgResultListener {
    void onGetImgSuccess(String imgUrl, int realWidth, int realHeight);

    void onGetImgFailed(String imgUrl);
}
