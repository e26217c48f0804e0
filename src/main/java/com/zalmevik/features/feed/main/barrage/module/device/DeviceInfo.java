/*
 * Plain serializable holder for three device figures (a CPU core count, a CPU clock value and a
 * memory amount), each readable and writable through public fields or matching getters and
 * setters.
 */
package com.zalmevik.features.feed.main.barrage.module.device;

import java.io.Serializable;

public final class DeviceInfo implements Serializable {
    public int cpuCount;
    public int cpuMHz;
    public long memory;

    public final int getCpuCount() {
        return this.cpuCount;
    }

    public final int getCpuMHz() {
        return this.cpuMHz;
    }

    public final long getMemory() {
        return this.memory;
    }

    public final void setCpuCount(int cpuCount) {
        this.cpuCount = cpuCount;
    }

    public final void setCpuMHz(int cpuMHz) {
        this.cpuMHz = cpuMHz;
    }

    public final void setMemory(long memory) {
        this.memory = memory;
    }
}
