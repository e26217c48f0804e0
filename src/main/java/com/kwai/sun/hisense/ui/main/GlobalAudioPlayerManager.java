/*
 * Keeps one mini audio player view that floats over the app as a system overlay window and
 * controls its position and visibility. attach builds the view and its presenter for a
 * MainActivity, and showPlayer then adds the view to the window or just rebinds the new queue. The
 * vertical placement goes through onPositionChanged, which puts the view's bottom edge at a given
 * y. suspend and restore park the view off screen and bring it back through savedY. Delayed tasks
 * on the handler recompute that position 500 ms later. The closedByUser flag keeps the view from
 * being made visible until clearClosedFlag runs.
 */
package com.kwai.sun.hisense.ui.main;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.detail.model.PlayQueue;
import com.kwai.sun.hisense.ui.detail.ui.AudioPlayView;
import com.kwai.sun.hisense.ui.feed.model.VideoItem;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.velbeno.utility.TimeFormatter;

public class GlobalAudioPlayerManager {

    private static GlobalAudioPlayerManager sInstance;

    /**
     * Parking position. It passes the -500 check in onPositionChanged but not the positive check,
     * so the view moves up without being made visible. With a height of 150, updateLayoutY sets y
     * to -300 - 150 = -450, above the top edge.
     */
    public static int hiddenOffsetY = -300;

    /**
     * Counts retain calls minus release calls and is never clamped, so it can go negative.
     */
    public static int openCount = 0;

    private WindowManager windowManager;
    MainActivity activity;
    AudioPlayView miniPlayerView;
    PlayQueue playQueue;
    private WindowManager.LayoutParams layoutParams;
    private AudioPlayerPresenter playerController;

    /**
     * Screen height taken in attach. suspend and restore only act on a y between 0 and this value.
     */
    public int maxY = 0;

    /**
     * Set when updateViewLayout throws. It forces the next showPlayer through the full setup path,
     * which rebuilds layoutParams.
     */
    private boolean layoutFailed = false;

    /**
     * Set by close and cleared only by clearClosedFlag. While it is set, show and
     * onPositionChanged never make the view visible, but release and hide can still hide it.
     */
    private boolean closedByUser = false;


    private boolean shouldShow = true;

    private GlobalAudioPlayerManager() {
    }

    /**
     * Creates the instance lazily on first use. The handler field is created then, on the looper
     * of the calling thread.
     */
    public static GlobalAudioPlayerManager getInstance() {
        if (sInstance == null) {
            synchronized (GlobalAudioPlayerManager.class) {
                if (sInstance == null) {
                    sInstance = new GlobalAudioPlayerManager();
                }
            }
        }
        return sInstance;
    }


    @BindView(R.id.avatar_image)
    ImageView mAvatarView;

    @BindView(R.id.play_control_layout)
    FrameLayout mPlayControlLayout;

    @BindView(R.id.play_progress)
    DonutProgress mPlayProgress;

    @BindView(R.id.play_status_image)
    ImageView mStatusImage;

    @BindView(R.id.song_name)
    TextView mTitle;

    @BindView(R.id.author_name)
    TextView mAuthorName;

    private void setViewVisibility(int visibility) {
        if (miniPlayerView != null) {
            miniPlayerView.setVisibility(visibility);
        }
    }


    public static void retain() {
        openCount++;
    }


    /**
     * Hides the view once the count reaches zero or below. retain never shows it again; only show
     * or onPositionChanged do.
     */
    public static void release() {
        openCount--;
        if (openCount <= 0) {
            getInstance().setViewVisibility(View.GONE);
        }
    }

    /**
     * Layout y saved by suspend. It is set to -1 after restore, so a second restore does nothing
     * until suspend saves a new value.
     */
    int savedY = 0;

    private void logState() {
        Log.e("devlog120122", " aaa  mTitle=" + mTitle.toString() + " a=" + miniPlayerView.toString());
    }


    /**
     * layoutY is the wanted bottom edge, so y is layoutY minus the view height: 1800 - 160 gives y
     * = 1640. It does nothing until showPlayer has created layoutParams.
     */
    public void updateLayoutY(int layoutY) {
        if (layoutParams != null && miniPlayerView != null) {
            layoutParams.y = layoutY - miniPlayerView.getHeight();
            if (windowManager!=null){
                try{
                    windowManager.updateViewLayout(miniPlayerView, layoutParams);
                }catch (Exception e){
                    Log.e("devlog121561" ," error....."+e.getMessage()) ;
                    // A failed update is remembered rather than rethrown, so showPlayer later
                    // redoes the window setup.
                    layoutFailed = true;
                }
            }
        }
    }


    public void onPositionChanged(int layoutYv, boolean show) {
        // Values at or below -500 leave the layout unchanged. hiddenOffsetY (-300) still moves the
        // view.
        if (layoutYv > -500 && layoutParams != null) {
            updateLayoutY(layoutYv);
        }
        // Only a positive position makes the view visible, so parking at hiddenOffsetY keeps its
        // current visibility.
        if (layoutYv > 0 && miniPlayerView != null && !closedByUser) {
            miniPlayerView.setVisibility(View.VISIBLE);
        }
        if (playerController != null) {
            playerController.refreshPlayIcon();
        }
    }

    Runnable pendingTask;
    Handler handler = new Handler();

    public void postShowForProvider(BaseActivity provider) {
        // Removes any earlier task first, so at most one delayed task is pending.
        cancelPendingTask();
        handler.postDelayed(pendingTask = new PlayerPositionTask(this, provider), 500);
    }

    public void postShowForActivity(BaseFragmentActivity activity) {
        cancelPendingTask();
        handler.postDelayed(pendingTask = new AudioPlayRunnable(this, activity), 500);
    }


    /**
     * Needs attach to have run first, because playerController and miniPlayerView are used without
     * null checks.
     */
    public void showPlayer(PlayQueue item) {
        playQueue = item;
        if (layoutFailed || !playerController.attached || miniPlayerView.getParent() == null) {//若添加 window 有崩溃，则将 popView 状态一直处于悬浮窗显示
            int type;
            // API 26 and later need TYPE_APPLICATION_OVERLAY for app overlays; older levels use
            // TYPE_PHONE.
            type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            layoutParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, type,
                    //flags的含义中包含了相对于背景窗口，事件分发机制等等。详细的可以看看文档。建议这么设置后，测试一下各种场景。
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,

                    //不设置这个弹出框的透明遮罩显示为黑色
                    PixelFormat.TRANSLUCENT);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.x = 0;
            // Starts hidden. This is a raw y with no height subtracted, until onPositionChanged
            // places the view.
            layoutParams.y = GlobalAudioPlayerManager.hiddenOffsetY;
            if (playerController.attached) {
                playerController.bindVideo(item);
            } else {
                playerController.start();
            }

            if (miniPlayerView.getParent() == null) {
                try {
                    windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    // A failure here is swallowed and the view stays without a parent, so the next
                    // showPlayer takes the full setup path again.
                    windowManager.addView(miniPlayerView, layoutParams);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            playerController.bindVideo(item);
        }
        logState();

    }


    public void attach(MainActivity activity) {
        this.activity = activity;
        // Takes the old view out of the window before it is replaced. The new view is not added
        // until showPlayer.
        if (miniPlayerView != null && miniPlayerView.getParent() != null && windowManager != null) {
            try {
                windowManager.removeView(miniPlayerView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        miniPlayerView = new AudioPlayView(activity);
        ButterKnife.bind(this, miniPlayerView);
        // The presenter is built and initialised only on the first attach and is reused after
        // that.
        if (playerController == null) {
            playerController = new AudioPlayerPresenter(this);
            playerController.initViews();
        }
        miniPlayerView.setOnClickListener((View v) -> {
            // Opens the detail screen at the current queue position, but only when the list has
            // items.
            if (playQueue != null && playQueue.data != null && !playQueue.data.list.isEmpty()) {
                FeedDetailActivity.start(this.activity, playQueue.data, playQueue.position, 1);
            }
        });


        maxY = ScreenUtils.getScreenHeight(activity);
    }


    public void setShouldShow(boolean isShow) {
        shouldShow = isShow;
    }

    public boolean getShouldShow() {
        return shouldShow;
    }

    /**
     * Returns -1 before the first showPlayer, which suspend treats as nothing to save.
     */
    public int getLayoutY() {
        return layoutParams != null ? layoutParams.y : -1;
    }

    @OnClick(R.id.play_control_layout)
    public void clickPlayControl() {
        playerController.togglePlay();
    }

    @OnClick(R.id.avatar_image)
    public void toUser() {
        if (playQueue != null && playQueue.data != null) {
            // Uses position as a list index, so it must lie within the list.
            VideoItem item = playQueue.data.list.get(playQueue.position);
            if (!TimeFormatter.isEmpty((CharSequence) item.authorId))
                UserCenterActivity.show(activity, item.authorId);
        }
    }


    @OnClick(R.id.close_layout)
    public void close() {
        closedByUser = true;
        playerController.hidePlayer();
    }

    public void stopPlayer() {
        if (playerController != null) {
            playerController.hidePlayer();
        }
    }


    /**
     * Does nothing when the view is already off screen (y negative) or below maxY, and keeps the
     * earlier savedY. With y = 1640, it saves 1640 and parks the view.
     */
    public void suspend() {//将 mini 播放界面移出屏幕外
        int y = getLayoutY();
        if (y < 0 || y > maxY) {
            return;
        }
        savedY = y;
        onPositionChanged(GlobalAudioPlayerManager.hiddenOffsetY, false);
    }


    public void restore() {
        if (miniPlayerView == null || savedY < 0 || savedY > maxY) {
            return;
        }
        // Adds the height back because updateLayoutY subtracts it. With savedY 1640 and height
        // 160, it passes 1800 and gets y = 1640 again, which also makes the view visible.
        onPositionChanged(savedY + miniPlayerView.getHeight(), false);
        savedY = -1;

    }


    public void show() {
        if (!closedByUser) {
            setViewVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        setViewVisibility(View.GONE);
    }


    public void resetToHidden() {
        cancelPendingTask();
        // getInstance returns this same singleton.
        GlobalAudioPlayerManager.getInstance().onPositionChanged(GlobalAudioPlayerManager.hiddenOffsetY, false);
    }

    public void cancelPendingTask() {
        try {
            if (pendingTask != null) {
                handler.removeCallbacks(pendingTask);
                pendingTask = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void clearClosedFlag() {
        closedByUser = false;
    }
}
