/*
 * Stand-in for the Westeros effect SDK's effect switches (com.kwai.video.westeros.models.EffectControl), which no
 * registry serves: an immutable value made by its builder, whether beauty, lookup and deform effects may run.
 */
package com.kwai.video.westeros.models;

public final class EffectControl {
    public final boolean enableBeautifyEffect;
    public final boolean enableLookupEffect;
    public final boolean enableDeformEffect;

    private EffectControl(Builder b) {
        enableBeautifyEffect = b.enableBeautifyEffect;
        enableLookupEffect = b.enableLookupEffect;
        enableDeformEffect = b.enableDeformEffect;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean enableBeautifyEffect;
        private boolean enableLookupEffect;
        private boolean enableDeformEffect;

        public Builder setEnableBeautifyEffect(boolean value) { enableBeautifyEffect = value; return this; }
        public Builder setEnableLookupEffect(boolean value) { enableLookupEffect = value; return this; }
        public Builder setEnableDeformEffect(boolean value) { enableDeformEffect = value; return this; }

        public EffectControl build() {
            return new EffectControl(this);
        }
    }
}
