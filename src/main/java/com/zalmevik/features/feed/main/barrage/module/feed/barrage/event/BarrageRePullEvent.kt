/*
 * Event holding a view-model hash, an item id and a re-pull flag that defaults to true; all three
 * can be changed.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.event

/**
 * item刷新事件
 * @param viewModelHash vm的hash
 */
class BarrageRePullEvent(var viewModelHash: Int, itemId: String, var needRePull: Boolean = true) {
    var itemId: String = itemId
}
