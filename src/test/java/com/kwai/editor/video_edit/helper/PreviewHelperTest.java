package com.kwai.editor.video_edit.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.PreviewTextureView;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The imported clips' own sound, laid back to back on the editor's audio line. */
@RunWith(RobolectricTestRunner.class)
public class PreviewHelperTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aVideoAfterAPhotoStartsItsSoundWhereThePhotoEnds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreviewHelper preview = new PreviewHelper(context, new PreviewTextureView(context));
        File photo = dir.newFile("a.jpg");
        File video = dir.newFile("b.mp4");
        ImportVideoEditData data = new ImportVideoEditData();
        // A photo gets no duration of its own; its track shows it for 3.0 s.
        data.videoEntities.add(entity(photo, ImportVideoEntity.TYPE_PIC, 0));
        data.videoEntities.add(entity(video, ImportVideoEntity.TYPE_VIDEO, 2000));
        preview.editData = data;
        preview.project = EditorSdk2Utils.createProjectWithFileArray(new String[]{photo.getPath(), video.getPath()});
        preview.project.trackAssets(0).setClippedRange(EditorSdk2Utils.createTimeRange(0, 3.0));
        preview.project.trackAssets(1).setClippedRange(EditorSdk2Utils.createTimeRange(0, 2.0));

        preview.configMusicAndAudio();

        assertEquals(3.0, preview.project.audioAssets(1).displayRange().start(), 0.001);
    }

    private static ImportVideoEntity entity(File file, int type, double durationMs) {
        ImportVideoEntity entity = new ImportVideoEntity(file.getPath(), 0, durationMs);
        entity.type = type;
        return entity;
    }
}
