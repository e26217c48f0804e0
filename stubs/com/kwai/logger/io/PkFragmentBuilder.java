/*
 * Stand-in for a class of the maker's logging SDK, which is not in src/main/java and no registry serves: the writer for encrypted logs. The SDK's encryption cannot be had, so
 * it writes as the plain writer does.
 */
package com.kwai.logger.io;

import logcore.LoggerConfig;

public class PkFragmentBuilder extends MmapTraceWriter {
    public PkFragmentBuilder(LoggerConfig config, LogStore logStore, String mapFilePath, int requestSize) {
        super(config, logStore, mapFilePath, requestSize);
    }
}
