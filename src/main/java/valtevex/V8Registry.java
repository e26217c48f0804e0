/*
 * Keeps a process-wide lookup of V8 runtimes by key and name, holding each runtime through a
 * WeakReference so the registry does not keep it alive. registerV8 and unregisterV8 edit per-key
 * lists of (name, reference) pairs, and listNames, listAllEntries and getV8 read them back. These
 * methods create, store and return nothing unless BuildConfig2.falseValue is true, in which case
 * getInstance may return null and the lookups return null.
 */
package valtevex;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.gardatro.v8.V8;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.zalnedex.BuildConfig2;

public class V8Registry {
    /**
     * volatile, so a thread that sees a non-null value also sees the fully built registry, as the
     * double-checked locking in getInstance requires.
     */
    public static volatile V8Registry instance;
    /**
     * key → list of (name, weak V8). A key is removed once its list empties, and registerV8 keeps
     * names unique within a key.
     */
    public final Map<String, ArrayList<Pair<String, WeakReference<V8>>>> v8Instances = new HashMap<>();

    /**
     * Creates the registry lazily under a class lock and rechecks inside the lock, so concurrent
     * first calls build one instance.
     */
    public static V8Registry getInstance() {
        Object result = PatchProxy.apply(null, null, V8Registry.class, "1");
        if (result != PatchProxyResult.class) {
            return (V8Registry) result;
        }
        if (BuildConfig2.falseValue && instance == null) {
            synchronized (V8Registry.class) {
                if (instance == null) {
                    instance = new V8Registry();
                }
            }
        }
        return instance;
    }

    /**
     * Appends (name, weak v8) under key. If the name is already registered for that key, the call
     * returns and the earlier V8 stays registered. Exceptions are printed and swallowed.
     */
    public void registerV8(@NonNull String key, @NonNull String name, @NonNull V8 v8) {
        if (PatchProxy.applyVoidThreeRefs(key, name, v8, this, V8Registry.class, "2") || !BuildConfig2.falseValue) {
            return;
        }
        try {
            ArrayList<Pair<String, WeakReference<V8>>> entries = this.v8Instances.get(key);
            if (entries == null) {
                entries = new ArrayList<>();
                this.v8Instances.put(key, entries);
            } else {
                Iterator<Pair<String, WeakReference<V8>>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().first.equals(name)) {
                        return;
                    }
                }
            }
            entries.add(new Pair<>(name, new WeakReference(v8)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Removes the first entry with this name and drops the key once its list is empty; an unknown
     * key or name changes nothing.
     */
    public void unregisterV8(@NonNull String key, @NonNull String name) {
        if (PatchProxy.applyVoidTwoRefs(key, name, this, V8Registry.class, "3") || !BuildConfig2.falseValue) {
            return;
        }
        try {
            ArrayList<Pair<String, WeakReference<V8>>> entries = this.v8Instances.get(key);
            if (entries != null) {
                Iterator<Pair<String, WeakReference<V8>>> iterator = entries.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    Pair<String, WeakReference<V8>> next = iterator.next();
                    if (next.first.equals(name)) {
                        // Removing through the list rather than the iterator works only because
                        // the loop breaks right after; another iterator.next() would throw
                        // ConcurrentModificationException.
                        entries.remove(next);
                        break;
                    }
                }
                if (entries.isEmpty()) {
                    this.v8Instances.remove(key);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Flattens the map into (key, name) pairs through listNames. Returns null when the flag is off
     * or on failure, so callers must check for null as well as for an empty list.
     */
    public ArrayList<Pair<String, String>> listAllEntries() {
        Object result = PatchProxy.apply(null, this, V8Registry.class, "5");
        if (result != PatchProxyResult.class) {
            return (ArrayList) result;
        }
        if (BuildConfig2.falseValue) {
            try {
                ArrayList<Pair<String, String>> entries = new ArrayList<>();
                for (String key : this.v8Instances.keySet()) {
                    ArrayList<String> listNames = listNames(key);
                    if (listNames != null && !listNames.isEmpty()) {
                        Iterator<String> iterator = listNames.iterator();
                        while (iterator.hasNext()) {
                            entries.add(new Pair<>(key, iterator.next()));
                        }
                    }
                }
                return entries;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the names under key in registration order, or null for an unknown key, when the flag
     * is off, or on failure.
     */
    public ArrayList<String> listNames(@NonNull String key) {
        Object result = PatchProxy.applyOneRefs(key, this, V8Registry.class, "6");
        if (result != PatchProxyResult.class) {
            return (ArrayList) result;
        }
        if (BuildConfig2.falseValue) {
            try {
                ArrayList<Pair<String, WeakReference<V8>>> entries = this.v8Instances.get(key);
                if (entries != null) {
                    ArrayList<String> names = new ArrayList<>();
                    Iterator<Pair<String, WeakReference<V8>>> iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        names.add(iterator.next().first);
                    }
                    return names;
                }
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the V8 registered under key and name, or null when it is absent, when the flag is
     * off, or when the runtime was garbage-collected and the weak reference cleared. In that last
     * case the entry itself stays in the list.
     */
    public V8 getV8(@NonNull String key, @NonNull String name) {
        Object result = PatchProxy.applyTwoRefs(key, name, this, V8Registry.class, "7");
        if (result != PatchProxyResult.class) {
            return (V8) result;
        }
        if (BuildConfig2.falseValue) {
            try {
                ArrayList<Pair<String, WeakReference<V8>>> entries = this.v8Instances.get(key);
                if (entries != null) {
                    Iterator<Pair<String, WeakReference<V8>>> iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        Pair<String, WeakReference<V8>> next = iterator.next();
                        if (next.first.equals(name)) {
                            return next.second.get();
                        }
                    }
                    return null;
                }
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
