/*
 * Persists one flag, whether reading the clipboard is allowed, in a private preferences file named
 * user_permission_info. The singleton is created on first use of its holder with the application
 * context. init opens the file and keeps a single editor that setClipboardReadAllowed reuses. Each
 * public method first lets PatchProxy take over the call.
 */
package app.account2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util2.PreferencesFactory;
import app.util8.AppContextHolder;

public class UserPermissionStore {
    public static class UserPermissionStoreHolder {
        @SuppressLint("StaticFieldLeak")
        public static final UserPermissionStore INSTANCE = new UserPermissionStore();

        public static UserPermissionStore getInstance() {
            return INSTANCE;
        }
    }

    public static UserPermissionStore getInstance() {
        Object result = PatchProxy.apply(null, null, UserPermissionStore.class, "1");
        if (result != PatchProxyResult.class) {
            return (UserPermissionStore) result;
        }
        return UserPermissionStoreHolder.getInstance();
    }

    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public UserPermissionStore() {
        init(AppContextHolder.getAppContext());
    }

    @SuppressLint("CommitPrefEdits")
    public void init(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, UserPermissionStore.class, "2")) {
            return;
        }

        // A null argument keeps the context already stored, so init can be called again to reopen
        // the file without passing a context.
        if (context != null) {
            this.context = context;
        }
        final int mode = Context.MODE_PRIVATE;
        prefs = PreferencesFactory.openPreferences(this.context, "user_permission_info", mode);
        editor = prefs.edit();
    }

    public void setClipboardReadAllowed(boolean allow) {
        if (PatchProxy.isSupport(UserPermissionStore.class) && PatchProxy.applyVoidOneRefs(allow,
                this, UserPermissionStore.class, "3")) {
            return;
        }

        // commit writes synchronously and returns only after the value has been stored.
        editor.putBoolean("allow_read_clipboard", allow).commit();
    }

    public boolean isClipboardReadAllowed() {
        Object result = PatchProxy.apply(null, this, UserPermissionStore.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Defaults to true when nothing has been saved, so reading is allowed until the user turns
        // it off.
        return prefs.getBoolean("allow_read_clipboard", true);
    }

}
