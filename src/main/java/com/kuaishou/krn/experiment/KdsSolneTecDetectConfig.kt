/*
 * Reads kds_solnetec_detect_config as WsdConfigs via SolneTecDetectConfigType's generic type,
 * logging the value before returning it.
 */
package com.kuaishou.krn.experiment

import app.solnetec.WsdConfigs
import com.kuaishou.krn.KrnInternalManager
import kotlin.jvm.functions.Function0
import log.KrnLogger

object KdsSolneTecDetectConfig : Function0<WsdConfigs> {
    override fun invoke(): WsdConfigs {
        // An all-null WsdConfigs serves as the passed default and as the fallback for null
        // storage.
        val value = KrnInternalManager.instance.configHolder.kvStorage
                ?.getValue("kds_solnetec_detect_config", SolneTecDetectConfigType().type, WsdConfigs(null, null, null))
                ?: WsdConfigs(null, null, null)
        KrnLogger.info("key=kds_solnetec_detect_config, value=$value")
        return value
    }
}
