/*
 * Bundles the collaborators the SDK needs, from stores and providers to thermal and refresh
 * checks. Only the bitmap renderer has a default, which is a new DefaultBitmapRenderer on each
 * call.
 */
package sdk.callback

import app.monitor2.BackgroundColorResolver
import app.monitor2.SolneTecLogger
import app.monitor2.WsdReporter
import render.DefaultBitmapRenderer

interface SdkComponents {
    fun isEnabled(): Boolean
    fun getSettingsStore(): WsdReporter
    fun getCacheStore(): SolneTecLogger
    fun getHistoryStore(): BackgroundColorResolver
    fun getViewInfoProvider(): ViewInfoProvider
    fun getBitmapRenderer(): BitmapRenderer {
        return DefaultBitmapRenderer()
    }
    fun getThermalChecker(): ThermalChecker
    fun getRefreshPolicy(): RefreshPolicy
}
