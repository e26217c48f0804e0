/*
 * Group detail model holding display id, avatar url, introduction, name, top members, member
 * counts, the visitor's role and related bind info. Nothing here carries a SerializedName, so each
 * JSON key matches its field name. Every member is a plain getter and setter over a public field.
 */
package com.kwai.hisense.features.social.im.module.group.detail.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class TeamChatGroupInfo extends BaseItem {
    /**
     * The string fields start as empty strings but stay nullable, because the setters or the JSON
     * can still put null in them.
     */
    @Nullable
    public String groupShowId = "";
    @Nullable
    public String groupHeadUrl = "";
    @Nullable
    public String introduction = "";
    @Nullable
    public String name = "";
    /**
     * Wildcard type, so the setter accepts lists of any ChatGroupUserInfo subclass.
     */
    @Nullable
    public List<? extends ChatGroupUserInfo> topMembers;
    /**
     * Both counts read as 0 when their keys are absent. This class does not check that memberCnt
     * stays at or below maxMemberCnt.
     */
    public int memberCnt;
    public int maxMemberCnt;
    public int visitorRole;
    @Nullable
    public TeamChatRelatedBindInfo relatedBindInfo;

    @Nullable
    public final String getGroupShowId() {
        return this.groupShowId;
    }

    public final void setGroupShowId(@Nullable String groupShowId) {
        this.groupShowId = groupShowId;
    }

    @Nullable
    public final String getGroupHeadUrl() {
        return this.groupHeadUrl;
    }

    public final void setGroupHeadUrl(@Nullable String groupHeadUrl) {
        this.groupHeadUrl = groupHeadUrl;
    }

    @Nullable
    public final String getIntroduction() {
        return this.introduction;
    }

    public final void setIntroduction(@Nullable String introduction) {
        this.introduction = introduction;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public final List<ChatGroupUserInfo> getTopMembers() {
        // Unchecked cast. Reading elements as ChatGroupUserInfo holds for any list the setter
        // accepts, but the underlying list may be typed to a subclass, so callers should only read
        // from it.
        return (List<ChatGroupUserInfo>) this.topMembers;
    }

    public final void setTopMembers(@Nullable List<? extends ChatGroupUserInfo> topMembers) {
        this.topMembers = topMembers;
    }

    public final int getMemberCnt() {
        return this.memberCnt;
    }

    public final void setMemberCnt(int memberCnt) {
        this.memberCnt = memberCnt;
    }

    public final int getMaxMemberCnt() {
        return this.maxMemberCnt;
    }

    public final void setMaxMemberCnt(int maxMemberCnt) {
        this.maxMemberCnt = maxMemberCnt;
    }

    public final int getVisitorRole() {
        return this.visitorRole;
    }

    public final void setVisitorRole(int visitorRole) {
        this.visitorRole = visitorRole;
    }

    @Nullable
    public final TeamChatRelatedBindInfo getRelatedBindInfo() {
        return this.relatedBindInfo;
    }

    public final void setRelatedBindInfo(@Nullable TeamChatRelatedBindInfo relatedBindInfo) {
        this.relatedBindInfo = relatedBindInfo;
    }
}
