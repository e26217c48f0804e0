/*
 * Asks the user for the record-audio permission on behalf of a web page and reports the outcome
 * asynchronously. invokeAsync checks the web view and the JSON "type" synchronously, throwing a
 * YodaException at once if either fails. It then calls requestPermission2 for an
 * Observable<PermissionResult> and flatMaps that through PermissionResultMapper. isAsync returns
 * true, and invoke returns FunctionResultParams.b() without checking anything.
 */
package app.bridge.system

import android.Manifest
import app.bridge.BridgeFunction
import app.util6.JsonUtils
import app.yoda.YodaWebUtils
import com.google.gson.annotations.SerializedName
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.kernel.YodaException
import com.kwai.yoda.function.FunctionResultParams
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.Locale
import java.util.Objects
import bridge.permission.PermissionResult

@Suppress("UNCHECKED_CAST")
class RequestPermissionFunction : BridgeFunction() {

  companion object {
    const val FUNCTION_NAME = "requestPermission"
    const val RECORD_AUDIO_TYPE = "record_audio"
  }

  class RequestPermissionParams {
    @SerializedName("type")
    @JvmField
    var permissionType: String = ""
  }

  /**
   * A refused permission is thrown from apply; flatMap turns that throw into an onError of 125003
   * on the returned Observable rather than an exception from invokeAsync.
   */
  object PermissionResultMapper : Function<PermissionResult, Observable<FunctionResultParams>> {
    override fun apply(t: PermissionResult): Observable<FunctionResultParams> {
      if (t.isAllowed)
        return Observable.just(FunctionResultParams.b())
      else
        throw YodaException(125003, "No permission granted.")
    }
  }

  override fun invoke(webView: YodaBaseWebView?, params: String?): FunctionResultParams {
    return FunctionResultParams.b()
  }

  override fun invokeAsync(webView: YodaBaseWebView?, params: String?): Observable<FunctionResultParams> {
    webView ?: throw YodaException(125008, "client status error: webview is null.")
    val paramsBean: RequestPermissionParams? = try {
      JsonUtils.fromJson(params, RequestPermissionParams::class.java)
    } catch (e: Throwable) {
      null
    }
    paramsBean ?: throw YodaException(125007, "The Input parameter is invalid.")
    // Only "record_audio", in any letter case, is accepted; a null type becomes "" and gets
    // 125007.
    when (Objects.toString(paramsBean.permissionType, "").lowercase(Locale.US)) {
      RECORD_AUDIO_TYPE -> {
        return requestPermission2(webView, Manifest.permission.RECORD_AUDIO)
            .flatMap(PermissionResultMapper)
      }

      else -> throw YodaException(125007, "The Input parameter is invalid.")
    }
  }

  /**
   * Throws 125002 before any request is made when the web view has no host activity, or when D()
   * or its requestPermission gives null.
   */
  fun requestPermission2(webView: YodaBaseWebView, permission: String): Observable<PermissionResult> {
    val activity = YodaWebUtils.getHostActivity(webView) ?: throw YodaException(125002,
        "Context is invalid.")
    return Azeroth2.I.D()?.requestPermission(activity, permission) ?: throw YodaException(125002,
        "Cannot show")
  }

  override fun isAsync(): Boolean {
    return true
  }

  override fun getFunctionName(): String {
    return FUNCTION_NAME
  }

  override fun getCategory(): String {
    return "system"
  }
}
