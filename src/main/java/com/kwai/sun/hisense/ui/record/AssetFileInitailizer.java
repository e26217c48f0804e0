/*
 * Copies bundled Android assets onto the app storage root so the recorder can read models and
 * effects as plain files. There are two recursive walkers: copyAssetDirToSDCard appends the full
 * asset path to the destination, and copyAssetsToDir mirrors a named asset tree under
 * FileUtil.rootPath. Each getter copies a fixed tree and then returns a path inside it. Copying
 * runs again on every call, so the three "mmu" getters each recopy the whole tree. Errors are
 * logged and swallowed, so a returned path may not exist.
 */
package com.kwai.sun.hisense.ui.record;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.kwai.camerasdk.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * describe：sdcard 导入assets文件
 */

public class AssetFileInitailizer {
    public static void copyAssetDirToSDCard(Context context, String srcPath, String dstPath) {
        AssetManager assetManager = context.getAssets();

        try {
            String[] fileList = assetManager.list(srcPath);
            // AssetManager.list gives an empty array for a plain file, so an empty directory also
            // takes the file branch. For example, srcPath "modelA/x.bin" with dstPath "/root"
            // writes "/root/modelA/x.bin".
            if (fileList.length == 0) { //file
                copyAssetFileToSDCard(context, srcPath, dstPath + "/" + srcPath);
            } else { //dir
                for (String filePath : fileList) {
                    // dstPath is passed down unchanged because the file branch appends the whole
                    // accumulated asset path itself.
                    copyAssetDirToSDCard(context, srcPath + "/" + filePath, dstPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyAssetFileToSDCard(Context context, String filePath, String dstPath) {
        AssetManager assetManager = context.getAssets();
        try (InputStream is = assetManager.open(filePath)) {
            File dstFile = new File(dstPath);
            // Missing parent directories are created before the output file is opened.
            File parent = new File(dstFile.getParentFile().getPath());
            if (!parent.exists())
                parent.mkdirs();
            dstFile.createNewFile();
            // FileOutputStream truncates an existing file, so a repeated copy overwrites the
            // earlier contents.
            try (FileOutputStream os = new FileOutputStream(dstFile)) {
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = is.read(buffer)) != -1) {
                    os.write(buffer, 0, byteCount);
                }
                os.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String copyAssetToSDCard(Activity activity) {
        AssetFileInitailizer.copyAssetDirToSDCard(activity, "modelA", FileUtil.rootPath(activity));
        return FileUtil.rootPath(activity) + "/modelA";
    }

    public static String getFaceMagicBuiltinPath(Activity activity) {
        copyAssetsToDir("faceMagic", activity);
        return FileUtil.rootPath(activity) + "/faceMagic";
    }

    public static String getBokenBuiltinPath(Activity activity) {
        copyAssetsToDir("bodyclip_anim_blur", activity);
        return FileUtil.rootPath(activity) + "/bodyclip_anim_blur";
    }

    public static String getAnimojiBuiltinPath(Activity activity) {
        copyAssetsToDir("mmu", activity);
        return FileUtil.rootPath(activity) + "/mmu" + "/" + "animoji1.mmux";
    }

    public static String getFacepropBuiltinPath(Activity activity) {
        copyAssetsToDir("mmu", activity);
        return FileUtil.rootPath(activity) + "/mmu" + "/faceprop.mmux";
    }

    public static String getEarBuiltinPath(Activity activity) {
        copyAssetsToDir("mmu", activity);
        return FileUtil.rootPath(activity) + "/mmu" + "/ear.mmux";
    }

    private static void copyAssetsToDir(String dir, Activity activity) {
        AssetManager assetManager = activity.getAssets();
        try {
            String[] assets = assetManager.list(dir);
            String savePath = FileUtil.rootPath(activity) + "/" + dir;
            if (assets.length == 0) {// it is file
                Log.d("YcnnIntializer", "copy from " + dir + " " + savePath);
                FileUtil.copyAssetsFile(assetManager, dir, savePath);
            } else {// it is dir
                File subDir = new File(savePath);
                if (!subDir.exists()) {
                    // mkdir is enough here because the recursion is top-down, so each parent
                    // directory is created before its children. The storage root itself is
                    // expected to exist already.
                    subDir.mkdir();
                }
                for (int i = 0; i < assets.length; i++) {// dirs, copy files within it.
                    copyAssetsToDir(dir + "/" + assets[i], activity);
                }
            }
        } catch (IOException e) {
            Log.e("tag", "I/O Exception", e);
        }
    }
}
