/*
 * Gives each SDK error a fixed integer code, grouped by range: -1000s for resource allocation,
 * -2000s for game process, IPC and frame rate, -3000s for streaming, -9000s for cloud service
 * calls, and small non-negative values for RTC errors. Each constant keeps its code in value,
 * which can be read directly or through getValue.
 */
package com.kwai.zennorio.sdk.kwaiplay;

public enum KwaiGamePlaySDKErrorCode {
    Other(-1), //Other

    ResourceAllocationFail(-1000),  //资源分配失败
    ResourceAbnormal(-1001),        //实例获取发生错误退出

    GameLoadFail(-2000),           // 游戏加载失败
    RunAbnormal(-2001),            // 游戏运行异常退出
    IPCConnectFail(-2002),         // IPC连接失败
    FPSWaring(-2003),              // 帧率告警
    StreamStartFail(-3000),        // 拉流失败
    StreamRunErr(-3001),           // 流播放发生错误
    StreamVideoInputTimeout(-3006),// 视频输入时间超时
    StreamAudioInputTimeout(-3007),// 音频输入时间超时

    StartCloudPlayError(-9000),  //启动游戏云服务器失败
    HeartBeatError(-9001),        //心跳接口错误

    /**
     * RTC codes are non-negative, so they cannot clash with the negative SDK codes above, and 0
     * here is distinct from Other's -1.
     */
    RTCErrorCodeUnknown(0),                    // RTC内部错误等未知错误
    RTCErrorCodeDisconnectedFromMediaServer(22),  // 在会话中成功连接到媒体服务器，但后来与媒体服务器断开连接
    RTCErrorCodeServerIsGone(125),     // 远程RTC服务已消失
    RTCErrorCodeVideoDecoderFatalError(61),   // 发生致命的本机视频解码错误
    RTCErrorCodeKickOffByGameMediaServer(167),// 游戏媒体服务器主动关闭

    ;
    public final int value;
    KwaiGamePlaySDKErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
