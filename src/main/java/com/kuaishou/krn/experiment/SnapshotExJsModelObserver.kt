/*
 * Stores each observed KrnSnapshotExJsModel in FeatureFlags, then recomputes snapshotExJsEnabled,
 * which stays false whenever model.enable is false.
 */
package com.kuaishou.krn.experiment

import app.common2.ValueObserver
import app.braveto.FeatureFlags
import com.facebook.react.config.KrnSnapshotExJsModel
import com.kuaishou.krn.KrnManager
import debug.DebugSettings

object SnapshotExJsModelObserver : ValueObserver<KrnSnapshotExJsModel> {
    override fun onChanged(model: KrnSnapshotExJsModel) {
        FeatureFlags.snapshotExJsModel = model
        val snapshotExJsEnabled = if (model.enable) {
            //仅在尚未加载任何 bundle 时启用快照
            val krnManager = KrnManager.get()
            // Also requires DebugSettings snapshots on and dev mode off; with dev mode on the
            // result is false.
            krnManager.bundleManager.loadedBundles.isEmpty() && DebugSettings.getInstance().isSnapshotEnabled && !DebugSettings.getInstance().isDevModeEnabled
        } else {
            false
        }
        FeatureFlags.snapshotExJsEnabled = snapshotExJsEnabled
    }
}
