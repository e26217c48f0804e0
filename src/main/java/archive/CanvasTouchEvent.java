package archive;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips files for upload (the draft feedback packs a draft's files with it).
 */
public final class CanvasTouchEvent {

    private CanvasTouchEvent() {
    }

    /**
     * Writes each given file that exists into zip (replacing it): a file as one entry named by its
     * name, a folder as the entries of everything under it ("audio/take1.wav"). False when the
     * archive could not be written.
     */
    public static boolean zipFiles(File[] files, File zip) {
        if (files == null || zip == null) {
            return false;
        }
        byte[] buffer = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : files) {
                if (file != null && file.exists()) {
                    add(out, file, file.getName(), buffer);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void add(ZipOutputStream out, File file, String name, byte[] buffer) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName(), buffer);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
