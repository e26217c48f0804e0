/*
 * Shows mixed search results in one RecyclerView. updateItems fills or appends to a list, and each
 * item's type field steers getItemViewType, the layout that onCreateViewHolder inflates and the
 * holder cast in onBindViewHolder. Each holder's bind copies its model into its views and logs an
 * impression. Clicks either open screens through the adapter's context, post an EventBus event for
 * section titles, or go to the listener for follow taps. updateFollowStatus edits the stored user
 * models and redraws every row, so impressions are logged again on that redraw.
 */
package com.kwai.sun.hisense.ui.feed.search;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.kwai.kanas.Kanas;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.download.ImageLoader;
import com.kwai.sun.hisense.util.log.analytics.EventLogger;
import app.search.banner.SearchTracker;
import com.kwai.sun.hisense.util.log.analytics.UiLog;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Flat list of search results where each item's type picks the row layout: 0 section title, 1
 * music, 2 user, 3 feed. The holders are inner classes because they read context, pageName and the
 * lifecycle provider from the adapter.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String tag = "SearchResultAdapter@" + hashCode();

    private Context context;
    /**
     * Mutated in place by updateItems and updateFollowStatus; holders keep only the model object
     * of the item they last bound, not the list.
     */
    private List<SearchResultItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Used only by MusicHolder, so that its click subscription ends when the fragment's view is
     * destroyed.
     */
    private LifecycleProvider<FragmentEvent> lifecycleProvider;
    /**
     * Goes into the impression logs and into the feed and user click logs; the music click log and
     * the UiLog calls use Kanas' current page name instead.
     */
    private String pageName;

    public SearchResultAdapter(Context context, LifecycleProvider<FragmentEvent> lifecycleProvider, String pageName) {
        this.context = context;
        this.lifecycleProvider = lifecycleProvider;
        this.pageName = pageName;
    }

    /**
     * A refresh clears first, a load-more appends. Null or empty data adds nothing, so a refresh
     * with null leaves the list empty. Example: 10 items plus a load-more of 5 gives 15, while a
     * refresh with null gives 0. Every row is then rebound.
     */
    public void updateItems(List<SearchResultItem> datas, boolean isLoadMore) {
        if (!isLoadMore) {
            items.clear();
        }
        if (datas != null && !datas.isEmpty()) {
            items.addAll(datas);
        }

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // View types: 0 title, 1 music, 2 user, 3 feed, 4 the songs' tip, 5 divider
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than 0 to 4, including values outside 0 to 5, falls through to the
        // divider layout.
        switch (viewType) {
            case 0:
                return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_search_title, parent, false));

            case 1:
                return new MusicHolder(LayoutInflater.from(context).inflate(R.layout.item_search_music, parent, false));
            case 2:
                return new UserHolder(LayoutInflater.from(context).inflate(R.layout.item_search_user, parent, false));
            case 3:
                return new FeedHolder(LayoutInflater.from(context).inflate(R.layout.item_search_feed, parent, false));
            case 4:
                // The songs' tip row: nothing to bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_music_tip, parent, false)) { };
        }

        // 5, the divider after a section: nothing to bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_divider, parent, false)) { };
    }

    /**
     * Types 4, 5 and any unknown type are skipped, since their holders have no fields to fill.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each cast must match the holder that onCreateViewHolder made for the same type, so both
        // switches and type have to agree.
        switch (getItemViewType(position)) {
            case 0:
                ((TitleHolder) holder).bind(items.get(position));
                break;

            case 1:
                ((MusicHolder) holder).bind(items.get(position));
                break;
            case 2:
                ((UserHolder) holder).bind(items.get(position));
                break;
            case 3:
                ((FeedHolder) holder).bind(position, items.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's type unchanged, so a value outside 0 to 5 still reaches
        // onCreateViewHolder and gets the divider layout there.
        if (null == items) {
            return 0;
        }
        return items.get(position).type;
    }

    /**
     * Only user rows (type 2) whose author id matches are changed: true stores 1, which bind shows
     * as followed, and false stores 0, shown as follow. All rows are redrawn even when nothing
     * matched.
     */
    public void updateFollowStatus(String userId, boolean follow) {
        for (SearchResultItem item : items) {
            if (item.type == 2) {
                if (item.authorInfo != null && item.authorInfo.getId().equals(userId)) {
                    item.authorInfo.setFollowStatus(follow ? 1 : 0);
                }
            }
        }
        notifyDataSetChanged();
    }

    public class TitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * Section of the last bound item; it is posted on click so the receiver knows which
         * section's title was tapped.
         */
        int titleType;
        @BindView(R.id.tv_result_title)
        TextView tvTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once here; because holders are recycled, onClick reads whatever the latest bind
            // stored in titleType.
            tvTitle.setOnClickListener(this);
        }

        public void bind(SearchResultItem item) {
            titleType = item.section;
            tvTitle.setText(item.title);
        }

        @Override
        public void onClick(View v) {
            // Rapid taps are dropped before any event is posted.
            if (ClickDebouncer.isRapidClick()) {
                return;
            }
            int id = v.getId();
            switch (id) {
                case R.id.tv_result_title:
                    EventBus.getDefault().post(new ClickTitleEvent(titleType));
                    break;
                default:break;
            }
        }
    }

    public class MusicHolder extends RecyclerView.ViewHolder {
        /**
         * Model from the latest bind; while it is null the click subscription does nothing.
         */
        MusicInfo musicInfo;
        @BindView(R.id.cl_container)
        ConstraintLayout clContainer;
        @BindView(com.kwai.hisense.R.id.iv_cover)
        ImageView coverIv;
        @BindView(R.id.tv_name_singer)
        TextView nameTv;
        @BindView(R.id.tv_num)
        TextView numTv;

        public MusicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Throttled clicks, disposed when the fragment's view is destroyed
            RxView.clicks(clContainer)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .compose(lifecycleProvider.<Object>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(object -> {
                                if (musicInfo == null) {
                                    return;
                                }
                                // Opens the karaoke preparation screen for this song id, then logs
                                // the click with the current page name rather than pageName.
                                KtvPrepareActivity.show(context, musicInfo.getId(), 0, 0, null, null, null, null);
                                EventLogger.logMusicItemClick(musicInfo.llsid,
                                        musicInfo.getId(),
                                        "",
                                        musicInfo.cid,
                                        Kanas.get().getCurrentPageName());
                            }
                    );
        }

        public void bind(SearchResultItem item) {
            musicInfo = item.musicInfo;
            // With no music model nothing is updated, so the views keep whatever the recycled
            // holder showed before.
            if (null != musicInfo) {
                ImageLoader.loadPlaceholderImage(coverIv, R.drawable.music_default, musicInfo.getCoverUrl());
                nameTv.setText(context.getString(R.string.net_music_name, musicInfo.getName(), musicInfo.getSinger()));
                numTv.setText(context.getString(R.string.net_music_num, musicInfo.getPlayCount()));
                // Runs on every bind, so rebinding the same row logs another impression.
                EventLogger.logMusicItemShow(musicInfo.llsid,
                        musicInfo.getId(),
                        "",
                        musicInfo.cid,
                        pageName);
            }
        }
    }

    public class FeedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        FeedInfo feedInfo;
        @BindView(R.id.cl_container)
        ConstraintLayout clContainer;
        @BindView(com.kwai.hisense.R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_user_name)
        TextView tvName;
        @BindView(com.kwai.hisense.R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.iv_user_head)
        ImageView ivHead;


        public FeedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Card, name and head share one listener, which tells them apart by view id.
            clContainer.setOnClickListener(this);
            tvName.setOnClickListener(this);
            ivHead.setOnClickListener(this);
        }

        public void bind(int position, SearchResultItem item) {
            // feedInfo is used without a null check, so every type 3 item must carry one.
            feedInfo = item.feedInfo;
            // Rounds the cover's top corners by 8 dp, converted to pixels for this context.
            ImageLoader.loadTopRoundedImage(context, ivCover,
                    feedInfo.getCoverUrl(),
                    UIUtil.dip2px(context, 8.0));
            tvDesc.setText(feedInfo.getSummary());
            // Without an author the head and name are left as the recycled holder had them.
            if (feedInfo.getAuthorInfo() != null) {
                ImageLoader.loadUserPhoto(context, ivHead, feedInfo.getAuthorInfo().getHeadUrl());
                tvName.setText(feedInfo.getAuthorInfo().getNickname());
            }
            SearchTracker.reportItemCard(feedInfo.getLlsid()
                    , feedInfo.getItemId(),
                    feedInfo.getDataType(),
                    feedInfo.cid,
                    pageName, feedInfo.getAuthorRelationship());
        }

        @Override
        public void onClick(View v) {
            if (ClickDebouncer.isRapidClick()) {
                return;
            }
            switch (v.getId()) {
                // A card tap opens the detail screen for this one feed.
                case R.id.cl_container:
                    if (feedInfo != null) {
                        openFeedDetail(feedInfo);
                    }
                    break;
                // Head and name taps both open the author's profile, after logging the head click.
                case R.id.iv_user_head:
                case R.id.tv_user_name:
                    if (feedInfo != null && feedInfo.getAuthorInfo() != null) {
                        UiLog.userHeadClick(feedInfo.getAuthorInfo().getId(), Kanas.get().getCurrentPageName());
                        openUserProfile(feedInfo.getAuthorInfo());
                    }
                    break;
            }
        }
    }

    public class UserHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on each bind and read by onClick; bind dereferences it directly, so type 2 items
         * must carry one.
         */
        AuthorInfo authorInfo;
        @BindView(R.id.content_cl)
        ConstraintLayout clContainer;
        @BindView(R.id.user_image_iv)
        ImageView userIv;
        @BindView(R.id.icon_mvp)
        ImageView mvpIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.introduction_tv)
        TextView introTv;
        @BindView(R.id.tv_follow_status)
        TextView followTv;

        public UserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            clContainer.setOnClickListener(this);
            followTv.setOnClickListener(this);
        }

        public void bind(SearchResultItem item) {
            authorInfo = item.authorInfo;
            ImageLoader.loadUserPhoto(context, userIv, authorInfo.getHeadUrl());
            // Only the value 1 shows the badge; any other value hides it.
            if (authorInfo.getMvp() == 1) {
                mvpIv.setVisibility(View.VISIBLE);
            } else {
                mvpIv.setVisibility(View.GONE);
            }
            nameTv.setText(authorInfo.getNickname());
            introTv.setText("ID:" + authorInfo.getShowId());
            introTv.setTextColor(context.getResources().getColor(R.color.black_38));
            // Own account hides the follow label; when nobody is logged in isCurrentUser is false,
            // so the label is always shown.
            if (isCurrentUser(authorInfo.getId())) {
                followTv.setVisibility(View.GONE);
            } else {
                followTv.setVisibility(View.VISIBLE);
                followTv.getPaint().setFakeBoldText(true);
                // 3: followed each other, 1: followed
                if ((authorInfo.getFollowStatus() == 3 || authorInfo.getFollowStatus() == 1)) {
                    // Statuses 1 and 3 draw grey "followed"; any other status, such as 0 or 2,
                    // draws purple "follow". Equal start and end colours give a solid fill.
                    followTv.setText(context.getString(R.string.followed_user));
                    followTv.setBackground(createRoundedGradient(R.color.black_54, R.color.black_54, 13.5f));
                } else {
                    followTv.setText(context.getString(R.string.follow_user));
                    followTv.setBackground(createRoundedGradient(R.color.purple, R.color.purple, 13.5f));
                }

            }
            EventLogger.logUserItemShow(authorInfo.llsid,
                    authorInfo.getId(),
                    "",
                    authorInfo.cid,
                    pageName);
            UiLog.userHeadShow(authorInfo.getId(), Kanas.get().getCurrentPageName());
            // Logged whether or not the follow label is visible, including for the user's own
            // account.
            UiLog.followButtonShow(authorInfo.getId(), authorInfo.hasFollowed(), Kanas.get().getCurrentPageName());
        }

        @Override
        public void onClick(View v) {
            if (ClickDebouncer.isRapidClick()) {
                return;
            }
            switch (v.getId()){
                // The adapter does not change the follow status here; the shown state changes only
                // through updateFollowStatus.
                case R.id.tv_follow_status:
                    if (onItemClickListener != null) {
                        onItemClickListener.onFollow(authorInfo);
                    }
                    break;
                // Logs the click with pageName, then opens the profile of this row's author.
                case R.id.content_cl:
                    EventLogger.logUserItemClick(authorInfo.llsid,
                            authorInfo.getId(),
                            "",
                            authorInfo.cid,
                            pageName);
                    openUserProfile(authorInfo);
                    break;
            }
        }
    }

    /**
     * Wraps the single feed in a fresh FeedItems so the detail screen starts at index 0 of a
     * one-item list, then logs the card click.
     */
    private void openFeedDetail(FeedInfo feedInfo) {
        FeedItems feedItems = new FeedItems();
        feedItems.list.add(feedInfo);
        FeedDetailActivity.launch(context, feedItems, 0, 0, "search_result");
        SearchTracker.logItemCard(feedInfo.getLlsid(), feedInfo.getItemId(),
                feedInfo.getDataType(),
                feedInfo.cid,
                pageName, feedInfo.getAuthorRelationship());
    }

    /**
     * False when logged out; otherwise compares the given id with the stored user id, so a null
     * authorId would throw.
     */
    private static boolean isCurrentUser(String authorId) {
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            return false;
        }
        return authorId.equals(UserInfoStore.getInstance().getUserId());
    }


    /**
     * A null author is ignored, so callers need no check.
     */
    private void openUserProfile(AuthorInfo authorInfo) {
        if (authorInfo != null) {
            UserCenterActivity.show(context, authorInfo.getId());
        }
    }

    /** The same for a feed's author (the feed model's user class). */
    private void openUserProfile(com.zalmevik.framework.common.model.userinfo.AuthorInfo authorInfo) {
        if (authorInfo != null) {
            UserCenterActivity.show(context, authorInfo.getId());
        }
    }


    /**
     * Colours are resolved through the application context, not the adapter's. The radius is in
     * dp, so 13.5 becomes about 27 px at a density of 2.
     */
    private GradientDrawable createRoundedGradient(int startColor, int endColor, float radius) {
        int[] colors = new int[] {
                GlobalData.app().getResources().getColor(startColor),
                GlobalData.app().getResources().getColor(endColor)
        };
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        bg.setCornerRadius(UIUtil.dip2px(GlobalData.app(), radius));
        return bg;
    }

    /**
     * Only follow taps are handed out through this listener; every other click is handled inside
     * the adapter.
     */
    public interface OnItemClickListener {
        void onFollow(AuthorInfo authorInfo);
    }
}
