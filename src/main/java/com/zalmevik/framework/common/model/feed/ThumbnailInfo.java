/*
 * Describes a thumbnail by size, colour and candidate URLs; getCdnUrl picks the first CDNUrl
 * entry's mUrl and does not consult the separate url field.
 */
package com.zalmevik.framework.common.model.feed;

import com.zalmevik.framework.common.model.image.CDNUrl;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

import app.util6.CollectionUtils2;

public class ThumbnailInfo extends IModel implements Serializable {
    public int height;
    public int width;
    public ArrayList<CDNUrl> urls;
    public String url;
    public String color;


    public String getCdnUrl() {
        // Any result from PatchProxy.apply other than the PatchProxyResult.class marker is
        // returned instead of running the body below.
        Object result = PatchProxy.apply(null, this, ThumbnailInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // When CollectionUtils2 reports the list empty, "" is returned rather than null.
        if (CollectionUtils2.isListEmpty(urls)) {
            return "";
        }
        return urls.get(0).mUrl;
    }
}
