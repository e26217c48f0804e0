/*
 * Creates a new InspectorHandler on each call, bound to the dev tool's executor.
 */
package com.kwai.yoda.kernel.dev

import devtools.InspectorHandler

internal object InspectorHandlerProvider : () -> InspectorHandler {
    override fun invoke(): InspectorHandler {
        return InspectorHandler(YodaDevTool.instance.executor())
    }
}
