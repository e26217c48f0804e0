/*
 * Lists int codes for how an ad item was closed, from 0 to 8 in order, as compile-time constants
 * of a source-retained annotation.
 */
package com.kuaishou.protobuf.ad.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemCloseType {
    int UNKNOWN_CLOSE_TYPE = 0;
    int CLICK_CLOSE = 1;
    int LEFT_PULL_CLOSE = 2;
    int RIGHT_PULL_CLOSE = 3;
    int UP_SLIDE_CLOSE = 4;
    int DOWN_SLIDE_CLOSE = 5;
    int PLAYEDN_CLICK_CLOSE = 6;
    int POPUP_WINDOW_CLICK_CLOSE = 7;
    int PLAYEND_CLOSE = 8;
}
