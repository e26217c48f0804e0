/*
 * Classifies a device score into one of four DeviceLevel bands. The cut-off points are read from
 * the shared config on every contain call, so replacing config moves all bands at once. Bands are
 * inclusive at both ends: if lowYear were 2012 and midYear 2015, a score of 2012 satisfies both
 * LOW and MIDDLE. Each contain first consults PatchProxy under its constant's own class and
 * returns the proxy's Boolean when that is not the PatchProxyResult sentinel.
 */
package com.zalmevik.features.feed.main.barrage.module.device

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object DeviceLevelChecker {
    const val SP_KEY_DEVICE_LEVEL = "sp_key_device_level"
    const val MAX_SCORE = 15
    const val NO_LEVEL = -1
    /**
     * 1 shl 20 is computed as an Int and then widened to Long, giving 1,048,576.
     */
    const val BYTES_PER_MB: Long = (1 shl 20).toLong()
    const val MILLIS_PER_SECOND = 1000
    const val YEAR_2008 = 2008
    const val YEAR_2009 = 2009
    const val YEAR_2010 = 2010
    const val YEAR_2011 = 2011
    const val YEAR_2012 = 2012
    const val YEAR_2013 = 2013
    const val YEAR_2014 = 2014
    const val YEAR_2015 = 2015
    const val YEAR_2016 = 2016
    const val YEAR_2016_ALT = 2016

    const val YEAR_2017 = 2017
    const val YEAR_2018 = 2018
    const val YEAR_2019 = 2019
    val TAG = "DeviceLevelChecker"
    var config = DeviceLevelConfig.instance


    /**
     * level follows declaration order, 0 to 3, which is also the order that enum comparisons such
     * as <= use.
     */
    enum class DeviceLevel(var level: Int) {
        LOW(0) {
            override fun contain(deviceScore: Float): Boolean {
                if (PatchProxy.isSupport(javaClass)) {
                    val patchProxyResult = PatchProxy.applyOneRefs(
                            deviceScore, this, javaClass, "1"
                    )
                    if (patchProxyResult !== PatchProxyResult::class.java) {
                        return patchProxyResult as Boolean
                    }
                }
                // Negative scores match no band, since LOW is the only band with a lower bound,
                // and that bound is 0.
                return deviceScore >= 0 && deviceScore <= config.lowYear
            }
        },
        MIDDLE(1) {
            override fun contain(deviceScore: Float): Boolean {
                if (PatchProxy.isSupport(javaClass)) {
                    val patchProxyResult = PatchProxy.applyOneRefs(
                            deviceScore, this, javaClass, "1"
                    )
                    if (patchProxyResult !== PatchProxyResult::class.java) {
                        return patchProxyResult as Boolean
                    }
                }
                return deviceScore >= config.lowYear && deviceScore <= config.midYear
            }
        },
        HIGH(2) {
            override fun contain(deviceScore: Float): Boolean {
                if (PatchProxy.isSupport(javaClass)) {
                    val patchProxyResult = PatchProxy.applyOneRefs(
                            deviceScore, this, javaClass, "1"
                    )
                    if (patchProxyResult !== PatchProxyResult::class.java) {
                        return patchProxyResult as Boolean
                    }
                }
                return deviceScore >= config.midYear && deviceScore <= config.highYear
            }
        },
        SUPER(3) {
            override fun contain(deviceScore: Float): Boolean {
                if (PatchProxy.isSupport(javaClass)) {
                    val patchProxyResult = PatchProxy.applyOneRefs(
                            deviceScore, this, javaClass, "1"
                    )
                    if (patchProxyResult !== PatchProxyResult::class.java) {
                        return patchProxyResult as Boolean
                    }
                }
                // There is no upper bound, so any score from highYear up lands here, overlapping
                // HIGH at exactly highYear.
                return deviceScore >= config.highYear
            }
        };

        abstract fun contain(deviceScore: Float): Boolean
    }
}
