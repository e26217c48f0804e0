/*
 * Carries no data, so an instance conveys meaning only through its type.
 */
package com.kwai.sun.hisense.ui.feed.event;

public class ShowFindFriendsTipsEvent {

    public ShowFindFriendsTipsEvent() {
    }
}
