package webcache;

import java.io.InputStream;

/**
 * A locally cached web resource: its open content stream, mime type and length in bytes, which a
 * WebView serves in place of the network response.
 */
public class CachedResource {

    public final InputStream data;
    public final String mimeType;
    public final long length;

    public CachedResource(InputStream data, String mimeType, long length) {
        this.data = data;
        this.mimeType = mimeType;
        this.length = length;
    }
}
