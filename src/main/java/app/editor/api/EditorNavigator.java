/*
 * Declares the single entry point that editor features go through: building the video edit
 * fragment with its player and result callback, starting the KTV prepare page, sharing a feed,
 * exporting a video, showing the music panel, checking permission, reporting events and releasing
 * resources. Asynchronous outcomes come back through ValueCallback2<Boolean> or EditCallback
 * rather than through return values. showMusicPanel and startKtvPrepareActivity can also be
 * reached through EditorDefaults, which expands omitted arguments before calling them.
 */
package app.editor.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.video.editorsdk2.PreviewPlayer;

import app.dialog2.ValueCallback2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 编辑页统一入口。
 */
public interface EditorNavigator {

    /** 构造视频编辑主 Fragment。 */
    @NotNull
    Fragment createEditFragment(@NotNull BrileDexData brileDexData,
                                @NotNull PreviewPlayer previewPlayer,
                                @NotNull String source,
                                @NotNull EditCallback callback);

    /**
     * The context may be null, so an implementation cannot count on one being available when it
     * releases.
     */
    void release(@Nullable Context context);

    /**
     * Takes a nullable activity and reports the permission outcome as a plain boolean.
     */
    boolean checkPermission(@Nullable Activity activity);

    /** 启动 KTV 准备页。 */
    void startKtvPrepareActivity(@Nullable Context context,
                                 @Nullable String coverPath,
                                 @Nullable String musicId,
                                 long totalDuration,
                                 long segmentDuration,
                                 @NotNull String resultKey,
                                 @NotNull String lrcUrl,
                                 @Nullable String teacherAudioPath,
                                 @Nullable String videoPath,
                                 @Nullable String musicName,
                                 @Nullable String author,
                                 @Nullable String pageFrom,
                                 long beginPos,
                                 int chorusJoinFollow,
                                 @Nullable String musicFirstLetter,
                                 @Nullable String streamId,
                                 @Nullable String requestType,
                                 @Nullable String extraInfo,
                                 @Nullable Boolean enableEvaluation,
                                 @Nullable String pageParams,
                                 @Nullable String editResult,
                                 @Nullable ValueCallback2<Boolean> callback);

    void shareFeed(@Nullable Activity activity, @Nullable FeedInfo feed);

    /**
     * The three path arguments are non-null, while cover and callback may be null. The export
     * result is delivered through the callback, not returned.
     */
    void exportVideo(@NotNull String srcVideo,
                     @NotNull String music,
                     @NotNull String saved,
                     @Nullable String cover,
                     @Nullable ValueCallback2<Boolean> callback);

    /** from 缺省取 mixMusicInfo?.cid。 */
    void showMusicPanel(@Nullable Context context,
                        @Nullable MusicInfo mixMusicInfo,
                        long editDuration,
                        long shoutingSelectedDuration,
                        @Nullable String videoPath,
                        @Nullable String from);

    /**
     * Each call reports one key and value pair under the event name, and all three are non-null.
     */
    void reportEvent(@NotNull String event, @NotNull String key, @NotNull String value);
}
