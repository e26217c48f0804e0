/*
 * Empty event class; only its type carries meaning to whoever receives it.
 */
package com.zalmevik.feature.api.social.im.event;

public class IMSignalEvent {
}
