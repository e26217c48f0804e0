/*
 * Feeds a RecyclerView with a mixed list of search results, where each FeedDraft's type field
 * picks both the layout inflated in onCreateViewHolder and the holder that binds it in
 * onBindViewHolder. The adapter owns the list: setData replaces or appends to it,
 * updateFollowStatus changes user entries in place, and both redraw every row. User and feed rows
 * turn taps into navigation through ServiceLocator services and the user-center route. The follow
 * button is handed to an OnItemClickListener supplied by the host. Music-tip and divider rows
 * share one holder that binds nothing, and unknown types fall back to the divider layout.
 */
package com.zalmevik.features.choosesong.module.newsearch.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;
import app.ktv.IxreNixView;
import app.tracking.EventKeys;
import app.util6.ClickThrottle;

import com.selnovel.image.KwaiBindableImageView;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.user.common.view.UserMedalListView;
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import feed.draft.FeedDraft;

import java.util.ArrayList;
import java.util.List;

import service.ServiceLocator;

/**
 * 搜索结果页
 */
public class ChooseSongSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        AutoLogLinearLayoutOnScrollListener.DataListProvider<FeedDraft> {
    /**
     * The tag includes this instance's hashCode, so each adapter instance logs under its own tag.
     */
    public String TAG = "SearchResultAdapter@" + hashCode();
    /**
     * These values are matched against FeedDraft.type; 6 and 7 have no case in onCreateViewHolder,
     * so such rows get the divider layout and nothing is bound to them.
     */
    public static final int TYPE_TITLE = 0; //标题、更多
    public static final int TYPE_SONG = 1; //歌曲
    public static final int TYPE_USER = 2; //用户
    public static final int TYPE_FEED = 3; //作品
    public static final int TYPE_MUSIC_TIP = 4; //歌曲提示
    public static final int TYPE_DIVIDER = 5; //分割线
    public static final int TYPE_ALSO_SEARCH = 6;
    public static final int TYPE_GUESS_MORE = 7;
    public Context context;
    public String pageSource;
    /**
     * Read once in the constructor; true only when the profile value "searchHelpExp" is 1, with a
     * missing value read as 0. Its only effect here is bolding the follow button text in
     * UserViewHolder.
     */
    public boolean searchHelpEnabled;
    public OnItemClickListener itemClickListener;
    /**
     * Returned as-is by getDataList for the scroll auto-log listener; setData clears and refills
     * this same list object rather than replacing it, so a reference handed out earlier still sees
     * the current rows.
     */
    public List<FeedDraft> dataList = new ArrayList<>();

    /**
     * The context inflates every row and starts every navigation; pageSource is passed through to
     * each song row's bind call.
     */
    public ChooseSongSearchResultAdapter(Context ctx, String pageSource) {
        this.context = ctx;
        this.pageSource = pageSource;
        searchHelpEnabled = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getIntOr("searchHelpExp", 0) == 1;
    }

    @Override
    public List<FeedDraft> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null check mirrors getItemCount, which reports 0 rows for a null list, so no
        // position would be requested in that case.
        return dataList == null ? TYPE_TITLE : dataList.get(position).type;
    }

    /**
     * 更新指定用户的关注状态
     */
    public void updateFollowStatus(String userId, boolean follow) {
        // Matching is by author id, so every user row for that id is updated, duplicates included.
        // The whole list is then redrawn because the positions of the matching rows are not
        // tracked.
        for (FeedDraft draft : dataList) {
            if (draft.type == TYPE_USER && draft.author != null
                    && draft.author.getId().equals(userId)) {
                draft.author.follow(follow);
            }
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<FeedDraft> data, boolean isAdd) {
        // With isAdd false the old rows are dropped first; with isAdd true new rows go after the
        // existing ones, e.g. 10 rows plus a page of 5 gives 15. A null or empty page with isAdd
        // false leaves an empty list, and the notify still clears the screen.
        if (!isAdd) {
            dataList.clear();
        }
        if (data != null && !data.isEmpty()) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on onCreateViewHolder having built the matching holder for the same
        // type. Music-tip, divider and any other type fall to default because those rows have
        // nothing to bind.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_TITLE:
                ((TitleViewHolder) holder).bindData(dataList.get(position));
                break;
            case TYPE_SONG:
                ((NewSearchSongViewHolder) holder).bind(dataList.get(position), position, pageSource);
                break;
            case TYPE_USER:
                ((UserViewHolder) holder).bindData(dataList.get(position));
                break;
            case TYPE_FEED:
                ((FeedViewHolder) holder).bindData(position, dataList.get(position));
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                // Passing the parent with attach set to false gives the row its layout params,
                // while RecyclerView attaches the view itself.
                return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.choose_song_item_search_title_new, parent, false));
            case TYPE_SONG:
                return new NewSearchSongViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.choose_song_search_item_reco_net_music_new, parent, false));
            case TYPE_USER:
                return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.choose_song_item_search_user_new, parent, false));
            case TYPE_FEED:
                return new FeedViewHolder(LayoutInflater.from(context).inflate(R.layout.choose_song_search_item_search_feed_new, parent, false));
            case TYPE_MUSIC_TIP:
                return new DividerViewHolder(LayoutInflater.from(context).inflate(R.layout.choose_song_item_search_music_tip, parent, false));
            case TYPE_DIVIDER:
            default:
                return new DividerViewHolder(LayoutInflater.from(context).inflate(R.layout.choose_song_item_search_divider, parent, false));
        }
    }

    /**
     * Static, so it reads the "searchHelpExp" profile value on its own instead of the adapter's
     * field. Its flag is true when that value is 0, the opposite test from the adapter's
     * searchHelpEnabled.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleText;
        public final TextView moreText;

        public final View tipGroup;
        public final boolean searchHelpExp;

        public int tipType;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            searchHelpExp = ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getIntOr("searchHelpExp", 0) == 0;
            titleText = itemView.findViewById(R.id.tv_result_title);
            moreText = itemView.findViewById(R.id.tv_more);
            tipGroup = itemView.findViewById(R.id.group_tip);
            moreText.setOnClickListener(this);
            moreText.setTextColor(Color.parseColor("#B0B3BF"));
        }

        @Override
        public void onClick(View v) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
        }

        public void bindData(FeedDraft listInfo) {
            // Title rows carry their tip kind in the draft's duration field. The tip group shows
            // only for kind 3 while searchHelpExp is true, e.g. duration 2 hides it.
            tipType = listInfo.duration;
            titleText.setText(listInfo.title);
            tipGroup.setVisibility(tipType == 3 && searchHelpExp ? View.VISIBLE : View.GONE);
        }
    }

    public static class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * An inner class rather than a static one, so it can use the adapter's context,
     * itemClickListener, searchHelpEnabled and openUserCenter.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ConstraintLayout contentContainer;
        public final KwaiImageView avatar;
        public final ImageView genderIcon;
        public final TextView nameText;
        public final TextView idText;
        public final ImageView robotFriendIcon;
        public final UserMedalListView medalList;
        public final TextView fansText;
        public final TextView workCountText;
        public final TextView followStatusText;
        public final KwaiLottieAnimationView roomAnimView;
        public final TextView roomLabelText;

        /**
         * Set in bindData and read in onClick, so after recycling a tap acts on the row this
         * holder last bound.
         */
        public AuthorInfo authorInfo;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            contentContainer = itemView.findViewById(R.id.content_cl);
            avatar = itemView.findViewById(R.id.iv_avatar);
            genderIcon = itemView.findViewById(R.id.iv_gender);
            nameText = itemView.findViewById(R.id.tv_name);
            idText = itemView.findViewById(R.id.tv_id);
            robotFriendIcon = itemView.findViewById(R.id.image_robot_friend);
            medalList = itemView.findViewById(R.id.view_user_tag);
            fansText = itemView.findViewById(R.id.tv_info_fans);
            workCountText = itemView.findViewById(R.id.tv_work_count);
            followStatusText = itemView.findViewById(R.id.tv_follow_status);
            roomAnimView = itemView.findViewById(R.id.anim_user_in_room);
            roomLabelText = itemView.findViewById(R.id.tv_label_in_room);

            contentContainer.setOnClickListener(this);
            followStatusText.setOnClickListener(this);
            avatar.setOnClickListener(this);

            if (searchHelpEnabled) {
                followStatusText.getPaint().setFakeBoldText(true);
            }
        }

        @Override
        public void onClick(View v) {
            // ClickThrottle drops a tap that comes too soon after the previous one, so a quick
            // double tap does not open a page or send onFollow twice.
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.content_cl) {
                openUserCenter(authorInfo);
            } else if (id == R.id.tv_follow_status) {
                if (itemClickListener != null) {
                    itemClickListener.onFollow(authorInfo);
                }
            } else if (id == R.id.iv_avatar) {
                // Without room info an avatar tap behaves like a content tap. With room info it
                // builds launch params from the room fields, plus the fixed values 0, two empty
                // strings and false, and hands them to the IxreNixView service instead of opening
                // the user center.
                if (authorInfo.roomInfo == null) {
                    openUserCenter(authorInfo);
                } else {
                    IxreNixLaunchParams params = new IxreNixLaunchParams(context, authorInfo.roomInfo.roomId,
                            authorInfo.roomInfo.title, authorInfo.roomInfo.roomType, authorInfo.roomInfo.rtcToken,
                            authorInfo.roomInfo.creator, authorInfo.roomInfo.sceneType, 0, "", "",
                            false, authorInfo.roomInfo.llsid, authorInfo.roomInfo.cid);
                    ServiceLocator.INSTANCE.getService(IxreNixView.class).updateModel(params);
                }
            }
        }

        public void bindData(FeedDraft draft) {
            authorInfo = draft.author;
            // Width and height are read from the view at bind time; before the first layout pass
            // Android reports 0 for both, and those zeros go to formatImageUrl.
            String avatarUrl = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).formatImageUrl(authorInfo.getHeadUrl(), avatar.getWidth(), avatar.getHeight());
            avatar.bindUrl(avatarUrl);

            fansText.setText("粉丝：" + UiStringUtils.formatWanCount(authorInfo.getFansCnt()));
            workCountText.setText("作品：" + UiStringUtils.formatWanCount(authorInfo.getFeedCnt()));

            robotFriendIcon.setVisibility(authorInfo.isRobotFriend() ? View.VISIBLE : View.GONE);

            // The medal list is limited to 100dp converted to pixels for the current screen.
            medalList.setLimitedWidth(ScreenUtils.dpToPx(100.0F));
            medalList.setRelationshipTagShowLevel(0);
            medalList.bindFollowerView(authorInfo, false);

            // Both branches set the visibility of the animation and the label explicitly because a
            // recycled holder keeps the previous row's state. For example, a holder reused for a
            // user with no room cancels the animation still running from before. Low-end devices
            // hide the animation but keep the label, and INVISIBLE keeps each view's space in the
            // layout.
            if (authorInfo.roomInfo != null) {
                if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
                    roomAnimView.setVisibility(View.VISIBLE);
                    roomAnimView.playAnimation();
                } else {
                    roomAnimView.setVisibility(View.INVISIBLE);
                }
                roomLabelText.setVisibility(View.VISIBLE);
            } else {
                roomAnimView.cancelAnimation();
                roomAnimView.setVisibility(View.INVISIBLE);
                roomLabelText.setVisibility(View.INVISIBLE);
            }

            // A gender of 1 shows the male icon and 2 the female icon; any other value hides the
            // icon.
            switch (authorInfo.getGender()) {
                case 1:
                    genderIcon.setImageResource(R.drawable.icon_male);
                    genderIcon.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    genderIcon.setImageResource(R.drawable.icon_female);
                    genderIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    genderIcon.setVisibility(View.GONE);
                    break;
            }
            nameText.setText(authorInfo.getNickname());
            idText.setText("回森号:" + authorInfo.getShowId());

            // The follow button is hidden on the signed-in user's own row.
            if (isCurrentUser(authorInfo.getId())) {
                followStatusText.setVisibility(View.GONE);
            } else {
                followStatusText.setVisibility(View.VISIBLE);
                // Mutual follow is tested first, so a user who also passes hasFollowed still shows
                // the mutual label.
                if (authorInfo.hasMutualFollowed()) {
                    //互关
                    followStatusText.setText(context.getString(R.string.mutual_follow));
                } else if (authorInfo.hasFollowed()) {
                    //已关注
                    followStatusText.setText(context.getString(R.string.followed_user));
                } else {
                    //未关注
                    followStatusText.setText(context.getString(R.string.follow_user));
                }
            }
        }
    }

    /**
     * Also an inner class, so taps can reach the adapter's context and openUserCenter.
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ConstraintLayout container;
        public final KwaiBindableImageView cover;
        public final TextView userName;
        public final TextView desc;
        public final KwaiImageView userHead;
        /**
         * Set in bindData and read by onClick and openFeedDetail.
         */
        public BaseFeedInfo feedInfo;

        public FeedViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cl_container);
            cover = itemView.findViewById(R.id.iv_cover);
            userName = itemView.findViewById(R.id.tv_user_name);
            desc = itemView.findViewById(R.id.tv_desc);
            userHead = itemView.findViewById(R.id.iv_user_head);
            container.setOnClickListener(this);
            userName.setOnClickListener(this);
            userHead.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.iv_user_head || id == R.id.tv_user_name) {
                // The null checks make a tap before any bind, or on a feed without an author, do
                // nothing.
                if (feedInfo != null && feedInfo.getAuthorInfo() != null) {
                    openUserCenter(feedInfo.getAuthorInfo());
                }
            } else if (id == R.id.cl_container) {
                if (feedInfo != null) {
                    openFeedDetail(feedInfo);
                }
            }
        }

        public void bindData(int pos, FeedDraft feed) {
            // The draft's feed field must be non-null here, since its getters are called without a
            // check.
            feedInfo = feed.feed;
            cover.bindThumbnail(feedInfo.getThumbnailInfo(), ScreenUtils.dpToPx(8.0F));
            desc.setText(feedInfo.getSummary());
            // The author head and name are bound when the feed has an author and cleared otherwise.
            if (feedInfo.getAuthorInfo() != null) {
                userHead.bindUrl(feedInfo.getAuthorInfo().getHeadUrl());
                userName.setText(feedInfo.getAuthorInfo().getNickname());
            } else {
                userHead.bindUrl(null);
                userName.setText("");
            }
        }

        public final void openFeedDetail(BaseFeedInfo feedInfo) {
            // Set before openFeedDetail, so the label already reads "search_result" when that call
            // runs.
            EventKeys.emptyLabel = "search_result";
            // Passes the feed's item id, llsid and cid with the same "search_result" source string
            // that was just stored in EventKeys.
            ServiceLocator.INSTANCE.getService(AppFeatureApi.class).openFeedDetail(context, feedInfo.getItemId(),
                    feedInfo.getLlsid(), feedInfo.cid, "search_result");
        }
    }

    /**
     * A null author is ignored. Otherwise the user-center route is started from the adapter's
     * context with the author's id as the "userId" string extra.
     */
    public final void openUserCenter(AuthorInfo authorInfo) {
        if (authorInfo != null) {
            ServiceLocator.INSTANCE.route("hisense://user/user_center")
                    .withString("userId", authorInfo.getId())
                    .start(context);
        }
    }

    /**
     * The uid must be non-null because equals is called on it; it is compared with the current
     * user id from UserProfileProvider.
     */
    public static boolean isCurrentUser(String uid) {
        return uid.equals(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId());
    }

    /**
     * Receives taps on the follow button only; the adapter does not change the follow state on a
     * tap, and updateFollowStatus is the method that changes it.
     */
    public interface OnItemClickListener {
        void onFollow(AuthorInfo authorInfo);
    }
}
