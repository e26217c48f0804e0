/*
 * Stand-in for the Westeros effect engine's resource settings (com.kwai.video.westeros.ResourceManager), which no
 * registry serves: it keeps the deform settings file's path for the engine, which is not rebuilt.
 */
package com.kwai.video.westeros;

public final class ResourceManager {
    private String deformJsonPath;

    public void setDeformJsonPath(String path) {
        deformJsonPath = path;
    }
}
