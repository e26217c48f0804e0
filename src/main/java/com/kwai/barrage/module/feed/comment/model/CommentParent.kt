package com.kwai.barrage.module.feed.comment.model

/** A comment that replies hang under; WhaleComment.assignParent points a reply at it. */
interface CommentParent
