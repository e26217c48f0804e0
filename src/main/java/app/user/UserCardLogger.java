/*
 * Sends analytics events for user cards, user avatars and item cards through KanasReporter, each
 * packed as a Bundle of string or int fields. Each method first runs a PatchProxy check and skips
 * the report when that check handles the call.
 */
package app.user;

import android.os.Bundle;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.robust.PatchProxy;

import app.analytics.KanasReporter;

public class UserCardLogger {

    public static void logUserCardShow(String authorId) {
        if (PatchProxy.applyVoidOneRefs(authorId, null, UserCardLogger.class, "1")) {
            return;
        }
        Bundle bundle = new Bundle();
        // The show and click events for the user card both carry the id under the key user_id.
        bundle.putString("user_id", authorId);
        KanasReporter.reportElementShowWithBundle("USER_CARD", bundle);
    }

    public static void logUserCardClick(String authorId) {
        if (PatchProxy.applyVoidOneRefs(authorId, null, UserCardLogger.class, "2")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("user_id", authorId);
        KanasReporter.reportOperationTaskWithParams("USER_CARD", bundle);
    }

    public static void logUserHeadClick(String authorId, String pageName) {
        if (PatchProxy.applyVoidTwoRefs(authorId, pageName, null, UserCardLogger.class, "3")) {
            return;
        }
        Bundle bundle = new Bundle();
        // The avatar event uses the key author_id instead of user_id and goes through the
        // element-show call.
        bundle.putString("author_id", authorId);
        KanasReporter.reportElementShowWithBundle("USER_HEAD", bundle);
    }

    public static void logItemCardClick(String pageName, FeedInfo feedInfo) {
        if (PatchProxy.applyVoidTwoRefs(pageName, feedInfo, null, UserCardLogger.class, "4")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("tab_name", pageName);
        // feedInfo is dereferenced here, so a null item throws before anything is reported.
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        bundle.putString("cid", feedInfo.cid);
        bundle.putInt("data_type", feedInfo.getDataType());
        KanasReporter.reportOperationTaskWithParams("ITEM_CARD", bundle);
    }

}
