/*
 * Reports how player initialization ended, as an OnInitialStatus, with a received length, format
 * detection time and url.
 */
package com.sl.whale.videoengine.player;

public interface OnInitializedCallback {

    enum OnInitialStatus{
        /*播放器完成初始化*/
        CONNECT_SUCESS,
        /*播放器初始化时失败*/
        CONNECT_FAILED,
        /*播放器被用户主动关闭*/
        CLINET_CANCEL
    }

    void onInitialized(OnInitialStatus initCode, int recvLen, int formartDetectTime, String urlString);

}
