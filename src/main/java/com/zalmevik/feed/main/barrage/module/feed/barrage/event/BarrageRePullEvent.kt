/*
 * Event keyed by a view-model hash and item id, telling listeners whether comment info must be
 * pulled again.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.event

/**
 * comment info 拉取缓冲
 * 需要拉新：true，命中缓存：false
 */
class BarrageRePullEvent(viewModelHash:Int,itemId:String,needRePull:Boolean=true) {
    /**
     * init always overwrites these starting values with the constructor arguments, so the true
     * default only comes through the constructor parameter.
     */
    var viewModelHash = 0
    var itemId:String
    var needRePull = true

    init {
        this.viewModelHash = viewModelHash
        this.itemId = itemId
        this.needRePull = needRePull
    }
}
