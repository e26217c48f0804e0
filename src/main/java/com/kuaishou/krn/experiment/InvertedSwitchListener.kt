/*
 * Stores the negation of each observed value: an observed true sets invertedSwitchFlag to false,
 * and false sets it to true.
 */
package com.kuaishou.krn.experiment

import app.common2.ValueObserver
import app.braveto.FeatureFlags

/**
 * 开关取反后写入FeatureFlags
 */
internal object InvertedSwitchListener: ValueObserver<Boolean> {
    override fun onChanged(value: Boolean) {
        FeatureFlags.invertedSwitchFlag = !value
    }
}
