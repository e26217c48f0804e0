/*
 * External supply of API objects and module infos; either list may be null.
 */
package bridge2

/**
 * 需要外部模块提供得到信息
 */
interface BridgeRegistry{
    val apis: List<Any>?
    val modules: List<BridgeModuleInfo<*>>?
}
