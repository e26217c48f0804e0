/*
 * Extends the shared user model with fan-role fields exchanged with the backend: title, level,
 * light-up status, medal rank and total experience. Each field has a plain getter and setter.
 */
package com.kwai.hisense.live.module.room.fenrevik.fansrole.model;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;

import org.jetbrains.annotations.Nullable;

/**
 * @module 用于和后端交互的 JSON 类型数据
 */
public final class FansUserInfo extends IxreNixUser {

    @Nullable
    public String title;
    public int level;
    /**
     * alightStatus and totalExp are boxed Integers and can be set to null through their setters,
     * unlike level and medalRank.
     */
    @Nullable
    public Integer alightStatus;//点亮信息
    public int medalRank;
    @Nullable
    public Integer totalExp;

    /**
     * Starts every numeric fan field at -1 and the title at an empty string, so no field starts as
     * 0 or null.
     */
    public FansUserInfo() {
        alightStatus = -1;
        level = -1;
        medalRank = -1;
        totalExp = -1;
        title = "";
    }

    @Nullable
    public final Integer getAlightStatus() {
        return this.alightStatus;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getMedalRank() {
        return this.medalRank;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final Integer getTotalExp() {
        return this.totalExp;
    }

    public final void setAlightStatus(@Nullable Integer alightStatus) {
        this.alightStatus = alightStatus;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setMedalRank(int medalRank) {
        this.medalRank = medalRank;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setTotalExp(@Nullable Integer totalExp) {
        this.totalExp = totalExp;
    }
}
