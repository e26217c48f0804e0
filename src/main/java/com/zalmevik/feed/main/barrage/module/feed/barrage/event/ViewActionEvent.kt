package com.zalmevik.feed.main.barrage.module.feed.barrage.event

/**
 * 事件
 *
 * @property action Int
 * @property data T?
 */
class ViewActionEvent<T>(val action: Int, val data: T? = null)
