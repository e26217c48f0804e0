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
     * Always gives a heap buffer, whose backing array the read loop fills.
     */
    public static ByteBuffer readFully(InputStream inputStream, int skip, int count) throws IOException {
        return readToBuffer(inputStream, skip, count, false);
    }

    public static ByteBuffer readToBuffer(InputStream inputStream, int skip, int count, boolean directBuffer)
            throws IndexOutOfBoundsException, IOException {
        // A null stream or a negative skip or count throws IndexOutOfBoundsException. A count of 0
        // returns an empty buffer without reading.
        if (inputStream != null && skip >= 0 && count >= 0) {
            skipFully(inputStream, (long)skip);
            ByteBuffer buffer = null;
            if (directBuffer) {
                buffer = ByteBuffer.allocateDirect(count);
            } else {
                buffer = ByteBuffer.allocate(count);
            }

            int curCount;
            int readCount;
            // One read may return fewer bytes than asked, so keep reading until count bytes arrive
            // or the stream ends.
            for(curCount = 0; curCount < count; curCount += readCount) {
                readCount = inputStream.read(buffer.array(), curCount, count - curCount);
                if (readCount == -1) {
                    break;
                }
            }

            // A short stream throws. On success the buffer position stays 0, because bytes went
            // through the array, so callers read from the start.
            if (curCount != count) {
                throw new IOException("Unexpected size of read content");
            } else {
                return buffer;
            }
        } else {
            throw new IndexOutOfBoundsException("invalid read params");
        }
    }

    public static void skipFully(InputStream inputStream, long skip) throws IOException {
        if (inputStream != null && skip >= 0L) {
            // Only one skip call is made, and any shortfall, even one that is not end of stream,
            // throws.
            if (inputStream.skip(skip) != skip) {
                throw new IOException("skip failed");
            }
        } else {
            throw new IndexOutOfBoundsException("invalid read params");
        }
    }
}
