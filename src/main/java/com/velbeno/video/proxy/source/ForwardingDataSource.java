/*
 * Passes every DataSource call unchanged to upstream. Subclasses can override single methods to
 * intercept them, and SourceWrapperFactory returns this type when wrapping a source.
 */
package com.velbeno.video.proxy.source;

import java.io.IOException;

/**
 * 数据源 wrapper，抽象于 {@link DataSource}。
 * <p>
 * 该类的行为表现为把原始数据源的所有行为转移给被代理的数据源。
 */
public class ForwardingDataSource implements DataSource {
    public final DataSource upstream;

    public ForwardingDataSource(DataSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public SourceResponse open(long position, long length) throws IOException {
        // The second argument goes through as is, so upstream reads it as the exclusive end offset
        // that DataSource.open documents.
        return upstream.open(position, length);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return upstream.read(buffer);
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }
}
