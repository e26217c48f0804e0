/*
 * Carries no fields, so only its type distinguishes this event.
 */
package com.kwai.barrage.module.feed.comment.event

class WhaleCloseCommentEvent
