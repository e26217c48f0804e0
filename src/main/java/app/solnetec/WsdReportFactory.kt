/*
 * Creates a new WhitePageErrorReport from the shared weak context reference on every create call.
 */
package app.solnetec

import app.krn.context.KrnContext
import com.kwai.sdk.wsd.model.WsdReportData
import java.lang.ref.WeakReference
import sdk.callback.ReportDataFactory

class WsdReportFactory(private val contextReference: WeakReference<KrnContext>) : ReportDataFactory {
    override fun create(): WsdReportData {
        return WhitePageErrorReport(contextReference)
    }
}
