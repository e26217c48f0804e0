/*
 * Carries one companion id, fixed at construction and readable either from the public final field
 * or through the getter.
 */
package com.kwai.hisense.features.social.im.event;

/**
 * 发送祝福卡片后，更新UI事件
 */

public class BlessingCardSentStateUpdateEvent {
    public final String companionId;

    public BlessingCardSentStateUpdateEvent(String companionId) {
        this.companionId = companionId;
    }

    public String getCompanionId() {
        return companionId;
    }
}
