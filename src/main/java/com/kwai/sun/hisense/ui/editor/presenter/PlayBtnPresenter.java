/*
 * Keeps a play/pause control in step with a PreviewPlayer. playBtnClick toggles playback, and
 * updatePlayStateShow copies the player's state into the icon's selected flag and the button
 * label. bind must run before pause, resume or a click, since those use the player without a null
 * check. pause and resume toggle only when the player is in the opposite state; otherwise they
 * just refresh the display.
 */
package com.kwai.sun.hisense.ui.editor.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.view.videoRangeSlider.VideoRangeSlider;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.velbeno.utility.Log;

public class PlayBtnPresenter {
  private String logTag = "PlayBtnPresenter@" + hashCode();
  private PreviewPlayer player = null;
  private VideoRangeSlider rangeSlider;
  @BindView(R.id.playtext)
  TextView playBtn;

  @BindView(R.id.playicon)
  ImageView playIcon;

  View rootView;

  public PlayBtnPresenter(View root){
    rootView = root;
    // ButterKnife.bind fills playBtn and playIcon and wires the btnPlayVideo click through the
    // generated binding class.
    ButterKnife.bind(this,rootView);
  }
  public void bind(PreviewPlayer player, VideoRangeSlider rangeSlider) {
    Log.c(logTag, "bind");

    this.player = player;
    this.rangeSlider = rangeSlider;
    if (this.player != null) {
      this.updatePlayStateShow();
    }
  }

  public boolean isPlaying() {
    Log.c(logTag, "isPlaying");
    // Reads the icon's selected flag, so it reports the state as of the last display refresh
    // rather than asking the player.
    return playIcon.isSelected();
  }

  public void pause() {
    Log.c(logTag, "pause");
    if (player.isPlaying()) {
      playBtnClick();
    } else {
      updatePlayStateShow();
    }

  }

  @OnClick(R.id.btnPlayVideo)
  public void playBtnClick() {
    Log.c(logTag, "playBtnClick");
    // 如果正在播放视频就暂停视频播放，
    // 设置播放按钮的状态并更新播放按钮视图
    if (player.isPlaying()) {
      player.pause();
    } else {
      // 如果没有开始播放视频就开始播放视频
      if (rangeSlider != null) {
        rangeSlider.mIsScrollByUserTouch = false;
      }
      player.play();
    }

    updatePlayStateShow();
  }

  public void resume() {
    Log.c(logTag, "resume");
    if (!player.isPlaying()) {
      playBtnClick();
    } else {
      updatePlayStateShow();
    }
  }

  public void updatePlayStateShow() {
    Log.c(logTag, "updatePlayStateShow");

    if (player != null) {
      if (player.isPlaying() == false) {

        playIcon.setSelected(false);

        playBtn.setText("播放");
      } else {
        playIcon.setSelected(true);
        playBtn.setText("暂停");
      }
    }
  }
}
