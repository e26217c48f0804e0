/*
 * Stand-in for the Westeros effect SDK's command message (com.kwai.video.westeros.models.EffectCommand), which no
 * registry serves: an immutable value made by its builder, holding the fields that the record page's filters and the camera demo set.
 */
package com.kwai.video.westeros.models;

public final class EffectCommand {
    private static final EffectCommand DEFAULT = new Builder().build();

    public final EffectCommandType commandType;
    public final int lookupType;
    public final String lookupPath;
    public final int lookupDimension;
    public final float lookupIntensity;
    public final float bright;
    public final float soften;
    public final float deformIntensity;
    public final int deformMode;
    public final String swapFaceImagePath;

    private EffectCommand(Builder b) {
        commandType = b.commandType;
        lookupType = b.lookupType;
        lookupPath = b.lookupPath;
        lookupDimension = b.lookupDimension;
        lookupIntensity = b.lookupIntensity;
        bright = b.bright;
        soften = b.soften;
        deformIntensity = b.deformIntensity;
        deformMode = b.deformMode;
        swapFaceImagePath = b.swapFaceImagePath;
    }

    public static EffectCommand getDefaultInstance() {
        return DEFAULT;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private EffectCommandType commandType;
        private int lookupType;
        private String lookupPath = "";
        private int lookupDimension;
        private float lookupIntensity;
        private float bright;
        private float soften;
        private float deformIntensity;
        private int deformMode;
        private String swapFaceImagePath = "";

        public Builder setCommandType(EffectCommandType value) { commandType = value; return this; }
        public Builder setLookupType(int value) { lookupType = value; return this; }
        public Builder setLookupPath(String value) { lookupPath = value; return this; }
        public Builder setLookupDimension(int value) { lookupDimension = value; return this; }
        public Builder setLookupIntensity(float value) { lookupIntensity = value; return this; }
        public Builder setBright(float value) { bright = value; return this; }
        public Builder setSoften(float value) { soften = value; return this; }
        public Builder setDeformIndensity(float value) { deformIntensity = value; return this; }
        public Builder setDeformMode(int value) { deformMode = value; return this; }
        public Builder setSwapFaceImagePath(String value) { swapFaceImagePath = value; return this; }

        public EffectCommand build() {
            return new EffectCommand(this);
        }
    }
}
