/*
 * Action that starts frame reporting on the shared dev tool.
 */
package com.kwai.yoda.kernel.dev

internal object StartReportPerfAction : () -> Unit {
    override fun invoke() {
        YodaDevTool.instance.startFrameReport()
    }
}
