/*
 * Gives script code a set of native helper calls under the "tools" namespace. Each annotated
 * method takes the calling Context and named parameters, hands the work to a shared singleton, and
 * in most cases replies through the LoadCallback with a JsonObject, a map or a KrnObjectResult.
 * The singletons cover the video edit bridge, a key-value cache, analytics, a router, calendar
 * helpers, and the media store. The methods are independent of one another. The only shared pieces
 * are the fileScheme constant, used by saveToCamera, and getCompressedImagePath, used by
 * compressedImage.
 */
package com.zalmevik.component.krn.module.common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import app.analytics.KanasReporter
import app.account.AccountHolder
import app.cache2.KeyValueCache
import app.digest.HashUtils
import app.fragments.CalendarUtil
import app.fragments.PermissionRequester
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.memory.DeviceMemoryMonitor
import app.switchconfig.SwitchConfigManagerImpl
import app.task3.CacheDirs
import app.build.BuildInfo
import app.util6.AppContextHolder
import app.util6.JsonUtils
import app.util6.SystemAlbumPathUtils
import bridge2.BridgeModule
import bridge2.LoadCallback
import com.google.gson.Gson
import com.zalmevik.component.krn.module.network.KrnObjectResult
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import com.google.gson.JsonObject
import media2.MediaStoreHelper
import com.google.gson.reflect.TypeToken
import image.ImageCompressor
import videoedit.bridge.VideoEditBridge
import service.ServiceLocator
import java.io.File
import java.util.HashMap

@Keep
class KrnToolBridgeModule : BridgeModule {
    /**
     * Namespace string this module reports to the bridge framework.
     */
    override val nameSpace: String
        get() = "tools"

    @Bridge(value = "getMemoryUsage")
    fun getMemorySize(context: Context, callback: LoadCallback<Any>) {
        val jsonObject = JsonObject()
        val memInfo = DeviceMemoryMonitor.getProcessMemoryInfo()
        // Falls back to -1 when the monitor returns no memory info, so the caller can tell an
        // unknown reading apart from a real PSS value.
        jsonObject.addProperty("memoryUsage", memInfo?.totalPss ?: -1)
        callback.onSuccess(jsonObject)
    }

    @Bridge(forceMainThread = true, value = "selectImageFromAlbum")
    fun selectImageFromAlbum(context: Context, @Param("isNeedCrop") isNeedCrop: Boolean, @Param("aspectX") aspectX: Int, @Param("aspectY") aspectY: Int, callback: LoadCallback<Any>) {
        // Only an Activity can start the picker page; with any other context the call is skipped.
        if (context is Activity) {
            ModuleLogger.log(Logger2.ImLogger, "KrnToolBridgeModule", "select image")
            // A count of 1 makes this a single pick, with the crop flag and aspect values passed
            // through unchanged.
            VideoEditBridge.krnKyImpl.startRecordingPage(context, 1, isNeedCrop, aspectX, aspectY)
        }
    }

    @Bridge(forceMainThread = true, value = "selectMultipleImageFromAlbum")
    fun selectMultipleImageFromAlbum(context: Context, @Param("maxCount") maxCount: Int, callback: LoadCallback<Any>) {
        if (context is Activity) {
            ModuleLogger.log(Logger2.ImLogger, "KrnToolBridgeModule", "multiple select image")
            // maxCount is passed as the pick limit, with cropping off and both aspect values set
            // to zero.
            VideoEditBridge.krnKyImpl.startRecordingPage(context, maxCount, false, 0, 0)
        }
    }

    @Bridge(forceMainThread = true, value = "uploadFile")
    fun uploadFile(context: Context, @Param("url") url: String, callback: LoadCallback<Any>) {
        ModuleLogger.log(Logger2.ImLogger, "KrnToolBridgeModule", "upload file: $url")
        VideoEditBridge.krnKyImpl.deleteDraft(url)
    }

    @Bridge(forceMainThread = true, value = "uploadImage")
    fun uploadImage(context: Context, @Param("url") url: String, callback: LoadCallback<Any>) {
        ModuleLogger.log(Logger2.ImLogger, "KrnToolBridgeModule", "upload image: $url")
        VideoEditBridge.krnKyImpl.openUrl(url)
    }

    @Bridge(forceMainThread = true, value = "compressedImage")
    fun compressedImage(context: Context, @Param("path") path: String, callback: LoadCallback<Any>) {
        val result = KrnObjectResult()
        val json = JsonObject().apply {
            // An empty path takes an early exit: the reply carries an empty compressedPath and
            // mResult -1. The return leaves the whole method from inside apply, so the success
            // reply below is not sent.
            if (path.isEmpty()) {
                addProperty("compressedPath", "")
                result.data = this
                result.mResult = -1
                callback.onSuccess(result)
                return
            }
            // The target name depends only on the source path, so repeat calls for the same image
            // reuse an existing compressed file instead of compressing again.
            val compressedPath = getCompressedImagePath(path)
            if (!File(compressedPath).exists()) {
                ImageCompressor.compress(path, compressedPath, 1512)
            }
            addProperty("compressedPath", compressedPath)
        }
        result.data = json
        // mResult 1 marks the non-empty path case, matching the -1 used above.
        result.mResult = 1
        callback.onSuccess(result)
    }

    /**
     * Joins the cache dir, "/moment_compressed_", the MD5 hex of the original path, and ".jpg".
     * For example, a source path hashing to abc gives <cache>/moment_compressed_abc.jpg. The same
     * source therefore always maps to the same file.
     */
    fun getCompressedImagePath(originalPath: String): String {
        return CacheDirs.getCacheDir().absolutePath + "/moment_compressed_" + HashUtils.safeMd5Hex(originalPath) + ".jpg"
    }

    @Bridge(forceMainThread = true, value = "setCacheString")
    fun setCacheString(context: Context, @Param("cacheData") cacheData: String, callback: LoadCallback<Any>){
        // cacheData must be a JSON object. Each entry is written to KeyValueCache under its own
        // key, replacing any earlier value for that key.
        val map = JsonUtils.fromJsonMap(cacheData)
        map.forEach { (key, value) ->
            KeyValueCache.put(key, value)
        }
    }

    @Bridge(forceMainThread = true, value = "getCacheString")
    fun getCacheString(context: Context, @Param("cacheKeys") cacheKeys: String, callback: LoadCallback<Any>){
        // cacheKeys is a JSON array of strings, parsed through StringListToken so that Gson knows
        // the element type.
        val list = Gson().fromJson<List<String>>(cacheKeys, StringListToken().type)
        val callRes = KrnObjectResult()
        val jsonObject = JsonObject()
        // The reply object maps each requested key to its cached value. If a key appears twice,
        // the second write lands on the same property.
        list.forEach { key ->
            jsonObject.addProperty(key, KeyValueCache.get(key))
        }
        callback.onSuccess(jsonObject)
    }

    @Bridge(forceMainThread = true, value = "share")
    fun share(context: Context, @Param("platform") platform: String, @Param("title") title: String, @Param("desc") desc: String, @Param("imgUrl") imgUrl: String, @Param("type") type: String, @Param("link") link: String, callback: LoadCallback<Any>){
        // Forwarding happens only when type is non-empty. The other fields go through as given,
        // even if they are empty.
        if (!TextUtils.isEmpty(type)) {
            VideoEditBridge.krnKyImpl.saveDraft(context, platform, title, desc, imgUrl, type, link)
        }
    }

    @Bridge(forceMainThread = true, value = "reportClickEvent")
    fun reportClickEvent(context: Context, @Param("key") key: String?, @Param("params") params: String, callback: LoadCallback<Any>){
        // A null or empty key skips reporting. params is passed on as the raw string.
        if (!key.isNullOrEmpty()) {
            KanasReporter.reportOperationTaskWithValue(key, params)
        }
    }

    @Bridge(forceMainThread = true, value = "reportShowEvent")
    fun reportShowEvent(context: Context, @Param("key") key: String?, @Param("params") params: String, callback: LoadCallback<Any>){
        if (!key.isNullOrEmpty()) {
            KanasReporter.reportElementShowWithValue(key, params)
        }
    }

    @Bridge(forceMainThread = true, value = "reportCustomeEvent")
    fun reportCustomeEvent(context: Context, @Param("key") key: String?, @Param("params") params: String, callback: LoadCallback<Any>){
        // params is parsed before the key check. A null parse result becomes an empty map, so the
        // event is still reported, just with no values.
        val hashMap = JsonUtils.fromJsonMap(params) ?: HashMap()
        if (!key.isNullOrEmpty()) {
            KanasReporter.reportCustomStatWithMap(key, hashMap, false)
        }
    }

    @Bridge(forceMainThread = true, value = "showMusicReco")
    fun showMusicReco(context: Context, @Param("topicId") topicId: String?, @Param("topicName") topicName: String?, @Param("customTitle") customTitle: String?, callback: LoadCallback<Any>){
        // topicId becomes a Long only when it is non-empty and all digits. For example, "123"
        // gives 123, while "12a", "" and null all give 0.
        val id = if (!topicId.isNullOrEmpty() && TextUtils.isDigitsOnly(topicId)) topicId.toLong() else 0L
        ModuleLogger.log(Logger2.ImLogger, "KrnToolBridgeModule", "showMusicReco: $topicId $topicName $customTitle")
        VideoEditBridge.krnKyImpl.openEditor(context, id, topicName, customTitle)
    }

    @Bridge(forceMainThread = true, value = "fetchAppInfo")
    fun fetchAppInfo(context: Context, callback: LoadCallback<Any>) {
        val result = KrnObjectResult()
        // All three values are sent as strings: channel as vn, version code as vc, and the SDK
        // level as os.
        result.data = HashMap<String,String>().apply {
            put("vn", AppContextHolder.channel)
            put("vc", "${AppContextHolder.appVersionCode}")
            put("os", "${android.os.Build.VERSION.SDK_INT}")
        }
        callback.onSuccess(result)
    }

    @Bridge(forceMainThread = true, value = "isLowDevice")
    fun isLowDevice(context: Context, callback: LoadCallback<Any>) {
        val result = KrnObjectResult()
        result.data = HashMap<String, Any>().apply {
            put("isLowDevice", DeviceLevelManager.INSTANCE.isMidEndDevice())
        }
        callback.onSuccess(result)
    }

    @Bridge(forceMainThread = true, value = "toAppStore")
    fun toAppStore(context: Context, callback: LoadCallback<Any>) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${BuildInfo.packageName}")))
        }catch (exception: Exception) {
            ToastUtil.showToast("未安装任何市场应用，请安装后重试")
        }
    }

    @Bridge(forceMainThread = true, value = "routeByUri")
    fun routeByUri(context: Context, @Param("uri") uri: String?, callback: LoadCallback<Any?>) {
        // Always targets the same link route and passes the requested uri as an extra. The
        // new-task flag lets the route start from whichever Context the bridge supplies.
        ServiceLocator.route("hisense://app/link")
            .putInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
            .putString("router_request_build_uri", uri)
            .start(context);
    }

    @Bridge(forceMainThread = true, value = "openWithInfo")
    fun openWithInfo(context: Context, @Param("url") url: String?, callback: LoadCallback<Any?>) {
        // Same route as routeByUri, but skipped entirely when url is null or empty.
        if (url != null && url.isNotEmpty()) {
            ServiceLocator.route("hisense://app/link")
                .putInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                .putString("router_request_build_uri", url)
                .start(context);
        }
    }

    @Bridge(forceMainThread = true, value = "getKswitchValueForKey")
    fun getKswitchValueForKey(context: Context, @Param("key") key: String, callback: LoadCallback<Any>) {
        val result = KrnObjectResult()
        // data is null when no config exists for the key.
        result.data = SwitchConfigManagerImpl.getInstance().getConfig(key)?.getValue()
        callback.onSuccess(result)
    }

    @Bridge(forceMainThread = true, value = "saveImageToGallery")
    fun saveImageToGallery(context: Context, @Param("uri") uri: String, callback: LoadCallback<Any?>) {
        // Only a FragmentActivity can host the permission dialog. saveToCamera runs only when the
        // dialog reports that permission was granted.
        if (context is FragmentActivity) {
            PermissionRequester.showPermissionDialog(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                context
            ) {
                if (it) {
                    saveToCamera(uri)
                }
            }
        }
    }

    @JvmField
    val fileScheme = "file://"

    // Moves a local file:// image into the album folder and triggers a media scan
    fun saveToCamera(uri: String) {
        if (!uri.startsWith(fileScheme)) {
            return
        }
        val localPath = uri.replace(fileScheme, "")
        val fileName = localPath.substring(localPath.lastIndexOf("/") + 1)
        val file = SystemAlbumPathUtils.getAlbumFile(fileName)
        // If the album already holds a file with that name, it is only rescanned and reported as
        // saved; the source is left in place.
        if (file.exists()) {
            MediaStoreHelper.scanFile(AppContextHolder.getContext(), file.absolutePath)
            ToastUtil.showToast("保存成功")
        } else {
            try {
                val srcFile = File(localPath)
                // Copy followed by delete turns this into a move. A failure at any step, including
                // the copy itself, shows the failure toast.
                srcFile.copyTo(file)
                srcFile.delete()
                MediaStoreHelper.scanFile(AppContextHolder.getContext(), file.absolutePath)
                ToastUtil.showToast("保存成功")
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showToast("保存失败")
            }
        }
    }


    @Bridge(forceMainThread = true, value = "addCalenderReminder")
    fun addCalenderReminder(context: Context, @Param("sceneCode") sceneCode: String, @Param("title") title: String, @Param("desc") desc: String, @Param("start") start: String, @Param("end") end: String, @Param("days") days: String, callback: LoadCallback<Any>) {
        try {
            // start, end and days arrive as strings and are parsed to Long here. A non-numeric
            // value throws, which is caught below: it shows a toast and reports onError with -1.
            // On success, data is 1 or 0 depending on the flag passed to the completion block.
            CalendarUtil.requestAddEvent(context, sceneCode, title, desc, start.toLong(), end.toLong(), days.toLong()) {
                val result = KrnObjectResult().apply {
                    data = if (it) 1 else 0
                }
                callback.onSuccess(result)
            }
        } catch (e: Exception) {
            ToastUtil.showToast("添加日历事件失败")
            callback.onError(-1, e.message, null)
        }
    }

    @Bridge(forceMainThread = true, value = "delCalenderReminder")
    fun delCalenderReminder(context: Context, @Param("sceneCode") sceneCode: String, callback: LoadCallback<Any>) {
        try {
            // Same reply shape as addCalenderReminder: 1 or 0 from the completion flag, or a toast
            // plus onError -1 if the request throws.
            CalendarUtil.requestDeleteEvent(context, sceneCode) {
                val result = KrnObjectResult().apply {
                    data = if (it) 1 else 0
                }
                callback.onSuccess(result)
            }
        } catch (e: Exception) {
            ToastUtil.showToast("删除日历事件失败")
            callback.onError(-1, e.message, null)
        }
    }

    @Bridge(forceMainThread = true, value = "checkCalenderReminder")
    fun checkCalenderReminder(context: Context, @Param("sceneCode") sceneCode: String, callback: LoadCallback<Any>) {
        val result = KrnObjectResult().apply {
            // Answered right away from CalendarUtil.hasEvent, with no callback step from the
            // helper.
            data = CalendarUtil.hasEvent(sceneCode)
        }
        callback.onSuccess(result)
    }

    @Bridge(forceMainThread = true, value = "fetchUserInfo")
    fun fetchUserInfo(context: Context, callback: LoadCallback<Any>) {
        val result = KrnObjectResult()
        // Each property is read from AccountHolder at call time, so the reply reflects the account
        // state at that moment.
        val json = JsonObject().apply {
            addProperty("userId", AccountHolder.getUserId())
            addProperty("headerUrl", AccountHolder.getToken())
            addProperty("nickName", AccountHolder.getUserName())
        }
        result.data = json
        result.mResult = 1
        callback.onSuccess(result)
    }

    /**
     * Subclassing TypeToken keeps List<String> available at runtime, which Gson needs to parse the
     * array in getCacheString.
     */
    class StringListToken: TypeToken<List<String>>() {}

    companion object
}
