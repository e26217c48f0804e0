/*
 * Contract for a user-feed card view: it binds feed data with a position and type, reports an
 * offset play time, handles attach and detach, and accepts an info-card click listener.
 */
package userrelation;

import com.zalmevik.feature.apis.usercenter.common.IUserInfoCardClickListener;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.userinfo.UserFeedInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserFeedItemView {
    void bindFeedInfo(@Nullable UserFeedInfo userFeedInfo, int position, int type, @Nullable BaseFeedInfo baseFeedInfo);

    long getOffsetPlayTime();

    void onAttach();

    void onDetach();

    void setUserInfoClickListener(@NotNull IUserInfoCardClickListener iUserInfoCardClickListener);
}
