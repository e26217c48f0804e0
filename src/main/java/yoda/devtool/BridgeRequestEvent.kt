package yoda.devtool

import com.kwai.yoda.kernel.bridge.BridgeInvokeContext

/**
 * bridge请求事件类
 *
 */
class BridgeRequestEvent : BridgeEvent {

  constructor(namespace: String?, command: String?, params: String?, data: String?) : super(namespace, command, params, data)

  /**
   * Passes the context's namespace, command and params as namespace, command and params.
   */
  constructor(context: BridgeInvokeContext, data: String?) : this(context.namespace, context.command, context.params, data)
}
