package bridge4

import bridge2.BridgeHandler

/**
 * Bridge 注册表
 *
 */
interface BridgeRegistry {
    /**
     * 查找 Bridge
     */
    fun getBridge(nameSpace: String, methodName: String): BridgeHandler<*>?

    /**
     * 获取所有的 Bridge
     */
    fun getBridgeNames(): Map<String, List<String>>

    /**
     * 注册 Bridge
     */
    fun registerBridge(nameSpace: String, methodName: String, bridge: BridgeHandler<*>)

    /**
     * 清理 Bridge
     */
    fun clear()
}
