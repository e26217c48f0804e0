/*
 * Contract for supplying installed-app lists and per-scene scan results as reactive streams,
 * optionally with app labels.
 */
package app.apps

import android.content.Context
import scan.AppScanResult
import io.reactivex.Observable

interface AppInfoSource {
    fun listInstalledApps(context: Context, collectAppName: Boolean): Observable<List<AppInfo>>
    fun scanScene(context: Context, collectAppName: Boolean, scene: String) : Observable<AppScanResult>
}
