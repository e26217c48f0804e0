/*
 * A single no-argument callback that asks the implementer to update its view title.
 */
package com.zalmevik.components.user.common.view;

public interface IRefreshRoomListTitleListener {
    void updateViewTitle();
}
