/*
 * Pairs a module's class with the module object registered for it.
 */
package bridge2

class BridgeModuleInfo<T : BridgeModule>(val type: Class<T>, val bridgeModule: BridgeModule)
