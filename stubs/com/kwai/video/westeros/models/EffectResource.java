/*
 * Stand-in for the Westeros effect SDK's effect resource message (com.kwai.video.westeros.models.EffectResource),
 * which no registry serves: an immutable value made by its builder, the effect's folder and its index file.
 */
package com.kwai.video.westeros.models;

public final class EffectResource {
    private final String assetDir;
    private final String indexFile;

    private EffectResource(Builder b) {
        assetDir = b.assetDir;
        indexFile = b.indexFile;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAssetDir() {
        return assetDir;
    }

    public String getIndexFile() {
        return indexFile;
    }

    public static final class Builder {
        private String assetDir = "";
        private String indexFile = "";

        public Builder setAssetDir(String value) { assetDir = value; return this; }
        public Builder setIndexFile(String value) { indexFile = value; return this; }

        public EffectResource build() {
            return new EffectResource(this);
        }
    }
}
