/*
 * Gson-mapped message text and flag. toString prints the "Data(...)" form, while equals and
 * hashCode still come from both fields.
 */
package com.kwai.sun.hisense.util.message.notifier

import com.google.gson.annotations.SerializedName

data class PopupMessage constructor(
    @SerializedName("message")
    val message: String,
    @SerializedName("botVoiceTimeLeft")
    val botVoiceTimeLeft: Boolean
) {
    override fun toString(): String {
        return "Data(message=$message, botVoiceTimeLeft=$botVoiceTimeLeft)"
    }
}
