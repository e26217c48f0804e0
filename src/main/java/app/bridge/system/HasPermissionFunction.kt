/*
 * Answers a web page's question of whether the app holds a permission, named by the "type" field
 * of the JSON params. invoke parses the params and takes the "vibrate" or "record_audio" branch.
 * Both branches ask checkPermission, which needs the web view's host activity, and vibrate also
 * needs the device to report a vibrator. Any outcome other than FunctionResultParams.b() is a
 * thrown YodaException: 125008 for no web view, 125007 for bad or unknown input, 125003 for a
 * missing permission and 125002 for no vibrator.
 */
package app.bridge.system

import android.Manifest
import android.content.Context
import android.os.Vibrator
import app.bridge.BridgeFunction
import app.util6.JsonUtils
import app.yoda.YodaWebUtils
import com.google.gson.annotations.SerializedName
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.kernel.YodaException
import com.kwai.yoda.function.FunctionResultParams
import java.util.Locale
import java.util.Objects

@Suppress("UNCHECKED_CAST")
class HasPermissionFunction : BridgeFunction() {

  companion object {
    const val FUNCTION_NAME = "hasPermission"
    const val VIBRATE_TYPE = "vibrate"
    const val RECORD_AUDIO_TYPE = "record_audio"
  }

  /**
   * Gson target for the params; Gson can set permissionType to null despite the Kotlin type, which
   * invoke handles with Objects.toString.
   */
  class PermissionParams {
    @SerializedName("type")
    @JvmField
    var permissionType: String = ""
  }

  override fun invoke(webView: YodaBaseWebView?, params: String?): FunctionResultParams {
    webView ?: throw YodaException(125008, "client status error: webview is null.")
    // A parse that throws or gives null ends in the same 125007 error as an unknown type.
    val paramsBean: PermissionParams? = try {
      JsonUtils.fromJson(params, PermissionParams::class.java)
    } catch (e: Throwable) {
      null
    }
    paramsBean ?: throw YodaException(125007, "The Input parameter is invalid.")
    // A null type becomes "" and falls to else; matching ignores letter case, so "Record_Audio"
    // takes the audio branch.
    when (Objects.toString(paramsBean.permissionType, "").lowercase(Locale.US)) {
      // Vibrate permission check and if the hardware can vibrate just return success otherwise throw error.
      VIBRATE_TYPE -> {
        if (checkPermission(webView, Manifest.permission.VIBRATE)) {
          // as? yields null if the service is not a Vibrator, and that is treated like a device
          // without one.
          val vibrator = Azeroth2.I.k().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
          if (vibrator == null || !vibrator.hasVibrator()) {
            // The device does not have vibrator.
            throw YodaException(125002, "The phone does not have vibrator")
          } else {
            // The device does have vibrator and the permission is granted.
            return FunctionResultParams.b()
          }
        } else {
          // The permission is not granted.
          throw YodaException(125003, "No permission granted.")
        }
      }

      // Audio record permission check.
      RECORD_AUDIO_TYPE -> {
        if (checkPermission(webView, Manifest.permission.RECORD_AUDIO)) {
          return FunctionResultParams.b()
        } else {
          throw YodaException(125003, "No permission granted.")
        }
      }

      // In case of unexpected parameters, throw the parameter error exception.
      else -> throw YodaException(125007, "The Input parameter is invalid.")
    }
  }

  fun checkPermission(webView: YodaBaseWebView, permission: String): Boolean {
    val activity = YodaWebUtils.getHostActivity(webView)
    // Elvis binds tighter than &&, so this is false when there is no host activity or when D()
    // gives null.
    return activity != null && Azeroth2.I.D()?.hasPermission(activity, permission) ?: false
  }

  override fun getFunctionName(): String {
    return FUNCTION_NAME
  }

  override fun getCategory(): String {
    return "system"
  }
}
