/*
 * Wraps one reassignable, non-null WishlistInfo in a BaseItem subclass with data-class equality.
 */
package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import wishlist.WishlistInfo

data class WishlistInfoMessageModel(
    var wishlistInfo: WishlistInfo
) : BaseItem()
