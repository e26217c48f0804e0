/*
 * Copies each Boolean it observes into FeatureFlags.experimentSwitch, so the flag holds the latest
 * value.
 */
package com.kuaishou.krn.experiment

import app.common2.ValueObserver
import app.braveto.FeatureFlags

object ExperimentSwitchObserver : ValueObserver<Boolean> {
    override fun onChanged(newValue: Boolean) {
        FeatureFlags.experimentSwitch = newValue
    }
}
