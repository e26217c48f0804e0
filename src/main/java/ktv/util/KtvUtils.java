/*
 * Shared constants and a file-reading helper. The colour and text-size constants are resolved
 * once, when the class is first loaded, from the application context held by AppContextHolder, so
 * the class must not load before that context is available. Each method first offers its call to
 * PatchProxy and returns that result when the proxy handles the call.
 */
package ktv.util;

import androidx.annotation.ColorInt;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import display.ScreenUtils;

import app.util8.AppContextHolder;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

public class KtvUtils {
    public static final String LOG_TAG = "ktv_log";
    public static final int INVALID_VALUE = -1;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Five seconds converted to milliseconds, which is 5000. The int cast is exact at this size.
     */
    public static final int SHOW_DELAY_MILLIS = (int) TimeUnit.SECONDS.toMillis(5);

    public static final String PLAYER_ON_ERROR_KEY = "PLAYER_ON_ERROR_KEY";
    public static final String PLAYER_ON_SIZE_CHANGED_KEY = "PLAYER_ON_SIZE_CHANGED_KEY";

    public static final long TIMEOUT_MILLIS = 10000;

    /**
     * Read once during class initialization. Later resource or theme changes do not update this
     * value.
     */
    @ColorInt
    public static final int HIGHLIGHT_COLOR = AppContextHolder.getContext().getResources().getColor(R.color.color_A374F5);
    public static final int HALF_WHITE_COLOR = AppContextHolder.getContext().getResources().getColor(R.color.white_50);

    /**
     * 17dp converted to pixels using the density in effect when the class loads.
     */
    public static final int TEXT_SIZE = ScreenUtils.dpToPx(17f);

    /**
     * A null argument is skipped and an IOException from close is swallowed. Any other exception
     * still propagates.
     */
    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.applyVoidOneRefs(closeable, null, KtvUtils.class, "7")) {
            return;
        }
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Reads the whole file as UTF-8 in chunks of 1024 chars into a StringWriter. On any exception,
     * including a missing file, it prints the stack trace and falls through to return "". An empty
     * file and a failed read therefore give the same result.
     */
    public static String readFile(String profilePath) {
        Object apply = PatchProxy.applyOneRefs(profilePath, null, KtvUtils.class, "6");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(new BufferedInputStream(new FileInputStream(profilePath)), "UTF-8");
            int bufLen = 1024;
            StringWriter writer = new StringWriter();
            char[] cbuf = new char[bufLen];
            for (int n; (n = reader.read(cbuf)) != -1; ) {
                writer.write(cbuf, 0, n);
            }
            String content = writer.toString();
            reader.close();
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so the reader is released even when reading throws. On the
            // success path the reader is already closed.
            closeQuietly(reader);
        }

        return "";
    }

}
