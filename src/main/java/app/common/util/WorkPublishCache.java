/*
 * Stores one JSON string per work id in the private import_publish_works preferences, under the
 * key "work_" plus the id. The single instance is built when Holder is first touched. Its
 * constructor calls init with the application context from AppContextHolder, which opens the
 * preferences and keeps one editor that every saveWork reuses.
 */
package app.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util2.PreferencesFactory;
import app.util6.AppContextHolder;

public class WorkPublishCache {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static class Holder {
        @SuppressLint("StaticFieldLeak")
        public static final WorkPublishCache INSTANCE = new WorkPublishCache();

        public static WorkPublishCache getInstance() {
            return INSTANCE;
        }
    }

    public static WorkPublishCache getInstance() {
        Object result = PatchProxy.apply(null, null, WorkPublishCache.class, "1");
        if (result != PatchProxyResult.class) {
            return (WorkPublishCache) result;
        }
        return Holder.getInstance();
    }

    public void saveWork(String workId, String editorSDKJson) {
        if (PatchProxy.applyVoidTwoRefs(workId, editorSDKJson, this, WorkPublishCache.class, "4")) {
            return;
        }
        // commit writes synchronously; its success flag is ignored.
        editor.putString("work_" + workId, editorSDKJson).commit();
    }

    public String getWork(String workId) {
        Object result = PatchProxy.applyOneRefs(workId, this, WorkPublishCache.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // An unknown id yields an empty string rather than null.
        return prefs.getString("work_" + workId, "");
    }

    @SuppressLint("CommitPrefEdits")
    public final void init(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, WorkPublishCache.class, "2")) {
            return;
        }
        // With a null context the previous this.context is kept, and the preferences and editor
        // are reopened with it.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        prefs = PreferencesFactory.openPreferences(this.context
                , "import_publish_works", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public WorkPublishCache() {
        init(AppContextHolder.getContext());
    }
}
