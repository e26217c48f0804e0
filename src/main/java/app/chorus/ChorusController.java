package app.chorus;

import kotlin.Unit;

import chorus.ChorusItemInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

/**
 * <p> 副歌司控
 */
public interface ChorusController {
    /**
     * 设置副歌数据并加载副歌
     *
     * @param itemInfo 副歌数据
     */
    void setChorusItemInfo(@NotNull ChorusItemInfo itemInfo, boolean isOriginalChorus);

    /**
     * 配对另一个副歌展示体
     *
     * @param partner 副歌展示体
     */
    void bindPartner(@NotNull ChorusController partner);

    /**
     * 表演副歌
     */
    void play();

    /**
     * 停止副歌
     */
    void stop();

    /**
     * 设置副歌加载完成并开始播放的回调
     *
     * @param cb 回调
     */
    void setOnStartCallback(@NotNull Function0<Unit> cb);

    /**
     * 设置播放完成的回调
     *
     * @param cb 回调
     */
    void setOnCompleteCallback(@NotNull Function0<Unit> cb);

    /**
     * 销毁资源
     */
    void destroy();

    /**
     * 获取当前的副歌数据
     *
     * @return 当前的副歌数据
     */
    @Nullable
    ChorusItemInfo getChorusItemInfo();
}
