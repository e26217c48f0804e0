/*
 * Asks the view model with this hash to re-pull an item; needRePull defaults to true.
 */
package com.kwai.barrage.module.feed.barrage.event

class BarrageRePullEvent constructor(var viewModelHash: Int, var itemId: String,var needRePull: Boolean = true)
