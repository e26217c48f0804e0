/*
 * Lays out per-account storage directories under the app's files directory and keeps in-memory
 * reference counts of the scene and share directories in use. Paths are built as kdsfrog, then the
 * user id, then sceneFS, shareFS or localStorage, then the sid and a sub-name. getPath and
 * getLocalStoragePath refuse names that resolve outside their base directory. recordUsage and
 * removeUsage, synchronized on the class, update the singleton's two count maps through increment
 * and decrement and report to FrogStatis. copyRecursively and copyFile do blocking copies
 * annotated for worker threads.
 */
package frog;

import androidx.annotation.WorkerThread;

import app.account.AccountHolder;
import app.util6.AppContextHolder;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.KLogger;
import com.velbeno.utility.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import fileutil.FileUtils2;

public class FrogFileManager {
    public final static String TAG = "KSFrogFSM";
    public final static String ROOT_DIR_NAME = "kdsfrog";
    public final static String ALL_SCOPE = "all";

    /**
     * Single shared instance holding both count maps; recordUsage and removeUsage reach it through
     * getInstance.
     */
    public static FrogFileManager INSTANCE = new FrogFileManager();

    public static FrogFileManager getInstance() {
        return INSTANCE;
    }

    /***
     * 获取存储的路径，可以是scene，也可以是share中的
     * 如果sid或sb为空、空字符串或包含"./"则返回null
     */
    public static String getPath(String sid, String sb, String sceneB, boolean isAutoCreate) {
        if (PatchProxy.isSupport(FrogFileManager.class)) {
            Object applyFourRefs = PatchProxy.applyFourRefs(sid, sb, sceneB, Boolean.valueOf(isAutoCreate), null, FrogFileManager.class, "12");
            if (applyFourRefs != PatchProxyResult.class) {
                return (String) applyFourRefs;
            }
        }
        // isBlank also rejects any name containing "./", so "../x" is refused before a path is
        // built. The canonical containment check below catches other escapes, such as a bare "..".
        if (isBlank(sid) || isBlank(sb)) {
            return null;
        }
        File file = null;
        File baseDir = null;
        // A non-blank sceneB selects the share area and replaces sb as the leaf: sid "g1", sb
        // "s1", sceneB "c" gives shareFS/g1/c. sb must still pass isBlank even though it is unused
        // then, and a sceneB containing "./" counts as blank and falls back to sceneFS.
        if (!isBlank(sceneB)) {
            baseDir = getShareDir();
            file = new File(baseDir, sid + "/" + sceneB);
        } else {
            baseDir = getSceneDir();
            file = new File(baseDir, sid + "/" + sb);
        }
        // Containment is checked on canonical paths, so ".." segments and symbolic links are
        // resolved before comparing.
        if (!isWithinDir(baseDir, file)) {
            return null;
        }

        try {
            // The boolean from mkdirs is ignored and exceptions are only logged, so the returned
            // path may name a directory that does not exist.
            if (isAutoCreate && !file.exists()) {
                file.mkdirs();//自动创建目录
            }
        } catch (Exception e) {
            KLogger.e(TAG, "getFSRoot mkdirs failed:", e);
        }

        String path = file.getAbsolutePath();
        return path;
    }

    /***
     * 存储的根目录
     */
    public static File getRootDir() {
        Object applyRefs = PatchProxy.apply(null, null, FrogFileManager.class, "7");
        if (applyRefs != PatchProxyResult.class) {
            return (File) applyRefs;
        }
        File filesDir = AppContextHolder.getContext().getFilesDir();
        File frogRootDir = new File(filesDir, ROOT_DIR_NAME);
        return frogRootDir;
    }

    /***
     * 按账号区分的存储目录
     */
    public static File getBaseDir() {
        Object applyRefs = PatchProxy.apply(null, null, FrogFileManager.class, "8");
        if (applyRefs != PatchProxyResult.class) {
            return (File) applyRefs;
        }
        File filesDir = getRootDir();
        // The user id is read on every call, so the scene, share and local-storage areas below
        // follow whatever account is current at call time.
        File uidDir = new File(filesDir, AccountHolder.getUserId());
        return uidDir;
    }


    /***
     * scene存储根目录
     *
     *
     * @return
     */
    public static File getSceneDir() {
        Object applyRefs = PatchProxy.apply(null, null, FrogFileManager.class, "10");
        if (applyRefs != PatchProxyResult.class) {
            return (File) applyRefs;
        }
        File frogRootDir = getBaseDir();
        File scene = new File(frogRootDir, "sceneFS");
        return scene;
    }

    /***
     * 局部共享区目录
     *
     *
     * @return
     */
    public static File getShareDir() {
        Object applyRefs = PatchProxy.apply(null, null, FrogFileManager.class, "11");
        if (applyRefs != PatchProxyResult.class) {
            return (File) applyRefs;
        }
        File frogRootDir = getBaseDir();
        File root = new File(frogRootDir, "shareFS");
        return root;
    }

    /**
     * recordUsage and removeUsage synchronize on FrogFileManager.class, so concurrent calls to
     * them do not interleave their updates to the two HashMaps.
     */
    public synchronized static void recordUsage(String sid, String sb, String shareB) {
        if (PatchProxy.applyVoidThreeRefs(sid, sb, shareB, null, FrogFileManager.class, "4")) {
            return;
        }
        // Reported with the flag true before counting; removeUsage reports with false after
        // uncounting.
        FrogStatis.reportGameId(sid, sb, true);

        FrogFileManager instance = getInstance();
        instance.increment(sid, sb, instance.sceneCounts);

        // A share name is counted under the same sid in shareCounts, so one call can change both
        // maps: recordUsage("g1","s1","c") gives sceneCounts g1→{s1:1} and shareCounts g1→{c:1}.
        if (!TextUtils.isEmpty(shareB)) {
            //引入了局部共享区
            instance.increment(sid, shareB, instance.shareCounts);
        }
    }

    public synchronized static void removeUsage(String sid, String sceneB, String shared) {
        if (PatchProxy.applyVoidThreeRefs(sid, sceneB, shared, null, FrogFileManager.class, "5")) {
            return;
        }
        FrogFileManager instance = getInstance();
        instance.decrement(sid, sceneB, instance.sceneCounts);

        if (!TextUtils.isEmpty(shared)) {
            //同时移除局部共享区的计数
            instance.decrement(sid, shared, instance.shareCounts);
        }
        FrogStatis.reportGameId(sid, sceneB, false);
    }


    // sid -> 目录 -> 引用计数
    public final Map<String, Map<String, Integer>> sceneCounts;
    /**
     * Same sid→name→count shape as sceneCounts, keyed by share names. Because decrement removes a
     * key at 1, every stored count is at least 1.
     */
    public final Map<String, Map<String, Integer>> shareCounts;

    public FrogFileManager() {
        sceneCounts = new HashMap<>();
        shareCounts = new HashMap<>();
    }


    public final void increment(String rootScope, String key, Map<String, Map<String, Integer>> sCounts) {
        if (PatchProxy.applyVoidThreeRefs(rootScope, key, sCounts, this, FrogFileManager.class, "1")) {
            return;
        }
        // The inner map for a sid is created on first use and never removed, even after all its
        // counts are gone.
        Map<String, Integer> counts = sCounts.get(rootScope);
        if (counts == null) {
            counts = new HashMap<>();
            sCounts.put(rootScope, counts);
        }
        // A missing key starts at 1, and an existing count goes up by one, so 2 becomes 3.
        Integer value = counts.get(key);
        if (value != null) {
            counts.put(key, value + 1);
        } else {
            counts.put(key, 1);
        }
    }

    public final void decrement(String rootScope, String key, Map<String, Map<String, Integer>> sCounts) {
        if (PatchProxy.applyVoidThreeRefs(rootScope, key, sCounts, this, FrogFileManager.class, "2")) {
            return;
        }
        Map<String, Integer> counts = sCounts.get(rootScope);
        // Decrementing under an unknown sid is a no-op rather than an error.
        if (counts == null) {
            return;
        }

        Integer value = counts.get(key);
        // A count of 1 or a missing key removes the entry instead of storing 0: 3 becomes 2, then
        // 1, and the next call deletes the key.
        if (value != null && value > 1) {
            counts.put(key, value - 1);
        } else {
            counts.remove(key);
        }
    }

    public static boolean isBlank(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, FrogFileManager.class, "18");
        // Besides TextUtils.isEmpty, any string containing "./" counts as blank. "../x" is
        // rejected, while ".." alone or "a/b" passes here and is left to isWithinDir.
        return applyOneRefs != PatchProxyResult.class ? ((Boolean) applyOneRefs).booleanValue() : TextUtils.isEmpty(str) || str.contains("./");
    }

    //=========for local storage
    public static String getLocalStoragePath(String sid, String s, boolean isAutoCreate) {
        if (PatchProxy.isSupport(FrogFileManager.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(sid, s, Boolean.valueOf(isAutoCreate), null, FrogFileManager.class, "13");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (String) applyThreeRefs;
            }
        }
        // Unlike getPath, sid and s are not screened by isBlank. Only the containment check guards
        // this path: sid ".." with s "x" resolves beside localStorage, so the method returns null.
        File localStorageDir = getLocalStorageDir();
        File localStorageRoot = new File(localStorageDir, sid + "/" + s);
        if (!isWithinDir(localStorageDir, localStorageRoot)) {
            return null;
        }
        try {
            if (isAutoCreate && !localStorageRoot.exists()) {
                localStorageRoot.mkdirs();//自动创建目录
            }
        } catch (Exception e) {
            KLogger.e(TAG, "localStorageRoot mkdirs failed:", e);
        }

        String path = localStorageRoot.getAbsolutePath();
        return path;
    }

    /**
     * A failure to resolve either canonical path counts as outside, so callers return null.
     */
    private static boolean isWithinDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // This is true only for anything under the base, not the base itself. The separator
            // keeps a sibling such as sceneFS2 from matching sceneFS.
            return path.startsWith(basePath + File.separator);
        } catch (IOException e) {
            KLogger.e(TAG, "resolve path failed:", e);
            return false;
        }
    }

    public static File getLocalStorageDir() {
        Object applyRefs = PatchProxy.apply(null, null, FrogFileManager.class, "9");
        if (applyRefs != PatchProxyResult.class) {
            return (File) applyRefs;
        }
        // localStorage sits beside sceneFS and shareFS under the per-account directory.
        return new File(getBaseDir(), "localStorage");
    }
    //=========end local storage

    @WorkerThread
    public static boolean copyRecursively(File src, File desPath) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(src, desPath, null, FrogFileManager.class, "14");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        // A null argument or a missing source fails immediately with false, before anything is
        // created at the destination.
        if (src == null || desPath == null || !src.exists()) {
            KLogger.d(TAG, "copyTo param error");
            return false;
        }
        if (src.isFile()) {
            return copyFile(src, desPath);
        } else if (src.isDirectory()) {
            File[] files = src.listFiles();
            // An empty or unlistable source directory counts as success but is not reproduced at
            // the destination, because newDir is only created inside copyFile. Empty
            // subdirectories are likewise not copied.
            if (files == null || files.length == 0) {
                //空的直接返回true
                KLogger.i(TAG, "src is empty");
                return true;
            }

            //目录则复制到同名子目录
            File newDir = new File(desPath, src.getName());
            // Copying stops at the first child that fails and leaves already copied files in
            // place. Source a/ holding x and y, copied to d, yields d/a/x and d/a/y.
            for (File f : files) {
                if (f != null) {
                    if (!copyRecursively(f, newDir)) {
                        return false;
                    }
                }
            }
        }

        // Reached for a directory whose children all copied, or for a path that exists but is
        // neither a file nor a directory.
        return true;
    }

    @WorkerThread
    public static boolean copyFile(File srcFile, File desDir) {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(srcFile, desDir, null, FrogFileManager.class, "15");
        if (applyTwoRefs != PatchProxyResult.class) {
            return ((Boolean) applyTwoRefs).booleanValue();
        }
        BufferedInputStream input = null;
        BufferedOutputStream output = null;
        if (srcFile == null || desDir == null || !srcFile.exists() || !srcFile.isFile()) {
            KLogger.d(TAG, "copyFileToDir srcFile error " + srcFile);
            return false;
        }

        // A plain file standing where the destination directory should be is deleted first, so
        // that mkdirs can create the directory.
        if (desDir.exists() && !desDir.isDirectory()) {
            deleteFile(desDir);
        }

        if (!desDir.exists()) {
            boolean mkdirs = desDir.mkdirs();
            if (!mkdirs) {
                KLogger.d(TAG, "copyFileToDir desDir mkdirs failed " + desDir.getAbsolutePath());
                return false;
            }
        }

        // The copy keeps the source name inside desDir, and any existing entry of that name is
        // deleted before writing.
        File desFile = new File(desDir, srcFile.getName());
        if (desFile.exists()) {
            deleteFile(desFile);
        }

        try {
            input = new BufferedInputStream(new FileInputStream(srcFile));
            output = new BufferedOutputStream(new FileOutputStream(desFile));
            int bytesRead;
            final byte[] buffer = new byte[4096];

            // Copies in chunks of at most 4096 bytes until read returns -1 at end of file.
            while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1) {
                if (bytesRead > 0) {
                    output.write(buffer, 0, bytesRead);
                }
            }
            output.flush();
            // true is returned once flush succeeds; errors from the close calls in finally are
            // only printed and do not change the result.
            return true;
        } catch (Exception e) {
            KLogger.e(TAG, "copyFileToDir exception", e);
            return false;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {

                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @WorkerThread
    public static void deleteFile(File file) {
        if (PatchProxy.applyVoidOneRefs(file, null, FrogFileManager.class, "17")) {
            return;
        }
        try {
            // Any exception from FileUtils2.delete is swallowed, so callers get no signal when a
            // deletion fails.
            FileUtils2.delete(file);
        } catch (Exception e) {
        }
    }
}
