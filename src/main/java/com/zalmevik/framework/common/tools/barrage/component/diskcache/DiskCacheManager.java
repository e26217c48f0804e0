/*
 * Keeps one DiskLruCache-backed string store per cache subdirectory name, created lazily by
 * getInstance and shared through a static map. Each store lives under the app cache directory and
 * has one value per entry. On disk each entry is named by the MD5 hex of the caller's key.
 * writeString and readString both pass keys through md5, and both do nothing or return null when
 * the cache could not be opened. Most methods first ask PatchProxy for a replacement result and
 * return it unchanged if one exists.
 */
package com.zalmevik.framework.common.tools.barrage.component.diskcache;

import android.content.Context;
import android.text.TextUtils;

import app.util8.AppContextHolder;

import com.jakewharton.disklrucache.DiskLruCache;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DiskCacheManager {
    public final static String TAG = "CacheManager";
    //维护了所有的 CacheManager 实例信息
    public final static Map<String, DiskCacheManager> INSTANCES = new ConcurrentHashMap<>();
    //磁盘缓存 10M
    public static final long MAX_SIZE = 10 * 1024 * 1024;
    /**
     * The cache is opened with one value per key, so index 0 is the only slot ever written or
     * read.
     */
    public static final int DATA_INDEX = 0;
    /**
     * Stays null when space is short or opening fails; reads and writes check it and fall back to
     * no-op or null.
     */
    public DiskLruCache diskLruCache;

    public static String md5(String plain) {
        // Any result other than the PatchProxyResult.class sentinel replaces the whole method; the
        // sentinel means the body below runs.
        Object proxyResult = PatchProxy.applyOneRefs(plain, null, DiskCacheManager.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // If MD5 is unavailable, the raw key is returned and becomes the entry name.
        String result = plain;
        try {
            // 获取摘要器 MessageDigest
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // 通过摘要器对字符串的二进制字节数组进行hash计算
            byte[] digest = messageDigest.digest(plain.getBytes(StandardCharsets.UTF_8));

            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // 数字统一转化为 0~255 , 转换为16进制后不存在 00 ~ FF以外的值
                int val = ((int) b) & 0xFF;
                if (val < 0x10) {
                    // 不足两位时补 0
                    sb.append('0');
                }
                // 转换为16进制格式
                sb.append(Integer.toHexString(val));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final int getAppVersion() {
        // Passed to DiskLruCache.open; a different version code on a later open makes DiskLruCache
        // discard the existing entries.
        return app.util6.AppContextHolder.appVersionCode;
    }

    public void writeString(String key, String value) {
        if (PatchProxy.applyVoidTwoRefs(key, value, this, DiskCacheManager.class, "2")) {
            return;
        }
        if (diskLruCache == null) {
            return;
        }
        DiskLruCache.Editor edit = null;
        try {
            // DiskLruCache returns null from edit while another edit on the same key is open, and
            // the write is then dropped.
            edit = diskLruCache.edit(md5(key));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (edit == null) {
            return;
        }

        try {
            // 打开一个数据输出流
            OutputStream outputStream = edit.newOutputStream(DATA_INDEX);
            try {
                // 写入磁盘
                outputStream.write(value.getBytes());
                outputStream.flush();
                // 处理完成,对缓存文件的 commit 操作
                edit.commit();
                // 同步日志到磁盘中
                diskLruCache.flush();
            } catch (Throwable e) {
                // On failure, the stream is closed with any close error attached as suppressed,
                // then the error is rethrown to the outer catch, which only logs it.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable localThrowable) {
                        e.addSuppressed(localThrowable);
                    }
                }
                throw e;
            }
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String readString(String key) {
        Object proxyResult = PatchProxy.applyOneRefs(key, this, DiskCacheManager.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        if (diskLruCache == null) {
            return null;
        }
        try {
            // A null snapshot means no committed entry exists for the hashed key, so the caller
            // gets null.
            DiskLruCache.Snapshot snapshot = diskLruCache.get(md5(key));
            if (snapshot == null) {
                return null;
            }
            fis = (FileInputStream) snapshot.getInputStream(DATA_INDEX);
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies 1024 bytes at a time until end of stream; a 2500-byte value takes reads of
            // 1024, 1024 and 452 bytes.
            while ((len = fis.read(buffer)) != -1) {
                // 将缓存的数据以二级制流转化为 String 结果
                baos.write(buffer, 0, len);
            }
            byte[] data = baos.toByteArray();
            return new String(data, Charset.defaultCharset());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so an error closing one does not stop the
            // other from closing.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException has been logged.
        return null;
    }

    public final File getDiskCacheDir(Context context, String uniqueName) {
        Object proxyResult = PatchProxy.applyTwoRefs(context, uniqueName, this, DiskCacheManager.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (File) proxyResult;
        }
        String cachePath = context.getCacheDir().getPath();
        // For uniqueName "product/pick" this gives a nested directory, <cacheDir>/product/pick.
        return new File(cachePath + File.separator + uniqueName);
    }

    public DiskCacheManager(@CachePath String uniqueName) {
        File diskCacheDir = getDiskCacheDir(AppContextHolder.getAppContext(), uniqueName);
        if (!diskCacheDir.exists()) {
            // mkdirs also creates missing parents such as "product"; its result only goes into a
            // string that is never used.
            boolean mkSuccess = diskCacheDir.mkdirs();
            new StringBuilder().append("!diskCacheDir.exists() --- diskCacheDir.mkdirs()=").append(mkSuccess);
        }
        long usableSpace = diskCacheDir.getUsableSpace();
        // Opening is skipped unless more than 10 MB is free, which leaves diskLruCache null; the
        // argument 1 means one value per key.
        if (usableSpace > MAX_SIZE) {
            try {
                // 判断分区可用空间是否足够用来缓存
                // 将缓存目录、版本号、单个缓存key可以对应的文件次数和限制缓存大小传入得到diskLruCache 实例
                diskLruCache = DiskLruCache.open(diskCacheDir, getAppVersion(), 1, MAX_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static DiskCacheManager getInstance(@CachePath String cacheType) {
        Object proxyResult = PatchProxy.applyOneRefs(cacheType, null, DiskCacheManager.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (DiskCacheManager) proxyResult;
        }
        String key = cacheType;
        // Null and empty names both resolve to the default cache.
        if (key == null || TextUtils.isEmpty(key)) {
            key = CachePath.Default;
        }

        DiskCacheManager diskCacheManager = INSTANCES.get(key);
        if (diskCacheManager == null) {
            //不存在生成新的 CacheManager实例
            synchronized (DiskCacheManager.class) {
                // Repeating the lookup under the lock stops two racing threads from each opening a
                // cache on the same directory; the unlocked lookup above handles the common case
                // without locking.
                diskCacheManager = INSTANCES.get(key);
                if (diskCacheManager == null) {
                    diskCacheManager = new DiskCacheManager(key);
                    INSTANCES.put(key, diskCacheManager);
                }
            }
        }

        return diskCacheManager;
    }
}
