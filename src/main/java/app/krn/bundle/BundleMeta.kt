/*
 * Describes one script bundle: identity and integrity fields mapped from JSON through Gson, plus
 * runtime bookkeeping such as cache type, retry count, load state and file location. Fields marked
 * @Transient are skipped by Gson, so they hold only in-memory state set after parsing. Equality
 * and hashing use only the six constructor properties, so two metas that differ in taskId, version
 * or load state still compare equal.
 */
package app.krn.bundle

import com.google.gson.annotations.SerializedName
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.instance.JsFramework
import com.kwai.kop.model.KopBundleCacheType
import com.kwai.kop.model.KopBundleSource
import java.io.File

/**
 * Bundle 元数据
 */
class BundleMeta(
        @SerializedName("bundleId") @JvmField val bundleId: String? = null,
        @SerializedName("componentName") @JvmField val componentName: String? = null,
        @SerializedName("md5") @JvmField val md5: String? = null,
        @SerializedName("versionCode") @JvmField val versionCode: Int = 0,
        @Transient val source: KopBundleSource = KopBundleSource.REMOTE,
        @Transient val sourceTag: String? = null
) {
  /**
   * A value of -1 means no task id was parsed.
   */
  @SerializedName("taskId")
  @JvmField
  var taskId: Long = -1L
  @SerializedName("version")
  @JvmField
  var version: String? = null
  @Transient
  var cacheType = KopBundleCacheType.UNKNOWN

  /**
   * js框架
   */
  @SerializedName("platform")
  var framework: JsFramework = JsFramework.REACT

  @JvmField
  var bundleFile: File? = null
  /**
   * 记录重试次数
   */
  @Transient
  var retryCount: Int = 0

  @Transient
  var loaded = false

  /**
   * KoP bundle的instanceId
   */
  @SerializedName("instanceId")
  lateinit var instanceId: String

  /**
   * 当前bundle提供了哪些组件
   */
  @JvmField
  var components: Set<String> = mutableSetOf()

  var cacheKey: String? = null

  var loadPath:String? = null

  /**
   * Read once from the KrnManager config when the object is built, and not updated if the config
   * later changes.
   */
  var preloaded =KrnManager.get().getConfig().isPreloadEnabled()

  /**
   * True only for bundles whose source is PRESET; the constructor default is REMOTE.
   */
  val isPreset get() = source == KopBundleSource.PRESET

  override fun toString(): String {
    return "BundleMeta(" +
            "bundleId=$bundleId" +
            ", source=${source.name}" +
            ", md5=$md5" +
            ", versionCode=$versionCode" +
            ", taskId=$taskId" +
            ", version=$version" +
            ", bundleFile=$bundleFile" +
            ", componentList=$components" +
            ")"
  }

  /**
   * Compares the constructor properties only, so mutable fields such as bundleFile, retryCount or
   * instanceId can change without changing equality.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BundleMeta) return false
    return bundleId ==other.bundleId
            && componentName == other.componentName
            && md5 == other.md5
            && versionCode == other.versionCode
            && source == other.source
            && sourceTag == other.sourceTag
  }

  /**
   * Mixes the same six properties as equals with the usual 31 multiplier, treating each null as 0.
   */
  override fun hashCode(): Int {
    var result = bundleId?.hashCode() ?: 0
    result = 31 * result + (componentName?.hashCode() ?: 0)
    result = 31 * result + (md5?.hashCode() ?: 0)
    result = 31 * result + versionCode
    result = 31 * result + source.hashCode()
    result = 31 * result + (sourceTag?.hashCode() ?: 0)
    return result
  }
}
