/*
 * Seat state for the dating play mode: a user that may be null, plus display flags for gifts,
 * king, queen, the select button, selection, pick, mutual pick, result and position. clear resets
 * an instance to its defaults and copyOf overwrites it from another. areContentsTheSame compares
 * the user's content and the display fields. equals and hashCode go by user ID alone, so two
 * instances with the same user but different flags are equal yet can report different contents.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.model;

import androidx.annotation.Nullable;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class EvvaNixUser extends BaseItem {
    /**
     * May be null; equals treats any two instances whose users are both null as equal, and
     * hashCode gives them 0.
     */
    @Nullable
    public IxreNixUser user;
    // 红玫瑰礼物数量
    public long giftCount = -1L;
    // 是否展示送礼物区域
    public boolean isShowGiftValue = false;
    // 是否是花神
    public boolean isQueen;
    // 是否是国王
    public boolean isKing;
    // 是否需要选择按钮
    public boolean isShowSelectButton = false;
    // 是否被选中
    public boolean isSelect;
    //是否显示结果
    public boolean isShowResult;
    //选人信息
    public int pickIndex = -1;
    //是否互选
    public boolean isPickEachOther;
    //展示位置
    public int showPosition;

    //owner或Host
    public boolean isOwnerOrHost = false;


    public EvvaNixUser() {
    }

    /**
     * Puts every field back to its initializer value so the instance can be reused: null user, -1
     * for pickIndex and giftCount, 0 for showPosition and false for each flag.
     */
    public void clear(){
        this.user = null;
        this.pickIndex = -1;
        this.giftCount = -1L;
        this.isQueen = false;
        this.isKing = false;
        this.isShowSelectButton = false;
        this.isSelect = false;
        this.isShowGiftValue = false;
        this.isShowResult = false;
        this.isPickEachOther = false;
        this.showPosition = 0;
        this.isOwnerOrHost = false;
    }

    /**
     * Copies every field from the argument into this instance and returns this for chaining. The
     * user reference is assigned, not duplicated, so both instances then point at the same user
     * object.
     */
    public EvvaNixUser copyOf(@NotNull EvvaNixUser article) {
        this.user = article.user;
        this.pickIndex = article.pickIndex;
        this.giftCount = article.giftCount;
        this.isQueen = article.isQueen;
        this.isKing = article.isKing;
        this.isShowSelectButton = article.isShowSelectButton;
        this.isSelect = article.isSelect;
        this.isShowGiftValue = article.isShowGiftValue;
        this.isShowResult = article.isShowResult;
        this.isPickEachOther = article.isPickEachOther;
        this.showPosition = article.showPosition;
        this.isOwnerOrHost = article.isOwnerOrHost;
        return this;
    }

    public boolean areContentsTheSame(EvvaNixUser article) {
        // A non-sentinel PatchProxy result is returned as the answer; otherwise the comparison
        // below runs.
        Object result = PatchProxy.applyOneRefs(article, this, EvvaNixUser.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Checks this instance's user against the argument itself. The result is true only when
        // this user is null and the argument is null; a null argument or a null own user otherwise
        // gives false.
        if (this.user == null && article == null) {
            return true;
        }

        if (article == null || this.user == null) {
            return false;
        }

        // The users are compared through their own areContentsTheSame, and the listed fields are
        // compared directly. isOwnerOrHost is not among them, so instances differing only in that
        // flag report the same contents.
        return this.user.areContentsTheSame(article.user) && this.giftCount == article.giftCount
                && this.isQueen == article.isQueen && this.isKing == article.isKing
                && this.isShowGiftValue == article.isShowGiftValue
                && this.isShowSelectButton == article.isShowSelectButton
                && this.isSelect == article.isSelect
                && this.isShowResult == article.isShowResult
                && this.pickIndex == article.pickIndex
                && this.isPickEachOther == article.isPickEachOther
                && this.showPosition == article.showPosition;
    }

    /**
     * 判空,判断对象KtvRoomUser(注意！！！ 此类的判空，是通过用户Id判空)
     *
     * @param o 被比较的对象
     * @return 是否相等
     */
    @Override
    public boolean equals(Object o) {
        // A non-sentinel PatchProxy result decides equality; otherwise identity, type and user ID
        // are checked in turn.
        Object result = PatchProxy.applyOneRefs(o, this, EvvaNixUser.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == o) {
            return true;
        }

        if (!(o instanceof EvvaNixUser)) {
            return false;
        }

        EvvaNixUser evvaNixUser = (EvvaNixUser) o;

        // Two instances with null users are equal whatever their flags. If exactly one user is
        // null they are unequal; otherwise only userId decides, so the gift count and flags never
        // affect equality.
        if (this.user == null && evvaNixUser.user == null) {
            return true;
        }

        if (this.user == null || evvaNixUser.user == null) {
            return false;
        }

        return Objects.equals(this.user.userId, evvaNixUser.user.userId);
    }

    @Override
    public int hashCode() {
        // A non-sentinel PatchProxy result is converted from a Number to the hash; otherwise the
        // hash is computed below.
        Object result = PatchProxy.apply(null, this, EvvaNixUser.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Mirrors equals: a null user hashes to 0 and otherwise only userId feeds the hash, so
        // instances that equals treats as equal share a hash code.
        if (this.user == null) {
            return 0;
        }
        return Objects.hash(this.user.userId);
    }
}
