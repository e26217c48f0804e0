/*
 * Contract for Android runtime permissions, returning results as RxJava Observables. It covers
 * checking and requesting a permission, with or without a rationale, and watching a permission's
 * state as Boolean values. It can also show a title-and-content dialog and open the settings for a
 * permission.
 */
package permission

import android.app.Activity
import android.content.Context
import bridge.permission.PermissionResult
import io.reactivex.Observable

interface PermissionManager {
    fun hasPermission(context: Context, permission: String): Boolean

    fun requestPermission(activity: Activity, permission: String): Observable<PermissionResult>

    fun requestPermissionWithRationale(activity: Activity, permission: String, showNeverAskHint: Boolean): Observable<PermissionResult>

    fun observePermission(context: Context, permission: String): Observable<Boolean>

    fun showDialog(title: String, content: String, isCenter: Boolean): Observable<Any>

    fun openSettings(permission: String)
}
