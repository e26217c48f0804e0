/*
 * Defines an event class with no fields, so only its type carries meaning.
 */
package com.zalmevik.feed.main.barrage.module.feed.comment.event

class WhaleCloseCommentEvent {
}
