/*
 * Carries a map of JalvoFenInfo keyed by string, starting empty rather than null.
 */
package com.kwai.hisense.live.data.service.response

import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy

class RoomDataResponse : BaseItem() {
  var feedMap: Map<String, JalvoFenInfo> = emptyMap()
      set(value) {
        // When PatchProxy reports the call handled, the setter returns before storing, so feedMap
        // keeps its previous map.
        if (PatchProxy.applyVoidOneRefs(value, this, RoomDataResponse::class.java, "1")) {
          return
        }
        field = value
      }
}
