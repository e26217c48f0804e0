/*
 * Holds the users list read from the "users" JSON key of the apply-list response.
 */
package com.kwai.hisense.live.module.room.guest.applylist.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy

class ApplyUserListResponse : BaseItem() {
  @SerializedName("users")
  var users: ArrayList<IxreNixUser> = arrayListOf()
    set(value) {
      // If PatchProxy reports the assignment handled, the current list is kept and value is
      // ignored.
      if (PatchProxy.applyVoidOneRefs(value, this, ApplyUserListResponse::class.java, "1")) {
        return
      }
      field = value
    }
}
