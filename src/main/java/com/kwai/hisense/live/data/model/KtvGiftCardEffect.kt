/*
 * Immutable list item pairing a gift card effect with its icon and description.
 */
package com.kwai.hisense.live.data.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class KtvGiftCardEffect(val effect: String, val icon: String, val desc: CharSequence) : BaseItem()
