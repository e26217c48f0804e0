/*
 * Carries one sticker data payload: a channel list, a map of stickers keyed by string, a server
 * timestamp, lists of updated, deleted and collected ids, a red-spot flag and a search-category
 * flag. Gson's SerializedName binds the JSON keys "channels", "stickers" and "hasRedSpot" to
 * fields, and the other fields match by their own names. The nested StickerResInfo describes one
 * category with its id, name, id order, sticker list, default selection, non-editable entries,
 * red-spot info and display type. Every getter and setter passes the field reference straight
 * through, with no copy or check.
 */
package com.caltetix.android.sticker.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import update.StickerUpdateInfo;

import redspot.RedSpotInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class StickerData implements Serializable {


    /**
     * Filled from the JSON key "channels", not from the field name; stays null when the payload
     * has no such key.
     */
    @SerializedName("channels")
    @Nullable
    public List<com.caltetix.android.sticker.model.StickerChannel> channelList;
    /**
     * The "stickers" object is read into an XStickerHashMap, so each entry maps a string key to a
     * StickerInfo.
     */
    @SerializedName("stickers")
    @Nullable
    public XStickerHashMap stickers;
    /**
     * Primitive, so it reads 0 rather than null when the payload omits it.
     */
    public long serverTimestamp;
    @Nullable
    public List<StickerUpdateInfo> updateSilent;
    @Nullable
    public List<String> deleteIds;
    @Nullable
    public List<String> collectIds;
    /**
     * Starts as false but is boxed, so callers must still handle null, for example after
     * setHasRedSpot(null).
     */
    @SerializedName("hasRedSpot")
    @Nullable
    public Boolean hasRedSpot = false;
    public boolean searchCategory;
    /**
     * Static, so it is not part of the payload; it fixes the Java serialization version of this
     * class.
     */
    public static final long serialVersionUID = 377678560866359500L;

    public final List<com.caltetix.android.sticker.model.StickerChannel> getChannelList() {
        return channelList;
    }

    public final List<String> getCollectIds() {
        return collectIds;
    }

    public final List<String> getDeleteIds() {
        return deleteIds;
    }

    public final Boolean getHasRedSpot() {
        return hasRedSpot;
    }

    public final long getSerialVersionUID() {
        return serialVersionUID;
    }

    public final long getServerTimestamp() {
        return serverTimestamp;
    }

    public final XStickerHashMap getStickers() {
        return stickers;
    }

    /**
     * getUpdateIds and getUpdateSilent return the same updateSilent list, so the two names are
     * aliases.
     */
    public final List<StickerUpdateInfo> getUpdateIds() {
        return updateSilent;
    }

    public final List<StickerUpdateInfo> getUpdateSilent() {
        return updateSilent;
    }

    public final boolean getSearchCategory() {
        return searchCategory;
    }

    public final void setCollectIds(List<String> collectIds) {
        this.collectIds = collectIds;
    }

    public final void setDeleteIds(List<String> deleteIds) {
        this.deleteIds = deleteIds;
    }

    public final void setHasRedSpot(Boolean hasRedSpot) {
        this.hasRedSpot = hasRedSpot;
    }

    public final void setSearchCategory(boolean searchCategory) {
        this.searchCategory = searchCategory;
    }

    public final void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public final void setStickers(XStickerHashMap stickers) {
        this.stickers = stickers;
    }

    /**
     * Writes updateSilent just as setUpdateSilent does; the last call of either one wins.
     */
    public final void setUpdateIds(List<StickerUpdateInfo> dependencies) {
        this.updateSilent = dependencies;
    }

    public final void setUpdateSilent(List<StickerUpdateInfo> dependencies) {
        this.updateSilent = dependencies;
    }

    /**
     * One category entry, also Serializable, so it can travel inside serialized sticker data.
     */
    public static final class StickerResInfo implements Serializable {


        /**
         * Stateless holder, built once through the marker constructor with a null marker.
         */
        @NotNull
        public static final StickerData.StickerResInfo.StickerResInfoCompanion Companion = new
                StickerData.StickerResInfo.StickerResInfoCompanion((DefaultConstructorMarker)
                null);
        public long cateId;
        @Nullable
        public String cateName;
        @Nullable
        public List<String> idOrderList;
        /**
         * Accepts a list of any StickerInfo subtype; getList returns that same list, seen as
         * List<StickerInfo> through an unchecked cast.
         */
        @Nullable
        public List<? extends StickerInfo> list;
        /**
         * Boxed, read by isDefaultSelected() and written by setDefaultSelected(); null means no
         * value was given.
         */
        @Nullable
        public Integer isDefaultSelected;
        @Nullable
        public List<Integer> noEditable;
        @Nullable
        public RedSpotInfo redSpot;
        public int displayType;
        public static final long serialVersionUID = -5988796482632858144L;

        public final long getCateId() {
            return this.cateId;
        }

        public final String getCateName() {
            return this.cateName;
        }

        public final int getDisplayType() {
            return this.displayType;
        }

        public final List<String> getIdOrderList() {
            return this.idOrderList;
        }

        public final List<StickerInfo> getList() {
            return (List<StickerInfo>) this.list;
        }

        public final List<Integer> getNoEditable() {
            return this.noEditable;
        }

        public final RedSpotInfo getRedSpot() {
            return this.redSpot;
        }

        public final Integer isDefaultSelected() {
            return this.isDefaultSelected;
        }

        public final void setCateId(long cateId) {
            this.cateId = cateId;
        }

        public final void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public final void setDefaultSelected(Integer isDefaultSelected) {
            this.isDefaultSelected = isDefaultSelected;
        }

        public final void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public final void setIdOrderList(List<String> idOrderList) {
            this.idOrderList = idOrderList;
        }

        public final void setList(List<? extends StickerInfo> list) {
            this.list = list;
        }

        public final void setNoEditable(List<Integer> noEditable) {
            this.noEditable = noEditable;
        }

        public final void setRedSpot(RedSpotInfo redSpot) {
            this.redSpot = redSpot;
        }

        public static final class StickerResInfoCompanion {
            public StickerResInfoCompanion() {
            }

            /**
             * The marker argument is ignored; this only delegates to the no-argument constructor.
             */
            public StickerResInfoCompanion(DefaultConstructorMarker marker) {
                this();
            }

        }
    }
}
