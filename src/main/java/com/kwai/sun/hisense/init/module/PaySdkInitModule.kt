/*
 * Configures the payment SDK at app start and supplies the callbacks it calls back into: device,
 * user and app values for its network layer, a user agent and trusted-host check for its HTTP
 * client, login state, identity verification and a phone-binding flow. onCreateApp builds one
 * PayInitConfig from the nested config classes and hands it to PayManager. It then sets the SDK's
 * debug flag and routes the SDK's log output through routeLog. The phone-binding flow shares one
 * static listener: startPhoneBind stores it and opens LoginActivity, and the first of
 * notifyBindSuccess or notifyBindCancel to run fires it and clears it. Most methods begin with a
 * PatchProxy check, and when that check answers, its value or early return replaces the method's
 * own body.
 */
package com.kwai.sun.hisense.init.module

import account.token.UserTokenManager
import analytics.tracker.RetrofitClientManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.bridge6.UserProfileProvider
import app.init.InitModule
import app.logging2.Logger2
import app.net.host.TrustedHostUtil
import com.kwai.module.component.common.utils.GlobalData
import app.process2.DeviceIdHelper
import app.util6.AppContextHolder
import xx.ChannelUtil
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sdk.pay.api.callback.OnCloudFaceVerifyResultListener
import com.kwai.sdk.pay.api.callback.OnIdentityVerifyListener
import com.kwai.sdk.pay.api.callback.OnPhoneBindListener
import com.kwai.sdk.pay.api.parmas.JsVerifyRealNameInfoParams
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.ui.login.LoginActivity
import com.velbeno.gateway.pay.api.NetWorkGlobalConfig
import com.velbeno.gateway.pay.api.PayInitConfig
import com.velbeno.gateway.pay.api.PayManager
import com.velbeno.gateway.pay.api.PayRetrofitGlobalConfig
import com.velbeno.retrofit.model.LocationConfigModel
import com.velbeno.utility.Log
import java.util.HashMap
import kotlin.jvm.JvmStatic
import service.ServiceLocator
import payconfig.VerifyConfig
import payconfig.WebInitConfig

class PaySdkInitModule : InitModule() {

    companion object {
        /**
         * Only messages with exactly this tag go to Logger2.ImLogger in routeLog, under the key
         * logTag plus tag, which is "KwaiPaySdkKwaiPaySdk".
         */
        const val logTag = "KwaiPaySdk"

        /**
         * This is one process-wide slot, so only one bind flow's listener is held at a time. A new
         * startPhoneBind overwrites a listener that was never notified, and that listener then
         * gets no callback.
         */
        private var phoneBindListener: OnPhoneBindListener? = null

        @JvmStatic
        fun notifyBindSuccess() {
            // When PatchProxy.applyVoid returns true, the method returns without running its body.
            // The same guard, in its one-, two-, three- and four-argument forms, opens most
            // methods in these files.
            if (PatchProxy.applyVoid(
                    null,
                    this,
                    Companion::class.java,
                    "3"
                )
            ) {
                return
            }

            // The listener is fired and then cleared, so a second notifyBindSuccess, or a later
            // notifyBindCancel, finds null and does nothing.
            getListener()?.onBindSucess()
            setListener(null)
        }

        @JvmStatic
        fun notifyBindCancel() {
            if (PatchProxy.applyVoid(
                    null,
                    this,
                    Companion::class.java,
                    "4"
                )
            ) {
                return
            }

            // Mirrors notifyBindSuccess: whichever of the two notify calls runs first consumes the
            // listener.
            getListener()?.onBindCancel()
            setListener(null)
        }

        fun getListener(): OnPhoneBindListener? {
            val result = PatchProxy.apply(
                null,
                this,
                Companion::class.java,
                "1"
            )
            // If PatchProxy.apply returns anything other than the PatchProxyResult class marker,
            // that value is returned. Otherwise the stored field is returned. The getters below
            // follow the same result-or-fallback pattern.
            return if (result != PatchProxyResult::class.java) (result as OnPhoneBindListener?) else phoneBindListener
        }

        fun setListener(value: OnPhoneBindListener?) {
            if (PatchProxy.applyVoidOneRefs(
                    value,
                    this,
                    Companion::class.java,
                    "2"
                )
            ) {
                return
            }

            phoneBindListener = value
        }

        private fun routeLog(level: Log.LEVEL, tag: String, message: String?, tr: Throwable?) {
            if (PatchProxy.applyVoidFourRefsWithListener(
                    level,
                    tag,
                    message,
                    tr,
                    null,
                    PaySdkInitModule::class.java,
                    "3"
                )
            ) {
                return
            }

            // On this branch message is force-unwrapped, so a null message with tag logTag throws
            // NullPointerException.
            if (tag == logTag) {
                Logger2.ImLogger.log("$logTag$tag", message!!)
            } else {
                // Every other tag goes to Log.b_2.a.a with its level and throwable. Anything it
                // throws is caught and dropped, so no error from this call reaches the SDK code
                // that logged.
                try {
                    Log.b_2.a.a(level, tag, message, tr)
                } catch (ignored: Throwable) {
                }
            }
            PatchProxy.onMethodExit(PaySdkInitModule::class.java, "3")
        }

        fun startPhoneBind(
            activity: Activity,
            listener: OnPhoneBindListener?
        ) {
            if (PatchProxy.applyVoidTwoRefsWithListener(
                    activity,
                    listener,
                    null,
                    PaySdkInitModule::class.java,
                    "2"
                )
            ) {
                return
            }

            // Writes the field directly rather than through setListener, so setListener's
            // PatchProxy guard is not consulted here.
            phoneBindListener = listener
            activity.startActivity(
                Intent(activity, LoginActivity::class.java)
                    .apply {
                        // The listener stored above is invoked only by notifyBindSuccess or
                        // notifyBindCancel, not by this launch.
                        putExtra("verify_type", "bind")
                    }
            )
            PatchProxy.onMethodExit(PaySdkInitModule::class.java, "2")
        }
    }

    override fun onCreateApp(application: Application) {
        if (PatchProxy.applyVoidOneRefs(
                application,
                this,
                PaySdkInitModule::class.java,
                "1"
            )
        ) {
            return
        }

        // super runs before any pay setup, so the base module's start-up work comes first.
        super.onCreateApp(application)

        // The lambda given to setWithDrawConfig forwards the activity and listener it receives to
        // startPhoneBind, which ties the SDK into the shared bind listener.
        val payInitConfig =
            PayInitConfig.newBuilder(PayNetworkConfig())
                .setDebugHostUrl("kspay-staging.test.drabelia.com")
                .setRetrofitConfig(PayRetrofitConfig())
                .setWebInitConfig(PayLoginStateProvider())
                .setWithDrawConfig { activity, listener -> startPhoneBind(activity, listener) }
                .setVerifyConfig(PayVerifyConfig())
                .setCommonParams(PayCommonParams())
                .setEnableLogger(true)
                .build()
        PayManager.getInstance().initPay(payInitConfig)

        // setDebug runs after initPay and copies RetrofitClientManager's mock-debug flag once, at
        // start-up. A later change to that flag is not picked up here.
        PayManager.getInstance().setDebug(
            RetrofitClientManager.getInstance().isDebugMockEnabled
        )
        Log.f(true)
        // The lambda forwards each level, tag, message and throwable to routeLog, which picks the
        // destination by tag.
        Log.g { level, tag, message, tr -> routeLog(level, tag, message, tr)
        }
    }

    /**
     * Supplies the values the SDK's network layer asks for. Most are read from app singletons on
     * every call rather than cached, so user id and tokens reflect the current login.
     */
    class PayNetworkConfig : NetWorkGlobalConfig {
        override fun getContext(): Context {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "1"
            )
            return if (result != PatchProxyResult::class.java) result as Context else HisenseApplication.getAppContext()
        }

        /**
         * Accept language, app name, kpn and country ISO are fixed strings that no PatchProxy
         * check can change.
         */
        override fun getAcceptLanguage(): String {
            return "CN"
        }

        override fun getAppGlobalId(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "16"
            )
            return if (result != PatchProxyResult::class.java) result as String else GlobalData.GLOBAL_ID
        }

        override fun getAppVersion(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "3"
            )
            return if (result != PatchProxyResult::class.java) result as String else AppContextHolder.appVersion
        }

        override fun getUserAgent(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "2"
            )
            // The leading space is part of the value, so an appVersion of X yields " imv/X". This
            // is the same string that PayRetrofitConfig.getUserAgent builds.
            return if (result != PatchProxyResult::class.java) result as String else " imv/" + AppContextHolder.appVersion
        }

        override fun getApp(): String {
            return "imv"
        }

        override fun getVersion(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "4"
            )
            // getAppVersion, getVersion and getRelease all fall back to
            // AppContextHolder.appVersion, so the SDK sees one version in all three fields.
            return if (result != PatchProxyResult::class.java) result as String else AppContextHolder.appVersion
        }

        override fun getRelease(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "5"
            )
            return if (result != PatchProxyResult::class.java) result as String else AppContextHolder.appVersion
        }

        override fun getManufacturer(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "6"
            )
            return if (result != PatchProxyResult::class.java) result as String else Build.MANUFACTURER
        }

        override fun getKpn(): String {
            return "IMV"
        }

        override fun getCountryIso(): String {
            return "CN"
        }

        override fun getDeviceID(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "7"
            )
            return if (result != PatchProxyResult::class.java) result as String else DeviceIdHelper.getDeviceId(HisenseApplication.getAppContext())
        }

        override fun getClientKey(): String {
            return ""
        }

        override fun getChannel(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "8"
            )
            return if (result != PatchProxyResult::class.java) result as String else ChannelUtil.getReleaseChannel(HisenseApplication.getAppContext())
        }

        override fun getOriginChannel(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "9"
            )
            // Falls back to the same release channel as getChannel, so channel and origin channel
            // match unless PatchProxy supplies a value.
            return if (result != PatchProxyResult::class.java) result as String else ChannelUtil.getReleaseChannel(HisenseApplication.getAppContext())
        }

        override fun getPatchVersion(): String {
            return "0"
        }

        override fun getLocationTime(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "10"
            )
            // Current epoch milliseconds as a decimal string, produced fresh on each call.
            return if (result != PatchProxyResult::class.java) result as String else System.currentTimeMillis().toString()
        }

        /**
         * Latitude and longitude are the fixed string "0".
         */
        override fun getLatitude(): String {
            return "0"
        }

        override fun getLongitude(): String {
            return "0"
        }

        override fun getUserID(): String? {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "11"
            )
            // This is the one nullable user getter here. UserProfileProvider is looked up through
            // ServiceLocator on each call, so a logout is reflected right away.
            return if (result != PatchProxyResult::class.java) result as String? else ServiceLocator.get(UserProfileProvider::class.java).getCurrentUserId()
        }

        override fun getUserToken(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "12"
            )
            return if (result != PatchProxyResult::class.java) result as String else UserTokenManager.getInstance().getPassToken()
        }

        override fun getUserApiServiceToken(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "13"
            )
            return if (result != PatchProxyResult::class.java) result as String else UserTokenManager.getInstance().getSalt()
        }

        override fun getUserH5ServiceToken(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "14"
            )
            return if (result != PatchProxyResult::class.java) result as String else UserTokenManager.getInstance().getSalt()
        }

        override fun getUserTokenClientSalt(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "15"
            )
            return if (result != PatchProxyResult::class.java) result as String else UserTokenManager.getInstance().getSalt()
        }

        override fun getPrivacyLocationModel(): LocationConfigModel? {
            val result = PatchProxy.apply(
                null,
                this,
                PayNetworkConfig::class.java,
                "17"
            )
            // Falls back to a new default LocationConfigModel on every call, so no instance is
            // shared between callers.
            return if (result != PatchProxyResult::class.java) result as LocationConfigModel? else LocationConfigModel()
        }
    }

    /**
     * HTTP client settings for the SDK: user agent, which URLs count as trusted, and how a payment
     * gateway URI is opened.
     */
    class PayRetrofitConfig : PayRetrofitGlobalConfig {

        override fun getUserAgent(): String {
            val result = PatchProxy.apply(
                null,
                this,
                PayRetrofitConfig::class.java,
                "1"
            )
            return if (result != PatchProxyResult::class.java) result as String else " imv/" + AppContextHolder.appVersion
        }

        override fun isKwaiUrl(url: String?): Boolean {
            val result = PatchProxy.applyOneRefs(
                url,
                this,
                PayRetrofitConfig::class.java,
                "2"
            )
            // The trust decision is passed entirely to TrustedHostUtil.isTrustedHost, including a
            // null url.
            return if (result != PatchProxyResult::class.java) (result as Boolean) else TrustedHostUtil.isTrustedHost(url)
        }

        override fun getExtraCookieList(): MutableList<String>? {
            return null
        }

        override fun processGatewayPayUri(context: Context, paymentGatewayUri: Uri) {
            if (PatchProxy.applyVoidTwoRefs(
                    context,
                    paymentGatewayUri,
                    this,
                    PayRetrofitConfig::class.java,
                    "3"
                )
            ) {
                return
            }

            // A non-Activity Context would need FLAG_ACTIVITY_NEW_TASK to start an activity, and
            // this intent does not set it. Such calls are dropped without logging.
            if (context !is Activity) return
            Logger2.ImLogger.log("PaymentGatewayUrl", "url: $paymentGatewayUri")
            // The system chooses the handler for the URI. If no installed app can view it,
            // startActivity throws ActivityNotFoundException, and nothing here catches it.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW
                ).setData(paymentGatewayUri)
            )
        }
    }

    class PayLoginStateProvider : WebInitConfig {

        override fun isLoginValid(): Boolean {
            val result = PatchProxy.apply(
                null,
                this,
                PayLoginStateProvider::class.java,
                "1"
            )
            // Login state is read live from UserProfileProvider on each call.
            return if (result != PatchProxyResult::class.java) (result as Boolean) else ServiceLocator.get(
                UserProfileProvider::class.java
            ).isLoggedIn()
        }
    }


    class PayVerifyConfig : VerifyConfig {

        override fun startCloudFaceVerify(
            activity: Activity,
            input: JsVerifyRealNameInfoParams.InputData,
            listener: OnCloudFaceVerifyResultListener?
        ) {
            if (PatchProxy.applyVoidThreeRefs(
                    activity,
                    input,
                    listener,
                    this,
                    PayVerifyConfig::class.java,
                    "1"
                )
            ) {
                return
            }

            listener?.onCheckSuccess()
        }

        override fun startIdentityVerify(
            activity: Activity,
            verifyUrl: String,
            callback: OnIdentityVerifyListener?
        ) {
            if (PatchProxy.applyVoidThreeRefs(
                    activity,
                    verifyUrl,
                    callback,
                    this,
                    PayVerifyConfig::class.java,
                    "2"
                )
            ) {
                return
            }

            Logger2.ImLogger.log("PaymentGatewayRealName", "url: $verifyUrl")
            // The result comes back through two lambdas: the success data map goes to
            // onValidatedResult and the failure code goes to onFailedResult. Both pass the
            // nullable callback along, so a null callback makes both paths do nothing.
            FaceVerificationHelper.startFaceVerification(
                activity,
                verifyUrl,
                {
                    onValidatedResult(callback, it)
                },
                {
                    onFailedResult(callback, it)
                },
                false,
                false
            )
        }

        companion object {
            private fun onValidatedResult(
                callback: OnIdentityVerifyListener?,
                data: HashMap<String, String>
            ) {
                if (PatchProxy.applyVoidTwoRefsWithListener(
                        callback,
                        data,
                        null,
                        PayVerifyConfig::class.java,
                        "3"
                    )
                ) {
                    return
                }

                // A missing key becomes an empty string. For example, a map holding only the
                // verification type "T" gives onValidated("T", "").
                callback?.onValidated(
                    data.get("ztIdentityVerificationType") as String? ?: "",
                    data.get("ztIdentityVerificationCheckToken") as String? ?: ""
                )
                PatchProxy.onMethodExit(PayVerifyConfig::class.java, "3")
            }

            private fun onFailedResult(
                callback: OnIdentityVerifyListener?,
                code: Int?
            ) {
                if (PatchProxy.applyVoidTwoRefsWithListener(
                        callback,
                        code,
                        null,
                        PayVerifyConfig::class.java,
                        "4"
                    )
                ) {
                    return
                }

                // code is force-unwrapped, so a null failure code throws NullPointerException
                // before onFailed is called.
                callback?.onFailed(code!!)
                PatchProxy.onMethodExit(PayVerifyConfig::class.java, "4")
            }
        }
    }

    /**
     * Inherits every common parameter from AzerothInitModule.AzerothAppInfo except the product
     * name, which is fixed to "IMV".
     */
    class PayCommonParams : AzerothInitModule.AzerothAppInfo() {
        override fun getProductName(): String {
            return "IMV"
        }
    }
}
