/*
 * Stand-in for the Westeros effect SDK's command kinds (com.kwai.video.westeros.models.EffectCommandType), which
 * no registry serves: the kinds that the record page's filters and the camera demo send.
 */
package com.kwai.video.westeros.models;

public enum EffectCommandType {
    kClearLookupEffect, kSwitchLookupEffect, kSetBright, kSetSoften, kSetDeformIntensity, kSetSwapFaceImagePath
}
