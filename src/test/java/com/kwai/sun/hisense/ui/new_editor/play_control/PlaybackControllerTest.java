package com.kwai.sun.hisense.ui.new_editor.play_control;

import static org.junit.Assert.assertEquals;

import com.kwai.editor.video_edit.service.VideoEditService;
import com.kwai.video.editorsdk2.PreviewTextureView;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Clip jumps on the editor's preview: clips of 3, 4 and 5 s end at 3, 7 and 12. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackControllerTest {

    private static EditorSdk2.TrackAsset clip(double seconds) {
        EditorSdk2.TrackAsset asset = new EditorSdk2.TrackAsset();
        asset.clippedRange = new EditorSdk2.TimeRange();
        asset.clippedRange.duration = seconds;
        return asset;
    }

    @Test
    public void seeksBetweenClipBoundaries() {
        VideoEditService service = new VideoEditService(RuntimeEnvironment.getApplication(),
                new PreviewTextureView(RuntimeEnvironment.getApplication()));
        EditorSdk2.VideoEditorProject project = new EditorSdk2.VideoEditorProject();
        project.trackAssets = new EditorSdk2.TrackAsset[]{clip(3), clip(4), clip(5)};
        service.helper.project = project;
        PlaybackController controller = new PlaybackController(service);

        controller.clampPlayTime(5, 9);
        assertEquals(5.0, service.getPreviewPlayer().getCurrentTime(), 1e-9);
        controller.seekToNextClip();
        assertEquals(7.0, service.getPreviewPlayer().getCurrentTime(), 1e-9);
        controller.seekToPreviousClip();
        assertEquals(3.0, service.getPreviewPlayer().getCurrentTime(), 1e-9);
        controller.rewind();
        assertEquals(0.0, service.getPreviewPlayer().getCurrentTime(), 1e-9);
    }
}
