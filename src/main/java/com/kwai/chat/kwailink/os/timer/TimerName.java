/*
 * Names for Timer entries. Timer treats equal names as the same timer, so each constant marks one
 * slot.
 */
package com.kwai.chat.kwailink.os.timer;

public class TimerName {

    // 定时检查连接是否真的连接的定时器
    public static final String check_fake_connection = "check_fake_connection";

    // 心跳定时器
    public static final String heartbeat = "heartbeat";

    // 省电模式检测定时器
    public static final String powersave = "powersave";

}
