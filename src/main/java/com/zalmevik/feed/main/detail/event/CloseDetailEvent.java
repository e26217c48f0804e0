/*
 * Empty event class with no fields, so its type alone carries the message.
 */
package com.zalmevik.feed.main.detail.event;

public class CloseDetailEvent {

}
