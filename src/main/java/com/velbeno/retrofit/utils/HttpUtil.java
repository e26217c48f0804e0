/*
 * Static helpers for plain HttpURLConnection traffic: building configured connections, downloading
 * a body into a StreamWriter with progress and optional byte ranges, fetching text, and
 * classifying connection failures. Downloads flow from the URL and File overloads through
 * createUrlConnection into the connection-level download. That method streams the body to the
 * writer, reports progress through OnProgressListener, and closes the writer, stream and
 * connection on success and failure alike. When the server reports no length, the body is first
 * spooled to a temp file in the cache directory so its size is known before writing.
 * resumeDownload appends to an existing file, starting at the file's current length.
 */
package com.velbeno.retrofit.utils;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.velbeno.retrofit.multipart.OnProgressListener;
import com.velbeno.utility.AppContext;
import com.velbeno.utility.SystemUtils;
import com.velbeno.utility.io.IOUtils;
import com.velbeno.utility.network.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.u;

import org.apache.http.NoHttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

public final class HttpUtil {

    /**
     * Read timeout in milliseconds (60 s) used by the one-argument createUrlConnection.
     */
    public static final int SOCKET_TIMEOUT = 60000;

    /**
     * Connect timeout in milliseconds (10 s), also used for every download connection.
     */
    public static final int CONNECT_TIMEOUT = 10000;

    private static u mOkClient = null;

    private HttpUtil() {
    }

    /**
     * Thrown by download when the progress listener returns true. Because it is an IOException,
     * the download catch block rethrows it unchanged after cleanup.
     */
    public static class UserCancelledException extends IOException {

        private static final long serialVersionUID = 6720508577479502255L;

        public UserCancelledException() {
            super();
        }

        public UserCancelledException(String detailMessage) {
            super(detailMessage);
        }

    }


    public static class SegmentUploadFailedException extends IOException {

        private static final long serialVersionUID = 1861036564717061658L;

        public SegmentUploadFailedException() {
            super();
        }

        public SegmentUploadFailedException(String detailMessage) {
            super(detailMessage);
        }

    }

    /**
     * Defaults are 10 s connect, 60 s read, no caches, and followRedirects true, so HTTPS
     * connections get the SSLUtils socket factory.
     */
    public static URLConnection createUrlConnection(String url)
            throws IOException {
        return createUrlConnection(url, CONNECT_TIMEOUT, SOCKET_TIMEOUT, false, true);
    }

    /**
     * Configures but does not connect. Returns null for a malformed URL, so callers must check for
     * it; other IOExceptions from openConnection propagate. A timeout of zero or less keeps the
     * platform default. followRedirects is never passed to the connection; it only decides whether
     * HTTPS connections get the SSLUtils socket factory.
     */
    public static URLConnection createUrlConnection(String url, int connectTimeout, int readTimeout, boolean useCaches, boolean followRedirects)
            throws IOException {
        try {
            URLConnection urlConnection = new URL(url).openConnection();

            //设置 Accept-Language
            urlConnection.setRequestProperty("Accept-Language", SystemUtils.getAcceptLanguage());

            if (connectTimeout > 0) {
                urlConnection.setConnectTimeout(connectTimeout);
            }
            if (readTimeout > 0) {
                urlConnection.setReadTimeout(readTimeout);
            }
            urlConnection.setUseCaches(useCaches);
            if (urlConnection instanceof HttpsURLConnection && followRedirects) {
                // If the factory cannot be built, the error is printed and the connection keeps
                // the platform default factory.
                try {
                    ((HttpsURLConnection) urlConnection).setSSLSocketFactory(SSLUtils.getSocketFactoryOrThrow());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Enables reading the response body, which every caller in this class does.
            urlConnection.setDoInput(true);
            urlConnection.setRequestProperty("User-Agent", AppContext.userAgent);
            urlConnection.setRequestProperty("Connection", "keep-alive");
            return urlConnection;
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Like createUrlConnection, but it always installs the socket factory on HTTPS, skips
     * setDoInput and switches the method to HEAD. A URL whose connection is not an
     * HttpURLConnection fails the cast with ClassCastException.
     */
    public static URLConnection createHeadUrlConnection(String url, int connectTimeout, int readTimeout, boolean useCaches)
            throws IOException {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();

            //设置 Accept-Language
            urlConnection.setRequestProperty("Accept-Language", SystemUtils.getAcceptLanguage());

            if (connectTimeout > 0) {
                urlConnection.setConnectTimeout(connectTimeout);
            }
            if (readTimeout > 0) {
                urlConnection.setReadTimeout(readTimeout);
            }
            urlConnection.setUseCaches(useCaches);
            if (urlConnection instanceof HttpsURLConnection) {
                try {
                    ((HttpsURLConnection) urlConnection).setSSLSocketFactory(SSLUtils.getSocketFactoryOrThrow());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            urlConnection.setRequestProperty("User-Agent", AppContext.userAgent);
            urlConnection.setRequestProperty("Connection", "keep-alive");
            urlConnection.setRequestMethod("HEAD");
            return urlConnection;
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * Whole-body download: a rangeStart and rangeEnd of -1 mean no Range header is sent.
     */
    public static void download(String url, final String host, final StreamWriter writer, final OnProgressListener l, final int timeout)
            throws IOException {
        download(url, host, writer, l, timeout, -1, -1, false);
    }

    /**
     * The read timeout falls back to 120000 ms when timeout is 0 or negative. The finally block
     * closes the writer and disconnects even though the inner download already did, so each is
     * closed a second time through the quiet helpers.
     */
    public static void download(String url, String host, StreamWriter writer, OnProgressListener l, int timeout, long rangeStart, long rangeEnd, boolean forceUseSameConn)
            throws IOException {
        int readTimeout = 120000;
        if (timeout > 0) {
            readTimeout = timeout;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) createUrlConnection(url, CONNECT_TIMEOUT, readTimeout, false, true);
            if (conn != null) {
                download(conn, host, writer, l, timeout, rangeStart, rangeEnd, forceUseSameConn);
            } else {
                throw new IOException("Fail to createUrlConnection");
            }
        } finally {
            IOUtils.closeQuietly(writer);
            if (conn != null) {
                IOUtils.disconnectQuietly(conn);
            }
        }
    }

    /**
     * Streams the body of an unconnected HttpURLConnection into writer. The timeout argument is
     * used only when following a 302 on the host-override path.
     */
    public static void download(final HttpURLConnection conn, String host, final StreamWriter writer, final OnProgressListener l, final int timeout,
                                 final long rangeStart, final long rangeEnd, final boolean forceUseSameConn) throws IOException {
        // Range kind derived from rangeStart: -1 when negative (no range), 0 when 0, and 1 when
        // positive; for example, rangeStart 500 gives 1.
        final int rangeType = rangeStart < 0 ? -1 : rangeStart == 0 ? 0 : 1;
        InputStream is = null;
        File tmpFile = null;
        OutputStream fos = null;
        try {
            int totalReceived;
            int totalLen;
            Map<String, List<String>> headers;
            // A Range header is added unless both ends are zero or less: start 500 with end -1
            // gives "bytes=500-", and start 0 with end 99 gives "bytes=0-99". It must be set
            // before getResponseCode sends the request.
            if (!(rangeType <= 0 && rangeEnd <= 0)) {
                conn.setRequestProperty("Range", String.format("bytes=%s-%s", Long.valueOf(rangeStart), rangeEnd > 0 ? Long.valueOf(rangeEnd) : ""));
            }
            // With a Host override, redirects are turned off so a 302 can be handled here. The
            // Location target is downloaded fresh, without the host or range, and then this call
            // returns.
            if (!TextUtils.isEmpty(host)) {
                conn.setRequestProperty("Host", host);
                conn.setInstanceFollowRedirects(false);
                if (conn.getResponseCode() == 302) {
                    download(conn.getHeaderField("Location"), null, writer, l, timeout);
                    // is, fos and tmpFile are still null at this point, so only the writer and the
                    // connection actually get released.
                    IOUtils.closeQuietly(writer);
                    IOUtils.closeQuietly(is);
                    if (conn != null) {
                        IOUtils.disconnectQuietly(conn);
                    }
                    IOUtils.closeQuietly(fos);
                    if (tmpFile != null) {
                        tmpFile.delete();
                    }
                    return;
                }
            }
            // On a resume with a positive start, any status other than 206 means the server
            // ignored the range; appending a full body would duplicate bytes, so the download
            // fails instead.
            if (rangeType > 0 && forceUseSameConn && conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("Server did not return partial content: " + conn.getResponseCode());
            }
            // Returns -1 when the header is missing or does not fit in an int, which sends control
            // to the temp-file path.
            int contentLength = conn.getContentLength();
            // A mutable copy is made because a Content-Length entry may be added below; the map
            // from getHeaderFields cannot be modified.
            if (conn.getHeaderFields() != null) {
                headers = new HashMap<>(conn.getHeaderFields());
            } else {
                headers = new HashMap<>();
            }
            is = new BufferedInputStream(conn.getInputStream());
            if (contentLength <= 0) {
                // Unknown length: buffer the body into a temp file to measure it first
                tmpFile = new File(AppContext.cacheDir, SystemUtils.uniqueId() + ".tmp");
                fos = new FileOutputStream(tmpFile);
                // The byte count is an int, so a body longer than Integer.MAX_VALUE bytes
                // overflows len.
                byte[] buf = new byte[10240];
                int len = 0;
                while (true) {
                    int bytesRead = is.read(buf);
                    if (bytesRead == -1) {
                        break;
                    }
                    len += bytesRead;
                    fos.write(buf, 0, bytesRead);
                }
                // The main loop then reads the spooled copy instead of the network, and a
                // synthetic Content-Length lets the writer see the measured size.
                contentLength = len;
                IOUtils.closeQuietly(is);
                IOUtils.closeQuietly(fos);
                is = new BufferedInputStream(new FileInputStream(tmpFile));
                headers.put("Content-Length", Collections.singletonList(String.valueOf(contentLength)));
            }
            // On a verified resume, progress covers the whole file. For example, a resume at 500
            // with 1000 new bytes gives totalLen 1500 and first reports 500/1500. Otherwise
            // counting starts at 0.
            if (rangeType > 0 && forceUseSameConn) {
                // The cast truncates offsets above Integer.MAX_VALUE.
                totalReceived = (int) rangeStart;
            } else {
                totalReceived = 0;
            }
            totalLen = contentLength + totalReceived;
            // Writers receive the length, then the status and headers, and only then any bytes.
            writer.setLength(((long) totalLen));
            writer.setResponse(conn.getResponseCode(), headers);
            if (l != null) {
                l.onProgress(totalReceived, totalLen, null);
            }
            byte[] read = new byte[10240];
            while (true) {
                int len2 = is.read(read);
                if (len2 == -1) {
                    break;
                }
                totalReceived += len2;
                writer.write(read, 0, len2);
                if (l != null) {
                    // A true return from the listener means cancel; the catch below cleans up and
                    // rethrows the exception as is.
                    if (l.onProgress(totalReceived, totalLen, null)) {
                        throw new UserCancelledException();
                    }
                }
            }
            if (l != null) {
                // A final report at totalLen/totalLen, even if the byte count differed from the
                // declared length.
                l.onProgress(totalLen, totalLen, null);
            }
            // Success-path cleanup happens inside the try, so the catch handles only failures; the
            // temp file is deleted on both paths.
            IOUtils.closeQuietly(writer);
            IOUtils.closeQuietly(is);
            if (conn != null) {
                IOUtils.disconnectQuietly(conn);
            }
            IOUtils.closeQuietly(fos);
            if (tmpFile != null) {
                tmpFile.delete();
            }
        } catch (Throwable t) {
            // Non-IOExceptions, including Errors, become an IOException whose message joins class
            // name and text, e.g. "java.lang.IllegalStateException:bad state", with the original
            // kept as the cause.
            IOException error = t instanceof IOException ? (IOException) t : new IOException(t.getClass().getName() + ":" + t.getMessage(), t);
            IOUtils.closeQuietly(writer);
            IOUtils.closeQuietly(is);
            if (conn != null) {
                IOUtils.disconnectQuietly(conn);
            }
            IOUtils.closeQuietly(fos);
            if (tmpFile != null) {
                tmpFile.delete();
            }
            throw error;
        }
    }

    /**
     * A missing or empty file gets a full, truncating download. Otherwise the file is opened in
     * append mode and bytes are requested from its length, e.g. a 4096-byte file sends
     * "bytes=4096-". With forceUseSameConn set, a non-206 reply fails instead of corrupting the
     * file.
     */
    public static void resumeDownload(String url, File f, OnProgressListener l, int timeout) throws IOException {
        if (!f.isFile() || f.length() <= 0) {
            download(url, f, l, timeout);
            return;
        }
        FileStreamWriter fsw = null;
        try {
            fsw = new FileStreamWriter(f, true);
            download(url, null, fsw, l, timeout, f.length(), -1, true);
        } finally {
            IOUtils.closeQuietly(fsw);
        }
    }

    /**
     * Overwrites f (append is false). The writer is closed both inside download and in the finally
     * block.
     */
    public static void download(String url, File f, OnProgressListener l, int timeout) throws IOException {
        FileStreamWriter fsw = null;
        try {
            fsw = new FileStreamWriter(f, false);
            download(url, null, fsw, l, timeout);
        } finally {
            IOUtils.closeQuietly(fsw);
        }
    }

    /**
     * Returns the body decoded as UTF-8. A null connection becomes an IOException, and an HTTP
     * error status makes getInputStream throw.
     */
    public static String get(String url) throws IOException {
        InputStream is = null;
        URLConnection conn = null;
        try {
            conn = createUrlConnection(url);
            if (conn == null) {
                throw new IOException("Fail to createUrlConnection");
            }
            is = conn.getInputStream();
            return IOUtils.readToString(is, "UTF-8");
        } finally {
            IOUtils.closeQuietly(is);
            if (conn != null) {
                IOUtils.disconnectQuietly(conn);
            }
        }
    }

    /**
     * True only when there is an active network that also reports itself connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Checks only t itself, never its cause chain. Listed socket, timeout, DNS and no-response
     * exceptions count as connection failures. An exception whose simple class name is
     * ErrnoException counts when its message names a connection errno, e.g. "connect failed:
     * ECONNREFUSED (Connection refused)" returns true.
     */
    public static boolean isConnectException(Throwable t) {
        if (t == null) {
            return false;
        }
        if (t instanceof IOException
                && (t instanceof SocketTimeoutException
                || t instanceof ConnectTimeoutException
                || t instanceof SocketException
                || t instanceof UnknownHostException
                || t instanceof NoHttpResponseException)) {
            return true;
        }
        if (t.getClass().getSimpleName().equalsIgnoreCase("ErrnoException")) {
            return t.getMessage() != null && CONNECT_ERR_PATTERN.matcher(t.getMessage()).find();
        } else {
            return false;
        }
    }

    /**
     * Case-insensitive, with .* on both sides, so find acts as a substring search for any of the
     * five errno names.
     */
    private static final Pattern CONNECT_ERR_PATTERN = Pattern.compile(".*(ECONN(RESET|REFUSED)|ETIMEDOUT|ENETUNREACH|EHOSTUNREACH).*", Pattern.CASE_INSENSITIVE);

    /**
     * Writes raw bytes straight to a file and ignores length and response metadata; append picks
     * resume over overwrite.
     */
    public static class FileStreamWriter implements StreamWriter {
        final OutputStream mOutput;

        public FileStreamWriter(File file, boolean append) throws IOException {
            mOutput = new FileOutputStream(file, append);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            mOutput.write(b, off, len);
        }

        @Override
        public void setResponse(int statusCode, Map<String, List<String>> headers) {
            // ignore.
        }

        @Override
        public void close() throws IOException {
            mOutput.close();
        }

        @Override
        public void setLength(long length) {
            // ignore.
        }
    }

    /**
     * download calls setLength, then setResponse, then write repeatedly, then close, possibly more
     * than once.
     */
    public interface StreamWriter extends Closeable {
        public void write(byte[] b, int off, int len) throws IOException;

        public void setLength(long length) throws IOException;

        public void setResponse(int statusCode, Map<String, List<String>> headers) throws IOException;
    }

    /**
     * Splits the URL-decoded "hyId" query parameter at commas.
     */
    public static String[] hybridIdsFromUri(Uri uri) {
        // Returns null for a missing or empty parameter. getQueryParameter has already decoded
        // once, so URLDecoder decodes a second level: hyId=a%252Cb becomes a%2Cb, then a,b, which
        // yields two ids.
        String hyIds = uri.getQueryParameter("hyId");
        if(TextUtils.isEmpty(hyIds)) {
            return null;
        }
        try {
            hyIds = URLDecoder.decode(hyIds, "UTF-8");
            return hyIds == null ? null : hyIds.split(",");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
