package com.kwai.sun.hisense.ui.base.draft;

import com.kwai.sun.hisense.util.gson.GsonHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import display.FileUtils2;

/**
 * A list of drafts kept as one JSON file (getDraftFile). The file is read when the cache is made,
 * leaving out the drafts shouldDropOnLoad rejects; saveData and the removals write the whole list
 * back.
 */
public abstract class DraftCache<T> {
    protected final List<T> drafts = new ArrayList<>();

    protected DraftCache() {
        List<T> saved = null;
        String json = FileUtils2.readFileToString(getDraftFile());
        if (json != null) {
            saved = parseDrafts(json);
        }
        if (saved != null) {
            for (T draft : saved) {
                if (draft != null && !shouldDropOnLoad(draft)) {
                    drafts.add(draft);
                }
            }
        }
    }

    protected abstract boolean shouldDropOnLoad(T draft);

    protected abstract boolean isSameDraft(T draft1, T draft2);

    protected abstract boolean matchesKey(T draft, String key);

    protected abstract File getDraftFile();

    protected abstract List<T> parseDrafts(String draftJson);

    /** Puts the draft first, in place of an earlier copy of it, and writes the list. */
    public synchronized void saveData(T draft) {
        Iterator<T> iterator = drafts.iterator();
        while (iterator.hasNext()) {
            if (isSameDraft(iterator.next(), draft)) {
                iterator.remove();
            }
        }
        drafts.add(0, draft);
        persistDrafts();
    }

    protected synchronized void removeDraftsByKey(String key) {
        Iterator<T> iterator = drafts.iterator();
        while (iterator.hasNext()) {
            if (matchesKey(iterator.next(), key)) {
                iterator.remove();
            }
        }
    }

    protected synchronized void persistDrafts() {
        FileUtils2.writeStringToFile(getDraftFile().getPath(), GsonHolder.GSON.toJson(drafts));
    }
}
