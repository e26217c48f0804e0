/*
 * Runs a Douyin open SDK authorization as a short-lived activity and reports the outcome to its
 * caller through setResult. onCreate creates the DouyinLogin adapter, requests the user_info scope
 * with DouYinEntryActivity as callback entry, and reports a start event. In onActivityResult the
 * adapter's credential decides the result: a non-empty code gives RESULT_OK, and an empty one
 * gives RESULT_CANCELED with an "exception" extra. mAdapter must be set in onCreate before any
 * result arrives, because onActivityResult reads it.
 */
package com.kwai.hisense.douyinapi

import app.analytics.KanasReporter
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.kwai.robust.PatchProxy
import com.velbeno.plugin.activity.login.SSOCancelException
import com.velbeno.plugin.activity.login.SSOLoginFailedException
import douyinauth.AuthApi
import douyinopen.ApiFactory
import app.logging2.ImLogger
import app.login.DouyinLogin
import utils.StringUtils2
import java.util.HashMap

class DouYinSSOActivity : FragmentActivity() {
    var mAdapter: DouyinLogin? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, DouYinSSOActivity::class.java, "1")) return
        super.onCreate(savedInstanceState)
        mAdapter = DouyinLogin(this)
        try {
            val mApi: AuthApi = ApiFactory.create(this)

            // 构建 SDK 请求对象
            val request: Authorization.Request = Authorization.Request()
            request.scope = "user_info"
            request.callerLocalEntry =
                "com.kwai.hisense.douyinapi.DouYinEntryActivity" // 调用方回调入口类路径
            mApi.authorize(request)
            val map = HashMap<String, String>()
            map["state"] = "2"
            // The start event is reported only after authorize returns without throwing, with
            // state fixed to "2".
            KanasReporter.reportCustomStatWithMap("DOUYIN_AUTHORIZATION_START", map, false)
        } catch (e: Throwable) {
            // On failure the error is logged, returned as the result and the activity finishes.
            ImLogger.error(
                "DouYinSSOActivity",
                "try douyin login error:" + Log.getStackTraceString(e)
            )
            setResult(RESULT_CANCELED, Intent().putExtra("exception", e))
            finish()
        }
    }

    public override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, DouYinSSOActivity::class.java, "2")) return
        super.onDestroy()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.isSupport(DouYinSSOActivity::class.java) && PatchProxy.applyVoidThreeRefs(
                requestCode,
                resultCode,
                data,
                this,
                DouYinSSOActivity::class.java,
                "3"
            )
        ) return
        super.onActivityResult(requestCode, resultCode, data)
        // If mAdapter or its credential is null, the method returns here without setting a result
        // or finishing the activity.
        var authCode = mAdapter?.credential ?: return
        if (authCode.isEmpty()) {
            val intent: Intent = Intent()
            val errorCode = DouyinLogin.errorCode
            // An errorCode of "-2" maps to SSOCancelException; any other value is parsed to an int
            // for SSOLoginFailedException with an empty message.
            setResult(
                RESULT_CANCELED,
                intent.putExtra(
                    "exception",
                    if (errorCode == "-2") SSOCancelException() else SSOLoginFailedException(
                        StringUtils2.parseInt(errorCode), ""
                    )
                )
            )
        } else {
            setResult(RESULT_OK)
        }
        finish()
    }
}
