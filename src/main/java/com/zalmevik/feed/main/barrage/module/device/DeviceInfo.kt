/*
 * Serializable holder for a device's CPU count, CPU frequency and memory size.
 */
package com.zalmevik.feed.main.barrage.module.device

import java.io.Serializable

class DeviceInfo : Serializable{
    var cpuCount: Int = 0
    var cpuMHz: Int = 0
    var memory: Long = 0
}
