/*
 * Converts a profile response into a UserFeedList holding the posted feed items, the llsid and the
 * next cursor, and returns it through q.just so that MyWorksFragment can flatMap it for the
 * logged-in user's works.
 */
package com.kwai.sun.hisense.ui.mine.works;

import com.kwai.sun.hisense.ui.feed.model.UserFeedList;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;

import io.reactivex.functions.Function;
import io.reactivex.q;

class CurrentUserWorksMapper implements Function<ProfileResponse, q<UserFeedList>> {
    final MyWorksFragment fragment;

    CurrentUserWorksMapper(MyWorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public q<UserFeedList> apply(ProfileResponse profileResponse) throws Exception {
        UserFeedList ret = new UserFeedList();
        // Reads getFeedInfos, the same field OtherUserWorksMapper uses, whereas the liked-works
        // mapper reads getLikeFeedInfos.
        ret.feedInfos = profileResponse.getFeedInfos();
        ret.llsid = profileResponse.getLlsid();
        ret.nextCursor = profileResponse.getNextCursor();
        return q.just(ret);
    }
}
