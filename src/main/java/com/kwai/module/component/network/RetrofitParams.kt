/*
 * Supplies the shared query parameters, headers and cookies that NetworkRetrofit adds to each
 * request. The context and the channel are looked up through ServiceLoader on first use and then
 * cached in the instance. Each call to processUrlParams and getHeaders rebuilds its values from
 * the current device, build and network state. getHeaders joins the cookie map into a single
 * Cookie header. The body and signature hooks do nothing, and subclasses can use
 * isStreamingPostRequest to tell raw-body posts apart from form and multipart ones.
 */
package com.kwai.module.component.network

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.kwai.common.android.NetworkUtils
import com.kwai.common.android.SystemUtils
import com.kwai.component.serviceloader.ServiceLoader
import com.kwai.module.component.common.utils.DeviceIdUtil
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.module.component.service.interfaces.AccountService
import com.kwai.modules.network.retrofit.NetworkRetrofit
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

open class RetrofitParams : NetworkRetrofit.ParamsProcessor {
    private var mContext: Context? = null
    private var mChannel: String? = null

    /**
     * A null result from the loader makes !! throw a NullPointerException, and the next access
     * tries the lookup again.
     */
    private val context: Context
        get() {
            if (mContext == null) {
                mContext = ServiceLoader.invokeMethod("app_get_context_method") as Context?
            }
            return mContext!!
        }

    private val channel: String
        get() {
            if (mChannel == null) {
                mChannel = ServiceLoader.invokeMethod("GET_CHANNEL_METHOD") as String?
            }
            return mChannel!!
        }

    /**
     * If UTF-8 is reported as unsupported, the raw value is returned, or an empty string for null.
     */
    private fun encode(value: String?): String {
        return try {
            URLEncoder.encode(value, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            value ?: ""
        }
    }

    /**
     * Fixed keys are overwritten in the caller's map on every call.
     */
    override fun processUrlParams(urlParams: MutableMap<String, String>) {
        urlParams[PARAM_APP] = "highsheng"

        urlParams[PARAM_VE] = encode(SystemUtils.getVersionName(context))
        urlParams[PARAM_FR] = "ANDROID"
        urlParams[PARAM_MD] = encode(Build.MODEL)
        urlParams[PARAM_OS] = "ANDROID_" + Build.VERSION.RELEASE
        urlParams[PARAM_DID] = "ANDROID_" + DeviceIdUtil.getDeviceId(context)
        urlParams[PARAM_LAN] = "zh-CN"
        // A null network type makes !! throw here, before the IMEI and channel are set.
        val ntValue: String = NetworkUtils.getNetworkType(context)!!
        urlParams[PARAM_NT] = ntValue
        // The IMEI is fetched twice, and the mi key is only added when it is non-empty.
        if (!TextUtils.isEmpty(SystemUtils.getImei(context))) {
            val miValue = SystemUtils.getImei(context)!!
            urlParams[PARAM_MI] = miValue
        }
        urlParams[PARAM_CH] = channel
    }

    override fun processBodyParams(bodyParams: MutableMap<String, String>) {
    }

    /**
     * A new map is built on every call. The Cookie header is only added when the joined cookie
     * string is non-empty.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()

        // User-Agent
        headers["User-Agent"] = "client-android"
        headers["Accept-Language"] = "zh-cn"
        headers["Connection"] = "keep-alive"

        val cookies = HashMap<String, String>()
        processCookieMap(cookies)
        val cookiesString = toCookieString(cookies)
        if (!TextUtils.isEmpty(cookiesString)) {
            headers["Cookie"] = cookiesString
        }
        return headers
    }

    override fun processSignature(
        request: Request,
        urlParams: MutableMap<String, String>,
        bodyParams: MutableMap<String, String>,
        tokenSalt: String,
    ) {
    }

    /**
     * Writes the device, language, build and network values. The user cookies are added only when
     * the account service is found and its userId is not null, and a null salt or passToken
     * becomes an empty string.
     */
    fun processCookieMap(cookies: MutableMap<String, String>) {
        cookies["did"] = "ANDROID_" + DeviceIdUtil.getDeviceId(context)
        cookies["language"] = "zh-CN"
        cookies["sys"] = "ANDROID_" + Build.VERSION.RELEASE
        cookies["appver"] = encode(SystemUtils.getVersionName(context))
        cookies["mod"] = URLEncoder.encode(Build.MODEL)
        val netValue: String = NetworkUtils.getNetworkType(context)!!
        cookies["net"] = netValue
        cookies["globalid"] = GlobalData.GLOBAL_ID
        cookies["c"] = "RELEASE"

        getAccountService()?.run {
            if (userId != null) {
                cookies["eUserId"] = userId ?: ""
                cookies["imv.api_st"] = salt ?: ""
                cookies["passToken"] = passToken ?: ""
            }

        }
    }

    /**
     * For example, {did=A, c=RELEASE} becomes "did=A;c=RELEASE" after the trailing ';' is removed.
     * The order follows the map's iteration, and an empty map gives "".
     */
    private fun toCookieString(map: Map<String, String>): String {
        if (map.isNotEmpty()) {
            val cookie = StringBuilder()
            for ((key, value) in map) {
                cookie.append(key).append('=').append(value).append(';')
            }
            cookie.deleteCharAt(cookie.length - 1)
            return cookie.toString()
        }
        return ""
    }

    private fun getAccountService(): AccountService? {
        return ServiceLoader.getService(AccountService::class.java, "account_service")
    }

    /**
     * Returns true only for a non-GET request with a non-null body that is neither multipart nor
     * form and whose content length is not 0. A length of -1 (unknown) counts as streaming, and
     * contentLength may throw IOException.
     */
    @Throws(IOException::class)
    protected fun isStreamingPostRequest(request: Request): Boolean {
        if (!request.method().equals("GET", true)) {
            val requestBody = request.body()
            if (requestBody !is MultipartBody && requestBody !is FormBody && requestBody != null && requestBody.contentLength() != 0L) {
                //仅针对流式上传表单,流式上传文件可使用multipart或stream
                return true
            }
        }
        return false
    }
}

// URL params
private const val PARAM_APP = "app"
private const val PARAM_VE = "ve"
private const val PARAM_FR = "fr"
private const val PARAM_MD = "md"
private const val PARAM_OS = "os"
private const val PARAM_DID = "did"
private const val PARAM_LAN = "lan"
private const val PARAM_NT = "nt"
/**
 * This key is only sent when an IMEI is available.
 */
private const val PARAM_MI = "mi"
private const val PARAM_CH = "ch"
