/*
 * Copies one regular file to another, or zips it into a one-entry archive. Both operations are
 * guarded by canCopyFile and report success as a boolean. copyFile moves bytes with
 * FileChannel.transferFrom in bounded chunks, while zipFile streams the source through a
 * ZipOutputStream. Each public method first asks PatchProxy, and any result other than the
 * sentinel replaces the built-in logic. Streams and channels are closed by hand-nested try blocks
 * in reverse order of opening, with close failures attached as suppressed exceptions.
 */
package app.util;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileCopyUtils {
    /**
     * 30 * 1024 * 1024 bytes, the most that a single transferFrom call is asked to move.
     */
    public static final long TRANSFER_CHUNK_SIZE = 31457280;

    public static boolean copyFile(@NonNull File src, @NonNull File dst) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(src, dst, null, FileCopyUtils.class, "2");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        // A rejected pair returns false before either file is opened, so an existing destination
        // is left untouched.
        if (!canCopyFile(src, dst)) {
            return false;
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(src);

            try {
                // Opening the output truncates an existing destination to zero length before any
                // byte is copied.
                FileOutputStream fileOutputStream = new FileOutputStream(dst);

                try {
                    FileChannel channelIn = fileInputStream.getChannel();

                    try {
                        FileChannel channelOut = fileOutputStream.getChannel();

                        try {
                            // The size is read once, so bytes appended to the source during the
                            // copy are not included.
                            long size = channelIn.size();
                            long position = 0;

                            // Transfer in bounded chunks until the whole source is copied
                            while (position < size) {
                                // transferFrom may move fewer bytes than asked, so the position
                                // advances by its return value; a 70 MiB source is copied in
                                // chunks of 30, 30 and 10 MiB.
                                position += channelOut.transferFrom(channelIn, position, Math.min(size - position, TRANSFER_CHUNK_SIZE));
                            }
                        } catch (Throwable transferThrowable) {
                            // Each catch closes the resource opened at its own level and rethrows,
                            // matching what try-with-resources would do.
                            try {
                                channelOut.close();
                            }
                            catch (Throwable transferThrowable2) {
                                transferThrowable.addSuppressed(transferThrowable2);
                            }

                            throw transferThrowable;
                        }

                        channelOut.close();
                    } catch (Throwable channelOutThrowable) {
                        try {
                            channelIn.close();
                        }
                        catch (Throwable channelInThrowable) {
                            channelOutThrowable.addSuppressed(channelInThrowable);
                        }

                        throw channelOutThrowable;
                    }

                    channelIn.close();
                } catch (Throwable fileOutputStreamThrowable) {
                    try {
                        fileOutputStream.close();
                    }
                    catch (Throwable fileInputStreamThrowable) {
                        fileOutputStreamThrowable.addSuppressed(fileInputStreamThrowable);
                    }

                    throw fileOutputStreamThrowable;
                }

                fileOutputStream.close();
            } catch (Throwable fileInputStreamThrowable) {
                try {
                    fileInputStream.close();
                }
                catch (Throwable th) {
                    fileInputStreamThrowable.addSuppressed(th);
                }

                throw fileInputStreamThrowable;
            }

            fileInputStream.close();
        } catch (IOException iOException) {
            return false;
        }

        return true;
    }

    public static boolean canCopyFile(@NonNull File src, @NonNull File dst) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(src, dst, null, FileCopyUtils.class, "3");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        // The source must exist and not be a directory; the destination must be absent or a
        // writable non-directory. An existing read-only destination gives false, while an absent
        // one inside a missing directory passes here and fails later on open.
        return src.exists()
                && !src.isDirectory()
                && (!dst.exists() || (!dst.isDirectory() && dst.canWrite()));
    }

    public static boolean zipFile(@NonNull File src, @NonNull File dst) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(src, dst, null, FileCopyUtils.class, "1");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        if (!canCopyFile(src, dst)) {
            return false;
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(src);

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(dst);

                try {
                    try (ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream)) {
                        // The entry is named by the source's file name alone, so the archive holds
                        // a single entry with no directory path.
                        ZipEntry zipEntry = new ZipEntry(src.getName());
                        zipOutputStream.putNextEntry(zipEntry);
                        // Copies through a 1024-byte buffer until read returns -1 at end of file.
                        byte[] buffer = new byte[1024];
                        boolean end_of_file = false;

                        while (!end_of_file) {
                            int readsize = fileInputStream.read(buffer);
                            if (readsize >= 0) {
                                zipOutputStream.write(buffer, 0, readsize);
                            } else {
                                end_of_file = true;
                            }
                        }
                    }
                } catch (Throwable zipOutputStreamThrowable) {
                    try {
                        fileOutputStream.close();
                    }
                    catch (Throwable zipOutputStreamSuppressedThrowable) {
                        zipOutputStreamThrowable.addSuppressed(zipOutputStreamSuppressedThrowable);
                    }

                    throw zipOutputStreamThrowable;
                }

                // Closing the ZipOutputStream already finished the archive and closed this stream,
                // so this second close has no further effect.
                fileOutputStream.close();
            } catch (Throwable fileInputStreamThrowable) {
                try {
                    fileInputStream.close();
                }
                catch (Throwable zipOutputStreamSuppressedThrowable) {
                    fileInputStreamThrowable.addSuppressed(zipOutputStreamSuppressedThrowable);
                }

                throw fileInputStreamThrowable;
            }

            fileInputStream.close();
        } catch (IOException iOException) {
            return false;
        }

        return true;
    }
}
