package app.draft;

import static org.junit.Assert.assertEquals;

import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo;
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo;
import com.kwai.sun.hisense.ui.new_editor.model.nano.EditVideosConfig;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A draft's edit config written to its file reads back with the same project and draft info. */
@RunWith(RobolectricTestRunner.class)
public class DraftBackupTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedEditConfigReadsBack() throws Exception {
        VideoEditDraftInfo draftInfo = new VideoEditDraftInfo();
        draftInfo.musicId = "music-7";
        EditVideosConfig config = new EditVideosConfig(
                EditorSdk2Utils.createProjectWithFileArray(new String[]{"/sdcard/clip.mp4"}), draftInfo);
        File file = new File(folder.getRoot(), "drafts/edit.cfg");
        EditConfigWriter.INSTANCE.writeConfig(file.getPath(), config);

        ImportVideoEditData data = new ImportVideoEditData();
        data.backupPath = file.getPath();
        EditVideosConfig read = new DraftBackup().readEditConfig(data, new DraftInfo());

        assertEquals("/sdcard/clip.mp4", read.videoEditorProject.trackAssets(0).assetPath());
        assertEquals("music-7", read.videoEditDraftInfo.musicId);
    }
}
