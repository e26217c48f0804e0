/*
 * Tag model read by Gson, Java serialization and Parceler, optionally tied to a user; equality
 * uses the user's name when both items have users, otherwise id and tag.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.display;

import com.google.gson.annotations.SerializedName;
import com.kwai.hisense.framework.model.userinfo.User;

import java.io.Serializable;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class TagItem implements Serializable {
    public static final long serialVersionUID = -3317331090557395647L;

    @SerializedName("photoCount")
    public int mCount;

    @SerializedName("id")
    public String mId;

    /**
     * Gson fills this from either "tag" or "tagId"; output always uses "tag".
     */
    @SerializedName(
            value = "tag",
            alternate = {"tagId"}
    )
    public String mTag;

    @SerializedName("rich")
    public boolean mRich;

    /**
     * Transient, so neither Gson nor Java serialization carries it, and the parcel code does not
     * write it either.
     */
    public transient int mViewAdapterPosition;

    public String mSearchUssid;

    public String mPhotoLlsid;

    //标签对应的用户信息
    public User user;

    //是否已展示过
    public transient boolean mShowed;

    public String getPhotoLlsid() {
        return mPhotoLlsid;
    }

    public void setPhotoLlsid(String photoLlsid) {
        mPhotoLlsid = photoLlsid;
    }

    public String getSearchUssid() {
        return mSearchUssid;
    }

    public void setSearchUssid(String searchUssid) {
        mSearchUssid = searchUssid;
    }

    public TagItem() {
    }

    /**
     * Prints the user name, or null when user is not set.
     */
    @Override
    public String toString() {
        return "TagItem{" +
                "user=" + (user != null ? user.name : null) +
                '}';
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TagItem)) {
            return false;
        }
        TagItem item = (TagItem) object;
        // With users on both sides only names are compared, so items with different ids but the
        // same user name are equal.
        if (this.user != null && item.user != null) {
            return Objects.equals(this.user.name, item.user.name);
        }
        // One user set and the other null is never equal; with no users, id and tag must both
        // match, nulls included.
        return this.user == null && item.user == null
                && Objects.equals(mId, item.mId) && Objects.equals(mTag, item.mTag);
    }

    @Override
    public int hashCode() {
        // Hashes the same values equals() compares, so equal items get equal hash codes.
        return user != null ? Objects.hash(user.name) : Objects.hash(mId, mTag);
    }
}
