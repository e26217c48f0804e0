/*
 * Exposes native features to a KRN script layer as bridge methods under the "system" namespace:
 * HTTP requests through the app's Retrofit ApiService, permission checks, alert, bottom-sheet,
 * input and picker dialogs, an environment lookup, toasts and a few feature launches. Each @Bridge
 * method gets its arguments by @Param name plus the Android Context, and most also get a
 * LoadCallback through which they report success or an error code. Results usually travel inside a
 * KrnObjectResult whose data field holds the value, and methods that show UI are marked
 * forceMainThread = true. The class keeps no state of its own, so each call builds its own
 * service, dialog or picker.
 */
package com.zalmevik.component.krn.module.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import bridge.context.BridgeContext
import bridge2.BridgeModule
import bridge2.LoadCallback
import com.zalmevik.component.krn.container.KrnBottomSheetFragment
import com.zalmevik.component.krn.container.KrnDialogLauncher
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.features.feed.module.minebottle.ui.MineBottleDialogFragment
import com.zalmevik.component.krn.module.input.KrnInputDialogFragment
import com.zalmevik.component.krn.module.network.KrnObjectResult
import com.zalmevik.framework.common.model.userinfo.LocationInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.dialog.BottomSheetBuilder
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import app.account.AccountHolder
import app.city.CityRegistry
import app.date.picker.DateDataSource
import app.fragments.PermissionRequester
import app.logging2.ImLogger
import app.net.ApiService
import xy.NetworkUtil
import app.util6.AppContextHolder
import app.util6.JsonUtils
import analytics.tracker.RetrofitClientManager
import app.network3.ErrorManager
import com.kwai.sun.hisense.config.city.CityInfo
import com.kwai.sun.hisense.config.city.ProvinceInfo
import com.kwai.sun.hisense.config.gender.GenderData
import com.kwai.sun.hisense.ui.pickerview.OptionPicker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import videoedit.bridge.VideoEditBridge

@Keep
class KrnCommonBridgeModule : BridgeModule {



    override val nameSpace: String
        get() = "system"


    /**
     * Generic HTTP passthrough that returns the raw response object. Errors come back as an
     * ApiError's own code, -1000 for any other throwable, or -1001 when the device is offline.
     */
    @Bridge(value = "requestDataFromNative")
    fun requestDataFromNative(
        bridgeContext: BridgeContext,
        context: Context,
        @Param("method") methodStr: String,
        @Param("urlString") urlString: String,
        @Param("parameters") params: Map<String, Any?>,
        callback: LoadCallback<Any>
    ) {
        // With an empty method or URL the call returns without touching the callback. Only
        // debuggable builds show a toast. The non-short-circuit `or` evaluates both checks, which
        // is harmless here.
        if (TextUtils.isEmpty(methodStr) or TextUtils.isEmpty(urlString)) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("methodStr isEmpty or urlString isEmpty")
            }
        } else {
            // The network check runs before any request is built, so offline calls fail fast with
            // -1001 and a fixed message.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                callback.onError(-1001, "请检查网络连接", Bundle())
                return
            }
            // Only the exact upper-case strings "GET" and "POST" are matched. Any other method
            // returns without calling the callback.
            if ("GET" == methodStr) {
                val url: String = urlString
                val rParams: Map<String, Any?> = params ?: HashMap()
                ImLogger.info("http", "start request")
                // The request runs on the io scheduler and its results are observed on the Android
                // main thread, so both callback paths reach the script side on the main thread.
                RetrofitClientManager.getInstance().createService(ApiService::class.java)
                    .doGet(url, rParams, HashMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        val result = KrnObjectResult()
                        result.data = it
                        // the raw response map is handed back, not the wrapper
                        callback.onSuccess(it)
                    }, Consumer {
                        ImLogger.error("request", "get url$url params$params", it)
                        // A typed ApiError keeps its server error code; every other failure, such
                        // as a timeout or parse error, collapses to -1000.
                        if (it is ApiError) {
                            callback.onError(it.errorCode, it.message, Bundle())
                        } else {
                            callback.onError(-1000, it.message, Bundle())
                        }
                    })
            } else if ("POST" == methodStr) {
                val url: String = urlString
                val rParams: Map<String, Any?> = params ?: HashMap()
                // Gson turns the parameter map into a JSON tree, and asJsonObject then hands
                // doPost a JsonObject body rather than form fields.
                val realParams = JsonUtils.getGson().toJsonTree(rParams)
                RetrofitClientManager.getInstance().createService(ApiService::class.java)
                    .doPost(url, realParams.asJsonObject, HashMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        val result = KrnObjectResult()
                        result.data = it
                        // the raw response map is handed back, not the wrapper
                        callback.onSuccess(it)
                    }, Consumer {
                        ImLogger.error("request", "post url$url params$params", it)
                        if (it is ApiError) {
                            callback.onError(it.errorCode, it.message, Bundle())
                        } else {
                            callback.onError(-1000, it.message, Bundle())
                        }
                    })
            }
        }
    }

    /**
     * Same flow as requestDataFromNative, but it uses the getJson/postJson endpoints and answers
     * with a KrnObjectResult whose data is the response serialized back to a JSON string. The
     * script side therefore parses text instead of receiving a map.
     */
    @SuppressLint("CheckResult")
    @Bridge(value = "requestDataFromNativeString")
    fun requestDataFromNativeString(
        bridgeContext: BridgeContext,
        context: Context,
        @Param("method") methodStr: String,
        @Param("urlString") urlString: String,
        @Param("parameters") params: Map<String, Any?>,
        callback: LoadCallback<Any>
    ) {
        if (TextUtils.isEmpty(methodStr) or TextUtils.isEmpty(urlString)) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("methodStr isEmpty or urlString isEmpty")
            }
        } else {
            if (!NetworkUtil.isNetworkAvailable(context)) {
                callback.onError(-1001, "请检查网络连接", Bundle())
                return
            }
            if ("GET" == methodStr) {
                val url: String = urlString
                val rParams: Map<String, Any?> = params ?: HashMap()
                ImLogger.info("http", "start request")
                RetrofitClientManager.getInstance().createService(ApiService::class.java)
                    .getJson(url, rParams, HashMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        val result = KrnObjectResult()
                        // JsonUtils.toJson re-serializes whatever getJson emitted, so data is
                        // always a String here.
                        result.data = JsonUtils.toJson(it)
                        callback.onSuccess(result)
                    }, Consumer {
                        ImLogger.error("request", "get url$url params$params", it)
                        if (it is ApiError) {
                            callback.onError(it.errorCode, it.message, Bundle())
                        } else {
                            callback.onError(-1000, it.message, Bundle())
                        }
                    })
            } else if ("POST" == methodStr) {
                val url: String = urlString
                val rParams: Map<String, Any?> = params ?: HashMap()
                // Same map-to-JsonObject conversion as the POST branch above, needed because
                // postJson takes a JSON body.
                val realParams = JsonUtils.getGson().toJsonTree(rParams)
                RetrofitClientManager.getInstance().createService(ApiService::class.java)
                    .postJson(url, realParams.asJsonObject, HashMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        val result = KrnObjectResult()
                        result.data = JsonUtils.toJson(it)
                        callback.onSuccess(result)
                    }, Consumer {
                        ImLogger.error("request", "post url$url params$params", it)
                        if (it is ApiError) {
                            callback.onError(it.errorCode, it.message, Bundle())
                        } else {
                            callback.onError(-1000, it.message, Bundle())
                        }
                    })
            }
        }
    }

    /**
     * Forwards only ownerId, itemId and bottleVersion to krnKyImpl.shareVideo. This method never
     * invokes the callback itself.
     */
    @Bridge(value = "answerBottle", forceMainThread = true)
    fun answerBottle(
        context: Context,
        @Param("itemId") itemId: String,
        @Param("ownerId") ownerId: String,
        @Param("bottleVersion") bottleVersion: String,
        @Param("userTags") userTags: List<Any?>,
        @Param("location") location: String,
        callback: LoadCallback<Any>
    ) {
        VideoEditBridge.krnKyImpl.shareVideo(context, ownerId, itemId, bottleVersion)
    }

    @Bridge(value = "isInRoom", forceMainThread = true)
    fun isInRoom(context: Context, callback: LoadCallback<Any>) {
        // Encodes krnKyImpl.isReady() as the string "1" for true and "0" for false.
        val status = if (VideoEditBridge.krnKyImpl.isReady()) "1" else "0"
        val result = KrnObjectResult()
        result.data = status
        callback.onSuccess(result)
    }

    /**
     * Reports permission state through data codes: "1" means granted (already or after the
     * prompt), "2" means the dialog was cancelled, and "3" means the prompt was answered with a
     * denial. Every success result also sets mResult to 1.
     */
    @Bridge(value = "requestPermission", forceMainThread = true)
    fun requestPermission(context: Context, @Param("type") type: String, callback: LoadCallback<Any>) {
        // PermissionRequester needs a FragmentActivity, so any other Context fails at once with
        // -1001, an empty message and a null Bundle.
        if (context !is FragmentActivity) {
            callback.onError(-1001, "", null)
            return
        }

        // Only "camera" and "record" map to Android permissions. Any other type yields an empty
        // array.
        val permission: Array<String> = when (type) {
            "camera" -> arrayOf(Manifest.permission.CAMERA)
            "record" -> arrayOf(Manifest.permission.RECORD_AUDIO)
            else -> arrayOf()
        }

        // An unknown type returns here without calling the callback at all.
        if (permission.isEmpty()) {
            return
        }

        var hasPermission = true
        for (permissionItem in permission) {
            // The flags are ANDed, so a single missing permission leaves hasPermission false and
            // sends the whole array to the request dialog.
            hasPermission = hasPermission and (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permissionItem))
        }

        if (hasPermission) {
            val result = KrnObjectResult()
            result.mResult = 1
            result.data = "1"
            callback.onSuccess(result)
        } else {
            // onCancel and onResult are the two exits of the permission dialog. Each one reports
            // success with a different data code instead of an error.
            PermissionRequester.showPermissionDialog(permission, context,
                onCancel = {
                    val result = KrnObjectResult()
                    result.mResult = 1
                    result.data = "2"
                    callback.onSuccess(result)
                },
                onResult = {
                    if (it) {
                        val result = KrnObjectResult()
                        result.mResult = 1
                        result.data = "1"
                        callback.onSuccess(result)
                    } else {
                        val result = KrnObjectResult()
                        result.mResult = 1
                        result.data = "3"
                        callback.onSuccess(result)
                    }
                }
            )
        }
    }

    @Bridge(value = "showAlertDialog", forceMainThread = true)
    fun showAlertDialog(
        context: Context,
        @Param("title") title: String?,
        @Param("content") content: String?,
        @Param("confirmText") confirmText: String?,
        @Param("cancelText") cancelText: String?,
        callback: LoadCallback<Any>
    ) {
        // The confirm button answers with data 1 and the cancel button with data 0. Null or empty
        // button labels fall back to fixed default captions.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(if (confirmText.isNullOrEmpty()) "确认" else confirmText
            ) { _, _ ->
                val result = KrnObjectResult()
                result.data = 1
                callback.onSuccess(result)
            }
            .setNegativeButton(if (cancelText.isNullOrEmpty()) "取消" else cancelText
            ) { _, _ ->
                val result = KrnObjectResult()
                result.data = 0
                callback.onSuccess(result)
            }.show()
    }

    @Bridge(value = "showBottomSheetDialog", forceMainThread = true)
    fun showBottomSheetDialog(
        context: Context,
        @Param("options") options: List<String>,
        callback: LoadCallback<Any>
    ) {
        // Adds one sheet item per option, in list order. Tapping an item returns that option's own
        // string as data, so duplicate strings cannot be told apart.
        val builder = BottomSheetBuilder(context)
        options.forEach {
            builder.addItem(BottomSheetBuilder.ItemBuilder(it).setListener { _ ->
                val result = KrnObjectResult()
                result.data = it
                callback.onSuccess(result)
            }.build())
        }
        // An empty options list still creates and shows a sheet with no items.
        builder.create(context).show()
    }

    /**
     * Birthday picker that returns "yyyy-MM-dd". For example, picked items 1990, "3" and "7"
     * become "1990-03-07".
     */
    @Bridge(value = "showDatePicker", forceMainThread = true)
    fun showDatePicker(
        context: Context,
        @Param("startDate") startDate: String,
        @Param("endDate") endDate: String,
        @Param("selectDate") selectDate: String,
        callback: LoadCallback<Any>
    ) {
        // Guests inside an Activity get a real-name verification prompt instead of the picker, and
        // the method returns without ever calling the callback.
        if (AccountHolder.isGuest() && context is Activity) {
            AlertDialog.Builder(context)
                .setTitle("修改年龄需实名认证")
                .setMessage("应政策要求请先实名认证，注意每个身份证只能绑定一个回森账号")
                .setPositiveButton("去认证") { _, _ ->
                    RetrofitClientManager.getInstance().createService(ApiService::class.java)
                        .getVerifyInfo("IMV_CHAT_MATCH")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The verification page opens only when the server returns a non-empty
                            // url. The first callback given to openVerifyUrl marks the account as
                            // logged out.
                            if (!it.url.isNullOrEmpty()) {
                                FaceVerificationHelper.openVerifyUrl(it.url, context, { _, _ ->
                                    AccountHolder.setLoginState(false)
                                }, {})
                            }
                        }, {
                            // Errors from the verify-info request go to ErrorManager rather than
                            // to the bridge callback.
                            ErrorManager.handleError(it)
                        })
                }
                .setNegativeButton("取消") { _, _ ->
                }.show()
            return
        }
        // Three columns (year, month, day). The listener only answers when exactly three items are
        // selected.
        val picker: OptionPicker = OptionPicker.Builder(context, 3) { _, _, items ->
            if (items != null && items.size == 3) {
                val result = KrnObjectResult()
                result.mResult = 1
                // month and day are zero-padded to two digits
                val month = if (items[1].value.length == 1) "0" + items[1].value else items[1].value
                val day = if (items[2].value.length == 1) "0" + items[2].value else items[2].value
                result.data = items[0].value + "-" + month + "-" + day
                callback.onSuccess(result)
            }
        }.setVisibleItemCount(5).setItemHeight(52).setCyclic(false).build()
        // Expects "yyyy-MM-dd" or "yyyy-M-d". For example, "1995-03-07" preselects 1995, "3" and
        // "7". Anything that does not split into three parts falls back to 2000-1-1.
        val dates = selectDate.split("-")
        var year = "2000"
        var month = "1"
        var day = "1"
        if (dates.size == 3) {
            year = dates[0]
            // Only one leading zero is stripped, so the values match the unpadded strings the
            // picker columns hold.
            month = if (dates[1].startsWith('0')) dates[1].substring(1) else dates[1]
            day = if (dates[2].startsWith('0')) dates[2].substring(1) else dates[2]
        }

        picker.topBar.titleView.setText("生日")
        // The year range comes from startDate and endDate as given, and the selection set below
        // must fall within it to be shown.
        picker.setData(DateDataSource.buildYearRange(startDate, endDate))
        picker.setSelectedValues(year, month, day)
        picker.show()
    }

    @Bridge(value = "showGenderPicker", forceMainThread = true)
    fun showGenderPicker(
        context: Context,
        @Param("gender") selectValue: String,
        callback: LoadCallback<Any>
    ) {
        // Single-column picker. The callback's data is the selected GenderData item itself, not
        // just its value string.
        val picker = OptionPicker.Builder(context, 1) { _, _, items ->
            if (items != null && items.size == 1) {
                val result = KrnObjectResult()
                result.mResult = 1
                result.data = items[0]
                callback.onSuccess(result)
            }
        }.setVisibleItemCount(3).setItemHeight(52).build()
        picker.topBar.titleView.setText("性别")
        // Fixed options whose values are "1" and "2". setSelectedValues matches the incoming
        // gender string against these values.
        picker.setData(
            listOf(
                GenderData("男", "1"),
                GenderData("女", "2")
            )
        )
        picker.setSelectedValues(selectValue)
        picker.show()
    }

    @Bridge(value = "showLocationPicker", forceMainThread = true)
    fun showLocationPicker(
        context: Context,
        @Param("ztCityCode") ztCode: String,
        callback: LoadCallback<Any>
    ) {
        // Two-column province/city picker. The listener answers only when both selected items have
        // the expected ProvinceInfo and CityInfo types.
        val picker = OptionPicker.Builder(context, 2) { _, _, items ->
            if (items != null && items.size == 2 && items[0] is ProvinceInfo && items[1] is CityInfo) {
                val province: ProvinceInfo = items[0] as ProvinceInfo
                val city: CityInfo = items[1] as CityInfo
                var cityName = city.fullNameText
                // A "--" placeholder name is reported as an empty string, for the city and for the
                // province alike.
                if ("--" == cityName) {
                    cityName = ""
                }
                var provinceName = province.fullNameText
                if ("--" == provinceName) {
                    provinceName = ""
                }
                val result = KrnObjectResult()
                result.mResult = 1
                val location = LocationInfo()
                // ztCityCode comes from the city's numeric code, so the script side gets the same
                // code format it passes in as ztCityCode.
                location.ztCityCode = city.mCode.toString()
                location.setCity(cityName)
                location.setProvince(provinceName)
                result.data = location
                callback.onSuccess(result)
            }
        }.setVisibleItemCount(5).setItemHeight(52).build()
        picker.topBar.titleView.setText("请选择城市")
        picker.setData(CityRegistry.instance.provinces)
        // For codes longer than two characters, the first two are taken as the province value and
        // the whole code as the city value. For example, "310104" preselects "31" and "310104".
        // Shorter or empty codes fall back to "11" and "110108".
        val province = if (!TextUtils.isEmpty(ztCode) && ztCode.length > 2) ztCode.substring(0, 2) else "11"
        val city = ztCode.takeIf { !TextUtils.isEmpty(ztCode) && ztCode.length > 2 } ?: "110108"
        picker.setSelectedValues(province, city)
        picker.show()
    }

    @Bridge(value = "showInputDialog", forceMainThread = true)
    fun showInputDialog(context: Context, @Param("text") text: String, callback: LoadCallback<Any>) {
        // A non-FragmentActivity Context makes this a silent no-op, because the dialog fragment
        // needs supportFragmentManager.
        val fragmentActivity = if (context is FragmentActivity) context else null
        fragmentActivity?.let {
            KrnInputDialogFragment.show(
                it.supportFragmentManager, text
            ) { input ->
                val result = KrnObjectResult()
                // Whatever text the dialog hands back is returned as data, starting from the
                // preset text passed in.
                result.data = input
                callback.onSuccess(result)
            }
        }

    }

    @Bridge(value = "showKrnBottomSheet", forceMainThread = true)
    fun showKrnBottomSheet(
        context: Context,
        @Param("url") url: String,
        @Param("method") method: String,
        callback: LoadCallback<Any>
    ) {
        val fragmentActivity = if (context is FragmentActivity) context else null
        fragmentActivity?.let {
            val config = KrnBottomSheetFragment.Config().apply {
                // Maps the method string to a dim mode: "dimWithExit" gives 1, "dim" gives 2, and
                // anything else gives 0.
                this.enableDimMethod = when (method) {
                    "dimWithExit" -> 1
                    "dim" -> 2
                    else -> 0
                }
            }
            // If the URL cannot be parsed into a launch model, no fragment is created and nothing
            // is shown.
            val fragment = KrnDialogLauncher.parseLaunchModel(Uri.parse(url))?.let {
                KrnBottomSheetFragment.newInstance(config, it)
            }
            // The current time in milliseconds serves as the fragment tag, so repeated calls add
            // separate sheets rather than reusing one by tag.
            fragment?.showDialog(
                it.supportFragmentManager,
                System.currentTimeMillis().toString()
            )
        }
    }


    @Bridge(value = "appEnv")
    fun appEnv(bridgeContext: BridgeContext, context: Context, callback: LoadCallback<Any>) {
        val result = KrnObjectResult()
        // The staging check wins first, and isReleaseEnv reports "pre". Only when neither flag is
        // set does the call answer "online".
        val env = if (RetrofitClientManager.getInstance().isStagingEnv) {
            "staging"
        } else if (RetrofitClientManager.getInstance().isReleaseEnv) {
            "pre"
        } else {
            "online"
        }
        result.data = env
        callback.onSuccess(result)
    }

    @Bridge(value = "showToast")
    fun showToast(
        context: Context,
        @Param("text") text: String,
        @Param("duration") duration: String,
    ) {
        // Shows the text with ToastUtil's own duration. There is no callback, so the script side
        // gets no result.
        ToastUtil.showToast(text)
    }


    @Bridge(value = "openMineBottle",forceMainThread = true)
    fun openMineBottle(
        context: Context,
        @Param("content") params: String,
        callback: LoadCallback<Any>,
    ) {

        // The dialog is opened only from a FragmentActivity, through its supportFragmentManager.
        // Other contexts do nothing and no callback is sent.
        if (context is FragmentActivity) {
            MineBottleDialogFragment.newInstance(context.supportFragmentManager)
        }
    }
    companion object {
    }
}
