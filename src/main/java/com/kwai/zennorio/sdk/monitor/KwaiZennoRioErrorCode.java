/*
 * Error codes for the SDK's monitoring, declared as int constants on an annotation type and
 * counting down from BASE.
 */
package com.kwai.zennorio.sdk.monitor;

@SuppressWarnings("ALL")
public @interface KwaiZennoRioErrorCode {

    /**
     * Every code is BASE minus an offset, so the range runs from -1001 for INVALID_INIT_PARAMS to
     * -1013 for OVERALL_LOG_ERROR; giving a new code the next offset keeps all codes unique.
     */
    int BASE = -1000;


    /**
     * 无效初始化参数
     */
    int INVALID_INIT_PARAMS = BASE - 1;

    /**
     * 无效Json
     */
    int INVALID_JSON = BASE - 2;

    /**
     * 无效供应商ID
     */
    int INVALID_PROVIDER_ID = BASE - 3;


    /**
     * SDK初始化异常
     */
    int SDK_INIT_ERROR = BASE - 4;

    /**
     * 启动异常
     */
    int START_GAME_ERROR = BASE - 5;

    /**
     * 游戏准备异常
     */
    int PREPARE_GAME_ERROR = BASE - 6;

    /**
     * 键盘输入异常
     */
    int KEYBOARD_INPUT_ERROR = BASE - 7;

    /**
     * 游戏恢复异常
     */
    int RESUME_GAME_ERROR = BASE - 8;

    /**
     * 停止游戏异常
     */
    int STOP_GAME_ERROR = BASE - 9;

    /**
     * 释放游戏异常
     */
    int RELEASE_GAME_ERROR = BASE - 10;

    /**
     * 未初始化游戏异常
     */
    int UN_INIT_GAME_ERROR = BASE - 11;

    /**
     * 实时日志上报异常
     */
    int REAL_TIME_LOG_ERROR = BASE - 12;

    /**
     * 整体日志上报异常
     */
    int OVERALL_LOG_ERROR = BASE - 13;

}
