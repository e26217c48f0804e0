package com.zalmevik.feed.main.barrage.module.feed.barrage.event

import java.io.Serializable

/**
 * @description 发布结果的事件
 */
data class BarragePublishEvent(var commentId:Long, var videoId:String?, var productUserId:String?): Serializable
