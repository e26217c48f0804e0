/*
 * Static helper that takes a post-work listener with its info. It is annotated for calls on the UI
 * thread.
 */
package app.upload3;

import androidx.annotation.UiThread;

import com.kwai.sun.hisense.ui.upload.PostWorkListener;
import com.kwai.sun.hisense.ui.upload.PostWorkInfo;

public final class PostWorkUtils {

    @UiThread
    public static void registerPostWork(PostWorkListener listener, PostWorkInfo info) {
    }
}
