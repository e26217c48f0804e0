/*
 * A sing-order message of type IModel: a type code, avatars of the top buyers, an order count and
 * the newest order as a PayMusicOrder. The public fields and their getters and setters share the
 * same state.
 */
package com.kwai.hisense.live.module.room.paymusic.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SingOrderMessageModel extends IModel{
    /**
     * Starts at -1, so a message whose type was never set can be told apart from a type of 0.
     */
    @SerializedName("type")
    public int type = -1;

    @Nullable
    @SerializedName("topBuyerAvatar")
    public List<String> topBuyerAvatar;

    /**
     * A plain int, so it reads 0 when never set. Nothing here ties it to the size of
     * topBuyerAvatar.
     */
    @SerializedName("orderCnt")
    public int orderCnt;

    /**
     * It may be null, so check it before reading the order's fields.
     */
    @Nullable
    @SerializedName("newOrder")
    public PayMusicOrder newOrder;

    @Nullable
    public final PayMusicOrder getNewOrder() {
        return newOrder;
    }

    public final int getOrderCnt() {
        return orderCnt;
    }

    @Nullable
    public final List<String> getTopBuyerAvatar() {
        return topBuyerAvatar;
    }

    public final int getType() {
        return type;
    }

    public final void setNewOrder(@Nullable PayMusicOrder payMusicOrder) {
        newOrder = payMusicOrder;
    }

    public final void setOrderCnt(int i) {
        orderCnt = i;
    }

    public final void setTopBuyerAvatar(@Nullable List<String> list) {
        topBuyerAvatar = list;
    }

    public final void setType(int i) {
        type = i;
    }
}
