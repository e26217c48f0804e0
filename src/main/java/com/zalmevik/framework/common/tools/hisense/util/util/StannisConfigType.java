/*
 * Declares four int constants, RECORDER through ARYA_WITH_RTM, numbered 0 to 3.
 */
package com.zalmevik.framework.common.tools.hisense.util.util;

/**
 * Stannis config type.
 */
public @interface StannisConfigType {

    int RECORDER = 0;
    int PLAYER = 1;
    int ARYA = 2;
    int ARYA_WITH_RTM = 3;
}
