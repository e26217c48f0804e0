/*
 * Renders a feed card for a picture moment that can carry an audio clip. bindFeed fills in the
 * author badges, skin images, tag flow, the cover or image grid, and the review panel.
 * onBindVideoEvent wraps the feed's audio URL in a VideoInfo so the shared player can play the
 * clip, and sets hasAudio, which later play clicks check first. Play clicks go through
 * handlePlayClick to onPlayClick and then to playerHelper. Player callbacks are filtered by item
 * id and mapped to setPlayState codes 0–3, which drive musicPlayView. displayMode 3 turns the card
 * into a review card where navigation clicks are swallowed and four options report a score.
 */
package com.zalmevik.features.feed.main.feed.picfeed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.components.feed.common.model.MomentExtInfo;
import com.kwai.barrage.module.feed.barrage.ui.BarrageView;
import com.zalmevik.features.feed.main.common.view.music.MusicPlayView;
import com.zalmevik.features.feed.main.feed.picfeed.list.TrendingImageAdapter;
import com.zalmevik.features.feed.main.trending.viewmodel.AudioPlayerViewModel;
import com.kwai.hisense.framework.model.feed.AudioUrl;
import com.kwai.hisense.framework.model.feed.VideoInfo;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.R;

import app.analytics.KanasReporter;
import app.audio.buffer.ShareParams;
import app.bridge6.VideoPlayer;
import app.counter.TripleCounter;
import app.feed.barrage.FeedBarrageListener;
import app.feed.state.ForegroundTracker;
import app.feedbutton.TextDisplayHelper;
import app.pellelio.ClickEventReporter;
import app.ktv.IxreNixView;
import app.ktv.KtvStarter;
import service.ServiceLocator;
import app.textlayout.TextLineCounter;
import app.util6.CollectionUtils2;

import chatui.ChatFacade;

import display.ScreenUtils;

import feed.ktvview.ImageSizeHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PicFeedViewHolder extends PicFeedItemHolder {
    public KwaiImageView topStyleImage;
    public KwaiImageView topStyleCardImage;
    public KwaiLottieAnimationView inRoomAnimView;
    public TextView inRoomLabel;
    public RecyclerView imageListView;
    public KwaiImageView coverImage;
    /**
     * Built on the first multi-image bind and reused afterwards; only its data is replaced on
     * later binds.
     */
    public TrendingImageAdapter picAdapter;
    public String pendingAudioUrl = null;
    /**
     * Set by onBindVideoEvent from whether the audio URL is non-empty. When false, onPlayClick
     * only stops the session, and the rest of onBindVideoEvent is skipped.
     */
    public boolean hasAudio = false;
    public MusicPlayView musicPlayView;
    public View userHeadLayout2;
    public KwaiImageView userPendantImage;
    public TextView onlineText;
    public View responseLayout;
    public FlowLayout tagFlow;
    public View palLabelLayout;
    public View playIconView;
    public TextView applyCountLeftText;
    /**
     * Value 3 selects review mode: bindScoreLayout shows the score panel, and openFeedDetail,
     * openUserCenter and the "more" label are suppressed. Any other value gives the normal card.
     */
    public int displayMode = 1;

    // 评分
    public View topicReviewView;
    /**
     * Options in display order; onReviewOption1Click..4Click report scores 4 down to 1 for them.
     */
    public View selectView1;
    public View selectView2;
    public View selectView3;
    public View selectView4;
    public ImageView imageSelect1;
    public ImageView imageSelect2;
    public ImageView imageSelect3;
    public ImageView imageSelect4;
    public TextView textSelect1;
    public TextView textSelect2;
    public TextView textSelect3;
    public TextView textSelect4;

    public TextView reportText;
    public View reportMask;
    public View descEmptyMask;
    public View gameInfoLayout;
    public TextView gameInfoText;
    public TextView gameTitleText;

    public TextView moreText;
    /**
     * Column width for the multi-image grid, in pixels, truncated by integer division. For
     * example, with a 1080 px short side at density 3: (1080 - 426) / 3 = 218, so a two-column
     * grid is 436 px wide and a three-column grid 654 px.
     */
    public int itemWidth = (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(142)) / 3;

    /**
     * View lookups must finish before any bind, since every bind method dereferences these fields.
     * userHeadImage, userNameText, userTagView and followStatusAnim are inherited fields pointed
     * here at this layout's views, so the holder itself handles clicks on them.
     */
    public PicFeedViewHolder(Activity activity,
                              boolean isPreview,
                              View parentView,
                              String from,
                              BarrageView barrageView) {
        super(activity, isPreview, parentView, from, barrageView);
        coverImage = parentView.findViewById(R.id.iv_cover);
        musicPlayView = parentView.findViewById(R.id.view_play_audio);
        gameInfoLayout = parentView.findViewById(R.id.layout_game_info);
        gameInfoText = parentView.findViewById(R.id.text_game_info);
        gameTitleText = parentView.findViewById(R.id.text_game_title);
        topStyleImage = parentView.findViewById(R.id.image_top_style);
        topStyleCardImage = parentView.findViewById(R.id.image_top_style_card);
        inRoomAnimView = parentView.findViewById(R.id.anim_user_in_room_square);
        inRoomLabel = parentView.findViewById(R.id.tv_label_in_room_square);
        moreText = parentView.findViewById(R.id.text_more_text);
        userHeadLayout2 = parentView.findViewById(R.id.layout_user_head_square);
        userHeadImage = parentView.findViewById(R.id.iv_user_head_square);
        userPendantImage = parentView.findViewById(R.id.iv_user_pendent);
        userNameText = parentView.findViewById(R.id.tv_user_name_square);
        onlineText = parentView.findViewById(R.id.text_online);
        tagFlow = parentView.findViewById(R.id.flow_tag);
        palLabelLayout = parentView.findViewById(R.id.layout_pal_label_info);
        playIconView = parentView.findViewById(R.id.iv_play_icon);
        applyCountLeftText = parentView.findViewById(R.id.text_apply_count_left);
        userTagView = parentView.findViewById(R.id.view_user_tag_square);
        followStatusAnim = parentView.findViewById(R.id.follow_status_square);
        responseLayout = parentView.findViewById(R.id.layout_response);
        imageListView = parentView.findViewById(R.id.list_images);

        topicReviewView = parentView.findViewById(R.id.view_topic_review);
        selectView1 = parentView.findViewById(R.id.view_select_1);
        selectView2 = parentView.findViewById(R.id.view_select_2);
        selectView3 = parentView.findViewById(R.id.view_select_3);
        selectView4 = parentView.findViewById(R.id.view_select_4);
        imageSelect1 = parentView.findViewById(R.id.image_select_1);
        imageSelect2 = parentView.findViewById(R.id.image_select_2);
        imageSelect3 = parentView.findViewById(R.id.image_select_3);
        imageSelect4 = parentView.findViewById(R.id.image_select_4);
        textSelect1 = parentView.findViewById(R.id.text_select_1);
        textSelect2 = parentView.findViewById(R.id.text_select_2);
        textSelect3 = parentView.findViewById(R.id.text_select_3);
        textSelect4 = parentView.findViewById(R.id.text_select_4);

        reportText = parentView.findViewById(R.id.text_report);
        reportMask = parentView.findViewById(R.id.view_report_mask);
        descEmptyMask = parentView.findViewById(R.id.text_desc_click_empty_mask);

        followStatusAnim.setOnClickListener(this);
        userHeadImage.setOnClickListener(this);
        userNameText.setOnClickListener(this);
        // Turns off nested scrolling so the inner image grid does not take part in the scroll of
        // the list that hosts this card.
        imageListView.setNestedScrollingEnabled(false);
        coverImage.setOnClickListener(this::onCoverClick);
        // The activity from the constructor is captured, so handlePlayClick can pass it to the
        // room starter.
        musicPlayView.setPlayClickListener(v -> {
            this.handlePlayClick(activity, v);
        });
        // Opens the author's user center. In review mode bindScoreLayout swaps this for a listener
        // that does nothing.
        tagFlow.setOnClickListener(v -> {
            this.onTagClick(parentView, v);
        });
        // Opens a private chat with the author. Nothing happens when the feed, author or
        // momentExtInfo is missing, and only a toast is shown when the author has disabled
        // replies.
        responseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feed != null && feed.getAuthorInfo() != null) {
                    MomentExtInfo extInfo = feed.momentExtInfo;
                    if (extInfo == null) {
                        return;
                    }
                    if (extInfo.disableReply) {
                        ToastUtil.showToast("该用户不接受陌生人私信，可以评论哦～");
                        return;
                    }
                    ShareParams shareParams = new ShareParams.Builder()
                            .targetId(feed.getAuthorInfo().getId())
                            .from("2")
                            .visible(true).momentId(feed.getItemId()).sceneType("1").build();
                    // Hands the built parameters and the card's context to the chat service taken
                    // from ServiceLocator.
                    ServiceLocator.INSTANCE.getService(ChatFacade.class).registerListener(parentView.getContext(), shareParams);

                    // Analytics fields are sent as strings. at_count falls back to 0 when there
                    // are no @-marks, and topic_count comes from the description view's tag count.
                    Bundle bundle = new Bundle();
                    bundle.putString("author_id", feed.getAuthorInfo().getId());
                    bundle.putString("llsid", feed.getLlsid());
                    bundle.putString("item_id", feed.getItemId());
                    bundle.putString("data_type", String.valueOf(feed.getDataType()));
                    bundle.putString("cid", feed.cid);
                    bundle.putString("at_count", String.valueOf(feed.userAtMarkInfos == null ? 0 : feed.userAtMarkInfos.size()));
                    bundle.putString("topic_count", String.valueOf(descText.getTagCnt()));
                    bundle.putString("relationship", String.valueOf(feed.getAuthorInfo().getFollowStatus()));
                    KanasReporter.reportOperationTaskWithParams("MOMENT_CLICK_RESPONSE", bundle);
                }
            }
        });
    }

    /**
     * Only reachable through the single-image cover, which bindFeed shows when imageList has
     * exactly one entry.
     */
    private void onCoverClick(View view) {
        itemClickListener.onPhotoClick(feed);
    }

    /**
     * Each option n reports score 5 - n together with the binding position captured in
     * bindScoreLayout. For example, option 2 reports score 3. Nothing is reported while
     * itemClickListener is null.
     */
    private void onReviewOption1Click(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onReviewClick(feed, 4, position);
        }
    }

    private void onReviewOption2Click(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onReviewClick(feed, 3, position);
        }
    }

    private void onReviewOption3Click(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onReviewClick(feed, 2, position);
        }
    }

    private void onReviewOption4Click(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onReviewClick(feed, 1, position);
        }
    }

    /**
     * Static, so it can serve as a method-reference listener without holding the holder.
     * Installing it makes the review panel consume its own taps.
     */
    public static void onScoreLayoutClick(View view) {
        // 仅拦截点击，不做处理
    }

    /**
     * Handed as the Kotlin callback to starter.start. When invoked, it runs the superclass play
     * path with bVideoTemplate false and returns null for the Unit result.
     */
    private Unit onLoginCancel() {
        super.onPlayClick(false);
        return null;
    }

    /**
     * Toggles playback. If this card is current and the session is playing, the icon is reset,
     * gift state is cleared with 0, and the card pauses. Otherwise, a non-null room state from the
     * IxreNixView service takes over the start through its starter. Both play branches call the
     * superclass onPlayClick directly, bypassing this class's override and its hasAudio and URL
     * checks.
     */
    private void handlePlayClick(Activity activity, View view) {
        if (isCurrentFeed() && ForegroundTracker.getInstance().getSession().isPlaying()) {
            //暂停
            musicPlayView.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
            onGiftSent(0);
            pause();
        } else {
            //开始
            IxreNixView ktv = ServiceLocator.INSTANCE.getService(IxreNixView.class);
            KtvStarter starter = ktv.getRoomState();
            if (starter != null) {
                starter.start(activity, this::onLoginCancel);
            } else {
                super.onPlayClick(false);
            }
        }
    }

    /**
     * Routes to the user center with the author id as userId. It is a no-op without a feed or
     * author.
     */
    private void onTagClick(View view, View clickedView) {
        if (feed != null && feed.getAuthorInfo() != null) {
            ServiceLocator.INSTANCE.route("hisense://user/user_center")
                    .withParam("userId", feed.getAuthorInfo().getId()).open(view.getContext());
        }
    }

    /**
     * The position is captured by the four option listeners, so a rebind at a new position
     * replaces them. Outside mode 3 only visibility and background change; listeners set by an
     * earlier mode-3 bind stay attached.
     */
    public final void bindScoreLayout(int position) {
        if (displayMode != 3) {
            topicReviewView.setVisibility(View.GONE);
            reportText.setVisibility(View.GONE);
            reportMask.setVisibility(View.GONE);
            descEmptyMask.setVisibility(View.GONE);
            itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {

            // Lifts the line limit so the whole description shows. bindFeed also keeps the "more"
            // label hidden in this mode.
            descText.setMaxLines(Integer.MAX_VALUE);
            itemView.setBackgroundColor(Color.WHITE);
            topicReviewView.setVisibility(View.VISIBLE);
            reportText.setVisibility(View.VISIBLE);
            reportMask.setVisibility(View.VISIBLE);
            descEmptyMask.setVisibility(View.VISIBLE);
            topicReviewView.setOnClickListener(PicFeedViewHolder::onScoreLayoutClick); // 阻断所有点击
            // Empty listeners make the masks consume taps, so they do not reach the card
            // underneath and open detail or a profile.
            reportMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            descEmptyMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The report entry is the only control in the panel apart from the score options that
            // forwards anything, and it sends the feed to itemClickListener.onReport.
            reportText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onReport(feed);
                    }
                }
            });

            if (palLabelLayout != null) {
                palLabelLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //避免跳转
                    }
                });
            }
            if (tagFlow != null) {
                tagFlow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //避免跳转
                    }
                });
                // The gender icon and user tags that bindFeed adds after this call stay in a
                // hidden container.
                tagFlow.setVisibility(View.GONE);
            }
            if (userTagView != null) {
                userTagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //避免跳转
                    }
                });
            }
            selectView1.setOnClickListener(v -> onReviewOption1Click(position, v));
            selectView2.setOnClickListener(v -> onReviewOption2Click(position, v));
            selectView3.setOnClickListener(v -> onReviewOption3Click(position, v));
            selectView4.setOnClickListener(v -> onReviewOption4Click(position, v));

            // 分数4对应第一个选项，分数1对应第四个选项
            if (feed.userScore != -1) {
                // The selected option gets its plain drawable and text color #1C1D1F; the other
                // three get the _none drawable and #878B99. For example, userScore 3 highlights
                // option 2. Any score other than -1 and 1–4 matches no case, so the icons and
                // colors keep whatever the previous bind on this recycled view set.
                switch (feed.userScore) {
                    case 1: {
                        imageSelect1.setImageResource(R.drawable.ic_feed_score_a_none);
                        imageSelect2.setImageResource(R.drawable.ic_feed_score_b_none);
                        imageSelect3.setImageResource(R.drawable.ic_feed_score_c_none);
                        imageSelect4.setImageResource(R.drawable.ic_feed_score_d);
                        textSelect1.setTextColor(Color.parseColor("#878B99"));
                        textSelect2.setTextColor(Color.parseColor("#878B99"));
                        textSelect3.setTextColor(Color.parseColor("#878B99"));
                        textSelect4.setTextColor(Color.parseColor("#1C1D1F"));
                        break;
                    }
                    case 2: {
                        imageSelect1.setImageResource(R.drawable.ic_feed_score_a_none);
                        imageSelect2.setImageResource(R.drawable.ic_feed_score_b_none);
                        imageSelect3.setImageResource(R.drawable.ic_feed_score_c);
                        imageSelect4.setImageResource(R.drawable.ic_feed_score_d_none);
                        textSelect1.setTextColor(Color.parseColor("#878B99"));
                        textSelect2.setTextColor(Color.parseColor("#878B99"));
                        textSelect3.setTextColor(Color.parseColor("#1C1D1F"));
                        textSelect4.setTextColor(Color.parseColor("#878B99"));
                        break;
                    }
                    case 3: {
                        imageSelect1.setImageResource(R.drawable.ic_feed_score_a_none);
                        imageSelect2.setImageResource(R.drawable.ic_feed_score_b);
                        imageSelect3.setImageResource(R.drawable.ic_feed_score_c_none);
                        imageSelect4.setImageResource(R.drawable.ic_feed_score_d_none);
                        textSelect1.setTextColor(Color.parseColor("#878B99"));
                        textSelect2.setTextColor(Color.parseColor("#1C1D1F"));
                        textSelect3.setTextColor(Color.parseColor("#878B99"));
                        textSelect4.setTextColor(Color.parseColor("#878B99"));
                        break;
                    }
                    case 4: {
                        imageSelect1.setImageResource(R.drawable.ic_feed_score_a);
                        imageSelect2.setImageResource(R.drawable.ic_feed_score_b_none);
                        imageSelect3.setImageResource(R.drawable.ic_feed_score_c_none);
                        imageSelect4.setImageResource(R.drawable.ic_feed_score_d_none);
                        textSelect1.setTextColor(Color.parseColor("#1C1D1F"));
                        textSelect2.setTextColor(Color.parseColor("#878B99"));
                        textSelect3.setTextColor(Color.parseColor("#878B99"));
                        textSelect4.setTextColor(Color.parseColor("#878B99"));
                        break;
                    }
                }
            } else {
                // Unscored: all four options use the _none drawable and the same text color.
                imageSelect1.setImageResource(R.drawable.ic_feed_score_a_none);
                imageSelect2.setImageResource(R.drawable.ic_feed_score_b_none);
                imageSelect3.setImageResource(R.drawable.ic_feed_score_c_none);
                imageSelect4.setImageResource(R.drawable.ic_feed_score_d_none);
                textSelect1.setTextColor(Color.parseColor("#878B99"));
                textSelect2.setTextColor(Color.parseColor("#878B99"));
                textSelect3.setTextColor(Color.parseColor("#878B99"));
                textSelect4.setTextColor(Color.parseColor("#878B99"));
            }

        }
    }

    /**
     * Maps a state code to the play view. Codes 0 and 1 show STOPPED. Code 2 resets progress to
     * zero with the full duration and shows STOPPED, but only when the view, feed and video info
     * exist. Code 3 shows PLAYING and turns the recording flag on. Any other code changes nothing.
     */
    public final void setPlayState(int state) {
        if (state == 0) {
            // 显示pause 状态
            musicPlayView.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
        } else if (state == 1) {
            // 显示start 状态
            musicPlayView.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
        } else if (state == 2) {
            if (musicPlayView != null && feed != null && feed.getVideoInfo() != null) {
                // The second argument is the remaining time, as in onProgress, so passing the full
                // duration shows the clip as not started.
                musicPlayView.updateProgress(0, feed.getVideoInfo().duration);
                musicPlayView.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
            }
        } else if (state == 3) {
            musicPlayView.updatePlayState(AudioPlayerViewModel.AudioPlayState.PLAYING);
            onRecordStateChanged(true);
        }

    }

    @Override
    public void onHolderHide() {
        // The shared player is stopped only when its current video id equals this feed's item id.
        // Hiding a card therefore never stops playback that belongs to another item.
        super.onHolderHide();
        if (feed == null || feed.getItemId() == null) {
            return;
        }
        if (feed.getItemId().equals(ServiceLocator.INSTANCE.getService(VideoPlayer.class).videoId())) {
            ServiceLocator.INSTANCE.getService(VideoPlayer.class).stop();
        }
    }

    /**
     * Guards run in this order: no audio, no feed, empty url, then a template request while the
     * KTV room is running. Without audio the session is only stopped and nothing plays.
     */
    @Override
    public void onPlayClick(boolean bVideoTemplate) {
        if (!hasAudio) {
            ForegroundTracker.getInstance().getSession().stop();
            return;
        }
        if (feed == null) {
            KwaiLog.t(logTag, "feed null return");
            return;
        }
        // The item id serves as the player token; it is passed to addVideoView when the player
        // view has to be re-attached.
        String tokenId = feed.getItemId();
        String videoUrl = getAudioUrlString();
        if (TextUtils.isEmpty(videoUrl)) {
            KwaiLog.t(logTag, "playVideo url null return");
            return;
        }

        KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl);
        if (bVideoTemplate && ServiceLocator.INSTANCE.getService(IxreNixView.class).isRunning()) {
            return;
        }

        // For the current feed, a pending resume re-inits only if the content changed and then
        // resumes. Otherwise playback restarts unless the session is still preparing, in which case
        // the tap does nothing. A feed that is not current always starts fresh.
        if (isCurrentFeed()) {
            if (ForegroundTracker.getInstance().getSession().isPaused()) {
                //内容变化重新init.对应的视频重新播放功能
                if (playerHelper.isPlayerDetached()) {
                    //内容不同重新init
                    playerHelper.addVideoView(tokenId, videoUrl, null);
                }
                //播放
                playerHelper.resume(feed);
                KwaiLog.t(logTag, "playVideo videoUrl=" + videoUrl + " resume");
                onSwipeStop();
                //更新播放状态
                musicPlayView.updatePlayState((ForegroundTracker.getInstance().getSession().isPlaying() ? AudioPlayerViewModel.AudioPlayState.PLAYING : AudioPlayerViewModel.AudioPlayState.STOPPED));
            } else if (!ForegroundTracker.getInstance().getSession().isPreparing()) {
                playVideo(videoUrl);
            }
        } else {
            playVideo(videoUrl);
        }
    }


    /**
     * The url is only logged. playerHelper.play reads the feed, whose VideoInfo onBindVideoEvent
     * built from the audio URL. State 1 is shown before the attempt, and onSwipeStop runs only
     * when play returns true.
     */
    public final void playVideo(String url) {
        setPlayState(1);
        boolean play = playerHelper.play(feed, null, null);
        KwaiLog.t(logTag, "playVideo videoUrl=" + url + " play=" + play);
        if (play) {
            onSwipeStop();
        }
    }

    @Override
    public void openFeedDetail() {
        // In review mode detail is never opened, which also makes the single-tap handler below do
        // nothing.
        if (displayMode != 3) {
            super.openFeedDetail();
        }
    }

    @Override
    public void openUserCenter(FeedInfo feedInfo) {
        // Also suppressed in review mode, matching the empty listeners that bindScoreLayout
        // installs on the tag and label views.
        if (displayMode != 3) {
            super.openUserCenter(feedInfo);
        }
    }

    @Override
    public boolean isPlaying() {
        return super.isPlaying();
    }

    @Override
    public void pause() {
        // After the base pause, progress is reset to zero with the full duration. The gift reset,
        // pause hook and play-button report (with false) run only for the current feed while
        // playerHelper still reports playing.
        super.pause();
        if (musicPlayView != null && feed != null && feed.getVideoInfo() != null) {
            musicPlayView.updateProgress(0, feed.getVideoInfo().duration);
        }
        if (isCurrentFeed()) {
            if (playerHelper.isPlaying()) {
                onGiftSent(0);
                onPauseFeed();
                ClickEventReporter.reportPlayButton(feed.getItemId(), feed.getLlsid(), feed.cid, false, fromPage);
            }
        }
    }


    @Override
    public boolean isPaused() {
        // The answer comes only from the feed's audio URL: true when every link of feed → audio
        // info → audio URL → url is present and non-empty. Player state is not consulted.
        return (feed != null) && (feed.getAudioInfo() != null) && (feed.getAudioInfo().getAudioUrl() != null) &&
                !TextUtils.isEmpty(feed.getAudioInfo().getAudioUrl().getUrl());
    }

    @Override
    public void onPlayStart(String tokenId) {
        isSameItem(tokenId);
    }


    @Override
    public void onBufferingStart(String tokenId) {
        // Buffering for this item shows state 2; events for other items are ignored.
        if (isSameItem(tokenId)) {
            setPlayState(2);
        }
    }

    /**
     * A completion for another item is ignored. A completion for this item shows it idle (state 2)
     * and stops recording.
     */
    @Override
    public void onCompletion(String tokenId) {
        if (isSameItem(tokenId)) {
            setPlayState(2);
            onRecordStateChanged(false);
            // Sets the icon directly because setPlayState(2) skips every update when video info is
            // missing.
            musicPlayView.updatePlayState(AudioPlayerViewModel.AudioPlayState.STOPPED);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onError(String tokenId, int what) {
        isSameItem(tokenId);
    }


    @Override
    public void onRelease(String tokenId) {
        // A release for this item shows state 0, clears the recording flag and stops the record
        // module.
        if (isSameItem(tokenId)) {
            setPlayState(0);
            onRecordStateChanged(false);
            recordModule.stopRecording();
        }
    }

    @Override
    public TripleCounter getVideoConfig() {
        // Builds a new config on every call, with values 0, -1, -1.
        return new TripleCounter.Builder().withFirst(0).withSecond(-1).withThird(-1).build();
    }

    @Override
    public void onBindVideoEvent(int pos, boolean isResume) {
        // The description is bound before the audio check, so it is set even for cards without
        // audio.
        TextDisplayHelper.bindFeedSummaryWithTag(descText, feed, true);
        // A null anywhere in the audio info chain throws inside the try block and is handled like
        // an empty URL: hasAudio false and the play view hidden.
        try {
            if (!TextUtils.isEmpty(feed.getAudioInfo().getAudioUrl().getUrl())) {
                // Wraps the audio as a VideoInfo holding one CDN entry (host and url) and the
                // audio duration, then stores it on the feed for playerHelper to read.
                VideoInfo info = new VideoInfo();
                info.duration = feed.getAudioInfo().getDuration();
                ArrayList<CDNUrl> cdnUrlList = new ArrayList<>();
                AudioUrl audioUrl = feed.getAudioInfo().getAudioUrl();
                cdnUrlList.add(new CDNUrl(audioUrl.getHost(), audioUrl.getUrl()));
                info.videoUrls = cdnUrlList;
                feed.setVideoInfo(info);
                hasAudio = true;
                musicPlayView.setVisibility(View.VISIBLE);
                // Cards that are not current show the clip as not started, with the full duration
                // remaining.
                if (!isCurrentFeed()) {
                    musicPlayView.updateProgress(0, info.duration);
                }
            } else {
                hasAudio = false;
                musicPlayView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            hasAudio = false;
            musicPlayView.setVisibility(View.GONE);
        }
        if (!hasAudio) {
            return;
        }
        // The play view reflects the session only when this holder is the current feed at the
        // bound position: preparing maps to 1, playing to 3, and anything else to 2. Every other
        // holder shows 0.
        if (isCurrentFeed() && pos == getAdapterPosition()) {
            if (ForegroundTracker.getInstance().getSession().isPreparing()) {
                setPlayState(1);
            } else if (ForegroundTracker.getInstance().getSession().isPlaying()) {
                setPlayState(3);
            } else {
                setPlayState(2);
            }
        } else {
            setPlayState(0);
        }
        // Hidden for every card that has audio; cards without audio returned above and leave this
        // view as it was.
        playIconView.setVisibility(View.GONE);
        String tokenId = feed.getItemId();
        String videoUrl = getAudioUrlString();

        // On resume for the current card at the bound position, a detached player view is re-added
        // with the item id and audio URL. resume is called only if playerHelper already reports
        // playing.
        if ((isResume) && isCurrentFeed() && pos == getAdapterPosition()) {
            //内容变化重新init.对应的视频重新播放功能
            if (playerHelper.isPlayerDetached()) {
                //内容不同重新init
                playerHelper.addVideoView(tokenId, videoUrl, null);
            }
            if (playerHelper.isPlaying()) {
                //播放
                playerHelper.resume(feed);
            }
        }
    }

    @Override
    public void onProgress(String tokenId, long playTime, long videoLength) {
        if (isSameItem(tokenId)) {
            // Percent is computed in float and truncated, and the second value is the remaining
            // time. For example, 15000 of 60000 gives 25 and 45000. With videoLength 0 the float
            // division gives Infinity (cast to Integer.MAX_VALUE), or NaN (cast to 0) when
            // playTime is also 0.
            musicPlayView.updateProgress((int) ((float) playTime / videoLength * 100), (videoLength - playTime));
        }
    }


    @Override
    public void onSingleTapConfirmedEvent(MotionEvent e) {
        openFeedDetail();
    }

    /**
     * Replaces the view's background with a new drawable on each call; radius is in pixels.
     */
    public final void setRoundBackground(View view, int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);

        view.setBackground(drawable);
    }

    /**
     * Builds a pill label: wrap-content width (-2), 20dp height, 4dp end margin and 6dp side
     * padding. The 24dp corner radius is more than half the 20dp height, so both ends are fully
     * round.
     */
    public final TextView createTagView(String text) {
        TextView tv = new TextView(itemView.getContext());
        tv.setTextSize(10);
        tv.setTextColor(Color.parseColor("#878B99"));
        tv.setGravity(Gravity.CENTER);

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-2, ScreenUtils.dpToPx(20));
        lp.setMarginEnd(ScreenUtils.dpToPx(4));
        tv.setLayoutParams(lp);


        tv.setPadding(ScreenUtils.dpToPx(6), 0, ScreenUtils.dpToPx(6), 0);
        tv.setText(text);
        setRoundBackground(tv, ScreenUtils.dpToPx(24), Color.parseColor("#0A4D47F1"));

        return tv;
    }

    /**
     * Returns an empty list when the author or the tag list is null. Otherwise it returns one view
     * per tag, in list order, duplicates included.
     */
    public List<TextView> createUserTagViews(AuthorInfo authorInfo) {
        List<TextView> data = new ArrayList<>();
        if (authorInfo != null && authorInfo.userTags != null) {
            for (AuthorInfo.UserTag tag : authorInfo.userTags) {
                data.add(createTagView(tag.tag));
            }
        }
        return data;
    }

    @Override
    public ViewGroup getContainer() {
        return null;
    }

    /**
     * Returns "" when any link of the audio chain is null, because the exception is swallowed.
     * Otherwise it returns whatever getUrl returns, so callers test it with TextUtils.isEmpty.
     */
    public final String getAudioUrlString() {
        String audioUrl = "";
        try {
            audioUrl = feed.getAudioInfo().getAudioUrl().getUrl();
        } catch (Exception e) {

        }
        return audioUrl;
    }

    /**
     * The single-argument overload does nothing; the five-argument overload below fills the card.
     */
    @Override
    public void bindFeed(@NotNull FeedInfo feedInfo) {

    }

    @Override
    public void bindFeed(FeedInfo feedInfo, int position, int feedSize, boolean playVideo, FeedBarrageListener listener) {
        // The rest reads mostly the inherited feed field, while the gender and game-info parts
        // read the feedInfo argument.
        super.bindFeed(feedInfo, position, feedSize, playVideo, listener);
        applyCountLeftText.setVisibility(View.GONE);
        userHeadLayout2.setVisibility(View.VISIBLE);
        // The skin background is shown only when momentExtInfo, momentSkin and a non-empty
        // background are all present; the string is passed to topStyleImage. The tail image below
        // follows the same rule.
        if (feed.momentExtInfo != null && feed.momentExtInfo.momentSkin != null &&
                !TextUtils.isEmpty(feed.momentExtInfo.momentSkin.background)) {
            topStyleImage.setVisibility(View.VISIBLE);
            topStyleImage.I(feed.momentExtInfo.momentSkin.background);
        } else {
            topStyleImage.setVisibility(View.GONE);
        }
        if (feed.momentExtInfo != null && feed.momentExtInfo.momentSkin != null &&
                !TextUtils.isEmpty(feed.momentExtInfo.momentSkin.tailImage)) {
            topStyleCardImage.setVisibility(View.VISIBLE);
            topStyleCardImage.I(feed.momentExtInfo.momentSkin.tailImage);
        } else {
            topStyleCardImage.setVisibility(View.GONE);
        }
        // The reply entry appears only on other users' moments; it is hidden when the author is
        // missing or is the current user.
        if (feed.getAuthorInfo() != null && !isCurrentUser(feed.getAuthorInfo().getId())) {
            responseLayout.setVisibility(View.VISIBLE);
        } else {
            responseLayout.setVisibility(View.GONE);
        }

        // The holder is recycled, so old children are removed first; without this, gender and tag
        // views would pile up across binds.
        tagFlow.removeAllViews();
        // Review mode is applied before the tag flow is refilled, and it hides the flow in mode 3.
        bindScoreLayout(getBindingAdapterPosition());

        // A new icon is created on every bind but added only for gender 1 or 2; for any other
        // value it is discarded.
        ImageView iv = new ImageView(itemView.getContext());
        if (feedInfo == null || feedInfo.getAuthorInfo() == null) {
            iv.setVisibility(View.GONE);
        } else {
            // 1 为女性，2 为男性
            switch (feedInfo.getAuthorInfo().getGender()) {
                case 1: {
                    iv.setImageResource(R.drawable.feed_ic_female);
                    iv.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(20));
                    lp.setMarginEnd(ScreenUtils.dpToPx(4));
                    iv.setLayoutParams(lp);
                    tagFlow.addView(iv);
                    break;
                }
                case 2: {
                    iv.setImageResource(R.drawable.feed_ic_male);
                    iv.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(20));
                    lp.setMarginEnd(ScreenUtils.dpToPx(4));
                    iv.setLayoutParams(lp);
                    tagFlow.addView(iv);
                    break;
                }
                default: {
                    iv.setVisibility(View.GONE);
                    break;
                }
            }
        }
        if (feed != null && feed.getAuthorInfo() != null) {
            for (TextView tv : createUserTagViews(feed.getAuthorInfo())) {
                tagFlow.addView(tv);
            }
            // The label row is shown when the flow has any child, so the gender icon alone is
            // enough to show it.
            if (tagFlow.getChildCount() == 0) {
                palLabelLayout.setVisibility(View.GONE);
            } else {
                palLabelLayout.setVisibility(View.VISIBLE);
            }


            if (feed.getAuthorInfo().roomInfo != null) {
                // The in-room animation plays only on devices that are not low-end. The label
                // shows either way, and INVISIBLE keeps the layout space.
                if (!DeviceLevelManager.INSTANCE.isLowEndDevice()) {
                    inRoomAnimView.setVisibility(View.VISIBLE);
                    inRoomAnimView.playAnimation();
                } else {
                    inRoomAnimView.setVisibility(View.INVISIBLE);
                }
                inRoomLabel.setVisibility(View.VISIBLE);
            } else {
                inRoomAnimView.setVisibility(View.INVISIBLE);
                inRoomLabel.setVisibility(View.INVISIBLE);
            }

            String pendantUrl = feed.getAuthorInfo().getUserPendantUrl();
            if (!TextUtils.isEmpty(pendantUrl)) {
                userPendantImage.setVisibility(View.VISIBLE);
                userPendantImage.I(pendantUrl);
            } else {
                userPendantImage.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(feed.getAuthorInfo().onlineInfo)){
                onlineText.setVisibility(View.VISIBLE);
                onlineText.setText(feed.getAuthorInfo().onlineInfo);
            } else {
                onlineText.setVisibility(View.GONE);
            }
        } else {
            inRoomAnimView.setVisibility(View.INVISIBLE);
            inRoomLabel.setVisibility(View.INVISIBLE);
        }
        if (!CollectionUtils2.isListEmpty(feed.imageList)) {
            // A single image is shown as a rounded cover (6dp corners, with a placeholder
            // drawable) sized from its width and height. A null imageUrl is bound as "".
            if (feed.imageList.size() == 1) {
                imageListView.setVisibility(View.GONE);
                FeedInfo.ImageInfo image = feed.imageList.get(0);
                if (image != null) {
                    coverImage.setVisibility(View.VISIBLE);
                    coverImage.bindRoundedUrl(image.imageUrl == null ? "" : image.imageUrl,
                            ScreenUtils.dpToPx(6),
                            R.drawable.bg_f4f4fc_corner_8dp);
                    ImageSizeHelper.INSTANCE.applyCardCoverSize(coverImage, image.width, image.height);
                } else {
                    coverImage.setVisibility(View.GONE);
                }
            } else {
                coverImage.setVisibility(View.GONE);
                imageListView.setVisibility(View.VISIBLE);
                // The adapter's item count from the previous bind stands in for the current
                // layout, with -1 meaning no adapter yet. The layout is replaced only when moving
                // between 4 images and another count. For example: the first bind with 4 gives 2
                // columns; then 6 gives 3 columns; then 5 after 6 keeps 3 columns; then 4 after 6
                // gives 2 columns.
                int spanCount = imageListView.getAdapter() == null ? -1 : imageListView.getAdapter().getItemCount();
                if (spanCount != 4 && feed.imageList.size() == 4) {
                    //设置两列
                    imageListView.setLayoutManager(new GridLayoutManager(imageListView.getContext(), 2));
                    imageListView.getLayoutParams().width = itemWidth * 2;
                }
                if ((spanCount == -1 || spanCount == 4) && feed.imageList.size() != 4) {
                    //设置三列
                    imageListView.setLayoutManager(new GridLayoutManager(imageListView.getContext(), 3));
                    imageListView.getLayoutParams().width = itemWidth * 3;
                }
                // Null imageUrl values are passed on as they are; unlike the cover path, they are
                // not replaced with "".
                ArrayList<String> images = new ArrayList<>();
                for (FeedInfo.ImageInfo imageModel : feed.imageList) {
                    images.add(imageModel.imageUrl);
                }
                if (picAdapter == null) {
                    picAdapter = new TrendingImageAdapter();
                    picAdapter.setData(images);
                    imageListView.setAdapter(picAdapter);
                } else {
                    picAdapter.setData(images);
                }
            }
        } else {
            imageListView.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
        }
        // Read from the feedInfo argument rather than the feed field; the game block is shown only
        // when tagInfo is present.
        if (feedInfo.momentExtInfo != null && feedInfo.momentExtInfo.tagInfo != null) {
            gameInfoLayout.setVisibility(View.VISIBLE);
            gameInfoText.setText(feedInfo.momentExtInfo.tagInfo.tagText);
            gameTitleText.setText(feedInfo.momentExtInfo.tagInfo.title);
        } else {
            gameInfoLayout.setVisibility(View.GONE);
        }
        // The "more" label appears when the description runs past 5 lines, except in review mode,
        // where bindScoreLayout already lifted the line limit.
        if (TextLineCounter.exceedsLineCount(descText, 5) && displayMode != 3) {
            moreText.setVisibility(View.VISIBLE);
        } else {
            moreText.setVisibility(View.GONE);
        }
    }
}
