/*
 * Parsed data class for an event with name, type, callback and sender strings, filled by Gson,
 * plus a set of string constants for event and status names. The constants are plain strings, so
 * any comparison against them must match exactly, including case: "playlist.AddTask" uses a
 * capital A while "playlist.removeTask" does not. Dotted names and listen-prefixed names sit side
 * by side in the same set.
 */
package com.kwai.sun.hisense.ui.new_webview.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

import java.io.Serializable;

//解析后的数据类
public class JsTriggerEventParam extends BaseItem implements Serializable {

  @SerializedName(value = "name")
  public String name;

  @SerializedName(value = "type")
  public String type;

  @SerializedName(value = "callback")
  public String callback;

  @SerializedName(value = "sender")
  public String sender;

  /**
   * Builds a single-line dump of all four fields, each wrapped in single quotes, so a null field
   * shows as 'null'.
   */
  @Override
  public String toString() {
    return "JsTriggerEventParam{" +
        "name='" + name + '\'' +
        "type='" + type + '\'' +
        ", callback='" + callback + '\'' +
        ", sender='" + sender + '\'' +
        '}';
  }

  /**
   * These five and the one below read as playback states, all single lowercase words.
   */
  public final static String TYPE_LOADING = "loading";
  public final static String TYPE_READY = "ready";
  public final static String TYPE_PAUSED = "paused";
  public final static String TYPE_PREPARING = "preparing";
  public final static String TYPE_PLAYING = "playing";
  /**
   * The constant is named ERROR but its value is "failed", so incoming strings must be matched as
   * "failed".
   */
  public final static String TYPE_ERROR = "failed";
  /**
   * Event names from here through the follow change use a listen prefix in camel case.
   */
  public final static String TYPE_SET_EPISODE_DATA = "listenSetArticleData";
  public final static String TYPE_IMSIGNAL_MESSAGE = "listenSignalMessage";
  public final static String TYPE_LISTEN_PAGE_PULLTOREFRESH = "listenPagePullToRefresh";
  public final static String TYPE_LISTEN_PAGE_REFRESH = "listenPageRefresh";
  public final static String TYPE_FOLLOW_CHANGE = "listenUserFollowChange";
  /**
   * Uses a dotted, camel-case form rather than the listen prefix.
   */
  public final static String TYPE_ACCOUNT_CHANGE = "account.loginStatusDidChange";

  /**
   * Uses the same dotted form, with the webView prefix.
   */
  public final static String TYPE_WEBVIEW_RESUME = "webView.viewDidAppear";

  /**
   * Case differs between these two: AddTask starts uppercase, removeTask lowercase.
   */
  public final static String TYPE_PLAYLIST_ADD = "playlist.AddTask";
  public final static String TYPE_PLAYLIST_REMOVE = "playlist.removeTask";

  /**
   * Player event names share the player prefix.
   */
  public final static String TYPE_PLAYER_STATUS = "player.status";
  public final static String TYPE_PLAYER_PLAYBACKTIME = "player.playbackTime";//H5获取实时播放进度
  public final static String TYPE_PLAYER_TOEND = "player.playToEnd";//播放器播放完成
}
