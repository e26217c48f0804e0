package com.selnovel.image.utils;

/**
 * 获取图片信息的消息回调
 */
public interface IImgResultListener {
    /**
     * 图片尺寸获取成功回调
     */
    public void onGetImgSuccess(String path, int width, int height);

    /**
     * 图片尺寸获取失败回调
     */
    public void onGetImgFailed(String path);

}
