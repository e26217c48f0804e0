/*
 * Switches a debuggable build to another account from a deep link. The link's uid and optional
 * requestId are checked on the calling thread, then one switch is claimed through activeRequestId.
 * A background thread waits for KSecurity, fetches credentials over HTTP, writes them to
 * UserTokenManager and two preference files, and reads them back to verify. When a requestId is
 * given, progress is recorded as RUNNING, SUCCESS or FAILED in a status preference file. Success
 * kills the process. Failure clears credentials that were already written, frees the slot and
 * finishes the link activity.
 */
package com.kwai.sun.hisense.ui.launcher

import account.token.UserTokenManager
import android.content.Context
import android.net.Uri
import android.os.Process
import android.util.Log
import app.util8.AppContextHolder
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kuaishou.android.security.KSecurity
import debug.DebugConfig
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import app.misc.GsonProvider
import service.ServiceLocator
import app.logging2.Logger2
import analytics.tracker.RetrofitClientManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import app.process2.PreferenceHelper
import app.privacy3.LaunchPrefs
import app.bridge6.UserProfileProvider
import app.launcher.link.SessionHelper
import app.util2.PreferencesFactory

object DebugLoginLinkHandler {
    /**
     * Gson target for the login endpoint. Every field has a default, so a field missing from the
     * JSON keeps -1 or null, and requestLoginData then rejects the response.
     */
    private data class DebugLoginResponse(
        val status: Int = -1,
        val data: DebugLoginData? = null,
        val message: String? = null
    )

    /**
     * A userId of 0, the default, fails the userId > 0 check in requestLoginData.
     */
    private data class DebugLoginData(
        val userId: Long = 0,
        val token: String? = null,
        val ssecurity: String? = null
    )

    private const val logTag = "DebugLogin"
    private const val loginUrlPrefix =
        "https://staging-api.example/hey-server/api/v1/user/login?app=highsheng&debug=true&userId="
    /**
     * writeLoginStatus rewrites all six keys below on every call, so this file only ever holds the
     * latest request's record.
     */
    private const val switchStatePrefsName = "debug_login_switch_state"
    private const val keyRequestId = "request_id"
    private const val keyTargetUserId = "target_user_id"
    private const val keyActualUserId = "actual_user_id"
    private const val keyState = "state"
    private const val keyReason = "reason"
    private const val keyUpdatedAtMs = "updated_at_ms"
    private const val stateRunning = "RUNNING"
    private const val stateSuccess = "SUCCESS"
    private const val stateFailed = "FAILED"
    /**
     * Reason codes are stored under keyReason and shown in the failure toast.
     */
    private const val reasonLoginRequestFailed = "login_request_failed"
    private const val reasonSecurityRestartRequired = "security_restart_required"
    private const val reasonSecurityNotReady = "security_not_ready"
    private const val reasonUidMismatch = "login_uid_mismatch"
    private const val reasonStateInvalid = "login_state_invalid"
    private const val reasonStatusWriteFailed = "status_write_failed"
    private const val reasonUnexpectedError = "unexpected_error"
    /**
     * The future.get timeout and the poll deadline both use this value, so at a 100 ms interval
     * the poll checks KSecurity about 50 times at most.
     */
    private const val securityWaitTimeoutMs = 5_000L
    private const val securityPollIntervalMs = 100L
    private const val httpCallTimeoutSeconds = 60L
    /**
     * Used to validate requestId, not the uid: 1 to 64 letters, digits, dots, underscores or
     * hyphens.
     */
    private val userIdPattern = Regex("[A-Za-z0-9._-]{1,64}")
    /**
     * Holds the id of the switch in progress, or null when none is running; compareAndSet on it
     * allows one switch at a time.
     */
    private val activeRequestId = AtomicReference<String?>(null)

    /**
     * Returns true when the link is dropped before any work starts, including on non-debuggable
     * builds, and false once a switch starts or another one is already running.
     */
    fun handleLink(context: Context, data: Uri): Boolean {
        if (!DebugConfig.isDebuggable) return true
        val userId = data.getQueryParameter("uid")
            ?: data.getQueryParameter("userId")
        // uid takes precedence over userId. The value must be all digits, so "123" passes while
        // "12a" or blank is rejected.
        if (userId.isNullOrBlank() || !userId.all { it.isDigit() }) {
            ToastUtil.showToast("uid 非法")
            return true
        }
        // An absent requestId becomes empty, which is allowed and means no status record is
        // written.
        val requestId = data.getQueryParameter("requestId").orEmpty()
        if (requestId.isNotEmpty() && !userIdPattern.matches(requestId)) {
            ToastUtil.showToast("requestId 非法")
            return true
        }
        // A missing id gets a generated value such as "legacy-123-<nanoTime>". It is used only for
        // the lock, while the status writes still receive the empty requestId.
        val effectiveRequestId = requestId.ifBlank { "legacy-$userId-${System.nanoTime()}" }
        // A second link while one is running only finishes its own activity and leaves the running
        // switch alone.
        if (!activeRequestId.compareAndSet(null, effectiveRequestId)) {
            ToastUtil.showToast("已有 Debug 登录正在执行")
            if (context is AppLinkActivity) {
                context.finish()
            }
            return false
        }
        // The flag is read before being forced to true. The worker fails with
        // reasonSecurityRestartRequired when it was false at start, and the flag stays true
        // afterwards.
        val privacyAgreedAtStart = LaunchPrefs.IS_PRIVACY_AGREED
        LaunchPrefs.IS_PRIVACY_AGREED = true
        val appLinkActivity = context as? AppLinkActivity
        val loginUserId = userId
        ToastUtil.showToast("开始切换到用户 $loginUserId")
        // Steps run in order: RUNNING status, privacy check, security wait, environment
        // preference, HTTP login, uid check, cache clear, save, verify, SUCCESS status. The first
        // failure throws and skips the rest.
        Thread {
            var exitProcessOnSuccess = false
            var credentialsCommitted = false
            try {
                // If the RUNNING record cannot be committed, nothing else is attempted.
                if (!writeLoginStatus(requestId, loginUserId, "", stateRunning, "")) {
                    throw DebugLoginException(reasonStatusWriteFailed)
                }
                if (!privacyAgreedAtStart) {
                    throw DebugLoginException(reasonSecurityRestartRequired)
                }
                if (!awaitSecurityReady()) {
                    throw DebugLoginException(reasonSecurityNotReady)
                }
                applySecuritySettings()
                val loginData =
                    requestLoginData(loginUserId) ?: throw DebugLoginException(reasonLoginRequestFailed)
                // The comparison uses the decimal string. A link uid of "0123" against a server
                // userId of 123 gives "123" != "0123", which is a mismatch.
                if (loginData.userId.toString() != loginUserId) {
                    throw DebugLoginException(reasonUidMismatch)
                }
                // This is set before clearLoginCaches so that any later failure also wipes the
                // partly written credentials.
                credentialsCommitted = true
                clearLoginCaches()
                if (!saveLoginData(loginData) || !isLoginStateConsistent(loginData)) {
                    throw DebugLoginException(reasonStateInvalid)
                }
                // SUCCESS is written only while this request still owns activeRequestId. Otherwise
                // the run is treated as a status-write failure.
                val statusWritten = activeRequestId.get() == effectiveRequestId &&
                        writeLoginStatus(
                            requestId,
                            loginUserId,
                            loginUserId,
                            stateSuccess,
                            ""
                        )
                if (!statusWritten) {
                    throw DebugLoginException(reasonStatusWriteFailed)
                }
                // This is set only after every step has passed, so the finally block kills the
                // process on full success alone.
                exitProcessOnSuccess = true
                mainHandler.post { showSwitchedToast(loginData) }
            } catch (e: DebugLoginException) {
                if (credentialsCommitted) {
                    clearLoginFields()
                }
                writeLoginStatus(requestId, loginUserId, "", stateFailed, e.reasonCode)
                Logger2.ImLogger.error(logTag, "login failed reason=${e.reasonCode}")
                mainHandler.post { showFailedToast(e) }
            } catch (e: Exception) {
                if (credentialsCommitted) {
                    clearLoginFields()
                }
                writeLoginStatus(requestId, loginUserId, "", stateFailed, reasonUnexpectedError)
                Logger2.ImLogger.error(logTag, "login error:${Log.getStackTraceString(e)}")
                mainHandler.post { showGenericFailedToast() }
            } finally {
                // Success never releases activeRequestId, because the process is about to end.
                // Failure paths release it and close the link activity.
                if (exitProcessOnSuccess) {
                    // Kill the process so the app restarts with the new account
                    mainHandler.post { Process.killProcess(Process.myPid()) }
                } else {
                    // compareAndSet with this request's own id leaves alone a slot that holds any
                    // other id.
                    activeRequestId.compareAndSet(effectiveRequestId, null)
                    mainHandler.post { finishActivity(appLinkActivity) }
                }
            }
        }.start()
        return false
    }

    private fun showSwitchedToast(loginData: DebugLoginData) {
        ToastUtil.showToast("已切换到 ${loginData.userId}，重启中")
    }

    private fun showFailedToast(e: DebugLoginException) {
        ToastUtil.showToast("Debug 登录失败: ${e.reasonCode}")
    }

    private fun showGenericFailedToast() {
        ToastUtil.showToast("Debug 登录失败")
    }

    private fun finishActivity(activity: AppLinkActivity?) {
        activity?.finish()
    }

    private fun writeLoginStatus(
        requestId: String,
        targetUserId: String,
        actualUserId: String,
        state: String,
        reason: String
    ): Boolean {
        // With no requestId, no record is kept and the write counts as successful, so legacy links
        // are not failed here.
        if (requestId.isBlank()) return true
        // commit writes synchronously and returns false if the write fails, which callers turn
        // into reasonStatusWriteFailed.
        return AppContextHolder.context.getSharedPreferences(
            switchStatePrefsName,
            Context.MODE_PRIVATE
        ).edit()
            .putString(keyRequestId, requestId)
            .putString(keyTargetUserId, targetUserId)
            .putString(keyActualUserId, actualUserId)
            .putString(keyState, state)
            .putString(keyReason, reason)
            .putLong(keyUpdatedAtMs, System.currentTimeMillis())
            .commit()
    }

    private fun showLoginFailedToast() {
        ToastUtil.showToast("Debug 登录失败")
    }

    private fun showResponseErrorToast(response: DebugLoginResponse?) {
        ToastUtil.showToast(response?.message ?: "Debug 登录返回异常")
    }

    /**
     * Polling runs on a separate daemon thread, with get bounded by the timeout. On timeout or
     * error the result is false and the poller is cancelled with interruption, which makes its
     * Thread.sleep throw and ends it. An interrupt of the calling thread is restored before
     * returning false.
     */
    private fun awaitSecurityReady(): Boolean {
        val future = FutureTask { waitForSecurityInit() }
        Thread(future, "DebugLoginSecurityReady").apply {
            isDaemon = true
        }.start()
        return try {
            future.get(securityWaitTimeoutMs, TimeUnit.MILLISECONDS)
        } catch (_: InterruptedException) {
            Thread.currentThread().interrupt()
            false
        } catch (_: Exception) {
            false
        } finally {
            if (!future.isDone) {
                future.cancel(true)
            }
        }
    }

    /**
     * The deadline uses nanoTime, so wall-clock changes do not stretch or cut the 5 s wait.
     */
    private fun waitForSecurityInit(): Boolean {
        val deadlineNanos = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(securityWaitTimeoutMs)
        while (System.nanoTime() < deadlineNanos) {
            if (KSecurity.isInitialize()) return true
            Thread.sleep(securityPollIntervalMs)
        }
        return false
    }

    /**
     * Stores a fixed value under RetrofitClientManager.environmentPrefKey before the login request
     * is made.
     */
    private fun applySecuritySettings() {
        PreferenceHelper.putInt4(
            AppContextHolder.context,
            RetrofitClientManager.environmentPrefKey,
            3
        )
    }

    /**
     * A new client is built for each call. callTimeout caps the whole call at 60 s, and connect
     * and read are limited to 15 s each. It returns null and posts its own toast for a non-2xx
     * response, a blank body, a status other than 0, or a missing or invalid field. Network or
     * JSON exceptions propagate to handleLink and end up as reasonUnexpectedError.
     */
    private fun requestLoginData(userId: String): DebugLoginData? {
        val request = Request.Builder()
            .url("$loginUrlPrefix$userId")
            .get()
            .build()
        val response = OkHttpClient.Builder()
            .callTimeout(httpCallTimeoutSeconds, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
            .newCall(request)
            .execute()
        val body = response.body?.string()
        if (!response.isSuccessful || body.isNullOrBlank()) {
            Logger2.ImLogger.error(logTag, "login request failed code:${response.code}")
            mainHandler.post { showLoginFailedToast() }
            return null
        }
        val loginResponse = GsonProvider.gson.fromJson(body, DebugLoginResponse::class.java)
        val loginData = loginResponse?.data
        // A valid response needs status 0, data present, a positive userId, and non-blank token
        // and ssecurity.
        if (loginResponse?.status == 0 &&
            loginData != null &&
            loginData.userId > 0 &&
            !loginData.token.isNullOrBlank() &&
            !loginData.ssecurity.isNullOrBlank()
        ) {
            return loginData
        }
        Logger2.ImLogger.error(
            logTag,
            "invalid response status=${loginResponse?.status} hasData=${loginData != null} " +
                    "validUserId=${loginData != null && loginData.userId > 0} " +
                    "hasToken=${!loginData?.token.isNullOrBlank()} " +
                    "hasSsecurity=${!loginData?.ssecurity.isNullOrBlank()}"
        )
        mainHandler.post { showResponseErrorToast(loginResponse) }
        return null
    }

    /**
     * The token goes to setSlat and the "salt" preference, and pass_token is emptied in both
     * places. The result is false only when a null field is met or either preference commit fails.
     */
    private fun saveLoginData(loginData: DebugLoginData): Boolean {
        val userId = loginData.userId.toString()
        val token = loginData.token ?: return false
        val ssecurity = loginData.ssecurity ?: return false
        val userTokenManager = UserTokenManager.getInstance()
        userTokenManager.setUserId(userId)
        userTokenManager.setNewUserId(userId)
        userTokenManager.setSSecurity(ssecurity)
        userTokenManager.setSlat(token)
        userTokenManager.setPassToken("")

        // The userId string is passed to setAvatarUrl here, and isLoginStateConsistent later
        // expects getCurrentUserId to return that id.
        ServiceLocator.get(UserProfileProvider::class.java).setAvatarUrl(userId)

        val context = AppContextHolder.context
        val userTokenPreferences = PreferencesFactory.openPreferences(
            context,
            "user_token_info",
            Context.MODE_PRIVATE
        )
        val userInfoPreferences = PreferencesFactory.openPreferences(
            context,
            "user_info",
            Context.MODE_PRIVATE
        )
        val tokensSaved = userTokenPreferences.edit()
            .putString("user_id", userId)
            .putString("new_user_id", userId)
            .putString("ssecurity", ssecurity)
            .putString("salt", token)
            .putString("pass_token", "")
            .commit()
        val userInfoSaved = userInfoPreferences.edit()
            .putString("new_user_id", userId)
            .commit()
        if (!tokensSaved || !userInfoSaved) return false

        // Errors from the login event and from push registration are logged only and do not fail
        // the switch.
        try {
            EventBus.getDefault().post(LoginEvent())
        } catch (e: Exception) {
            Logger2.ImLogger.error(logTag, "post login event error:${Log.getStackTraceString(e)}")
        }
        try {
            SessionHelper.registerPush()
        } catch (e: Exception) {
            Logger2.ImLogger.error(logTag, "register push error:${Log.getStackTraceString(e)}")
        }
        return true
    }

    /**
     * Each field is cleared inside its own try, so one failing setter does not stop the others.
     * The preference files written by saveLoginData are not touched here.
     */
    private fun clearLoginFields() {
        val userTokenManager = UserTokenManager.getInstance()
        try {
            userTokenManager.setUserId("")
        } catch (e: Exception) {
            Logger2.ImLogger.error(logTag, "clear login field failed field=user_id error=${Log.getStackTraceString(e)}")
        }
        try {
            userTokenManager.newUserId = ""
        } catch (e: Exception) {
            Logger2.ImLogger.error(logTag, "clear login field failed field=new_user_id error=${Log.getStackTraceString(e)}")
        }
        try {
            userTokenManager.setSSecurity("")
        } catch (e: Exception) {
            Logger2.ImLogger.error(logTag, "clear login field failed field=ssecurity error=${Log.getStackTraceString(e)}")
        }
        try {
            userTokenManager.setSlat("")
        } catch (e: Exception) {
            Logger2.ImLogger.error(logTag, "clear login field failed field=salt error=${Log.getStackTraceString(e)}")
        }
        try {
            userTokenManager.setPassToken("")
        } catch (e: Exception) {
            Logger2.ImLogger.error(logTag, "clear login field failed field=pass_token error=${Log.getStackTraceString(e)}")
        }
        try {
            ServiceLocator.get(UserProfileProvider::class.java).setAvatarUrl("")
        } catch (e: Exception) {
            Logger2.ImLogger.error(logTag, "clear login field failed field=user_info error=${Log.getStackTraceString(e)}")
        }
    }

    /**
     * Run before saveLoginData so nothing left over from the previous account sits beside the new
     * credentials.
     */
    private fun clearLoginCaches() {
        UserTokenManager.getInstance().clearAll()
        ServiceLocator.get(UserProfileProvider::class.java).setAvatarUrl("")
    }

    /**
     * Reads the values back from both UserTokenManager and the two preference files. The check
     * fails if any user id, token or ssecurity differs from loginData.
     */
    private fun isLoginStateConsistent(loginData: DebugLoginData): Boolean {
        val userId = loginData.userId.toString()
        val token = loginData.token ?: return false
        val ssecurity = loginData.ssecurity ?: return false
        val userTokenManager = UserTokenManager.getInstance()
        val userInfoProvider = ServiceLocator.get(UserProfileProvider::class.java)
        if (userTokenManager.getUserId() != userId ||
            userTokenManager.getNewUserId() != userId ||
            userTokenManager.getSlat() != token ||
            userTokenManager.getSSecurity() != ssecurity ||
            userInfoProvider.getCurrentUserId() != userId
        ) {
            return false
        }

        val context = AppContextHolder.context
        val userTokenPreferences = PreferencesFactory.openPreferences(
            context,
            "user_token_info",
            Context.MODE_PRIVATE
        )
        val userInfoPreferences = PreferencesFactory.openPreferences(
            context,
            "user_info",
            Context.MODE_PRIVATE
        )
        return userTokenPreferences.getString("user_id", "") == userId &&
                userTokenPreferences.getString("new_user_id", "") == userId &&
                userTokenPreferences.getString("salt", "") == token &&
                userTokenPreferences.getString("ssecurity", "") == ssecurity &&
                userInfoPreferences.getString("new_user_id", "") == userId
    }

    /**
     * Carries one of the reason codes, which the worker stores in the FAILED record and shows in
     * the toast.
     */
    private class DebugLoginException(val reasonCode: String) : RuntimeException()
}
