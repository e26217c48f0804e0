/*
 * Holds a package name, did, oaid and version name, which Gson maps to the snake_case keys in the
 * @SerializedName annotations. Two instances are equal when all four strings match, and toString
 * renders the object as JSON through the shared Gson instance.
 */
package com.kwai.wake.pojo

import com.google.gson.annotations.SerializedName
import com.kwai.middleware.azeroth.Azeroth2
import java.io.Serializable
import kotlin.jvm.JvmField

internal class ActiveInfo: Serializable {
    @SerializedName("pkg")
    @JvmField
    var pkg: String? = ""

    @SerializedName("did")
    @JvmField
    var did: String? = ""

    @SerializedName("oaid")
    @JvmField
    var oaid: String? = ""

    @SerializedName("version_name")
    @JvmField
    var versionName: String? = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ActiveInfo) {
            // Every field must be non-null on this side, so two separate instances with a null in
            // any field never compare equal, even when both hold null there.
            return pkg != null && pkg.equals(other.pkg, ignoreCase = false) &&
                   did != null && did.equals(other.did, ignoreCase = false) &&
                   oaid != null && oaid.equals(other.oaid, ignoreCase = false) &&
                   versionName != null && versionName.equals(other.versionName, ignoreCase = false)
        }
        return false
    }

    override fun hashCode(): Int {
        return pkg.hashCode() + did.hashCode() + oaid.hashCode() + versionName.hashCode()
    }

    override fun toString(): String {
        return try {
            // Any Throwable thrown during serialization gives an empty string instead.
            Azeroth2.INSTANCE.getGson().toJson(this)
        } catch (e: Throwable) {
            ""
        }
    }

    companion object {
        const val serialVersionUID = 0L
    }
}
