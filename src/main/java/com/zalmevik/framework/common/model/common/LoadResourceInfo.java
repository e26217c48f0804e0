/*
 * Describes downloadable resources: a list of image sequences and one font, each with an id, file
 * count, url and md5. @Keep stops code shrinkers from removing these classes.
 */
package com.zalmevik.framework.common.model.common;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LoadResourceInfo {
    public List<OneResource> imageSequences;
    public OneResource font;

    @Keep
    public static class OneResource {
        public String id;
        public String fileCnt;
        public String url;
        public String md5;
    }
}
