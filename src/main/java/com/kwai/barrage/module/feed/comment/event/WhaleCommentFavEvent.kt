/*
 * Pairs a numeric id with a favourite flag; both stay mutable after construction.
 */
package com.kwai.barrage.module.feed.comment.event

class WhaleCommentFavEvent(var id: Long,var isFav: Boolean) {
}
