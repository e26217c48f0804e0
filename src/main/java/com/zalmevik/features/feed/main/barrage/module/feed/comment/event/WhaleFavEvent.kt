/*
 * Event carrying an id, its favourite state and a cancel flag.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.comment.event

class WhaleFavEvent(
    var id: String,
    var isFav: Boolean,
    var cancelOperator: Boolean = false
)
