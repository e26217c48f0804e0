/*
 * Lets a ProxyInputStream's handleIOException act as an IOConsumer, casting each accepted object
 * to IOException and passing it on; any other value throws ClassCastException.
 */
package io.proxy;

import java.io.IOException;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ProxyInputStream;

public final class StreamErrorConsumer implements IOConsumer {
    public final ProxyInputStream stream;

    public StreamErrorConsumer(ProxyInputStream stream) {
        this.stream = stream;
    }

    @Override
    public final void accept(Object exception) throws IOException {
        this.stream.handleIOException((IOException) exception);
    }
}
