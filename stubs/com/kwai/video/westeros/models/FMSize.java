/*
 * Stand-in for the Westeros effect SDK's image-size message (com.kwai.video.westeros.models.FMSize), which no registry
 * serves: the liquify parameters only hold and compare one, so it has no members of its own.
 */
package com.kwai.video.westeros.models;

public final class FMSize {
}
