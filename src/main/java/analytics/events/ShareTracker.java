/*
 * Builds and sends share-related analytics events. buildItemBundle produces item fields that a
 * caller can pass into reportWindowShare or reportScreenSaveSharePopup, which each add their own
 * keys and report an element show. A null bundle is replaced with a new one, but a non-null bundle
 * is written to in place, so the caller's object gains the added keys.
 */
package analytics.events;

import android.os.Bundle;
import android.text.TextUtils;

import app.bridge6.UserProfileProvider;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.analytics.KanasReporter;

import service.ServiceLocator;

public class ShareTracker {
    public static Bundle buildItemBundle(String itemId, String llsid, String authorId) {
        // Any result other than the PatchProxyResult class is returned as the bundle without
        // building one.
        Object apply = PatchProxy.applyThreeRefs(itemId, llsid, authorId, null, ShareTracker.class, "2");
        if (apply != PatchProxyResult.class) {
            return (Bundle) apply;
        }
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        // A null or empty llsid is left out rather than sent as an empty value.
        if (!TextUtils.isEmpty(llsid)) {
            bundle.putString("llsid", llsid);
        }
        // is_author is 1 when authorId equals the current user's id from UserProfileProvider;
        // TextUtils.equals also counts two nulls as equal.
        bundle.putInt("is_author", TextUtils.equals(authorId, ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId()) ? 1 : 0);
        return bundle;
    }

    public static void reportWindowShare(String platform, Bundle bundle) {
        if (PatchProxy.applyVoidTwoRefs(platform, bundle, null, ShareTracker.class, "3")) {
            return;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("platform", platform);
        KanasReporter.reportElementShowWithBundle("WINDOW_SHARE", bundle);
    }

    public static void reportScreenSaveSharePopup(@Nullable String clickArea, Bundle bundle, @NotNull FeedInfo feedInfo) {
        if (PatchProxy.applyVoidThreeRefs(clickArea, bundle, feedInfo, null, ShareTracker.class, "4")) {
            return;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Overwrites any item_id or llsid already in the passed bundle with the feed's values.
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        bundle.putString("click_area", clickArea);
        KanasReporter.reportElementShowWithBundle("RECORD_SCREEN_SAVE_SHARE_POPUP", bundle);
    }
}
