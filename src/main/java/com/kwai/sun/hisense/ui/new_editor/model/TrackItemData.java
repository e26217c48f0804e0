/*
 * Holds one subtitle track: its id, position, type, color and flag drawable, plus a list of
 * SubtitleTextEffectConfig items on the timeline. The two insert strategies place a new item in a
 * free gap or cut into an existing one. They trim a neighbour by Dimens.SIZE_DEFAULT (written S
 * below) when two items nearly touch, and stamp the item with a track index and trackId.
 * findItemInLine, findItemClipRange and getMaxSubtitleEndStamp read positions from the list order.
 * Each method beyond the plain accessors first consults PatchProxy: a value-returning one returns
 * any result other than PatchProxyResult.class instead of running its body, and a void one returns
 * early when the proxy call reports true.
 */
package com.kwai.sun.hisense.ui.new_editor.model;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track.ClipRange;
import com.kwai.sun.hisense.ui.new_editor.subtitle.multi_track.SubtitleTrackItemData;
import com.velbeno.utility.TextUtils;

import clip.session.Copyable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.editor.transform.MultiTrackOpController;

import app.util6.CollectionUtils2;

import app.ui.dimens.Dimens;

public class TrackItemData extends BaseItem implements Copyable<TrackItemData> {

    /**
     * trackId and index are copied onto items added through onlyAddItemData and
     * insertWithCutPreStrategy; insertWithNoCutStrategy copies trackId but takes the index from
     * its argument.
     */
    public String trackId;
    public int index;

    public int type;
    @ColorInt
    public int bgColor;
    @DrawableRes
    public int flagDrawable;
    public SubtitleTextEffectConfig defaultConfig;
    /**
     * Stays null until an add or insert method creates it, so every reader checks for null or uses
     * CollectionUtils2.isListEmpty first.
     */
    public List<SubtitleTextEffectConfig> trackItemDataList;

    /**
     * Returns defaultConfig when set, otherwise the first list item, otherwise null for a null or
     * empty list.
     */
    public SubtitleTextEffectConfig getDefaultConfig() {
        Object result = PatchProxy.apply(null, this, TrackItemData.class, "1");
        if (result != PatchProxyResult.class) {
            return (SubtitleTextEffectConfig) result;
        }
        if (defaultConfig != null) {
            return defaultConfig;
        }
        if (getItemCount() > 0) {
            return trackItemDataList.get(0);
        }
        return null;
    }

    /**
     * Restamps every item with the given track index and id; this track's own index and trackId
     * fields are not changed here.
     */
    public void adjustItemIndex(int trackIndex, String id) {
        if (PatchProxy.isSupport(TrackItemData.class)
                && PatchProxy.applyVoidTwoRefs(trackIndex, id, this, TrackItemData.class, "2")) {
            return;
        }
        if (trackItemDataList != null && trackItemDataList.size() > 0) {
            for (int index = 0; index < trackItemDataList.size(); index++) {
                trackItemDataList.get(index).trackIndex = trackIndex;
                trackItemDataList.get(index).trackId = id;
            }
        }
    }

    /**
     * Empties the existing list object in place, so anything holding the same list sees it empty;
     * a null list is left null.
     */
    public void deleteAllItem(MultiTrackOpController multiTrackOpController) {
        if (PatchProxy.applyVoidOneRefs(multiTrackOpController, this, TrackItemData.class, "3")) {
            return;
        }
        if (trackItemDataList != null && trackItemDataList.size() > 0) {
            for (int index = 0; index < trackItemDataList.size(); index++) {

            }
            trackItemDataList.clear();

        }
    }

    /**
     * Order comes from the items' own compareTo; a null list is skipped.
     */
    public void sortItemList() {
        if (PatchProxy.applyVoid(null, this, TrackItemData.class, "4")) {
            return;
        }
        if (trackItemDataList != null) {
            Collections.sort(trackItemDataList);
        }
    }

    /**
     * Returns the stored instance whose id matches config.id, not the argument itself, or null;
     * config must be non-null because its id is read.
     */
    public SubtitleTextEffectConfig findItemById(SubtitleTextEffectConfig config) {
        Object result = PatchProxy.applyOneRefs(config, this, TrackItemData.class, "5");
        if (result != PatchProxyResult.class) {
            return (SubtitleTextEffectConfig) result;
        }
        if (trackItemDataList != null && trackItemDataList.size() > 0) {
            for (int index = 0; index < trackItemDataList.size(); index++) {
                if (TextUtils.equals(trackItemDataList.get(index).id, config.id)) {
                    return trackItemDataList.get(index);
                }
            }
        }
        return null;
    }

    /**
     * Removes only the first item whose id matches and returns at once, so the index shift caused
     * by remove never affects the loop; false when nothing matched or the list is empty.
     */
    public boolean removeItem(SubtitleTextEffectConfig config) {
        Object result = PatchProxy.applyOneRefs(config, this, TrackItemData.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (trackItemDataList != null && trackItemDataList.size() > 0) {
            for (int index = 0; index < trackItemDataList.size(); index++) {
                if (TextUtils.equals(trackItemDataList.get(index).id, config.id)) {
                    trackItemDataList.remove(index);
                    return true;
                }
            }
        }
        return false;
    }

    public int getItemCount() {
        Object result = PatchProxy.apply(null, this, TrackItemData.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int count = 0;
        if (trackItemDataList != null) {
            count = trackItemDataList.size();
        }
        return count;
    }


    /**
     * Takes the end time of the last element rather than scanning all items, so it gives the
     * latest end only while the list is in time order; 0 for a null or empty list.
     */
    public long getMaxSubtitleEndStamp() {
        Object result = PatchProxy.apply(null, this, TrackItemData.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        if (!CollectionUtils2.isListEmpty(trackItemDataList)) {
            return trackItemDataList.get(trackItemDataList.size() - 1).getEndTime();
        }
        return 0L;
    }

    /**
     * Appends the items as they are: unlike onlyAddItemData it neither stamps trackIndex nor
     * trackId, and no times are checked. The list is created even when systemSubtitles is null.
     */
    public void insertLine(List<SubtitleTextEffectConfig> systemSubtitles) {
        if (PatchProxy.applyVoidOneRefs(systemSubtitles, this, TrackItemData.class, "9")) {
            return;
        }
        if (trackItemDataList == null) {
            trackItemDataList = new ArrayList<>();
        }
        if (systemSubtitles != null) {
            trackItemDataList.addAll(systemSubtitles);
        }
    }

    /**
     * Appends at the end without any time check and stamps the item with this track's index and
     * trackId; systemSubtitle must be non-null.
     */
    public void onlyAddItemData(SubtitleTextEffectConfig systemSubtitle) {
        if (PatchProxy.applyVoidOneRefs(systemSubtitle, this, TrackItemData.class, "10")) {
            return;
        }
        if (trackItemDataList == null) {
            trackItemDataList = new ArrayList<>();
        }
        systemSubtitle.trackIndex = index;
        systemSubtitle.trackId = trackId;
        trackItemDataList.add(systemSubtitle);
    }

    /**
     * Shrinks last by S when next starts at or after last's end but less than S later, opening a
     * gap between neighbours. Example: last ends at 1000 and next starts at 1000, so the distance
     * is 0, last's duration drops by S and true is returned; if next starts at 900, the distance
     * is negative and nothing changes.
     */
    public final boolean adjustAdjacentItemsDuration(SubtitleTextEffectConfig last,
            SubtitleTextEffectConfig next) {
        Object result = PatchProxy.applyTwoRefs(last, next, this, TrackItemData.class, "11");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        boolean hasAdjust = false;
        long distance = next.startTime - last.getEndTime();
        if (distance >= 0 && distance < Dimens.SIZE_DEFAULT) {
            last.setDuration(last.getDuration() - Dimens.SIZE_DEFAULT);
            hasAdjust = true;
        }
        return hasAdjust;
    }

    /**
     * Returns 0 for a front insert and size for an append. For a middle insert it returns i + 1,
     * where the item sits. Returns -1 when no branch places it. The item is stamped with this.index.
     */
    public int insertWithCutPreStrategy(int trackIndex, SubtitleTextEffectConfig itemData,
            MultiTrackOpController trackOpController) {
        if (PatchProxy.isSupport(TrackItemData.class)) {
            Object result = PatchProxy.applyThreeRefs(trackIndex, itemData, trackOpController, this,
                    TrackItemData.class, "12");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        int insertPos = -1;
        // An empty or null list goes to the else branch, where onlyAddItemData creates the list if
        // needed, appends and 0 is returned.
        if (!CollectionUtils2.isListEmpty(trackItemDataList)) {
            int size = trackItemDataList.size();
            SubtitleTextEffectConfig firstItemData = trackItemDataList.get(0);
            SubtitleTextEffectConfig endItemData = trackItemDataList.get(size - 1);
            new StringBuilder().append(" firstItemData endtime:")
                    .append(firstItemData.getEndTime()).append(" ").append(firstItemData.text)
                    .append(" endItemData :starttime ").append(endItemData.startTime).append("  ")
                    .append(endItemData.text);
            // Front case: the new item ends no later than the first item starts, so the new item
            // is the one trimmed if the two nearly touch.
            if (itemData.getEndTime() <= firstItemData.startTime) {
                adjustAdjacentItemsDuration(itemData, firstItemData);
                trackItemDataList.add(0, itemData);
                itemData.trackId = trackId;
                itemData.trackIndex = index;
                return 0;
            }
            new StringBuilder().append(" itemData startTime:").append(itemData.startTime)
                    .append("  ")
                    .append(itemData.text);
            // Append case: the new item starts at or after the last item's end, so the old last
            // item is the one trimmed.
            if (itemData.startTime >= endItemData.getEndTime()) {
                adjustAdjacentItemsDuration(endItemData, itemData);
                trackItemDataList.add(size, itemData);
                itemData.trackId = trackId;
                itemData.trackIndex = index;
                return size;
            }
            SubtitleTextEffectConfig nextSubtitle = null;
            // At i == size - 1 nextSubtitle is not refreshed and still holds the last item from
            // the previous pass; with a single item it stays null, so only the cut branch can
            // match.
            for (int i = 0; i < size; i++) {
                SubtitleTextEffectConfig currentSubtitle = trackItemDataList.get(i);
                if (i < size - 1) {
                    nextSubtitle = trackItemDataList.get(i + 1);
                }
                // Gap example: items run from 0 to 1000 and from 3000 to 4000, and the new item
                // runs from 1500 to 2500. At i = 0 it starts after 1000 and ends by 3000, so both
                // neighbours are checked for trimming and it lands at index 1.
                if (itemData.startTime >= currentSubtitle.getEndTime() && nextSubtitle != null) {
                    if (itemData.getEndTime() <= nextSubtitle.startTime) {
                        adjustAdjacentItemsDuration(currentSubtitle, itemData);
                        adjustAdjacentItemsDuration(itemData, nextSubtitle);
                        trackItemDataList.add(i + 1, itemData);
                        itemData.trackId = trackId;
                        itemData.trackIndex = index;
                        return i + 1;
                    }
                } else if (itemData.startTime < currentSubtitle.getEndTime()
                        && itemData.startTime > currentSubtitle.startTime) {
                    // the new item starts inside the current one: cut the current one short
                    long duration =
                            currentSubtitle.getDuration() - (currentSubtitle.getEndTime()
                                    - itemData.startTime) - Dimens.SIZE_DEFAULT;
                    // Cut example: the current item has duration 1000 and ends at 1000, and the
                    // new one starts at 600, so the duration becomes 1000 - 400 - S = 600 - S,
                    // ending S before the new start. Only starts strictly inside an item are cut,
                    // and the new item keeps its own length.
                    currentSubtitle.setDuration(duration);

                    trackItemDataList.add(i + 1, itemData);
                    itemData.trackId = trackId;
                    itemData.trackIndex = index;
                    return i + 1;
                }
            }
        } else {
            onlyAddItemData(itemData);
            return 0;
        }
        // Reached when no gap fits and the item does not start strictly inside an existing one;
        // the list is unchanged.
        return insertPos;
    }

    public void setDefaultConfig(SubtitleTextEffectConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    public String getTrackId() {
        return trackId;
    }

    public int getType() {
        return type;
    }

    /**
     * Fills range with the span the matching item may occupy. Start is 0 for the first item,
     * otherwise the previous end plus S. Duration is Long.MAX_VALUE for the last item, otherwise
     * the next start minus this start minus S. Example: previous ends at 1000, item starts at
     * 1200, next starts at 3000, giving start 1000 + S and duration 1800 - S. Returns false and
     * leaves range untouched when no id matches.
     */
    public boolean findItemClipRange(SubtitleTrackItemData sourceData, ClipRange range) {
        Object result = PatchProxy.applyTwoRefs(sourceData, range, this, TrackItemData.class, "15");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        boolean findItem = false;
        if (!CollectionUtils2.isListEmpty(trackItemDataList)) {
            for (int i = 0; i < trackItemDataList.size(); i++) {
                SubtitleTrackItemData itemData = trackItemDataList.get(i);
                if (TextUtils.equals(itemData.id, sourceData.id)) {
                    if (i == 0) {
                        range.setStart(0L);
                    } else {
                        range.setStart(
                                trackItemDataList.get(i - 1).getEndTime() + Dimens.SIZE_DEFAULT);
                    }
                    if (trackItemDataList.size() - 1 <= i) {
                        range.setDuration(Long.MAX_VALUE);
                    } else {
                        long distance =
                                trackItemDataList.get(i + 1).startTime - itemData.startTime;
                        range.setDuration(distance - Dimens.SIZE_DEFAULT);
                    }
                    return true;
                }
            }
        }
        return findItem;
    }

    /**
     * Finds where itemData would go without inserting it, though the append and front branches
     * call adjustAdjacentItemsDuration and may already trim itemData or the last item. An empty
     * list gives 0, and the append case is tested before the front case. A middle gap needs the
     * new end strictly before the next start, so an item ending exactly at the next start gives -1
     * here but would be accepted by insertWithCutPreStrategy.
     */
    public final int findItemInLine(SubtitleTextEffectConfig itemData) {
        Object result = PatchProxy.applyOneRefs(itemData, this, TrackItemData.class, "14");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        int insertPos = -1;
        if (CollectionUtils2.isListEmpty(trackItemDataList)) {
            return 0;
        }
        int size = trackItemDataList.size();
        SubtitleTextEffectConfig endItemData = trackItemDataList.get(size - 1);
        SubtitleTextEffectConfig firstItemData = trackItemDataList.get(0);
        if (itemData.startTime >= endItemData.getEndTime()) {
            adjustAdjacentItemsDuration(endItemData, itemData);
            return size;
        } else if (itemData.getEndTime() <= firstItemData.startTime) {
            adjustAdjacentItemsDuration(itemData, firstItemData);
            return 0;
        } else {
            SubtitleTextEffectConfig nextSubtitle;
            // The loop stops one short of the end so nextSubtitle is always element i + 1; a
            // middle match returns a position without trimming either neighbour.
            for (int i = 0; i < size - 1; i++) {
                SubtitleTextEffectConfig currentSubtitle = trackItemDataList.get(i);
                nextSubtitle = trackItemDataList.get(i + 1);
                if (itemData.startTime >= currentSubtitle.getEndTime() && nextSubtitle != null) {
                    if (itemData.getEndTime() < nextSubtitle.startTime) {
                        return i + 1;
                    }
                }
            }
        }
        return insertPos;
    }

    /**
     * Inserts only into a free gap and never cuts an existing item. On success it returns the
     * trackIndex argument, not the list position, and -1 when findItemInLine finds no gap. Items
     * are stamped with that argument rather than this.index.
     */
    public int insertWithNoCutStrategy(int trackIndex, SubtitleTextEffectConfig itemData) {
        if (PatchProxy.isSupport(TrackItemData.class)) {
            Object result = PatchProxy.applyTwoRefs(trackIndex, itemData, this, TrackItemData.class, "13");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        if (CollectionUtils2.isListEmpty(trackItemDataList)) {
            if (trackItemDataList == null) {
                trackItemDataList = new ArrayList<>();
            }
            itemData.trackIndex = trackIndex;
            itemData.trackId = trackId;
            trackItemDataList.add(itemData);
        } else {
            int insertPos = findItemInLine(itemData);
            new StringBuilder().append("insertWithNoCutStrategy insertPos->")
                    .append(insertPos);
            if (insertPos < 0) {
                return -1;
            } else {
                // Position 0 has no predecessor. Otherwise the preceding item loses S when its end
                // lies within S of the new start in either direction, for example previous end
                // 1000 and new start 1000 + S/2.
                if (insertPos > 0) {
                    SubtitleTrackItemData lastItem = trackItemDataList.get((insertPos - 1));
                    if (lastItem != null) {
                        if (Math.abs(lastItem.getEndTime() - itemData.startTime) < Dimens.SIZE_DEFAULT) {
                            lastItem.setDuration(
                                    lastItem.getDuration() - Dimens.SIZE_DEFAULT);
                        }
                    }
                }

                itemData.trackIndex = trackIndex;
                itemData.trackId = trackId;
                trackItemDataList.add(insertPos, itemData);
            }
        }
        new StringBuilder().append("insertWithNoCutStrategy ->")
                .append(trackIndex);
        return trackIndex;
    }

    /**
     * Scalar fields are copied directly. defaultConfig and each list element are replaced by their
     * own copy() results in a new ArrayList, so adding to or removing from the copy's list leaves
     * this list alone. A null source list or defaultConfig stays null.
     */
    @Override
    public TrackItemData copy() {
        Object result = PatchProxy.apply(null, this, TrackItemData.class, "16");
        if (result != PatchProxyResult.class) {
            return (TrackItemData) result;
        }
        TrackItemData album = new TrackItemData();
        album.trackId = trackId;
        album.index = index;
        album.type = type;
        album.bgColor = bgColor;
        album.flagDrawable = flagDrawable;
        if (defaultConfig != null) {
            album.defaultConfig = defaultConfig.copy();
        }

        if (trackItemDataList != null) {
            album.trackItemDataList = new ArrayList<>();
            for (int i = 0; i < trackItemDataList.size(); i++) {
                album.trackItemDataList.add(trackItemDataList.get(i).copy());
            }
        }
        return album;
    }
}
