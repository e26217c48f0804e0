/*
 * Checks whether a path names an existing file system entry, after a PatchProxy hook that may
 * supply the answer.
 */
package app.util5;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileUtils2 {
    @NotNull
    public static final FileUtils2 instance = new FileUtils2();

    private FileUtils2() {
    }

    @JvmStatic
    public static final boolean isFileExists(@Nullable String path) {
        Object result = PatchProxy.applyOneRefs(path, (Object)null, FileUtils2.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        }

        // Null or empty paths return false without building a File, since new File(null) would
        // throw.
        if (path == null || path.length() == 0) {
            return false;
        }
        return (new File(path)).exists();
    }
}
