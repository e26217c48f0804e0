/*
 * Copies each Boolean it observes into FeatureFlags.experimentFlag, so the flag holds the latest
 * value.
 */
package com.kuaishou.krn.experiment

import app.common2.ValueObserver
import app.braveto.FeatureFlags

object ExperimentFlagObserver : ValueObserver<Boolean> {
    override fun onChanged(newValue: Boolean) {
        FeatureFlags.experimentFlag = newValue
    }
}
