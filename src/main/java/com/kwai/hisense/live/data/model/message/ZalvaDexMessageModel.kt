/*
 * Describes a gift-exchange message, with exchange id and token, the users and gifts involved,
 * amount, countdown time, and a type code.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse.GiftMarketInfo
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

class ZalvaDexMessageModel(

  var exchangeId: String,
  var sendUser: IxreNixUser? =null,
  var targetUser: IxreNixUser?=null,
  var acceptUser: IxreNixUser?=null,
  var gift: GiftMarketInfo?=null,
  var amount: Int,
  var countDownTime: Int,
  var exchangeToken: String,
  var type:Int,
  var targetGift:GiftMarketInfo?=null,
  var hasEffect :Boolean= false
) : IModel() {
  /**
   * Codes for the type field (request, accept, fail); the constructor accepts any Int.
   */
  companion object {
    const val TYPE_REQUEST = 1
    const val TYPE_ACCEPT = 2
    const val TYPE_FAIL = 3
  }
}
