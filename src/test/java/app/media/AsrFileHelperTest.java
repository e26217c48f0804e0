package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.kwai.editor.video_edit.helper.asr.model.ImvAsrResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsrFileHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File asrFile() throws Exception {
        File file = folder.newFile("take.asr");
        String json = "{\"fixResult\":\"hi there\",\"audioFixResult\":["
                + "{\"fixedResult\":\"hi\",\"startTime\":120.0,\"endTime\":980.0},"
                + "{\"fixedResult\":\"there\",\"startTime\":1000.0,\"endTime\":1500.0}]}";
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void savedResultIsReadBackAndFormattedOneLinePerFix() throws Exception {
        File file = asrFile();
        ImvAsrResult result = AsrFileHelper.INSTANCE.parseImvAsrResult(file.getPath());
        assertEquals("hi there", result.getFixResult());
        assertEquals(2, result.getAudioFixResult().size());
        assertEquals("hi : 120.0 - 980.0\nthere : 1000.0 - 1500.0\n",
                AsrFileHelper.INSTANCE.formatAsrText(file.getPath()));
    }

    @Test
    public void missingFileGivesNoResultAndEmptyText() {
        String path = new File(folder.getRoot(), "none.asr").getPath();
        assertNull(AsrFileHelper.INSTANCE.parseImvAsrResult(path));
        assertNull(AsrFileHelper.INSTANCE.parseImvAsrResult(""));
        assertEquals("", AsrFileHelper.INSTANCE.formatAsrText(path));
    }

    @Test
    public void emptyFileGivesEmptyText() throws Exception {
        File file = folder.newFile("empty.asr");
        assertEquals("", AsrFileHelper.INSTANCE.formatAsrText(file.getPath()));
    }
}
