/*
 * Abstract base for a file-backed store: subclasses supply the file and handle keys, and handle
 * and verify entries.
 */
package file.cache;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public abstract class FileEntryStore<Key,Entry> {

    @NotNull
    public abstract File getFile();

    public abstract boolean handleEntry(Entry entry);

    public abstract boolean verifyEntry(Entry entry);

    public abstract boolean handleKey(Key key);
}
