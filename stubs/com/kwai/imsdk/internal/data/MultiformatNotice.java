package com.kwai.imsdk.internal.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's formatted-notice body (part of the in-process IM SDK stand-in): the
 * metas (user ids) that the notice's text names.
 */
public class MultiformatNotice {

    private final List<MultiformatMeta> mMetaList = new ArrayList<>();

    public static MultiformatNotice fromJson(JSONObject content) {
        MultiformatNotice notice = new MultiformatNotice();
        JSONArray metas = content == null ? null : content.optJSONArray("metas");
        if (metas != null) {
            for (int i = 0; i < metas.length(); i++) {
                JSONObject meta = metas.optJSONObject(i);
                if (meta != null) {
                    notice.mMetaList.add(new MultiformatMeta(meta.optString("targetId", "")));
                }
            }
        }
        return notice;
    }

    public List<MultiformatMeta> getMetaList() {
        return mMetaList;
    }

    public static class MultiformatMeta {
        private final String mTargetId;

        public MultiformatMeta(String targetId) {
            mTargetId = targetId;
        }

        public String getTargetId() {
            return mTargetId;
        }
    }
}
