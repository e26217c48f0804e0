package com.velbeno.retrofit.multipart;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * A response body whose length the server did not give: it reads the body once into memory, so
 * that its length is known.
 */
public class KwaiResponseBody extends ResponseBody {
    private final ResponseBody body;
    private Buffer buffer;

    public KwaiResponseBody(ResponseBody body) {
        this.body = body;
    }

    private Buffer buffered() {
        if (buffer == null) {
            buffer = new Buffer();
            try (BufferedSource source = body.source()) {
                source.readAll(buffer);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return buffer;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return buffered().size();
    }

    @Override
    public BufferedSource source() {
        return buffered();
    }
}
