/*
 * Has no fields, so an instance carries no data and its type alone is the signal.
 */
package com.zalmevik.feed.main.comment.event;

public class RefreshCommentEvent {
}
