/*
 * Static file helpers: existence and blank checks, recursive deletion, writing bytes at an offset,
 * reading a whole asset, copying a file and ensuring a directory. Each method first offers the
 * call to PatchProxy and returns its value when it is not the PatchProxyResult.class sentinel. I/O
 * failures come back as false or null, while deleteRecursively ignores them. deletePath routes to
 * deleteFile or deleteDirectory, and deleteDirectory recurses through itself and deleteFile.
 */
package app.progress;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.logging2.Logger2;

import com.kwai.plugin.dva.split.SplitAssetHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileUtil2 {

    public static String SEPARATOR = File.separator;
    public static char SEPARATOR_CHAR = File.separatorChar;
    public static final int BUFFER_SIZE = 4096;
    public static final String DELETE_FILE_MARKER = "delete_file";

    /**
     * 判断文件是否存在
     */
    public static boolean isExistingFile(String filename) {
        Object result = PatchProxy.applyOneRefs(filename, null, FileUtil2.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // The blank check runs first because new File(null) would throw NullPointerException; a
        // name of only spaces counts as missing.
        return !isBlank(filename) && new File(filename).exists();
    }

    public static boolean isBlank(String str) {
        Object result = PatchProxy.applyOneRefs(str, null, FileUtil2.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // trim strips leading and trailing characters up to the space code point, so a string of
        // tabs or newlines also counts as blank.
        return (str == null || str.trim().length() == 0);
    }

    public static void deleteRecursivelyByPath(String path) {
        if (PatchProxy.applyVoidOneRefs(path, null, FileUtil2.class, "3")) {
            return;
        }
        // A null path makes new File throw NullPointerException here.
        deleteRecursively(new File(path));
    }

    public static void deleteRecursively(File file) {
        if (PatchProxy.applyVoidOneRefs(file, null, FileUtil2.class, "4")) {
            return;
        }

        // A missing file is a no-op; no delete result is checked, so a partial failure is not
        // reported to the caller.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // Children go first because File.delete fails on a non-empty directory; if
                // listFiles gives null on an I/O error, only the directory delete is tried.
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i]);
                    }
                }
                file.delete();
            }
        }
    }


    /**
     * 通过io的形式,将一个字节数组写入文件的指定位置,失败返回false
     */
    public static boolean writeBytesAtOffset(File file, byte[] data, int offset) {
        if (PatchProxy.isSupport(FileUtil2.class)) {
            Object result = PatchProxy.applyThreeRefs(file, data, offset, null, FileUtil2.class, "10");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // readAssetBytes gives null when reading fails; nothing is written then.
        if (data == null) {
            return false;
        }
        RandomAccessFile raf = null;
        try {
            // "rw" creates the file if missing and never truncates, so bytes outside the written
            // range keep their values: writing 4 bytes at offset 2 of a 10-byte file leaves its
            // length at 10.
            raf = new RandomAccessFile(file, "rw");
            // Seeking past the end is allowed and the write grows the file: 4 bytes at offset 20
            // of a 10-byte file give length 24. A negative offset makes seek throw IOException, so
            // false is returned.
            raf.seek(offset);
            raf.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // The finally close runs after either return; a close error is ignored and does not
            // change the value already chosen.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    public
    static byte[] readAssetBytes(Context context, String path) {
        Object result = PatchProxy.applyTwoRefs(context, path, null, FileUtil2.class, "14");
        if (result != PatchProxyResult.class) {
            return (byte[]) result;
        }
        // Any exception is printed and null is returned.
        InputStream ins = null;
        byte[] codeByte = null;
        try {
            ins = SplitAssetHelper.open(context.getResources().getAssets(), path);
            // The array is sized from available(), so the result holds exactly that many bytes; an
            // asset reporting 0 yields an empty array, not null.
            codeByte = new byte[ins.available()];
            int off = 0;
            // A single read may return fewer bytes than asked, so off advances until the array is
            // full; for a 10-byte array, reads of 6 and 4 end with off at 10.
            while (off < codeByte.length) {
                int n = ins.read(codeByte, off, codeByte.length - off);
                if (n == -1) {
                    // An early end becomes an exception so the catch returns null instead of a
                    // partly filled array.
                    throw new IOException("unexpected end of asset " + path);
                }
                off += n;
            }
            return codeByte;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 复制Source到Target，同名覆盖
     *
     * @param src  源文件
     * @param dest 目标文件
     * @return 复制成功返回true，否则返回false
     */
    public static boolean copyFile(final File src, final File dest) throws IOException {
        Object result = PatchProxy.applyTwoRefs(src, dest, null, FileUtil2.class, "15");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;

        try {
            fis = new FileInputStream(src);
            // A missing src throws before dest is opened, leaving dest untouched; otherwise
            // FileOutputStream truncates an existing dest, so copying over a longer file leaves no
            // trailing bytes.
            fos = new FileOutputStream(dest);
            inputChannel = fis.getChannel();
            outputChannel = fos.getChannel();

            // One 1024-byte direct buffer is reused: flip exposes the bytes just read for writing
            // and clear readies it for the next read, so a 2500-byte file takes three passes when
            // reads return 1024, 1024 and 452 bytes.
            ByteBuffer buf = ByteBuffer.allocateDirect(1024);
            while (inputChannel.read(buf) != -1) {
                ((Buffer) buf).flip();
                outputChannel.write(buf);
                ((Buffer) buf).clear();
            }
            return true;
        } catch (Exception e) {
            // Any exception, IOException included, is logged and the method falls through to
            // return false.
            Logger2.logger.log("FileUtil", "copy file error:" + Log.getStackTraceString(e));
        } finally {
            try {
                fis.close();
                inputChannel.close();
                fos.close();
                outputChannel.close();
            } catch (Exception e) {
                Logger2.logger.log("FileUtil", "close stream error" + Log.getStackTraceString(e));
            }
        }
        return false;
    }

    /**
     * 确保目录存在，不存在则创建，失败返回null
     */
    public synchronized static File ensureDirectory(String filePath) {
        // Being static synchronized, it locks FileUtil2.class, so concurrent ensureDirectory calls
        // run one at a time.
        Object result = PatchProxy.applyOneRefs(filePath, null, FileUtil2.class, "22");
        if (result != PatchProxyResult.class) {
            return (File) result;
        }
        // Null and empty paths return null; a path of only spaces is not caught here.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File dir = new File(filePath);
        // isDirectory short-circuits mkdirs for an existing directory; if the path names an
        // existing regular file, both are false and null is returned.
        if (dir.isDirectory() || dir.mkdirs()) {
            return dir;
        }
        return null;
    }


    /**
     * 删除目录及目录下的文件
     *
     * @param dir 要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String dir) {
        Object result = PatchProxy.applyOneRefs(dir, null, FileUtil2.class, "20");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        // File drops the added trailing separator, so "a/b" and "a/b/" name the same directory; a
        // null dir has already thrown NullPointerException at endsWith.
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        // flag holds the last child's result; the loop stops at the first failure, so children
        // already deleted stay gone and the rest remain.
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // listFiles returns null on an I/O error, which is reported as failure.
        if (files == null) {
            return false;
        }
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                // 如果删除失败，则跳出循环
                if (!flag) break;
            }

            // 删除子目录
            else {
                // Recursing through deleteDirectory removes nested subdirectories bottom-up, each
                // before its parent.
                flag = deleteDirectory(files[i].getAbsolutePath());
                // 如果删除失败，则跳出循环
                if (!flag) break;
            }
        }
        if (!flag) return false;
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除指定文件
     *
     * @param file 要删除的文件的文件路径
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String file) {
        Object result = PatchProxy.applyOneRefs(file, null, FileUtil2.class, "21");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        File f = new File(file);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (f.isFile() && f.exists()) {
            return f.delete();
        } else {
            return false;
        }
    }

    /**
     * 删除文件或目录，目录会连同其下的文件一起删除
     */
    public static boolean deletePath(String filePath) {
        Object result = PatchProxy.applyOneRefs(filePath, null, FileUtil2.class, "19");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        File file = new File(filePath);
        // A missing path returns false before dispatch, so deleteFile and deleteDirectory only see
        // existing paths from here.
        if (!file.exists()) {
            return false;
        }
        // Anything that is not a regular file goes to deleteDirectory, which returns false itself
        // if it is not a directory.
        if (file.isFile()) {
            return deleteFile(filePath);
        } else {
            return deleteDirectory(filePath);
        }
    }


}
