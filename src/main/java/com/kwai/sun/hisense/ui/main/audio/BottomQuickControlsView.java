/*
 * Shows a bottom bar for the feed that AudioBottomControlsManager reports as current: avatar,
 * title, author, a progress ring, a play-status icon and a sing button. show() attaches the view
 * to the host activity's content frame and hide() detaches it, while setResumed(true) and
 * onProgress keep it up to date through refresh() and updateStatusImage(). Taps either go back to
 * the manager (close, toggle playback) or open the author page, the detail page or the sing
 * screen. The context must be an Activity, because init casts it and show and hide reach the
 * content frame through it.
 */
package com.kwai.sun.hisense.ui.main.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jakewharton.rxbinding2.view.i;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.detail.model.AudioPlayRequest;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.hisense.features.usercenter.detail.ui.UserCenterActivity;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.ClickDebouncer;
import com.kwai.sun.hisense.util.download.ImageLoader;
import com.kwai.sun.hisense.util.log.analytics.UiLog;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.velbeno.plugin.media.player.VideoPlayer;
import com.velbeno.utility.StringUtil;

import java.util.concurrent.TimeUnit;

public class BottomQuickControlsView extends FrameLayout {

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

  @BindView(R.id.sing_iv)
  ImageView mSingIv;

  private Activity activity;
  /**
   * Set by the host; only a change to true triggers a refresh.
   */
  private boolean resumed;
  /**
   * Tag of the hosting BottomControlsHost, captured in show() and compared with the author id in
   * toUser.
   */
  private String currentAuthorId;
  /**
   * Passed as the page name to every UiLog call and to the detail page as its source.
   */
  private String pageName = "quick_controller";

  @OnClick(R.id.close_layout)
  public void close() {
    AudioBottomControlsManager.getInstance().onStop();
  }

  @OnClick(R.id.avatar_image)
  public void toUser() {
    // The debouncer runs first, so a rapid second tap is dropped before any lookup.
    if (ClickDebouncer.isRapidClick()) {
      return;
    }
    FeedInfo feed = AudioBottomControlsManager.getInstance().getCurrentFeed();
    // Navigation needs a non-empty author id that differs from the tag given by the host in
    // show(); when they match, tapping the avatar does nothing.
    if (feed != null && feed.getAuthorInfo() != null
        && !StringUtil.isEmpty((CharSequence) feed.getAuthorInfo().getId())
        && !StringUtil.equals(currentAuthorId, feed.getAuthorInfo().getId())) {
      UserCenterActivity.show(getContext(), feed.getAuthorInfo().getId());

      UiLog.userHeadClick(feed.getAuthorInfo().getId(), pageName);
    }
  }

  @OnClick(R.id.sing_iv)
  public void clickSingIv() {
    FeedInfo feed = AudioBottomControlsManager.getInstance().getCurrentFeed();
    // Does nothing without music info; refresh() hides the sing icon in that case.
    if (feed != null && feed.getMusicInfo() != null) {
      KtvPrepareActivity.show(getContext(), feed.getMusicInfo(), feed.getItemId());
      UiLog.singButtonClick(feed.getMusicInfo().getId(), pageName);
    }
  }

  public boolean isResumed() {
    return resumed;
  }

  public void setResumed(boolean resumed) {
    this.resumed = resumed;
    if (this.resumed) {
      refresh();
    }
  }

  public BottomQuickControlsView(Context context) {
    super(context);
    init(context);
  }

  public BottomQuickControlsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public BottomQuickControlsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @SuppressLint("CheckResult")
  private void init(Context context) {
    // The cast fails for a non-Activity context, so this view can only be created with an
    // Activity.
    this.activity = (Activity) context;
    LayoutInflater.from(getContext()).inflate(R.layout.audio_play_view, this);
    ButterKnife.bind(this, this);
    mStatusImage.setImageResource(R.drawable.bg_video_control);

    // throttleFirst passes at most one event per second to onRootClick and onPlayLayoutClick, so a
    // burst opens the detail page or toggles playback only once.
    i.a(this).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onRootClick);
    i.a(mPlayControlLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(BottomQuickControlsView::onPlayLayoutClick);
  }

  private void onRootClick(Object o) throws Exception {
    AudioPlayRequest playlist = AudioBottomControlsManager.getInstance().getCurrentItem();
    // The item must exist and be valid before the debouncer is checked; the detail page then opens
    // at the playlist's current index within its feed list.
    if (playlist != null && playlist.isValid()) {
      if (ClickDebouncer.isRapidClick()) {
        return;
      }
      FeedDetailActivity.startDetail(getContext(), playlist.feeds, playlist.index, 1, pageName);
    }
  }

  private static void onPlayLayoutClick(Object o) throws Exception {
    AudioBottomControlsManager.getInstance().togglePlayback();
  }

  public void refresh() {
    // Runs before the feed check, so the status icon tracks the manager even when there is no
    // current feed; the other views then keep their last content.
    updateStatusImage();
    FeedInfo feed = AudioBottomControlsManager.getInstance().getCurrentFeed();
    if (feed == null) {
      return;
    }

    ImageLoader.loadUserPhoto(AppGlobals.getContext(), mAvatarView, feed.getCoverUrl());
    // The title falls back from the music name to the official summary to the unknown_song string;
    // a feed with an empty music name and the summary "Live set" shows "Live set".
    if (!StringUtil.isEmpty((CharSequence) feed.getMusicName())) {
      mTitle.setText(feed.getMusicName());
    } else {
      mTitle.setText(
          StringUtil.isEmpty((CharSequence) feed.getOfficialSummary()) ? GlobalData.app()
              .getString(R.string.unknown_song) : feed.getOfficialSummary());
    }
    // The author name and its show log are deferred with post() to a later pass of the UI thread
    // rather than set inline.
    post(() -> {
      showAuthor(feed);
    });
    mSingIv.setVisibility(feed.getMusicInfo() == null ? GONE : VISIBLE);
  }

  private void showAuthor(FeedInfo feed) {
    if (feed.getAuthorInfo() != null) {
      mAuthorName.setText(feed.getAuthorInfo().getNickname());
      UiLog.userHeadShow(feed.getAuthorInfo().getId(), pageName);
    }
  }

  public void onProgress(float percent, VideoPlayer player) {
    // percent is multiplied by 100 for the ring, so 0.25 sets it to 25.
    mPlayProgress.setProgress(percent * 100);
    // The icon is updated only when the player's playing state and the icon's selected state
    // disagree, so most progress ticks skip the manager call.
    if (player.isPlaying() != mStatusImage.isSelected()) {
      updateStatusImage();
    }
  }

  public void updateStatusImage() {
    // Selected means the manager reports active audio.
    mStatusImage.setSelected(AudioBottomControlsManager.getInstance().isAudioActive());
  }


  public void show() {
    // A view that already has a parent is left alone, since adding it again would throw;
    // activities that don't implement BottomControlsHost never get the bar.
    if (getParent() == null) {
      if (activity instanceof AudioBottomControlsManager.BottomControlsHost) {
        AudioBottomControlsManager.BottomControlsHost host =
            (AudioBottomControlsManager.BottomControlsHost) activity;
        FrameLayout.LayoutParams lp = new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        lp.gravity = Gravity.BOTTOM;
        // The host's priority is used as the bottom margin in pixels.
        lp.bottomMargin = host.getPriority();
        FrameLayout root = activity.findViewById(android.R.id.content);
        root.addView(this, lp);

        // Only priority 0 animates: the bar starts 70dp below its place and slides up over 200 ms.
        if (host.getPriority() == 0) {
          setTranslationY(ScreenUtils.dpToPx(70.0F));
          animate().translationY(0F).setDuration(200L).start();
        }

        currentAuthorId = host.getTag();
      }
    }
  }

  public void hide() {
    // Does nothing when detached; removal always targets the activity's content frame, the parent
    // used by show().
    if (getParent() != null) {
      FrameLayout root = activity.findViewById(android.R.id.content);
      root.removeView(this);
    }
  }
}
