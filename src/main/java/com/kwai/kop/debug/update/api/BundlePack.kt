/*
 * Holds one bundle package record whose fields Gson fills through the serialized names, with empty
 * defaults for Kotlin construction. It also derives two values on first read, a two-way business
 * type and whether the bundle targets Android phones.
 */
package com.kwai.kop.debug.update.api

import pack.PackSubBundle
import com.google.gson.annotations.SerializedName

class BundlePack(
    @SerializedName("bundleId") val bundleId: String = "",
    @SerializedName("versionCode") val versionCode: Int = 0,
    @SerializedName("versionName") val versionName: String = "",
    @SerializedName("zipMd5") val md5: String = "",
    @SerializedName("cdnUrl") val downloadUrl: String = "",
    @SerializedName("schemePath") val schemePath: String? = "",
    @SerializedName("extraInfo") val extraInfo: String = "",
    @SerializedName("kpf") val kpf: String = "",
    @SerializedName("rnType") val bizType: String = "",
    @SerializedName("mainSubInfos") val mainSubPack: List<PackSubBundle> = emptyList()
) {
    private val kopBizTypeLazy = lazy {
        // Any bizType other than "zalnedex", including an empty one, maps to "rt".
        if (bizType == "zalnedex") "native" else "rt"
    }

    val kopBizType: String
        get() = kopBizTypeLazy.value

    private val isAndroidBundleLazy = lazy {
        // An empty kpf counts as Android, so records that omit the platform are treated as phone
        // bundles.
        kpf.isEmpty() || kpf == "ANDROID_PHONE"
    }

    val isAndroidBundle: Boolean
        get() = isAndroidBundleLazy.value
}
