/*
 * Gives each SDK status notification a fixed integer code, mostly grouped by thousands: 1000s for
 * resources and queueing, 2000s for game lifecycle, charging and IPC, 3000s for streaming, 4000s
 * for rendering, 5000s for the arya stream. Some codes here are negative, so a negative number
 * alone does not place a code in KwaiGamePlaySDKErrorCode.
 */
package com.kwai.zennorio.sdk.kwaiplay;

public enum KwaiGamePlaySDKStatusCode {
    /**
     * Shares the value 0 with KwaiGamePlaySDKErrorCode.RTCErrorCodeUnknown, so only the enum type
     * tells these two apart.
     */
    Unknown(0), // Other

    ResourceAllocationSuccess(1000),       // 资源分配成功
    ResourceFreeSuccess(1001),             // 资源释放
    QueueStart(1002),                      // 排队开始
    QueueStop(1003),                       // 排队结束

    GameLoadSuccess(2000),                 // 游戏加载成功
    GameChargeStart(2001),   // 游戏开始收费
    GameChargeStop(2002),                  // 游戏停止收费
    GameQuitSuccess(2003),                 // 游戏退出成功
    UserInactiveWaring(2004),              // 用户无操作告警
    QuitByInactiveTimeout(2005),           // 因为用户无操作退出
    MoneyNotEnoughWaring(2006),            // 余额不足告警
    QuitByMoneyNotEnough(2007),            // 钱不够退出
    IPCConnectIng(2008),                   // IPC开始连接
    IPCConnectOK(2009),                    // IPC连接成功
    GameInputNotify(2020),                 //游戏输入通知

    /**
     * The -300x range is split between the two enums: -3002, -3004 and -3005 are here, while
     * -3000, -3001, -3006 and -3007 are error codes.
     */
    StreamReconnecting(-3002),             // 流播放发生错误，重连
    StreamRunQuitAbnormal(-3004),          // 游戏进程中断、退出
    StreamRunIPCTimeout(-3005),            // IPC连接超时
    StreamStartSuccess(3000),              // 拉流成功
    StreamReconnectSuccess(3003),          // 流重连成功

    StartRendering(4000),                  // 已经开始渲染
    StartDisplay(4001),                    // 渲染并显示

    ///arya
    AryaStreamReconnecting(5000),         // 流播放发生错误，重连
    AryaStreamSuccessfully(5001),         // 流播放正常

    /**
     * Continues the error enum's -200x run, whose last code is FPSWaring at -2003.
     */
    GameParamFail(-2004)                  // 游戏传参出错
    ;
    public final int value;
    KwaiGamePlaySDKStatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
