/*
 * Returns the snapshot scene setting as an Int from krn_snapshot_scene, PatchProxy value first.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.instance.KrnReactInstanceBuilder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * snapshot场景配置，默认DISABLE
 */
object SnapshotSceneConfig : Function0<Int> {
    override fun invoke(): Int {
        val result = PatchProxy.apply(null, this, SnapshotSceneConfig::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // The default is the ordinal of SnapshotScene.DISABLE, so stored values are enum ordinals
        // and reordering that enum changes what each stored number selects.
        return KrnInternalManager.instance.configHolder.kvStorage?.getInt("krn_snapshot_scene", KrnReactInstanceBuilder.SnapshotScene.DISABLE.ordinal)
            ?: KrnReactInstanceBuilder.SnapshotScene.DISABLE.ordinal
    }
}
