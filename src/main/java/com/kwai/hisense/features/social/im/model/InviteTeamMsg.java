package com.kwai.hisense.features.social.im.model;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.zalmevik.feature.api.social.im.model.KwaiDataMsg;
import com.zalmevik.framework.common.model.im.IMBaseItem;
import com.zalmevik.framework.common.model.userinfo.AuthorDrabeFenInfo;
import com.kwai.imsdk.internal.dataobj.IMessageData;

import app.crash.CrashReporter;
import serialization.GsonProvider;

/**
 * 天团邀请卡片 (message type 1008): an invite to join a band. The card's band details come from the
 * invite-detail request and are set into data.bandDetail after the message is loaded.
 */
@Keep
public class InviteTeamMsg extends KwaiDataMsg {
    /**
     * Null until handleContent runs.
     */
    public InviteTeamInfo data;

    public InviteTeamMsg(IMessageData iMessageData) {
        super(iMessageData);
    }

    @Nullable
    @Override
    public IMBaseItem getItemData() {
        return data;
    }

    @Override
    public String getSummary() {
        return "[天团邀请]";
    }

    @Override
    public void handleContent(byte[] content) {
        try {
            data = GsonProvider.gson.fromJson(new String(content), InviteTeamInfo.class);
        } catch (Exception e) {
            CrashReporter.report(e);
        }
        if (data == null) {
            data = new InviteTeamInfo();
        }
    }

    public static class InviteTeamInfo extends IMBaseItem {
        public String inviteId;
        public String msgContent;
        /** The inviter's role in the band (captain, vice captain or member). */
        public int inviterRole;
        public AuthorDrabeFenInfo bandDetail;
    }
}
