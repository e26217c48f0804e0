/*
 * Shows a mixed list of search results (title rows, recommended music, user cards, feed cards,
 * banners, dividers and a "still search" row) in a RecyclerView. Each FeedSearchResult's tabType
 * selects the view type: onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * casts it back and calls that holder's bindData. Data arrives through updateData or
 * updateFollowStatus, and both redraw the whole list. The inner holders read the outer context,
 * keyword, newStyle and listener, so a click can log through SearchTracker or KanasReporter and
 * then open a profile, feed, room or banner, or post an event or query. Most methods first ask
 * PatchProxy and, when it returns a result, skip their own body.
 */
package com.zalmevik.features.search.search.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.KanasReporter;
import audio.AudioHelper;
import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;
import uiutil.DensityUtils;
import app.ktv.IxreNixView;
import service.ServiceLocator;
import model.FeedSearchResult;
import app.search.banner.BannerRouter;
import app.search.banner.SearchTracker;
import app.search.banner.UserCardTracker;
import search.ui.SearchViewModel;
import app.tracking.EventKeys;
import app.util6.ClickThrottle;
import display.ScreenUtils;

import com.selnovel.image.KwaiBindableImageView;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.user.common.view.UserMedalListView;
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams;
import com.zalmevik.features.search.search.model.ClickTitleEvent;
import com.zalmevik.features.search.search.model.SearchBannerInfo;
import com.zalmevik.features.search.search.ui.view.SingBannerViewPager;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the data provider for AutoLogLinearLayoutOnScrollListener, so the list that
 * scroll logging reads is the same dataList shown on screen.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AutoLogLinearLayoutOnScrollListener.DataListProvider<FeedSearchResult> {
    /**
     * View-type codes compared against FeedSearchResult.tabType; a tabType outside this set gets a
     * divider row and is never bound.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_RECO_MUSIC = 1;
    public static final int TYPE_USER = 2;
    public static final int TYPE_FEED = 3;
    public static final int TYPE_MUSIC_TIP = 4;
    public static final int TYPE_RESERVED = 5;
    public static final int TYPE_BANNER = 6;
    public static final int TYPE_STILL_SEARCH = 7;
    public String tag = "SearchResultAdapter@" + hashCode();
    /**
     * Holds the rows in display order; updateData mutates this one instance and does not replace
     * it, so references handed out by getDataList keep seeing the current rows.
     */
    public List<FeedSearchResult> dataList = new ArrayList<>();
    public Context context;
    /**
     * The search term, passed to the click trackers and to the recommended-music holder's bindData
     * so events and rows refer to the current query.
     */
    public String keyword;

    /**
     * Receives follow-button taps from user cards; if it is null, those taps are ignored.
     */
    public OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void onFollow(AuthorInfo authorInfo);
    }

    /**
     * Picks the newer layouts in onCreateViewHolder and bold follow text in UserViewHolder;
     * holders read it when they are built, so changing it later affects only holders created
     * afterwards.
     */
    public boolean newStyle = true;

    public SearchResultAdapter(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
    }


    @Override
    public List<FeedSearchResult> getDataList() {
        // Returns the live list, not a copy, so callers see later updates and could also alter
        // what the adapter shows.
        return dataList;
    }

    @Override
    public int getItemCount() {
        // A non-PatchProxyResult value from PatchProxy replaces the computed count; otherwise the
        // count is the list size, or 0 when the list is null.
        Object result = PatchProxy.apply(null, this, SearchResultAdapter.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(SearchResultAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(position, this, SearchResultAdapter.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // The row's tabType is its view type, e.g. a result whose tabType is 2 is created as a
        // UserViewHolder and bound as a user card.
        return dataList == null ? 0 : dataList.get(position).tabType;
    }

    public void updateFollowStatus(String userId, boolean followStatus) {
        if (PatchProxy.isSupport(SearchResultAdapter.class) && PatchProxy.applyVoidTwoRefs(userId, followStatus, this, SearchResultAdapter.class, "6")) {
            return;
        }
        // Every user row whose author id matches is updated, so an author who appears in several
        // user rows has all of them changed; feed rows by the same author are not touched.
        for (FeedSearchResult item : dataList) {
            if (item.tabType == TYPE_USER && item.authorInfo != null) {
                if (item.authorInfo.getId().equals(userId)) {
                    item.authorInfo.follow(followStatus);
                }
            }
        }
        // A full refresh redraws every visible row, because no item position is tracked for the
        // changed entries.
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<FeedSearchResult> addData, boolean append) {
        if (PatchProxy.isSupport(SearchResultAdapter.class) && PatchProxy.applyVoidTwoRefs(addData, append, this, SearchResultAdapter.class, "1")) {
            return;
        }
        // A replace (append false) clears first, so updateData(null, false) or an empty list
        // leaves the adapter empty, while updateData(null, true) only triggers a redraw.
        if (!append) {
            dataList.clear();
        }
        if (addData != null && !addData.isEmpty()) {
            dataList.addAll(addData);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static
    class TipViewHolder extends RecyclerView.ViewHolder {

        public TipViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A static holder that does not touch adapter state; it reports "more" taps through EventBus,
     * and whoever subscribes decides what happens.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleText;
        public final TextView moreText;
        public final View tipGroup;
        public final ImageView snackBarImage;
        public final boolean enableName;
        public final boolean enableTitle;
        /**
         * Copied from the bound result's position field and sent in the ClickTitleEvent, so the
         * receiver can tell which section's "more" link was tapped.
         */
        public int titleType;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // both flags come from the "searchHelpExp" experiment value
            var userProfileProvider = ServiceLocator.INSTANCE.get(UserProfileProvider.class);
            // With a searchHelpExp value of 0, enableTitle is true and enableName false; with 1
            // the reverse; any other value leaves both false.
            enableTitle = userProfileProvider.getIntOr("searchHelpExp", 0) == 0;
            enableName = ServiceLocator.INSTANCE.get(UserProfileProvider.class).getIntOr("searchHelpExp", 0) == 1;
            titleText = itemView.findViewById(R.id.tv_result_title);
            moreText = itemView.findViewById(R.id.tv_more);
            tipGroup = itemView.findViewById(R.id.group_tip);
            snackBarImage = itemView.findViewById(R.id.snack_bar);
            moreText.setOnClickListener(this);
            // The experiment branch with value 1 gets its own grey for the "more" link; every
            // other value uses the second colour.
            if (enableName) {
                moreText.setTextColor(Color.parseColor("#B0B3BF"));
            } else {
                moreText.setTextColor(Color.parseColor("#93A4BB"));
            }
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.applyVoidOneRefs(view, this, TitleViewHolder.class, "2")) {
                return;
            }
            // ClickThrottle drops a tap that follows another too closely, so a double tap posts at
            // most one event.
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            if (view.getId() == R.id.tv_more) {
                EventBus.getDefault().post(new ClickTitleEvent(titleType));
            }
        }

        public void bindData(FeedSearchResult feedSearchResult) {
            if (PatchProxy.applyVoidOneRefs(feedSearchResult, this, TitleViewHolder.class, "1")) {
                return;
            }
            titleType = feedSearchResult.position;
            titleText.setText(feedSearchResult.keyword);
            // The tip group appears only on a title whose position equals TYPE_FEED (3) and only
            // when enableTitle holds; e.g. a title for section 2 hides it even when enableTitle is
            // true.
            tipGroup.setVisibility(titleType == TYPE_FEED && enableTitle ? View.VISIBLE : View.GONE);
            // Visibility is set in both branches because a recycled holder may still show the
            // image from its previous row.
            if (feedSearchResult.selected) {
                snackBarImage.setVisibility(View.VISIBLE);
            } else {
                snackBarImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An inner class so it can use the adapter's context, keyword, listener and newStyle; it keeps
     * the bound author so clicks act on the row currently shown.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ConstraintLayout contentLayout;
        public final KwaiImageView avatarImage;
        public final KwaiLottieAnimationView liveAnimView;
        public final TextView roomLabelText;
        public final ImageView genderImage;
        public final TextView nameText;
        public final TextView idText;
        public final TextView fansText;
        public final ImageView robotImage;
        public final UserMedalListView medalListView;
        public final TextView workCountText;
        public final TextView followStatusText;

        /**
         * Set in bindData; onClick reads it, so clicks only make sense after the holder has been
         * bound.
         */
        public AuthorInfo author;

        public UserViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_cl);
            avatarImage = itemView.findViewById(R.id.iv_avatar);
            genderImage = itemView.findViewById(R.id.iv_gender);
            nameText = itemView.findViewById(R.id.tv_name);
            idText = itemView.findViewById(R.id.tv_id);
            robotImage = itemView.findViewById(R.id.image_robot_friend);
            medalListView = itemView.findViewById(R.id.view_user_tag);
            fansText = itemView.findViewById(R.id.tv_info_fans);
            workCountText = itemView.findViewById(R.id.tv_work_count);
            followStatusText = itemView.findViewById(R.id.tv_follow_status);
            liveAnimView = itemView.findViewById(R.id.anim_user_in_room);
            roomLabelText = itemView.findViewById(R.id.tv_label_in_room);
            // Three views share this one listener, and onClick tells them apart by view id.
            contentLayout.setOnClickListener(this);
            followStatusText.setOnClickListener(this);
            avatarImage.setOnClickListener(this);


            if (newStyle) {
                followStatusText.getPaint().setFakeBoldText(true);
            }
        }


        @Override
        public void onClick(View v) {
            if (PatchProxy.applyVoidOneRefs(v, this, UserViewHolder.class, "2")) {
                return;
            }
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            int i = v.getId();
            // A tap on the card body logs the user-card event with the current keyword and follow
            // state before routing to the profile, so the logged state is the one the user saw.
            if (i == R.id.content_cl) {
                SearchTracker.logUserCard(author.llsid, author.getId()
                        , author.cid, keyword, author.getFollowStatus());
                openUserCenter(author);
            } else if (i == R.id.tv_follow_status) {
                // The follow button only forwards to the listener; the follow change itself
                // happens outside, and updateFollowStatus is how the new state comes back into the
                // list.
                if (onItemClickListener != null) {
                    onItemClickListener.onFollow(author);
                }
            } else if (i == R.id.iv_avatar) {
                // an avatar of a user who is in a KTV room opens that room instead of the profile
                if (author.roomInfo == null) {
                    SearchTracker.logUserCard(author.llsid, author.getId()
                            , author.cid, keyword, author.getFollowStatus());
                    openUserCenter(author);
                } else {
                    // The room is opened through the IxreNixView service with the author's room
                    // fields; the zero, empty strings and false are passed as fixed arguments.
                    UserCardTracker.INSTANCE.logSearchUserCard(author);
                    ServiceLocator.INSTANCE.get(IxreNixView.class).updateModel(new IxreNixLaunchParams(context, author.roomInfo.roomId, author.roomInfo.title,
                            author.roomInfo.roomType, author.roomInfo.rtcToken, author.roomInfo.creator, author.roomInfo.sceneType,
                            0, "", "",
                            false, author.roomInfo.llsid, author.roomInfo.cid));
                }
            }
        }

        public void bindData(FeedSearchResult feedSearchResult) {
            if (PatchProxy.applyVoidOneRefs(feedSearchResult, this, UserViewHolder.class, "1")) {
                return;
            }
            author = feedSearchResult.authorInfo;
            // The avatar URL is formatted with the view's current width and height, which are the
            // sizes measured at bind time.
            String imageUrl = ServiceLocator.INSTANCE.get(AppFeatureApi.class).formatImageUrl(
                    author.getHeadUrl(), avatarImage.getWidth(), avatarImage.getHeight());
            avatarImage.bindUrl(imageUrl);
            // Fan and work counts go through UiStringUtils.formatWanCount before being placed
            // after a fixed label prefix.
            fansText.setText("粉丝：" + UiStringUtils.formatWanCount(author.getFansCnt()));
            workCountText.setText("作品：" + UiStringUtils.formatWanCount(author.getFeedCnt()));
            if (author.isRobotFriend()) {
                robotImage.setVisibility(View.VISIBLE);
            } else {
                robotImage.setVisibility(View.GONE);
            }

            // Medal tags are limited to 100dp converted to pixels, so a long tag list is cut to
            // that width and does not push the other views.
            medalListView.setLimitedWidth(ScreenUtils.dpToPx(100.0F));
            medalListView.setRelationshipTagShowLevel(0);
            medalListView.bindFollowerView(author, false);

            // When the author is in a room, the room label is always shown, but the live animation
            // plays only on devices that are not low-end; a low-end device keeps the space with
            // INVISIBLE rather than GONE.
            if (author.roomInfo != null) {
                if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
                    liveAnimView.setVisibility(View.VISIBLE);
                    liveAnimView.playAnimation();
                } else {
                    liveAnimView.setVisibility(View.INVISIBLE);
                }

                roomLabelText.setVisibility(View.VISIBLE);
            } else {
                // The animation is cancelled as well as hidden, since a recycled holder may still
                // be playing it from a room author bound before.
                liveAnimView.cancelAnimation();
                liveAnimView.setVisibility(View.INVISIBLE);
                roomLabelText.setVisibility(View.INVISIBLE);
            }

            // Gender code 1 shows the male icon and 2 the female icon; any other value, such as 0,
            // hides the icon.
            switch (author.getGender()) {
                case 1:
                    genderImage.setImageResource(R.drawable.icon_male);
                    genderImage.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    genderImage.setImageResource(R.drawable.icon_female);
                    genderImage.setVisibility(View.VISIBLE);
                    break;
                default:
                    genderImage.setVisibility(View.GONE);
                    break;
            }

            nameText.setText(author.getNickname());
            idText.setText("回森号:" + author.getShowId());
            // The user's own card has no follow button, so they cannot follow themselves from
            // search.
            if (isCurrentUserId(author.getId())) {
                followStatusText.setVisibility(View.GONE);
            } else {
                followStatusText.setVisibility(View.VISIBLE);
                // Mutual follow is checked before plain follow, so an author who is followed both
                // ways shows the mutual label rather than the followed label.
                if (author.hasMutualFollowed()) {
                    followStatusText.setText(context.getString(R.string.mutual_follow));
                } else if (author.hasFollowed()) {
                    followStatusText.setText(context.getString(R.string.followed_user));
                } else {
                    followStatusText.setText(context.getString(R.string.follow_user));
                }

            }
        }
    }

    /**
     * Binds one feed result; clicks on the author's head or name open the profile, and a click
     * anywhere else on the card opens the feed.
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final KwaiBindableImageView coverImage;
        public final TextView descText;
        public final KwaiImageView userHeadImage;
        public final TextView userNameText;
        public final ConstraintLayout containerLayout;
        /**
         * Kept from bindData so onClick opens and logs the feed that is currently shown.
         */
        public BaseFeedInfo feedInfo;

        public FeedViewHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.cl_container);
            coverImage = itemView.findViewById(R.id.iv_cover);
            userNameText = itemView.findViewById(R.id.tv_user_name);
            descText = itemView.findViewById(R.id.tv_desc);
            userHeadImage = itemView.findViewById(R.id.iv_user_head);

            containerLayout.setOnClickListener(this);
            userNameText.setOnClickListener(this);
            userHeadImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.applyVoidOneRefs(view, this, FeedViewHolder.class, "2")) {
                return;
            }
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            int i = view.getId();
            if (i == R.id.iv_user_head || i == R.id.tv_user_name) {
                // Both checks are needed: the holder may not have been bound yet, and a feed may
                // have no author, in which case a tap on the head or name does nothing.
                if (feedInfo != null && feedInfo.getAuthorInfo() != null) {
                    SearchTracker.logUserHead(feedInfo.getAuthorInfo().getId(), feedInfo.getLlsid(), feedInfo.getItemId(), feedInfo.cid);
                    openUserCenter(feedInfo.getAuthorInfo());
                }
            } else if (i == R.id.cl_container) {
                if (feedInfo != null) {
                    openFeed(feedInfo);
                }
            }
        }

        public void bindData(int position, FeedSearchResult feedSearchResult) {
            if (PatchProxy.isSupport(FeedViewHolder.class) && PatchProxy.applyVoidTwoRefs(position, feedSearchResult, this, FeedViewHolder.class, "1")) {
                return;
            }
            feedInfo = feedSearchResult.feedInfo;
            // The thumbnail is drawn with an 8dp corner radius converted to pixels for this
            // screen.
            coverImage.bindThumbnail(feedInfo.getThumbnailInfo(), ScreenUtils.dpToPx(8.0F));
            descText.setText(feedInfo.getSummary());
            if (feedInfo.getAuthorInfo() != null) {
                userHeadImage.setVisibility(View.VISIBLE);
                userNameText.setVisibility(View.VISIBLE);
                userHeadImage.bindUrl(feedInfo.getAuthorInfo().getHeadUrl());
                userNameText.setText(feedInfo.getAuthorInfo().getNickname());
            } else {
                // Without an author, the head and name are hidden with INVISIBLE so the card
                // layout stays the same size, and the name is cleared so a recycled holder does
                // not show the previous author.
                userHeadImage.setVisibility(View.INVISIBLE);
                userNameText.setText("");
                userNameText.setVisibility(View.INVISIBLE);
            }
        }

        public final void openFeed(BaseFeedInfo feedInfo) {
            if (PatchProxy.applyVoidOneRefs(feedInfo, this, FeedViewHolder.class, "3")) {
                return;
            }
            // Set to the same "search_result" source that is passed to openFeedDetail below.
            EventKeys.emptyLabel = "search_result";
            ServiceLocator.INSTANCE.get(AppFeatureApi.class).openFeedDetail(context, feedInfo.getItemId(), feedInfo.getLlsid(),
                    feedInfo.cid, "search_result");
            // The item-card log is sent after the detail screen is asked to open, using the data
            // type and author relationship from the same feed.
            SearchTracker.logItemCard(feedInfo.getLlsid(), feedInfo.getItemId()
                    , feedInfo.getDataType(), feedInfo.cid, keyword, feedInfo.getAuthorRelationship());
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder  {

        public SingBannerViewPager bannerPager;

        public Context context;
        /**
         * Field initialisers run before the constructor body, so this value is read once per
         * holder at creation; only value 1 selects the larger corner radius.
         */
        public boolean searchHelpEnabled = ServiceLocator.INSTANCE.get(UserProfileProvider.class).getIntOr("searchHelpExp", 0) == 1;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerPager = itemView.findViewById(R.id.view_pager_banner);
            context = itemView.getContext();
        }


        /**
         * The position argument is not read; only the banner data drives routing and the report,
         * and a null context skips both.
         */
        private void onBannerClick(int position, SearchBannerInfo data) {
            if (context != null) {
                // The 0 passed to openBanner is a fixed argument from this screen, and the click
                // report carries the banner id under "activity_id".
                BannerRouter.INSTANCE.openBanner(context, data, 0);
                Bundle bundle = new Bundle();
                bundle.putString("activity_id", data.bannerId);
                KanasReporter.reportOperationTaskWithParams("ACTIVITY_BANNER_SEARCH_RESULT", bundle);
            }
        }

        public void bindData(int position, FeedSearchResult feedSearchResult) {
            if (PatchProxy.isSupport(BannerViewHolder.class) && PatchProxy.applyVoidTwoRefs(position, feedSearchResult, this, BannerViewHolder.class, "1")) {
                return;
            }
            // A new outline provider and new listeners are set on every bind, replacing those of
            // the holder's previous row, so a recycled pager does not keep callbacks from older
            // data.
            bannerPager.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (PatchProxy.applyVoidTwoRefs(view, outline, this, getClass(), "1")) {
                        return;
                    }
                    // Rounds the clip to 16dp when searchHelpEnabled and 8dp otherwise, converted
                    // to pixels; setClipToOutline below is what makes the pager content follow
                    // this shape.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(searchHelpEnabled ? 16.0F : 8.0F));
                }
            });
            bannerPager.setClipToOutline(true);

            // banners is read without a null check, here and in the size check below, so a banner
            // row must carry a list.
            bannerPager.setViewData(feedSearchResult.banners);
            bannerPager.setOnPageSelectedListener(new LoopViewPager.OnPageSelectedListener<SearchBannerInfo>() {
                @Override
                public void onPageSelected(int position, SearchBannerInfo info) {
                    if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(position, info, this, getClass(), "1")) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_id", info.bannerId);
                    KanasReporter.reportElementShowWithBundle("ACTIVITY_BANNER_SEARCH_RESULT", bundle);
                }
            });
            // a single banner never fires a page change, so report its exposure here
            if (feedSearchResult.banners.size() == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_id", feedSearchResult.banners.get(0).bannerId);
                KanasReporter.reportElementShowWithBundle("ACTIVITY_BANNER_SEARCH_RESULT", bundle);
            }

            // The listener passes both position and data on, but onBannerClick uses only the data.
            bannerPager.setOnItemClickListener((position1, data) -> onBannerClick(position1, data));
        }

    }


    /**
     * Builds one line: a fixed prefix naming the result's source, followed by the result's
     * requestId as a clickable span that re-runs the search.
     */
    public class StillSearchViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public TextView stillText;
        public SearchViewModel viewModel;


        public StillSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            stillText = itemView.findViewById(R.id.still_tv);
            // The adapter's context is cast to FragmentActivity, so this row type needs an adapter
            // created with an activity; the ViewModel is activity-scoped, so the query posted here
            // reaches the SearchViewModel shared by that activity.
            viewModel = new ViewModelProvider((FragmentActivity) SearchResultAdapter.this.context).get(SearchViewModel.class);
            context = itemView.getContext();

        }


        public void bindData(int position, FeedSearchResult feedSearchResult) {
            if (PatchProxy.isSupport(StillSearchViewHolder.class) && PatchProxy.applyVoidTwoRefs(position, feedSearchResult, this, StillSearchViewHolder.class, "1")) {
                return;
            }
            SpannableStringBuilder builder = null;
            String defaultSearch = "已推荐“" + feedSearchResult.source + "”，仍然搜索 ";

            // The clickable text is requestId, and the click below posts the same field, so the
            // words shown and the query re-run always match.
            String simplifyKeyword = feedSearchResult.requestId;

            String searchTag = defaultSearch + simplifyKeyword;

            // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span
            // is drawn but never receives clicks.
            stillText.setMovementMethod(LinkMovementMethod.getInstance());
            builder = new SpannableStringBuilder(searchTag);
            // AudioHelper is used here as a span on the keyword, built with two colours and a 24dp
            // size converted to pixels for this context.
            AudioHelper textSpan = new AudioHelper(itemView.getContext(),
                    Color.parseColor("#F4F4FC"),
                    Color.parseColor("#03081A"),
                    DensityUtils.dpToPx(context, 24.0f)
            );
            // The span covers only the text after the prefix: with a prefix of 12 characters and a
            // requestId of 3, it runs from index 12 to 15; EXCLUSIVE_EXCLUSIVE keeps text inserted
            // at either edge outside the span.
            builder.setSpan(textSpan, defaultSearch.length(),
                    searchTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // tapping the trailing keyword searches it again as typed
            ClickableSpan span = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    if (PatchProxy.applyVoidOneRefs(widget, this, getClass(), "1")) {
                        return;
                    }
                    // The 6 is passed as a fixed second argument to postPendingQuery alongside the
                    // keyword text.
                    viewModel.postPendingQuery(feedSearchResult.requestId, 6);

                }

            };

            // Same range as the style span, so the styled text is exactly the tappable text.
            builder.setSpan(span, defaultSearch.length(), searchTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stillText.setText(builder);

        }
    }


    /**
     * Shared by user and feed holders; a null author does nothing, otherwise the user-center route
     * is started with the author's id from the adapter's context.
     */
    public final void openUserCenter(AuthorInfo author) {
        if (PatchProxy.applyVoidOneRefs(author, this, SearchResultAdapter.class, "8")) {
            return;
        }
        if (author != null) {
            ServiceLocator.INSTANCE.route("hisense://user/user_center")
                    .withParam("userId", author.getId()).start(context);
        }
    }

    /**
     * Static so it can be used without an adapter; it compares the given id, with equals, against
     * the current user id from UserProfileProvider.
     */
    public static boolean isCurrentUserId(String userId) {
        Object result = PatchProxy.applyOneRefs(userId, null, SearchResultAdapter.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return userId.equals(ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId());
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(SearchResultAdapter.class)) {
            Object result = PatchProxy.applyTwoRefs(parent, viewType, this, SearchResultAdapter.class, "2");
            if (result != PatchProxyResult.class) {
                return (RecyclerView.ViewHolder) result;
            }
        }
        // Types with two layouts choose by newStyle; still-search, music-tip and recommended-music
        // rows always use their single layout.
        switch (viewType) {
            case TYPE_STILL_SEARCH:
                return new StillSearchViewHolder(LayoutInflater.from(context).inflate(R.layout.search_item_result_still_search, parent, false));
            case TYPE_BANNER:
                return new BannerViewHolder(LayoutInflater.from(context).inflate(newStyle ? R.layout.search_item_result_banner_new : R.layout.search_item_result_banner, parent, false));
            case TYPE_MUSIC_TIP:
                return new TipViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_music_tip, parent, false));
            case TYPE_RECO_MUSIC:
                // Recommended-music rows use SearchResultViewHolder, bound with the row, its
                // position and the keyword in onBindViewHolder.
                return new SearchResultViewHolder(LayoutInflater.from(context).inflate(R.layout.search_item_reco_net_music_new, parent, false));
            case TYPE_USER:
                return new UserViewHolder(LayoutInflater.from(context).inflate(newStyle ? R.layout.item_search_user_new : R.layout.item_search_user, parent, false));
            case TYPE_FEED:
                return new FeedViewHolder(LayoutInflater.from(context).inflate(newStyle ? R.layout.search_item_search_feed_new : R.layout.item_search_feed, parent, false));
            case TYPE_TITLE:
                return new TitleViewHolder(LayoutInflater.from(context).inflate(newStyle ? R.layout.item_search_title_new : R.layout.item_search_title, parent, false));
            default:
                break;
        }
        // any other type is shown as a divider
        return new TipViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_divider, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(SearchResultAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, SearchResultAdapter.class, "3")) {
            return;
        }
        // Each cast relies on onCreateViewHolder having built the holder for the same view type; a
        // tabType changed between create and bind would make the cast fail.
        switch (getItemViewType(position)) {
            case TYPE_STILL_SEARCH:
                ((StillSearchViewHolder) holder).bindData(position, dataList.get(position));
                return;
            case TYPE_BANNER:
                ((BannerViewHolder) holder).bindData(position, dataList.get(position));
                return;
            case TYPE_FEED:
                ((FeedViewHolder) holder).bindData(position, dataList.get(position));
                return;
            case TYPE_USER:
                ((UserViewHolder) holder).bindData(dataList.get(position));
                return;
            case TYPE_RECO_MUSIC:
                ((SearchResultViewHolder) holder).bindData(dataList.get(position), position, keyword);
                return;
            case TYPE_TITLE:
                ((TitleViewHolder) holder).bindData(dataList.get(position));
                return;
            // Music-tip rows and unknown types create a TipViewHolder with no bind step, so their
            // layouts show only static content.
            default:
        }
    }
}
