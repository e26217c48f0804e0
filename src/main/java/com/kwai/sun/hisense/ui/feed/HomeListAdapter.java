/*
 * Backs a RecyclerView of home feed cards: it keeps the FeedInfo list, inflates one ItemHolder per
 * row and records which row is playing. Each holder starts and pauses inline video through its own
 * ListVideoPresenter, reads the shared player session from ForegroundTracker, and ignores player
 * events whose play id is not its feed's item id. A single BarrageView, set from outside, is moved
 * into whichever card starts playing. setFollowed fixes how many new-user tooltips may appear, and
 * showNewUserTooltips spends that quota. The listener and barrage setters are expected to run
 * before rows are bound, since holders read those fields when they are clicked or played.
 */
package com.kwai.sun.hisense.ui.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.kwai.barrage.module.feed.barrage.ui.produce.CommentRecordButton;
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel;
import com.kwai.barrage.module.home.feed.ui.item.BarrageItemListener;
import com.kwai.editor.utils.AspectRatioHelper;
import com.kwai.kanas.Kanas;
import com.velbeno.utility.KLogger;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.common.SystemConfigManager;
import com.kwai.sun.hisense.ui.message.MessageAdapter;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.detail.model.AudioInfo2;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.FeedItems;
import login.LoginManager;
import com.kwai.sun.hisense.ui.main.audio.GlobalPlayerManager;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;
import com.kwai.sun.hisense.ui.view.CharactersFitMarqueeTextView;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.download.ImageLoader;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.log.analytics.FeedLog;
import com.kwai.sun.hisense.util.log.analytics.UiLog;
import com.kwai.sun.hisense.util.player.listener.ProgressListener;
import com.kwai.sun.hisense.util.player.view.VideoSeekBar;
import com.kwai.sun.hisense.util.preference.UserAssistStore;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;

import app.barrage6.VoiceBarrageViewModel2;
import app.counter.TripleCounter;
import app.feed.LrcController;
import app.feed.state.ForegroundTracker;
import app.feed.state.VideoOrientation;
import app.feed.video.ListVideoPresenter;
import app.lyric.model.TimedOffset;
import player.WhalePlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeListAdapter extends RecyclerView.Adapter implements AutoLogLinearLayoutOnScrollListener.DataListProvider<FeedInfo> {
    /**
     * Callbacks the rows raise. onFavor receives the screen point of a double tap on the video, or
     * null when the like icon or count is clicked.
     */
    public interface OnItemClickListener {
        void onFavor(FeedInfo feedInfo, Point tappingPoint);

        void onPauseClick(String id);

        void onPlayClick();

        void onFollow(int position, FeedInfo feedInfo, TextView tvFollow);

        void onShare(FeedInfo feedInfo);

        void onMore(FeedInfo feedInfo);
    }

    private final Activity activity;
    /**
     * Passed unchanged to the play and sing logs and to the list player, so the events name the
     * page hosting the list.
     */
    private final String fromPage;

    /**
     * The backing list. getFeeds and getList hand out this same instance, so a caller that changes
     * it must also notify the adapter.
     */
    private final List<FeedInfo> feeds = new ArrayList<>();

    private OnItemClickListener listener;
    /**
     * Adapter position of the row that shows the playing state; -1 means no row.
     */
    private int playingPosition = -1;

    /**
     * True when the list shows followed authors. It hides every follow button, skips the tooltip
     * quota and labels detail launches "followed_feed" instead of "recommend_feed".
     */
    private boolean followed;
    /**
     * Read only in bindFeed, where it decides whether a rebound playing row reattaches and resumes
     * its video.
     */
    private boolean autoPlay;

    /**
     * How many new-user tooltips may still appear. setFollowed sets it, and each tooltip shown
     * takes one away.
     */
    private int newUserTooltipQuota = 0;

    /**
     * Width available to a card's name row. getTitleMaxWidth subtracts the visible badge and
     * follow button from it.
     */
    private int contentWidth;

    /**
     * One barrage overlay for the whole list: it moves to the card that starts playing.
     */
    private BarrageView barrageView;
    /**
     * Told by checkVisibility whether the playing card's video has scrolled out of sight.
     */
    private BarrageViewModel barrageViewModel;
    /**
     * Asked to drop earlier voice barrages whenever the overlay moves to another card.
     */
    private VoiceBarrageViewModel2 voiceBarrageViewModel;
    /**
     * Receives the voice comment button's touch, enable and long-press events from every row.
     */
    private BarrageItemListener barrageItemListener;

    public HomeListAdapter(Activity activity, String fromPage) {
        this.activity = activity;
        this.fromPage = fromPage;
        // Screen width minus 104dp of margins. For example, a 1080px screen at 3x density gives
        // 1080 - 312 = 768px.
        contentWidth = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(104);
    }

    /**
     * Replaces the list when continuous is false and appends when it is true. A null or empty fs
     * still clears a non-continuous list and refreshes everything. Appending 5 feeds to 10
     * existing ones notifies a range insert at 10 of size 5. An append to an empty list takes the
     * full refresh instead.
     */
    public void setFeeds(List<FeedInfo> fs, boolean continuous) {
        if (!continuous) {
            this.feeds.clear();
        }
        if (fs == null || fs.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        int prevCount = this.feeds.size();
        this.feeds.addAll(fs);
        if (!continuous || prevCount == 0) {
            super.notifyDataSetChanged();
        } else {
            super.notifyItemRangeInserted(prevCount, fs.size());
        }
    }

    public List<FeedInfo> getFeeds() {
        return feeds;
    }

    /**
     * Returns null for a position outside the list, such as -1 from a holder that was just
     * removed, instead of throwing.
     */
    public FeedInfo getFeed(int position) {
        if (position < 0 || position >= feeds.size()) {
            return null;
        }
        return feeds.get(position);
    }

    /**
     * Lets the scroll auto-logger read the same live list the rows are bound from.
     */
    @Override
    public List<FeedInfo> getList() {
        return feeds;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setBarrageItemListener(BarrageItemListener barrageItemListener) {
        this.barrageItemListener = barrageItemListener;
    }

    public void setBarrageView(BarrageView barrageView) {
        this.barrageView = barrageView;
    }

    public void setBarrageViewModel(BarrageViewModel barrageViewModel) {
        this.barrageViewModel = barrageViewModel;
    }

    public void setVoiceBarrageViewModel(VoiceBarrageViewModel2 voiceBarrageViewModel) {
        this.voiceBarrageViewModel = voiceBarrageViewModel;
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        // The view is inflated with the parent so its layout params resolve, but it is not
        // attached; the RecyclerView attaches it.
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_home, parent, false));
    }

    public void bindItemHolder(ItemHolder holder, int position) {
        // The position comes from the RecyclerView and is assumed valid, so there is no bounds
        // check here as there is in getFeed.
        holder.bindFeed(feeds.get(position));
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    public void onHolderAttached(ItemHolder holder) {
        // Only forwards to the base implementation; it exists so the overridden
        // onViewAttachedToWindow has a typed hook.
        super.onViewAttachedToWindow(holder);
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    /**
     * Rebinds both the old and the new row, so each bindFeed re-reads the playing position. For
     * example, moving from 2 to 5 rebinds rows 2 and 5. A position outside the list is still
     * stored but triggers no rebind.
     */
    public void setPlayingPosition(int position) {
        if (playingPosition != position) {
            int lastPosition = playingPosition;
            playingPosition = position;
            if (lastPosition >= 0 && lastPosition < getItemCount()) {
                notifyItemChanged(lastPosition);
            }
            if (playingPosition >= 0 && playingPosition < getItemCount()) {
                notifyItemChanged(playingPosition);
            }
        }
    }

    /**
     * Swaps in each feed whose item id is a key of finfos, keeping its place in the list, then
     * refreshes every row. Ids absent from the map leave their feeds untouched.
     */
    public void updateFeeds(Map<String, FeedInfo> finfos) {
        for (int i = 0; i < feeds.size(); i++) {
            FeedInfo old = feeds.get(i);
            if (old != null && finfos.containsKey(old.getItemId())) {
                feeds.set(i, finfos.get(old.getItemId()));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first feed whose item id matches, and animates that single removal. It
     * returns false when no feed matches. itemId must not be null, because equals is called on it.
     */
    public boolean removeFeed(String itemId) {
        boolean successes = false;
        int position = -1;
        for (int i = 0; i < feeds.size(); i++) {
            FeedInfo curFeed = feeds.get(i);
            if (null != curFeed && itemId.equals(curFeed.getItemId())) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            feeds.remove(position);
            notifyItemRemoved(position);
            successes = true;
        }
        return successes;
    }

    /**
     * Marks follow status 1 or 0 on every feed by that author and rebinds each of those rows.
     * bindFeed then hides the follow button when the status is 1.
     */
    public void updateFollowStatus(String userId, boolean hasFollowed) {
        for (int index = 0; index < feeds.size(); index++) {
            FeedInfo feedInfo = feeds.get(index);
            if (feedInfo != null && feedInfo.getAuthorInfo() != null && feedInfo.getAuthorInfo().getId().equals(userId)) {
                feedInfo.getAuthorInfo().setFollowStatus(hasFollowed ? 1 : 0);
                notifyItemChanged(index);
            }
        }
    }

    /**
     * The quota is recomputed only for a logged-in user on a non-followed list. Otherwise the
     * previous quota stays.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
        if (!followed && UserInfoStore.getInstance().isLoggedIn()) {
            ProfileResponse profile = UserInfoStore.getInstance().getProfile();
            long timeInSecond = System.currentTimeMillis();
            if (profile != null && profile.getAuthorInfo() != null) {
                // The millisecond difference is divided down to whole days. An account created 30
                // hours ago gives 108,000,000 / 86,400,000 = 1 day, so the quota becomes 1. An
                // account under 24 hours old gets 2, and any older account gets 0.
                long registerDays = (timeInSecond - profile.getAuthorInfo().getCreateTime()) / 1000 / 60 / 60 / 24;
                if (registerDays < 1) {
                    newUserTooltipQuota = 2;
                } else if (registerDays < 2) {
                    newUserTooltipQuota = 1;
                } else {
                    newUserTooltipQuota = 0;
                }
            }
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    private void openMusicPage(FeedInfo feed) {
        // Callers check getMusicInfo for null first, since both this line and the log below
        // dereference it.
        KtvPrepareActivity.show(activity, feed.getMusicInfo(), feed.getItemId());

        UiLog.singButtonClick(feed.getMusicInfo().getId(), fromPage);
    }

    private void openUserCenter(FeedInfo feedInfo) {
        // Does nothing for a feed without author info, so a tap on the name or avatar is ignored.
        if (feedInfo.getAuthorInfo() != null) {
            UserCenterActivity.show(activity, feedInfo.getAuthorInfo().getId());
            UiLog.userHeadClick(feedInfo.getAuthorInfo().getId(), Kanas.get().getCurrentPageName());
        }
    }

    public static boolean isSelf(String userId) {
        // Returns false when logged out, before userId is compared. userId must be non-null once
        // the user is logged in.
        if (!UserInfoStore.getInstance().isLoggedIn()) {
            return false;
        }
        return userId.equals(UserInfoStore.getInstance().getUserId());
    }

    public GradientDrawable createGradientBackground(int colorStart, int colorEnd, float radius) {
        // colorStart and colorEnd are color resource ids, not color values. They are resolved
        // against the application's resources.
        int[] colors = {GlobalData.app().getResources().getColor(colorStart),
                GlobalData.app().getResources().getColor(colorEnd)};
        // BOTTOM_TOP places colorStart at the bottom edge and colorEnd at the top edge.
        GradientDrawable drawable =
                new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                        colors);
        // radius is taken in dp and converted to pixels for the corner.
        drawable.setCornerRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(GlobalData.app(), radius));
        return drawable;
    }

    /**
     * Row view holder. It drives inline video playback through ListVideoPresenter, reacts to
     * playback events for its own feed, and shows lyrics through LrcController.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            ListVideoPresenter.ListVideoHost, AutoPlayHelper.Playable {
        /**
         * Built in the constructor and fed every touch on the video area by the touch listener
         * below.
         */
        private GestureDetector gestureDetector;

        @BindView(R.id.cl_container)
        View rootView;

        @BindView(R.id.rl_user_head)
        RelativeLayout rlUserHead;
        @BindView(R.id.iv_user_head)
        ImageView ivHead;
        @BindView(R.id.tv_user_name)
        TextView tvName;
        @BindView(R.id.tv_user_is_new_user)
        TextView tvNewUserMark;
        @BindView(R.id.iv_mvp)
        ImageView ivMvp;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_follow_status)
        TextView tvFollowStatus;
        @BindView(com.kwai.hisense.R.id.tv_desc)
        TextView tvDesc;

        @BindView(R.id.tv_music_name)
        CharactersFitMarqueeTextView tvMusicName;
        @BindView(R.id.iv_sing)
        LottieAnimationView ivSing;
        @BindView(R.id.tv_gift_count)
        TextView tvGift;
        @BindView(R.id.iv_gift)
        ImageView ivGift;
        @BindView(R.id.tv_comment_count)
        TextView tvComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_favor_count)
        TextView tvFavor;
        @BindView(R.id.iv_favor)
        ImageView ivFavor;
        @BindView(R.id.iv_more)
        ImageView ivMore;

        @BindView(R.id.video_holder)
        View videoHolder;
        @BindView(R.id.video_container)
        ViewGroup videoContainer;
        @BindView(R.id.video_cover)
        ImageView videoCover;
        @BindView(R.id.play_iv)
        ImageView playIv;
        @BindView(R.id.seek_bar_container)
        VideoSeekBar seekBarContainer;
        @BindView(R.id.tv_error)
        TextView vwError;
        @BindView(R.id.tv_user_is_new_user_tooltips)
        TextView tvNewUserTooltips;
        /**
         * Looked up directly rather than bound, so the binding's unbind does not clear it.
         */
        private final CommentRecordButton commentRecordButton;

        /**
         * Null until the first bindFeed. Methods such as playVideo, pauseVideo, getPlayId and
         * setPlayState dereference it without a check, so they must not run before binding.
         */
        public FeedInfo feedInfo;

        /**
         * Shows the lyrics for the bound feed and reads the playback position through
         * progressTracker.
         */
        private final LrcController itemHelper;

        /**
         * Recomputed from the feed on each bind. Its ratioLabel, heightRatio and cropRect size the
         * cover and the video.
         */
        private final VideoOrientation displayParams;

        private final ListVideoPresenter videoPlayer;

        private final Context context;

        /**
         * The hash code makes the log tag differ per holder, so interleaved logs from several rows
         * can be told apart.
         */
        private final String logTag = "HomeItemHolder@" + this.hashCode();

        /**
         * Shared position: the seek bar listener set in bindFeed writes offset, and the
         * LrcController reads it on refreshLyrics.
         */
        private final TimedOffset progressTracker = new TimedOffset();

        public ItemHolder(View itemView) {
            super(itemView);

            // Binding must come first, because every view field used below is null until it runs.
            ButterKnife.bind(this, itemView);

            context = itemView.getContext();

            // Every tap target funnels into onClick. The play button is left out here because its
            // binding already routes it to onPlayClick.
            rootView.setOnClickListener(this);
            tvGift.setOnClickListener(this);
            ivGift.setOnClickListener(this);
            tvComment.setOnClickListener(this);
            ivComment.setOnClickListener(this);
            tvFavor.setOnClickListener(this);
            ivFavor.setOnClickListener(this);
            ivMore.setOnClickListener(this);

            tvName.setOnClickListener(this);
            rlUserHead.setOnClickListener(this);
            tvFollowStatus.setOnClickListener(this);
            tvMusicName.setOnClickListener(this);
            ivSing.setOnClickListener(this);

            // Fake bold thickens the glyphs through the paint, so the view's typeface is not
            // replaced.
            tvName.getPaint().setFakeBoldText(true);
            tvMusicName.getPaint().setFakeBoldText(true);
            tvFollowStatus.getPaint().setFakeBoldText(true);

            commentRecordButton = itemView.findViewById(R.id.feed_bottom_button);
            // The voice comment button reports to the list's barrage listener; a long press
            // records only for a bound feed.
            commentRecordButton.setOnTouchStatusListener(status -> {
                // The listener is read at event time, so a listener set after this holder was
                // created still receives the events.
                if (barrageItemListener != null) {
                    barrageItemListener.onTouchStatusChanged(status);
                }
            });
            commentRecordButton.setOnRecordChangedStateListener(enable -> {
                if (barrageItemListener != null) {
                    barrageItemListener.onRecordEnableChanged(enable);
                }
            });
            // The button may start recording only when a listener exists, a feed is bound, and the
            // listener accepts the long press for this feed and item view.
            commentRecordButton.setOnCommentTouchListener(() -> barrageItemListener != null
                    && feedInfo != null
                    && barrageItemListener.onLongClickToRecordComment(feedInfo, itemView));

            // The presenter reports player events back through this holder's ListVideoHost
            // methods, such as onPlayStart and onProgress.
            videoPlayer = new ListVideoPresenter(activity, this);
            displayParams = new VideoOrientation();

            SpannableStringBuilder style = new SpannableStringBuilder("用 温暖的评论 鼓励下这位\n小萌新吧~");
            // The span colors characters 2 through 7, since the end index 8 is exclusive. The
            // string's positions must keep matching these indices if the text changes.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#6236FF")), 2, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvNewUserTooltips.setText(style);

            ((ConstraintLayout.LayoutParams) videoHolder.getLayoutParams()).dimensionRatio = AspectRatioHelper.getRatioString();
            // The video area's ratio is set once per holder, while the cover's ratio is set again
            // on every bind.
            videoHolder.requestLayout();

            itemHelper = new LrcController(progressTracker);
            // Binding the lyric views once here lets later binds only swap the feed.
            itemHelper.bindView(itemView);

            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Raw coordinates are screen positions, so the favor callback can place its
                    // effect anywhere on screen.
                    Point p = new Point((int) e.getRawX(), (int) e.getRawY());
                    if (feedInfo != null) {
                        listener.onFavor(feedInfo, p);
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // A single tap is confirmed only after the double-tap window passes, so a
                    // double tap never also pauses.
                    pauseVideo();
                    return super.onSingleTapConfirmed(e);
                }
            });
            videoHolder.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (gestureDetector != null) {
                        gestureDetector.onTouchEvent(event);
                    }
                    // Returning true consumes every event, including the first down, so the
                    // detector sees whole gesture sequences and taps on the video never reach the
                    // card's click.
                    return true;
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Rapid repeat clicks are dropped before anything is logged.
            if (ClickDebouncer.isRapidClick()) {
                return;
            }

            // The click is logged for every card tap, even when the action below ends up doing
            // nothing because no feed is bound.
            FeedLog.feedItemCardClick(fromPage, feedInfo);

            switch (v.getId()) {
                case R.id.cl_container:
                    if (feedInfo != null) {
                        FeedItems feeds = new FeedItems();
                        feeds.list.add(feedInfo);
                        // The detail screen gets a one-item list at index 0.
                        FeedDetailActivity.launch(context, feeds, 0, 1, followed ? "followed_feed" : "recommend_feed");
                    }
                    break;
                case R.id.iv_gift:
                case R.id.tv_gift_count:
                    // When login reports true, the gift panel opens at once. Otherwise the same
                    // action is handed to the login flow as its callback.
                    if (LoginManager.getInstance().login(context, () -> openGalvoVio())) {
                        openGalvoVio();
                    }
                    break;
                case R.id.iv_comment:
                case R.id.tv_comment_count:
                    if (LoginManager.getInstance().login(context, () -> openComment())) {
                        openComment();
                    }
                    break;
                case R.id.iv_favor:
                case R.id.tv_favor_count:
                    if (feedInfo != null && listener != null) {
                        // A null point marks a favor that did not come from a double tap on the
                        // video.
                        listener.onFavor(feedInfo, null);
                    }
                    break;
                case R.id.iv_more:
                    if (feedInfo != null && listener != null) {
                        listener.onMore(feedInfo);
                    }
                    break;
                case R.id.tv_user_name:
                case R.id.rl_user_head:
                    if (feedInfo != null) {
                        openUserCenter(feedInfo);
                    }
                    break;
                case R.id.tv_follow_status:
                    if (feedInfo != null && listener != null && feedInfo.getAuthorInfo() != null) {
                        // The listener gets the row position and the button itself, so it can
                        // update or animate that button. bindFeed resets the button on the next
                        // bind.
                        listener.onFollow(getAdapterPosition(), feedInfo, tvFollowStatus);
                    }
                    break;
                case R.id.tv_music_name:
                case R.id.iv_sing:
                    if (feedInfo != null && feedInfo.getMusicInfo() != null) {
                        openMusicPage(feedInfo);
                    }
                    break;
            }
        }

        /**
         * Bound to play_iv by the generated binding, and also the list auto player's start.
         * Marks this row as playing before starting playback, so the previously playing row is
         * rebound out of its playing state.
         */
        @OnClick(R.id.play_iv)
        @Override
        public void onPlayClick() {
            // The listener hears about the play first, so the host can react before this row
            // becomes the playing one.
            if (listener != null) {
                listener.onPlayClick();
            }
            setPlayingPosition(getAdapterPosition());
            playVideo();
            // feedInfo is used without a null check, so this assumes the row is bound.
            UiLog.playButtonClick(feedInfo.getItemId(), true, fromPage);
        }

        @Override
        public String getPlayId() {
            // The list auto player uses this id to tell the rows apart.
            return feedInfo.getItemId();
        }

        @Override
        public float getVisibleRatio() {
            // Anything under 60% visible counts as fully hidden. For example, 0.5 becomes 0 and
            // 0.75 stays 0.75, and checkVisibility treats 0 as out of sight.
            float ratio = getVisibleFraction(videoHolder);
            return ratio < 0.6f ? 0.0f : ratio;
        }

        /**
         * Only the vertical extent is measured. A visible rect from 100 to 400 on a 600px-tall
         * view gives 300 / 600 = 0.5. A GONE view, or one with no visible part, returns 0.
         */
        private float getVisibleFraction(View view) {
            if (view.getVisibility() == View.GONE) {
                return 0;
            }
            final Rect r = new Rect();
            if (!view.getLocalVisibleRect(r)) {
                return 0;
            }
            final float visibleArea = (r.bottom - r.top);
            // The floor of 1 avoids dividing by zero while the view has not been laid out.
            float height = Math.max(1, view.getHeight());
            return visibleArea / height;
        }

        private void openComment() {
            // The comments open in the feed's detail screen, on its comment panel.
            FeedItems feeds = new FeedItems();
            // Like the card click, the detail screen opens on a one-item list. The comment info
            // marks the comment operation.
            feeds.list.add(feedInfo);
            MessageAdapter.CommentInfo commentInfo = new MessageAdapter.CommentInfo();
            commentInfo.operateType = MessageAdapter.CommentInfo.OP_TYPE_COMMENT;
            FeedDetailActivity.launchWithCloseEvent(context, feeds, 0, commentInfo, 1,
                    followed ? "followed_feed" : "recommend_feed");
        }

        private void openGalvoVio() {
            AuthorInfo authorInfo = feedInfo.getAuthorInfo();
            // An empty author id is passed when the feed has no author info.
            GalvoVioFragment.show(context, feedInfo.getItemId(), authorInfo != null ? authorInfo.getId() : "", feedInfo);

        }

        private boolean hasVideoUrl() {
            return feedInfo != null
                    && feedInfo.getVideoInfo() != null
                    && !TextUtils.isEmpty(feedInfo.getVideoInfo().getUrl());
        }

        private String getVideoUrl2() {
            // Returns an empty string instead of null when there is no video. playVideo treats
            // that as a reason to stop.
            if (hasVideoUrl()) {
                return feedInfo.getVideoInfo().getUrl();
            }
            return "";
        }

        private boolean isCurrentItem(String playId) {
            // Player events carry a play id. Comparing it with this row's item id keeps the events
            // of other rows from changing this one.
            return TextUtils.equals(feedInfo.getItemId(), playId);
        }

        private boolean isCurrentPlaying() {
            // Checks the shared foreground session, not this row's presenter, so a feed counts as
            // playing even when another holder started it.
            return TextUtils.equals(feedInfo.getItemId(),
                    ForegroundTracker.getInstance().getSession().getCurrentItemId());
        }

        // states: 0 reset, 1 preparing, 2 prepared, 3 playing, 4 error
        private void setPlayState(int playState) {
            // Only the reset state touches the cover visibility, the seek bar and the sing
            // animation. The other states change the play button and error label, and hiding the
            // cover is left to onFirstFrameRendered.
            switch (playState) {
                case 0:
                    videoCover.setVisibility(View.VISIBLE);
                    playIv.setVisibility(View.VISIBLE);
                    vwError.setVisibility(View.GONE);
                    // Resetting reports 0 of 0, which the seek bar passes on to the lyric listener
                    // as position 0.
                    seekBarContainer.onProgressDetail(feedInfo.getItemId(), 0, 0);
                    seekBarContainer.setPlayStatus(true);
                    ivSing.cancelAnimation();
                    ivSing.setProgress(0);
                    break;
                case 1:
                    videoCover.setVisibility(View.VISIBLE);
                    playIv.setVisibility(View.INVISIBLE);
                    vwError.setVisibility(View.GONE);
                    break;
                case 2:
                    playIv.setVisibility(View.VISIBLE);
                    vwError.setVisibility(View.GONE);
                    break;
                case 3:
                    playIv.setVisibility(View.INVISIBLE);
                    vwError.setVisibility(View.GONE);
                    ivSing.playAnimation();
                    break;
                case 4:
                    vwError.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onCompletion(String playId) {
            // For its own feed, the row keeps the playing state and re-syncs the seek bar from the
            // session. An event for another feed resets this row.
            if (isCurrentItem(playId)) {
                setPlayState(3);
                syncSeekBar();
            } else {
                setPlayState(0);
            }
        }

        @Override
        public void onBufferingStart(String playId) {
            if (isCurrentItem(playId)) {
                // Buffering of its own feed shows the play button again through the prepared
                // state.
                setPlayState(2);
            }
        }

        @Override
        public void onPlayStart(String playId) {
            if (isCurrentItem(playId)) {
                setPlayState(3);
                syncSeekBar();
            }
        }

        @Override
        public void onRelease(String playId) {
            if (isCurrentItem(playId)) {
                // A release of its own feed returns the row to the reset state with the cover
                // shown.
                setPlayState(0);
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onError(String playId, int status) {
            // Only status -2001 for this row's feed shows the error label. Any other status leaves
            // the row as it is.
            if (isCurrentItem(playId) && -2001 == status) {
                vwError.setText("视频不见啦，请观看其他作品吧");
                setPlayState(4);
            }
        }

        @Override
        public void onFirstFrameRendered(String playId) {
            if (isCurrentItem(playId)) {
                // The cover fades out over 300ms once the first video frame is drawn.
                videoCover.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Opacity is restored while the cover is hidden, so the next reset shows
                        // it fully opaque.
                        videoCover.setAlpha(1);
                        videoCover.setVisibility(View.INVISIBLE);
                    }
                }).start();
            }
        }

        public void playVideo() {
            // There are three paths. If this feed is the session's current item and already
            // prepared, the video view is reattached if needed and resumed. If it is current but
            // neither prepared nor preparing, playback starts over. If another feed is current,
            // playback starts fresh. A current item that is still preparing is left to finish.
            String playId = feedInfo.getItemId();
            String videoUrl = getVideoUrl2();

            if (TextUtils.isEmpty(videoUrl)) {
                KLogger.log(logTag, "playVideo url null return");
                return;
            }
            // The barrage overlay moves to this card only after a video URL is found.
            attachBarrageView();

            KLogger.log(logTag, "playVideo videoUrl=" + videoUrl);
            if (isCurrentPlaying()) {
                // The session is shared, so a prepared player can be resumed in place without
                // reloading the URL.
                if (ForegroundTracker.getInstance().getSession().getPrepared()) {
                    if (videoPlayer.isPlayerDetached()) {
                        videoPlayer.addVideoView(playId, videoUrl, displayParams.cropRect);
                    }
                    videoPlayer.resume(feedInfo);
                    KLogger.log(logTag, "playVideo videoUrl=" + videoUrl + " resume");
                    syncAudioPlayer();
                    // If the session is already playing, no first-frame event will come, so the
                    // cover is hidden and the seek bar synced here.
                    if (ForegroundTracker.getInstance().getSession().isPlaying()) {
                        onFirstFrameRendered(playId);
                        syncSeekBar();
                    }
                } else if (!ForegroundTracker.getInstance().getSession().isPreparing()) {
                    startPlayback(videoUrl);
                }
            } else {
                startPlayback(videoUrl);
            }
        }

        private void startPlayback(String videoUrl) {
            // Shows the preparing state before the request, so the play button is hidden while the
            // player loads.
            setPlayState(1);
            boolean isPlay = videoPlayer.play(feedInfo, displayParams.cropRect, fromPage);
            KLogger.log(logTag, "playVideo videoUrl=" + videoUrl + " play=" + isPlay);
            // The global audio player is synced only when the presenter accepted the play request.
            if (isPlay) {
                syncAudioPlayer();
            }
        }

        /**
         * Moves the list's barrage overlay onto this card, over the video, clearing what it showed
         * for the card before.
         */
        private void attachBarrageView() {
            // Returns early when no overlay is set, or when it already sits in this card, so
            // repeated plays do not clear its barrages.
            if (barrageView == null || barrageView.getParent() == videoContainer) {
                return;
            }
            // A view can have only one parent, so the overlay is removed from the previous card
            // before it is added here.
            if (barrageView.getParent() instanceof ViewGroup) {
                ((ViewGroup) barrageView.getParent()).removeView(barrageView);
            }
            // Releasing clears what the overlay showed for the previous card before it shows this
            // card's barrages.
            barrageView.release();
            if (voiceBarrageViewModel != null) {
                voiceBarrageViewModel.clearPreviousVoiceBarrages();
            }
            // The overlay fills the video container, drawn over the video view.
            videoContainer.addView(barrageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        /**
         * Called for the visible cards when scrolling stops: the playing card closes its barrages
         * once its video is scrolled out of sight and opens them again when it comes back.
         */
        public void checkVisibility() {
            if (barrageViewModel != null && feedInfo != null && isCurrentPlaying()) {
                // true tells the view model the video is out of sight, which happens when the
                // visible part is under 60%.
                barrageViewModel.updateViewStatus(getVisibleRatio() == 0f);
            }
        }

        /** The voice comment button is active while this card's barrages play. */
        public void setBarragePlaying(boolean playing) {
            // The button is enabled only when a feed is bound, and its state also follows whether
            // the barrages are playing.
            commentRecordButton.updateEnabledState(feedInfo != null, playing);
        }

        /** Recording hid the button's hint; it shows again once the comment panel is closed. */
        public void onCommentClosed() {
            commentRecordButton.showRecordingHint();
        }

        /** Takes the barrage overlay off this card when the list's view goes away. */
        public void release() {
            // Removes and releases the overlay only if it currently sits in this card, so other
            // cards' overlays are left alone.
            if (barrageView != null && barrageView.getParent() == videoContainer) {
                videoContainer.removeView(barrageView);
                barrageView.release();
            }
        }

        public void pauseVideo() {
            // The presenter is paused before the listener is told, so the host sees the paused
            // player.
            videoPlayer.pausePlayback();
            if (listener != null) {
                listener.onPauseClick(feedInfo.getItemId());
            }
        }

        private void syncAudioPlayer() {
            // The global player gets a one-item playlist holding this feed, with the session's
            // current position and playing flag, so audio can continue from where the video is.
            FeedItems feeds = new FeedItems();
            feeds.list.add(feedInfo);
            long position = ForegroundTracker.getInstance().getSession().getCurrentPosition();
            // The position is narrowed to int. That holds for any position under about 24.8 days
            // of milliseconds.
            GlobalPlayerManager.getInstance().setPlaylist(new AudioInfo2(feeds, 0, (int) position, ForegroundTracker.getInstance().getSession().isPlaying()));
            GlobalPlayerManager.getInstance().setPlaybackState(1);
        }

        @Override
        public ViewGroup getContainer() {
            return videoContainer;
        }

        @Override
        public TripleCounter getVideoConfig() {
            return new TripleCounter.Builder().withThird(0)
                    .withSecond(ViewGroup.LayoutParams.MATCH_PARENT)
                    .withFirst(ViewGroup.LayoutParams.MATCH_PARENT).build();
        }

        /**
         * The list player reports its position here; the seek bar hands it on to the lyric cursor.
         */
        @Override
        public void onProgress(String playId, long position, long duration) {
            if (isCurrentItem(playId)) {
                // Only positions for this row's feed reach the seek bar, which drives the lyric
                // listener set in bindFeed.
                seekBarContainer.onProgressDetail(playId, position, duration);
            }
        }

        /**
         * Puts the list player's current position on the seek bar.
         */
        private void syncSeekBar() {
            WhalePlayer session = ForegroundTracker.getInstance().getSession();
            // Both the position and the duration are read from the shared session, not from this
            // holder's presenter.
            seekBarContainer.onProgressDetail(feedInfo.getItemId(), session.getCurrentPosition(), session.getDuration());
        }

        public VideoSeekBar getSeekBar() {
            return seekBarContainer;
        }

        public void bindFeed(FeedInfo feedInfo) {
            // Runs for fresh and recycled rows alike, so every view state below is set on each
            // call rather than only changed.
            this.feedInfo = feedInfo;

            // The orientation must be computed first, because the ratio, image size and crop rect
            // below all read from it.
            displayParams.computeOrientation(this.feedInfo);

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) videoCover.getLayoutParams();
            // A layout request is made only when the ratio label actually changes, which avoids
            // relayout on most recycled rows.
            if (!TextUtils.equals(lp.dimensionRatio, displayParams.ratioLabel)) {
                lp.dimensionRatio = displayParams.ratioLabel;
                videoCover.requestLayout();
            }

            int width = ScreenUtils.getScreenWidth(context);
            // The cover is requested at screen width by width times heightRatio. For example,
            // 1080px at a ratio of 0.5625 gives a 1080x607 image.
            int height = (int) (width * displayParams.heightRatio);
            ImageLoader.loadResizedImage(videoCover, R.drawable.pic_default, this.feedInfo.getCoverUrl(),
                    height, width);

            // Only the row that is both the session's current item and the adapter's playing
            // position shows a live state. The session decides which one: preparing, playing, or
            // paused with the play button shown.
            if (isCurrentPlaying() && playingPosition == getAdapterPosition()) {
                if (ForegroundTracker.getInstance().getSession().isPreparing()) {
                    setPlayState(1);
                } else if (ForegroundTracker.getInstance().getSession().isPlaying()) {
                    setPlayState(3);
                } else {
                    setPlayState(2);
                    UiLog.playButtonShow(feedInfo.getItemId(), false, fromPage);
                }
            } else {
                setPlayState(0);
            }

            if (!TextUtils.isEmpty(feedInfo.getSummary())) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(feedInfo.getSummary());
            } else {
                tvDesc.setVisibility(View.GONE);
            }

            // Each count is formatted by the same FeedInfo helper and shown in the Oswald font.
            tvFavor.setText(com.kwai.sun.hisense.ui.feed.model.FeedInfo.computeCountResult(this.feedInfo.getLikeCnt()));
            tvFavor.setTypeface(FontManager.getOswaldRegularFor(context));

            tvComment.setText(com.kwai.sun.hisense.ui.feed.model.FeedInfo.computeCountResult(this.feedInfo.getCmtCnt()));
            tvComment.setTypeface(FontManager.getOswaldRegularFor(context));

            tvGift.setText(com.kwai.sun.hisense.ui.feed.model.FeedInfo.computeCountResult(this.feedInfo.getTotalGifts()));
            tvGift.setTypeface(FontManager.getOswaldRegularFor(context));

            // Gift views become INVISIBLE rather than GONE, so the neighbouring icons keep their
            // positions.
            if (SystemConfigManager.getInstance().isGiftTaskEnabled()) {
                ivGift.setVisibility(View.VISIBLE);
                tvGift.setVisibility(View.VISIBLE);
            } else {
                ivGift.setVisibility(View.INVISIBLE);
                tvGift.setVisibility(View.INVISIBLE);
            }

            if (this.feedInfo.isLiked()) {
                ivFavor.setImageResource(R.drawable.icon_card_like_light);
                tvFavor.setTextColor(context.getResources().getColor(R.color.color_E52657));
            } else {
                ivFavor.setImageResource(R.drawable.icon_card_like);
                tvFavor.setTextColor(context.getResources().getColor(R.color.black_38));
            }

            // The mvp icon and level badge are hidden first, so a recycled row never keeps badges
            // from its previous feed.
            ivMvp.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);

            // The singer is appended when the music info has one. For example, name "A" with
            // singer "B" shows "A - B". A feed without music info still shows its music name when
            // that name is non-empty.
            String displayName = this.feedInfo.getMusicName();
            if (feedInfo.getMusicInfo() != null) {
                if (feedInfo.getMusicInfo() != null && !TextUtils.isEmpty(feedInfo.getMusicInfo().getSinger())) {
                    displayName += " - " + feedInfo.getMusicInfo().getSinger();
                }
                tvMusicName.setVisibility(View.VISIBLE);
                tvMusicName.setText(displayName);
                tvMusicName.startMarquee();
            } else if (!TextUtils.isEmpty(displayName)) {
                tvMusicName.setVisibility(View.VISIBLE);
                tvMusicName.setText(displayName);
                tvMusicName.startMarquee();
            } else {
                tvMusicName.setVisibility(View.INVISIBLE);
                tvMusicName.stopMarquee();
            }

            // The right padding is widened from 10dp to 34dp when the sing icon is shown, so the
            // marquee text does not run under it.
            if (feedInfo.getMusicInfo() == null) {
                ivSing.setVisibility(View.INVISIBLE);
                tvMusicName.setPadding(tvMusicName.getPaddingLeft(), tvMusicName.getPaddingTop(), ScreenUtils.dpToPx(10), tvMusicName.getPaddingBottom());
            } else {
                ivSing.setVisibility(View.VISIBLE);
                tvMusicName.setPadding(tvMusicName.getPaddingLeft(), tvMusicName.getPaddingTop(), ScreenUtils.dpToPx(34), tvMusicName.getPaddingBottom());
            }

            if (feedInfo.getAuthorInfo() != null) {
                ImageLoader.loadUserPhoto(context, ivHead, this.feedInfo.getAuthorInfo().getHeadUrl());
                tvName.setText(this.feedInfo.getAuthorInfo().getNickname());

                // Show mark 0 allows the mvp icon when mvp is 1. Show mark 1 shows the level badge
                // on a gradient background with 5dp corners.
                int showMark = this.feedInfo.getAuthorInfo().getShowMark();
                if (showMark == 0 && this.feedInfo.getAuthorInfo().getMvp() == 1) {
                    ivMvp.setVisibility(View.VISIBLE);
                }
                if (showMark == 1) {
                    tvLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText(this.feedInfo.getAuthorInfo().getLevel());
                    tvLevel.setBackground(createGradientBackground(R.color.color_F7AA03, R.color.color_FFDC1D, 5));
                }

                // Own posts never show the follow button. Other authors show it only on a
                // non-followed list when the follow status is neither 1 nor 3.
                if (isSelf(feedInfo.getAuthorInfo().getId())) {
                    ivMore.setVisibility(View.VISIBLE);
                    tvFollowStatus.setVisibility(View.GONE);
                } else {
                    ivMore.setVisibility(View.VISIBLE);
                    if (followed) {
                        tvFollowStatus.setVisibility(View.GONE);
                    } else {
                        if (feedInfo.getAuthorInfo().getFollowStatus() == 3
                                || feedInfo.getAuthorInfo().getFollowStatus() == 1) {
                            tvFollowStatus.setVisibility(View.GONE);
                        } else {
                            tvFollowStatus.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // A feed without an author shows no follow button.
                tvFollowStatus.setVisibility(View.GONE);
            }

            tvNewUserMark.setVisibility(feedInfo.isNewbieItem ? View.VISIBLE : View.GONE);

            // Resets text, enabled state and animation, undoing whatever the follow listener did
            // to this button for an earlier feed.
            tvFollowStatus.setText("关注");
            tvFollowStatus.setEnabled(true);
            tvFollowStatus.clearAnimation();

            // Runs after the badge and follow button visibilities are set, because
            // getTitleMaxWidth reads them.
            tvName.setMaxWidth(getTitleMaxWidth());

            videoContainer.setVisibility(View.VISIBLE);

            String playId = feedInfo.getItemId();
            String videoUrl2 = getVideoUrl2();
            // With auto play on, a rebound playing row puts its video view back if it was detached
            // and resumes a player that is playing.
            if (autoPlay && isCurrentPlaying() && playingPosition == getAdapterPosition()) {
                if (videoPlayer.isPlayerDetached()) {
                    videoPlayer.addVideoView(playId, videoUrl2, displayParams.cropRect);
                }
                if (videoPlayer.isPlaying()) {
                    videoPlayer.resume(feedInfo);
                }
            }

            // Lyrics track the position only for the playing row.
            itemHelper.setFeedInfo(feedInfo, isCurrentPlaying() && playingPosition == getAdapterPosition());

            // A new listener replaces the previous one on every bind, so progress always feeds
            // this holder's lyrics.
            seekBarContainer.setListener(new ProgressListener() {
                @Override
                public void onProgressDetail(String playId, long position, long totalDur) {
                    progressTracker.offset = position;
                    itemHelper.refreshLyrics();
                }
            });
        }

        private int getTitleMaxWidth() {
            // The widths are those of the last layout and are 0 before a view is first measured.
            // For example, 768 minus a 120px badge minus a 150px follow button leaves 498px for
            // the name.
            int reservedWidth = 0;
            if (tvNewUserMark.getVisibility() == View.VISIBLE) {
                reservedWidth += tvNewUserMark.getWidth();
            }
            if (tvFollowStatus.getVisibility() == View.VISIBLE) {
                reservedWidth += tvFollowStatus.getWidth();
            }
            return contentWidth - reservedWidth;
        }

        public void showNewUserTooltips() {
            // The tooltip is hidden and made transparent first, so a recycled row never shows a
            // leftover tooltip.
            tvNewUserTooltips.setVisibility(View.GONE);
            tvNewUserTooltips.setAlpha(0);
            // A tooltip needs remaining quota, the stored newbie-tips flag, a newbie feed, and a
            // feed that has not shown one yet.
            if (newUserTooltipQuota > 0 && UserAssistStore.getInstance().getShouldShowNewbieTips()
                    && feedInfo.isNewbieItem && !feedInfo.hasTooltipsShown) {
                UiLog.newerPopupShow();
                tvNewUserTooltips.animate().alpha(1)
                        .setDuration(280)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                tvNewUserTooltips.setVisibility(View.VISIBLE);
                                // Marking the feed and spending the quota when the fade starts
                                // means a rebind cannot show the same tooltip twice.
                                feedInfo.hasTooltipsShown = true;
                                newUserTooltipQuota--;
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The tooltip stays for 3 seconds after its 280ms fade-in
                                // completes.
                                tvNewUserTooltips.postDelayed(() -> hideTooltips(), 3000);
                            }

                            private void hideTooltips() {
                                tvNewUserTooltips.setVisibility(View.GONE);
                            }
                        }).start();
            }
        }

        public void startGiftAnimation() {
            // A 500ms alpha ramp from 0.1 to 1 on the gift icon.
            PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofFloat(
                    "alpha", 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f);
            ObjectAnimator task = ObjectAnimator.ofPropertyValuesHolder(ivGift, propertyValuesHolder).setDuration(500);
            task.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ivGift.setImageResource(R.drawable.icon_feed_card_gift);
                    // The holder is made non-recyclable while the animation runs, so the
                    // RecyclerView cannot hand this row to another feed mid-animation.
                    setIsRecyclable(true);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    ivGift.setImageResource(R.drawable.icon_feed_card_gift_color);
                    setIsRecyclable(false);
                }
            });
            // Eight repeats in reverse mode give nine passes, about 4.5 seconds, ending on the
            // reversed pass at low alpha before the plain icon returns.
            task.setRepeatCount(8);
            task.setRepeatMode(ValueAnimator.REVERSE);
            task.start();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemHolder instances.
        bindItemHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Attachment is routed through onHolderAttached, which only calls the base implementation.
        onHolderAttached((ItemHolder) holder);
    }
}
