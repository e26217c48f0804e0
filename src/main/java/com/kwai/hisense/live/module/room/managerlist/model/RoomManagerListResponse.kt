/*
 * Holds the room manager list reply as parsed by Gson: the manager users, empty by default, and
 * the maximum admin count, zero by default.
 */
package com.kwai.hisense.live.module.room.managerlist.model

import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class RoomManagerListResponse : BaseItem() {
  @SerializedName("users")
  var users: ArrayList<IxreNixUser> = arrayListOf()
    set(value) {
      field = value
    }

  @SerializedName("maxAdminCnt")
  var maxAdminCnt: Int? = 0

}
