package app.util6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StoragePathsTest {

    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        AppContextHolder.init(application, true, "test", 1, application.getPackageName(), "");
        // The holder keeps the first application it was given, which may be another test's.
        application = AppContextHolder.getApplication();
    }

    @Test
    public void appDirIsCreatedInTheAppDataDirWithoutATrailingSeparator() {
        String appDir = StoragePaths.getAppDir();

        File expected = new File(application.getDataDir(), StoragePaths.APP_DIR_NAME);
        assertEquals(expected.getAbsolutePath(), appDir);
        assertTrue(new File(appDir).isDirectory());
    }

    @Test
    public void rootDirIsTheAppsFilesDir() {
        String filesDir = StoragePaths.getAppFilesDir(application);

        assertEquals(filesDir, StoragePaths.getRootDir());
        assertTrue(filesDir.length() > 0);
    }
}
