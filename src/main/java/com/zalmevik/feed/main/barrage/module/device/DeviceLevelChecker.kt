/*
 * Defines device performance levels, each of which tests whether a year-like score falls within
 * its band of the shared config thresholds, read at every call.
 */
package com.zalmevik.feed.main.barrage.module.device

object DeviceLevelChecker {

    var config = DeviceLevelConfig.getInstance()

    enum class DeviceLevel(var level: Int) {
        LOW(0) {
            override fun contain(value: Float): Boolean {
                // The bands share their endpoints, so a value equal to lowYear matches both LOW
                // and MIDDLE, and negative values match no level.
                return value >= 0f && value <= config.lowYear
            }
        },
        MIDDLE(1) {
            override fun contain(value: Float): Boolean {
                return value >= config.lowYear && value <= config.midYear
            }
        },
        HIGH(2) {
            override fun contain(value: Float): Boolean {
                return value >= config.midYear && value <= config.highYear
            }
        },
        SUPER(3) {
            override fun contain(value: Float): Boolean {
                return value >= config.highYear
            }
        };

        abstract fun contain(value: Float): Boolean
    }
}
