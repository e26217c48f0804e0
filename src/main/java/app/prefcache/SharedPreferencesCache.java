/*
 * Stores string pairs in the private SharedPreferences file named by PREFS_NAME. One Editor is
 * created in the constructor and reused by every write, and each write commits synchronously,
 * which is why the methods are marked for worker threads. Every method first lets PatchProxy
 * override it, then calls threadGuard.check() before touching storage. Empty keys are treated as
 * absent: get returns null, and put and remove do nothing.
 */
package app.prefcache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import javax.annotation.concurrent.NotThreadSafe;

import threadcheck.ThreadGuard;

/**
 * 基于SharedPreferences缓存的实现
 */
@NotThreadSafe
public class SharedPreferencesCache implements Cache<String, String> {

  public static final String PREFS_NAME = "KwaiImageSDK";

  public final SharedPreferences prefs;
  public final SharedPreferences.Editor editor;
  public final ThreadGuard threadGuard = new ThreadGuard();

  public SharedPreferencesCache(Context context) {
    prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    editor = prefs.edit();
  }

  @WorkerThread
  @Override
  public boolean put(@NonNull String key, @NonNull String value) {
    Object obj = PatchProxy.applyTwoRefs(key, value, this, SharedPreferencesCache.class, "1");
    if (obj != PatchProxyResult.class){
      return (boolean) obj;
    }
    threadGuard.check();
    // An empty key or value is refused with false and nothing is written, so put("a", "") does not
    // clear an existing entry under "a".
    if (key.isEmpty() || value.isEmpty()) {
      return false;
    }
    editor.putString(key, value);
    // commit writes to disk before returning and reports success, which becomes put's result.
    return editor.commit();
  }

  @Nullable
  @WorkerThread
  @Override
  public String get(@NonNull String key) {
    Object obj = PatchProxy.applyOneRefs(key, this, SharedPreferencesCache.class, "2");
    if (obj != PatchProxyResult.class){
      return (String) obj;
    }
    threadGuard.check();
    // A missing key also gives null, because null is the default passed to getString.
    return key.isEmpty() ? null : prefs.getString(key, null);
  }

  @WorkerThread
  @Override
  public void remove(@NonNull String key) {
    if (PatchProxy.applyVoidOneRefs(key, this, SharedPreferencesCache.class, "3")) {
      return;
    }
    threadGuard.check();
    if (key.isEmpty()) {
      return;
    }
    editor.remove(key);
    // The commit result is dropped, so remove gives the caller no sign of failure.
    editor.commit();
  }

  @WorkerThread
  @Override
  public void clear() {
    if (PatchProxy.applyVoid(null, this, SharedPreferencesCache.class, "4")) {
      return;
    }
    threadGuard.check();
    // Clears every key in this preferences file, not only those written through this class.
    editor.clear();
    editor.commit();
  }
}
