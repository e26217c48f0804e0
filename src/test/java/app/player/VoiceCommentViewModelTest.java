package app.player;

import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceCommentViewModelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deletingTheRecordingRemovesItsFile() throws Exception {
        File file = folder.newFile("moment_audio_1.wav");
        VoiceCommentViewModel viewModel = new VoiceCommentViewModel();
        viewModel.filePath = file.getPath();

        viewModel.deleteRecordFile();

        assertFalse(file.exists());
    }
}
