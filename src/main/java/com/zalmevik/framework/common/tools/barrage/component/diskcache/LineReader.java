/*
 * Reads text lines from a byte stream through a reusable buffer, accepting only UTF-8. readLine
 * first scans the bytes already buffered for an LF. When the line runs past the buffer end, it
 * copies the partial line into a growable byte stream and calls fill until an LF appears. pos and
 * limit mark the unread part of buf and are shared by readLine, fill and isEof. readLine and close
 * both lock on the input stream, and close nulls buf to mark the reader closed.
 */
package com.zalmevik.framework.common.tools.barrage.component.diskcache;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class LineReader implements Closeable {
    public static final byte LF = '\n';
    public static final byte CR = '\r';
    public final Charset charset;
    
    public final InputStream in;
    
    public byte[] buf;
    
    public int pos;
    
    public int limit;
    
    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }
    
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        
        // Any other charset is rejected here, so decoding by charset.name() below only ever sees
        // UTF-8.
        if (!(charset.equals(StandardCharsets.UTF_8))) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        
        this.in = in;
        this.charset = charset;
        buf = new byte[capacity];
    }
    
    public final void fill() throws IOException {
        if (PatchProxy.applyVoid(null, this, LineReader.class, "3")) {
            return;
        }
        
        // Replaces the whole buffer and resets pos, so the bytes between pos and limit must
        // already be consumed; readLine calls this only when pos has reached limit or after
        // copying that range out.
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            // End of stream is reported by throwing, which leaves pos and limit as they were.
            throw new EOFException();
        }
        pos = 0;
        limit = result;
    }
    
    @Override
    public void close() throws IOException {
        if (PatchProxy.applyVoid(null, this, LineReader.class, "1")) {
            return;
        }
        synchronized (in) {
            // A null buf marks the reader closed, so a second close does not close the stream
            // again.
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }
    
    public boolean isEof() {
        // True only after readLine reached end of stream while gathering a line across refills,
        // because it sets limit to -1 just before that fill.
        return limit == -1;
    }
    
    public String readLine() throws IOException {
        Object obj = PatchProxy.apply(null, this, LineReader.class, "2");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            
            if (pos >= limit) {
                fill();
            }
            
            for (int i = pos; i != limit; ++i) {
                if (buf[i] == LF) {
                    int startPosition = pos;
                    // Drops a CR just before the LF; a CR left at the end of an earlier buffer is
                    // handled by the toString override below. For buf "ab\r\ncd" with pos 0, LF is
                    // at 3, the line is "ab" and pos becomes 4.
                    int endPosition = (i != startPosition && buf[i - 1] == CR ? i - 1 : i);

                    String res = new String(buf, startPosition, endPosition - startPosition, charset.name());
                    pos = i + 1;
                    return res;
                }
            }
            
            // Collects a line that crosses buffer boundaries; inside this subclass buf and count
            // are the output stream's own fields, not the reader's. If one chunk ends with "ab\r"
            // and the next fill starts with LF, nothing more is written and toString strips the
            // CR, giving "ab".
            ByteArrayOutputStream out = new ByteArrayOutputStream(limit - pos + 80) {
                @Override public String toString() {
                    Object obj = PatchProxy.apply(null, this, getClass(), "1");
                    if (obj != PatchProxyResult.class) {
                        return (String) obj;
                    }
                    
                    int endPosition = count;
                    if (count > 0 && buf[count - 1] == CR) {
                        endPosition = count - 1;
                    }
                    try {
                        return new String(buf, 0, endPosition, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            
            loop:
            for (;;) {
                out.write(buf, pos, limit - pos);
                // Marks the buffer consumed before refilling, so if fill throws EOFException here,
                // isEof reports true.
                limit = -1;
                fill();
                // A chunk with no LF falls through and is copied whole on the next pass of the
                // outer loop.
                for (int i = pos; i != limit; ++i) {
                    if (buf[i] == LF) {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        break loop;
                    }
                }
            }
            return out.toString();
        }
    }
}
