// Stand-in for libpag's PAGFile (PAG animation library, not served by any registry here). The
// PAG format is not decoded: a file loads when it exists and can be read, and it then has no
// text layers and no audio. Text and image replacements are kept by index.
package org.libpag;

import android.util.SparseArray;

import java.io.File;
import java.nio.ByteBuffer;

public class PAGFile extends PAGComposition {
    private final String path;
    private final SparseArray<PAGText> texts = new SparseArray<>();
    private final SparseArray<PAGImage> images = new SparseArray<>();

    private PAGFile(String path) {
        this.path = path;
    }

    /** Null when the path names no readable file. */
    public static PAGFile Load(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            return null;
        }
        return new PAGFile(file.getAbsolutePath());
    }

    /** Loads on the calling thread; the listener hears only of a file that loaded. */
    public static void LoadAsync(String path, LoadListener listener) {
        PAGFile file = Load(path);
        if (file != null && listener != null) {
            listener.onLoad(file);
        }
    }

    public String path() {
        return path;
    }

    /** Null when the index has no text layer: only texts put in with replaceText are known. */
    public PAGText getTextData(int index) {
        return texts.get(index);
    }

    public void replaceText(int index, PAGText text) {
        texts.put(index, text);
    }

    public void replaceImage(int index, PAGImage image) {
        images.put(index, image);
    }

    /** The file's embedded audio; none, as the format is not decoded. */
    public ByteBuffer audioBytes() {
        return null;
    }

    public long audioStartTime() {
        return 0L;
    }

    public interface LoadListener {
        void onLoad(PAGFile file);
    }
}
