/*
 * Pairs a mutable Long id with a mutable Boolean isFav flag.
 */
package com.zalmevik.feed.main.barrage.module.feed.comment.event

class WhaleCommentFavEvent(
    var id: Long,
    var isFav: Boolean
)
