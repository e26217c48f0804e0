/*
 * Keeps the on-disk web resource cache under PreFetcher's root directory and serves files from it.
 * syncResources compares the config's resources with that directory. Each resource is stored under
 * the MD5 of its URL. Missing ones are downloaded with FileDownloader and checked against their
 * hash. Zip resources are unpacked by extractArchive into one file per listed URL, and an index is
 * left at the archive's name. Files the config no longer names are deleted. openCachedResource
 * maps a request Uri to the same MD5 name and returns an open stream when that file exists.
 */
package app.prefetch;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.progress.Md5Util;
import app.resource2.ResourceItem;
import app.resource2.TaggedValue;
import app.util6.AppContextHolder;

import debug.Log2;

import com.kwai.kanas.Kanas;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.velbeno.utility.TextUtils;

import app.util6.CollectionUtils2;
import com.kwai.sun.hisense.util.AppGlobals;

import webcache.CachedResource;

import fileutil.FileUtils2;

import download.DownloadFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 离线资源下载、读取
 */
public class WebResourceCache {

    public static final String INFO_FILE_NAME = "info.json";
    public static final String ZIP_TYPE = "zip";
    /**
     * Matches an extension of exactly "htm" or "html", because the matcher below uses matches()
     * rather than find().
     */
    public static final Pattern HTML_PATTERN = Pattern.compile("html?");
    /**
     * For HTML pages this query parameter is kept in the cache key, while every other parameter is
     * dropped.
     */
    public static final String WEB_VER_PARAM = "web_ver";

    @WorkerThread
    public static void syncResources(@Nullable List<ResourceItem> resourceList) {
        if (PatchProxy.applyVoidOneRefs(resourceList, null, WebResourceCache.class, "1")) {
            return;
        }

        // Throws NullPointerException if PreFetcher.init has not run, because the root directory
        // is still null.
        File rootDir = PreFetcher.getInstance().getRootDir();
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        List<TaggedValue> tasks = new ArrayList<>();
        List<String> filesToRemove = new ArrayList<>();

        // Every existing entry starts as a deletion candidate, and entries still wanted are taken
        // off the list below. list() returns null if rootDir is not a readable directory; in that
        // case nothing is deleted.
        String[] files = rootDir.list();
        if (files != null) {
            filesToRemove.addAll(Arrays.asList(files));
        }

        if (resourceList != null) {
            for (ResourceItem item : resourceList) {
                String url = item.url;
                // The cache file name is the MD5 of the URL, the same key that openCachedResource
                // and extractArchive compute, so lookups hit only when the URL strings match
                // exactly.
                String fileName = Md5Util.md5(url);

                filesToRemove.remove(fileName);

                new StringBuilder().append("deal ").append(url).append(", ").append(fileName);

                File localFile = new File(rootDir, fileName);
                if (localFile.exists()) {
                    new StringBuilder().append("exists ").append(url).append(", ").append(fileName);

                    // A plain resource already on disk is kept as it is; its hash is not checked
                    // again.
                    if (!ZIP_TYPE.equals(item.type)) {
                        continue;
                    }
                    try {
                        // For zip resources the local file is no longer the archive but the
                        // comma-separated list of extracted names that extractArchive wrote.
                        // Keeping those names stops the extracted files from being deleted below.
                        String[] fileNames = FileUtils2.readText(localFile).split(",");
                        for (String name : fileNames) {
                            filesToRemove.remove(name);
                        }

                        new StringBuilder().append("exists ARCHIVE_TYPE").append(url).append(", ").append(fileName);
                        continue;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // missing file, or an archive whose index can't be read: download again
                tasks.add(new TaggedValue(url, fileName, item));
            }
        }

        if (!tasks.isEmpty()) {
            for (TaggedValue task : tasks) {
                // The task's name is used as the download URL and its label as the file name under
                // the root. The ResourceItem travels as the tag, so completed can read its hash
                // and type.
                FileDownloader.getImpl().create(task.getName()).
                    setPath(new File(PreFetcher.getInstance().getRootDir(), task.getLabel()).getAbsolutePath()).
                    setTag(task.getPayload()).
                    setListener(new FileDownloadListener() {

                        private void archiveReady(File file) {
                            handleArchive(file.getAbsolutePath());
                        }

                        @Override
                        public void pending(BaseDownloadTask baseDownloadTask, int i, int i1) {

                        }

                        @Override
                        public void progress(BaseDownloadTask baseDownloadTask, int i, int i1) {

                        }

                        @Override
                        public void paused(BaseDownloadTask baseDownloadTask, int i, int i1) {

                        }

                        @Override
                        public void completed(BaseDownloadTask baseDownloadTask) {
                            if (PatchProxy.applyVoidOneRefs(baseDownloadTask, this, getClass(), "1")) {
                                return;
                            }

                            File localFile = new File(baseDownloadTask.getPath());
                            ResourceItem item = (ResourceItem) baseDownloadTask.getTag();
                            // An empty hash skips verification, so the file is kept unchecked.
                            if (!TextUtils.isEmpty(item.hash)) {
                                String localFileMd5 = Md5Util.fileMd5(localFile);
                                // The comparison ignores case. On a mismatch the file is deleted
                                // and a RES_CHECKSUM_MISMATCH event records the URL, the expected
                                // hash and the local hash. The next sync downloads the file again
                                // because it is missing.
                                if (!item.hash.equalsIgnoreCase(localFileMd5)) {
                                    try {
                                        localFile.delete();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Map<String, String> params = new HashMap<>();
                                    params.put("url", task.getName());
                                    params.put("checksum", item.hash);
                                    params.put("local", localFileMd5);
                                    Kanas.get().addCustomStatEvent("RES_CHECKSUM_MISMATCH", params);
                                    return;
                                }
                            }

                            if (ZIP_TYPE.equals(item.type)) {
                                // On the main thread the unpacking is posted to
                                // AppGlobals.getHandler() instead of running inline; on any other
                                // thread it runs at once.
                                if (Looper.myLooper() == Looper.getMainLooper()) {
                                    AppGlobals.getHandler().
                                        post(() -> archiveReady(localFile));
                                } else {
                                    handleArchive(localFile.getAbsolutePath());
                                }
                            }
                        }

                        // Errors are ignored here; a resource with no file at its path is queued
                        // again on the next sync.
                        @Override
                        public void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {

                        }

                        @Override
                        public void warn(BaseDownloadTask baseDownloadTask) {

                        }
                    }).start();
            }
        }

        // Deletion runs right after the downloads start, not after they finish. Names queued for
        // download were already taken off the list, so their files are left alone.
        for (String name : filesToRemove) {
            FileUtils2.delete(new File(rootDir, name));
        }

        // In debuggable builds, records each cache file name with its URL in the "web_res_info"
        // preferences; commit() writes synchronously.
        if (AppContextHolder.isDebuggable()) {
            Context context = PreFetcher.getInstance().getContext();
            SharedPreferences.Editor editor = context.
                getSharedPreferences("web_res_info", Context.MODE_PRIVATE).edit();
            if (resourceList != null) {
                for (ResourceItem resource : resourceList) {
                    String fileName = Md5Util.md5(resource.url);
                    editor.putString(fileName, resource.url);
                }
            }
            editor.commit();
        }
    }

    public static void handleArchive(String path) {
        extractArchive(path);
    }

    public static CachedResource openCachedResource(Uri uri) {
        Object invokeOneRefs = PatchProxy.applyOneRefs(uri, null, WebResourceCache.class, "3");
        if (invokeOneRefs != PatchProxyResult.class) {
            return (CachedResource) invokeOneRefs;
        }

        if (uri == null) {
            return null;
        }
        if (!PreFetcher.getInstance().isEnabled()) {
            return null;
        }
        // The variable holds the extension of the last path segment, not a file name; no extension
        // means a miss.
        String fileName = FileUtils2.getExtension(uri.getLastPathSegment());
        if (TextUtils.isEmpty(fileName)) {
            reportCacheHit(uri.toString(), false);
            return null;
        }

        String url;
        // For HTML the key is rebuilt from the scheme, host and path plus web_ver alone, which
        // drops the port, other parameters and the fragment. For example, path "a/index.html" with
        // query "web_ver=3&x=1" becomes the scheme, "://", the host and "/a/index.html?web_ver=3".
        if (HTML_PATTERN.matcher(fileName).matches()) {
            String webVer = uri.getQueryParameter(WEB_VER_PARAM);
            if (TextUtils.isEmpty(webVer)) {
                reportCacheHit(uri.toString(), false);
                return null;
            }

            String path = uri.getPath();
            if (path != null && !path.startsWith("/")) {
                path = "/" + path;
            }
            url = uri.getScheme() + "://" + uri.getHost() + path + "?" + WEB_VER_PARAM + "=" + webVer;

        } else {
            // Non-HTML resources with any query parameter are never served from cache; otherwise
            // the full Uri text is the key.
            if (!CollectionUtils2.isEmpty(uri.getQueryParameterNames())) {
                reportCacheHit(uri.toString(), false);
                return null;
            }

            url = uri.toString();
        }

        String fileMd5 = Md5Util.md5(url);
        if (TextUtils.isEmpty(fileMd5)) {
            reportCacheHit(uri.toString(), false);
            return null;
        }

        File localFile = new File(PreFetcher.getInstance().getRootDir(), fileMd5);
        // The stream is not closed here; it is handed to CachedResource together with the MIME
        // type from the extension and the file length.
        if (localFile.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(localFile);
                reportCacheHit(uri.toString(), true);
                return new CachedResource(inputStream, DownloadFileUtils.getMimeType(fileName),
                    localFile.length());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        reportCacheHit(uri.toString(), false);
        return null;
    }

    public static void reportCacheHit(String url, boolean hitCache) {
        if (PatchProxy.isSupport(WebResourceCache.class) && PatchProxy.applyVoidTwoRefs(url, hitCache, null, WebResourceCache.class, "2")) {
            return;
        }

        if (AppContextHolder.isDebuggable()) {
            Log2.INSTANCE.logCacheHit(url, hitCache);
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links, and the trailing separator stops a sibling
     * such as "x.tmp2" from passing as inside "x.tmp". An entry key like "../f" resolves outside
     * the directory and is refused.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    }

    public static void extractArchive(String path) {
        if (PatchProxy.applyVoidOneRefs(path, null, WebResourceCache.class, "5")) {
            return;
        }

        new StringBuilder().append("handleArchiveFile ").append(path);
        File archiveFile = new File(path);
        // The archive unpacks into a sibling directory named after it plus ".tmp"; the finally
        // block removes that directory whatever happens.
        File tmpFile = new File(archiveFile.getParent(), archiveFile.getName() + ".tmp");

        try {
            DownloadFileUtils.unzip(archiveFile, tmpFile.getPath());

            File infoFile = new File(tmpFile, INFO_FILE_NAME);
            // info.json maps each entry path inside the archive to the URL it serves. Without it
            // nothing is moved and the archive file is left as downloaded.
            if (infoFile.exists()) {
                String infoText = FileUtils2.readText(infoFile);
                JSONObject infoJson = new JSONObject(infoText);
                Iterator<String> keys = infoJson.keys();
                StringBuilder stringBuilder = new StringBuilder();
                boolean isFirst = true;
                while (keys.hasNext()) {
                    String key = keys.next();
                    String url = infoJson.getString(key);
                    String fileName = Md5Util.md5(url);
                    File sourceFile = new File(tmpFile, key);
                    // True only when the entry resolves inside the temporary directory and the
                    // rename into the root succeeded. The entry then lives under the MD5 of its
                    // URL, the name openCachedResource looks up.
                    boolean moveFail = isInsideDir(tmpFile, sourceFile) && sourceFile.
                        renameTo(new File(PreFetcher.getInstance().getRootDir(), fileName));

                    if (moveFail) {
                        new StringBuilder().append("move success ").append(key).append(", ").append(url);

                        // A comma goes before every name except the first, so two moved entries
                        // give "name1,name2", the format syncResources splits on.
                        if (isFirst) {
                            isFirst = false;
                        } else {
                            stringBuilder.append(",");
                        }

                        stringBuilder.append(fileName);

                    } else {
                        new StringBuilder().append("move failed ").append(key).append(", ").append(url);

                    }
                }

                // The archive is replaced by the index text at the same path. The MD5-of-URL name
                // that syncResources checks therefore still exists, but the zip bytes are gone.
                FileUtils2.delete(archiveFile);
                FileUtils2.writeText(archiveFile, stringBuilder);

                if (AppContextHolder.isDebuggable()) {
                    Context context = PreFetcher.getInstance().getContext();
                    SharedPreferences.Editor editor = context.getSharedPreferences("web_res_info", Context.MODE_PRIVATE).edit();
                    keys = infoJson.keys();
                    while (keys.hasNext()) {
                        String url = infoJson.getString(keys.next());
                        String fileName = Md5Util.md5(url);
                        editor.putString(fileName, archiveFile.getName() + ":" + url);
                    }
                    editor.commit();
                }
            }
        } catch (Exception e) {
            // After any failure, including a bad zip or bad JSON, the archive is deleted, so the
            // next syncResources sees it as missing and downloads it again.
            e.printStackTrace();
            // extract fail, archive file delete
            FileUtils2.delete(archiveFile);

        } finally {
            // delete tmp dir
            FileUtils2.delete(tmpFile);
        }
    }
}
