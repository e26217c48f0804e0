/*
 * Stream helpers for the networking code: quiet close and disconnect calls for finally blocks, and
 * a chain that reads an InputStream into a String. readString resolves the charset name and
 * readStringWithCharset supplies a StringBuilderWriter. copyStreamToWriter decodes the bytes
 * through an InputStreamReader, and copyCount and copyLargeReader hand off to copyWithBuffer,
 * which runs the loop with a fresh 4096-char buffer. None of the copy methods close either side,
 * so the caller owns both streams.
 */
package com.zalmevik.framework.dataclick.utils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.nio.charset.Charset;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.output.StringBuilderWriter;

public class IoUtils {

    public static final String LINE_SEPARATOR;
    public static final char UNIX_SEPARATOR = '/';
    public static final char WINDOWS_SEPARATOR = '\\';
    public static final char SYSTEM_SEPARATOR = File.separatorChar;
    public static final String LF = "\n";
    public static final String CRLF = "\r\n";
    public static final int EOF = -1;
    public static final int BUFFER_SIZE = 4096;
    public static final int SMALL_BUFFER_SIZE = 2048;
    public static char[] charBuffer;
    public static byte[] byteBuffer;

    static {
        // Printing an empty line through PrintWriter captures the separator it emits, which is the
        // platform's line separator, e.g. "\n" on Unix-like systems.
        final StringBuilderWriter buf = new StringBuilderWriter(4);
        final PrintWriter out = new PrintWriter(buf);
        out.println();
        LINE_SEPARATOR = buf.toString();
        out.close();
    }

    public static void disconnectQuietly(URLConnection conn) {
        if (PatchProxy.applyVoidOneRefs(conn,null,IoUtils.class,"33")) {
            return;
        }
        // Only HTTP connections have a disconnect call; any other URLConnection is left as it is.
        if (conn instanceof HttpURLConnection) {
            HttpURLConnection http = (HttpURLConnection) conn;
            http.disconnect();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.applyVoidOneRefs(closeable,null,IoUtils.class,"38")) {
            return;
        }
        // Null is ignored and an IOException from close is swallowed; other exceptions still
        // propagate.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
        }
    }

    public static void closeStreamQuietly(InputStream in) {
        if (PatchProxy.applyVoidOneRefs(in,null,IoUtils.class,"36")) {
            return;
        }
        closeQuietly(in);
    }

    public static int copyCount(final Reader input, final Writer output) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input,output,null,IoUtils.class,"109");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        final long count = copyLargeReader(input, output);
        // The whole stream has still been copied when this happens; only the returned count is
        // replaced by -1, for example after 3,000,000,000 chars.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static void copyStreamToWriter(InputStream input, Writer output, Charset encoding) throws IOException {
        if (PatchProxy.applyVoidThreeRefs(input,output,encoding,null,IoUtils.class,"107")) {
            return;
        }
        copyCount(new InputStreamReader(input, Charsets.toCharset(encoding)), output);
    }
    public static long copyLargeReader(final Reader reader, final Writer writer) throws IOException {
        Object result = PatchProxy.applyTwoRefs(reader,writer,null,IoUtils.class,"110");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        return copyWithBuffer(reader, writer, new char[BUFFER_SIZE]);
    }
    public static long copyWithBuffer(final Reader reader, final Writer writer, final char[] buffer) throws IOException {
        Object result = PatchProxy.applyThreeRefs(reader,writer,buffer,null,IoUtils.class,"111");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        long count = 0;
        int n;
        // Each read fills at most the buffer length and returns -1 only at the end of input; a
        // 10,000-char reader could, for example, take reads of 4096, 4096 and 1808 before -1,
        // giving a count of 10,000.
        while (EOF != (n = reader.read(buffer))) {
            writer.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static String readString(InputStream input, String encodingName) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input,encodingName,null,IoUtils.class,"59");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return readStringWithCharset(input, Charsets.toCharset(encodingName));
    }
    public static String readStringWithCharset(InputStream input, Charset encoding) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input,encoding,null,IoUtils.class,"58");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // The StringBuilderWriter collects the decoded text in memory, so the entire body is held
        // as one String.
        final StringBuilderWriter sw = new StringBuilderWriter();
        IoUtils.copyStreamToWriter(input, sw, encoding);
        return sw.toString();
    }
}
