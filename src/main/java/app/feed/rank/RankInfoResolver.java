/*
 * Finds the first rank entry of a feed item that carries short rank text and returns that entry's
 * rank type together with the text.
 */
package app.feed.rank;

import android.text.TextUtils;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RankInfoResolver {

    @NotNull
    public static final RankInfoResolver INSTANCE = new RankInfoResolver();

    @Nullable
    public final Pair<Integer, String> findBriefRank(@Nullable FeedInfo feedInfo) {
        Object obj = PatchProxy.applyOneRefs(feedInfo, this, RankInfoResolver.class, "1");
        if (obj != PatchProxyResult.class) {
            return (Pair) obj;
        }
        // A missing feed item or a missing rank list yields null, the same result as a list with
        // no usable entry.
        if (feedInfo == null || feedInfo.rankInfoList == null) {
            return null;
        }
        for (FeedInfo.RankInfo rank : feedInfo.rankInfoList) {
            // TextUtils.isEmpty treats null as empty, so entries with null or empty brief text are
            // skipped; list order decides which entry wins.
            if (!TextUtils.isEmpty(rank.briefRankInfo)) {
                return new Pair<>(rank.rankType, rank.briefRankInfo);
            }
        }
        return null;
    }
}
