/*
 * Models a group-member list response: an admin entry, manager and user lists, a member count and
 * a next-cursor string, all public and nullable. Two constructors fill the fields directly. A
 * third takes a bitmask that swaps chosen arguments for defaults. The getters and setters read or
 * replace fields with no checks.
 */
package com.kwai.hisense.features.social.im.module.group.members.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * IM 群成员列表接口响应
 */
public final class GroupMemberResponse extends BaseItem {
    @Nullable
    public DrabeFenMemberInfo admin;
    @Nullable
    public List<? extends DrabeFenMemberInfo> managers;
    @Nullable
    public List<? extends DrabeFenMemberInfo> users;
    @Nullable
    public Integer memberCnt;
    @Nullable
    public String nextCursor;

    /**
     * Starts with no admin, managers or users, memberCnt 0 and nextCursor as the empty string, so
     * only those last two fields begin non-null.
     */
    public GroupMemberResponse() {
        this(null, null, null,0, "");
    }

    public GroupMemberResponse(@Nullable DrabeFenMemberInfo admin, @Nullable List<? extends DrabeFenMemberInfo> managers,
            @Nullable List<? extends DrabeFenMemberInfo> users, @Nullable Integer memberCnt, @Nullable String nextCursor) {
        this.admin = admin;
        this.managers = managers;
        this.users = users;
        this.memberCnt = memberCnt;
        this.nextCursor = nextCursor;
    }

    @Nullable
    public final DrabeFenMemberInfo getAdmin() {
        return this.admin;
    }

    @Nullable
    public final List<DrabeFenMemberInfo> getManagers() {
        // The raw cast hands back the stored list itself, typed as a List of DrabeFenMemberInfo,
        // and makes no copy; getUsers works the same way.
        return (List) this.managers;
    }

    @Nullable
    public final Integer getMemberCnt() {
        return this.memberCnt;
    }

    @Nullable
    public final String getNextCursor() {
        return this.nextCursor;
    }

    @Nullable
    public final List<DrabeFenMemberInfo> getUsers() {
        return (List) this.users;
    }

    public final void setAdmin(@Nullable DrabeFenMemberInfo drabeFenMemberInfo) {
        this.admin = drabeFenMemberInfo;
    }

    public final void setManagers(@Nullable List<? extends DrabeFenMemberInfo> list) {
        this.managers = list;
    }

    public final void setMemberCnt(@Nullable Integer num) {
        this.memberCnt = num;
    }

    public final void setNextCursor(@Nullable String str) {
        this.nextCursor = str;
    }

    public final void setUsers(@Nullable List<? extends DrabeFenMemberInfo> list) {
        this.users = list;
    }

    /**
     * Each set bit in i12 replaces one argument with its default: 1 admin, 2 managers and 4 users
     * become null, 8 makes memberCnt 0, and 16 makes nextCursor empty. For example, i12 = 24 keeps
     * admin and both lists as passed and resets the last two fields; the marker argument is never
     * read.
     */
    public GroupMemberResponse(DrabeFenMemberInfo drabeFenMemberInfo, List list, List list2, Integer num, String str, int i12, DefaultConstructorMarker defaultConstructorMarker) {
        this((i12 & 1) != 0 ? null : drabeFenMemberInfo, (i12 & 2) != 0 ? null : list, (i12 & 4) != 0 ? null : list2, (i12 & 8) != 0 ? Integer.valueOf(0) : num, (i12 & 16) != 0 ? "" : str);
    }
}
