/*
 * Contract for a feed player. bindFeed supplies JSON, a position, an int and feed info.
 * setResultCallback registers a function that receives a Boolean, a String and an Integer.
 * getOffsetPlayTime reports the current play time, and onAttach and onDetach are the attach and
 * detach hooks.
 */
package feed.player;

import kotlin.Unit;

import com.kwai.hisense.framework.model.feed.BaseFeedInfo;

import kotlin.jvm.functions.Function3;

import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 播放器回调接口
 *
 */
public interface FeedPlayerCallback {

  /**
   * 绑定数据
   */
  void bindFeed(@Nullable JsonObject bindData, int position, int data, @Nullable BaseFeedInfo info);

  /**
   * 设置结果回调
   */
  void setResultCallback(
      @NotNull Function3<? super Boolean, ? super String, ? super Integer, Unit> function3);

  /**
   * 视频当前播放时间
   */
  long getOffsetPlayTime();

  void onAttach();

  void onDetach();
}
