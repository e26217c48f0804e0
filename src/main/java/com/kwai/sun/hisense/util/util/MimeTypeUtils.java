package com.kwai.sun.hisense.util.util;

import android.webkit.MimeTypeMap;

public class MimeTypeUtils {

    private static MimeTypeUtils INSTANCE = new MimeTypeUtils();

    public static MimeTypeUtils getInstance() {
        return INSTANCE;
    }

    private final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

    private MimeTypeUtils() {
    }

    public String getMimeType(String path) {
        return EditorSubMenu.getMimeType(path);
    }

    public boolean isImageFile(String path) {
        EditorSubMenu.Entry entry = EditorSubMenu.findEntry(path);
        if (entry == null)
            return false;
        return EditorSubMenu.isImageType(entry.mimeType);
    }

    public boolean isVideoFile(String path) {
        EditorSubMenu.Entry entry = EditorSubMenu.findEntry(path);
        if (entry == null)
            return false;
        return EditorSubMenu.isVideoType(entry.mimeType);
    }

}
