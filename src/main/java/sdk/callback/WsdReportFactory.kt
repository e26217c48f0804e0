/*
 * Produces WsdReportData objects on demand through create.
 */
package sdk.callback

import com.kwai.sdk.wsd.model.WsdReportData

interface WsdReportFactory {
    fun create(): WsdReportData
}
