/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: archives a log file as <name>.zip beside it and removes the original.
 */
package logutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileUtils2 {
    private FileUtils2() {
    }

    public static boolean zip(File file) {
        File target = new File(file.getParentFile(), file.getName() + ".zip");
        try (InputStream in = new FileInputStream(file);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            out.putNextEntry(new ZipEntry(file.getName()));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.closeEntry();
        } catch (IOException e) {
            target.delete();
            return false;
        }
        return file.delete();
    }
}
