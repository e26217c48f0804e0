/*
 * Stand-in for the wysaid GPU image library's texture record (org.wysaid.texture.TextureInfo; not served): the
 * GL texture's id and size, the fields CGEPoseFilterWrapper reads.
 */
package org.wysaid.texture;

public class TextureInfo {
    public int textureId;
    public int width;
    public int height;
}
