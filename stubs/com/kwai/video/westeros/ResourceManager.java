/*
 * Stand-in for the Westeros effect engine's resource settings (com.kwai.video.westeros.ResourceManager), which no
 * registry serves: it keeps the deform settings file's path, the built-in effect folders and the model folder for
 * the engine, which is not rebuilt.
 */
package com.kwai.video.westeros;

public final class ResourceManager {
    private String deformJsonPath;
    private String faceMagicBuiltinPath;
    private String animojiBuiltinPath;
    private String earBuiltinPath;
    private String facepropBuiltinPath;
    private String ylabModelDir;

    public void setDeformJsonPath(String path) {
        deformJsonPath = path;
    }

    public void setFaceMagicBuiltinPath(String path) {
        faceMagicBuiltinPath = path;
    }

    public void setAnimojiBuiltinPath(String path) {
        animojiBuiltinPath = path;
    }

    public void setEarBuiltinPath(String path) {
        earBuiltinPath = path;
    }

    public void setFacepropBuiltinPath(String path) {
        facepropBuiltinPath = path;
    }

    public void setYlabModelDir(String dir) {
        ylabModelDir = dir;
    }
}
