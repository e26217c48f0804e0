/*
 * Reads an exact number of bytes from an InputStream after skipping a prefix, returning them in a
 * heap or direct ByteBuffer. Both methods throw IOException when the stream ends early, and
 * IndexOutOfBoundsException for a null stream or negative arguments.
 */
package streamutil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class StreamUtils {

    public StreamUtils() {
    }

    /**
     * Uses a heap buffer, so the returned buffer has an accessible backing array.
     */
    public static ByteBuffer readFully(InputStream inputStream, int skip, int count) throws IOException {
        return readToBuffer(inputStream, skip, count, false);
    }

    public static ByteBuffer readToBuffer(InputStream inputStream, int skip, int count, boolean directBuffer)
            throws IndexOutOfBoundsException, IOException {
        if (inputStream != null && skip >= 0 && count >= 0) {
            skipFully(inputStream, (long)skip);
            ByteBuffer buffer = null;
            if (directBuffer) {
                buffer = ByteBuffer.allocateDirect(count);
            } else {
                buffer = ByteBuffer.allocate(count);
            }
            // A direct buffer has no accessible backing array, so its bytes are read into a
            // temporary array and copied in afterwards; a heap buffer is filled through its own
            // array.
            byte[] target = directBuffer ? new byte[count] : buffer.array();

            int curCount;
            int readCount;
            // A single read may return fewer bytes than requested: count 10 read as 4 and then 6
            // ends with curCount 10. A -1 stops the loop early, and the size check below then
            // throws.
            for(curCount = 0; curCount < count; curCount += readCount) {
                readCount = inputStream.read(target, curCount, count - curCount);
                if (readCount == -1) {
                    break;
                }
            }

            // A short stream throws. On success the buffer position is 0, so callers read from
            // the start.
            if (curCount != count) {
                throw new IOException("Unexpected size of read content");
            } else {
                if (directBuffer) {
                    // put leaves the position at count, so rewind is needed to set it back to 0.
                    buffer.put(target);
                    buffer.rewind();
                }
                return buffer;
            }
        } else {
            throw new IndexOutOfBoundsException("invalid read params");
        }
    }

    public static void skipFully(InputStream inputStream, long skip) throws IOException {
        if (inputStream != null && skip >= 0L) {
            // Skip repeatedly until done; only reaching end of stream first throws.
            long remaining = skip;
            while (remaining > 0L) {
                long skipped = inputStream.skip(remaining);
                // skip may return 0 before the end of the stream, so one byte is read to tell the
                // two cases apart; a successful read counts as one skipped byte.
                if (skipped <= 0L) {
                    if (inputStream.read() == -1) {
                        throw new IOException("skip failed");
                    }
                    skipped = 1L;
                }
                remaining -= skipped;
            }
        } else {
            throw new IndexOutOfBoundsException("invalid read params");
        }
    }
}
