/*
 * Holds one saved editor draft. Gson writes it to JSON and reads it back under the snake_case keys
 * given in the annotations, and it implements Serializable so it can also be passed whole.
 * DraftManager treats it as an identity key (mId) plus a file path that must exist.
 */
package com.kwai.sun.hisense.ui.editor.draft;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class DraftInfo implements Serializable {
    /**
     * DraftManager uses this as the identity and deletion key, and a draft whose ID is empty is
     * dropped when drafts are loaded.
     */
    @SerializedName("draft_id")
    public String mId;

    @SerializedName("draft_name")
    public String mName;

    @SerializedName("draft_desc")
    public String mDesc;

    /**
     * A draft whose file no longer exists is dropped on load.
     */
    @SerializedName("draft_file")
    public String mFilePath;

    @SerializedName("draft_cover")
    public String mCover;

    @SerializedName("draft_edit_time")
    public long mEditTime;

    @SerializedName("draft_private")
    public boolean isPrivate;

    @SerializedName("draft_uploading")
    public boolean isUploading;

    /**
     * A MessageEvent whose message equals this value removes the draft.
     */
    @SerializedName("video_id")
    public String videoId;

    @SerializedName("reportArgs")
    public HashMap<String, String> reportArgs;

    @SerializedName("draft_edit_name")
    public boolean isCanEditName;
}
