/*
 * Mini player view that shows the cover, play state and progress of whatever the global player
 * manager is playing, and lets the user open the playlist, toggle play or pause, or open the feed
 * detail. It builds its layout and starts an asynchronous blurred-background job on construction.
 * It then follows the manager through playerStateListener, which bindActivity registers and
 * unregisterStateListener removes. Visibility depends on three things: the pageHidden flag, the
 * shared PlayerViewStateManager showing flag and the manager's play state. Taps are ignored while
 * canOperate is false, which the enclosing PlayerViewLayout sets during a drag.
 */
package com.kwai.sun.hisense.ui.podcast.playview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.selnovel.image.KwaiImageView;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager;
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager;
import com.kwai.sun.hisense.component.miniplayer.pagemanger.PlayerViewStateManager;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.ui.podcast.event.GlobalPlayerPauseEvent;
import com.kwai.sun.hisense.ui.podcast.event.WellChosenVideoStartEvent;
import com.kwai.sun.hisense.ui.podcast.playlist.ui.PlayListActivity;
import com.velbeno.retrofit.utils.KwaiSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;

import app.util6.ClickThrottle;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import podcastlog.PodcastActions;

import blur.BlurUtil;

/**
 * 迷你播放器扩展播放类
 */
public class PlayerView extends LinearLayout implements IPlayerViewStateListener {
    /**
     * Position of the current item in the playlist, taken from start and pause callbacks and
     * passed to the playlist screen; -1 until a callback arrives.
     */
    public int listIndex = -1;
    public ImageView statusView;
    public KwaiImageView thumbView;
    public FeedInfo feedInfo;
    public ImageView listButton;
    public ProgressBar progressBar;
    public IGlobalPlayerManager playerManager = GlobalPlayerManager.Companion.getInstance();
    /**
     * True while the hosting page wants the widget hidden; show() and the state callbacks all
     * refuse to make the view visible while it is set.
     */
    public boolean pageHidden = false;
    public String currentItemId = "";
    /**
     * Cleared by the parent layout after a drag of more than 5 px, so the release of a drag is not
     * also treated as a tap.
     */
    public boolean canOperate = true;
    public View rootView;
    /**
     * Handle for the background-blur subscription started in initView; dispose it to drop the
     * pending result.
     */
    public Disposable bitmapDisposable;
    public View progressLayout;

    public PlayerView(Context context) {
        super(context);
        PublishSubject.create();
        initView();
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        PublishSubject.create();
        initView();
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        PublishSubject.create();
        initView();
    }


    @SuppressLint("CheckResult")
    public void bindActivity(BaseActivity activity) {
        new WeakReference<>(activity);
        // Starts hidden; the state listener registered next makes it visible once playback starts
        // or pauses and the player is marked as showing.
        setVisibility(GONE);
        playerManager.addStateListener(playerStateListener);
    }

    /**
     * Builds the bitmap off the main thread on the async scheduler and sets it as rootView's
     * background on the main thread. Errors go to ignoreError, so a failed blur leaves the
     * background unchanged.
     */
    public final Disposable loadBackground() {
        return Observable.<Bitmap>create(emitter -> drawBlurBitmap(emitter))
                .subscribeOn(KwaiSchedulers.ASYNC)
                .observeOn(KwaiSchedulers.MAIN)
                .subscribe(bitmap -> rootView.setBackground(new BitmapDrawable(getResources(), bitmap)),
                        throwable -> PlayerView.ignoreError(throwable));
    }

    public static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Fills a bitmap of the player_view_width by player_detail_height size with the feed_custom
     * colour, then emits a blurred copy through BlurUtil.
     */
    private void drawBlurBitmap(ObservableEmitter emitter) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(getResources().getDimensionPixelSize(R.dimen.player_view_width),
                getResources().getDimensionPixelSize(R.dimen.player_detail_height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.feed_custom));
        paint.setStyle(Paint.Style.FILL);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRect(rect, paint);
        emitter.onNext(BlurUtil.blur(bitmap, bitmap.getWidth(), 280));
    }

    public void hide() {
        setVisibility(GONE);
    }

    public final void initView() {
        inflate(getContext(), R.layout.view_play_layout, this);
        // Called right after inflate, so the async job starts before rootView is looked up;
        // rootView is read only when the result is delivered on the main thread.
        bitmapDisposable = loadBackground();
        thumbView = findViewById(R.id.player_thumb);
        listButton = findViewById(R.id.player_list);
        progressBar = findViewById(R.id.mini_player_progressbar);
        progressLayout = findViewById(R.id.fl_progress);
        rootView = findViewById(R.id.player_root_view);
        statusView = findViewById(R.id.iv_status);
        KwaiImageView lottieView = findViewById(R.id.image_animator);
        ImageView playerLottie = findViewById(R.id.player_lottie);

        listButton.setOnClickListener(v -> onListClick(v));
        statusView.setOnClickListener(v -> onPlayClick(v));
        OnClickListener thumbViewJump = v -> onThumbClick(v);
        thumbView.setOnClickListener(thumbViewJump);
    }


    private void onListClick(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (!canOperate) {
            return;
        }
        PlayListActivity.Companion.launch(getContext(), listIndex);

    }

    private void onPlayClick(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (!canOperate) {
            return;
        }
        // Not playing: for playlist type 1 with a playlist present, an event asks another
        // component to resume the well-chosen list; otherwise the click is logged as play and the
        // manager is stopped. Playing: the click is logged as pause, playback is paused and a
        // pause event carries the playlist type and current feed.
        if (!playerManager.isPlaying()) {
            if (playerManager.getPlaylistType2() == 1 && playerManager.hasPlaylist()) {
                //如果是精选音频，需要检查精选列表是否存在，存在需要继续播放
                EventBus.getDefault().post(new WellChosenVideoStartEvent());
            } else {
                PodcastActions.INSTANCE.logPlayClick(GlobalPlayerManager.Companion.getInstance().getCurrentFeedInfo(), currentItemId, "player", "front",
                        "play");
                playerManager.stop();
            }

        } else {
            PodcastActions.INSTANCE.logPlayClick(GlobalPlayerManager.Companion.getInstance().getCurrentFeedInfo(), currentItemId, "player", "front",
                    "pause");
            playerManager.pausePlay(false);
            EventBus.getDefault().post(new GlobalPlayerPauseEvent(playerManager.getPlaylistType2(), GlobalPlayerManager.Companion.getInstance().getCurrentFeedInfo()));
        }

    }

    private void onThumbClick(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (!canOperate) {
            return;
        }
        // Does nothing until a start or pause callback has supplied feedInfo through setPlayInfo.
        if (feedInfo != null) {
            FeedDetailActivity.launchForItemId(getContext(), feedInfo.getItemId(), "MINI_PLAYER");
        }
    }

    @Override
    public void onVisibleChange(int visible) {
        // Shows the view only when it becomes visible, the page is not hidden and something is
        // playing. Any other value, including INVISIBLE, hides it.
        if (visible == VISIBLE && !pageHidden) {
            if (GlobalPlayerManager.Companion.getInstance().isPlaying()) {
                show();
            }
        } else {
            hide();
        }

    }

    public void unregisterStateListener() {
        playerManager.removeStateListener(playerStateListener);
    }

    public void setCanOperation(boolean dragDistance) {
        canOperate = dragDistance;
    }

    /**
     * Unhiding restores visibility only if the shared state manager still marks the player as
     * showing, so a stopped player stays gone.
     */
    public void setPageHideWidget(boolean pageHide) {
        pageHidden = pageHide;
        if (pageHidden) {
            setVisibility(GONE);
        } else {
            if (PlayerViewStateManager.Companion.getInstance().isPlayerShowing()) {
                setVisibility(VISIBLE);
            }
        }
    }

    public void setPlayInfo(FeedInfo info) {
        // A null info hides the view and keeps the previous feedInfo, so a later thumb tap still
        // opens the last item.
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        feedInfo = info;

        thumbView.bindUrl(feedInfo.getCoverUrl());
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void show() {
        if (!pageHidden) {
            setVisibility(VISIBLE);
        }
    }

    public IGlobalPlayerManager.GlobalPlayerStateListener playerStateListener = new IGlobalPlayerManager.GlobalPlayerStateListener() {
        @Override
        public void onPausePlay(int position, @NotNull String feedId, @NotNull FeedInfo feedInfo) {
            // Paused playback keeps the view visible and swaps the status icon to the play symbol,
            // so a tap resumes through onPlayClick.
            if (PlayerViewStateManager.Companion.getInstance().isPlayerShowing() && !pageHidden) {
                setVisibility(VISIBLE);
            }
            listIndex = position;
            currentItemId = feedId;
            setPlayInfo(feedInfo);
            statusView.setImageResource(R.drawable.player_icon_play);
        }

        @Override
        public void onProgressChanged(float percent) {
            // The percent is truncated to an int, so 42.9 shows as 42.
            progressBar.setProgress((int) percent);
        }


        @Override
        public void onStartPlay(int position, @NotNull String feedId, @NotNull FeedInfo feedInfo) {
            if (!pageHidden && PlayerViewStateManager.Companion.getInstance().isPlayerShowing()) {
                setVisibility(VISIBLE);
            }
            currentItemId = feedId;
            listIndex = position;
            setPlayInfo(feedInfo);
            statusView.setImageResource(R.drawable.player_icon_pause);
        }

        @Override
        public void onStopPlay() {
            // Stopping hides the view and clears the shared showing flag, which keeps
            // setPageHideWidget(false) from bringing it back until playback restarts.
            setVisibility(GONE);

            currentItemId = "";
            PlayerViewStateManager.Companion.getInstance().setPlayerShowing(false);
        }
    };


}
