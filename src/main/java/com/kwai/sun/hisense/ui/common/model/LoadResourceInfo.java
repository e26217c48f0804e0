/*
 * Model of a font resource and image-sequence resources, each with id, md5, file count and url.
 */
package com.kwai.sun.hisense.ui.common.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LoadResourceInfo {
    public OneResource font;
    public List<OneResource> imageSequences;

    @Keep
    public static class OneResource {
        public String id;
        public String md5;
        public String fileCnt;
        public String url;
    }
}
