// Stand-in for the maker's common file helper (outside code, not served): reads, writes and moves
// whole text files with java.io (UTF-8).
package com.kwai.common.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtils {
    private FileUtils() {
    }

    /** False for a null path. */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Creates the folder and its missing parents; true when it stands afterwards. */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.mkdirs() || dir.isDirectory();
    }

    public static String readFileToString(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static byte[] readFileToByteArray(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /** Writes bytes already encoded (e.g. UTF-8 JSON) as the file's whole content. */
    public static void writeStringToFile(File file, byte[] data) throws IOException {
        writeStringToFile(file, new String(data, StandardCharsets.UTF_8));
    }

    /** Creates missing parent folders and replaces what the file held. */
    public static void writeStringToFile(File file, String data) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.isDirectory()) {
            throw new IOException("cannot create " + parent);
        }
        Files.write(file.toPath(), (data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Moves src to dest, replacing dest; creates dest's missing parent folders. Answers false when
     * the move fails (its caller handles no checked exception).
     */
    public static boolean moveFile(String src, String dest) {
        File target = new File(dest);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            Files.move(new File(src).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The part of the name after its last dot, lower-case; "" when the name has no extension. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
    }

    /** Writes the whole stream into dest (replacing it), creating its missing parent folders; the stream stays open. */
    public static void copyStream(InputStream in, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.isDirectory()) {
            throw new IOException("cannot create " + parent);
        }
        Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
