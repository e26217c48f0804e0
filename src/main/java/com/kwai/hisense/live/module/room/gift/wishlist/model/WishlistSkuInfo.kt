package com.kwai.hisense.live.module.room.gift.wishlist.model

/**
 * One gift of a wish list as the update request sends it: the gift's sku and how many of it the
 * owner wishes for.
 */
data class WishlistSkuInfo(val num: Int, val skuId: String?)
