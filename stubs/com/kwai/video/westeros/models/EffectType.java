/* Stand-in for the Westeros effect SDK's effect kinds (com.kwai.video.westeros.models.EffectType): the ones the pages switch. */
package com.kwai.video.westeros.models;

public enum EffectType {
    kEffectTypeBeauty, kEffectTypeDeform, kEffectTypeLookup
}
