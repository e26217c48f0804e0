package kds.network.util

import com.google.gson.Gson
import com.kwai.kds.networkoptimize.KdsNetworkBusinessType
import com.kwai.kds.networkoptimize.KdsNetworkOptConfig
import com.kwai.kds.networkoptimize.KdsNetworkOptManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.retrofit.utils.RequestTagUtils
import kotlin.NoWhenBranchMatchedException
import okhttp3.Request
import okhttp3.Response

object KdsNetworkUtils {
  const val KRN_BUNDLE_NAME: String = """"""

  const val TK_BUNDLE_NAME: String = ""
  const val REACT_CONTEXT_KEY = "REACT_CONTEXT"
  const val LAUNCH_MODEL_KEY = "LAUNCH_MODEL"

  @JvmStatic
  fun getRequestTag(request: Request?): RequestStatistics? {
    val result = PatchProxy.applyOneRefs(request, null, KdsNetworkUtils::class.java, "2")
    if (result !== PatchProxyResult::class.java) {
      return result as RequestStatistics?
    }
    return RequestTagUtils.getTag(request, "") as RequestStatistics?
  }

  @JvmStatic
  fun isConfigEnabled(type: KdsNetworkBusinessType, config: RequestContext, key: String): Boolean {
    val result = PatchProxy.applyThreeRefs(type, config, key, null, KdsNetworkUtils::class.java, "8")
    if (result !== PatchProxyResult::class.java) {
      return result as Boolean
    }
    var isConfigEnabled = false
    try {
      isConfigEnabled = KdsNetworkOptManager.getInstance().getOptimizer(type).isConfigEnabled(config, key)
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return isConfigEnabled
  }


  @JvmStatic
  fun setConfigValue(type: KdsNetworkBusinessType, key: String, value: String) {
    if (PatchProxy.applyVoidThreeRefs(type, key, value, null, KdsNetworkUtils::class.java, "7")) {
      return
    }
    try {
      KdsNetworkOptManager.getInstance().getOptimizer(type).setConfigValue(key, value)
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  @JvmStatic
  fun reportBundleFailure(type: KdsNetworkBusinessType, requestTime: Long, bundleId: String, errorMsg: String, errorInfo: String?) {
    if (PatchProxy.isSupport(KdsNetworkUtils::class.java) && PatchProxy.applyVoid(
        arrayOf<Any?>(type, requestTime, bundleId, errorMsg, errorInfo),
        null,
        KdsNetworkUtils::class.java,
        "6"
      )
    ) {
      return
    }
    try {
      KdsNetworkOptManager.getInstance().getOptimizer(type).reportBundleFailure(requestTime, bundleId, errorMsg, errorInfo)
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  @JvmStatic
  fun logInfo(type: KdsNetworkBusinessType, info: String) {
    if (PatchProxy.applyVoidTwoRefs(type, info, null, KdsNetworkUtils::class.java, "4")) {
      return
    }
    try {
      KdsNetworkOptManager.getInstance().getOptimizer(type).logInfo(info)
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  @JvmStatic
  fun logError(type: KdsNetworkBusinessType, error: String) {
    if (PatchProxy.applyVoidTwoRefs(type, error, null, KdsNetworkUtils::class.java, "5")) {
      return
    }
    try {
      KdsNetworkOptManager.getInstance().getOptimizer(type).logError(error)
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  @JvmStatic
  fun isOptimizerEnabled(type: KdsNetworkBusinessType): Boolean {
    val result = PatchProxy.applyOneRefs(type, null, KdsNetworkUtils::class.java, "3")
    if (result !== PatchProxyResult::class.java) {
      return result as Boolean
    }
    var isEnabled = false
    try {
      isEnabled = KdsNetworkOptManager.getInstance().getOptimizer(type).isEnabled
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return isEnabled
  }

  @JvmStatic
  fun getFailureCode(type: KdsNetworkBusinessType): Int {
    val result = PatchProxy.applyOneRefs(type, null, KdsNetworkUtils::class.java, "9")
    if (result !== PatchProxyResult::class.java) {
      return (result as Number).toInt()
    }
    var failureCode = -1002
    try {
      failureCode = KdsNetworkOptManager.getInstance().getOptimizer(type).failureCode
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return failureCode
  }

  @JvmStatic
  fun getGson(type: KdsNetworkBusinessType): Gson {
    val result = PatchProxy.applyOneRefs(type, null, KdsNetworkUtils::class.java, "10")
    if (result !== PatchProxyResult::class.java) {
      return result as Gson
    }
    var gson = Gson()
    try {
      gson = KdsNetworkOptManager.getInstance().getOptimizer(type).gson
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return gson
  }

  @JvmStatic
  fun getExpConfig(type: KdsNetworkBusinessType): KdsNetworkOptConfig {
    val result = PatchProxy.applyOneRefs(type, null, KdsNetworkUtils::class.java, "11")
    if (result !== PatchProxyResult::class.java) {
      return result as KdsNetworkOptConfig
    }
    // Falls back to the interface's default values when no optimizer is available
    var emptyOptConfig: KdsNetworkOptConfig = object : KdsNetworkOptConfig {}
    try {
      val optimizer = KdsNetworkOptManager.getInstance().getOptimizer(type)
      emptyOptConfig = optimizer.expConfig
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return emptyOptConfig
  }

  // Compares dot-separated numeric versions; a null version sorts before any other
  @JvmStatic
  fun compareVersions(version1: String?, version2: String?): Int {
    val result = PatchProxy.applyTwoRefs(version1, version2, null, KdsNetworkUtils::class.java, "12")
    if (result !== PatchProxyResult::class.java) {
      return (result as Number).toInt()
    }
    if (version1 == null && version2 != null) {
      return -1
    } else if (version1 != null && version2 == null) {
      return 1
    } else if (version1 == null && version2 == null) {
      return 0
    } else {
      val parts1: List<String> = version1!!.split(".")
      val parts2: List<String> = version2!!.split(".")

      for (i in 0 until minOf(parts1.size, parts2.size)) {
        val part1 = Integer.parseInt(parts1[i])
        val part2 = Integer.parseInt(parts2[i])
        if (part1 < part2) {
          return -1
        } else if (part1 > part2) {
          return 1
        }
      }

      if (parts1.size > minOf(parts1.size, parts2.size)) {
        return if (Integer.parseInt(parts1[minOf(parts1.size, parts2.size)]) == 0) 0 else 1
      } else if (parts2.size > minOf(parts1.size, parts2.size)) {
        return if (Integer.parseInt(parts2[minOf(parts1.size, parts2.size)]) == 0) 0 else -1
      } else {
        return 0
      }
    }
  }

  @JvmStatic
  fun getBusinessPrefix(networkBusinessType: KdsNetworkBusinessType): String {
    val result = PatchProxy.applyOneRefs(networkBusinessType, null, KdsNetworkUtils::class.java, "13")
    if (result !== PatchProxyResult::class.java) {
      return result as String
    }
    when (networkBusinessType) {
      KdsNetworkBusinessType.KRN -> {
        return KRN_BUNDLE_NAME
      }
      KdsNetworkBusinessType.TK -> {
        return TK_BUNDLE_NAME
      }
      else -> throw NoWhenBranchMatchedException()
    }
  }


  @JvmStatic
  fun getRawResponse(originResponse: Any): Response? {
    val result = PatchProxy.applyOneRefs(originResponse, null, KdsNetworkUtils::class.java, "14")
    if (result !== PatchProxyResult::class.java) {
      return result as Response?
    }
    return if (originResponse is retrofit2.Response<*>) {
      originResponse.raw()
    } else if (originResponse is com.velbeno.retrofit.model.Response<*>) {
      originResponse.raw()
    } else {
      null
    }
  }
}
