/*
 * Holds a String id, an isFav flag, and cancelOperator, which defaults to false.
 */
package com.zalmevik.feed.main.barrage.module.feed.comment.event

class WhaleFavEvent(
    var id: String,
    var isFav: Boolean,
    var cancelOperator:Boolean = false
)
