/*
 * Describes one gift send between two users as a BaseItem. Seven constructor values fix its
 * identity, while mutable flags and ids mark which effect it drives. Equality and hashing use only
 * those seven values, so flags set later never change whether two models match. The creation time
 * is stamped once, when the object is built.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class SendGiftMessageModel(
    val user: IxreNixUser?,
    val receiver: IxreNixUser?,
    val gift: GiftMarketInfoResponse.GiftMarketInfo?,
    val amount: Int,
    val playTimes: Int,
    val weight: Int,
    val playType: Int
) : BaseItem() {

    var isExchangeGiftEffect: Boolean = false

    /**
     * Derived on every read: spreadType 0 gives false, and any other value, such as 2, gives true.
     */
    val isGiftSpreadEffect: Boolean
        get() = spreadType != 0

    var spreadType = 0

    var comboTimes = 1

    var sendRequestId: String = ""
    var selfSendDrop: Boolean = false


    var isGiftCombineEffect: Boolean = false

    var isEnterEffect: Boolean = false

    var isRelationBindEffect: Boolean = false

    var relationEvent: Any? = null

    var isRelationCardEffect: Boolean = false

    var relationCardEvent: Any? = null

    /**
     * Taken at construction and left out of equals, hashCode and toString.
     */
    val occurTime: Long = System.currentTimeMillis()


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendGiftMessageModel) return false
        if (user != other.user) return false
        if (receiver != other.receiver) return false
        if (gift != other.gift) return false
        if (amount != other.amount) return false
        if (playTimes != other.playTimes) return false
        if (weight != other.weight) return false
        if (playType != other.playType) return false
        return true
    }


    /**
     * Chains each value with factor 31, counting nulls as 0. With every reference null, amount 1
     * and the other ints 0, the result is 29791.
     */
    override fun hashCode(): Int {
        var result = user?.hashCode() ?: 0
        result = 31 * result + (receiver?.hashCode() ?: 0)
        result = 31 * result + (gift?.hashCode() ?: 0)
        result = 31 * result + amount
        result = 31 * result + playTimes
        result = 31 * result + weight
        result = 31 * result + playType
        return result
    }


    override fun toString(): String {
        return "SendGiftMessageModel(user=$user, receiver=$receiver, gift=$gift, amount=$amount, playTimes=$playTimes, weight=$weight, playType=$playType)"
    }

}
