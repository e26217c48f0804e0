/*
 * Copies each observed Boolean into FeatureFlags.directSwitchFlag unchanged, so the flag follows
 * the latest value.
 */
package com.kuaishou.krn.experiment

import app.common2.ValueObserver
import app.braveto.FeatureFlags

/**
 * 开关值直接写入FeatureFlags
 */
internal object DirectSwitchListener: ValueObserver<Boolean> {
    override fun onChanged(value: Boolean) {
        FeatureFlags.directSwitchFlag = value
    }
}
