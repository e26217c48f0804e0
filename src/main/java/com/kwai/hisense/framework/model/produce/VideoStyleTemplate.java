/*
 * Describes one video style template as sent by the server, with Gson keys in the annotations, and
 * as passed between components through Parceler. Equality and hashing use styleId alone, so two
 * objects with the same id match even when urls or paths differ. The transient templateState and
 * downloadProgress hold local download progress and are skipped by Gson.
 */
package com.kwai.hisense.framework.model.produce;

import com.google.gson.annotations.SerializedName;

import storage.PathUtil;

import org.parceler.Parcel;

@Parcel
public class VideoStyleTemplate {

    /**
     * Folder that PathUtil gives for styleEffect; the two default avatar files live in its common
     * subfolder.
     */
    public static final String CACHE_DIR = PathUtil.getPath("styleEffect");

    public static final String CACHE_DEFAULT_AVATAR_USER = CACHE_DIR + "/common/default_avatar_user.png";
    public static final String CACHE_DEFAULT_AVATAR_TARGET = CACHE_DIR + "/common/default_avatar_target.png";

    public static int TEMPLATE_RESOURCE_ID_DEFAULT = 0;
    //其他的模板id为服务端下发值
    public static int TEMPLATE_RESOURCE_ID_MORE = -1;

    /**
     * Values for templateState; templateResourceReady accepts both 2 and 3.
     */
    public static int STATE_INVALID = 0;

    public static int STATE_DOWNLOADING = 1;

    public static int STATE_TEMPLATE_DOWNLOADED = 2;

    public static int STATE_DOWNLOADED = 3;

    public static int STATE_DOWNLOAD_FAILED = 4;

    @SerializedName("templateId")
    public int styleId;

    @SerializedName("templateName")
    public String styleName;

    @SerializedName("resourceUrl")
    public String resourceUrl;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("templateType")
    public int templateType;

    @SerializedName("showHotTag")
    public boolean showHotTag;

    @SerializedName("showNewTag")
    public boolean showNewTag;

    public long fontId;

    public String fontUrl;

    public String templatePath;

    public String fontPath;

    public transient int templateState = STATE_INVALID;

    public transient int downloadProgress;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null argument counts as equal only when this is the default template, id 0.
        if (o == null) {
            return styleId == TEMPLATE_RESOURCE_ID_DEFAULT;
        }
        if (!(o instanceof VideoStyleTemplate)) {
            return false;
        }
        VideoStyleTemplate that = (VideoStyleTemplate) o;
        return styleId == that.styleId;
    }

    @Override
    public int hashCode() {
        return styleId;
    }

    public boolean isMultiType() {
        return templateType == 2;
    }

    public boolean templateResourceReady() {
        // True at state 2 or 3, so the template part counts as ready before the full
        // STATE_DOWNLOADED is reached.
        return templateState == STATE_TEMPLATE_DOWNLOADED || templateState == STATE_DOWNLOADED;
    }
}
