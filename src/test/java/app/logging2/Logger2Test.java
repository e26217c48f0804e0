package app.logging2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kwai.logger.KwaiLog;
import com.kwai.logger.KwaiLogConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import logging2.LoggerConfig;

@RunWith(RobolectricTestRunner.class)
public class Logger2Test {

    private static String repeat(char c, int n) {
        char[] chars = new char[n];
        Arrays.fill(chars, c);
        return new String(chars);
    }

    private static String readAll(File dir) throws Exception {
        StringBuilder text = new StringBuilder();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".log")) {
                    text.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                }
            }
        }
        return text.toString();
    }

    @Test
    public void theAppLoggerWritesToItsModuleFileOnlyWhenTheModuleIsEnabled() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        KwaiLogConfig config = new KwaiLogConfig("hisense", "test");
        config.setLogLevel(63);
        config.setEnabled(true);
        config.setLogFileConfigs(Arrays.asList(
                new LoggerConfig.Builder().setModuleName("app").setLevel(7).setEnabled(true).build(),
                new LoggerConfig.Builder().setModuleName("error").setLevel(7).setEnabled(false).build()));
        KwaiLog.init(application, config);

        // A line longer than the writer's whole buffer is written out at once.
        String longLine = "start " + repeat('x', 200 * 1024);
        Logger2.ImLogger.info("StartupTag", longLine);
        new ModuleLogger("error").info("ErrorTag", "error " + repeat('y', 200 * 1024));

        File appDir = new File(application.getFilesDir(), "obiwan/app");
        File errorDir = new File(application.getFilesDir(), "obiwan/error");
        String written = "";
        for (int i = 0; i < 100 && !written.contains("StartupTag"); i++) {
            Thread.sleep(100);
            written = readAll(appDir);
        }
        assertTrue(written.contains("I/StartupTag"));
        assertTrue(written.contains(longLine));
        assertFalse(readAll(errorDir).contains("ErrorTag"));
    }
}
