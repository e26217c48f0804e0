/*
 * Mutable event carrying one avatar url, which is set after construction because the constructor
 * takes no arguments.
 */
package com.zalmevik.feature.api.social.im.event;

public class AiFriendChangeAvatarEvent {
    public String url;
    public AiFriendChangeAvatarEvent() {
    }
}
