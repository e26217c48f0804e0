/*
 * Converts a profile response into a UserFeedList for the liked-works list. It takes the liked
 * feed items with the llsid and next cursor and returns the result through q.just to
 * LikedWorksFragment's flatMap.
 */
package com.kwai.sun.hisense.ui.mine.works;

import com.kwai.sun.hisense.ui.feed.model.UserFeedList;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;

import io.reactivex.functions.Function;
import io.reactivex.q;

class LikedWorksFeedMapper implements Function<ProfileResponse, q<UserFeedList>> {
    final LikedWorksFragment fragment;

    LikedWorksFeedMapper(LikedWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public q<UserFeedList> apply(ProfileResponse profileResponse) throws Exception {
        UserFeedList ret = new UserFeedList();
        // Uses the like list instead of getFeedInfos, which is the only difference from the other
        // two mappers.
        ret.feedInfos = profileResponse.getLikeFeedInfos();
        ret.llsid = profileResponse.getLlsid();
        ret.nextCursor = profileResponse.getNextCursor();
        return q.just(ret);
    }
}
