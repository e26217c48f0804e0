/*
 * Gson-serialized record of a hyId's version change, holding the old and current version numbers
 * and the received timestamp.
 */
package app.offline

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class PackageVersionRecord(
        @SerializedName("hyId") @JvmField val hyId: String,
        @SerializedName("oldVersion") @JvmField val oldVersion: Int,
        @SerializedName("currentVersion") @JvmField val currentVersion: Int,
        @SerializedName("receivedTimestamp") @JvmField val receivedTimestamp: Long
)
