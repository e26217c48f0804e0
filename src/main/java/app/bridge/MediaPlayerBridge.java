package app.bridge;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import core.BaseCommentViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 媒体播放器桥接接口
 */
public interface MediaPlayerBridge extends BaseCommentViewHolder {

    /**
     * 播放媒体
     * 
     * @param parent 父容器
     * @param mimeType MIME类型
     * @param codecs 编解码器信息
     * @param videoUri 视频URI
     * @param playerId 播放器ID
     * @param callback 错误回调
     */
    void playMedia(@NotNull ViewGroup parent, @NotNull String mimeType, @NotNull String codecs,
                   @NotNull Uri videoUri, @Nullable String playerId, @Nullable ErrorReporter callback);

    /**
     * 创建播放器容器
     * 
     * @param props 上下文
     * @return 创建的容器视图
     */
    @NotNull
    ViewGroup createContainer(@NotNull Context props);

    /**
     * 获取播放器视图
     * 
     * @param parent 父容器
     * @return 播放器视图
     */
    @Nullable
    View getPlayerView(@NotNull ViewGroup parent);

    /**
     * 准备媒体
     * 
     * @param parent 父容器
     * @param mimeType MIME类型
     * @param codecs 编解码器信息
     * @param videoUri 视频URI
     * @param playerId 播放器ID
     * @param callback 状态回调
     */
    void prepareMedia(@NotNull ViewGroup parent, @NotNull String mimeType, @NotNull String codecs,
                      @NotNull Uri videoUri, @Nullable String playerId, @Nullable ErrorReporter callback);

    /**
     * 销毁播放器
     */
    void onDestroy();

    /**
     * 更新媒体
     * 
     * @param parent 父容器
     * @param mimeType MIME类型
     * @param codecs 编解码器信息
     * @param videoUri 视频URI
     * @param playerId 播放器ID
     * @param callback 状态回调
     */
    void updateMedia(@NotNull ViewGroup parent, @NotNull String mimeType, @NotNull String codecs,
                     @NotNull Uri videoUri, @Nullable String playerId, @Nullable ErrorReporter callback);
}
