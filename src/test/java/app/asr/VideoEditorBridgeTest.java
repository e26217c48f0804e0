package app.asr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.audio.buffer.PackageStats;
import app.bridge6.VideoEditorBridge;
import app.model2.ModelConfig;
import app.util8.AppGlobals;
import com.kwai.editor.video_edit.helper.asr.AsrAudioFixManager;
import com.kwai.editor.video_edit.helper.asr.model.ImvAsrResult;
import com.kwai.sun.hisense.ui.editor.draft.MVDraftService;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;
import draft.model.DraftSummary;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import service.ServiceLocator;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The editor bridge that the live room's recorder and ASR scoring look up: the take saved as a draft, its ASR result. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.kwai.incubation.audioengine"})
public class VideoEditorBridgeTest {

    @Before
    public void setUp() {
        AppGlobals.init(RuntimeEnvironment.getApplication());
        app.util6.AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        ModelConfig.INSTANCE.init(RuntimeEnvironment.getApplication()); // as EditSdkInitModule does at app start
        RxJavaPlugins.setSingleSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        AsrAudioFixManager.getInstance().clearCaches();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void theRoomsTakeIsSavedAsAnAsrDraftInTheFolderTheBridgeNames() throws IOException {
        VideoEditorBridge bridge = ServiceLocator.INSTANCE.get(VideoEditorBridge.class);
        BrileDexData take = new BrileDexData();
        take.musicId = "m1";
        take.lyricPath = File.createTempFile("song", ".lrc").getPath();
        take.musicPath = File.createTempFile("song", ".m4a").getPath();
        take.audioEntities.add(new RecordAudioEntity()); // the recorder's one recording
        DraftSummary[] saved = new DraftSummary[1];
        bridge.exportProject(take, summary -> {
            saved[0] = summary;
            return Unit.INSTANCE;
        }, (summary, error) -> {
            throw new AssertionError(error);
        });
        assertNotNull(saved[0]);
        assertEquals(1, take.useAsrType);
        String folder = bridge.resolvePath(take.draftId);
        assertEquals(MVDraftService.getInstance().getDraftDir(take.draftId), folder);
        assertEquals(new File(folder), new File(take.lyricPath).getParentFile()); // the lyric copied into it
        assertEquals("", bridge.resolvePath(null));
    }

    @Test
    public void theTakesAsrResultIsHandedOutAsACopyAndNothingBeforeOne() {
        VideoEditorBridge bridge = ServiceLocator.INSTANCE.get(VideoEditorBridge.class);
        assertNull(bridge.getConfig());
        ImvAsrResult result = new ImvAsrResult();
        result.setFixResult("la la");
        result.setTotalPackage(12);
        result.getServerDroppedPackage().add(3L);
        AsrAudioFixManager.getInstance().getResultMapView().put("", result);

        PackageStats stats = bridge.getConfig();
        result.getServerDroppedPackage().add(4L);
        assertEquals("la la", stats.getFixResult());
        assertEquals(12, stats.getTotalPackage());
        assertEquals(1, stats.getServerDroppedPackage().size());
    }
}
