/*
 * Stand-in for the analytics SDK's entry tag (com.kwai.kanas.interfaces.EntryTagHolder), which is
 * not in src/main/java and no registry serves: the tag maps that say how the user entered a page.
 */
package com.kwai.kanas.interfaces;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class EntryTagHolder {
    private final PageTag pageTag;
    private final List<Map<String, JsonElement>> tagMapList;

    private EntryTagHolder(Builder builder) {
        this.pageTag = builder.pageTag;
        this.tagMapList = Collections.unmodifiableList(new ArrayList<>(builder.tagMapList));
    }

    public static Builder builder() {
        return new Builder();
    }

    public PageTag pageTag() {
        return pageTag;
    }

    public List<Map<String, JsonElement>> tagMapList() {
        return tagMapList;
    }

    public Builder toBuilder() {
        return new Builder().pageTag(pageTag).tagMapList(tagMapList);
    }

    public static final class Builder {
        private PageTag pageTag;
        private List<Map<String, JsonElement>> tagMapList = new ArrayList<>();

        public Builder pageTag(PageTag pageTag) {
            this.pageTag = pageTag;
            return this;
        }

        public Builder addTagMap(Map<String, JsonElement> tagMap) {
            tagMapList.add(tagMap);
            return this;
        }

        public Builder tagMapList(List<Map<String, JsonElement>> tagMapList) {
            this.tagMapList = new ArrayList<>(tagMapList);
            return this;
        }

        public EntryTagHolder build() {
            return new EntryTagHolder(this);
        }
    }
}
