/* Stand-in for the Westeros engine's salient-region data (com.kwai.video.westeros.models.SalientData): the engine, not rebuilt, makes it. */
package com.kwai.video.westeros.models;

public final class SalientData {
    private SalientData() {
    }
}
