/*
 * Sends feed analytics through KanasReporter. Card clicks and card exposures build the same bundle
 * of tab, item id, llsid, cid, data type and item type. Clicks are reported as an operation task
 * and exposures as an element show, both under ITEM_CARD. Each method first lets a PatchProxy hook
 * take over and returns early if it does.
 */
package app.feed.report;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.analytics.KanasReporter;
import app.bridge6.UserProfileProvider;
import app.feed.rank.RankInfoResolver;
import feedtype.FeedTypeUtils;
import service.ServiceLocator;

public class FeedReporter {

    /**
     * Null info falls back to "ksong". Otherwise the type comes from FeedTypeUtils, using the
     * video type and the import and template flags.
     */
    public static String getItemType(FeedInfo info) {
        Object result = PatchProxy.applyOneRefs(info, null, FeedReporter.class, "4");
        if (result != PatchProxyResult.class) return (String) result;
        String itemType = "ksong";
        if(info == null) {
            return itemType;
        }
        return FeedTypeUtils.getFeedType(info.videoType, info.isImportType(), info.isSolmelixTemplate(), info.isSolmelix());
    }

    /**
     * feedInfo is dereferenced with no null check, so a null one throws unless a patch hook
     * handles the call first.
     */
    public static void reportItemCardClick(String tabName, FeedInfo feedInfo) {

        if(PatchProxy.applyVoidTwoRefs(tabName, feedInfo, null, FeedReporter.class, "1")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("tab_name", tabName);
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        bundle.putString("cid", feedInfo.cid);

        bundle.putInt("data_type", feedInfo.getDataType());

        bundle.putString("item_type", getItemType(feedInfo));

        KanasReporter.reportOperationTaskWithParams("ITEM_CARD", bundle);
    }

    public static void reportItemCardExpose(String tabName, FeedInfo feedInfo) {

        if(PatchProxy.applyVoidTwoRefs(tabName, feedInfo, null, FeedReporter.class, "2")) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("tab_name", tabName);
        bundle.putString("item_id", feedInfo.getItemId());
        bundle.putString("llsid", feedInfo.getLlsid());
        bundle.putString("cid", feedInfo.cid);

        bundle.putInt("data_type", feedInfo.getDataType());

        bundle.putString("item_type", getItemType(feedInfo));

        KanasReporter.reportElementShowWithBundle("ITEM_CARD", bundle);
    }

    /**
     * Reports SING_LEVEL_ICON only when all three checks pass: the enableShowHonor config is on
     * (it defaults to false when unset), RankInfoResolver finds no brief rank for the feed, and
     * ktvSongLevel is non-empty.
     */
    public static void reportSingLevel(FeedInfo mFeedInfo) {
        if(PatchProxy.applyVoidOneRefs(mFeedInfo, null, FeedReporter.class, "3")) {
            return;
        }
        UserProfileProvider userProfileProvider = ServiceLocator.INSTANCE.get(UserProfileProvider.class);
        if (userProfileProvider.getConfig("enableShowHonor", Boolean.FALSE).booleanValue()) {
            if (RankInfoResolver.INSTANCE.findBriefRank(mFeedInfo) == null) {
                if(!TextUtils.isEmpty(mFeedInfo.ktvSongLevel)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sing_level", mFeedInfo.ktvSongLevel);
                    KanasReporter.reportElementShowWithBundle("SING_LEVEL_ICON", bundle);
                }
            }
        }
    }
}
