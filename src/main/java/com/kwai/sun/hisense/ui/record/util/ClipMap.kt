package com.kwai.sun.hisense.ui.record.util

import device.DeviceUtil

// Access-ordered, so the least recently used entry is evicted once the limit is exceeded.
class ClipMap : LinkedHashMap<String, ClipRange>(0, 0.75f, true) {

    private val MAX_SIZE = if (DeviceUtil.isLowEndDevice()) 5 else 50

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ClipRange>?): Boolean {
        // Keeps at most MAX_SIZE entries: 5 on low-end devices, otherwise 50.
        return size > MAX_SIZE
    }
}
