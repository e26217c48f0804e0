package fileutil;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * File helpers over commons-io: text is read and written as UTF-8, and delete removes a file or a
 * whole folder without throwing.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    public static String readText(File file) throws IOException {
        return FileUtils.readFileToString(file, StandardCharsets.UTF_8);
    }

    public static void writeText(File file, CharSequence text) throws IOException {
        FileUtils.write(file, text, StandardCharsets.UTF_8);
    }

    /** False when the file or folder could not be removed (or was not there). */
    public static boolean delete(File file) {
        return FileUtils.deleteQuietly(file);
    }

    /** The text after the last dot of the name: "a.tar.gz" gives "gz", "readme" gives "". */
    public static String getExtension(String fileName) {
        return FilenameUtils.getExtension(fileName);
    }

    /** The name without its folder and extension: "/x/song.mp3" gives "song". */
    public static String getBaseName(String fileName) {
        return FilenameUtils.getBaseName(fileName);
    }
}
