/*
 * Holds one lookup filter's settings as parsed from JSON, plus the full lookup file paths and a
 * default intensity. setRootPath builds full paths from the relative resource paths, and clone
 * copies the lists so that a copy can be changed on its own. Equality and hashing cover only
 * lookupID, type, intensity, dimension, editFilterType, lookupFilterType, nickname and
 * lookupPaths. Names, thumbnails, resource paths, root path and default intensity do not affect
 * them.
 */
package com.kwai.sun.hisense.ui.record.filter;

import com.kwai.sun.hisense.util.okhttp.BaseItem;
import com.velbeno.utility.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class KSLookupFilterItem extends BaseItem {
    public int lookupID;
    public String nameLocalizationKey;
    public String lookupFilterType;
    public int type;
    public List<String> resourcePaths;
    public float intensity;
    public int dimension;
    public String thumbnailImageName;
    public String name;
    public String nickname;
    public int editFilterType;
    /**
     * Starts empty so that setRootPath can append to it. KSLookupFilter reads only its first
     * entry.
     */
    public List<String> lookupPaths = new ArrayList<>();
    public String rootPath;
    public float intensityDefault;

    /**
     * Appends rather than replaces. For example, root /r with resources [a.png] adds /r/a.png, and
     * a second call with another root adds a second entry. resourcePaths must be non-null.
     */
    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
        for (String resourcePath : resourcePaths) {
            this.lookupPaths.add(this.rootPath + "/" + resourcePath);
        }
    }

    /**
     * Lists are copied into new ArrayLists, so adding paths to the copy leaves this item
     * unchanged. The strings themselves are shared. A null list stays null, except that
     * lookupPaths keeps the clone's own empty list.
     */
    @Override
    public KSLookupFilterItem clone() {
        KSLookupFilterItem item = new KSLookupFilterItem();
        item.lookupID = this.lookupID;
        item.nameLocalizationKey = this.nameLocalizationKey;
        item.lookupFilterType = this.lookupFilterType;
        item.type = this.type;
        if (this.resourcePaths != null) {
            item.resourcePaths = new ArrayList<>(this.resourcePaths);
        }
        item.intensity = this.intensity;
        item.dimension = this.dimension;
        item.thumbnailImageName = this.thumbnailImageName;
        item.name = this.name;
        item.nickname = this.nickname;
        item.editFilterType = this.editFilterType;
        if (this.lookupPaths != null) {
            item.lookupPaths = new ArrayList<>(this.lookupPaths);
        }
        item.rootPath = this.rootPath;
        item.intensityDefault = this.intensityDefault;
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KSLookupFilterItem that = (KSLookupFilterItem) o;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which agrees
        // with the boxed Float that hashCode hashes.
        return lookupID == that.lookupID &&
                type == that.type &&
                Float.compare(that.intensity, intensity) == 0 &&
                dimension == that.dimension &&
                editFilterType == that.editFilterType &&
                StringUtils.equals(lookupFilterType, that.lookupFilterType) &&
                StringUtils.equals(nickname, that.nickname) &&
                lookupPaths.equals(that.lookupPaths);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal items get the same hash code.
        return Objects.hash(lookupID, lookupFilterType, type, intensity, dimension, nickname, editFilterType, lookupPaths);
    }

    @Override
    public String toString() {
        return "KSLookupFilterItem{" +
                "lookupID=" + lookupID +
                ", nameLocalizationKey='" + nameLocalizationKey + '\'' +
                ", lookupFilterType='" + lookupFilterType + '\'' +
                ", type=" + type +
                ", resourcePaths=" + resourcePaths +
                ", intensity=" + intensity +
                ", dimension=" + dimension +
                ", thumbnailImageName='" + thumbnailImageName + '\'' +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", editFilterType=" + editFilterType +
                ", lookupPaths=" + lookupPaths +
                ", rootPath='" + rootPath + '\'' +
                ", intensityDefault=" + intensityDefault +
                '}';
    }
}
