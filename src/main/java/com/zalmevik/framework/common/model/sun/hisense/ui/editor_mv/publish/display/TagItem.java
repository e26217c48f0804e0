/*
 * A tag model that Gson reads, Parceler can parcel, and Java serialization can store with a fixed
 * serialVersionUID. equals and hashCode key on the user's name when a user is present and on mId
 * plus mTag otherwise; mCount and mRich never affect them. Each of the three overrides first asks
 * PatchProxy for a replacement result and runs its own logic only when it gets back the
 * PatchProxyResult.class marker.
 */
package com.zalmevik.framework.common.model.sun.hisense.ui.editor_mv.publish.display;

import com.google.gson.annotations.SerializedName;
import com.zalmevik.framework.common.model.userinfo.User;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class TagItem implements Serializable {
    public static final long serialVersionUID = -3317331090557395647L;

    /**
     * Accepts either a tag or a tagId key from JSON.
     */
    @SerializedName(value = "tag", alternate = "tagId")
    public String mTag;

    @SerializedName("id")
    public String mId;

    @SerializedName("photoCount")
    public int mCount;

    @SerializedName("rich")
    public boolean mRich;

    public User user;

    @Override
    public boolean equals(Object other) {
        Object patched = PatchProxy.applyOneRefs(other, this, TagItem.class, "1");
        if (patched != PatchProxyResult.class) {
            return (Boolean) patched;
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagItem)) {
            return false;
        }
        TagItem that = (TagItem) other;
        // Items with a user are compared by user.name; items without one by mId and mTag.
        if (user != null && that.user != null) {
            return Objects.equals(user.name, that.user.name);
        }
        // An item with a user never equals one without a user. When both users are null, equal mId
        // and mTag give true.
        return user == null && that.user == null
                && Objects.equals(mId, that.mId) && Objects.equals(mTag, that.mTag);
    }

    @Override
    public int hashCode() {
        Object patched = PatchProxy.apply(null, this, TagItem.class, "2");
        if (patched != PatchProxyResult.class) {
            return ((Number) patched).intValue();
        }
        // Mirrors equals, so equal items always hash the same.
        if (user != null) {
            return Objects.hash(user.name);
        }
        return Objects.hash(mId, mTag);
    }

    @Override
    public String toString() {
        Object patched = PatchProxy.apply(null, this, TagItem.class, "3");
        if (patched != PatchProxyResult.class) {
            return (String) patched;
        }
        // Prints only the user name, or null when there is no user.
        return "TagItem{" +
                "user=" + (user != null ? user.name : null) +
                '}';
    }
}
