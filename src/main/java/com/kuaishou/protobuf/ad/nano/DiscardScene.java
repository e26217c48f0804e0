package com.kuaishou.protobuf.ad.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 丢弃场景
 * 0: 未知的
 * 1:  首次请求（top2）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DiscardScene {
    /**
     * Source-retained only, so any int can still be stored where this is used.
     */
    int UNKNOWN_DISCARD_SCENE = 0;
    int FIRST_REQUEST_TOP2 = 1;
}
