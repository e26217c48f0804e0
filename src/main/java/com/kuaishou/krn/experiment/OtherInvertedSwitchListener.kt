/*
 * Writes the opposite of each observed value to FeatureFlags.otherInvertedSwitchFlag, so observing
 * false sets it to true.
 */
package com.kuaishou.krn.experiment

import app.common2.ValueObserver
import app.braveto.FeatureFlags

/**
 * 开关取反后写入FeatureFlags
 */
internal object OtherInvertedSwitchListener: ValueObserver<Boolean> {
    override fun onChanged(value: Boolean) {
        FeatureFlags.otherInvertedSwitchFlag = !value
    }
}
