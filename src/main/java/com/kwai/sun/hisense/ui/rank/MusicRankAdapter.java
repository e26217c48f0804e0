/*
 * Drives a RecyclerView ranking list from RankItem rows, each with a type code, an optional feed,
 * optional music info and a rank. Type 0 builds a HeaderHolder, 1 a TopHolder with inline video, 2
 * a compact ItemHolder and 3 an empty placeholder. updateItems, updateFeeds, updateFollowStatus
 * and removeFeed change the rows and keep a parallel list of the rows' non-null feeds, which
 * detail pages and audio events receive; toFeedPosition maps a row to that list by subtracting
 * one. Each TopHolder drives the shared DetailPlayerManager player through its own VideoPresenter
 * and swaps cover, spinner and play button as player callbacks arrive, while selectPosition
 * records the row whose video was last chosen.
 */
package com.kwai.sun.hisense.ui.rank;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.logger.Logger;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.detail.event.QuickControlEvent;
import com.kwai.sun.hisense.ui.detail.model.AudioPlayEvent;
import com.kwai.sun.hisense.ui.detail.utils.DetailPlayerManager;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.feed.model.FeedItems;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.main.audio.AudioPlayManager;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.ui.rank.model.RankItem;
import app.util6.ClickThrottle;
import com.kwai.sun.hisense.util.ToastUtils;
import com.kwai.sun.hisense.util.account.AccountManager;
import com.kwai.sun.hisense.util.font.FontUtils;
import com.kwai.sun.hisense.util.image.ImageLoader;
import com.kwai.sun.hisense.util.log.newlog.EventLogger;
import com.kwai.sun.hisense.util.network.NetworkUtils;
import com.kwai.sun.hisense.util.player.config.PlayerConfig;
import com.kwai.sun.hisense.util.player.presenter.VideoPresenter;
import com.kwai.sun.hisense.util.player.view.VideoPlayerView;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.velbeno.utility.Log;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MusicRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Includes this adapter's hash so log lines from several adapters can be told apart; TopHolder
     * appends it to its own tag.
     */
    private String tag = "MusicRankAdapter@" + hashCode();
    private MusicRankAdapter.OnItemClickListener listener;
    /**
     * Rows in display order; adapter positions index directly into this list.
     */
    private List<RankItem> items = new ArrayList<>();
    /**
     * Non-null feeds of the rows in the same order, rebuilt after every row change; getFeeds hands
     * out this very list, so holders of it see later rebuilds.
     */
    private List<FeedInfo> feeds = new ArrayList<>();
    /**
     * Adapter position of the row whose video was last chosen, -1 until setSelectedFeed matches or
     * a play tap sets it.
     */
    private int selectPosition = -1;

    public MusicRankAdapter(Context context) {
        this.context = context;
    }

    /**
     * With loadMore false the old rows are dropped first, so a null or empty list leaves the
     * adapter empty; with loadMore true new rows are appended. The feed list is then rebuilt from
     * all rows, so feed indexes follow the new rows.
     */
    public void updateItems(List<RankItem> items, boolean loadMore) {
        if (!loadMore) {
            this.items.clear();
        }

        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
        rebuildFeedList();
    }

    /**
     * Feeds are collected in row order and rows without a feed are skipped, so a feed's index is
     * its row index minus the feed-less rows above it; with one header at position 0, row 3 maps
     * to feed 2, which is what toFeedPosition assumes.
     */
    private void rebuildFeedList() {
        this.feeds.clear();
        for (RankItem item : this.items) {
            if (item.feed != null) {
                this.feeds.add(item.feed);
            }
        }
    }

    /**
     * Marks the row showing the given feed, matched by video URL rather than item id. Null feeds,
     * drafts and feeds without a video URL are ignored.
     */
    public void setSelectedFeed(FeedInfo feedInfo) {
        Logger.info(tag, "setSelected feedId=" + (feedInfo == null ? 0 : feedInfo.getItemId()) + " selectPosition=" + selectPosition);
        if (feedInfo == null || feedInfo.isDraft() || feedInfo.getVideoInfo() == null || TextUtils.isEmpty(feedInfo.getVideoInfo().getUrl())) {
            return;
        }

        int notifyPosition = -1;
        boolean match = false;
        String videoUrl = feedInfo.getVideoInfo().getUrl();
        // Header rows are skipped; the first row whose URL equals the given one sets
        // notifyPosition to its index, e.g. rows [header, A, B] with B's URL give 2.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i).type == 0) {
                continue;
            }
            if (items.get(i) != null && items.get(i).feed != null && items.get(i).feed.getVideoInfo() != null && !TextUtils.isEmpty(items.get(i).feed.getVideoInfo().getUrl())) {
                if (videoUrl.equals(items.get(i).feed.getVideoInfo().getUrl())) {
                    match = true;
                    notifyPosition = i;
                    Logger.info(tag, "setSelected  match ok");
                    break;
                }
            } else {
                // the search ends at the first item without a video
                break;
            }
        }

        Logger.info(tag, "setSelected select=" + selectPosition + " notifyPosition=" + notifyPosition);
        // Only positions 0 through 3 are refreshed, so a match further down updates selectPosition
        // without rebinding that row here.
        if (match) {
            selectPosition = notifyPosition;
            notifyItemRangeChanged(0, 4);
        }
    }

    /**
     * The live list, not a copy; later updates clear and refill it in place.
     */
    public List<FeedInfo> getFeeds() {
        return feeds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes follow RankItem.type as read by getItemViewType; every row is inflated with the
        // adapter's context and not attached to parent.
        switch (viewType) {
            case 0:
                return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_header, parent, false));
            case 1:
                return new TopHolder(LayoutInflater.from(context).inflate(R.layout.item_rank_top, parent, false));
            case 2:
                return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_rank, parent, false));
            case 3:
                return new EmptyHolder(LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Types 3 and above bind no data, but every bound row still reaches logExposure below.
        switch (getItemViewType(position)) {
            case 0:
                HeaderHolder h1 = (HeaderHolder) holder;
                h1.bind(items.get(position));
                break;
            case 1:
                TopHolder h2 = (TopHolder) holder;
                h2.bind(position, items.get(position));
                break;
            case 2:
                ItemHolder h3 = (ItemHolder) holder;
                h3.bind(position, items.get(position));
                break;
            default:
                break;
        }

        //上报
        logExposure(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own type field is the view type, so onCreateViewHolder and onBindViewHolder
        // must agree on the same 0 to 3 codes.
        return items == null ? 2 : items.get(position).type;
    }

    public void setOnItemClickListener(MusicRankAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only type-1 rows whose author id equals userId change, getting 1 when followed and 0
     * otherwise; TopHolder.bind reads 1 or 3 as followed. All rows are rebound afterwards.
     */
    public void updateFollowStatus(String userId, boolean followed) {
        for (RankItem item : items) {
            if (item.type == 1 && item.feed != null) {
                if (item.feed.getAuthorInfo() != null && item.feed.getAuthorInfo().getId().equals(userId)) {
                    item.feed.getAuthorInfo().setFollowStatus(followed ? 1 : 0);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps in fresh FeedInfo objects keyed by item id and rebuilds the feed list in the same
     * pass; rows whose id is absent from feedMap keep their old feed, and feed-less rows stay as
     * they are. feedMap must not be null.
     */
    public void updateFeeds(Map<String, FeedInfo> feedMap) {
        this.feeds.clear();
        for (RankItem item : items) {
            if (item.feed != null) {
                if (feedMap.containsKey(item.feed.getItemId())) {
                    item.feed = feedMap.get(item.feed.getItemId());
                }
                this.feeds.add(item.feed);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first row whose feed has this item id. Later rows are re-notified because
     * holders keep the position they were bound with: removing row 2 of 6 leaves 5 rows and
     * rebinds positions 2 to 4 (count 3).
     */
    public void removeFeed(String itemId) {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).feed != null && itemId.equals(items.get(i).feed.getItemId())) {
                position = i;
                break;
            }
        }

        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size() - position);
            rebuildFeedList();
        }
    }

    /**
     * Rank of the last row, or 0 when the list is empty or the last row is null or type 0.
     */
    public int getLastRank() {
        if (items != null && !items.isEmpty()) {
            RankItem rankItem = items.get(items.size() - 1);
            return (rankItem == null || rankItem.type == 0) ? 0 : rankItem.rank;
        } else {
            return 0;
        }
    }

    /**
     * Supplied by the host; isResume decides during TopHolder.bind whether an inline video view is
     * kept or reattached.
     */
    public interface OnItemClickListener {
        boolean isResume();

        void onFollow(int position, FeedInfo info);

        void onFavor(FeedInfo info, ImageView ivFavor, TextView tvFavor, boolean isSmall);

        void onShare(FeedInfo info);

        void onMore(FeedInfo info);
    }

    /**
     * False whenever no one is logged in; otherwise compares uid with the logged-in user's id, so
     * uid must be non-null.
     */
    public static boolean isCurrentUser(String uid) {
        if (!AccountManager.getInstance().isLogin()) return false;
        return uid.equals(AccountManager.getInstance().getUserId());
    }

    private void openUserCenter(FeedInfo feed) {
        if (feed.getAuthorInfo() != null) {
            UserCenterActivity.show(context, feed.getAuthorInfo().getId());
        }
    }

    /**
     * Opens the detail screen over the whole feed list, starting at the feed for this row;
     * openCommentDialog is true only for the comment taps.
     */
    private void openFeedDetail(int position, boolean openCommentDialog) {
        FeedItems items = new FeedItems();
        items.list = getFeeds();
        FeedDetailActivity.start(context, items, toFeedPosition(position), openCommentDialog, 1);
    }

    /**
     * Resolves two color resource ids into a left-to-right gradient and converts the dp radius to
     * pixels, e.g. 9 dp for rank badges and 13.5 dp for follow buttons.
     */
    public GradientDrawable createGradientBackground(int leftColor, int rightColor, float radius) {
        int[] colors = new int[2];
        colors[0] = GlobalData.app().getResources().getColor(leftColor);
        colors[1] = GlobalData.app().getResources().getColor(rightColor);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        float r = UIUtil.dip2px(GlobalData.app(), radius);
        gradientDrawable.setCornerRadius(r);
        return gradientDrawable;
    }

    /**
     * Transparent oval with a 2 dp ring in the given color, drawn behind the top-three avatars.
     */
    public GradientDrawable createStrokeBackground(int color) {
        int c = GlobalData.app().getResources().getColor(color);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setStroke(UIUtil.dip2px(GlobalData.app(), 2.0), c);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        return gradientDrawable;
    }

    // 视频曝光
    private void logExposure(RankItem rankItem) {
        // Runs on every bind, so a row scrolled back into view is logged again. Rows without a
        // feed log nothing, and video_id is left out when the item id is empty.
        if (rankItem != null && rankItem.feed != null) {
            Bundle params = new Bundle();
            params.putString("type", "4");
            if (!TextUtils.isEmpty(rankItem.feed.getItemId())) {
                params.putString("video_id", rankItem.feed.getItemId());
            }

            EventLogger.logEvent("VIDEO_EXPOSURE", params);
        }
    }

    /**
     * Assumes exactly one feed-less row, the header, above all feeds: adapter position 1 gives
     * feed 0 and position 4 gives feed 3.
     */
    public int toFeedPosition(int adapterPosition) {
        return adapterPosition - 1;
    }

    /**
     * Placeholder for type-3 rows; onBindViewHolder never calls into it.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(com.kwai.hisense.R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_cover_bg)
        ImageView ivBgCover;
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.tv_name_singer)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Cover, name and play count are filled only when music info is present; the rank badge is
         * styled either way.
         */
        public void bind(RankItem rankItem) {
            MusicInfo musicInfo = rankItem.music;
            if (musicInfo != null) {
                ImageLoader.loadImage(context, ivBgCover, R.drawable.bg_cover_pic, musicInfo.getCoverUrl());
                ImageLoader.loadCircleImage(context, ivCover, R.drawable.pic_cd_acquiescence, musicInfo.getCoverUrl());
                tvName.setText(context.getString(R.string.net_music_name, musicInfo.getName(), musicInfo.getSinger()));
                tvNum.setText(context.getString(R.string.net_music_num, musicInfo.getPlayCount()));
            }

            int rank = rankItem.rank;

            // The cast requires tvRank's parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvRank.getLayoutParams();
            // A positive rank shows the number at 27 sp with 3 dp margins; zero or a negative rank
            // shows the not-listed image with no text, 16 sp and 17/7 dp top and bottom margins.
            if (rank > 0) {
                tvRank.setBackgroundResource(0);
                tvRank.setTextSize(27);
                tvRank.setText(String.valueOf(rank));
                lp.topMargin = UIUtil.dip2px(context, 3);
                lp.bottomMargin = UIUtil.dip2px(context, 3);
            } else {
                tvRank.setBackgroundResource(R.drawable.pic_not_listed);
                tvRank.setTextSize(16);
                tvRank.setText("");
                lp.topMargin = UIUtil.dip2px(context, 17);
                lp.bottomMargin = UIUtil.dip2px(context, 7);
            }
            // Setting the params back is what applies the changed margins.
            tvRank.setLayoutParams(lp);
            Typeface typeface = FontUtils.getNumberTypeface(context);
            tvRank.setTypeface(typeface);
        }
    }

    /**
     * Top-ranked row that can play its feed's video inline. It is the VideoPresenter's listener
     * and supplies its container and player config, and every callback except onVideoReset
     * compares the reported URL with this row's before changing the UI.
     */
    public class TopHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            VideoPresenter.VideoPresenterListener, VideoPlayerView.VideoViewCallback {
        private Context context;
        /**
         * Joins the holder's and the adapter's hashes so log lines identify both.
         */
        private String tag = "TopHolder@" + hashCode() + MusicRankAdapter.this.tag;
        /**
         * Set on every bind and read by the click handlers and player callbacks.
         */
        private FeedInfo feed;
        private int position;
        /**
         * One presenter per holder, created with this holder as its listener and view callback.
         */
        private VideoPresenter presenter;

        @BindView(R.id.cl_container)
        ConstraintLayout clContainer;
        @BindView(R.id.cl_head)
        ConstraintLayout clHead;
        @BindView(R.id.iv_user_head)
        ImageView ivHead;
        @BindView(R.id.iv_bg_head)
        ImageView ivBgHead;
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_crown)
        ImageView ivCrown;
        @BindView(R.id.tv_user_name)
        TextView tvName;
        @BindView(R.id.iv_mvp)
        ImageView ivMvp;
        @BindView(R.id.tv_follow_status)
        TextView tvFollowStatus;
        @BindView(com.kwai.hisense.R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_comment_count)
        TextView tvComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_favor_count)
        TextView tvFavor;
        @BindView(R.id.iv_favor)
        ImageView ivFavor;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.iv_more)
        ImageView ivMore;

        @BindView(R.id.video_container)
        RelativeLayout videoContainer;
        @BindView(R.id.video_mask)
        ImageView videoMaskIv;
        @BindView(R.id.loading_iv)
        ImageView loadingView;

        /**
         * Built once in the constructor; isLoading and setPlayVisibility call it without a null
         * check.
         */
        protected AnimatorSet loadingAnimator;
        @BindView(R.id.play_iv)
        ImageView playIv;
        @BindView(R.id.video_cover)
        ImageView videoCover;

        public TopHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            ButterKnife.bind(this, itemView);

            // play_iv is not registered here; its tap reaches click() through the ButterKnife
            // binding.
            tvComment.setOnClickListener(this);
            ivComment.setOnClickListener(this);
            tvFavor.setOnClickListener(this);
            ivFavor.setOnClickListener(this);
            ivShare.setOnClickListener(this);
            ivMore.setOnClickListener(this);
            clContainer.setOnClickListener(this);
            clHead.setOnClickListener(this);
            tvName.setOnClickListener(this);
            ivMvp.setOnClickListener(this);
            videoContainer.setOnClickListener(this);

            tvFollowStatus.setOnClickListener(this);

            // Must follow ButterKnife.bind, because the animators target loadingView.
            this.presenter = new VideoPresenter(context, this);
            initLoadingAnimator();
        }

        public void bind(int position, RankItem rankItem) {

            this.position = position;
            this.feed = rankItem.feed;

            // Reset the play button left over from whatever row this holder showed before; it
            // stays hidden while the spinner is running.
            playIv.setSelected(false);
            setPlayVisibility(isLoading() ? View.GONE : View.VISIBLE);

            // Without a feed, only the rank part below is updated.
            if (this.feed != null) {
                videoCover.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, videoCover, R.drawable.pic_default, this.feed.getCoverUrl());
                if (!TextUtils.isEmpty(this.feed.getSummary())) {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText(this.feed.getSummary());
                } else {
                    tvDesc.setVisibility(View.GONE);
                }

                Typeface typeface0 = FontUtils.getNumberTypeface(context);
                tvFavor.setText(String.valueOf(this.feed.getLikeCnt()));
                tvFavor.setTypeface(typeface0);
                tvComment.setText(String.valueOf(this.feed.getCmtCnt()));
                tvComment.setTypeface(typeface0);

                // favor
                if (this.feed.isLiked()) {
                    ivFavor.setImageResource(R.drawable.icon_card_like_light);
                    tvFavor.setTextColor(context.getResources().getColor(R.color.color_E52657));
                } else {
                    ivFavor.setImageResource(R.drawable.icon_card_like);
                    tvFavor.setTextColor(context.getResources().getColor(R.color.black_38));
                }

                // Badge and follow button start hidden on every bind so a recycled holder does not
                // keep them from an earlier author.
                ivMvp.setVisibility(View.GONE);
                tvFollowStatus.setVisibility(View.GONE);
                if (this.feed.getAuthorInfo() != null) {
                    ImageLoader.loadAvatar(context, ivHead, this.feed.getAuthorInfo().getHeadUrl());
                    tvName.setText(this.feed.getAuthorInfo().getNickname());
                    if (this.feed.getAuthorInfo().getMvp() == 1) {
                        ivMvp.setVisibility(View.VISIBLE);
                    }
                    // The viewer's own entries hide both the more menu and the follow button.
                    if (isCurrentUser(this.feed.getAuthorInfo().getId())) {
                        ivMore.setVisibility(View.GONE);
                        tvFollowStatus.setVisibility(View.GONE);
                    } else {
                        ivMore.setVisibility(View.VISIBLE);
                        tvFollowStatus.setVisibility(View.VISIBLE);
                        // Status 1 or 3 counts as followed and gets a flat gray pill; any other
                        // value gets the follow label on a black pill.
                        if (this.feed.getAuthorInfo().getFollowStatus() == 3
                                || this.feed.getAuthorInfo().getFollowStatus() == 1) {
                            tvFollowStatus.setText(context.getString(R.string.followed_user));
                            int colorRes = R.color.black_54;
                            GradientDrawable bg = createGradientBackground(colorRes, colorRes, 13.5f);
                            tvFollowStatus.setBackground(bg);
                        } else {
                            tvFollowStatus.setText(context.getString(R.string.follow_user));
                            int leftColor = R.color.black;
                            int rightColor = R.color.black;
                            GradientDrawable bg = createGradientBackground(leftColor, rightColor, 13.5f);
                            tvFollowStatus.setBackground(bg);
                        }
                    }
                }

                // While the host is not resumed, a VideoPlayerView sitting at index 0 of the
                // container is detached, so the row shows only its cover.
                if (listener != null && !listener.isResume()) {
                    if (videoContainer.getChildAt(0) instanceof VideoPlayerView) {
                        Log.debug(MusicRankAdapter.this.tag, "videoPresenter remove");
                        videoContainer.removeViewAt(0);
                    }
                }

                String videoUrl = getVideoUrl();
                Logger.info(tag, "onBind url= " + videoUrl
                        + " playerUrl=" + DetailPlayerManager.getInstance().getPlayer().getDataSource()
                        + " hasNoVideoView=" + presenter.hasNoVideoView()
                        + " url.equals(getPlayer().getDataSource())=" + videoUrl.equals(DetailPlayerManager.getInstance().getPlayer().getDataSource())
                        + " getPlayer().isPlaying()=" + DetailPlayerManager.getInstance().getPlayer().isPlaying()
                        + " getPlayer().isPrepared()=" + DetailPlayerManager.getInstance().getPlayer().isPrepared()
                        + " getPlayer().isPreparing()=" + DetailPlayerManager.getInstance().getPlayer().isPreparing());
                // Video is reattached only when this row has a URL, the shared player's source is
                // that URL and the host is resumed; any other case restores the cover and an
                // unselected play button.
                if (TextUtils.isEmpty(videoUrl) || !videoUrl.equals(DetailPlayerManager.getInstance().getPlayer().getDataSource())
                        || listener == null || !listener.isResume()) {
                    setBannerVisibility(View.VISIBLE);
                    setPlayVisibility(isLoading() ? View.GONE : View.VISIBLE);
                    playIv.setSelected(false);
                } else {
                    // The surface is added only if the presenter has none, and playback resumes
                    // only if the player is already playing, so a paused video stays paused.
                    if (presenter.hasNoVideoView()) {
                        presenter.addVideoView(getVideoUrl());
                    }

                    if (DetailPlayerManager.getInstance().getPlayer().isPlaying()) {
                        presenter.resume(getVideoUrl());
                    }
                }
            }

            // Ranks of 100 or more show as a bare number; smaller ones go through the feed_rank
            // format string with the rank as its argument, e.g. 7.
            String rankStr = rankItem.rank >= 100 ?
                    String.valueOf(rankItem.rank) : context.getString(R.string.feed_rank, rankItem.rank);
            tvRank.setText(rankStr);
            Typeface typeface = FontUtils.getNumberTypeface(context);
            tvRank.setTypeface(typeface);

            // Crown, avatar ring and badge colors depend on adapter position 1 to 3, not on the
            // rank value.
            if (position == 1) {
                ivCrown.setImageResource(R.drawable.pic_crown_no1);
                ivBgHead.setBackground(createStrokeBackground(R.color.color_FDCE15));
                tvRank.setBackground(createGradientBackground(R.color.color_FFDC1D,
                        R.color.color_F7AA03, 9));
            } else if (position == 2) {
                ivCrown.setImageResource(R.drawable.pic_crown_no2);
                ivBgHead.setBackground(createStrokeBackground(R.color.color_4BB8FD));
                tvRank.setBackground(createGradientBackground(R.color.color_A6DEFF,
                        R.color.color_31A9FD, 9));
            } else if (position == 3) {
                ivCrown.setImageResource(R.drawable.pic_crown_no3);
                ivBgHead.setBackground(createStrokeBackground(R.color.color_EF8F33));
                tvRank.setBackground(createGradientBackground(R.color.color_FBCA8D,
                        R.color.color_EC801E, 9));
            }
        }

        /**
         * Shows or hides the spinner and also syncs the play button's selected state with whether
         * the presenter is idle.
         */
        private void setLoadingView(int visibility) {
            Logger.info(MusicRankAdapter.this.tag, "setLoadingView visibility=" + visibility);
            if (feed == null || feed.getVideoInfo() == null || TextUtils.isEmpty(feed.getVideoInfo().getUrl())) {
                if (loadingAnimator != null && loadingAnimator.isRunning()) {
                    loadingAnimator.cancel();
                }
                loadingView.setVisibility(View.GONE);
            }

            // Selected means the presenter is not idle, whatever visibility was requested.
            boolean isRealPlaying = !presenter.isIdle();
            playIv.setSelected(isRealPlaying);
            // Showing the spinner starts the animation if stopped and hides the play button;
            // hiding it cancels a running animation.
            if (visibility == View.VISIBLE) {
                if (loadingAnimator != null && !loadingAnimator.isRunning()) {
                    loadingAnimator.start();
                }
                setPlayVisibility(View.GONE);
                loadingView.setVisibility(visibility);
            } else {
                loadingView.setVisibility(visibility);
                if (loadingAnimator != null && loadingAnimator.isRunning()) {
                    loadingAnimator.cancel();
                }
            }
        }

        /**
         * True only while the animation runs and the spinner is visible; either one alone counts
         * as not loading.
         */
        private boolean isLoading() {
            return loadingAnimator.isRunning() && loadingView.getVisibility() == View.VISIBLE;
        }

        /**
         * Showing the play button also hides the spinner and stops its animation, so this path
         * never shows both.
         */
        private void setPlayVisibility(int visibility) {
            if (visibility == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
                loadingAnimator.cancel();
            }
            playIv.setVisibility(visibility);
        }

        public void initLoadingAnimator() {
            List<Animator> animators = new ArrayList<>();

            // Eight 3000 ms sets, each turning 0 to 719 degrees, run one after another: about 24
            // seconds and close to 16 turns before the whole set ends.
            for (int i = 0; i < 8; ++i) {
                ObjectAnimator rotation = ObjectAnimator.ofFloat(loadingView, "rotation", new float[]{0.0F, 719.0F});
                AnimatorSet set = new AnimatorSet();
                set.play(rotation);
                set.setDuration(3000L);
                animators.add(set);
            }

            this.loadingAnimator = new AnimatorSet();
            this.loadingAnimator.playSequentially(animators);
            this.loadingAnimator.addListener(new LoadingAnimatorListener(this));
        }

        /**
         * An unselected button plays or resumes and a selected one pauses. This row then becomes
         * selectPosition and is rebound, which rechecks the shared player.
         */
        @OnClick(R.id.play_iv)
        public void click() {
            if (!playIv.isSelected()) {
                playVideo();
            } else {
                presenter.pause();
            }

            if (selectPosition != position) {
                selectPosition = position;
                if (selectPosition != -1) {
                    notifyItemChanged(selectPosition);
                }
            }
        }

        private boolean hasVideo() {
            return feed != null && feed.getVideoInfo() != null && !TextUtils.isEmpty(feed.getVideoInfo().getUrl());
        }

        private String getVideoUrl() {
            return hasVideo() ? feed.getVideoInfo().getUrl() : "";
        }

        /**
         * True only when this row has a URL and the shared player's source is that same URL.
         */
        private boolean isCurrentVideo() {
            String videoUrl = getVideoUrl();
            return !TextUtils.isEmpty(videoUrl) && videoUrl.equals(DetailPlayerManager.getInstance().getPlayer().getDataSource());
        }

        /**
         * Any visibility other than VISIBLE also clears the spinner; cover and mask always share
         * the given visibility.
         */
        public void setBannerVisibility(int visibility) {
            if (visibility != View.VISIBLE) {
                setLoadingView(View.GONE);
            }

            videoCover.setVisibility(visibility);
            videoMaskIv.setVisibility(visibility);
            boolean isRealPlaying = !presenter.isIdle();
            playIv.setSelected(isRealPlaying);
            Logger.info(tag, "setBannerVisibility visibility=" + visibility + " playIv select is " + playIv.isSelected()
                    + " playIv state=" + (playIv.getVisibility() == View.VISIBLE));
        }

        @Override
        public ViewGroup getVideoContainer() {
            return videoContainer;
        }

        @Override
        public PlayerConfig getPlayerConfig() {
            PlayerConfig.PlayerConfigBuilder builder = new PlayerConfig.PlayerConfigBuilder();
            return builder.setScaleType(0)
                    .setHeight(-1).setWidth(-1).setTopMargin(-1)
                    .setBottomMargin(ScreenUtils.dpToPx(context, 34.0F)).build();
        }

        @Override
        public void onVideoLoading(String url) {

        }

        /**
         * For this row's URL, cover, spinner and play button are hidden and the button is marked
         * playing. Any other URL means the shared player started a different video, so this row
         * goes back to cover and play button.
         */
        @Override
        public void onVideoStart(String url) {
            if (!TextUtils.isEmpty(url) && url.equals(getVideoUrl())) {
                setBannerVisibility(View.GONE);
                setLoadingView(View.GONE);

                // The audio and quick-control events go out only when AudioPlayManager reports no
                // current audio; they carry the feed list, this row's feed index, the player
                // position cast to int and whether it is playing.
                if (AudioPlayManager.getInstance().getCurrentAudio() == null) {
                    FeedItems items = new FeedItems();
                    items.list = getFeeds();
                    long position = DetailPlayerManager.getInstance().getPlayer().getCurrentPosition();
                    AudioPlayEvent.Params params = new AudioPlayEvent.Params(items, toFeedPosition(this.position),
                            (int) position, DetailPlayerManager.getInstance().getPlayer().isPlaying());
                    EventBus.getDefault().post(params);
                    EventBus.getDefault().post(new QuickControlEvent(true));
                }

                setPlayVisibility(View.GONE);
                playIv.setSelected(true);
            } else {
                setBannerVisibility(View.VISIBLE);
                setPlayVisibility(View.VISIBLE);
                playIv.setSelected(false);
            }
        }

        /**
         * Complete, stop and release act only for this row's URL and all return the row to cover
         * and play button.
         */
        @Override
        public void onVideoComplete(String url) {
            if (!TextUtils.isEmpty(url) && url.equals(getVideoUrl())) {
                setBannerVisibility(View.VISIBLE);
                playIv.setSelected(false);
                setPlayVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onVideoProgress(String url) {

        }

        @Override
        public void onVideoStop(String url) {
            if (!TextUtils.isEmpty(url) && url.equals(getVideoUrl())) {
                setBannerVisibility(View.VISIBLE);
                setPlayVisibility(View.VISIBLE);
                playIv.setSelected(false);
            }
        }

        @Override
        public void onVideoRelease(String url) {
            if (!TextUtils.isEmpty(url) && url.equals(getVideoUrl())) {
                setBannerVisibility(View.VISIBLE);
                playIv.setSelected(false);
                setPlayVisibility(View.VISIBLE);
            }
        }

        /**
         * Unlike the other callbacks, reset restores the cover and play button whatever URL is
         * reported.
         */
        @Override
        public void onVideoReset(String url) {
            getVideoUrl();
            setBannerVisibility(View.VISIBLE);
            setLoadingView(View.GONE);
            playIv.setSelected(false);
            setPlayVisibility(View.VISIBLE);
        }

        /**
         * Offline shows a toast and returns; an empty URL returns. If the shared player already
         * holds this URL and is prepared, the surface is reattached if missing and resumed;
         * otherwise presenter.play starts it, and on success the spinner shows and the same events
         * as onVideoStart are posted. PLAY is logged in either branch once past the early returns.
         */
        public void playVideo() {
            if (!NetworkUtils.isNetworkAvailable(GlobalData.app())) {
                ToastUtils.show(R.string.network_err);
                return;
            }

            String videoUrl = getVideoUrl();
            if (TextUtils.isEmpty(videoUrl)) {
                Logger.info(tag, "playVideo url null return");
                return;
            }

            boolean play = false;
            Logger.info(tag, "playVideo videoUrl=" + videoUrl);
            if (isCurrentVideo() && DetailPlayerManager.getInstance().getPlayer().isPrepared()) {
                if (presenter.hasNoVideoView()) {
                    presenter.addVideoView(getVideoUrl());
                }
                presenter.resume(getVideoUrl());
                Logger.info(tag, "playVideo videoUrl=" + videoUrl + " resume");
            } else {
                play = presenter.play(feed);
                Logger.info(tag, "playVideo videoUrl=" + videoUrl + " play=" + play);
                if (play) {
                    setLoadingView(View.VISIBLE);
                    FeedItems items = new FeedItems();
                    items.list = getFeeds();
                    // This local shadows the field; this.position below is the adapter row.
                    long position = DetailPlayerManager.getInstance().getPlayer().getCurrentPosition();
                    AudioPlayEvent.Params params = new AudioPlayEvent.Params(items, toFeedPosition(this.position),
                            (int) position, DetailPlayerManager.getInstance().getPlayer().isPlaying());
                    EventBus.getDefault().post(params);
                    EventBus.getDefault().post(new QuickControlEvent(true));
                } else {
                    setLoadingView(View.GONE);
                }
            }
            EventLogger.logAction("PLAY");
        }

        /**
         * Head, badge and name open the user center; comment taps open detail with the comment
         * dialog; row and video area open detail without it. Follow, favor, share and more go to
         * the listener and do nothing when none is set.
         */
        @Override
        public void onClick(View v) {
            // Taps that ClickThrottle rates as too fast are dropped.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.cl_head:
                case R.id.iv_mvp:
                case R.id.tv_user_name:
                    if (feed != null) {
                        openUserCenter(feed);
                    }
                    break;
                case R.id.tv_follow_status:
                    if (feed != null && listener != null) {
                        listener.onFollow(position, feed);
                    }
                    break;
                case R.id.tv_comment_count:
                case R.id.iv_comment:
                    if (feed != null) {
                        openFeedDetail(position, true);
                    }
                    break;
                case R.id.tv_favor_count:
                case R.id.iv_favor:
                    if (feed != null && listener != null) {
                        listener.onFavor(feed, ivFavor, tvFavor, false);
                    }
                    break;
                case R.id.iv_share:
                    if (feed != null && listener != null) {
                        listener.onShare(feed);
                    }
                    break;
                case R.id.iv_more:
                    if (feed != null && listener != null) {
                        listener.onMore(feed);
                    }
                    break;
                case R.id.cl_container:
                case R.id.video_container:
                    if (feed != null) {
                        openFeedDetail(position, false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compact row without video. Its taps use the same routes as TopHolder, with onFavor's isSmall
     * set to true.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.cl_container)
        ConstraintLayout clContainer;
        @BindView(com.kwai.hisense.R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_user_head)
        ImageView ivHead;
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.tv_user_name)
        TextView tvName;
        @BindView(com.kwai.hisense.R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_favor_count)
        TextView tvFavor;
        @BindView(R.id.iv_favor)
        ImageView ivFavor;

        /**
         * Set on every bind and read by onClick.
         */
        FeedInfo feed;
        int position;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvFavor.setOnClickListener(this);
            ivFavor.setOnClickListener(this);
            clContainer.setOnClickListener(this);
            tvName.setOnClickListener(this);
            ivHead.setOnClickListener(this);
        }

        public void bind(int position, RankItem rankItem) {
            this.feed = rankItem.feed;
            this.position = position;
            if (this.feed != null) {
                // Cover corners are rounded by 8 dp converted to pixels.
                ImageLoader.loadRoundImage(context, ivCover, this.feed.getCoverUrl(), UIUtil.dip2px(context, 8));
                tvDesc.setText(this.feed.getSummary());
                if (this.feed.getAuthorInfo() != null) {
                    ImageLoader.loadAvatar(context, ivHead, this.feed.getAuthorInfo().getHeadUrl());
                    tvName.setText(this.feed.getAuthorInfo().getNickname());
                }

                Typeface typeface0 = FontUtils.getNumberTypeface(context);
                tvFavor.setText(String.valueOf(this.feed.getLikeCnt()));
                tvFavor.setTypeface(typeface0);

                if (this.feed.isLiked()) {
                    ivFavor.setImageResource(R.drawable.icon_like_card_small_light);
                    tvFavor.setTextColor(context.getResources().getColor(R.color.color_E52657));
                } else {
                    ivFavor.setImageResource(R.drawable.icon_like_card_small);
                    tvFavor.setTextColor(context.getResources().getColor(R.color.black_38));
                }
            }

            // Same rank text rule as TopHolder: 100 or more shows the bare number, smaller ranks
            // use the feed_rank string.
            String rankStr = rankItem.rank >= 100 ?
                    String.valueOf(rankItem.rank) : context.getString(R.string.feed_rank, rankItem.rank);
            tvRank.setText(rankStr);
            Typeface typeface = FontUtils.getNumberTypeface(context);
            tvRank.setTypeface(typeface);
            int leftColor = R.color.color_FFDC1D;
            int rightColor = R.color.color_F7AA03;
            // Unlike the top rows, the badge gradient here is the same gold for every position.
            GradientDrawable gradientDrawable = createGradientBackground(leftColor, rightColor, 9);
            tvRank.setBackground(gradientDrawable);
        }

        @Override
        public void onClick(View v) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            // Avatar and name both open the user center, and the row opens detail without the
            // comment dialog.
            switch (v.getId()) {
                case R.id.tv_favor_count:
                case R.id.iv_favor:
                    if (feed != null && listener != null) {
                        listener.onFavor(feed, ivFavor, tvFavor, true);
                    }
                    break;
                case R.id.iv_user_head:
                case R.id.tv_user_name:
                    if (feed != null) {
                        openUserCenter(feed);
                    }
                    break;
                case R.id.cl_container:
                    if (feed != null) {
                        openFeedDetail(position, false);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
