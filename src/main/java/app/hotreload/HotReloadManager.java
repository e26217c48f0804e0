/*
 * Keeps, for each URL, a set of weak references to Reloadable objects, and calls reload on each
 * one still alive when that URL is reloaded. One shared instance is reached through getInstance.
 * register adds entries, unregister removes them, and reload walks them.
 */
package app.hotreload;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import reload.Reloadable;
import zalnedex.log.ZalnedexLog;

public class HotReloadManager {

  public static final String TAG = "HotReloadManager";

  public static volatile HotReloadManager instance;

  public Map<String, Set<WeakReference<Reloadable>>> containers = new HashMap<>();

  public static HotReloadManager getInstance() {
    Object proxySupport = PatchProxy.apply(null, null, HotReloadManager.class, "1");
    if (proxySupport != PatchProxyResult.class) {
      return (HotReloadManager) proxySupport;
    }

    // Double-checked locking on the volatile field creates at most one instance, even when
    // getInstance is first called from several threads.
    if (instance == null) {
      synchronized (HotReloadManager.class) {
        if (instance == null) {
          instance = new HotReloadManager();
        }
      }
    }

    return instance;
  }

  public void reload(String url) {
    if (PatchProxy.applyVoidOneRefs(url, this, HotReloadManager.class, "3")) {
      return;
    }

    if (TextUtils.isEmpty(url)) {
      return;
    }

    Set<WeakReference<Reloadable>> targets = containers.get(url);
    if (targets == null) {
      return;
    }

    // Cleared references are skipped but not removed, and a URL's set stays in the map after it is
    // emptied.
    for (WeakReference<Reloadable> target: targets) {
      if (target == null) {
        continue;
      }

      Reloadable reloadable = target.get();

      if (reloadable != null) {
        ZalnedexLog.info("Container", TAG, "hot reload container: " + url);
        reloadable.reload();
      }
    }
  }

  public void register(String url, WeakReference<Reloadable> container) {
    if (PatchProxy.applyVoidTwoRefs(url, container, this, HotReloadManager.class, "2")) {
      return;
    }

    if (TextUtils.isEmpty(url) || container == null) {
      return;
    }

    Set<WeakReference<Reloadable>> containerSet = containers.get(url);

    if (containerSet == null) {
      containerSet = new HashSet<>();
    }

    // WeakReference does not override equals, so the set holds references by identity. Registering
    // two different references to the same object adds two entries, and reload calls that object
    // twice.
    containerSet.add(container);
    containers.put(url, containerSet);
  }

  public void unregister(String url, WeakReference<Reloadable> container) {
    if (PatchProxy.applyVoidTwoRefs(url, container, this, HotReloadManager.class, "4")) {
      return;
    }

    if (TextUtils.isEmpty(url) || container == null) {
      return;
    }

    Set<WeakReference<Reloadable>> containerSet = containers.get(url);

    if (containerSet == null || containerSet.contains(container) == false) {
      return;
    }

    // Clearing makes get return null for every holder of this same WeakReference object. Removal
    // only matches the exact instance that was registered.
    containerSet.remove(container);
    container.clear();
  }

}
