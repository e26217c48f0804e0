package com.kwai.bridge

import bridge2.BridgeModuleInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The bridge modules registered with a bridge center or context, by namespace, in the order they
 * were added.
 */
class BridgeModuleManager {
    private val modules = CopyOnWriteArrayList<BridgeModuleInfo<*>>()

    fun addModule(moduleInfo: BridgeModuleInfo<*>) {
        modules.add(moduleInfo)
    }

    /** The modules of [nameSpace], or null when none was added. */
    fun getModules(nameSpace: String): List<BridgeModuleInfo<*>>? {
        return modules.filter { it.bridgeModule.nameSpace == nameSpace }.takeIf { it.isNotEmpty() }
    }

    /** Every module added, or null when none was. */
    fun getAllModules(): List<BridgeModuleInfo<*>>? {
        return modules.toList().takeIf { it.isNotEmpty() }
    }
}
