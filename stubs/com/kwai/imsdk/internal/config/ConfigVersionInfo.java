package com.kwai.imsdk.internal.config;

/**
 * Stand-in for the IM SDK's client-config version entry (part of the in-process IM SDK stand-in), as the
 * config version JSON carries it per sub-business: the server's config version, when it takes effect and
 * over how long clients pick it up.
 */
public class ConfigVersionInfo {

    private long version;
    private long validTimestamp;
    private long duration;

    public long getVersion() {
        return version;
    }

    public long getValidTimestamp() {
        return validTimestamp;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The server's version is newer than the local one.
     */
    public boolean versionUpdate(long localVersion) {
        return version > localVersion;
    }
}
