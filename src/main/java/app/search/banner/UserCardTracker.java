/*
 * Reports a searched user's card as two events named SEARCH_USER_CARD, both built from the same
 * AuthorInfo fields. One method sends them through reportElementShowWithBundle and the other
 * through reportOperationTaskWithParams. Both methods fill the Bundle identically, so the two
 * events carry matching keys.
 */
package app.search.banner;

import android.os.Bundle;

import app.analytics.KanasReporter;

import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用户心片卡打点
 */
public final class UserCardTracker {
    @NotNull
    public static final UserCardTracker INSTANCE = new UserCardTracker();

    //元素曝光
    public final void reportSearchUserCard(@Nullable AuthorInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, this, UserCardTracker.class, "1")) {
            return;
        }
        // A null info sends nothing. Otherwise every key is always present, with an empty string
        // for missing text fields and -1 for the integer fields when roomInfo is null.
        if (info != null) {
            Bundle bundle = new Bundle();
            bundle.putString("author_id", info.getId() != null ? info.getId() : "");
            bundle.putString("room_id", (info.roomInfo == null || info.roomInfo.roomId == null) ? "" : info.roomInfo.roomId);
            bundle.putString("room_create_id", (info.roomInfo == null || info.roomInfo.creator == null) ? "" : info.roomInfo.creator);
            bundle.putInt("room_play_type", info.roomInfo == null ? -1 : info.roomInfo.sceneType);
            bundle.putString("llsid", (info.roomInfo == null || info.roomInfo.llsid == null) ? "" : info.roomInfo.llsid);
            // cid is put as an int here, while SearchTracker puts cid as a String, so the same key
            // reaches the reporter with different types.
            bundle.putInt("cid", info.roomInfo == null ? -1 : info.roomInfo.cid);
            KanasReporter.reportElementShowWithBundle("SEARCH_USER_CARD", bundle);
        }
    }

    //用户点击
    public final void logSearchUserCard(@Nullable AuthorInfo info) {
        if (PatchProxy.applyVoidOneRefs(info, this, UserCardTracker.class, "2")) {
            return;
        }
        if (info != null) {
            Bundle bundle = new Bundle();
            bundle.putString("author_id", info.getId() != null ? info.getId() : "");
            bundle.putString("room_id", (info.roomInfo == null || info.roomInfo.roomId == null) ? "" : info.roomInfo.roomId);
            bundle.putString("room_create_id", (info.roomInfo == null || info.roomInfo.creator == null) ? "" : info.roomInfo.creator);
            // For example, an author with no roomInfo gives room_id "", room_create_id "", llsid
            // "", room_play_type -1 and cid -1.
            bundle.putInt("room_play_type", info.roomInfo == null ? -1 : info.roomInfo.sceneType);
            bundle.putString("llsid", (info.roomInfo == null || info.roomInfo.llsid == null) ? "" : info.roomInfo.llsid);
            bundle.putInt("cid", info.roomInfo == null ? -1 : info.roomInfo.cid);
            KanasReporter.reportOperationTaskWithParams("SEARCH_USER_CARD", bundle);
        }
    }
}
