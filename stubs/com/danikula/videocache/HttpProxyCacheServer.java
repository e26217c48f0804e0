/*
 * Stand-in for the AndroidVideoCache library's local caching proxy (com.danikula.videocache
 * .HttpProxyCacheServer), which no registry this project reaches serves. A small working replacement,
 * written from the project's calls: getProxyUrl hands out a loopback url of a proxy socket that this
 * class opens; each request is answered from the cache file where it holds the bytes and from the
 * source (HttpURLConnection, with a Range header) for the rest, and the bytes that follow the cached
 * prefix are appended to "<name>.download", which becomes the cache file once complete. Listeners
 * hear the cached percent after each write; a failing source or proxy is reported to the HttpListener.
 * The proxy reads only what its clients read (no read-ahead), so the read offset and pre-cache
 * progress hints are kept per url and steer nothing. Only the members the project calls.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");
    private static final Pattern CONTENT_RANGE_TOTAL = Pattern.compile("/(\\d+)\\s*$");
    private static final String PARTIAL_SUFFIX = ".download";

    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private volatile boolean useFullCache;
    private volatile HttpListener httpListener;
    private final Map<String, List<CacheListener>> cacheListeners = new ConcurrentHashMap<>();
    private final Map<String, Long> sourceLengths = new ConcurrentHashMap<>();
    private final Map<String, Boolean> responseUsedCache = new ConcurrentHashMap<>();
    private final Map<String, Long> readOffsets = new ConcurrentHashMap<>();
    private final Map<String, Float> preCachedProgress = new ConcurrentHashMap<>();
    private final Map<String, Set<Closeable>> clients = new ConcurrentHashMap<>();
    private final Object partialLock = new Object();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "video-cache-proxy");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket serverSocket;

    HttpProxyCacheServer(File cacheRoot, FileNameGenerator fileNameGenerator) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
    }

    /** The file that the video at url is cached in once complete, whether or not it exists yet. */
    public File getCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private File getPartialFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url) + PARTIAL_SUFFIX);
    }

    /** How many bytes of the video at url are cached, complete or not (0 when nothing is). */
    public long getCacheLength(String url) {
        File file = getCacheFile(url);
        if (file.exists()) {
            return file.length();
        }
        File partial = getPartialFile(url);
        return partial.exists() ? partial.length() : 0L;
    }

    /** Whether the whole video at url is cached. */
    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    /** Whether a preload has cached any of the video at url. */
    public boolean isPreloadCached(String url) {
        return getCacheLength(url) > 0;
    }

    /** The source's length as its last response gave it (the file's once complete; 0 when unknown). */
    public long getSourceLength(String url) {
        if (isCached(url)) {
            return getCacheFile(url).length();
        }
        Long length = sourceLengths.get(url);
        return length != null ? length : 0L;
    }

    /** Whether the last answer for url began with bytes from the cache. */
    public boolean isResponseUseCache(String url) {
        return Boolean.TRUE.equals(responseUsedCache.get(url));
    }

    /**
     * A complete cache file is played directly; otherwise the url of this proxy for it (the source
     * url itself when the proxy socket can't be opened, reported to the HttpListener).
     */
    public String getProxyUrl(String url) {
        if (isCached(url)) {
            return Uri.fromFile(getCacheFile(url)).toString();
        }
        try {
            int port = ensureStarted();
            return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/"
                    + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            reportError("proxy not started: " + e.getMessage());
            return url;
        }
    }

    public void setHttpListener(HttpListener listener) {
        httpListener = listener;
    }

    public void registerCacheListener(CacheListener listener, String url) {
        if (listener == null || url == null) {
            return;
        }
        List<CacheListener> list = cacheListeners.get(url);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            cacheListeners.put(url, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> list : cacheListeners.values()) {
            list.remove(listener);
        }
    }

    /** Where the player reads the video at url now (kept per url; see the note at the top). */
    public void setReadOffset(String url, long offset) {
        if (url != null) {
            readOffsets.put(url, offset);
        }
    }

    /** How far the player wants url cached ahead, as a fraction (kept per url). */
    public void setPreCachedProgress(String url, float progress) {
        if (url != null) {
            preCachedProgress.put(url, progress);
        }
    }

    /** Ends the proxy's open reads of url: their source connections and client sockets are closed. */
    public void shutdownClient(String url) {
        Set<Closeable> open = url == null ? null : clients.remove(url);
        if (open != null) {
            for (Closeable closeable : open) {
                closeQuietly(closeable);
            }
        }
    }

    public void setUseFullCache(boolean useFullCache) {
        this.useFullCache = useFullCache;
    }

    public boolean isUseFullCache() {
        return useFullCache;
    }

    private synchronized int ensureStarted() throws IOException {
        if (serverSocket == null) {
            final ServerSocket socket = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
            serverSocket = socket;
            executor.execute(() -> {
                while (!socket.isClosed()) {
                    try {
                        Socket client = socket.accept();
                        executor.execute(() -> serve(client));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        }
        return serverSocket.getLocalPort();
    }

    private void serve(Socket client) {
        String url = null;
        HttpURLConnection source = null;
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            long offset = 0;
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                if (line.toLowerCase().startsWith("range:")) {
                    Matcher m = RANGE.matcher(line);
                    if (m.find()) {
                        offset = Long.parseLong(m.group(1));
                    }
                }
            }
            if (requestLine == null || requestLine.split(" ").length < 2) {
                return;
            }
            url = URLDecoder.decode(requestLine.split(" ")[1].substring(1), "UTF-8");
            track(url, client);
            OutputStream out = client.getOutputStream();
            File complete = getCacheFile(url);
            if (complete.exists()) {
                responseUsedCache.put(url, true);
                long total = complete.length();
                writeHeaders(out, offset, total, "video/mp4");
                copyFromFile(complete, offset, total, out);
                return;
            }
            File partial = getPartialFile(url);
            long cached = partial.exists() ? partial.length() : 0L;
            boolean fromCache = offset < cached;
            long sourceStart = fromCache ? cached : offset;
            source = (HttpURLConnection) new URL(url).openConnection();
            track(url, source::disconnect);
            if (sourceStart > 0) {
                source.setRequestProperty("Range", "bytes=" + sourceStart + "-");
            }
            int code = source.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("source answered " + code + " for " + url);
            }
            if (sourceStart > 0 && code == HttpURLConnection.HTTP_OK) {
                // The source ignored the range: it sends the whole video again.
                sourceStart = 0;
                fromCache = false;
            }
            long total = sourceTotal(source, sourceStart);
            if (total > 0) {
                sourceLengths.put(url, total);
            }
            responseUsedCache.put(url, fromCache);
            String type = source.getContentType() != null ? source.getContentType() : "video/mp4";
            writeHeaders(out, offset, total, type);
            if (fromCache) {
                copyFromFile(partial, offset, cached, out);
            }
            InputStream in = source.getInputStream();
            byte[] buffer = new byte[8192];
            long position = sourceStart;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                appendToCache(url, partial, complete, position, buffer, read, total);
                position += read;
            }
            out.flush();
        } catch (IOException e) {
            if (url != null && clients.containsKey(url)) {
                reportError(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        } finally {
            if (source != null) {
                source.disconnect();
            }
            closeQuietly(client);
            if (url != null) {
                Set<Closeable> open = clients.get(url);
                if (open != null) {
                    open.remove(client);
                }
            }
        }
    }

    /** Bytes at position join the partial file only where they follow its end; complete, it is renamed. */
    private void appendToCache(String url, File partial, File complete, long position, byte[] bytes, int count,
                               long total) throws IOException {
        long available;
        synchronized (partialLock) {
            if (complete.exists()) {
                return;
            }
            long length = partial.exists() ? partial.length() : 0L;
            if (position > length || position + count <= length) {
                return;
            }
            int skip = (int) (length - position);
            File parent = partial.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (RandomAccessFile file = new RandomAccessFile(partial, "rw")) {
                file.seek(length);
                file.write(bytes, skip, count - skip);
                available = file.length();
            }
            if (total > 0 && available >= total) {
                partial.renameTo(complete);
            }
        }
        File cacheFile = complete.exists() ? complete : partial;
        int percents = total > 0 ? (int) (available * 100 / total) : 0;
        List<CacheListener> list = cacheListeners.get(url);
        if (list != null) {
            for (CacheListener listener : list) {
                listener.onCacheAvailable(cacheFile, url, percents);
                listener.onCacheAvailable(cacheFile, url, percents, available);
            }
        }
    }

    private static long sourceTotal(HttpURLConnection source, long sourceStart) {
        String contentRange = source.getHeaderField("Content-Range");
        if (contentRange != null) {
            Matcher m = CONTENT_RANGE_TOTAL.matcher(contentRange);
            if (m.find()) {
                return Long.parseLong(m.group(1));
            }
        }
        long length = source.getContentLengthLong();
        return length >= 0 ? length + sourceStart : -1;
    }

    private static void writeHeaders(OutputStream out, long offset, long total, String type) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append(offset > 0 ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        sb.append("Accept-Ranges: bytes\r\n");
        sb.append("Content-Type: ").append(type).append("\r\n");
        if (total >= 0) {
            sb.append("Content-Length: ").append(total - offset).append("\r\n");
            if (offset > 0) {
                sb.append("Content-Range: bytes ").append(offset).append('-').append(total - 1)
                        .append('/').append(total).append("\r\n");
            }
        }
        sb.append("Connection: close\r\n\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void copyFromFile(File file, long from, long to, OutputStream out) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(from);
            byte[] buffer = new byte[8192];
            long left = to - from;
            while (left > 0) {
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
                left -= read;
            }
        }
    }

    private void track(String url, Closeable closeable) {
        clients.computeIfAbsent(url, key -> ConcurrentHashMap.newKeySet()).add(closeable);
    }

    private void reportError(String message) {
        HttpListener listener = httpListener;
        if (listener != null) {
            listener.onError(message);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static final class Builder {
        private final File cacheRoot;
        private FileNameGenerator fileNameGenerator = ProxyCacheUtils::computeMD5;

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            this.cacheRoot = new File(base, "video-cache");
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, fileNameGenerator);
        }
    }
}
