package app.util8;

import android.content.Context;

import app.util4.ProcessUtil;

/**
 * Process name checks for the running app, through app.util4.ProcessUtil.
 */
public class ProcessUtils {

    public static String getCurrentProcessName() {
        Context context = AppContextHolder.getContext();
        return context == null ? "" : ProcessUtil.getProcessName(context);
    }

    public static String getProcessName() {
        return getCurrentProcessName();
    }

    public static boolean isMainProcess(Context context) {
        return ProcessUtil.isMainProcess(context);
    }
}
