package app.editor.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.didi.drouter.annotation.Service;
import com.kwai.sun.hisense.ui.record.KtvPrepareActivity;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.ui.chains_produce.ChainsProduceActivity;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.music.MusicInfo;

import app.dialog2.ValueCallback2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import feature.flags.DuetRecordLauncher;

/**
 * The app's editor entry. A song's sing tap (the search rows) opens the KTV prepare page for the song, a work's
 * chorus join (reportEvent) the chorus prepare page following the work; the members that no built screen calls are not
 * served.
 */
@Service(function = {EditorNavigator.class}, cache = 2)
public class EditorNavigatorImpl implements EditorNavigator {

    @Override
    public @NotNull Fragment createEditFragment(@NotNull BrileDexData brileDexData, @NotNull PreviewPlayer previewPlayer,
            @NotNull String source, @NotNull EditCallback callback) {
        throw new UnsupportedOperationException("EditorNavigator.createEditFragment");
    }

    @Override
    public void release(@Nullable Context context) {
        throw new UnsupportedOperationException("EditorNavigator.release");
    }

    @Override
    public boolean checkPermission(@Nullable Activity activity) {
        throw new UnsupportedOperationException("EditorNavigator.checkPermission");
    }

    @Override
    public void startKtvPrepareActivity(@Nullable Context context, @Nullable String coverPath, @Nullable String musicId,
            long totalDuration, long segmentDuration, @NotNull String resultKey, @NotNull String lrcUrl,
            @Nullable String teacherAudioPath, @Nullable String videoPath, @Nullable String musicName,
            @Nullable String author, @Nullable String pageFrom, long beginPos, int chorusJoinFollow,
            @Nullable String musicFirstLetter, @Nullable String streamId, @Nullable String requestType,
            @Nullable String extraInfo, @Nullable Boolean enableEvaluation, @Nullable String pageParams,
            @Nullable String editResult, @Nullable ValueCallback2<Boolean> callback) {
        // The new search page's rank rows: sing the song from its start on its prepare page.
        KtvPrepareActivity.show(context, musicId, 0, 0, null, null, null, null);
    }

    @Override
    public void shareFeed(@Nullable Activity activity, @Nullable FeedInfo feed) {
        // A grabbed chain-sing slice: its produce page records the slice.
        ChainsProduceActivity.start(activity, feed);
    }

    @Override
    public void exportVideo(@NotNull String srcVideo, @NotNull String music, @NotNull String saved, @Nullable String cover,
            @Nullable ValueCallback2<Boolean> callback) {
        throw new UnsupportedOperationException("EditorNavigator.exportVideo");
    }

    /**
     * Sings the song: the prepare page for it, over the given span (0, 0: the whole song). Callers hand their produce
     * task id in the video path's place (SolveVoLauncher: "produceTaskId goes to show unchanged").
     */
    @Override
    public void showMusicPanel(@Nullable Context context, @Nullable MusicInfo mixMusicInfo, long editDuration,
            long shoutingSelectedDuration, @Nullable String videoPath, @Nullable String from) {
        KtvPrepareActivity.show(context, mixMusicInfo, editDuration, shoutingSelectedDuration, videoPath);
    }

    /**
     * Joins a work's chorus (a chorus template work's sing bar, a duet invite): its callers hand the song's id, the
     * work's id and the produce task id. The chorus prepare page opens over the shown screen on its 合唱 tab.
     */
    @Override
    public void reportEvent(@NotNull String musicId, @NotNull String itemId, @NotNull String taskId) {
        DuetRecordLauncher.INSTANCE.startDuetRecordFlow(HisenseActivityManager.INSTANCE.getTopActivity(), musicId, 0, 0,
                itemId, DuetRecordLauncher.MODE_DUET, null, taskId, null, 0, 0, null, null, null, null);
    }
}
