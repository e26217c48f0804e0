/*
 * Fans-rank info held in mutable properties; each string setter calls PatchProxy first and skips
 * the assignment when that call returns true.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.robust.PatchProxy

class RoomFansRankInfoModel(rank: Int, effectUrl: String, effectImageUrl: String, rankTimeKey: String) : IModel() {

    var rank = rank

    /**
     * The initializer writes the backing field directly, so construction never goes through the
     * PatchProxy check below.
     */
    var effectUrl: String = effectUrl
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, RoomFansRankInfoModel::class.java, "1")) {
                return
            }
            field = value
        }

    var effectImageUrl: String = effectImageUrl
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, RoomFansRankInfoModel::class.java, "2")) {
                return
            }
            field = value
        }

    /**
     * Same guard as the other setters, keyed "3".
     */
    var rankTimeKey: String = rankTimeKey
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, RoomFansRankInfoModel::class.java, "3")) {
                return
            }
            field = value
        }
}
