/*
 * Single bridge entry point; the callback may be null when no reply is expected.
 */
package bridge2

import bridge.context.BridgeContext

/**
 * 统一的Bridge入口
 * LoadCallback 允许为null, 没有回调的场景
 */

interface BridgeHandler<T>{
    operator fun invoke(context: BridgeContext, paramsStr: String, callback: LoadCallback<T>?)
}
