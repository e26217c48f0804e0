/*
 * Decides whether a feed item counts as a dubbing item, and picks its button text, icon and type
 * string. isDubbingFeed first checks the enableDubbing config flag from UserProfileProvider,
 * passing false as the default, and only then compares videoType with DUBBING_VIDEO_TYPE.
 * getSingButtonText builds on that check. getFeedType hands the videoType and three template flags
 * to FeedTypeUtils. Each method that calls PatchProxy returns the hook's result instead of running
 * its body when that result is not PatchProxyResult.class.
 */
package app.feedbutton;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import app.bridge6.UserProfileProvider;
import feedtype.FeedTypeUtils;
import service.ServiceLocator;

/**
 * 配同款模式工具类
 */
public final class FeedDubbingUtils {

    /**
     * A videoType value that marks a dubbing feed. It only counts while the enableDubbing flag is
     * on.
     */
    public static final int DUBBING_VIDEO_TYPE = 18;

    public static final String TYPE_VOICE_ACTING = "voice_acting";
    public static final String TYPE_KSONG = "ksong";
    public static final String TYPE_IMPORT = "import";

    public static boolean isDubbingEnabled() {
        Object result = PatchProxy.apply(null, null, FeedDubbingUtils.class, "4");
        if(result != PatchProxyResult.class){
            return (Boolean) result;
        }
        // The flag is read from the provider on every call rather than stored, so a changed config
        // takes effect on the next check.
        return ServiceLocator.INSTANCE.get(UserProfileProvider.class)
                .getConfig("enableDubbing", false);
    }

    public static boolean isDubbingFeed(@Nullable BaseFeedInfo feed) {
        Object result = PatchProxy.applyOneRefs(feed, null, FeedDubbingUtils.class, "1");
        if(result != PatchProxyResult.class){
            return (Boolean) result;
        }
        // With the flag off, every feed is treated as a sing feed, including one of type 18. A
        // null feed also gives false.
        if (!isDubbingEnabled() || feed == null) {
            return false;
        }
        return DUBBING_VIDEO_TYPE == feed.videoType;
    }

    public static String getSingButtonText(@Nullable Context context, @Nullable BaseFeedInfo feed) {
        Object result = PatchProxy.applyTwoRefs(context, feed, null, FeedDubbingUtils.class, "2");
        if(result != PatchProxyResult.class){
            return (String) result;
        }
        // Without a Context the string resources can't be resolved, so these hard-coded labels are
        // returned instead.
        if (context == null) {
            return isDubbingFeed(feed) ? "配同款" : "唱这首";
        }

        return context.getString(isDubbingFeed(feed) ? R.string.feed_dubbing_same_style : R.string.feed_sing_this_song);
    }

    public static int getCardIconRes(@Nullable BaseFeedInfo feed) {
        return R.drawable.icon_card_sing;
    }

    public static String getFeedType(@Nullable BaseFeedInfo feed) {
        Object result = PatchProxy.applyOneRefs(feed, null, FeedDubbingUtils.class, "3");
        if(result != PatchProxyResult.class){
            return (String) result;
        }
        if (feed == null) {
            // A null feed falls back to the ksong type and never reaches FeedTypeUtils.
            return TYPE_KSONG;
        }
        boolean isImportTemplate = feed.isImportType();
        boolean isSolmelixTemplate = feed.isSolmelixTemplate();
        boolean isSolmelix = feed.isSolmelix();

        return FeedTypeUtils.getFeedType(feed.videoType,isImportTemplate, isSolmelixTemplate, isSolmelix);
    }
}
