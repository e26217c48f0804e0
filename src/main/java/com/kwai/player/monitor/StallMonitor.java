/*
 * Counts ticks within a time window once it has been started. The first tick sets the window
 * start. When a tick arrives more than 1000 ms after the start, the count is saved to
 * stallTickCount and the window restarts. For example, with ticks every 100 ms, the first one sets
 * the start, and the tick at 1100 ms makes the count 11, which is then stored. Before start(),
 * each tick only resets.
 */
package com.kwai.player.monitor;

public class StallMonitor {
    // 总次数
    private volatile int tickCount = 0;
    // 最近一个超过 1000 毫秒的区间内的次数
    private volatile int stallTickCount = -1;

    //开启监听
    private volatile boolean started = false;

    // 统计区间的开始时间
    private volatile long startTimeMillis = 0;

    public StallMonitor() {
    }

    public void onTick() {
        if (!started) {
            this.reset();
        } else {
            // 开始时间未设置
            if (this.startTimeMillis <= 0L) {
                this.startTimeMillis = System.currentTimeMillis();
            }

            // A tick in the same millisecond as the start gives 0 here and is not counted.
            int durationMillis = (int) (System.currentTimeMillis() - this.startTimeMillis);

            if (this.startTimeMillis > 0L && durationMillis > 0) {
                // 统计次数
                ++this.tickCount;

                if (durationMillis > 1000) {
                    //每次超出1000毫秒 记录下 tickCount
                    this.stallTickCount = this.tickCount;
                    this.reset();
                }
            }
        }
    }


    public void start() {
        this.started = true;
    }


    private void reset() {
        this.startTimeMillis = 0L;
        this.tickCount = 0;
    }
}
