package app.async;

import com.kwai.module.component.async.AsyncRunnable;

public final class AsyncTaskUtils {

    public static void setResultListener(AsyncRunnable.ResultListener listener) {
    }
}
