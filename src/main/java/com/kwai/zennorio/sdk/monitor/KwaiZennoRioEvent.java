/*
 * Names the monitoring events as string constants on an annotation type, each holding the text
 * value that is sent for that event.
 */
package com.kwai.zennorio.sdk.monitor;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        // With SOURCE retention the annotation disappears after compilation, so at runtime these
        // are ordinary strings and any string can still be passed. The values, not the constant
        // names, are what get compared and sent: INIT_SDK_START, for example, carries
        // "EVENT_SDK_INIT_START".
        KwaiZennoRioEvent.ON_PAUSE,
        KwaiZennoRioEvent.FULL_SCREEN,
        KwaiZennoRioEvent.HOME,
        KwaiZennoRioEvent.HOME_BACK,
        KwaiZennoRioEvent.DISPLAY,
        KwaiZennoRioEvent.FIRST_FRAME,
        KwaiZennoRioEvent.SCREEN_ORIENTATION,
        KwaiZennoRioEvent.FPS,
        KwaiZennoRioEvent.BITRATE,
        KwaiZennoRioEvent.NETWORK_CHANGE,
        KwaiZennoRioEvent.START_QUEUE,
        KwaiZennoRioEvent.QUEUE_SUCCESS,
        KwaiZennoRioEvent.USER_GET_KICKED,
        KwaiZennoRioEvent.DEFAULT_ERROR,
        KwaiZennoRioEvent.START_GAME,
        KwaiZennoRioEvent.END_GAME,
        KwaiZennoRioEvent.MALLOC_SUCCESS,
        KwaiZennoRioEvent.STATUS_NOTIFY,
        KwaiZennoRioEvent.BINDER_SEND,
        KwaiZennoRioEvent.BINDER_RECEIVE,
        KwaiZennoRioEvent.KEYBOARD_INPUT,
        KwaiZennoRioEvent.INIT_SDK,
        KwaiZennoRioEvent.INIT_SDK_START
})
@Retention(RetentionPolicy.SOURCE)
public @interface KwaiZennoRioEvent {

    /**
     * 屏幕方向
     */
    String SCREEN_ORIENTATION = "EVENT_SCREEN_ORIENTATION";

    /**
     * 退出全屏
     */
    String FULL_SCREEN = "EVENT_FULL_SCREEN";

    /**
     * onPause
     */
    String ON_PAUSE = "EVENT_ON_PAUSE";

    /**
     * 首帧耗时
     */
    String FIRST_FRAME = "EVENT_FIRST_FRAME";

    /**
     * Binder数据接收时间
     */
    String BINDER_RECEIVE = "EVENT_BINDER_RECEIVE";

    /**
     * Binder数据发送时间
     */
    String BINDER_SEND = "EVENT_BINDER_SEND";


    /**
     * 点击Home
     */
    String HOME = "EVENT_HOME";

    /**
     * 实时上报当前游戏帧率
     */
    String FPS = "EVENT_FPS";

    /**
     * 实时上报当前游戏码率
     */
    String BITRATE = "EVENT_BITRATE";

    /**
     * 显示Home按钮
     */
    String HOME_BACK = "EVENT_HOME_BACK";

    /**
     * 画面推流成功
     */
    String DISPLAY = "EVENT_DISPLAY";

    /**
     * 网络状态变化
     */
    String NETWORK_CHANGE = "EVENT_NETWORK_CHANGE";

    /**
     * 当前网络连接状态
     */
    String NETWORK_STATE = "EVENT_NETWORK_STATE";

    /**
     * 开始排队
     */
    String START_QUEUE = "EVENT_START_QUEUE";

    /**
     * 游戏启动
     */
    String START_GAME = "EVENT_START_GAME";

    /**
     * 排队成功
     */
    String QUEUE_SUCCESS = "EVENT_QUEUE_SUCCESS";

    /**
     * 游戏分配容器成功
     */
    String MALLOC_SUCCESS = "EVENT_MALLOC_SUCCESS";

    /**
     * 用户被踢
     */
    String USER_GET_KICKED = "EVENT_USER_GET_KICKED";

    /**
     * 云游戏退出时调用，通知云端释放资源
     */
    String END_GAME = "EVENT_END_GAME";

    /**
     * debug信息日志上报
     */
    String STATUS_NOTIFY = "EVENT_STATUS_NOTIFY";

    /**
     * 其他的错误类型
     */
    String DEFAULT_ERROR = "EVENT_DEFAULT_ERROR";

    /**
     * 数据打点
     */
    String INIT_SDK = "EVENT_INIT_SDK";

    /**
     * 数据打点，init sdk开始
     */
    String INIT_SDK_START = "EVENT_SDK_INIT_START";

    /**
     * 数据打点，键盘输入
     */
    String KEYBOARD_INPUT = "EVENT_KEYBOARD_INPUT";

}
