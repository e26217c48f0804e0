/*
 * Answers KRN's requests for shared parameters. Most getters return one value from build info,
 * device identifiers or app-wide globals, and the environment flags both come from
 * BuildInfo.debug, with isOnlineEnv as its negation.
 */
package com.kwai.sun.hisense.krn.init

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.google.gson.Gson
import com.kuaishou.dfp.KDfp

import app.process2.DeviceIdHelper
import com.kwai.module.component.common.utils.GlobalData

import krnparams.KrnCommonParamsProvider

import app.build.BuildInfo
import app.util6.JsonUtils
import app.util8.AppContextHolder

import java.util.Locale

/**
 * Supplies common request parameters to KRN from BuildInfo, GlobalData and KDfp.
 */
class KrnHisenseCommonParams(
    private val application: Application,
) : KrnCommonParamsProvider {
    /**
     * Built once on first use and starts with a space, so versionName 2.3.0 gives " imv/2.3.0".
     */
    private val krnUserAgent by lazy {
        " imv/" +
            BuildInfo.versionName
    }

    override fun isOnlineEnv(): Boolean {
        return !isDebugMode()
    }

    override fun getGson(): Gson {
        return JsonUtils.getGson()
    }

    override fun getOaid(): String {
        return KDfp.getOAID()
    }

    override fun getVersionCode(): Int {
        return BuildInfo.versionCode
    }

    override fun getAppVersion(): String {
        return BuildInfo.versionName
    }

    override fun getDeviceId(): String {
        return DeviceIdHelper.getDeviceId(GlobalData.getApplication())
    }

    override fun getGlobalId(): String {
        return GlobalData.GLOBAL_ID
    }

    override fun getLocale(): String {
        // Returns only the language code of the default locale, such as en, without the country.
        return Locale.getDefault().language.orEmpty()
    }

    override fun getPlatform(): String {
        return "ANDROID_PHONE"
    }

    override fun getProductName(): String {
        return "imv"
    }

    override fun getSharedPreferences(
        name: String?,
        mode: Int,
    ): SharedPreferences {
        // name and mode are ignored, so every caller gets the app's default SharedPreferences.
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
    }

    override fun getUserAgent(): String {
        return krnUserAgent
    }

    override fun isDebugMode(): Boolean {
        return BuildInfo.debug
    }
}
