/*
 * Tracks task progress and rewards: finished and total experience, coins and diamonds still to
 * get, and a list of gift strings, each a nullable public field with its own getter and setter.
 */
package com.zalmevik.framework.common.model.userinfo;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DrabeFenExtInfo extends BaseItem {

    @Nullable
    public Integer finishedExp;

    @Nullable
    public Integer toGetCoins;

    @Nullable
    public Integer toGetDiamonds;

    @Nullable
    public List<String> toGetGifts;

    @Nullable
    public Integer totalTaskExp;

    /**
     * The four Integer counters start at 0, so a fresh instance can be unboxed without a null
     * check. toGetGifts is left null and must still be checked before iterating.
     */
    public DrabeFenExtInfo() {
        Integer zero = 0;
        this.finishedExp = zero;
        this.toGetCoins = zero;
        this.toGetDiamonds = zero;
        this.totalTaskExp = zero;
    }

    @Nullable
    public final Integer getFinishedExp() {
        return this.finishedExp;
    }

    @Nullable
    public final Integer getToGetCoins() {
        return this.toGetCoins;
    }

    @Nullable
    public final Integer getToGetDiamonds() {
        return this.toGetDiamonds;
    }

    @Nullable
    public final List<String> getToGetGifts() {
        return this.toGetGifts;
    }

    @Nullable
    public final Integer getTotalTaskExp() {
        return this.totalTaskExp;
    }

    /**
     * The setters accept null; after that, unboxing the matching getter's result throws
     * NullPointerException.
     */
    public final void setFinishedExp(@Nullable Integer finishedExp) {
        this.finishedExp = finishedExp;
    }

    public final void setToGetCoins(@Nullable Integer toGetCoins) {
        this.toGetCoins = toGetCoins;
    }

    public final void setToGetDiamonds(@Nullable Integer toGetDiamonds) {
        this.toGetDiamonds = toGetDiamonds;
    }

    public final void setToGetGifts(@Nullable List<String> toGetGifts) {
        this.toGetGifts = toGetGifts;
    }

    public final void setTotalTaskExp(@Nullable Integer totalTaskExp) {
        this.totalTaskExp = totalTaskExp;
    }
}
