// Stand-in for the IM SDK's file cache (outside code, not served): the folder that downloaded IM
// files go to (imsdk/ under the app's cache dir), and the local copy of each uploaded resource of a
// message, by message and resource key ("" for the message's own file).
package com.kwai.imsdk.internal.util;

import android.content.Context;
import android.net.Uri;

import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.msg.KwaiMsg;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FileCacheManager {
    private static final FileCacheManager INSTANCE = new FileCacheManager();

    private final Map<String, Uri> mCacheUris = new ConcurrentHashMap<>();

    private FileCacheManager() {
    }

    public static FileCacheManager getInstance() {
        return INSTANCE;
    }

    /** imsdk/ under the app's cache dir, made on first use. */
    public String getCacheDir() {
        Context context = KwaiSignalManager.getInstance().getApplication();
        File dir = new File(context.getCacheDir(), "imsdk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public void addCacheUri(KwaiMsg msg, String key, Uri uri) {
        mCacheUris.put(cacheKey(msg, key), uri);
    }

    private static String cacheKey(KwaiMsg msg, String key) {
        return msg.getSubBiz() + "/" + msg.getTargetType() + "/" + msg.getTarget() + "/" + msg.getClientSeq()
                + "/" + (key == null ? "" : key);
    }
}
