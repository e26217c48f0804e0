/*
 * Reads the krnBundleSampleRatioMap entry from the config kvStorage as a String-to-Double map,
 * using BundleSampleRatioMapType to supply the generic type.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnBundleSampleRatioMap : () -> Map<String, Double> {
    override fun invoke(): Map<String, Double> {
        KrnInternalManager.instance.configHolder.kvStorage?.getValue(
            "krnBundleSampleRatioMap",
            BundleSampleRatioMapType().type,
            mapOf<String, Double>()
        )?.let { return it }
        // Reached when kvStorage is null or getValue yields null, so callers always get a map.
        return mapOf()
    }
}
