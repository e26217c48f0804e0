/*
 * Describes one folder in a media picker and derives its label from the path.
 */
package com.kwai.sun.hisense.util.loader;

import android.os.Environment;

import java.io.File;

public class MediaFolder {
    // 目录地址
    public String path;
    // 目录名称
    public String displayName;
    // 目录下文件数目
    public int count;
    // 目录下第一个文件的位置
    public String firstPath;
    // 是否为拍照目录
    public boolean isCamera;
    // 是否为全部
    public boolean isAll;

    // 手机相册目录
    public static String CAMERA_DIR = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";

    /**
     * A null path is the all-media entry, the exact camera path and the empty path get fixed
     * labels, and any other path shows its last segment, so /sdcard/Pictures/Screenshots gives
     * Screenshots while a trailing slash gives an empty name.
     */
    public MediaFolder(String dirPath) {
        this.path = dirPath;
        if (dirPath == null) {
            this.displayName = "全部";
            this.isAll = true;
        } else if (dirPath.equals(CAMERA_DIR)) {
            this.displayName = "手机相册";
            this.isCamera = true;
        } else if (dirPath.equals("")) {
            this.displayName = "内部存储";
        } else {
            int index = dirPath.lastIndexOf("/");
            if (index >= 0) {
                this.displayName = dirPath.substring(index + 1);
            } else {
                this.displayName = dirPath;
            }
        }
    }
}
