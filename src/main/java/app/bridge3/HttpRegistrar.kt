/*
 * Serves HTTP requests raised through CallbackHolder by posting them with a Retrofit HttpApi
 * service and answering through the Callback2 passed with each request. register() stores an
 * HttpCallback as the holder's callback. Both callbacks check connectivity, turn the JSON string
 * into a request body, post it on the IO scheduler and deliver the result on the main thread.
 * Success arrives as a JSON string with the response under "data", and failure as an error code
 * and message. onCancel posts a parsed map and onRequest posts a JsonObject.
 */
package app.bridge3

import android.annotation.SuppressLint
import analytics.tracker.RetrofitClientManager
import api.HttpApi
import app.bridge9.CallbackHolder
import app.bridge9.Callback2
import app.bridge9.Listener
import app.logging2.Logger2
import xy.NetworkUtil
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import app.util6.JsonUtils
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * HTTP 回调注册器
 */
@SuppressLint("CheckResult")
object HttpRegistrar {

    fun register() {
        if (PatchProxy.applyVoid(null, this, HttpRegistrar::class.java, "1")) {
            return
        }
        CallbackHolder.INSTANCE.callback = HttpCallback()
    }

    class HttpCallback : Listener {

        override fun onCancel(url: String, json: String, callback: Callback2) {
            if (PatchProxy.applyVoidThreeRefs(
                    url,
                    json,
                    callback,
                    this,
                    HttpCallback::class.java,
                    "1"
                )
            ) {
                return
            }
            // Without a network the call ends with code -1001 and no request is made; every
            // onError call in this class passes an empty third argument.
            if (!NetworkUtil.isNetworkAvailable(null)) {
                callback.onError(-1001, "请检查网络连接", "")
                return
            }
            Logger2.ImLogger.verboseWithThrowable("http", "start request")
            val httpApi = RetrofitClientManager.getInstance().createService(HttpApi::class.java)

            // An empty string becomes an empty map; otherwise the JSON is read as HashMap<String,
            // Any> through MapTypeToken, so {"page":1} becomes a one-entry map.
            val mapData: MutableMap<String, Any?>? = if (json.isEmpty()) mutableMapOf() else {
                val mapType = MapTypeToken().type
                JsonUtils.fromJsonType(json, mapType)
            }
            // The Disposable returned by subscribe is not kept, which is why the object suppresses
            // the CheckResult lint.
            httpApi.postMap(url, mapData!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The response element is wrapped, so a response {"ok":true} reaches the
                    // callback as {"data":{"ok":true}}.
                    val jsonObj = JsonObject()
                    jsonObj.add("data", it)
                    val wrapper = JsonUtils.toJson(jsonObj)
                    callback.onSuccess(wrapper)
                }, {
                    Logger2.ImLogger.verboseWithThrowable("request", "get url:$url params:$json", it)
                    // An ApiError keeps its own errorCode; any other failure, such as an IO
                    // exception, is reported as -1000, and a null message becomes an empty string.
                    when (it) {
                        is ApiError -> callback.onError(it.errorCode, it.message ?: "", "")
                        else -> callback.onError(-1000, it.message ?: "", "")
                    }
                })
        }

        override fun onRequest(url: String, json: String, callback: Callback2) {
            if (PatchProxy.applyVoidThreeRefs(
                    url,
                    json,
                    callback,
                    this,
                    HttpCallback::class.java,
                    "2"
                )
            ) {
                return
            }
            if (!NetworkUtil.isNetworkAvailable(null)) {
                callback.onError(-1001, "请检查网络连接", "")
                return
            }
            Logger2.ImLogger.verboseWithThrowable("http", "start request")
            val httpApi = RetrofitClientManager.getInstance().createService(HttpApi::class.java)

            // Unlike onCancel, an empty string here sends a null body instead of an empty object.
            val jsonObj = if (json.isEmpty()) null else {
                JsonUtils.fromJson(json, JsonObject::class.java)
            }
            // Threading is the same as in onCancel: the post runs on an IO thread and the callback
            // is invoked on the main thread.
            httpApi.postJson(url, jsonObj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val wrapper = JsonObject()
                    wrapper.add("data", it)
                    val wrapperStr = JsonUtils.toJson(wrapper)
                    callback.onSuccess(wrapperStr)
                }, {
                    Logger2.ImLogger.verboseWithThrowable("request", "get url:$url params:$json", it)
                    when (it) {
                        is ApiError -> callback.onError(it.errorCode, it.message ?: "", "")
                        else -> callback.onError(-1000, it.message ?: "", "")
                    }
                })
        }

        /**
         * Subclassing TypeToken captures the full HashMap<String, Any> type, so Gson keeps the
         * generic parameters that erasure would otherwise drop.
         */
        class MapTypeToken : TypeToken<HashMap<String, Any>>()
    }
}
