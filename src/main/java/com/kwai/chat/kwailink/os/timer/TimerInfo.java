/*
 * Mutable state for one Timer entry. A value of -1 means unset, and Timer reads lastTime == -1 as
 * never run.
 */
package com.kwai.chat.kwailink.os.timer;

public class TimerInfo {

    public String name;                 // 定时器名
    public long startTime;              // 定时器启动时间
    public long lastTime;               // 最后一次执行时间
    public long delay;                  // 初始延迟 delay
    public long interval;               // 后续执行间隔

    public Runnable internalRunnable;   // 实际投递到线程的包装 runnable
    public Runnable runnable;           // 传入的 runnable

    public TimerInfo() {
        name = "";
        startTime = -1;
        lastTime = -1;
        delay = -1;
        interval = -1;
        runnable = null;
        internalRunnable = null;
    }
}
