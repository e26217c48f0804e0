/*
 * Extends HybridPackage with offline package metadata: load type, package type, checksum, download
 * status and a domain mapping, each exposed as a JVM field. The nested annotation classes hold the
 * allowed constants. Because they have source retention, they only guide lint checks on the
 * annotated fields, and nothing enforces them at runtime. Gson reads loadType, packageType,
 * checksum and domainMapping by their serialized names, while status carries a Room column name.
 * reverseDomainMapping inverts domainMapping so a replacement host can be traced back to its
 * origin domain.
 */
package com.kwai.yoda.offline.model

import androidx.annotation.IntDef
import androidx.annotation.StringDef
import androidx.room.ColumnInfo
import app.webcache.HybridPackage
import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

open class CommonOfflinePackageInfo : HybridPackage() {

    @IntDef(LoadType.UNKNOWN, LoadType.PRE, LoadType.PRE_WIFI, LoadType.LOAD, LoadType.LOCAL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class LoadType {
        companion object {
            const val UNKNOWN = 0
            const val PRE = 1
            const val PRE_WIFI = 2
            const val LOAD = 3
            const val LOCAL = 4
        }
    }

    /**
     * 0 unknown
     * 1 full 全量包
     * 2 patch 增量包
     */
    @IntDef(PackageType.UNKNOWN, PackageType.FULL, PackageType.INCREMENTAL)
    @Retention(AnnotationRetention.SOURCE)
    annotation class PackageType {
        companion object {
            const val UNKNOWN = 0
            const val FULL = 1
            const val INCREMENTAL = 2
        }
    }

    @StringDef(Status.NONE, Status.DOWNLOADING, Status.DOWNLOADED, Status.PENDING)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status {
        companion object {
            const val NONE = "NONE"
            const val DOWNLOADING = "DOWNLOADING"
            const val DOWNLOADED = "DOWNLOADED"
            const val PENDING = "PENDING"
        }
    }

    @IntDef(UpdateMode.AFTER_DOWNLOAD, UpdateMode.IMMEDIATELY)
    @Retention(AnnotationRetention.SOURCE)
    annotation class UpdateMode {
        companion object {
            const val AFTER_DOWNLOAD = 1
            const val IMMEDIATELY = 2
        }
    }

    @SerializedName("loadType")
    @LoadType
    @JvmField
    var loadType = LoadType.UNKNOWN

    @SerializedName("packageType")
    @PackageType
    @JvmField
    var packageType = PackageType.UNKNOWN

    @SerializedName("checksum")
    @JvmField
    var checksum: String = ""

    /**
     * Defaults to NONE; unlike the other fields it has a Room column name rather than a Gson
     * serialized name.
     */
    @ColumnInfo(name = "status")
    @Status
    @JvmField
    var status: String = Status.NONE

    /**
     * K: OriginDomain, V: List<Replacement>
     */
    @SerializedName("domainMapping")
    @JvmField
    var domainMapping: Map<String, List<String>> = mutableMapOf()

    /**
     * K: Replacement, V: OriginDomain
     */
    fun reverseDomainMapping(): Map<String, String> {
        // Any value other than the PatchProxyResult class sentinel replaces the computed map.
        val proxyResult = PatchProxy.apply(null, this, CommonOfflinePackageInfo::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Map<String, String>
        }
        val result = mutableMapOf<String, String>()
        // Each replacement maps back to its origin, e.g. {a.com: [b.com, c.com]} gives {b.com:
        // a.com, c.com: a.com}; if two origins list the same replacement, the one iterated last
        // wins.
        domainMapping.forEach {
            val originDomain = it.key
            it.value.forEach { replacement ->
                result[replacement] = originDomain
            }
        }
        return result
    }

}
