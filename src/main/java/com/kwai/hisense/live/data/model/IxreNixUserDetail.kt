/*
 * Gson-mapped user profile that extends IxreNixUser with counts, introduction, relation lists,
 * intimate cards and gift cards. toIMUser copies only identity, block and follow fields into a
 * fresh User for messaging use.
 */
package com.kwai.hisense.live.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.ktv.KtvGiftCard
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.User
import com.kwai.hisense.features.usercenter.relation.model.UserRelationModel
import com.kwai.hisense.live.module.room.gift.codex.model.GiftCatalogue

/**
 * Keep stops shrinking from renaming or removing the fields that reflection-based JSON mapping
 * relies on.
 */
@Keep
open class IxreNixUserDetail : IxreNixUser() {

    @SerializedName("fansCnt")
    var fansCnt = 0

    @SerializedName("workCnt")
    var workCnt = 0

    @SerializedName("receivedGiftCntInfo")
    var receivedGiftCountInfo: String? = ""

    @SerializedName("introduction")
    var introduction: String? = ""

    @SerializedName("sentGiftCnt")
    var sentGiftCnt = 0

    /**
     * Without SerializedName, JSON mapping uses the field name itself as the key.
     */
    var roomProfileSkin: RoomUserSkinInfo? = null

    @SerializedName("liveRemindStatus")
    var liveRemindStatus = 0

    @SerializedName("exchangingGiftCnt")
    var exchangingGiftCount = 0

    /**
     * 是否隐藏送礼 true：隐藏
     * */
    @SerializedName("hiddenSendGift")
    var hiddenSendGift = false

    /**
     * Starts as an empty list, so callers can iterate it without a null check when the key is
     * absent.
     */
    @SerializedName("companions")
    var companions = ArrayList<UserRelationModel>()

    // 亲密卡列表
    @SerializedName("intimateCards")
    var intimateCards = ArrayList<IntimateCard>()

    // 伴侣关系类型列表
    @SerializedName("hasRemainCompanionTypes")
    var hasRemainCompanionTypes = ArrayList<Int>()

    /**
     * Has no SerializedName, so its key is the field name.
     */
    var giftCatalogue: GiftCatalogue? = null

    /** 礼物卡片 */
    @SerializedName("giftCards")
    var giftCards: List<KtvGiftCard>? = null

    /**
     * Always builds and returns a new User, even though the return type allows null. Subclasses
     * may override it.
     */
    open fun toIMUser(): User? {
        val user = User()
        user.userId = userId
        user.name = nickName
        user.gender = gender
        user.avatar = avatar
        user.blacked = blacked
        user.blackedBy = blackedBy
        user.imUserType = imUserType
        user.followStatus = followStatus
        return user
    }
}
