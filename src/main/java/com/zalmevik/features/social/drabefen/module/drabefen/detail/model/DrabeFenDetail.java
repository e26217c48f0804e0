/*
 * A response item whose single method builds a TeamInfo. It declares no fields of its own, so the
 * TeamInfo gets empty strings for name, avatar and introduction.
 */
package com.zalmevik.features.social.drabefen.module.drabefen.detail.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.zalmevik.framework.common.model.userinfo.TeamInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public final class DrabeFenDetail extends BaseItem {
    @NotNull
    public final TeamInfo convertToTeamInfo() {
        // When the PatchProxy call returns anything other than PatchProxyResult.class, that object
        // is cast and returned in place of the built TeamInfo.
        Object apply = PatchProxy.apply(null, this, DrabeFenDetail.class, "1");
        if (apply != PatchProxyResult.class) {
            return (TeamInfo) apply;
        }
        TeamInfo teamInfo = new TeamInfo();
        teamInfo.setName("");
        teamInfo.setAvatar("");
        teamInfo.setIntroduction("");
        return teamInfo;
    }
}
