/*
 * The serializable base for share payloads. It holds a type, WEB by default, that subclasses
 * replace in their constructors, and an extraInfo map for loosely typed extras. ShareChannel.share
 * routes on the type checks. handleShareResult uses isFeedType to choose between posting a feed
 * event and showing a toast.
 */
package com.kuaishou.athena.share;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;

public class ShareInfo implements Serializable {
    public static final String EXTRA_ITEM_ID = "item_id";
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_FEED_VIDEO = "feed_video";

    public Type type = Type.WEB;
    /**
     * The object is Serializable, so values put here must be serializable too, or writing it fails
     * with NotSerializableException.
     */
    public HashMap<String, Object> extraInfo = new HashMap<>();

    public boolean isWebType() {
        return type == Type.WEB;
    }

    public boolean isPicType() {
        return type == Type.PIC;
    }

    public boolean isVideoType() {
        return type == Type.VIDEO;
    }

    public boolean isTextType() {
        return type == Type.TEXT;
    }

    /**
     * When PatchProxy gives a value other than the sentinel, that value decides. Otherwise info
     * counts as a feed if its type is FEED, or if extraInfo "type" equals "feed_video", as set by
     * VideoShareInfo.setFeedVideoInfo.
     */
    public boolean isFeedType() {
        Object patchProxyResult = PatchProxy.apply(null, this, ShareInfo.class, "1");
        if (patchProxyResult != PatchProxyResult.class) {
            return ((Boolean) patchProxyResult).booleanValue();
        }
        if (type == Type.FEED) {
            return true;
        }
        if (TYPE_FEED_VIDEO.equals(extraInfo.get("type"))) {
            return true;
        }
        return false;
    }

    public enum Type {
        WEB,
        PIC,
        VIDEO,
        FEED,
        TEXT,
        KTV_ROOM,
        ;
    }

}
