/*
 * A Gson-mapped package record read from the JSON keys "hyId" and "version". The no-argument
 * constructor keeps the defaults, an empty id and version 0.
 */
package app.webcache

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

open class HybridPackage {
    @SerializedName("hyId")
    @JvmField
    var hybridId: String = ""

    @SerializedName("version")
    @JvmField
    var version: Int = 0

    constructor()

    constructor(hybridId: String, version: Int) {
        this.hybridId = hybridId
        this.version = version
    }
}
