/*
 * Stand-in for the Westeros effect SDK's effect-resource message (com.kwai.video.westeros.models.EffectResource),
 * which no registry serves: an immutable value made by its builder, holding the effect folder, its index files
 * (full and 720p) and the effect's id, as the record page, the sticker feature and EffectConverter set them.
 */
package com.kwai.video.westeros.models;

import java.io.Serializable;

public final class EffectResource implements Serializable {
    private final String assetDir;
    private final String indexFile;
    private final String indexFile720;
    private final int effectId;

    private EffectResource(Builder b) {
        assetDir = b.assetDir;
        indexFile = b.indexFile;
        indexFile720 = b.indexFile720;
        effectId = b.effectId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAssetDir() { return assetDir; }
    public String getIndexFile() { return indexFile; }
    public String getIndexFile720() { return indexFile720; }
    public int getEffectId() { return effectId; }

    public static final class Builder {
        private String assetDir = "";
        private String indexFile = "";
        private String indexFile720 = "";
        private int effectId;

        public Builder setAssetDir(String value) { assetDir = value; return this; }
        public Builder setIndexFile(String value) { indexFile = value; return this; }
        public Builder setIndexFile720(String value) { indexFile720 = value; return this; }
        public Builder setEffectId(int value) { effectId = value; return this; }

        public EffectResource build() {
            return new EffectResource(this);
        }
    }
}
