/*
 * Contract for a bridge module, identified by its namespace string.
 */
package bridge2

/**
 * 模块定义
 */
interface BridgeModule{
    val nameSpace: String
}
