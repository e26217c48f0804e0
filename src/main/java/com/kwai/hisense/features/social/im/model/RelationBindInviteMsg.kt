/*
 * Models a chat message that carries a relation-binding invite as JSON. Outgoing messages are
 * built from a RelationBindInvite, which is serialized into contentBytes under type 1017. For
 * incoming IMessageData, handleContent turns the bytes back into data. getItemData exposes that
 * payload, and the companion maps the invite's relation type to button, text-color and background
 * resources for rendering.
 */
package com.kwai.hisense.features.social.im.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import app.crash.CrashReporter
import com.google.gson.annotations.SerializedName
import com.zalmevik.feature.api.social.im.model.KwaiDataMsg
import com.zalmevik.framework.common.model.im.IMBaseItem
import com.kwai.imsdk.internal.dataobj.IMessageData
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import kotlin.jvm.JvmStatic
import serialization.GsonProvider

@Keep
class RelationBindInviteMsg : KwaiDataMsg {

  /**
   * Null until the second constructor sets it or handleContent parses successfully; a failed parse
   * leaves whatever value it already had.
   */
  var data: RelationBindInvite? = null

  constructor(
      data: IMessageData?) : super(data)

  constructor(type: Int, contentId: String?, original: RelationBindInvite) : super(type,
      contentId) {
    this.data = original
    msgType = 1017
    // Kotlin's toByteArray uses UTF-8, matching the String(bytes) decode in handleContent, so a
    // round trip keeps non-ASCII names and labels intact.
    contentBytes = GsonProvider.gson.toJson(original).toByteArray()
  }

  override fun handleContent(contentBytes: ByteArray) {
    // When this PatchProxy call returns true, the method returns at once, so no parse happens and
    // data stays as it was.
    if (PatchProxy.applyVoidOneRefs(contentBytes, this, RelationBindInviteMsg::class.java, "1")) {
      return
    }
    try {
      val dataString = String(contentBytes)
      // Gson writes fields by reflection, so the PatchProxy checks in the property setters are not
      // run during parsing; keys missing from the JSON keep their defaults, e.g. no "status" key
      // leaves status at -1.
      data = GsonProvider.gson.fromJson(dataString, RelationBindInvite::class.java)
    } catch (e: Exception) {
      // Malformed JSON is reported instead of thrown, so a bad payload still yields a message
      // whose data may be null.
      CrashReporter.report(e)
    }
  }

  override fun getItemData(): IMBaseItem? {
    return data
  }

  override fun getSummary(): String {
    return "[绑定关系邀请]"
  }

  class RelationBindInvite : IMBaseItem() {
    @SerializedName("inviteId")
    var inviteId: String = ""
      set(value) {
        // A true result skips the assignment and keeps the old value; icon and typeName use the
        // same pattern with their own keys.
        if (PatchProxy.applyVoidOneRefs(value, this, RelationBindInvite::class.java, "1")) {
          return
        }
        field = value
      }

    @SerializedName("icon")
    var icon: String = ""
      set(value) {
        if (PatchProxy.applyVoidOneRefs(value, this, RelationBindInvite::class.java, "2")) {
          return
        }
        field = value
      }

    @SerializedName("keepsakeId")
    var keepsakeId: Long = 0

    @SerializedName("typeName")
    var typeName: String = ""
      set(value) {
        if (PatchProxy.applyVoidOneRefs(value, this, RelationBindInvite::class.java, "3")) {
          return
        }
        field = value
      }

    /**
     * -1 matches none of the STATUS_ constants (0 to 4), so it marks a payload that never supplied
     * a status.
     */
    @SerializedName("status")
    var status = -1

    @SerializedName("type")
    var type = 0

    companion object {
      const val STATUS_CANCELED = 1

      const val STATUS_OUTDATED = 3

      const val STATUS_REJECTED = 2

      const val STATUS_SUCCESS = 4

      const val STATUS_WAITING = 0

      const val TYPE_BROTHER = 1

      const val TYPE_COUPLE = 3

      const val TYPE_FAMILY = 2

      const val TYPE_SISTER = 0

      @JvmStatic
      @DrawableRes
      fun buttonRes(type: Int): Int {
        // Only 0, 1 and 2 are matched explicitly; TYPE_COUPLE (3) and any other value, such as 7,
        // fall to the couple resource, and colorRes and bgRes follow the same mapping.
        return when (type) {
          TYPE_SISTER -> {
            R.drawable.im_bg_chat_msg_button_agree_bestie
          }
          TYPE_BROTHER -> {
            R.drawable.im_bg_chat_msg_button_agree_brother
          }
          TYPE_FAMILY -> {
            R.drawable.im_bg_chat_msg_button_agree_family
          }
          else -> {
            R.drawable.im_bg_chat_msg_button_agree_couple
          }
        }
      }

      @JvmStatic
      @ColorRes
      fun colorRes(type: Int): Int {
        return when (type) {
          TYPE_SISTER -> {
            R.color.im_text_chat_msg_relation_bestie
          }
          TYPE_BROTHER -> {
            R.color.im_text_chat_msg_relation_brother
          }
          TYPE_FAMILY -> {
            R.color.im_text_chat_msg_relation_family
          }
          else -> {
            R.color.im_text_chat_msg_relation_couple
          }
        }
      }

      @JvmStatic
      @DrawableRes
      fun bgRes(type: Int): Int {
        return when (type) {
          TYPE_SISTER -> {
            R.drawable.im_bg_chat_msg_relation_bestie
          }
          TYPE_BROTHER -> {
            R.drawable.im_bg_chat_msg_relation_brother
          }
          TYPE_FAMILY -> {
            R.drawable.im_bg_chat_msg_relation_family
          }
          else -> {
            R.drawable.im_bg_chat_msg_relation_couple
          }
        }
      }
    }
  }

}
