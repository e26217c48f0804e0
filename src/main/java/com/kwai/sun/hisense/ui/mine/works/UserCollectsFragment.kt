/*
 * Shows a user's collected feeds as a three-column grid inside the shared works-fragment flow.
 * loadPage asks the profile API for a page keyed by userId and the cursor llsid, then toFeedList
 * reshapes the response into the UserFeedList the base class pages with. setupViews installs the
 * adapter, grid layout and spacing on worksRv and sets up the empty view, so it has to run before
 * any items are shown.
 */
package com.kwai.sun.hisense.ui.mine.works

import androidx.recyclerview.widget.GridLayoutManager
import api.ApiManager
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.feed.model.UserFeedList
import com.kwai.sun.hisense.ui.main.MainActivity
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse
import decoration.GridSpacingItemDecoration
import io.reactivex.Observable
import selection.SelectableInfo

class UserCollectsFragment : BaseWorksFragment() {
    override fun loadPage(llsid: String?): Observable<UserFeedList>? {
        // Each response becomes one UserFeedList, and the cursor for the next page comes back
        // through nextCursor.
        return ApiManager.getInstance().mYwApi.getProfileFeeds(userId, 4, llsid)
            .flatMap {
                toFeedList(it)
            }
    }

    override fun setupViews() {
        worksAdapter = UserWorkAdapter(
            activity,
            4,
            userId,
            "collect_list"
        )
        (worksAdapter as UserWorkAdapter).setSelectListener(object : UserWorkAdapter.OnSelectListener {
            override fun splitId(): String {
                return this@UserCollectsFragment.splitId
            }

            override fun onChangeSelect(selInfos: List<SelectableInfo>) {
                // Selection changes are not used in the collection list.
            }
        })
        worksRv.layoutManager = GridLayoutManager(context, 3)
        worksRv.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                resources.getDimensionPixelSize(R.dimen.user_center_works_video_margin),
                false
            )
        )
        worksRv.adapter = worksAdapter
        // Taps on the empty view itself do nothing, and only its action button opens MainActivity.
        emptyView.isClickable = false
        emptyView.setEmptyInfo(
            "当前收藏为空\n打开精选收藏自己所爱吧",
            "去精选频道 >",
            R.drawable.image_placeholder_empty
        )
        emptyView.setOnActionClickListener {
            MainActivity.launch(activity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Only the collected list is taken from the response, along with llsid and nextCursor, and
         * the other response fields are dropped.
         */
        fun toFeedList(response: ProfileResponse): Observable<UserFeedList> {
            var userFeedList = UserFeedList();
            userFeedList.feedInfos = response.collectedFeedInfos;
            userFeedList.llsid = response.llsid;
            userFeedList.nextCursor = response.nextCursor;
            return Observable.just(userFeedList);
        }
    }

}
