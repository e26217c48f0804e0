/*
 * Gates features behind Android runtime permissions. Each dialog entry point first drops the call
 * for a finishing host. It then reports true at once when every requested permission is already
 * granted. Otherwise it shows a tips dialog whose bracketed keyword is tinted with the theme
 * colour. Confirming the dialog hands the permissions to RxPermissions, whose single combined
 * boolean flows into PermissionObserver; that observer relays it to the caller and, on denial,
 * offers a shortcut to the system app-details page through openAppSettings. The three dialog
 * functions share the same check, default-message and highlight steps, and differ only in host and
 * in what the OK button does.
 */
package app.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.dialog.PermissionTipsDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import com.trello.rxlifecycle3.LifecycleProvider

/**
 * CheckResult is suppressed because the Disposable returned by each subscribe call is not kept.
 */
@SuppressLint("CheckResult")
object PermissionRequester {
    private var appLinkActivityName = "com.kwai.sun.hisense.ui.launcher.AppLinkActivity"
    /**
     * Used to build the package: URI in openAppSettings, so the settings page opened belongs to
     * this name rather than to the context's own package; callers can read it, but only this
     * object can assign it.
     */
    var packageName = "com.kwai.hisense"
        private set

    /**
     * 显示权限申请弹窗
     */
    @JvmOverloads
    fun showPermissionDialog(
        permission: Array<String>,
        activity: FragmentActivity,
        title: String = "权限申请",
        message: String = "",
        onCancel: (() -> Unit)? = null,
        onResult: ((Boolean) -> Unit)?
    ) {
        // Delegates with checkActivity set to true.
        showPermissionDialogChecked(permission, activity, title, message, true, onCancel, onResult)
    }

    @JvmOverloads
    fun showPermissionDialogChecked(
        permission: Array<String>,
        activity: FragmentActivity,
        title: String = "权限申请",
        message: String = "",
        checkActivity: Boolean,
        onCancel: (() -> Unit)? = null,
        onResult: ((Boolean) -> Unit)?
    ) {
        // Given how the clauses nest, the whole expression is true exactly when the activity is
        // finishing, so only a finishing activity stops the flow here.
        if (!((!activity.isFinishing &&
                    (!checkActivity || appLinkActivityName != activity.javaClass.name)) ||
                    !activity.isFinishing)
        ) {
            return
        }

        // 检查权限状态
        if (permission.size == 1) {
            // 单一权限申请
            if (ContextCompat.checkSelfPermission(activity, permission[0]) == PackageManager.PERMISSION_GRANTED) {
                // An already granted single permission skips the dialog and reports true
                // synchronously, before this method returns.
                onResult?.invoke(true)
                return
            }
        } else {
            // 多个权限申请，检查是否所有权限都已授予
            val allGranted = permission.all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
            // all() over an empty array is true, so an empty request also reports granted without
            // showing a dialog.
            if (allGranted) {
                onResult?.invoke(true)
                return
            }
        }

        // 设置默认消息
        var dialogMessage = message
        // When no message is supplied, the text is chosen from the first permission only; later
        // entries in the array never influence it.
        if (TextUtils.isEmpty(dialogMessage) && permission.isNotEmpty()) {
            dialogMessage = activity.getString(getPermissionMessageRes(permission[0]))
        }

        // 处理消息中的关键字高亮
        var spannableMessage: CharSequence = dialogMessage
        try {
            val sta = TextUtils.indexOf(dialogMessage, "【")
            val end = TextUtils.indexOf(dialogMessage, "】")
            // Colours from the first 【 through the first 】 inclusive: with 【 at index 3 and 】 at
            // index 6, the span covers 3 until 7. A 【 at index 0, or none at all (-1), fails sta >
            // 0 and leaves plain text; any exception from setSpan is caught and the uncoloured
            // message is shown.
            if (sta > 0 && end < dialogMessage.length) {
                val span =
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.hs_main_theme))
                val spannableStringBuilder = SpannableString(dialogMessage)
                spannableStringBuilder.setSpan(
                    span, sta, end + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableMessage = spannableStringBuilder
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 显示权限对话框
        PermissionTipsDialog(activity).apply {
            setTitleText(title)
            setMessage(spannableMessage)
            // The complaint button is the cancel path: it runs only onCancel, and onResult is not
            // called.
            setComplaintListener(DialogInterface.OnClickListener { _, _ ->
                onCancel?.invoke()
            })
            // Permissions are requested only after OK; RxPermissions emits one boolean that is
            // true only when every permission in the array is granted, and createObserver turns it
            // into onResult plus the settings prompt.
            setOkListener(DialogInterface.OnClickListener { _, _ ->
                RxPermissions(activity).request(*permission)
                    .subscribe(createObserver(activity, onResult, *permission))
            })
            show()
        }
    }

    /**
     * 显示权限申请弹窗（Fragment版本）
     */
    @JvmOverloads
    fun showFragmentPermissionDialog(
        permission: Array<String>,
        fragment: LifecycleProvider<FragmentEvent>,
        title: String = "权限申请",
        message: String = "",
        onCancel: (() -> Unit)? = null,
        onResult: ((Boolean) -> Unit)?
    ) {
        // The lifecycle provider must also be a Fragment for RxPermissions and the activity
        // lookup; otherwise nothing happens, not even onCancel or onResult.
        if (fragment !is Fragment) {
            return
        }

        // A fragment without an activity drops the call silently.
        val activity = fragment.activity ?: return
        if (activity.isFinishing) {
            return
        }

        // 检查权限状态
        if (permission.size == 1) {
            if (ContextCompat.checkSelfPermission(activity, permission[0]) == PackageManager.PERMISSION_GRANTED) {
                onResult?.invoke(true)
                return
            }
        } else {
            val allGranted = permission.all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
            if (allGranted) {
                onResult?.invoke(true)
                return
            }
        }

        // 设置默认消息
        var dialogMessage = message
        if (TextUtils.isEmpty(dialogMessage) && permission.isNotEmpty()) {
            dialogMessage = activity.getString(getPermissionMessageRes(permission[0]))
        }

        // 处理消息中的关键字高亮
        var spannableMessage: CharSequence = dialogMessage
        try {
            val sta = TextUtils.indexOf(dialogMessage, "【")
            val end = TextUtils.indexOf(dialogMessage, "】")
            if (sta > 0 && end < dialogMessage.length) {
                val span =
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.hs_main_theme))
                val spannableStringBuilder = SpannableString(dialogMessage)
                spannableStringBuilder.setSpan(
                    span, sta, end + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableMessage = spannableStringBuilder
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 显示权限对话框
        PermissionTipsDialog(activity).apply {
            setTitleText(title)
            setMessage(spannableMessage)
            setComplaintListener(DialogInterface.OnClickListener { _, _ ->
                onCancel?.invoke()
            })
            setOkListener(DialogInterface.OnClickListener { _, _ ->
                val hostFragment = fragment as Fragment
                // Fragment 已脱离或未添加时不再申请
                if (!hostFragment.isDetached && hostFragment.isAdded) {
                    // Binding until DESTROY_VIEW disposes the subscription when the fragment's
                    // view is torn down, so onResult is not delivered after that point.
                    RxPermissions(hostFragment).request(*permission)
                        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(createObserver(activity, onResult, *permission))
                }
            })
            show()
        }
    }

    /**
     * 创建权限结果观察者
     */
    private fun createObserver(
        activity: Activity,
        onResult: ((Boolean) -> Unit)?,
        vararg permission: String
    ): Observer<Boolean> {
        // The vararg is passed on as an array so the observer can re-check each permission after a
        // denial.
        return PermissionObserver(onResult, permission, activity)
    }

    // 显示权限对话框（简单版本）
    fun showPermissionDialogSimple(
        permission: Array<String>, activity: FragmentActivity,
        title: String = "权限申请",
        message: String = "",
        onCancel: (() -> Unit)? = null,
        onResult: ((Boolean) -> Unit)?
    ) {
        // Same early checks, default message and highlighting as the other entry points, without
        // any activity-class test.
        if (activity.isFinishing) {
            return
        }

        // 检查权限状态
        if (permission.size == 1) {
            // 单一权限申请
            if (ContextCompat.checkSelfPermission(activity, permission[0]) == PackageManager.PERMISSION_GRANTED) {
                onResult?.invoke(true)
                return
            }
        } else {
            // 多个权限申请，检查是否所有权限都已授予
            val allGranted = permission.all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
            if (allGranted) {
                onResult?.invoke(true)
                return
            }
        }

        // 设置默认消息
        var dialogMessage = message
        if (TextUtils.isEmpty(dialogMessage) && permission.isNotEmpty()) {
            dialogMessage = activity.getString(getPermissionMessageRes(permission[0]))
        }

        // 处理消息中的关键字高亮
        var spannableMessage: CharSequence = dialogMessage
        try {
            val sta = TextUtils.indexOf(dialogMessage, "【")
            val end = TextUtils.indexOf(dialogMessage, "】")
            if (sta > 0 && end < dialogMessage.length) {
                val span =
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.hs_main_theme))
                val spannableStringBuilder = SpannableString(dialogMessage)
                spannableStringBuilder.setSpan(
                    span, sta, end + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                spannableMessage = spannableStringBuilder
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 显示权限对话框
        PermissionTipsDialog(activity).apply {
            setTitleText(title)
            setMessage(spannableMessage)
            setComplaintListener(DialogInterface.OnClickListener { _, _ ->
                onCancel?.invoke()
            })
            // OK reports true without asking the system, so the caller receives true whether or
            // not the permissions are held.
            setOkListener(DialogInterface.OnClickListener { _, _ ->
                onResult?.invoke(true)
            })
            show()
        }
    }

    /**
     * 打开设置页面
     */
    fun openAppSettings(context: Context) {
        // Failures such as a missing settings activity are caught and printed, so this call does
        // not throw to the caller.
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.parse("package:$packageName")
            intent.data = uri
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 权限观察者类
     */
    private class PermissionObserver(
        private val callback: ((Boolean) -> Unit)?,
        private val permission: Array<out String>,
        private val theActivity: Activity
    ) : Observer<Boolean> {
        /**
         * Errors, completion and the disposable are ignored; only onNext carries behaviour, so a
         * failed request reports nothing to the callback.
         */
        override fun onError(throwable: Throwable) {
        }

        override fun onComplete() {
        }

        override fun onSubscribe(disposable: Disposable) {
        }

        /**
         * The caller's callback runs first with the raw result, before any follow-up dialog is
         * built.
         */
        override fun onNext(granted: Boolean) {
            callback?.invoke(granted)

            if (!granted) {
                var showTips = false
                val perStrs = ArrayList<String>()

                // After a denial, a permission that is still not granted and whose rationale
                // should not be shown is one the system will no longer prompt for, so only the
                // settings page can enable it.
                for (per in permission) {
                    // 不再显示申请理由的权限需引导到设置页开启
                    if (ContextCompat.checkSelfPermission(theActivity, per) != PackageManager.PERMISSION_GRANTED &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(theActivity, per)) {
                        showTips = true

                        // Labels follow the array order. A blocked permission outside these checks
                        // still sets showTips but adds no label, and both storage permissions map
                        // to the same storage label.
                        if (per == Manifest.permission.RECORD_AUDIO) {
                            perStrs.add("录音")
                        }
                        if (per == Manifest.permission.WRITE_EXTERNAL_STORAGE ||
                            per == Manifest.permission.READ_EXTERNAL_STORAGE
                        ) {
                            perStrs.add("存储")
                        }
                        if (per == Manifest.permission.CAMERA) {
                            perStrs.add("相机")
                        }
                        if (per == Manifest.permission.READ_PHONE_STATE) {
                            perStrs.add("设备信息")
                        }
                        if (per == Manifest.permission.READ_CONTACTS) {
                            perStrs.add("读取联系人")
                        }
                        if (per == Manifest.permission.ACCESS_COARSE_LOCATION) {
                            perStrs.add("位置信息")
                        }
                    }
                }

                if (showTips) {
                    // Example: blocked CAMERA then RECORD_AUDIO give their two labels joined by 、
                    // in that order inside the sentence; an empty label list falls back to the
                    // generic sentence.
                    var allPer = perStrs.joinToString("、")
                    if (!TextUtils.isEmpty(allPer)) {
                        allPer = "开启" + allPer + "权限，才能使用这个功能哦"
                    } else {
                        allPer = "开启相应权限，才能使用这个功能哦"
                    }

                    // Cancel only dismisses the dialog; the neutral button opens the app-details
                    // page through openAppSettings, using the observer's activity as the context.
                    AlertDialog.Builder(theActivity)
                        .setTitle("申请权限")
                        .setMessage(allPer)
                        .setPositiveButtonRes(R.string.cancel) { dialog, which ->
                        }
                        .setNeutralButton("去设置", { dialog, which ->
                            PermissionRequester.openAppSettings(theActivity)
                        })
                        .show()
                }
            }
        }
    }

    interface PermissionCallback {
        fun onResult(isAllGranted: Boolean)
    }

    /**
     * 获取权限对应的消息资源ID
     */
    private fun getPermissionMessageRes(permission: String): Int {
        // Only the first requested permission reaches this lookup. Storage and the two media-read
        // permissions share one message, and any unlisted permission falls back to the default
        // text.
        return when (permission) {
            Manifest.permission.CAMERA -> R.string.app_request_permission_camera_general
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO -> R.string.app_request_permission_write_storage_general

            Manifest.permission.RECORD_AUDIO -> R.string.app_request_permission_record_audio_general
            Manifest.permission.ACCESS_COARSE_LOCATION -> R.string.app_request_permission_location_general
            Manifest.permission.READ_CONTACTS -> R.string.app_request_permission_contact_general
            Manifest.permission.WRITE_CALENDAR -> R.string.app_request_permission_calender
            Manifest.permission.READ_PHONE_STATE -> R.string.app_request_permission_phone_state_general
            else -> R.string.app_request_permission_default_general
        }
    }
}
