/*
 * Reads krn_page_load_time_fmp_sample_ratio as a Double through getValue, using 0.0 as the default
 * and when kvStorage is null.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager

object KrnPageLoadTimeFmpSampleRatio : () -> Double {
    override fun invoke(): Double {
        return KrnInternalManager.instance.configHolder.kvStorage?.getValue("krn_page_load_time_fmp_sample_ratio", Double::class.java, 0.0)
            ?: 0.0
    }
}
