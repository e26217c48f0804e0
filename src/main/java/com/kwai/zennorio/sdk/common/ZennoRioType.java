package com.kwai.zennorio.sdk.common;

/**
 * 云游戏类型
 */
public @interface ZennoRioType {
    /**
     * PC (0) is also the builder's default zennoRioType.
     */
    int PC = 0;
    int MOBILE = 1;
}
