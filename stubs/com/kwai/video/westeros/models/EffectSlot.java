/* Stand-in for the Westeros effect SDK's effect slots (com.kwai.video.westeros.models.EffectSlot): the one the pages use. */
package com.kwai.video.westeros.models;

public enum EffectSlot {
    kEffectSlotMain
}
