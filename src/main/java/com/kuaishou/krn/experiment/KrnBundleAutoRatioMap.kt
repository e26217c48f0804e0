/*
 * Reads krnBundleAutoRatioMap as Map<String, Double> using BundleAutoRatioMapType, falling back to
 * an empty map, including when kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import kotlin.jvm.functions.Function0

object KrnBundleAutoRatioMap : Function0<Map<String, Double>> {
    override fun invoke(): Map<String, Double> = KrnInternalManager.instance.configHolder.kvStorage?.getValue("krnBundleAutoRatioMap", BundleAutoRatioMapType().type, emptyMap<String, Double>()) ?: emptyMap()
}
