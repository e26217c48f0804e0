/*
 * An empty class with no members, so only its type carries meaning.
 */
package com.zalmevik.features.feed.main.detail.event;

public class CloseDetailEvent {
}
