/*
 * Singleton store for the current user's DraftInfo list, built on DraftCache. It supplies the
 * cache with a per-user JSON file, a Gson parser and ID-based matching rules. Loading drops drafts
 * that have no ID or whose file is missing. The public delete methods and the EventBus handler
 * each run on BackgroundExecutor: they remove matching entries from the cached list, write the
 * whole list back with persistDrafts, and print any exception instead of passing it on.
 */
package com.kwai.sun.hisense.ui.editor.draft;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.kwai.sun.hisense.ui.base.draft.DraftCache;
import com.kwai.sun.hisense.ui.detail.event.MessageEvent;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.gson.GsonHolder;
import com.kwai.sun.hisense.util.token.TokenStore;
import com.velbeno.utility.StringUtils;

import app.util2.BackgroundExecutor;
import display.FileUtils2;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftManager extends DraftCache<DraftInfo> {
    /**
     * Created lazily by getInstance using a double-checked lock.
     */
    private static DraftManager sInstance;

    private DraftManager() {
    }

    @Override
    protected boolean shouldDropOnLoad(DraftInfo draft) {
        // Example: a draft with ID "a1" whose mFilePath was removed from disk is left out of the
        // loaded list.
        return StringUtils.isEmpty(draft.mId) || !FileUtils2.fileExists(draft.mFilePath);
    }

    @Override
    protected boolean isSameDraft(DraftInfo draft1, DraftInfo draft2) {
        // Two drafts count as the same when their mId values are equal, which includes both being
        // null.
        return TextUtils.equals(draft1.mId, draft2.mId);
    }

    @Override
    protected boolean matchesKey(DraftInfo draft, String key) {
        return TextUtils.equals(draft.mId, key);
    }

    public static DraftManager getInstance() {
        if (sInstance == null) {
            synchronized (DraftManager.class) {
                if (sInstance == null) {
                    sInstance = new DraftManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected File getDraftFile() {
        // One file per user: the path is cacheDir/hisense/draft/<userId>, and mkdirs creates the
        // folder first so the file can be written.
        String parentPath = AppGlobals.cacheDir + "/hisense/draft";
        new File(parentPath).mkdirs();
        return new File(parentPath, TokenStore.getInstance().getUserId());
    }

    @Override
    protected List<DraftInfo> parseDrafts(String draftJson) {
        Type type = new TypeToken<ArrayList<DraftInfo>>() {
        }.getType();
        // Gson builds an ArrayList<DraftInfo> from the JSON, and the raw cast turns it into the
        // List type the cache expects.
        return (List) GsonHolder.GSON.fromJson(draftJson, type);
    }

    ///////////////// Below are public drafts API /////////////

    /**
     * delete draft。
     */
    public void deleteDraft(final DraftInfo draftInfo) {
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Removes every cached draft whose mId equals this one, then writes the
                    // remaining list to the draft file.
                    removeDraftsByKey(draftInfo.mId);
                    persistDrafts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void deleteDraftList(final List<DraftInfo> draftInfos) {
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null or empty list does nothing and does not rewrite the file; otherwise
                    // all IDs are removed before a single persist.
                    if (draftInfos != null && !draftInfos.isEmpty()) {
                        for (DraftInfo info : draftInfos) {
                            removeDraftsByKey(info.mId);
                        }
                        persistDrafts();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * EventBus calls this on the main thread, and the work then moves to the background executor.
     * The event's message is compared with each draft's videoId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delete(final MessageEvent event) {

        // Null events and empty messages are ignored, so they never cause a rewrite.
        if (event != null && !StringUtils.isEmpty(event.message)) {
            BackgroundExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Iterator<DraftInfo> iterator = drafts.iterator();
                        while (iterator.hasNext()) {
                            DraftInfo draftInfo = iterator.next();
                            if (!StringUtils.isEmpty(draftInfo.videoId) && draftInfo.videoId.equals(event.message)) {
                                // Removes through the iterator, which is how drafts can be deleted
                                // while the list is being walked.
                                iterator.remove();
                            }
                        }
                        // The file is rewritten even when no draft matched.
                        persistDrafts();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
