/*
 * Copies directories or single files out of the app's assets onto the file system and returns
 * paths to the copies. There are two recursive walkers. copyAssetDirToSDCard streams each file
 * itself, while copyAssetsToRoot, used by the built-in path getters, makes directories and hands
 * each file to FileUtil.copyAssetsFile. Errors are printed or logged but never thrown, so a
 * returned path may point at something that was not written.
 */
package com.kwai.sun.hisense.ui.record.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.kwai.camerasdk.utils.FileUtil;
import com.kwai.sun.hisense.ui.record.ktv.KtvUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AssetFileInitailizer {

    // An asset path whose listing is empty is treated as a file; otherwise each child is visited.
    // desPath stays the base at every level while srcPath grows, so asset "modelA/x/y.bin" lands
    // at desPath + "/modelA/x/y.bin". An empty asset directory is also treated as a file, so
    // opening it fails and the error is printed.
    public static void copyAssetDirToSDCard(Context context, String srcPath, String desPath) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(srcPath);
            if (files.length == 0) {
                copyAssetFileToSDCard(context, srcPath, desPath + "/" + srcPath);
            } else {
                for (String file : files) {
                    copyAssetDirToSDCard(context, srcPath + "/" + file, desPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Creates any missing parent directories, then copies in 1024-byte chunks. The finally block
    // closes both streams again so they are released even when the copy fails midway.
    public static void copyAssetFileToSDCard(Context context, String srcFilePath, String desFilePath) {
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = assetManager.open(srcFilePath);
            File file = new File(desFilePath);
            File parentFile = new File(file.getParentFile().getPath());
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            is.close();
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            KtvUtils.closeQuietly(is);
            KtvUtils.closeQuietly(fos);
        }
    }

    public static String copyAssetToSDCard(Activity activity) {
        // The same path is returned whether or not the copy succeeded.
        copyAssetDirToSDCard(activity, "modelA", FileUtil.rootPath(activity));
        return FileUtil.rootPath(activity) + "/" + "modelA";
    }

    public static String getFaceMagicBuiltinPath(Activity activity) {
        copyAssetsToRoot("faceMagic", activity);
        return FileUtil.rootPath(activity) + "/" + "faceMagic";
    }

    public static String getBokenBuiltinPath(Activity activity) {
        copyAssetsToRoot("bodyclip_anim_blur", activity);
        return FileUtil.rootPath(activity) + "/" + "bodyclip_anim_blur";
    }

    // Copies the whole "mmu" asset tree on every call, then returns the path of one file inside
    // it. The two getters below do the same for other files.
    public static String getAnimojiBuiltinPath(Activity activity) {
        copyAssetsToRoot("mmu", activity);
        return FileUtil.rootPath(activity) + "/" + "mmu/animoji1.mmux";
    }

    public static String getFacepropBuiltinPath(Activity activity) {
        copyAssetsToRoot("mmu", activity);
        return FileUtil.rootPath(activity) + "/" + "mmu/faceprop.mmux";
    }

    public static String getEarBuiltinPath(Activity activity) {
        copyAssetsToRoot("mmu", activity);
        return FileUtil.rootPath(activity) + "/" + "mmu/ear.mmux";
    }

    // Walks top-down and uses mkdir, which creates a single level. This works because the parent
    // directory was made on the previous recursion step; the storage root itself is not created
    // here. Unlike copyAssetDirToSDCard, desPath mirrors srcPath under the root at every level.
    private static void copyAssetsToRoot(String srcPath, Activity activity) {

        AssetManager assetManager = activity.getAssets();
        String[] files;
        try {
            files = assetManager.list(srcPath);
            String desPath = FileUtil.rootPath(activity) + "/" + srcPath;
            if (files.length == 0) {
                Log.d("YcnnIntializer", "copy from " + srcPath + " " + desPath);
                FileUtil.copyAssetsFile(assetManager, srcPath, desPath);
            } else {
                File newfile = new File(desPath);
                if (!newfile.exists()) {
                    newfile.mkdir();
                }
                for (int i = 0; i < files.length; i++) {
                    copyAssetsToRoot(srcPath + "/" + files[i], activity);
                }
            }
        } catch (IOException e) {
            Log.e("tag", "I/O Exception", e);
        }
    }

    public static String deformParamsPath(Context context) {
        String deformParamsPath = FileUtil.rootPath(context) + "/deformParams.json";
        // The copy result is only logged, and the path is returned even if copying failed.
        boolean dstatus = FileUtil.copyAssetsFile(context.getAssets(), "deformParams.json", deformParamsPath);

        Log.d("YcnnIntializer", "deformParams status: " + dstatus);
        return deformParamsPath;
    }
}
