/*
 * Event message with name, type, callback and sender strings, plus the string constants used as
 * event values. Its toString can be replaced through PatchProxy.
 */
package com.kwai.sun.hisense.ui.webView.model;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class JsTriggerEventParam extends BaseItem {

    /**
     * The constant name says error, but the value carried is "failed"; any string comparison must
     * use that value.
     */
    public static final String TYPE_ERROR = "failed";
    /**
     * The six values from TYPE_ERROR to TYPE_PLAYING are single lowercase words, unlike the
     * camel-case and dotted names that follow.
     */
    public static final String TYPE_LOADING = "loading";
    public static final String TYPE_READY = "ready";
    public static final String TYPE_PREPARING = "preparing";
    public static final String TYPE_PAUSED = "paused";
    public static final String TYPE_PLAYING = "playing";
    // 监听页面下拉刷新
    public static final String TYPE_LISTEN_PAGE_PULLTOREFRESH = "listenPagePullToRefresh";
    // 监听页面刷新
    public static final String TYPE_LISTEN_PAGE_REFRESH = "listenPageRefresh";
    // 监听webview从后台恢复
    public static final String TYPE_WEBVIEW_RESUME = "webView.viewDidAppear";
    // 播放器播放时间回调
    public static final String TYPE_PLAYER_PLAYBACKTIME = "player.playbackTime";
    // 播放器播放状态回调
    public static final String TYPE_PLAYER_STATUS = "player.status";
    // 监听账号登录状态改变
    public static final String TYPE_ACCOUNT_CHANGE = "account.loginStatusDidChange";
    // 播放器播放结束回调
    public static final String TYPE_PLAYER_TOEND = "player.playToEnd";
    // 播放列表添加任务
    public static final String TYPE_PLAYLIST_ADD = "playlist.AddTask";
    // 播放列表移除任务
    public static final String TYPE_PLAYLIST_REMOVE = "playlist.removeTask";
    // 推送webview用户关注信息变化
    public static final String TYPE_FOLLOW_CHANGE = "listenUserFollowChange";

    // 监听单片数据变化
    public static final String TYPE_SET_EPISODE_DATA = "listenSetArticleData";

    // 监听信令消息
    public static final String TYPE_IMSIGNAL_MESSAGE = "listenSignalMessage";


    /**
     * Nothing in this class checks that name or type holds one of the constants above; any string
     * is accepted.
     */
    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("callback")
    public String callback;

    @SerializedName("sender")
    public String sender;

    @Override
    public String toString() {
        // When PatchProxy.apply returns something other than the PatchProxyResult.class marker,
        // that object is cast to String and returned in place of the built text.
        Object patchResult = PatchProxy.apply(null, this, JsTriggerEventParam.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        return "JsTriggerEventParam{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", callback='" + callback + '\'' +
                ", sender='" + sender + '\'' +
                '}';
    }
}
