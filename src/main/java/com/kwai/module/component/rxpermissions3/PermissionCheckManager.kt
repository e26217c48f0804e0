/*
 * Checks whether runtime permissions are held, starts permission requests and opens a settings
 * screen where the user can change them, all as stateless functions on one object. Every function
 * first passes its arguments to PatchProxy and, if the value returned is anything but the
 * PatchProxyResult class sentinel, returns that value without running its own body; the void
 * functions return early when applyVoidOneRefs reports true. The request functions build a fresh
 * RxPermissions for the activity on each call and return its Observable. The settings functions
 * pick an intent through OSUtils checks and fall back to the standard app-details screen when
 * another screen is missing or fails to start.
 */
package com.kwai.module.component.rxpermissions3

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import io.reactivex.Observable

/**
 * @Description: 动态检查权限是否获取以及处理申请流程逻辑（单例）
 */
object PermissionCheckManager {

    /**
     * These three constants supply the action, the package holding the target class, and the extra
     * key that carries this app's package name for the intent built in
     * startMIUIAppDetailSettingActivity.
     */
    const val MIUI_PERMISSION_ACTION = "miui.intent.action.APP_PERM_EDITOR"
    const val MIUI_PERMISSION_PACKAGE = "com.miui.securitycenter"
    const val MIUI_PERMISSION_EXTRA_PACKAGE = "extra_pkgname"

    fun hasPermissionBySystem(context: Context, permission: String): Boolean {
        val result =
            PatchProxy.applyTwoRefs(context, permission, this, PermissionCheckManager::class.java, "1")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Below API 23 permissions are granted at install time, so the answer is true without
        // asking; from API 23 on, checkSelfPermission must return PERMISSION_GRANTED.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(permission)
    }

    /**
     * Returns true only if every permission passes the single-permission check, and an empty array
     * gives true. The loop stops at the first denied permission, and any exception is printed and
     * turned into false.
     */
    fun hasPermissionBySystem(context: Context, permissions: Array<String>): Boolean {
        val result =
            PatchProxy.applyTwoRefs(context, permissions, this, PermissionCheckManager::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        return try {
            var flag = true
            for (permission in permissions) {
                flag = flag and hasPermissionBySystem(context, permission)
                if (!flag) break
            }
            flag
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Kotlin resolves a call with exactly one String argument to this overload rather than to the
     * vararg one below, but both reach RxPermissions.request.
     */
    fun requestPermission(activity: FragmentActivity, permission: String): Observable<Boolean> {
        val result =
            PatchProxy.applyTwoRefs(activity, permission, this, PermissionCheckManager::class.java, "5")
        if (result !== PatchProxyResult::class.java) {
            return result as Observable<Boolean>
        }
        val rxPermissions = RxPermissions(activity)
        return rxPermissions.request(permission)
    }

    fun requestPermission(activity: FragmentActivity, vararg permissions: String): Observable<Boolean> {
        val result =
            PatchProxy.applyTwoRefs(activity, permissions, this, PermissionCheckManager::class.java, "6")
        if (result !== PatchProxyResult::class.java) {
            return result as Observable<Boolean>
        }
        val rxPermissions = RxPermissions(activity)
        return rxPermissions.request(*permissions)
    }

    /**
     * A single-String call lands here and uses requestEach, while a call with several Strings
     * resolves to the vararg requestPermissionDetail below and uses requestEachCombined, so the
     * two reach different RxPermissions methods.
     */
    fun requestPermissionDetail(activity: FragmentActivity, permission: String): Observable<Permission> {
        val result =
            PatchProxy.applyTwoRefs(activity, permission, this, PermissionCheckManager::class.java, "8")
        if (result !== PatchProxyResult::class.java) {
            return result as Observable<Permission>
        }
        val rxPermissions = RxPermissions(activity)
        return rxPermissions.requestEach(permission)
    }

    fun requestPermissionEach(activity: FragmentActivity, vararg permissions: String): Observable<Permission> {
        val result =
            PatchProxy.applyTwoRefs(activity, permissions, this, PermissionCheckManager::class.java, "7")
        if (result !== PatchProxyResult::class.java) {
            return result as Observable<Permission>
        }
        val rxPermissions = RxPermissions(activity)
        return rxPermissions.requestEach(*permissions)
    }

    fun requestPermissionDetail(activity: FragmentActivity, vararg permissions: String): Observable<Permission> {
        val result =
            PatchProxy.applyTwoRefs(activity, permissions, this, PermissionCheckManager::class.java, "9")
        if (result !== PatchProxyResult::class.java) {
            return result as Observable<Permission>
        }
        val rxPermissions = RxPermissions(activity)
        return rxPermissions.requestEachCombined(*permissions)
    }

    /**
     * Spreads the list into an array so that it follows the vararg requestPermissionDetail path
     * through requestEachCombined; an empty list passes an empty array.
     */
    fun requestPermissionDetail(activity: FragmentActivity, permissions: ArrayList<String>): Observable<Permission> {
        val result =
            PatchProxy.applyTwoRefs(activity, permissions, this, PermissionCheckManager::class.java, "10")
        if (result !== PatchProxyResult::class.java) {
            return result as Observable<Permission>
        }
        val rxPermissions = RxPermissions(activity)
        return rxPermissions.requestEachCombined(*permissions.toTypedArray())
    }

    fun hasPermission(activity: FragmentActivity, permission: String): Boolean {
        val result =
            PatchProxy.applyTwoRefs(activity, permission, this, PermissionCheckManager::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        return try {
            // An exception here yields false without being printed, unlike the array overload
            // below.
            RxPermissions(activity).isGranted(permission)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns true only when every entry passes hasPermission and stops at the first failure; an
     * empty array gives true.
     */
    fun hasPermission(activity: FragmentActivity, permissions: Array<String>): Boolean {
        val result =
            PatchProxy.applyTwoRefs(activity, permissions, this, PermissionCheckManager::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        return try {
            var flag = true
            for (permission in permissions) {
                flag = flag and hasPermission(activity, permission)
                if (!flag) return false
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 启动应用的设置
     */
    fun startAppDetailSettingActivity(activity: Activity) {
        // A true result from applyVoidOneRefs means the call was handled, so nothing else runs;
        // the other settings functions use the same early return.
        if (PatchProxy.applyVoidOneRefs(activity, this, PermissionCheckManager::class.java, "11")) {
            return
        }
        when {
            // isMIUI is tested before isOppo. The isOppo screen is used only below API 23, and
            // every other case opens the standard app-details screen.
            OSUtils.isMIUI() -> {
                startMIUIAppDetailSettingActivity(activity)
            }
            OSUtils.isOppo() -> {
                if (Build.VERSION.SDK_INT < 23)
                    startOPPOSettingActivity(activity)
                else
                    startStandardAppDetailSettingActivity(activity)
            }
            else -> {
                startStandardAppDetailSettingActivity(activity)
            }
        }
    }

    /**
     * 启动小米权限管理
     */
    fun startMIUIAppDetailSettingActivity(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, PermissionCheckManager::class.java, "14")) {
            return
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK is set on this intent, while the intent built in
            // startStandardAppDetailSettingActivity carries no flags.
            val intent = Intent().apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val miuiVersions = OSUtils.getMiuiVersion()
            // Only the exact strings "V6" and "V7" select AppPermissionsEditorActivity. Any other
            // version value selects PermissionsEditorActivity, with the same action, package and
            // package-name extra.
            when {
                "V6" == miuiVersions || "V7" == miuiVersions -> {
                    intent.action = MIUI_PERMISSION_ACTION
                    intent.setClassName(MIUI_PERMISSION_PACKAGE,
                            "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                    intent.putExtra(MIUI_PERMISSION_EXTRA_PACKAGE, activity.packageName)
                }
                else -> {
                    intent.action = MIUI_PERMISSION_ACTION
                    intent.setClassName(MIUI_PERMISSION_PACKAGE,
                            "com.miui.permcenter.permissions.PermissionsEditorActivity")
                    intent.putExtra(MIUI_PERMISSION_EXTRA_PACKAGE, activity.packageName)
                }
            }

            // If the intent does not resolve, or starting it throws, the standard settings screen
            // is opened instead.
            if (activity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                activity.startActivity(intent)
            } else {
                startStandardAppDetailSettingActivity(activity)
            }

        } catch (e: Exception) {
            startStandardAppDetailSettingActivity(activity)
        }

    }

    /**
     * 启动欧珀的权限管理
     */
    private fun startOPPOSettingActivity(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, PermissionCheckManager::class.java, "12")) {
            return
        }
        try {
            val intent = Intent().apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("packageName", activity.application.packageName)
            intent.component = ComponentName("com.color.safecenter",
                    "com.color.safecenter.permission.PermissionManagerActivity"
            )
            // Unlike the isMIUI path, this start has no resolveActivity check, so a missing target
            // surfaces as an exception and the catch opens the standard screen.
            activity.startActivity(intent)
        } catch (e: Exception) {
            startStandardAppDetailSettingActivity(activity)
        }

    }

    /**
     * 启动标准的权限管理
     */
    private fun startStandardAppDetailSettingActivity(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, PermissionCheckManager::class.java, "13")) {
            return
        }
        try {
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package: URI built from this app's package name tells
                // ACTION_APPLICATION_DETAILS_SETTINGS which app's details page to open.
                data = Uri.fromParts("package", activity.packageName, null)
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
        }

    }
}
