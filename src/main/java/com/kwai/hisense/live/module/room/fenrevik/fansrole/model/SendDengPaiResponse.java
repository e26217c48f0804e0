/*
 * Holds a single increasedExp value with a getter and setter. The two extra constructors both end
 * in the one-argument constructor.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * @module 灯牌信息
 */
public final class SendDengPaiResponse extends BaseItem {


    public SendDengPaiResponse(int increasedExp) {
        this.increasedExp = increasedExp;
    }

    public final int getIncreasedExp() {
        return increasedExp;
    }

    public final void setIncreasedExp(int increasedExp) {
        this.increasedExp = increasedExp;
    }

    // 默认参数构造：mask 第 0 位为 1 时 exp 取默认值 0
    public SendDengPaiResponse(int exp, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : exp);
    }


    /**
     * Passes mask 1, so increasedExp starts at 0.
     */
    public SendDengPaiResponse() {
        this(0, 1, (DefaultConstructorMarker) null);
    }
    public int increasedExp;
}
