/*
 * Loads the shared runtime bundle group list stored under KdsEnableShareRuntime, falling back to
 * defaultSharedRuntimeBundleGroups().
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kds.config.SharedRuntimeBundleGroup
import com.google.gson.reflect.TypeToken as TypeToken2

/**
 * 开启JS线程资源共享
 */
internal object SharedRuntimeBundleGroups : Function0<List<SharedRuntimeBundleGroup>> {

    /**
     * Casting a PatchProxy result to a generic List is unchecked, so element types are not
     * verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): List<SharedRuntimeBundleGroup> {
        val result = PatchProxy.apply(null, this, SharedRuntimeBundleGroups::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as List<SharedRuntimeBundleGroup>
        }
        // The anonymous TypeToken subclass keeps the full List type at runtime; the default list
        // is built as an argument even when storage holds a value.
        return KrnInternalManager.instance.configHolder.kvStorage
            ?.getValue(
                "KdsEnableShareRuntime",
                object : TypeToken2<List<SharedRuntimeBundleGroup>>() {}.type,
                defaultSharedRuntimeBundleGroups()
            )
            ?: defaultSharedRuntimeBundleGroups()
    }
}
