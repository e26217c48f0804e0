/*
 * Names the kind of thread SmoothnessMonitorManager starts a SmoothnessMonitor for.
 */
package com.kuaishou.krn.apm

enum class SmoothnessType {
    UI,
    NATIVE_MODULE
}
