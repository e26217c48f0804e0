/*
 * Two callbacks report a preload request's outcome; success carries a haveCache flag.
 */
package com.caltetix.android.sticker.module;

public interface IPreloadDataListener {

    /**
     * 数据预加载请求成功回调
     */
    void onPreloadRequestSuccess(boolean haveCache);

    /**
     * 数据预加载请求失败回调
     */
    void onPreloadRequestFailed();
}
