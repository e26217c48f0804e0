package app.bitmap2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UrlChecksTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aLocalFileIsAnExistingPathOrAFileUrl() throws Exception {
        File file = folder.newFile("cover.png");
        assertTrue(UrlChecks.isLocalFile(file.getAbsolutePath()));
        assertTrue(UrlChecks.isLocalFile("file:///sdcard/missing.png"));
        assertFalse(UrlChecks.isLocalFile(new File(folder.getRoot(), "missing.png").getAbsolutePath()));
        assertFalse(UrlChecks.isLocalFile("https://example.com/cover.png"));
        assertFalse(UrlChecks.isLocalFile(""));
        assertFalse(UrlChecks.isLocalFile(null));
    }

    @Test
    public void onlyIntsInRangeAreNumeric() {
        assertTrue(UrlChecks.isNumeric("-12"));
        assertFalse(UrlChecks.isNumeric("2147483648"));
        assertFalse(UrlChecks.isNumeric("1.5"));
        assertFalse(UrlChecks.isNumeric(null));
    }
}
